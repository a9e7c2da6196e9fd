package cz.belbedor.companiesmanager;

import cz.belbedor.companiesmanager.controller.CommandController;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Routes every "/cm" subcommand by argument count first and name second, so the same name can do
 * different things at different lengths.
 */
public class NewCommands implements CommandExecutor {

    /**
     * Read once, when this executor is constructed.
     */
    private CompaniesManager plugin = CompaniesManager.getInstance();
    private CommandController controller = new CommandController();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String string, String[] args) {
        if (cmd.getName().equalsIgnoreCase("cm")) {
            if (args.length == 1) {
                if (args[0].equalsIgnoreCase("companies")) {
                    controller.companyList(sender);
                } else if (args[0].equalsIgnoreCase("version")) {
                    controller.version(sender);
                } else if (args[0].equalsIgnoreCase("reload")) {
                    controller.reload(sender);
                } else if (args[0].equalsIgnoreCase("menu")) {
                    controller.menu(sender);
                } else {
                    plugin.getController().helpMessage(sender, 1);
                }
            } else if (args.length == 2) {
                if (args[0].equalsIgnoreCase("remove")) {
                    controller.delete(sender, args);
                } else if (args[0].equalsIgnoreCase("help")) {
                    controller.help(sender, args);
                } else if (args[0].equalsIgnoreCase("salary")) {
                    // "salary" with one argument goes here, while "salary" with two goes to
                    // salaryAdmin; "reviewRemove" splits the same way.
                    controller.salary(sender, args);
                } else if (args[0].equalsIgnoreCase("owner")) {
                    controller.getOwner(sender, args);
                } else if (args[0].equalsIgnoreCase("info")) {
                    controller.info(sender, args);
                } else if (args[0].equalsIgnoreCase("leave")) {
                    controller.leave(sender, args);
                } else if (args[0].equalsIgnoreCase("contractAcc")) {
                    controller.contractAccept(sender, args);
                } else if (args[0].equalsIgnoreCase("contractRej")) {
                    controller.contractReject(sender, args);
                } else if (args[0].equalsIgnoreCase("contracts")) {
                    controller.contractList(sender, args);
                } else if (args[0].equalsIgnoreCase("reviews")) {
                    controller.reviewList(sender, args);
                } else if (args[0].equalsIgnoreCase("reviewRemove")) {
                    controller.reviewRemove(sender, args);
                } else if (args[0].equalsIgnoreCase("reputation")) {
                    controller.reputation(sender, args);
                } else if (args[0].equalsIgnoreCase("contractDetail")) {
                    controller.contractDetail(sender, args);
                } else if (args[0].equalsIgnoreCase("setLobby")) {
                    controller.setLoc(sender, args);
                } else if (args[0].equalsIgnoreCase("tp")) {
                    controller.teleport(sender, args);
                } else if (args[0].equalsIgnoreCase("staff")) {
                    controller.staffList(sender, args);
                } else if (args[0].equalsIgnoreCase("requests")) {
                    controller.requestList(sender,args);
                } else if (args[0].equalsIgnoreCase("balance")) {
                    controller.getMoney(sender, args);
                } else if (args[0].equalsIgnoreCase("value")) {
                    controller.getValue(sender, args);
                } else if (args[0].equalsIgnoreCase("capital")) {
                    controller.getCapital(sender, args);
                } else {
                    plugin.getController().helpMessage(sender, 1);
                }
            } else if (args.length >= 3) {
                // "join" is checked before the exact-length branches, so it accepts any count from
                // three up.
                if (args[0].equalsIgnoreCase("join")) {
                    controller.join(sender, args);
                } else if (args.length == 3) {
                    if (args[0].equalsIgnoreCase("create")) {
                        controller.create(sender, args);
                    } else if (args[0].equalsIgnoreCase("salary")) {
                        controller.salaryAdmin(sender, args);
                    } else if (args[0].equalsIgnoreCase("reviewDetail")) {
                        controller.reviewDetail(sender, args);
                    } else if (args[0].equalsIgnoreCase("reviewRemove")) {
                        controller.reviewRemoveAdmin(sender, args);
                    } else if (args[0].equalsIgnoreCase("hiring")) {
                        controller.setHiring(sender, args);
                    } else if (args[0].equalsIgnoreCase("kick")) {
                        controller.kick(sender, args);
                    } else if (args[0].equalsIgnoreCase("requestAccept")) {
                        controller.requestAccept(sender, args);
                    } else if (args[0].equalsIgnoreCase("requestDeny")) {
                        controller.requestDeny(sender, args);
                    } else if (args[0].equalsIgnoreCase("promote")) {
                        controller.promote(sender, args);
                    } else if (args[0].equalsIgnoreCase("demote")) {
                        controller.demote(sender, args);
                    } else if (args[0].equalsIgnoreCase("deposit")) {
                        controller.deposit(sender, args);
                    } else if (args[0].equalsIgnoreCase("withdraw")) {
                        controller.withdraw(sender, args);
                    } else {
                        plugin.getController().helpMessage(sender, 1);
                    }
                } else if(args.length==4){
                    // At exactly four arguments, "review" must match here only so the help message
                    // is skipped; the block below then handles it.
                    if(args[0].equalsIgnoreCase("setSalary")){
                    controller.salarySet(sender, args);
                    } else if (args[0].equalsIgnoreCase("review")){
                        //only for subsequent if
                    } else {
                        plugin.getController().helpMessage(sender, 1);
                    }
                }
                // This is not an else of the branches above, so it also runs after "join",
                // "setSalary" and the three-argument commands. For those, it only matters when six
                // or more arguments are given.
                if(args.length>=4){
                    // "review" takes four or more arguments, so the free text after the fixed ones
                    // can span several words.
                    if (args[0].equalsIgnoreCase("review")) {
                        controller.reviewCreate(sender, args);
                    } else if(args.length>=6){
                    if (args[0].equalsIgnoreCase("contract")) {
                        controller.contractCreate(sender, args);
                    } else {
                        plugin.getController().helpMessage(sender, 1);
                    }
                }
            }
                
            } else {
                // No arguments at all lands here.
                plugin.getController().helpMessage(sender, 1);
            }
            // Returning true for every "cm" call keeps Bukkit from also printing the plugin.yml
            // usage text.
            return true;
        }
        // Returning false for any other command lets Bukkit show that command's usage.
        return false;
    }
}
