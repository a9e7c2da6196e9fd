/*
 * Static helpers used across the plugin. They provide a table of default message texts that
 * setUpMessages merges into the loaded messages, sending of a prefixed and colorized message by
 * key, checks that a command argument parses as a double or an int, and a round trip between a
 * Bukkit Location and a semicolon-separated string. sendRegularMessage reads its texts through
 * CompaniesManager.getInstance(), so it works only after the plugin instance is set and its
 * messages are loaded. setUpMessages must run before it so that every default key has a value.
 */
package cz.belbedor.companiesmanager.utils;

import cz.belbedor.companiesmanager.CompaniesManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Has no state of its own; the default table is constant and every method is static.
 */
public class Utils {

    /**
     * Default English text of every messages.yml key. Texts that the code follows with a value end
     * so that the value reads on. The menu titles are not colorized and must all differ.
     */
    private static final String[][] DEFAULT_MESSAGES = {
        {MessagesStrings.PREFIX, "&8[&aCompaniesManager&8] &r"},
        {MessagesStrings.NO_COMPANY, "&cYou have no company."},
        {MessagesStrings.MAX_OWNED_COMPANIES_LIMIT_REACHED, "&cYou have reached the limit of companies."},
        {MessagesStrings.CAPITAL_TOO_LOW, "&cThe capital is too low, the minimum is"},
        {MessagesStrings.NOT_ENOUGH_MONEY, "&cNot enough money or rights."},
        {MessagesStrings.NOT_OWNER, "&cYou are not the owner of the company."},
        {MessagesStrings.NAME, "Name"},
        {MessagesStrings.CAPITAL, "Capital"},
        {MessagesStrings.EMPLOYEES, "Employees"},
        {MessagesStrings.OWNER, "Owner"},
        {MessagesStrings.HIRING, "Hiring"},
        {MessagesStrings.BALANCE_LIMIT_REACHED, "&cThe company's balance limit would be exceeded."},
        {MessagesStrings.COMPANY_ALREADY_EXISTS, "&cA company of this name already exists."},
        {MessagesStrings.PLAYER_ALREADY_WORKING, "&cYou already work for this company."},
        {MessagesStrings.REQUEST_ALREADY_SENT, "&cYou have already sent a request to this company."},
        {MessagesStrings.REVIEW_ALREADY_SENT, "&cYou have already reviewed this company."},
        {MessagesStrings.COMPANY_NOT_HIRING, "&cThe company is not hiring."},
        {MessagesStrings.DEPOSIT_HELP, "&bDeposit with /cm deposit <companyName> <money>"},
        {MessagesStrings.WITHDRAW_HELP, "&bWithdraw with /cm withdraw <companyName> <money>"},
        {MessagesStrings.SALARY_HELP, "&bSet the salary with /cm setSalary <companyName> <player> <salary>"},
        {MessagesStrings.PLAYER_NOT_WORKING, "&cThe player does not work for this company."},
        {MessagesStrings.NO_PERMISSIONS, "&cYou do not have permission to do this."},
        {MessagesStrings.OWNER_WANTS_TO_LEAVE, "&cThe owner cannot leave the company."},
        {MessagesStrings.CANNOT_KICK_SELF, "&cYou cannot kick yourself."},
        {MessagesStrings.REQUEST_DOESNT_EXIST, "&cThis request does not exist."},
        {MessagesStrings.CONTRACT_DOESNT_EXIST, "&cThis contract does not exist."},
        {MessagesStrings.REVIEW_DOESNT_EXIST, "&cThis review does not exist."},
        {MessagesStrings.MEMBER_DOESNT_EXIST, "&cThis staff member does not exist."},
        {MessagesStrings.COMPANY_DOESNT_EXIST, "&cThis company does not exist."},
        {MessagesStrings.CONTRACT_CREATED, "&aThe contract has been created."},
        {MessagesStrings.CONTRACT_ACCEPTED, "&aThe contract has been accepted."},
        {MessagesStrings.CONTRACT_REJECTED, "&aThe contract has been rejected."},
        {MessagesStrings.LOCATION_NOT_SET, "&cThe company has no lobby yet."},
        {MessagesStrings.MENU_NUMBER_OF_MEMBERS, "&7Members: "},
        {MessagesStrings.MENU_STAFF_MANAGE, "&bStaff"},
        {MessagesStrings.MENU_STAFF_RANK_DISPLAY, "&7"},
        {MessagesStrings.MENU_STAFF_EDIT_SALARY, "&bSalary"},
        {MessagesStrings.MENU_STAFF_PROMOTE, "&aPromote"},
        {MessagesStrings.MENU_STAFF_DEMOTE, "&cDemote"},
        {MessagesStrings.MENU_STAFF_KICK, "&cKick"},
        {MessagesStrings.MENU_COMP, "Your companies"},
        {MessagesStrings.MENU_STAFF, "Staff"},
        {MessagesStrings.MENU_STAFF_DETAIL, "Staff member"},
        {MessagesStrings.MENU_EDIT, "Company"},
        {MessagesStrings.MENU_COMPANY_BALANCE, "&bBalance: "},
        {MessagesStrings.MENU_COMPANY_CAPITAL, "&bCapital: "},
        {MessagesStrings.MENU_COMPANY_VALUE, "&bValue: "},
        {MessagesStrings.MENU_COMPANY_WITHDRAW, "&cWithdraw"},
        {MessagesStrings.MENU_COMPANY_DEPOSIT, "&aDeposit"},
        {MessagesStrings.MENU_REQUESTS, "Job requests"},
        {MessagesStrings.MENU_REQUESTS_DETAIL, "Job request"},
        {MessagesStrings.MENU_CONTRACTS, "Contracts"},
        {MessagesStrings.MENU_CONTRACTS_MANAGE, "&bContracts"},
        {MessagesStrings.MENU_CONTRACTS_DETAIL, "Contract"},
        {MessagesStrings.MENU_CONTRACTS_ACCEPT, "&aAccept"},
        {MessagesStrings.MENU_CONTRACTS_REJECT, "&cReject"},
        {MessagesStrings.MENU_CONTRACTS_TEXT, "&bText"},
        {MessagesStrings.MENU_REQUEST_ACCEPT, "&aAccept"},
        {MessagesStrings.MENU_REQUEST_REJECT, "&cReject"},
        {MessagesStrings.MENU_REQUEST_TEXT, "&bText"},
        {MessagesStrings.MENU_REQUEST_MANAGE, "&bJob requests"},
        {MessagesStrings.MENU_REQUEST_TEXT_DISPLAY, "&7"},
        {MessagesStrings.COMPANY_VALUE, "&aThe company's value is "},
        {MessagesStrings.COMPANY_BALANCE, "&aThe company's balance is "},
        {MessagesStrings.COMPANY_CAPITAL, "&aThe company's capital is "},
        {MessagesStrings.COMPANY_CREATED, "&aThe company has been created."},
        {MessagesStrings.COMPANY_DELETED, "&aThe company has been removed."},
        {MessagesStrings.COMPANY_LEFT, "&aYou have left the company "},
        {MessagesStrings.MONEY_DEPOSITED, "&aThe money has been deposited."},
        {MessagesStrings.MONEY_WITHDRAWED, "&aThe money has been withdrawn."},
        {MessagesStrings.REQUEST_SENT, "&aYour job request has been sent."},
        {MessagesStrings.RELOAD, "&aConfiguration and messages reloaded."},
        {MessagesStrings.REQUEST_ACCEPTED, "&aYou have accepted the job request of "},
        {MessagesStrings.REQUEST_REJECTED, "&aYou have rejected the job request of "},
        {MessagesStrings.CONTRACT_ALREADY_REJECTED, "&cThe contract has already been rejected."},
        {MessagesStrings.CONTRACT_ALREADY_ACCEPTED, "&cThe contract has already been accepted."},
        {MessagesStrings.CONTRACT_WAITING, "&eThe contract is waiting for the client."},
        {MessagesStrings.REVIEW_SENT, "&aYour review has been sent."},
        {MessagesStrings.REVIEW_REMOVED, "&aThe review has been removed."},
        {MessagesStrings.NO_REVIEW_YET, "&cThe company has no reviews yet."},
        {MessagesStrings.REPUTATION_MSG, "&aThe company's reputation is "},
        {MessagesStrings.PLAYER_KICK, "&aYou have kicked "},
        {MessagesStrings.SALARY_CHANGED, "&aYou have changed the salary of "},
        {MessagesStrings.HIRING_CHANGED, "&aHiring is now "},
        {MessagesStrings.LOCATION_SET, "&aThe company's lobby has been set."},
        {MessagesStrings.STAFF_PROMOTED, "&aYou have promoted "},
        {MessagesStrings.STAFF_DEMOTED, "&aYou have demoted "},
        {MessagesStrings.PLAYER_TELEPORTED, "&aYou have been teleported to the lobby of "},
        {MessagesStrings.MENU_BACK, "&7Back"},
        {MessagesStrings.PLAYER_SALARY, "Salary: "},
        {MessagesStrings.PLAYER_RANK, "Rank: "}
    };

