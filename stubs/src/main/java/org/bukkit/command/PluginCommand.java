/* Stand-in for the Bukkit API (not served by any registry here): only the members the plug-in calls. */
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

/** A command that plugin.yml declares, run by the executor its plug-in sets. */
public class PluginCommand extends Command {

    private final Plugin owner;
    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String name, String usage, Plugin owner) {
        super(name);
        this.usage = usage;
        this.owner = owner;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Runs the command as Bukkit does: refused while the plug-in is disabled, usage on false. */
    public boolean execute(CommandSender sender, String label, String[] args) {
        if (!owner.isEnabled() || executor == null) {
            throw new IllegalStateException("Cannot execute command '" + label + "': plugin is disabled");
        }
        boolean done = executor.onCommand(sender, this, label, args);
        if (!done && usage != null) {
            sender.sendMessage(usage.replace("<command>", label));
        }
        return done;
    }
}
