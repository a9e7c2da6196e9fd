/*
 * Turns parsed command arguments into calls on the plugin's controller, company manager and
 * inventory menu. Each public method takes the sender and the raw argument array, reads its
 * parameters by position starting at index 1, and forwards them. Index 0 is never read here. Most
 * methods act only for players and ignore other senders silently. Numeric parameters are checked
 * and clamped here before forwarding, and bad numbers lead to help page 1. SQL and class-loading
 * exceptions from the controller are caught in each method and logged at SEVERE, and nothing is
 * returned or sent back from this class on failure.
 */
package cz.belbedor.companiesmanager.controller;

import cz.belbedor.companiesmanager.CompaniesManager;
import cz.belbedor.companiesmanager.NewCommands;
import cz.belbedor.companiesmanager.model.Company;
import cz.belbedor.companiesmanager.utils.Utils;
import cz.belbedor.companiesmanager.view.InventoryMenu;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * This class controls commands. Commands send the sender and arguments here and
 * they are passed on to the plugin's controller, which does the job.
 */
public class CommandController {

    /**
     * Captured once, when a CommandController is constructed. Every method reaches the controller,
     * company manager, messages and description through it, so getInstance must already return the
     * live plugin at that point.
     */
    private CompaniesManager plugin = CompaniesManager.getInstance();

    //<editor-fold defaultstate="collapsed" desc="Company section">
    public void companyList(CommandSender sender) {
        // Console and other non-player senders fall through with no reply. The same guard opens
        // nearly every method below.
        if (sender instanceof Player) {
            Player owner = (Player) sender;
            try {
                // The listing itself is produced inside the controller. This method only supplies
                // the player it is shown to.
                plugin.getController().listOfCompanies(owner);
            } catch (SQLException ex) {
                // Logged under the NewCommands logger name with a null message, so only the
                // exception text and stack trace are recorded. Most catch blocks below repeat this
                // pattern.
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ClassNotFoundException ex) {
                // The controller call declares ClassNotFoundException as well, so it is caught and
                // logged the same way as the SQL failure.
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * The only method here that answers every kind of sender, with one branch for players and one
     * for everything else.
     */
    public void version(CommandSender sender) {
        if (sender instanceof Player) {
            // Players get text passed through Utils.colorizer, with the version read from the
            // plugin description.
            sender.sendMessage(Utils.colorizer("&bYou are using CompaniesManager version: " + plugin.getDescription().getVersion()));
        } else {
            // Other senders get the same text without the colour code and without colorizer.
            sender.sendMessage("You are using CompaniesManager version: " + plugin.getDescription().getVersion());
        }
    }

    /**
     * Needs both a player sender and the cs.admin permission, so the console cannot trigger a
     * reload through this method.
     */
    public void reload(CommandSender sender) {
        if (sender instanceof Player) {
            if (sender.hasPermission("cs.admin")) {
                // The main config is reloaded first. The messages file is then reloaded on the
                // next line as a separate step.
                plugin.reloadConfig();
                // Loads the messages file from disk again and replaces the messages configuration
                // held by the plugin. This runs before the RELOAD message is sent, so the
                // confirmation is read from the new file.
                plugin.setMessages(YamlConfiguration.loadConfiguration(plugin.getMessagesFile()));
                Player player = (Player) sender;
                Utils.sendRegularMessage(player, "RELOAD");
            } else {
                // The denial text is built here as PREFIX followed by NO_PERMISSIONS and
                // colorized, instead of going through sendRegularMessage as salaryAdmin does.
                sender.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString("NO_PERMISSIONS")));
            }
        }
    }

    public void menu(CommandSender sender) {
        if (sender instanceof Player) {
            Player owner = (Player) sender;
            // A new menu object is created on each call, and this class keeps no menu state
            // between calls.
            InventoryMenu menu = new InventoryMenu();
            menu.setUpCompMenu(owner);
        }
    }

    /**
     * args[1] is the company name, so callers must pass at least two entries or reading args[1]
     * throws an index exception. The same holds for every method below that reads args[1].
     */
    public void getOwner(CommandSender sender, final String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            // Looks the name up in the company manager. A null result means no company with that
            // name, handled by the else branch.
            Company company = plugin.getCompanyManager().getCompanyByName(args[1]);
            if (company != null) {
                // The reply mixes the configured PREFIX with hard-coded colour text and the
                // owner's name as returned by getCompanyOwner.
                player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") + "&bThe owner of the company &a'" + company.getName() + "'&b is &a'" + plugin.getCompanyManager().getCompanyOwner(company).getName() + "'"));
            } else {
                // Sent only when the lookup returned null.
                Utils.sendRegularMessage(player, "COMPANY_DOESNT_EXIST");
            }
        }
    }