    /**
     * Turns the &amp; colour codes into Minecraft's
     *
     * @param text text with &amp; codes
     * @return the colorized text
     */
    public static String colorizer(String text) {
        // translateAlternateColorCodes turns an & followed by a colour or format code character
        // into Minecraft's section-sign code, so &aAccept becomes green Accept. An & before any
        // other character is left as it is.
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    /**
     * Gives every message key that messages.yml lacks its default text, keeping the texts already
     * there
     *
     * @param plugin plugin whose messages are loaded
     */
    public static void setUpMessages(CompaniesManager plugin) {
        // Walks the table in order and only fills gaps: a key that messages.yml already has keeps
        // its text, so edited texts survive. The change is made in memory only; this method writes
        // nothing to disk.
        for (String[] message : DEFAULT_MESSAGES) {
            if (!plugin.getMessages().contains(message[0])) {
                plugin.getMessages().set(message[0], message[1]);
            }
        }
    }

    /**
     * Sends the prefix followed by the text of the given key
     *
     * @param player who receives
     * @param key    key of the message in messages.yml
     */
    public static void sendRegularMessage(Player player, String key) {
        // The prefix and the message are joined before colorizing and sent as one chat line.
        // Because of this, the closing &r of the default prefix resets formatting before the
        // message's own colour code takes over.
        CompaniesManager plugin = CompaniesManager.getInstance();
        player.sendMessage(colorizer(plugin.getMessages().getString(MessagesStrings.PREFIX) + plugin.getMessages().getString(key)));
    }

    /**
     * @param text argument
     * @return whether the argument parses as a double
     */
    public static boolean isDouble(String text) {
        // Double.parseDouble trims surrounding whitespace and also accepts forms such as 1e3, 5d,
        // NaN and Infinity, so true does not mean the text is a plain finite number. A null
        // argument is not handled here: parseDouble throws NullPointerException rather than
        // NumberFormatException.
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    /**
     * @param text argument
     * @return whether the argument parses as an int
     */
    public static boolean isInteger(String text) {
        // Integer.parseInt accepts an optional leading + or - and rejects decimals such as 5.0,
        // surrounding spaces and values outside the int range, so 3000000000 returns false. Unlike
        // isDouble, this returns false for null, because parseInt reports null with
        // NumberFormatException.
        try {
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    /**
     * Writes world, x, y, z, yaw and pitch into one string
     *
     * @param loc location
     * @return for example "world;0.5;64.0;-3.5;90.0;0.0"
     */
    public static String serializeLocation(Location loc) {
        // Numbers use Java's default string form, so whole coordinates keep a .0 and very large or
        // tiny values use E notation; both forms parse back in unserializeLocation. The world is
        // stored by name only.
        return loc.getWorld().getName() + ";" + loc.getX() + ";" + loc.getY() + ";" + loc.getZ() + ";" + loc.getYaw() + ";" + loc.getPitch();
    }

    /**
     * Reads a location written by serializeLocation
     *
     * @param loc serialized location
     * @return the location
     */
    public static Location unserializeLocation(String loc) {
        // Fields are read by position, in the order serializeLocation writes them: world name, x,
        // y, z, then yaw and pitch as floats. A string with fewer than six parts throws
        // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
        String[] parts = loc.split(";");
        // Bukkit.getWorld returns null when no world of that name is loaded, and the Location is
        // then built with a null world instead of failing here.
        return new Location(Bukkit.getWorld(parts[0]), Double.parseDouble(parts[1]), Double.parseDouble(parts[2]),
                Double.parseDouble(parts[3]), Float.parseFloat(parts[4]), Float.parseFloat(parts[5]));
    }
}
