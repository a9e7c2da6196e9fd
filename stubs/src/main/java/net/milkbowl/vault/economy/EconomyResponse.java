/* Stand-in for the Vault API (not served by any registry here): only the members the plug-in calls. */
package net.milkbowl.vault.economy;

/** The outcome of a transaction: the amount moved, the balance after it, and the error, if any. */
public class EconomyResponse {

    public final double amount;
    public final double balance;
    public final String errorMessage;

    public EconomyResponse(double amount, double balance, String errorMessage) {
        this.amount = amount;
        this.balance = balance;
        this.errorMessage = errorMessage;
    }
}
