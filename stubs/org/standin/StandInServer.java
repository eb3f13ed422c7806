// Stand-in for the game's server and for Vault: loads the plugin and runs console lines.
package org.standin;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;

import net.milkbowl.vault.economy.*;

import org.bukkit.*;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, ServicesManager, Economy, Plugin {
	private final Map<String, Plugin> plugins = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<Method, Listener> handlers = new HashMap<>();
	private final Map<String, Person> players = new HashMap<>();

	// Creates the plugin that plugin.yml names, hands it its folder and commands, and enables it.
	public StandInServer(File pluginsFolder, boolean vault) throws Exception {
		Bukkit.setServer(this);
		if (vault) {
			plugins.put("Vault", this);
		}
		players.put("console", new Person("console", null, 0));
		Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) {
			commands.put((String) name, new PluginCommand((String) name));
		}
		String name = (String) yml.get("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		plugin.init(this, new PluginDescriptionFile(name), new File(pluginsFolder, name));
		plugin.onEnable();
	}

	public void handle(String line) throws Exception {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("join")) {
			players.put(words[1], new Person(words[1], Arrays.asList(words).subList(3, words.length), Double.parseDouble(words[2])));
		} else if (words[0].equals("kill")) {
			Person victim = players.get(words[1]);
			victim.killer = words.length > 2 ? players.get(words[2]) : null;
			// Drops start empty here; in the game they hold the dead player's items.
			PlayerDeathEvent event = new PlayerDeathEvent(victim, new ArrayList<>());
			for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
				if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
					handler.getKey().invoke(handler.getValue(), event);
				}
			}
			System.out.println(victim.name + " drops " + event.getDrops() + ", balance " + victim.balance);
		} else {
			String label = words[1].substring(1);
			commands.get(label).execute(players.get(words[0]), label, Arrays.copyOfRange(words, 2, words.length));
		}
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("plugins"), true);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				server.handle(line);
			} catch (Exception e) {
				System.out.println(e);
			}
		}
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public ServicesManager getServicesManager() {
		return this;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods are found, and handlers later run in hash order; Bukkit also takes
		// the class's declared non-public handlers and orders them by priority.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.put(method, listener);
			}
		}
	}

	// The only registered service is the economy.
	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return service == Economy.class ? new RegisteredServiceProvider<>((T) this) : null;
	}

	public double getBalance(OfflinePlayer player) {
		return ((Person) player).balance;
	}

	public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
		Person person = (Person) player;
		if (amount > person.balance) {
			return new EconomyResponse("Insufficient funds: " + person.balance);
		}
		person.balance -= amount;
		return new EconomyResponse(null);
	}

	// A player, or the console when permissions is null: it has every permission.
	private static class Person implements Player {
		final String name;
		final List<String> permissions;
		double balance;
		Player killer;

		Person(String name, List<String> permissions, double balance) {
			this.name = name;
			this.permissions = permissions;
			this.balance = balance;
		}

		public String getName() {
			return name;
		}

		public Player getKiller() {
			return killer;
		}

		public boolean hasPermission(String permission) {
			// Only listed names count here; Bukkit also grants permissions through their declared
			// defaults and operator status.
			return permissions == null || permissions.contains(permission);
		}

		public void sendMessage(String message) {
			System.out.println("[" + name + "] " + message);
		}
	}
}