    public void delete(CommandSender sender, final String[] args) {
        if (sender instanceof Player) {
            Player owner = (Player) sender;
            // The name is passed as typed, together with the sender, so any check on who may
            // delete is left to deleteCompany.
            String companyName = args[1];
            try {
                plugin.getController().deleteCompany(owner, companyName);
            } catch (SQLException ex) {
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    public void info(CommandSender sender, final String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            String companyName = args[1];
            try {
                plugin.getController().getCompanyInfo(player, companyName);
            } catch (SQLException ex) {
                // Unlike its neighbours, these catch blocks log under CommandController's own
                // logger name.
                Logger.getLogger(CommandController.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(CommandController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Reads args[1] as a page number. For example, "2" asks for page 2, while "abc" or "2.5" fail
     * isInteger and give page 1.
     */
    public void help(CommandSender sender, final String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            // A page that is not a number shows page 1.
            plugin.getController().helpMessage(player, Utils.isInteger(args[1]) ? Integer.parseInt(args[1]) : 1);
        }
    }

    /**
     * The sender's own name is used as the salary target. salaryAdmin below lets a permitted
     * player name anyone.
     */
    public void salary(CommandSender sender, final String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            String companyName = args[1];
            // getSalary declares no checked exceptions, so there is no try block here.
            plugin.getController().getSalary(player, player.getName(), companyName);
        }
    }

    /**
     * Expects args[1] as the player name and args[2] as the company name, so at least three
     * entries are needed.
     */
    public void salaryAdmin(CommandSender sender, final String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            // cs.admin is checked here, before anything is forwarded. Without it the player only
            // receives the NO_PERMISSIONS message.
            if (player.hasPermission("cs.admin")) {
                String playerName = args[1];
                String companyName = args[2];
                plugin.getController().getSalary(player, playerName, companyName);
            } else {
                Utils.sendRegularMessage(player, "NO_PERMISSIONS");
            }
        }
    }

    public void leave(CommandSender sender, final String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            // The company to leave comes from args[1]. The leaving player is always the sender.
            String companyName = args[1];
            try {
                plugin.getController().leaveCompany(player, companyName);
            } catch (SQLException ex) {
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
//</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Contracts section">
    public void contractAccept(CommandSender sender, final String[] args) {
        // args[1] is forwarded as the name identifying the contract to accept.
        if (sender instanceof Player) {
            Player player = (Player) sender;
            String name = args[1];
            try {
                plugin.getController().acceptContract(player, name);
            } catch (SQLException ex) {
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Same shape as contractAccept, forwarding args[1] to rejectContract.
     */
    public void contractReject(CommandSender sender, final String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            String name = args[1];
            try {
                plugin.getController().rejectContract(player, name);
            } catch (SQLException ex) {
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    public void contractList(CommandSender sender, final String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            String compName = args[1];
            // contractList and contractDetail below call controller methods with no checked
            // exceptions, so neither needs a try block.
            plugin.getController().contractList(player, compName);
        }
    }

    public void contractDetail(CommandSender sender, final String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            String name = args[1];
            plugin.getController().contractDetail(player, name);
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Referrals section">
    public void reviewList(CommandSender sender, final String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            // The company whose reviews are listed comes from args[1].
            String compName = args[1];
            try {
                plugin.getController().listOfReviews(player, compName);
            } catch (SQLException ex) {
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    public void reviewDetail(CommandSender sender, final String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            // The order matters: args[1] is the player name and args[2] is the company name,
            // forwarded in that order.
            String playerName = args[1];
            String companyName = args[2];
            plugin.getController().reviewDetail(player, playerName, companyName);
        }
    }

    public void reviewRemove(CommandSender sender, final String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            // Only the company is named. The sender is forwarded as the player, so no other
            // reviewer can be chosen here.
            String compName = args[1];
            try {
                plugin.getController().removeReview(player, compName);
            } catch (SQLException ex) {
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    public void reviewRemoveAdmin(CommandSender sender, final String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            // Takes the target player's name from args[1] and the company from args[2], and
            // forwards both with the sender.
            String playerName = args[1];
            String companyName = args[2];
            try {
                plugin.getController().removeReviewAdmin(player, playerName, companyName);
            } catch (SQLException ex) {
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
//</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Reputation section">
    public void reputation(CommandSender sender, final String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            // Only args[1] is read. Any extra arguments are ignored.
            String compName = args[1];
            plugin.getController().reputation(player, compName);
        }
    }
//</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Leader section">
    public void setLoc(CommandSender sender, final String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            // Only the player and company name are forwarded. Whatever location is stored is
            // decided inside setLocation.
            String companyName = args[1];
            try {
                plugin.getController().setLocation(player, companyName);
            } catch (SQLException ex) {
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    public void teleport(CommandSender sender, final String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            String companyName = args[1];
            // teleportToLobby declares no checked exceptions, so failures are not caught in this
            // method.
            plugin.getController().teleportToLobby(player, companyName);
        }
    }

    public void staffList(CommandSender sender, final String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            String companyName = args[1];
            try {
                // Forwards the company from args[1] to listOfStaff.
                plugin.getController().listOfStaff(player, companyName);
            } catch (SQLException ex) {
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    public void requestList(CommandSender sender, final String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            String companyName = args[1];
            try {
                // Forwards the company from args[1] to listOfRequests.
                plugin.getController().listOfRequests(player, companyName);
            } catch (SQLException ex) {
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    public void getMoney(CommandSender sender, final String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            String companyName = args[1];
            try {
                // Forwards to the controller's getBalance, despite this method's name.
                plugin.getController().getBalance(player, companyName);
            } catch (SQLException ex) {
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    public void getValue(CommandSender sender, final String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            String companyName = args[1];
            try {
                // Forwards to the controller's getValue with the company from args[1].
                plugin.getController().getValue(player, companyName);
            } catch (SQLException ex) {
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    public void getCapital(CommandSender sender, final String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            String companyName = args[1];
            try {
                // Forwards to the controller's getCapital with the company from args[1].
                plugin.getController().getCapital(player, companyName);
            } catch (SQLException ex) {
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    public void join(CommandSender sender, final String[] args) {
        if (sender instanceof Player) {
            Player owner = (Player) sender;
            String companyName = args[1];
            // Every word after the company name is joined into one message, each with a leading
            // space. For example, {"join","Acme","please","hire","me"} gives " please hire me",
            // and with no extra words the message stays "".
            String toSend = "";
            for (int i = 2; i < args.length; i++) {
                toSend = toSend + " " + args[i];
            }
            try {
                plugin.getController().joinCompany(owner, companyName, toSend);
            } catch (SQLException ex) {
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    public void create(CommandSender sender, final String[] args) {
        // The number check runs before the sender check. A console sender with a bad number still
        // gets help page 1, while one with a valid number gets no reply. args must hold at least
        // three entries.
        if (Utils.isDouble(args[2])) {
            if (sender instanceof Player) {
                Player owner = (Player) sender;
                String companyName = args[1];
                double capital = Double.parseDouble(args[2]);
                // Any non-positive capital becomes 1. For example, "-50" and "0" both give 1,
                // while "250.5" is forwarded unchanged.
                if (capital <= 0) {
                    capital = 1;
                }
                try {
                    plugin.getController().createCompany(companyName, capital, owner);
                } catch (SQLException ex) {
                    Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        } else {
            // This helpMessage call receives a plain CommandSender, so it also reaches non-player
            // senders.
            plugin.getController().helpMessage(sender, 1);
        }
    }

    public void setHiring(CommandSender sender, final String[] args) {
        if (sender instanceof Player) {
            Player owner = (Player) sender;
            String companyName = args[1];
            // Boolean.parseBoolean returns true only for "true" in any letter case. "yes", "1" or
            // a missing word's replacement would all give false.
            boolean hiring = Boolean.parseBoolean(args[2]);
            try {
                plugin.getController().setHiring(owner, companyName, hiring);
            } catch (SQLException ex) {
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    public void kick(CommandSender sender, final String[] args) {
        if (sender instanceof Player) {
            Player owner = (Player) sender;
            String companyName = args[1];
            // args[2] is the name of the staff member to remove from the company in args[1].
            String toKick = args[2];
            try {
                plugin.getController().kickStaffMember(owner, companyName, toKick);
            } catch (SQLException ex) {
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    public void requestAccept(CommandSender sender, final String[] args) {
        if (sender instanceof Player) {
            Player owner = (Player) sender;
            String companyName = args[1];
            // args[2] names the player whose request to the company in args[1] is accepted.
            String toAccept = args[2];
            try {
                plugin.getController().acceptRequest(owner, companyName, toAccept);
            } catch (SQLException ex) {
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    public void requestDeny(CommandSender sender, final String[] args) {
        if (sender instanceof Player) {
            Player owner = (Player) sender;
            String companyName = args[1];
            // args[2] names the player whose request is rejected.
            String toDeny = args[2];
            try {
                plugin.getController().rejectRequest(owner, companyName, toDeny);
            } catch (SQLException ex) {
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    public void promote(CommandSender sender, final String[] args) {
        if (sender instanceof Player) {
            Player owner = (Player) sender;
            String companyName = args[1];
            // args[2] names the player to promote in the company from args[1].
            String toPromote = args[2];
            try {
                plugin.getController().promotePlayer(owner, companyName, toPromote);
            } catch (SQLException ex) {
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    public void demote(CommandSender sender, final String[] args) {
        if (sender instanceof Player) {
            Player owner = (Player) sender;
            String companyName = args[1];
            // args[2] names the player to demote in the company from args[1].
            String toDemote = args[2];
            try {
                plugin.getController().demotePlayer(owner, companyName, toDemote);
            } catch (SQLException ex) {
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    public void deposit(CommandSender sender, final String[] args) {
        // Same order as create: the number in args[2] is checked before the sender type, so bad
        // input shows help page 1 to any sender.
        if (Utils.isDouble(args[2])) {
            if (sender instanceof Player) {
                Player owner = (Player) sender;
                String companyName = args[1];
                double money = Double.parseDouble(args[2]);
                // Non-positive amounts become 1. For example, "-10" or "0" deposit 1, while
                // "75.25" stays 75.25.
                if (money <= 0) {
                    money = 1;
                }
                try {
                    plugin.getController().depositMoney(owner, companyName, money);
                } catch (SQLException ex) {
                    Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        } else {
            plugin.getController().helpMessage(sender, 1);
        }
    }

    public void withdraw(CommandSender sender, final String[] args) {
        // Same validation as deposit: args[2] must parse as a double, otherwise help page 1 is
        // sent.
        if (Utils.isDouble(args[2])) {
            if (sender instanceof Player) {
                Player owner = (Player) sender;
                String companyName = args[1];
                double money = Double.parseDouble(args[2]);
                // The same clamp applies here, so "0" withdraws 1.
                if (money <= 0) {
                    money = 1;
                }
                try {
                    // Forwards to the controller's withDrawMoney with the clamped amount.
                    plugin.getController().withDrawMoney(owner, companyName, money);
                } catch (SQLException ex) {
                    Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        } else {
            plugin.getController().helpMessage(sender, 1);
        }
    }

    public void salarySet(CommandSender sender, final String[] args) {
        // Needs at least four entries. The salary is read from args[3], after the company in
        // args[1] and the player in args[2].
        if (Utils.isDouble(args[3])) {
            if (sender instanceof Player) {
                Player owner = (Player) sender;
                String companyName = args[1];
                String playerToSalaryChange = args[2];
                double newSalary = Double.parseDouble(args[3]);
                // Only negative values are replaced by 1, so zero passes through. For example,
                // "-5" becomes 1, "0" stays 0, and "12.5" stays 12.5.
                if (newSalary < 0) {
                    newSalary = 1;
                }
                try {
                    // Writes a fixed line to standard output on each forward, separately from the
                    // Logger used for errors.
                    System.out.println("Odeslano SALARY_SET");
                    plugin.getController().setSalary(owner, companyName, playerToSalaryChange, newSalary);
                } catch (SQLException ex) {
                    Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        } else {
            plugin.getController().helpMessage(sender, 1);
        }
    }

    public void reviewCreate(CommandSender sender, final String[] args) {
        if (sender instanceof Player) {
            // The sender check comes first here, so console senders get no help message even when
            // args[2] is not an integer.
            if (Utils.isInteger(args[2])) {
                Player owner = (Player) sender;
                String companyName = args[1];
                int points = Integer.parseInt(args[2]);
                // Points are clamped into the range 0 to 10 by these two checks. For example, "15"
                // becomes 10, "-3" becomes 0, and "7" stays 7.
                if (points > 10) {
                    points = 10;
                }
                if (points < 0) {
                    points = 0;
                }
                String toSend = "";
                // The review text starts at index 3 and is joined with leading spaces. For
                // example, {"x","Acme","8","good","pay"} gives " good pay".
                for (int i = 3; i < args.length; i++) {
                    toSend = toSend + " " + args[i];
                }
                try {
                    plugin.getController().newReview(owner, companyName, points, toSend);
                } catch (SQLException ex) {
                    Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else {
                // Reached only by players whose points argument is not an integer.
                plugin.getController().helpMessage(sender, 1);
            }
        }
    }

    public void contractCreate(CommandSender sender, final String[] args) {
        // Needs at least five entries: the name in args[1], provider in args[2], client in args[3]
        // and amount in args[4].
        if (Utils.isDouble(args[4])) {
            if (sender instanceof Player) {
                Player owner = (Player) sender;
                String name = args[1];
                String provider = args[2];
                String client = args[3];
                // The amount is forwarded as parsed, with no clamp, so zero or negative values
                // reach newContract.
                double money = Double.parseDouble(args[4]);
                String toSend = "";
                // The description is every word from index 5 onward, joined the same way as in
                // join, so it is "" when none are given.
                for (int i = 5; i < args.length; i++) {
                    toSend = toSend + " " + args[i];
                }
                try {
                    plugin.getController().newContract(owner, name, provider, client, money, toSend);
                } catch (SQLException ex) {
                    Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(NewCommands.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        } else {
            // Sent to any sender type whenever args[4] does not parse as a double.
            plugin.getController().helpMessage(sender, 1);
        }
    }
//</editor-fold>
}
