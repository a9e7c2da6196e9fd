/*
 * Carries out the actions of a company plugin on a Bukkit server: founding and dissolving
 * companies, hiring through job requests, staff ranks and salaries, company funds, contracts
 * between companies, and reviews. Most action methods run a fixed chain of checks before changing
 * anything: a permission node first, then that the named company, contract or review exists, then
 * the caller's rank as recorded by the staff manager. Only when all of these pass do they call the
 * plugin's company, staff, job request, contract or review manager, and then they reply with a
 * message looked up by key in the messages file. Player money moves through the Vault Economy
 * cached in econ, while company balances change through the company manager's setMoney, so most
 * transfers pair an economy call with a balance update. Ranks run EMPLOYEE, MANAGER, DEPUTY,
 * OWNER, and the OWNER row written at creation is what later ownership checks and owner listings
 * depend on.
 */
package cz.belbedor.companiesmanager.controller;

import cz.belbedor.companiesmanager.CompaniesManager;
import cz.belbedor.companiesmanager.model.Company;
import cz.belbedor.companiesmanager.model.Contract;
import cz.belbedor.companiesmanager.model.JobRequest;
import cz.belbedor.companiesmanager.model.Rank;
import cz.belbedor.companiesmanager.model.Review;
import cz.belbedor.companiesmanager.model.StaffMember;
import cz.belbedor.companiesmanager.utils.Limits;
import cz.belbedor.companiesmanager.utils.Utils;

import java.sql.SQLException;
import java.util.ArrayList;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Keeps no state of its own beyond the three fields below. Companies, staff, requests, contracts
 * and reviews are read from the plugin's managers on every call, so a method that looks the same
 * record up several times performs a separate manager query each time and sees whatever the
 * manager holds at that moment.
 */
public class MainController {

    private final MainController instance = this;
    /**
     * Resolved once, when the controller is constructed, so CompaniesManager.getInstance() must
     * already return the running plugin at that point; every manager, the plugin config and the
     * messages file are reached through this reference.
     */
    private final CompaniesManager plugin = CompaniesManager.getInstance();
    /**
     * The Vault economy is fetched once at construction and cached, so the plugin must have hooked
     * Vault before building this controller; every player balance read, withdrawal and deposit in
     * this class goes through this field.
     */
    private final Economy econ = plugin.getEcon();

