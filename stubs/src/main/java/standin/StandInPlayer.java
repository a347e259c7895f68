// Stand-in of a Minecraft server: a player.
package standin;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/** A player whose client prints what reaches it. */
public final class StandInPlayer implements Player {

    private final StandInServer server;
    private final String name;
    Location location;
    private boolean op;

    StandInPlayer(StandInServer server, String name, Location location) {
        this.server = server;
        this.name = name;
        this.location = location;
    }

    public void receive(String text) { this.server.print(this.name + " <- " + text); }
    public void setOp(boolean op) { this.op = op; }

    @Override
    public boolean hasPermission(String name) { return this.op; }

    @Override
    public String getName() { return this.name; }

    @Override
    public void sendMessage(String message) { this.receive("chat " + message); }

    @Override
    public void chat(String msg) { this.server.chat(this, msg); }

    @Override
    public Location getLocation() { return this.location.clone(); }

    @Override
    public World getWorld() { return this.location.getWorld(); }

    @Override
    public boolean isOnline() { return this.server.getOnlinePlayers().contains(this); }

    @Override
    public void sendBlockChange(Location loc, Material material, byte data) {
        this.receive("block " + material + ":" + data + " at " + loc);
    }

    @Override
    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        // Bukkit also rejects messages over its size limit and from disabled plugins; only the
        // channel is checked here.
        if (!this.server.isOutgoingChannelRegistered(source, channel)) {
            throw new IllegalArgumentException("Attempted to send a plugin message through the unregistered channel `"
                    + channel + "'.");
        }
        StringBuilder text = new StringBuilder();
        for (byte b : message)
            text.append(b >= 32 && b < 127 ? String.valueOf((char) b) : String.format("\\x%02x", b & 0xff));
        this.receive("plugin message " + channel + " " + text);
    }
}
