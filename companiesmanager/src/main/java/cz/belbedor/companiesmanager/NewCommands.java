/*
 * Maps each /cm input to one CommandController method, choosing it by the argument count and then
 * by the first word, and passes the sender and the whole args array, first word included, to that
 * method. The executor holds only the plugin instance and one controller, both taken when it is
 * built, so no state is kept between commands. Once the command name is cm, every path returns
 * true, so Bukkit's usage text appears only for other command names. Most unmatched input gets
 * help page 1 through the plugin's MainController instead.
 */
package cz.belbedor.companiesmanager;

import cz.belbedor.companiesmanager.controller.CommandController;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Dispatches /cm subcommands by argument count first and name second. Because of this, one name
 * can mean different actions at different counts: salary and reviewRemove run the player variant
 * with 2 arguments and the admin variant with 3. Names are matched case-insensitively.
 */
public class NewCommands implements CommandExecutor
{

    /**
     * Used only to reach its MainController, which sends the help page on each fallback path.
     */
    private CompaniesManager plugin;
    /**
     * One controller serves every subcommand and lives as long as this executor.
     */
    private CommandController controller;

    public NewCommands()
    {
        // Relies on CompaniesManager.getInstance() already being set. The plugin creates this
        // executor only after assigning the instance in onEnable.
        this.plugin = CompaniesManager.getInstance();
        // Subcommands go to this CommandController. The help text comes from the plugin's
        // MainController via plugin.getController().
        this.controller = new CommandController();
    }