    /**
     * Creates company with given name, capital and owner and adds company with staff member (owner)
     *
     * @param name    name of the company
     * @param capital capital of the company
     * @param player  owner of the company
     * @throws SQLException
     * @throws ClassNotFoundException
     */
    public void createCompany(String name, double capital, Player player) throws SQLException, ClassNotFoundException {
        // The checks run in a fixed order and each one returns early: permission, name already
        // taken, company limit, minimum capital, then the player's balance. Because the withdrawal
        // comes only after the last check, a refused request never touches the player's money.
        if (!player.hasPermission("cs.create")) {
            Utils.sendRegularMessage(player, "NO_PERMISSIONS");
            return;
        }

        // Company names must be unique; any company the manager finds under this name stops
        // creation before the player is charged.
        if (plugin.getCompanyManager().getCompanyByName(name) != null) {
            Utils.sendRegularMessage(player, "COMPANY_ALREADY_EXISTS");
            return;
        }
        // Counts the entries the company manager returns for the player's name. With a limit of,
        // say, 3 and three entries already returned, 3 >= 3 is true and a fourth company is
        // refused.
        int numberOfCompanies = plugin.getCompanyManager().getCompanyByPlayer(player.getName()).size();
        if (numberOfCompanies >= Limits.COMPANY_LIMIT) {
            Utils.sendRegularMessage(player, "MAX_OWNED_COMPANIES_LIMIT_REACHED");
            return;
        }

        // Capital below Limits.MINIMAL_CAPITAL is refused. The reply appends the minDefaultCapital
        // value read from the plugin config, so the player sees the required amount next to the
        // message text.
        if (capital < Limits.MINIMAL_CAPITAL) {
            player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("CAPITAL_TOO_LOW") + " " + plugin.getConfig().getString("minDefaultCapital")));
            return;
        }

        // Example: asking for capital 500 with a balance of 400 stops here with NOT_ENOUGH_MONEY,
        // and nothing has been withdrawn.
        if (econ.getBalance(player) < capital) {
            Utils.sendRegularMessage(player, "NOT_ENOUGH_MONEY");
            return;
        }

        // The full capital leaves the player's account before any record is written. The same
        // amount is passed twice into the new Company, and its location starts as the NOEXIST
        // marker that teleportToLobby treats as "no headquarters set".
        econ.withdrawPlayer(player, capital);
        Company company = new Company(name, capital, 0, false, false, capital, "NOEXIST");
        // The creator becomes the company's first staff row with rank OWNER. Every later ownership
        // check in this class, and getCompanyOwner in the listings, rely on this row, so without
        // it nobody could manage or delete the company except an admin.
        StaffMember member = new StaffMember(player.getName(), 0, name, Rank.OWNER);
        // The company record is stored before the staff row that refers to it by name.
        plugin.getCompanyManager().addCompany(company);
        plugin.getStaffManager().addStaff(member);

        Utils.sendRegularMessage(player, "COMPANY_CREATED");
    }

    /**
     * Removes company including staff
     *
     * @param player      who wants to deleted company = owner
     * @param companyName name of the company
     * @throws SQLException
     * @throws ClassNotFoundException
     */
    public void deleteCompany(Player player, String companyName) throws SQLException, ClassNotFoundException {
        // The cs.delete node is required even for admins; the cs.admin bypass below only replaces
        // the ownership test, not this permission test.
        if (!player.hasPermission("cs.delete")) {
            Utils.sendRegularMessage(player, "NO_PERMISSIONS");
            return;
        }

        Company company = plugin.getCompanyManager().getCompanyByName(companyName);

        if (company != null) {

            // The caller's own staff row in this company; null means the caller does not work
            // there.
            StaffMember staff = plugin.getStaffManager().getConcreteStaffMember(player.getName(), companyName);
            // Owners of this company, or any holder of cs.admin, may delete. An admin who is not
            // on the staff passes through the second operand of the || even though staff is null,
            // and the null test keeps getRank from being called on a missing row.
            if ((staff != null && staff.getRank().equals(Rank.OWNER)) || player.hasPermission("cs.admin")) {
                // Every staff row of the company is removed before the company itself, so no staff
                // row is left naming a company that no longer exists.
                ArrayList<StaffMember> members = plugin.getStaffManager().getStaffByCompany(company);
                for (StaffMember member : members) {
                    plugin.getStaffManager().removeStaff(member.getName(), companyName);
                }
                plugin.getCompanyManager().removeCompany(company);
                player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("COMPANY_DELETED")));

                // Both refunds read the Company object fetched before deletion, so its capital and
                // balance are still available after removeCompany. They are paid to the caller,
                // which for an admin deletion is the admin rather than the owner. Example: capital
                // 1000 and balance 250 with both options true returns 1250 in total.
                if (plugin.getConfig().getBoolean("returnCapitalWhenCompanyRemoved")) {
                    econ.depositPlayer(player, company.getDefaultCapital());
                }
                if(plugin.getConfig().getBoolean("returnMoneyWhenCompanyRemoved")){
                    econ.depositPlayer(player, company.getMoney());
                }
            } else
                player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("NOT_OWNER")));
        } else
            player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("COMPANY_DOESNT_EXIST")));
    }

    /**
     * Sends job request to given company
     *
     * @param player      who wants to join = worker
     * @param companyName name of the company
     * @param text        text
     * @throws SQLException
     * @throws ClassNotFoundException
     */
    public void joinCompany(Player player, String companyName, String text) throws SQLException, ClassNotFoundException {
        // Checks run in order: permission, company exists, caller not already on its staff, no
        // pending request from the caller to it, company hiring. Only when all pass is a request
        // stored together with the player's text.
        if (player.hasPermission("cs.join")) {

            if (plugin.getCompanyManager().getCompanyByName(companyName) != null) {

                if (plugin.getStaffManager().getConcreteStaffMember(player.getName(), companyName) == null) {

                    // A second request to the same company while one is pending is not stored;
                    // this branch has no else, so the player gets no reply in that case.
                    if (plugin.getJobRequestManager().getConcreteJobRequest(player.getName(), companyName) == null) {

                        // The hiring flag comes from a fresh company lookup; setHiring is what
                        // changes it.
                        if (plugin.getCompanyManager().getCompanyByName(companyName).isHiring()) {
                            // The request only records the application; staff membership is
                            // created later, by acceptRequest.
                            plugin.getJobRequestManager().addJobRequest(player.getName(), companyName, text);
                            player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("REQUEST_SENT")));
                        } else
                            player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("COMPANY_NOT_HIRING")));

                    }
                } else
                    player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("PLAYER_ALREADY_WORKING")));
            } else
                player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("COMPANY_DOESNT_EXIST")));

        } else
            player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("NO_PERMISSIONS")));
    }

    /**
     * Removes player from company
     *
     * @param player      who wants to leave - worker
     * @param companyName name of the company
     * @throws SQLException
     * @throws ClassNotFoundException
     */
    public void leaveCompany(Player player, String companyName) throws SQLException, ClassNotFoundException {
        // A player may leave only a company whose staff they belong to, and never while holding
        // OWNER; an owner's way out is deleteCompany, which removes the company together with all
        // its staff.
        if (player.hasPermission("cs.leave")) {

            if (plugin.getCompanyManager().getCompanyByName(companyName) != null) {

                if (plugin.getStaffManager().getConcreteStaffMember(player.getName(), companyName) != null) {
                    // The staff row is fetched a second time after the null test above; each call
                    // is a separate staff manager lookup.
                    StaffMember staffMember = plugin.getStaffManager().getConcreteStaffMember(player.getName(), companyName);
                    // Rank values are enum constants, so != compares identity and is exact here.
                    if (staffMember.getRank() != Rank.OWNER) {
                        plugin.getStaffManager().removeStaff(staffMember.getName(), companyName);
                        player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("COMPANY_LEFT") + companyName));
                    } else
                        player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("OWNER_WANTS_TO_LEAVE")));
                } else
                    player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("PLAYER_NOT_WORKING")));
            } else
                player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("COMPANY_DOESNT_EXIST")));

        } else
            player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("NO_PERMISSIONS")));
    }

    /**
     * Accepts a request and adds a new staff member
     *
     * @param player         who accepts = owner/deputy/manager
     * @param companyName    name of the company
     * @param playerToAccept player
     * @throws SQLException
     * @throws ClassNotFoundException
     */
    public void acceptRequest(Player player, String companyName, String playerToAccept) throws SQLException, ClassNotFoundException {
        // Requires cs.requests, an existing company, a pending request from playerToAccept, and
        // the caller holding OWNER, DEPUTY or MANAGER in that company; EMPLOYEE callers and
        // non-members are refused.
        if (player.hasPermission("cs.requests")) {

            if (plugin.getCompanyManager().getCompanyByName(companyName) != null) {

                if (plugin.getJobRequestManager().getConcreteJobRequest(playerToAccept, companyName) != null) {

                    if (plugin.getStaffManager().getConcreteStaffMember(player.getName(), companyName) != null
                            && (plugin.getStaffManager().getConcreteStaffMember(player.getName(), companyName).getRank().equals(Rank.OWNER)
                            || plugin.getStaffManager().getConcreteStaffMember(player.getName(), companyName).getRank().equals(Rank.DEPUTY)
                            || plugin.getStaffManager().getConcreteStaffMember(player.getName(), companyName).getRank().equals(Rank.MANAGER))) {
                        // The request is deleted before the staff row is added, so the accepted
                        // player is never listed both as an applicant and as a member.
                        plugin.getJobRequestManager().removeJobRequest(playerToAccept, companyName);
                        // New members always start at EMPLOYEE; promotePlayer is the only way up
                        // in this class.
                        StaffMember newMember = new StaffMember(playerToAccept, 0, companyName, Rank.EMPLOYEE);
                        plugin.getStaffManager().addStaff(newMember);
                        player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("REQUEST_ACCEPTED") + playerToAccept));
                    } else
                        player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("NOT_ENOUGH_MONEY")));
                } else
                    player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("REQUEST_DOESNT_EXIST")));
            } else
                player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("COMPANY_DOESNT_EXIST")));

        } else
            player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("NO_PERMISSIONS")));
    }

    /**
     * Rejects request and removes request
     *
     * @param player         who rejects = owner/deputy/manager
     * @param companyName    name of the company
     * @param playerToReject player
     * @throws SQLException
     * @throws ClassNotFoundException
     */
    public void rejectRequest(Player player, String companyName, String playerToReject) throws SQLException, ClassNotFoundException {
        // Same gate as acceptRequest: cs.requests, existing company, pending request, caller rank
        // OWNER, DEPUTY or MANAGER. Rejecting only deletes the request, so the player can apply
        // again later through joinCompany.
        if (player.hasPermission("cs.requests")) {
            if (plugin.getCompanyManager().getCompanyByName(companyName) != null) {
                if (plugin.getJobRequestManager().getConcreteJobRequest(playerToReject, companyName) != null) {

                    if (plugin.getStaffManager().getConcreteStaffMember(player.getName(), companyName) != null
                            && (plugin.getStaffManager().getConcreteStaffMember(player.getName(), companyName).getRank().equals(Rank.OWNER)
                            || plugin.getStaffManager().getConcreteStaffMember(player.getName(), companyName).getRank().equals(Rank.DEPUTY)
                            || plugin.getStaffManager().getConcreteStaffMember(player.getName(), companyName).getRank().equals(Rank.MANAGER))) {

                        plugin.getJobRequestManager().removeJobRequest(playerToReject, companyName);
                        player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("REQUEST_REJECTED") + playerToReject));
                    } else
                        player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("NOT_ENOUGH_MONEY")));
                } else
                    player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("REQUEST_DOESNT_EXIST")));
            } else
                player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("COMPANY_DOESNT_EXIST")));

        } else
            player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("NO_PERMISSIONS")));
    }

    /**
     * Removes player from company = company rejects own member
     *
     * @param player       who is kicking - owner/deputy
     * @param companyName  name of the company
     * @param playerToKick player to remove
     * @throws SQLException
     * @throws ClassNotFoundException
     */
    public void kickStaffMember(Player player, String companyName, String playerToKick) throws SQLException, ClassNotFoundException {
        // Needs cs.staff, an existing company, and playerToKick on its staff before the caller's
        // rank is examined.
        if (player.hasPermission("cs.staff")) {
            if (plugin.getCompanyManager().getCompanyByName(companyName) != null) {
                if (plugin.getStaffManager().getConcreteStaffMember(playerToKick, companyName) != null) {

                    // a deputy may kick anyone except the owner
                    if (plugin.getStaffManager().getConcreteStaffMember(player.getName(), companyName) != null && (plugin.getStaffManager().getConcreteStaffMember(player.getName(), companyName).getRank().equals(Rank.OWNER)
                            || plugin.getStaffManager().getConcreteStaffMember(player.getName(), companyName).getRank().equals(Rank.DEPUTY)
                            && !plugin.getStaffManager().getConcreteStaffMember(playerToKick, companyName).getRank().equals(Rank.OWNER))) {

                        // In the condition above && binds tighter than ||, so it reads OWNER, or
                        // DEPUTY with a target who is not OWNER. This line then stops anyone
                        // kicking themselves, comparing names without regard to case, so an owner
                        // cannot remove their own OWNER row; no message is sent in that case.
                        if (!player.getName().equalsIgnoreCase(playerToKick)) {
                            plugin.getStaffManager().removeStaff(playerToKick, companyName);
                            player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("PLAYER_KICK") + playerToKick));
                        }
                    } else
                        player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("NOT_ENOUGH_MONEY")));

                } else
                    player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("MEMBER_DOESNT_EXIST")));
            } else
                player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("COMPANY_DOESNT_EXIST")));
        } else
            player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("NO_PERMISSIONS")));
    }

    /**
     * Sets member's salary
     *
     * @param player         who changes = owner
     * @param companyName    name of the company
     * @param toChangeSalary another staff member
     * @param salary         new salary
     * @throws SQLException
     * @throws ClassNotFoundException
     */
    public void setSalary(Player player, String companyName, String toChangeSalary, double salary) throws SQLException, ClassNotFoundException {
        // Only the company's OWNER may set a salary, for any member including themselves. The
        // amount is passed to the staff manager as given, and it is what salaryUpdater later pays
        // out of company funds on each run.
        if (player.hasPermission("cs.salary")) {
            if (plugin.getCompanyManager().getCompanyByName(companyName) != null) {
                if (plugin.getStaffManager().getConcreteStaffMember(toChangeSalary, companyName) != null) {

                    if (plugin.getStaffManager().getConcreteStaffMember(player.getName(), companyName) != null && plugin.getStaffManager().getConcreteStaffMember(player.getName(), companyName).getRank().equals(Rank.OWNER)) {
                        // The target's staff row is looked up again here and handed to the staff
                        // manager together with the new amount.
                        plugin.getStaffManager().setSalary(plugin.getStaffManager().getConcreteStaffMember(toChangeSalary, companyName), salary);
                        player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("SALARY_CHANGED") + toChangeSalary));
                    } else
                        player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("NOT_ENOUGH_MONEY")));

                } else
                    player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("MEMBER_DOESNT_EXIST")));
            } else
                player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("COMPANY_DOESNT_EXIST")));
        } else
            player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("NO_PERMISSIONS")));
    }

    /**
     * Sets state = company receives job requests
     *
     * @param player      who changes = owner/deputy
     * @param companyName name of the company
     * @param hiring      true/false
     * @throws SQLException
     * @throws ClassNotFoundException
     */
    public void setHiring(Player player, String companyName, boolean hiring) throws SQLException, ClassNotFoundException {
        // The company's OWNER or DEPUTY can switch hiring. joinCompany refuses new requests while
        // it is false, but requests already pending stay stored and acceptRequest does not check
        // the flag, so they can still be accepted.
        if (player.hasPermission("cs.hiring")) {
            if (plugin.getCompanyManager().getCompanyByName(companyName) != null) {

                if (plugin.getStaffManager().getConcreteStaffMember(player.getName(), companyName) != null
                        && (plugin.getStaffManager().getConcreteStaffMember(player.getName(), companyName).getRank().equals(Rank.OWNER)
                        || plugin.getStaffManager().getConcreteStaffMember(player.getName(), companyName).getRank().equals(Rank.DEPUTY))) {

                    plugin.getCompanyManager().setHiring(companyName, hiring);
                    // The reply appends the boolean itself, so the player sees "true" or "false"
                    // after the message text.
                    player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("HIRING_CHANGED") + hiring));

                } else
                    player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("NOT_ENOUGH_MONEY")));
            } else
                player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("COMPANY_DOESNT_EXIST")));
        } else
            player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("NO_PERMISSIONS")));
    }

    /**
     * Set location of headquarters of given company
     *
     * @param player      who sets - owner/deputy
     * @param companyName name of the company
     * @throws SQLException
     * @throws ClassNotFoundException
     */
    public void setLocation(Player player, String companyName) throws SQLException, ClassNotFoundException {
        // Uses cs.lobby, the same node that gates teleportToLobby. An OWNER or DEPUTY stores their
        // current position as the headquarters, which replaces the NOEXIST marker written at
        // creation.
        if (player.hasPermission("cs.lobby")) {
            if (plugin.getCompanyManager().getCompanyByName(companyName) != null) {

                if (plugin.getStaffManager().getConcreteStaffMember(player.getName(), companyName) != null
                        && (plugin.getStaffManager().getConcreteStaffMember(player.getName(), companyName).getRank().equals(Rank.OWNER)
                        || plugin.getStaffManager().getConcreteStaffMember(player.getName(), companyName).getRank().equals(Rank.DEPUTY))) {

                    // The player's Location is handed to the manager; teleportToLobby later reads
                    // it back as a string through Utils.unserializeLocation, so setLoc has to
                    // store it in the form that method parses.
                    plugin.getCompanyManager().setLoc(companyName, player.getLocation());
                    player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("LOCATION_SET")));

                } else
                    player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("NOT_OWNER")));

            } else
                player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("COMPANY_DOESNT_EXIST")));
        } else
            player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("NO_PERMISSIONS")));
    }

    /**
     * Promotes the given player
     *
     * @param player          who promotes
     * @param companyName     name of the company
     * @param playerToPromote given player
     * @throws SQLException
     * @throws ClassNotFoundException
     */
    public void promotePlayer(Player player, String companyName, String playerToPromote) throws SQLException, ClassNotFoundException {
        // Only the company's OWNER may promote, and the target must be on the staff.
        if (player.hasPermission("cs.staff")) {
            if (plugin.getCompanyManager().getCompanyByName(companyName) != null) {

                if (plugin.getStaffManager().getConcreteStaffMember(player.getName(), companyName) != null && plugin.getStaffManager().getConcreteStaffMember(player.getName(), companyName).getRank().equals(Rank.OWNER)) {

                    StaffMember toPromote = plugin.getStaffManager().getConcreteStaffMember(playerToPromote, companyName);

                    if (toPromote != null) {

                        // Promotion moves exactly one step: EMPLOYEE to MANAGER, MANAGER to
                        // DEPUTY. DEPUTY and OWNER fall to default and keep their rank, so nobody
                        // can be promoted to OWNER. The STAFF_PROMOTED reply below is sent in
                        // every case that reaches this switch, changed or not.
                        switch (toPromote.getRank()) {
                            case EMPLOYEE:
                                plugin.getStaffManager().setRank(toPromote, Rank.MANAGER);
                                break;
                            case MANAGER:
                                plugin.getStaffManager().setRank(toPromote, Rank.DEPUTY);
                                break;
                            default:
                                break;
                        }

                        player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("STAFF_PROMOTED") + playerToPromote));
                    } else
                        player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("MEMBER_DOESNT_EXIST")));

                } else
                    player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("NOT_ENOUGH_MONEY")));
            } else
                player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("COMPANY_DOESNT_EXIST")));
        } else
            player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("NO_PERMISSIONS")));
    }

    /**
     * Demotes the given player
     *
     * @param player         who demotes - owner
     * @param companyName    name of the company
     * @param playerToDemote given player to demote
     * @throws SQLException
     * @throws ClassNotFoundException
     */
    public void demotePlayer(Player player, String companyName, String playerToDemote) throws SQLException, ClassNotFoundException {
        // Only the company's OWNER may demote, and the target must be on the staff.
        if (player.hasPermission("cs.staff")) {
            if (plugin.getCompanyManager().getCompanyByName(companyName) != null) {

                if (plugin.getStaffManager().getConcreteStaffMember(player.getName(), companyName) != null && plugin.getStaffManager().getConcreteStaffMember(player.getName(), companyName).getRank().equals(Rank.OWNER)) {
                    if (plugin.getStaffManager().getConcreteStaffMember(playerToDemote, companyName) != null) {

                        StaffMember toDemote = plugin.getStaffManager().getConcreteStaffMember(playerToDemote, companyName);
                        // Demotion mirrors promotion one step down: DEPUTY to MANAGER, MANAGER to
                        // EMPLOYEE. EMPLOYEE and OWNER are left as they are, so an owner naming
                        // themselves keeps OWNER; STAFF_DEMOTED is sent either way.
                        switch (toDemote.getRank()) {
                            case MANAGER:
                                plugin.getStaffManager().setRank(toDemote, Rank.EMPLOYEE);
                                break;
                            case DEPUTY:
                                plugin.getStaffManager().setRank(toDemote, Rank.MANAGER);
                                break;
                            default:
                                break;
                        }

                        player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("STAFF_DEMOTED") + playerToDemote));
                    } else
                        player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("MEMBER_DOESNT_EXIST")));
                } else
                    player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("NOT_ENOUGH_MONEY")));
            } else
                player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("COMPANY_DOESNT_EXIST")));

        } else
            player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("NO_PERMISSIONS")));
    }

    /**
     * Teleports player to headquarters of the given company
     *
     * @param player      who teleports - owner/employee/stranger
     * @param companyName name of the company
     */
    public void teleportToLobby(Player player, String companyName) {
        // Anyone holding cs.lobby may teleport to any company, staff or not; no rank is checked.
        if (player.hasPermission("cs.lobby")) {
            Company company = plugin.getCompanyManager().getCompanyByName(companyName);
            if (company != null) {
                // NOEXIST is the location text written at creation; until setLocation replaces it
                // the company has no headquarters, and the comparison ignores case.
                if (!company.getLoc().equalsIgnoreCase("NOEXIST")) {

                    // The stored string is turned back into a Location by
                    // Utils.unserializeLocation before teleporting.
                    player.teleport(Utils.unserializeLocation(company.getLoc()));
                    player.getLocation().setYaw(Utils.unserializeLocation(company.getLoc()).getYaw());
                    player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("PLAYER_TELEPORTED") + companyName));
                } else
                    player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("LOCATION_NOT_SET")));
            } else
                player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("COMPANY_DOESNT_EXIST")));
        } else
            player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("NO_PERMISSIONS")));
    }

    /**
     * Deposits money to the given company
     *
     * @param player      who deposits
     * @param companyName name of the company
     * @param money       deposited amount
     * @throws SQLException
     * @throws ClassNotFoundException
     */
    public void depositMoney(Player player, String companyName, double money) throws SQLException, ClassNotFoundException {
        // Any holder of cs.deposit may fund any existing company; membership is not checked.
        if (player.hasPermission("cs.deposit")) {
            if (plugin.getCompanyManager().getCompanyByName(companyName) != null) {
                // The amount must be positive and covered by the player's balance; zero, negative
                // and unaffordable amounts all get NOT_ENOUGH_MONEY.
                if (money > 0 && econ.getBalance(player) >= money) {
                    // Caps the company balance at maxBalanceLimit from the plugin config. Example:
                    // balance 900 with limit 1000: depositing 100 gives exactly 1000 and is
                    // allowed, while depositing 200 would give 1100 and is refused before any
                    // money moves.
                    if((plugin.getCompanyManager().getCompanyByName(companyName).getMoney() + money) <= plugin.getConfig().getDouble("maxBalanceLimit")) {
                        // The player is charged first; the new balance is then computed from the
                        // company read again from the manager, plus the amount.
                        econ.withdrawPlayer(player, money);
                        plugin.getCompanyManager().setMoney(companyName, plugin.getCompanyManager().getCompanyByName(companyName).getMoney() + money);
                        player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("MONEY_DEPOSITED")));
                    }
                    else{
                        player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("BALANCE_LIMIT_REACHED")));
                    }
                }
                else {
                    player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("NOT_ENOUGH_MONEY")));
                }
            }
            else
                player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("COMPANY_DOESNT_EXIST")));
        }
        else
            player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("NO_PERMISSIONS")));
    }

    /**
     * Withdraws money from the given company
     *
     * @param player      who withdraws = owner
     * @param companyName name of the company
     * @param money       withdrawn amount
     * @throws SQLException
     * @throws ClassNotFoundException
     */
    public void withDrawMoney(Player player, String companyName, double money) throws SQLException, ClassNotFoundException {
        // Needs cs.withdraw, and then either OWNER rank in the company or the cs.admin node.
        if (player.hasPermission("cs.withdraw")) {
            Company comp = plugin.getCompanyManager().getCompanyByName(companyName);

            if (comp != null) {
                //admin can also withdraw
                if ((plugin.getStaffManager().getConcreteStaffMember(player.getName(), companyName) != null && plugin.getStaffManager().getConcreteStaffMember(player.getName(), companyName).getRank().equals(Rank.OWNER)) || player.hasPermission("cs.admin")) {
                    // The amount must be positive and at most the company's balance. Example:
                    // balance 300 allows a withdrawal of 300, leaving 0, while 301 is refused with
                    // NOT_ENOUGH_MONEY.
                    if (money > 0 && money <= comp.getMoney()) {

                        // Pays the player, then writes the reduced balance computed from the
                        // Company read at the top of the method.
                        econ.depositPlayer(player, money);
                        plugin.getCompanyManager().setMoney(companyName, comp.getMoney() - money);
                        player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("MONEY_WITHDRAWED")));
                    } else
                        player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("NOT_ENOUGH_MONEY")));
                } else
                    player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("NOT_OWNER")));
            } else
                player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("COMPANY_DOESNT_EXIST")));

        } else
            player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("NO_PERMISSIONS")));
    }

    /**
     * List of staff members
     *
     * @param player      who calls
     * @param companyName name of the company
     * @throws SQLException
     * @throws ClassNotFoundException
     */
    public void listOfStaff(Player player, String companyName) throws SQLException, ClassNotFoundException {
        // No permission node or membership is needed to read the staff list. Each line shows a
        // member's name and rank, and the & codes in these strings go through Utils.colorizer
        // before sending.
        if (plugin.getCompanyManager().getCompanyByName(companyName) != null) {
            StringBuilder builder = new StringBuilder("&b&m----------------&r " + "&a" + companyName + "'s staff" + "&r" + " &b&m----------------\n");
            for (StaffMember staff : plugin.getStaffManager().getStaffByCompany(plugin.getCompanyManager().getCompanyByName(companyName))) {
                builder.append("&b" + staff.getName() + " - &a " + staff.getRank().toString() + "\n");
            }
            player.sendMessage(Utils.colorizer(builder.toString()));
        } else
            player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("COMPANY_DOESNT_EXIST")));
    }

    /**
     * List of job requests
     *
     * @param player      who calls
     * @param companyName name of the company
     * @throws SQLException
     * @throws ClassNotFoundException
     */
    public void listOfRequests(Player player, String companyName) throws SQLException, ClassNotFoundException {
        // Readable without any permission check; shows each applicant together with the text they
        // supplied to joinCompany.
        if (plugin.getCompanyManager().getCompanyByName(companyName) != null) {
            StringBuilder builder = new StringBuilder("&b&m----------------&r " + "&a" + companyName + "'s requests" + "&r" + " &b&m----------------\n");
            for (JobRequest request : plugin.getJobRequestManager().getJobRequestsByCompany(plugin.getCompanyManager().getCompanyByName(companyName))) {
                builder.append("&b" + request.getPlayerName() + " - &a " + request.getText() + "\n");
            }
            player.sendMessage(Utils.colorizer(builder.toString()));
        } else
            player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("COMPANY_DOESNT_EXIST")));
    }

    /**
     * List of all the companies
     *
     * @param player who calls
     * @throws SQLException
     * @throws ClassNotFoundException
     */
    public void listOfCompanies(Player player) throws SQLException, ClassNotFoundException {
        // Lists every company with its value and its owner's name. The name is read directly from
        // getCompanyOwner, so each company needs an OWNER row; createCompany adds one and
        // leaveCompany refuses to remove it.
        StringBuilder builder = new StringBuilder("&b&m----------------&r " + "&a" + "LIST" + "&r" + " &b&m----------------\n");
        for (Company company : plugin.getCompanyManager().getCompanies()) {
            builder.append("&b" + company.getName() + " - &a " + company.getValue() + " $$$ &b- " + plugin.getCompanyManager().getCompanyOwner(company).getName() + "\n");
        }
        player.sendMessage(Utils.colorizer(builder.toString()));
    }

    /**
     * Returns value of the given company
     *
     * @param player      who calls
     * @param companyName name of the given company
     * @throws SQLException
     * @throws ClassNotFoundException
     */
    public void getValue(Player player, String companyName) throws SQLException, ClassNotFoundException {
        // Shows getValue, a separate figure from the balance shown by getBalance and the capital
        // shown by getCapital.
        if (plugin.getCompanyManager().getCompanyByName(companyName) != null) {
            double value = plugin.getCompanyManager().getCompanyByName(companyName).getValue();
            player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("COMPANY_VALUE") + value + " $$$"));
        } else
            player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("COMPANY_DOESNT_EXIST")));
    }

    /**
     * Returns money balance of given company
     *
     * @param player      who calls
     * @param companyName name of the given company
     * @throws SQLException
     * @throws ClassNotFoundException
     */
    public void getBalance(Player player, String companyName) throws SQLException, ClassNotFoundException {
        // Shows getMoney, the balance changed by deposits, withdrawals, accepted contracts and
        // salary payments.
        if (plugin.getCompanyManager().getCompanyByName(companyName) != null) {
            double balance = plugin.getCompanyManager().getCompanyByName(companyName).getMoney();
            player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("COMPANY_BALANCE") + balance + " $$$"));
        } else
            player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("COMPANY_DOESNT_EXIST")));
    }

    /**
     * Returns informations about given company
     *
     * @param player      who calls
     * @param companyName name of the given company
     * @throws SQLException
     * @throws ClassNotFoundException
     */
    public void getCompanyInfo(Player player, String companyName) throws SQLException, ClassNotFoundException {
        // The owner's name comes from getCompanyOwner, so, as in listOfCompanies, the company
        // needs an OWNER row.
        if (plugin.getCompanyManager().getCompanyByName(companyName) != null) {
            Company company = plugin.getCompanyManager().getCompanyByName(companyName);
            String owner = plugin.getCompanyManager().getCompanyOwner(company).getName();
            double capital = company.getDefaultCapital();
            boolean hiring = company.isHiring();
            // The loop only counts up to the staff list size, fetching the list again on each
            // test; with four staff rows, the owner included, it ends at 4.
            int numberOfEmployees = 0;
            for (int i = 0; i < plugin.getStaffManager().getStaffByCompany(company).size(); i++) {
                numberOfEmployees++;
            }
            StringBuilder builder = new StringBuilder("&b&m----------&r " + "&a" + companyName + "&r" + " &b&m----------\n");
            builder.append("&b" + plugin.getMessages().getString("NAME") + ": &a" + company.getName() + "\n");
            builder.append("&b" + plugin.getMessages().getString("OWNER") + ": &a" + owner + "\n");
            builder.append("&b" + plugin.getMessages().getString("CAPITAL") + ": &a" + capital + "\n");
            builder.append("&b" + plugin.getMessages().getString("HIRING") + ": &a" + hiring + "\n");
            builder.append("&b" + plugin.getMessages().getString("EMPLOYEES") + ": &a" + numberOfEmployees + "\n");
            builder.append("&b---------------------------\n");
            player.sendMessage(Utils.colorizer(builder.toString()));
        } else
            player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("COMPANY_DOESNT_EXIST")));
    }

    /**
     * Returns default capital of the given company
     *
     * @param player      who calls
     * @param companyName name of the given company
     * @throws SQLException
     * @throws ClassNotFoundException
     */
    public void getCapital(Player player, String companyName) throws SQLException, ClassNotFoundException {
        // Shows the capital fixed at creation; nothing in this class changes it after that, unlike
        // the balance.
        if (plugin.getCompanyManager().getCompanyByName(companyName) != null) {
            double capital = plugin.getCompanyManager().getCompanyByName(companyName).getDefaultCapital();
            player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("COMPANY_CAPITAL") + capital + " $$$"));
        } else
            Utils.sendRegularMessage(player, "COMPANY_DOESNT_EXIST");
    }

    /**
     * Returns information about salary of player
     *
     * @param player      who calls
     * @param playerName  worker we searched
     * @param companyName name of the given company
     */
    public void getSalary(Player player, String playerName, String companyName) {
        // Any caller can look up any member's salary and rank here, since this method checks no
        // permission.
        if (plugin.getCompanyManager().getCompanyByName(companyName) != null) {
            if (plugin.getStaffManager().getConcreteStaffMember(playerName, companyName) != null) {
                StaffMember staff = plugin.getStaffManager().getConcreteStaffMember(playerName, companyName);
                player.sendMessage(plugin.getMessages().getString("PLAYER_SALARY") + staff.getSalary());
                player.sendMessage(plugin.getMessages().getString("PLAYER_RANK") + staff.getRank());
            } else
                Utils.sendRegularMessage(player, "PLAYER_NOT_WORKING");
        } else
            Utils.sendRegularMessage(player, "COMPANY_DOESNT_EXIST");
    }

    /**
     * Returns a help message of the plugin
     *
     * @param sender who wants help - player
     * @param page   page of the help
     */
    public void helpMessage(CommandSender sender, int page) {
        // The six page numbers are tested separately and at most one can match; any other page
        // number sends nothing. Each page points to the next one, and page 6 closes the list.
        if (page == 1) {
            StringBuilder builder = new StringBuilder("&b&m------------&r " + "&a" + "CompaniesManager - Help page 1" + "&r" + " &b&m------------\n");
            builder.append("&b/cm help - &aDefault help command \n");
            builder.append("&b/cm companies - &aList of all companies\n");
            builder.append("&b/cm staff <name> - &aList of staff members in company \n");
            builder.append("&b/cm requests <name> - &aList of requests sent to company \n");
            builder.append("&b/cm create <name> <capital> - &aCreate a new company with default capital \n");
            builder.append("&b/cm remove <name> - &aDelete a company \n");
            builder.append("&b/cm info <name> - &aDefault info about company \n");
            builder.append("&b/cm owner <name> - &aShows the company's owner \n");
            builder.append("&bType &a/cm help 2 &bto show next page\n");
            sender.sendMessage(Utils.colorizer(builder.toString()));
        }
        if (page == 2) {
            StringBuilder builder = new StringBuilder("&b&m----------&r " + "&a" + "CompaniesManager - Help page 2" + "&r" + " &b&m----------\n");
            builder.append("&b/cm setLobby <companyName> - &aSet the lobby of the company \n");
            builder.append("&b/cm hiring <companyName> <true/false> - &aSet hiring state of the company \n");
            builder.append("&b/cm join <companyName> <yourText> - &aSent job request to the company \n");
            builder.append("&b/cm leave <companyName> - &aLeave the company \n");
            builder.append("&b/cm accept <companyName> <player>  - &aAccept new player to the company \n");
            builder.append("&b/cm reject <companyName> <player> - &aReject a job request \n");
            builder.append("&bType &a/cm help 3 &bto show next page\n");
            sender.sendMessage(Utils.colorizer(builder.toString()));
        }
        if (page == 3) {
            StringBuilder builder = new StringBuilder("&b&m----------&r " + "&a" + "CompaniesManager - Help page 3" + "&r" + " &b&m----------\n");
            builder.append("&b/cm kick <companyName> <player> - &aKick a staff member \n");
            builder.append("&b/cm promote <companyName> <player> - &aPromote a staff member \n");
            builder.append("&b/cm demote <companyName> <player> - &aDemote a staff member \n");
            builder.append("&b/cm deposit <companyName> <money> - &aDeposit money to the company \n");
            builder.append("&b/cm withdraw <companyName> <money>  - &aWithdraw money from the company \n");
            builder.append("&b/cm tp <companyName> - &aTeleport to company's headquaters \n");
            builder.append("&bType &a/cm help 4 &bto show next page\n");
            sender.sendMessage(Utils.colorizer(builder.toString()));
        }
        if (page == 4) {
            StringBuilder builder = new StringBuilder("&b&m----------&r " + "&a" + "CompaniesManager - Help page 4" + "&r" + " &b&m----------\n");
            builder.append("&b/cm balance <companyName> - &aShows company's balance \n");
            builder.append("&b/cm value <companyName> - &aShows company's value \n");
            builder.append("&b/cm capital <companyName> - &aShows company's default untouchable capital\n");
            builder.append("&b/cm setSalary <companyName> <player> <newSalary> - &aDeposit money to the company \n");
            builder.append("&b/cm menu - &aGUI Menu \n");
            builder.append("&b/cm contract <name> <provider> <client> <money> <text> - &aCreate a new contract \n");
            builder.append("&bType &a/cm help 5 &bto show next page\n");
            sender.sendMessage(Utils.colorizer(builder.toString()));
        }
        if (page == 5) {
            StringBuilder builder = new StringBuilder("&b&m----------&r " + "&a" + "CompaniesManager - Help page 5" + "&r" + " &b&m----------\n");
            builder.append("&b/cm contracts <companyName> - &aShows company's contracts \n");
            builder.append("&b/cm contractDetail <contractName> - &aShows contract's detail \n");
            builder.append("&b/cm contractAcc <contractName> - &aAccept the contract\n");
            builder.append("&b/cm contractRej <contractName> - &aReject the contract\n");
            builder.append("&b/cm reviews <companyName> - &aSee list of reviews\n");
            builder.append("&b/cm reviewDetail <playerName> <companyName> - &aSee review detail\n");
            builder.append("&bType &a/cm help 6 &bto show next page\n");
            sender.sendMessage(Utils.colorizer(builder.toString()));
        }
        if (page == 6) {
            StringBuilder builder = new StringBuilder("&b&m----------&r " + "&a" + "CompaniesManager - Help page 6" + "&r" + " &b&m----------\n");
            builder.append("&b/cm review <companyName> <points 1-10> <text> - &aSend your review \n");
            builder.append("&b/cm reviewRemove <companyName> - &aRemove the review \n");
            builder.append("&b/cm reviewRemove <playerName> <companyName>  - &aRemove any review (admins only)\n");
            builder.append("&b/cm salary <companyName>  - &aSee your salary info\n");
            builder.append("&b/cm salary <playerName> <companyName>  - &aSee others salary info (Admin only)\n");
            builder.append("&b/cm version - &aSee plugin's version\n");
            builder.append("&b/cm reload - &aReload messages file and config file (Admin only)\n");
            builder.append("&b---------------------------\n");
            sender.sendMessage(Utils.colorizer(builder.toString()));
        }
    }

    /**
     * Creates new Contract
     *
     * @param player   who creates = owner/deputy
     * @param name     name of the contract
     * @param provider name of the company who provides
     * @param client   name of the company, who receives
     * @param money    money of claim
     * @param text     text
     * @throws SQLException
     * @throws ClassNotFoundException
     */
    public void newContract(Player player, String name, String provider, String client, double money, String text) throws SQLException, ClassNotFoundException {
        // Needs cs.contracts, both the provider and client companies existing, and the caller on
        // the provider's staff as OWNER or DEPUTY. No money moves here; the amount is only
        // recorded, and it is paid when the client side accepts.
        if (player.hasPermission("cs.contracts")) {
            if (plugin.getCompanyManager().getCompanyByName(provider) != null && plugin.getCompanyManager().getCompanyByName(client) != null) {
                if (plugin.getStaffManager().getConcreteStaffMember(player.getName(), provider) != null) {
                    // The two negated == tests joined by && refuse only a caller who is neither
                    // OWNER nor DEPUTY, so either of those ranks passes.
                    if (!(plugin.getStaffManager().getConcreteStaffMember(player.getName(), provider).getRank() == Rank.OWNER) && !(plugin.getStaffManager().getConcreteStaffMember(player.getName(), provider).getRank()
                            == Rank.DEPUTY))
                        player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("NOT_OWNER")));
                    else {
                        // The contract is stored under its name with provider, client, text and
                        // amount; acceptContract and rejectContract find it by that name and act
                        // only while its state reads 3.
                        plugin.getContractManager().addContract(name, provider, client, text, money);
                        player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("CONTRACT_CREATED")));
                    }
                }
                else
                    player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("PLAYER_NOT_WORKING")));
            }
            else
                Utils.sendRegularMessage(player, "COMPANY_DOESNT_EXIST");
        }
        else
            player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("NO_PERMISSIONS")));
    }

    /**
     * Accepts the Contract
     *
     * @param player who accepts
     * @param name   name of the contract
     * @throws SQLException
     * @throws ClassNotFoundException
     */
    public void acceptContract(Player player, String name) throws SQLException, ClassNotFoundException {
        // Contract state is an int: 3 is pending, 1 accepted and 0 rejected, as the branches below
        // and contractDetail read it. Only a pending contract can be settled.
        if (player.hasPermission("cs.contracts")) {
            if(plugin.getContractManager().getConcreteContract(name) != null) {
                if (plugin.getContractManager().getConcreteContract(name).getAccepted() == 3) {
                    // Only the client company's OWNER or DEPUTY may accept. Because && binds
                    // tighter than ||, the caller is refused when they are not on the client's
                    // staff or hold neither rank, and the null test comes first, so getRank is
                    // never called on a missing row.
                    if (plugin.getStaffManager().getConcreteStaffMember(player.getName(), plugin.getContractManager().getConcreteContract(name).getClient()) == null || !(plugin.getStaffManager().getConcreteStaffMember(player.getName(), plugin.getContractManager().getConcreteContract(name).getClient()).getRank() == Rank.OWNER) && !(plugin.getStaffManager().getConcreteStaffMember(player.getName(), plugin.getContractManager().getConcreteContract(name).getClient()).getRank()
                            == Rank.DEPUTY)){
                        player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("NOT_OWNER")));
                    }
                    else {
                        // Both companies are looked up again by the names stored in the contract,
                        // since either may have been deleted after the contract was made.
                        Company provider = plugin.getCompanyManager().getCompanyByName(plugin.getContractManager().getConcreteContract(name).getProvider());
                        Company client = plugin.getCompanyManager().getCompanyByName(plugin.getContractManager().getConcreteContract(name).getClient());
                        if (provider != null && client != null) {
                            double money = plugin.getContractManager().getConcreteContract(name).getMoney();
                            // The client's balance must cover the amount. Example: amount 250,
                            // client balance 300, provider 100: the provider becomes 350, the
                            // client 50, and the contract is marked 1. With a client balance of
                            // 200 the contract stays pending.
                            if (money <= client.getMoney()) {
                                //add money/withdraw
                                plugin.getCompanyManager().setMoney(provider.getName(), provider.getMoney() + money);
                                plugin.getCompanyManager().setMoney(client.getName(), client.getMoney() - money);
                                // Setting the state to 1 after the transfer means a later attempt
                                // on the same contract falls to the already-accepted branch, so it
                                // cannot be paid twice.
                                plugin.getContractManager().setAccepted(name, 1);
                                player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("CONTRACT_ACCEPTED")));
                            }
                            else
                                player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("NOT_ENOUGH_MONEY")));
                        }
                        else
                            player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("COMPANY_DOESNT_EXIST")));
                    }
                }
                else{

                    // For any state other than 3, these two tests report accepted or rejected; any
                    // other value gets no reply.
                    if(plugin.getContractManager().getConcreteContract(name).getAccepted() == 1)
                        player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("CONTRACT_ALREADY_ACCEPTED")));

                    if(plugin.getContractManager().getConcreteContract(name).getAccepted() == 0)
                        player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("CONTRACT_ALREADY_REJECTED")));
                }
            }
            else
                player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("CONTRACT_DOESNT_EXIST")));
        }
        else
            player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("NO_PERMISSIONS")));
    }

    /**
     * Rejects the contract
     *
     * @param player who rejects
     * @param name   name of the contract
     * @throws SQLException
     * @throws ClassNotFoundException
     */
    public void rejectContract(Player player, String name) throws SQLException, ClassNotFoundException {
        // Same gate as acceptContract: the state must be the pending 3, and the caller must be
        // OWNER or DEPUTY of the client company.
        if (player.hasPermission("cs.contracts")) {
            if(plugin.getContractManager().getConcreteContract(name) != null) {
                if (plugin.getContractManager().getConcreteContract(name).getAccepted() == 3) {
                    if (plugin.getStaffManager().getConcreteStaffMember(player.getName(), plugin.getContractManager().getConcreteContract(name).getClient()) == null || !(plugin.getStaffManager().getConcreteStaffMember(player.getName(), plugin.getContractManager().getConcreteContract(name).getClient()).getRank() == Rank.OWNER) && !(plugin.getStaffManager().getConcreteStaffMember(player.getName(), plugin.getContractManager().getConcreteContract(name).getClient()).getRank()
                            == Rank.DEPUTY)){
                        player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("NOT_OWNER")));
                    }
                    else {
                        Company provider = plugin.getCompanyManager().getCompanyByName(plugin.getContractManager().getConcreteContract(name).getProvider());
                        Company client = plugin.getCompanyManager().getCompanyByName(plugin.getContractManager().getConcreteContract(name).getClient());
                        if (provider != null && client != null) {
                            // Rejection moves no money; setting 0 ends the contract, so neither
                            // accept nor reject acts on it again.
                            plugin.getContractManager().setAccepted(name, 0);
                            player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("CONTRACT_REJECTED")));
                        }
                        else
                            player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("COMPANY_DOESNT_EXIST")));
                    }
                }
                else{

                    if(plugin.getContractManager().getConcreteContract(name).getAccepted() == 1)
                        player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("CONTRACT_ALREADY_ACCEPTED")));

                    if(plugin.getContractManager().getConcreteContract(name).getAccepted() == 0)
                        player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("CONTRACT_ALREADY_REJECTED")));
                }
            }
            else
                player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("CONTRACT_DOESNT_EXIST")));
        }
        else
            player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("NO_PERMISSIONS")));
    }

    /**
     * Shows a list of contracts
     *
     * @param player      who calls
     * @param companyName name of the given company
     */
    public void contractList(Player player, String companyName) {
        // Lists the contracts the manager returns for this company, with the company's role in
        // each: Client when the contract's client name matches ignoring case, otherwise Provider.
        if (player.hasPermission("cs.contracts")) {
            if (plugin.getCompanyManager().getCompanyByName(companyName) != null) {
                StringBuilder builder = new StringBuilder("&b&m-----------&r " + "&a" + companyName + "'s contracts" + "&r" + " &b&m-----------\n");
                for (Contract contract : plugin.getContractManager().getContractByCompany(companyName)) {
                    String str = "Provider";
                    if (contract.getClient().equalsIgnoreCase(companyName))
                        str = "Client";
                    builder.append("&bName: " + contract.getName() + " - &aYour state: " + str + "\n");
                }
                player.sendMessage(Utils.colorizer(builder.toString()));
            } else
                player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("COMPANY_DOESNT_EXIST")));
        } else
            player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("NO_PERMISSIONS")));
    }

    /**
     * Shows information about given contract
     *
     * @param player who calls
     * @param name   name of the given contract
     */
    public void contractDetail(Player player, String name) {
        // Any holder of cs.contracts can view any contract by name, whichever company they belong
        // to.
        if (player.hasPermission("cs.contracts")) {
            if(plugin.getContractManager().getConcreteContract(name) != null) {
                Contract contract = plugin.getContractManager().getConcreteContract(name);
                StringBuilder builder = new StringBuilder("&b&m-----------&r " + "&a" + "Contract: " + contract.getName() + "&r" + " &b&m-----------\n");
                String state = "waiting";
                // State text: 0 shows false, 1 shows true, and any other value, including the
                // pending 3, keeps the default "waiting".
                switch(contract.getAccepted()){
                    case 0: state = "false"; break;
                    case 1: state = "true"; break;
                }
                builder.append("&bClient: " + contract.getClient() + " \n");
                builder.append("&bProvider: " + contract.getProvider() + " \n");
                builder.append("&aMoney: " + contract.getMoney() + " \n");
                builder.append("&aAccepted: " + state + " \n");
                builder.append("&cText: " + contract.getText() + " \n");
                player.sendMessage(Utils.colorizer(builder.toString()));
            }
            else
                player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("CONTRACT_DOESNT_EXIST")));
        }
        else
            player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("NO_PERMISSIONS")));
    }

    /**
     * Pays out salaries; a company that cannot pay a salary is dissolved
     *
     * @throws SQLException
     * @throws ClassNotFoundException
     */
    public void salaryUpdater() throws SQLException, ClassNotFoundException {
        // Walks every staff row once, and rows whose company can no longer be found are skipped.
        // The company is looked up again for each row, so when the manager returns current values,
        // a payment to an earlier member of the same company is already taken off the balance used
        // for the next one.
        for(StaffMember staff: plugin.getStaffManager().getStaff()){
            Company company = plugin.getCompanyManager().getCompanyByName(staff.getCompanyName());
            if(company != null){
                // When a salary exceeds the balance, that member receives whatever the company has
                // left and the whole company is dissolved with all its staff. Example: balance
                // 120, salary 150: the member gets 120, then every staff row and the company are
                // removed. A salary equal to the balance is still paid in full, leaving 0.
                if(staff.getSalary() > company.getMoney()){
                    // Payment goes through getOfflinePlayer by name, so members who are not online
                    // are paid as well.
                    OfflinePlayer off = Bukkit.getServer().getOfflinePlayer(staff.getName());
                    econ.depositPlayer(off, company.getMoney());
                    ArrayList<StaffMember> members = plugin.getStaffManager().getStaffByCompany(company);
                    // Dissolution follows the same order as deleteCompany, staff rows first and
                    // then the company, but no capital or balance refund is paid to anyone here.
                    for (StaffMember member : members) {
                        plugin.getStaffManager().removeStaff(member.getName(), company.getName());
                    }
                    plugin.getCompanyManager().removeCompany(company);
                }else{
                    OfflinePlayer off = Bukkit.getServer().getOfflinePlayer(staff.getName());
                    // Example: balance 500 and salary 80: the member receives 80 and the company
                    // balance is set to 420.
                    econ.depositPlayer(off, staff.getSalary());
                    plugin.getCompanyManager().setMoney(company.getName(), company.getMoney() - staff.getSalary());
                }
            }
        }
    }

    /**
     * List of all reviews
     *
     * @param player who calls
     * @param companyName name of the given company
     */
    public void listOfReviews(Player player, String companyName) throws SQLException, ClassNotFoundException {
        // Open to any caller; each line shows the author and the points out of 10, and the closing
        // line points to reviewDetail for the full text.
        if (plugin.getCompanyManager().getCompanyByName(companyName) != null) {
            StringBuilder builder = new StringBuilder("&b&m----------------&r " + "&a" + companyName + "'s requests" + "&r" + " &b&m----------------\n");
            for (Review review : plugin.getReviewsManager().getReviewsByCompany(companyName)) {
                builder.append("&b" + review.getPlayerName() + " - &a " + review.getPoints() + "/10\n");
            }
            builder.append("&b To see whole text, type /cm reviewDetail <playerName> <companyName>\n");
            player.sendMessage(Utils.colorizer(builder.toString()));
        }
        else
            player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("COMPANY_DOESNT_EXIST")));
    }

    /**
     * Detail of the given review
     *
     * @param player who calls
     * @param playerName name of the review author
     * @param companyName name of the review company
     */
    public void reviewDetail(Player player, String playerName, String companyName) {
        // Reviews are keyed by author name and company name, and the company must still exist
        // before the review is looked up.
        if (plugin.getCompanyManager().getCompanyByName(companyName) != null) {
            if (plugin.getReviewsManager().getConcreteReview(playerName, companyName) != null) {
                Review review = plugin.getReviewsManager().getConcreteReview(playerName, companyName);
                StringBuilder builder = new StringBuilder("&b&m-----------&r " + "&a" + "Review by: " + review.getPlayerName() + "&r" + " &b&m-----------\n");
                builder.append("&bAuthor: " + review.getPlayerName() + " \n");
                builder.append("&bCompany: " + review.getCompanyName() + " \n");
                builder.append("&aPoints: " + review.getPoints() + "/10 \n");
                builder.append("&cText: " + review.getText() + " \n");
                player.sendMessage(Utils.colorizer(builder.toString()));
            }
            else
                Utils.sendRegularMessage(player, "REVIEW_DOESNT_EXIST");
        }
        else
            player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("COMPANY_DOESNT_EXIST")));
    }

    /**
     * Reputation of the given company
     *
     * @param player who calls
     * @param companyName name of the given company
     */
    public void reputation(Player player, String companyName) {
        // Averages all review points for the company; the company must exist first.
        if(plugin.getCompanyManager().getCompanyByName(companyName) != null){
            int numberOfReviews = plugin.getReviewsManager().getReviewsByCompany(companyName).size();
            // With zero reviews the average is never computed, so there is no division by zero;
            // NO_REVIEW_YET is sent instead.
            if(numberOfReviews > 0){
                int totalPoints = 0;
                for(Review review : plugin.getReviewsManager().getReviewsByCompany(companyName)){
                    totalPoints = totalPoints + review.getPoints();
                }
                // totalPoints is cast to double before dividing so the average keeps its fraction:
                // reviews of 7, 8 and 10 give 25/3 = 8.333…, where integer division would give 8.
                double average = ((double) totalPoints/numberOfReviews);
                player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("REPUTATION_MSG") + average + "/10 (" + numberOfReviews + " reviews)"));
            }
            else
                Utils.sendRegularMessage(player, "NO_REVIEW_YET");
        }
        else
            player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("NO_PERMISSIONS")));
    }

    /**
     * Creates a review of the given company
     *
     * @param player who calls = reviewer
     * @param companyName name of the given company
     * @param points review points
     * @param text review text
     */
    public void newReview(Player player, String companyName, int points, String text) throws SQLException, ClassNotFoundException {
        // One review per player per company: an existing review under the caller's name blocks a
        // new one until removeReview deletes it. Points and text are passed to the reviews manager
        // as given.
        if (player.hasPermission("cs.review")) {
            if(plugin.getCompanyManager().getCompanyByName(companyName) != null){
                if(plugin.getReviewsManager().getConcreteReview(player.getName(), companyName) == null){
                    plugin.getReviewsManager().addReview(player.getName(), companyName, points, text);
                    Utils.sendRegularMessage(player, "REVIEW_SENT");
                }
                else
                    Utils.sendRegularMessage(player, "REVIEW_ALREADY_SENT");
            }
            else
                player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("COMPANY_DOESNT_EXIST")));
        }
        else
            player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("NO_PERMISSIONS")));
    }

    /**
     * Removes a review of the given company
     *
     * @param player who calls = reviewer
     * @param companyName name of the given company
     */
    public void removeReview(Player player, String companyName) throws SQLException, ClassNotFoundException {
        // A player can remove only their own review, found under their own name; removeReviewAdmin
        // is the way to remove anyone else's.
        if (player.hasPermission("cs.review")) {
            if(plugin.getCompanyManager().getCompanyByName(companyName) != null){
                if(plugin.getReviewsManager().getConcreteReview(player.getName(), companyName) != null){
                    plugin.getReviewsManager().removeReview(player.getName(), companyName);
                    Utils.sendRegularMessage(player, "REVIEW_REMOVED");
                }
                else
                    Utils.sendRegularMessage(player, "REVIEW_DOESNT_EXIST");
            }
            else
                player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("COMPANY_DOESNT_EXIST")));
        }
        else
            player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("NO_PERMISSIONS")));
    }

    /**
     * Removes a review of the given company
     *
     * @param player who calls = admin
     * @param playerName name of the reviewer
     * @param companyName name of the given company
     */
    public void removeReviewAdmin(Player player, String playerName, String companyName) throws SQLException, ClassNotFoundException {
        // Gated by cs.admin alone, with no staff rank involved; the review's author is named
        // explicitly rather than taken from the caller.
        if (player.hasPermission("cs.admin")) {
            if(plugin.getCompanyManager().getCompanyByName(companyName) != null){
                if(plugin.getReviewsManager().getConcreteReview(playerName, companyName) != null){
                    plugin.getReviewsManager().removeReview(playerName, companyName);
                    Utils.sendRegularMessage(player, "REVIEW_REMOVED");
                }
                else
                    Utils.sendRegularMessage(player, "REVIEW_DOESNT_EXIST");
            }
            else
                player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("COMPANY_DOESNT_EXIST")));
        }
        else
            player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("NO_PERMISSIONS")));
    }
}
