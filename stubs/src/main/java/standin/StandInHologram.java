// Stand-in of a Minecraft server: a HolographicDisplays hologram.
package standin;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.line.TextLine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

/** A hologram; its changes reach the players in its world. */
public final class StandInHologram implements Hologram {

    private static final AtomicInteger NEXT_NUMBER = new AtomicInteger(1);

    private final int number = NEXT_NUMBER.getAndIncrement();
    private final Plugin plugin;
    private final Location location;
    private final List<String> lines = new CopyOnWriteArrayList<>();

    public StandInHologram(Plugin plugin, Location location) {
        this.plugin = plugin;
        this.location = location.clone();
        StandInServer.get().getHolograms().computeIfAbsent(plugin, p -> new CopyOnWriteArrayList<>()).add(this);
        show("at " + this.location);
    }

    @Override
    public Location getLocation() { return this.location.clone(); }

    @Override
    public TextLine appendTextLine(String text) {
        this.lines.add(text);
        show("line " + text);
        return new TextLine() {
        };
    }

    @Override
    public void delete() {
        StandInServer.get().getHolograms().get(this.plugin).remove(this);
        show("deleted");
    }

    /**
     * Every player in the hologram's world gets each change as a printed line, whatever the
     * distance, whereas HolographicDisplays shows lines as entities that clients track by range.
     */
    private void show(String change) {
        for (StandInPlayer player : StandInServer.get().getOnlinePlayers())
            if (player.getWorld() == this.location.getWorld())
                player.receive("hologram " + this.number + " " + change);
    }

    @Override
    public String toString() { return "hologram " + this.number + " at " + this.location + " lines " + this.lines; }
}
