// Stand-in for Vault's economy API.
package net.milkbowl.vault.economy;

public class EconomyResponse {
	public final String errorMessage;

	// A null error message means success.
	public EconomyResponse(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public boolean transactionSuccess() {
		return errorMessage == null;
	}
}