    /**
     * args holds only the words after the command name and is split on spaces, so args[0] is the
     * subcommand and args.length counts it too: /cm create Acme 60000 arrives with length 3, and a
     * bare /cm arrives with length 0.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        // Any other command name returns false below, which makes Bukkit print the usage from
        // plugin.yml.
        if (cmd.getName().equalsIgnoreCase("cm"))
        {
            // Subcommands with no parameters, such as /cm companies or /cm reload. These four
            // handlers get only the sender because nothing follows the subcommand.
            if (args.length == 1)
            {

                if (args[0].equalsIgnoreCase("companies"))
                {
                    controller.companyList(sender);
                    return true;
                }

                if (args[0].equalsIgnoreCase("version"))
                {
                    controller.version(sender);
                    return true;
                }

                // Nothing here checks who may reload; any permission check is left to the handler.
                if (args[0].equalsIgnoreCase("reload"))
                {
                    controller.reload(sender);
                    return true;
                }

                if (args[0].equalsIgnoreCase("menu"))
                {
                    controller.menu(sender);
                    return true;
                }

                // An unknown single-word subcommand shows help page 1. It returns true so that
                // Bukkit does not also print the usage.
                plugin.getController().helpMessage(sender, 1);
                return true;
            }
            if (args.length == 2)
            {
                // Several subcommand words differ from their handler names: remove, owner,
                // balance, value, capital, setLobby and tp call delete, getOwner, getMoney,
                // getValue, getCapital, setLoc and teleport.
                if (args[0].equalsIgnoreCase("remove"))
                {
                    controller.delete(sender, args);
                    return true;
                }

                if (args[0].equalsIgnoreCase("help"))
                {
                    controller.help(sender, args);
                    return true;
                }

                if (args[0].equalsIgnoreCase("salary"))
                {
                    controller.salary(sender, args);
                    return true;
                }
                if (args[0].equalsIgnoreCase("owner"))
                {
                    controller.getOwner(sender, args);
                    return true;
                }
                if (args[0].equalsIgnoreCase("info"))
                {
                    controller.info(sender, args);
                    return true;
                }
                if (args[0].equalsIgnoreCase("leave"))
                {
                    controller.leave(sender, args);
                    return true;
                }
                if (args[0].equalsIgnoreCase("contractAcc"))
                {
                    controller.contractAccept(sender, args);
                    return true;
                }
                if (args[0].equalsIgnoreCase("contractRej"))
                {
                    controller.contractReject(sender, args);
                    return true;
                }
                if (args[0].equalsIgnoreCase("contracts"))
                {
                    controller.contractList(sender, args);
                    return true;
                }
                if (args[0].equalsIgnoreCase("reviews"))
                {
                    controller.reviewList(sender, args);
                    return true;
                }
                if (args[0].equalsIgnoreCase("reviewRemove"))
                {
                    controller.reviewRemove(sender, args);
                    return true;
                }
                if (args[0].equalsIgnoreCase("reputation"))
                {
                    controller.reputation(sender, args);
                    return true;
                }
                if (args[0].equalsIgnoreCase("contractDetail"))
                {
                    controller.contractDetail(sender, args);
                    return true;
                }
                // setLobby takes only the company name; no coordinates are given on the command
                // line.
                if (args[0].equalsIgnoreCase("setLobby"))
                {
                    controller.setLoc(sender, args);
                    return true;
                }
                if (args[0].equalsIgnoreCase("tp"))
                {
                    controller.teleport(sender, args);
                    return true;
                }
                if (args[0].equalsIgnoreCase("staff"))
                {
                    controller.staffList(sender, args);
                    return true;
                }
                if (args[0].equalsIgnoreCase("requests"))
                {
                    controller.requestList(sender, args);
                    return true;
                }
                if (args[0].equalsIgnoreCase("balance"))
                {
                    controller.getMoney(sender, args);
                    return true;
                }
                if (args[0].equalsIgnoreCase("value"))
                {
                    controller.getValue(sender, args);
                    return true;
                }
                if (args[0].equalsIgnoreCase("capital"))
                {
                    controller.getCapital(sender, args);
                    return true;
                }

                // An unknown two-word subcommand, such as /cm foo Acme, also shows help page 1 and
                // returns true.
                plugin.getController().helpMessage(sender, 1);
                return true;
            }

            // join takes any count from 3 up and is tested before the exact-count branches, so a
            // 3- or 4-argument join never reaches them.
            if (args.length >= 3)
            {

                // 3 and more
                if (args[0].equalsIgnoreCase("join"))
                {
                    // The full array reaches join at any length from 3 up, so every extra word
                    // arrives unchanged: /cm join Acme a b c comes in with length 5.
                    controller.join(sender, args);
                    return true;
                } else
                {
                    // only 3
                    if (args.length == 3)
                    {
                        // For example /cm create Acme 60000 arrives as [create, Acme, 60000]. A
                        // capital that is not a number is left for the handler to reject.
                        if (args[0].equalsIgnoreCase("create"))
                        {
                            controller.create(sender, args);
                            return true;
                        }

                        if (args[0].equalsIgnoreCase("salary")) // admin
                        {
                            controller.salaryAdmin(sender, args);
                            return true;
                        }

                        if (args[0].equalsIgnoreCase("reviewDetail"))
                        {
                            controller.reviewDetail(sender, args);
                            return true;
                        }
                        if (args[0].equalsIgnoreCase("reviewRemove"))
                        {
                            controller.reviewRemoveAdmin(sender, args);
                            return true;
                        }

                        // Takes a company and a value, as in /cm hiring Acme true.
                        if (args[0].equalsIgnoreCase("hiring"))
                        {
                            controller.setHiring(sender, args);
                            return true;
                        }
                        if (args[0].equalsIgnoreCase("kick"))
                        {
                            controller.kick(sender, args);
                            return true;
                        }
                        if (args[0].equalsIgnoreCase("requestAccept"))
                        {
                            controller.requestAccept(sender, args);
                            return true;
                        }
                        if (args[0].equalsIgnoreCase("requestDeny"))
                        {
                            controller.requestDeny(sender, args);
                            return true;
                        }
                        if (args[0].equalsIgnoreCase("promote"))
                        {
                            controller.promote(sender, args);
                            return true;
                        }

                        if (args[0].equalsIgnoreCase("demote"))
                        {
                            controller.demote(sender, args);
                            return true;
                        }

                        // deposit and withdraw take a company name and an amount, as in /cm
                        // deposit Acme 1000.
                        if (args[0].equalsIgnoreCase("deposit"))
                        {
                            controller.deposit(sender, args);
                            return true;
                        }

                        if (args[0].equalsIgnoreCase("withdraw"))
                        {
                            controller.withdraw(sender, args);
                            return true;
                        }

                        // Any other 3-argument subcommand gets help page 1. This includes a
                        // 2-argument subcommand given an extra word, such as /cm info Acme x.
                        plugin.getController().helpMessage(sender, 1);
                        return true;
                    }

                    // With exactly 4 arguments, only setSalary and review are accepted; anything
                    // else gets help.
                    if (args.length == 4)
                    {
                        // Matches the form /cm setSalary <companyName> <player> <salary> that the
                        // SALARY_HELP text shows.
                        if (args[0].equalsIgnoreCase("setSalary"))
                        {
                            controller.salarySet(sender, args);
                            return true;
                        }
                        if (!args[0].equalsIgnoreCase("review"))
                        {
                            plugin.getController().helpMessage(sender, 1);
                            return true;
                        }

                        // A 4-argument review is handled here, so the review check further down
                        // only sees 5 or more arguments.
                        controller.reviewCreate(sender, args);
                        return true;
                    }
                }
                // Reached only with 5 or more arguments, because join and the 3- and
                // 4-argument branches always return.
                if (args.length >= 4)
                {

                    // This review call goes to the same reviewCreate as the 4-argument form, so
                    // reviewCreate receives arrays of length 4 and up.
                    if (args[0].equalsIgnoreCase("review"))
                    {
                        controller.reviewCreate(sender, args);
                        return true;
                    }

                    // contract needs at least 6 arguments. Any other command with 6 or more
                    // arguments gets help.
                    if (args.length >= 6)
                    {
                        // contract is the only subcommand that needs 6 or more words. With exactly
                        // 5 words it falls through to the silent return below.
                        if (args[0].equalsIgnoreCase("contract"))
                        {

                            controller.contractCreate(sender, args);

                            return true;
                        }
                        plugin.getController().helpMessage(sender, 1);
                        return true;
                    }
                }
                // A 5-argument command that is not review ends here with no message sent.
                return true;
            }

            // Reached only with zero arguments.
            plugin.getController().helpMessage(sender, 1);
            return true;

        }

        return false;
    }

}
