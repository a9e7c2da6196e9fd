/* Part of the stand-in for the Minecraft server that loads the plug-in; no real server is rebuilt here. */
package stubs;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.OfflinePlayer;

/** The economy provider Vault would hand on: one balance a player, kept in memory. */
public class StandInEconomy implements Economy {

    private final Map<String, Double> balances = new HashMap<>();

    public void setBalance(String player, double balance) {
        balances.put(player, balance);
    }

    @Override
    public double getBalance(OfflinePlayer player) {
        Double balance = balances.get(player.getName());
        return balance == null ? 0 : balance;
    }

    @Override
    public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
        double balance = getBalance(player);
        if (amount < 0 || amount > balance) {
            return new EconomyResponse(0, balance, "Insufficient funds");
        }
        balances.put(player.getName(), balance - amount);
        return new EconomyResponse(amount, balance - amount, null);
    }

    @Override
    public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
        double balance = getBalance(player);
        if (amount < 0) {
            return new EconomyResponse(0, balance, "Cannot deposit negative funds");
        }
        balances.put(player.getName(), balance + amount);
        return new EconomyResponse(amount, balance + amount, null);
    }
}
