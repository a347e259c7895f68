package me.anka.authserver;

import Rensario.API.PluginFile;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.bukkit.Location;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.StandInPlayer;
import standin.StandInServer;

/**
 * Shared set-up: the stand-in server with the plugin loaded from target/classes as a server loads
 * it (plugin.yml, onLoad, onEnable), players joined through it, and what their clients recorded.
 */
public abstract class ServerTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    protected StandInServer server;
    protected AuthServerPlugin plugin;

    @Before
    public void start() {
        this.server = new StandInServer(this.folder.getRoot(), new PrintStream(OutputStream.nullOutputStream()));
        this.plugin = (AuthServerPlugin) this.server.load(new File("target/classes"));
    }

    @After
    public void stop() {
        this.server.stop();
    }

    protected void restart() {
        this.server.stop();
        this.start();
    }

    protected Location at(final double x, final double z) {
        return new Location(this.server.world("world"), x, 64, z);
    }

    protected StandInPlayer join(final String name, final double x, final double z) {
        return this.server.join(name, this.at(x, z));
    }

    /**
     * An op who creates the NPC where he stands and returns its entity id.
     */
    protected int create(final StandInPlayer player, final String name, final String command) {
        player.setOp(true);
        final int id = this.npcFile().getConfigurationSection("NPC").getKeys(false).size() + 1;
        player.chat("/npc create " + name + " " + command);
        return this.plugin.getAllnpc().get(id).getEntityID();
    }

    protected PluginFile npcFile() {
        return new PluginFile(this.plugin, "npc.yml");
    }

    /**
     * The lines that reached this player's client, since the record was last cleared, holding
     * every part.
     */
    protected List<String> seen(final String player, final String... parts) {
        return this.server.record().stream()
                .filter(line -> line.startsWith(player + " <- ") && Stream.of(parts).allMatch(line::contains))
                .collect(Collectors.toList());
    }

    protected int count(final String player, final String... parts) {
        return this.seen(player, parts).size();
    }

    /**
     * Spawn packets (of a human or a mob) of this entity that reached the player.
     */
    protected int spawns(final String player, final int id) {
        return this.count(player, "SPAWN", "integers=[" + id);
    }

    protected int destroys(final String player, final int id) {
        return this.count(player, "ENTITY_DESTROY", "[[" + id + "]]");
    }

    protected void clear() {
        this.server.record().clear();
    }
}
