/* Part of the stand-in for the Minecraft server that loads the plug-in; no real server is rebuilt here. */
package stubs;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;

/** Someone who types commands: the console, or a player. Keeps and prints what it is told. */
public class StandInSender implements CommandSender {

    protected final StandInServer server;
    private final String name;
    private final List<String> messages = new ArrayList<>();
    private boolean op;

    public StandInSender(StandInServer server, String name, boolean op) {
        this.server = server;
        this.name = name;
        this.op = op;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        server.print(name + ": " + message);
    }

    @Override
    public boolean hasPermission(String node) {
        return server.hasPermission(node, op);
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /** Every message received so far, oldest first. */
    public List<String> getMessages() {
        return messages;
    }
}
