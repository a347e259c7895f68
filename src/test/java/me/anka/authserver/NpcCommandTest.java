/*
 * Drives the plugin's NPC feature as players meet it, through the server set up by ServerTest:
 * players join, type /npc commands or click, and the tests then check npc.yml, the plugin's
 * getAllnpc map and the packet lines each client recorded. Counts from the ServerTest helpers
 * cover every recorded line since start or the last clear(). Tests that edit npc.yml by hand
 * therefore save the file and clear the record before /npc reload, so that only the reload's
 * packets are counted. Entity ids are always read back from getAllnpc, never guessed, because
 * PacketEntityUtil hands them out at random above one billion.
 */
package me.anka.authserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Rensario.API.PluginFile;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.zenvodex.npc.api.GamerInteractPacketEntityEvent;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.Test;

import standin.StandInPlayer;

/**
 * The plugin's jobs as a player meets them: start, /npc and its subcommands, clicks and the
 * options of an npc.yml entry.
 */
public class NpcCommandTest extends ServerTest {

    @Test
    public void startMakesTheFileAndRestartSpawnsItsEntriesAgain() {
        assertTrue(new File(this.folder.getRoot(), "AuthServer/config.yml").isFile());
        // onEnable must write npc.yml with an NPC section before any create, since the create
        // helper and the assertions below read that section.
        assertTrue(this.npcFile().getKeys(false).contains("NPC"));
        this.create(this.join("Steve", 0, 0), "Bob", "spawn");
        this.restart();
        this.join("Alex", 1, 1);
        // The plugin field points to a new instance after restart, so the id is read again here
        // rather than kept from create.
        final int id = this.plugin.getAllnpc().get(1).getEntityID();
        assertEquals(1, this.spawns("Alex", id));
        assertEquals(1, this.npcFile().getConfigurationSection("NPC").getKeys(false).size());
        // Stopping while Alex is still online must send him the destroy packet; the @After stop
        // then runs once more on the stopped server.
        this.server.stop();
        assertEquals(1, this.destroys("Alex", id));
    }

    @Test
    public void helpAndRefusal() {
        this.join("Steve", 0, 0).setOp(true);
        // The bare command prints the help, which must name each of the three subcommands exactly
        // once.
        this.server.getPlayer("Steve").chat("/npc");
        assertEquals(1, this.count("Steve", "/npc create"));
        assertEquals(1, this.count("Steve", "/npc delete"));
        assertEquals(1, this.count("Steve", "/npc movehere"));
        // Alex was never made op, so this must be refused with a message and leave no spawn packet
        // and no file entry behind.
        this.join("Alex", 0, 0).chat("/npc create Bob spawn");
        assertEquals(1, this.count("Alex", "Недостаточно прав"));
        assertEquals(0, this.count("Alex", "SPAWN"));
        assertTrue(this.npcFile().getConfigurationSection("NPC").getKeys(false).isEmpty());
    }

    @Test
    public void createSavesAndSpawnsForEveryoneWithItsHologram() {
        this.join("Alex", 5, 5);
        // The exact position, yaw 90 and pitch 10, let the saved fields be checked number by
        // number.
        final StandInPlayer steve = this.server.join("Steve", new org.bukkit.Location(this.server.world("world"), 1.5, 64, 2.5, 90, 10));
        final int id = this.create(steve, "&aBob", "spawn");
        final ConfigurationSection entry = this.npcFile().getConfigurationSection("NPC.1");
        assertEquals("&aBob", entry.getString("name"));
        assertEquals("/spawn", entry.getString("command"));
        assertEquals(1.5, entry.getDouble("positionx"), 0);
        assertEquals(2.5, entry.getDouble("positionz"), 0);
        assertEquals(90, entry.getDouble("yaw"), 0);
        assertEquals("world", entry.getString("world"));
        // Create always writes the full set of 16 option keys, not only the ones given in the
        // command.
        assertEquals(16, entry.getKeys(false).size());
        for (final String player : new String[] {"Steve", "Alex"}) {
            // Alex joined before the create, so the spawn must go to everyone online, at the
            // creator's x, y and z.
            assertEquals(1, this.count(player, "NAMED_ENTITY_SPAWN", "integers=[" + id, "doubles=[1.5, 64.0, 2.5]"));
            // The file keeps the raw "&aBob", but the hologram shows the colour code translated to
            // "§aBob".
            assertEquals(1, this.count(player, "hologram", "line §aBob"));
        }
        // The hologram stands 2.15 above the npc's feet: 64 + 2.15 = 66.15.
        assertEquals(66.15, HologramsAPI.getHolograms(this.plugin).iterator().next().getLocation().getY(), 1e-9);
        // The reply names the new entry's number, 1 here and 2 for the next create.
        assertEquals(1, this.count("Steve", "номером §c§l1"));
        this.create(steve, "Carl", "warp");
        assertEquals(1, this.count("Steve", "номером §c§l2"));
        // Without a command argument nothing is saved, so entry 3 never appears.
        steve.chat("/npc create Dan");
        assertNull(this.npcFile().getConfigurationSection("NPC.3"));
    }

    @Test
    public void aCreateAfterADeleteTakesAFreeIdAndEveryIdLoads() {
        final StandInPlayer steve = this.join("Steve", 0, 0);
        this.create(steve, "Bob", "spawn");
        this.create(steve, "Carl", "warp");
        // Deleting 1 leaves only entry 2 in the file.
        steve.chat("/npc delete 1");
        // Chat is used directly here because the create helper guesses the new number as entry
        // count + 1, which is 2 after the delete and would point at Carl.
        steve.chat("/npc create Dan home");
        assertEquals("Carl", this.npcFile().getString("NPC.2.name"));
        // The new entry takes 3 and does not reuse the freed 1.
        assertEquals("Dan", this.npcFile().getString("NPC.3.name"));
        steve.chat("/npc reload");
        // Reload and restart must load the keys as they stand in the file (2 and 3), not assume
        // numbers from 1 up to the count.
        assertEquals(Set.of(2, 3), this.plugin.getAllnpc().keySet());
        this.restart();
        assertEquals(Set.of(2, 3), this.plugin.getAllnpc().keySet());
    }

    @Test
    public void leftAndRightClickRunTheCommandOnce() {
        final List<GamerInteractPacketEntityEvent.Action> actions = new ArrayList<>();
        // The listener records each interact event's action in order, so the final check covers
        // both their count and their order.
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onInteract(final GamerInteractPacketEntityEvent event) {
                actions.add(event.getAction());
            }
        }, this.plugin);
        final int id = this.create(this.join("Steve", 0, 0), "Bob", "spawn");
        final StandInPlayer alex = this.join("Alex", 1, 1);
        // A click with true gives a LEFT action and one with false a RIGHT, as the last assertion
        // shows.
        this.server.click(alex, id, true);
        // The command is checked only after a tick has passed.
        this.server.tick(1);
        assertEquals(1, this.server.record().stream().filter(l -> l.equals("[server] Alex issued server command: /spawn")).count());
        this.server.click(alex, id, false);
        this.server.tick(1);
        // The count is cumulative: the second click raises it from 1 to 2, so each click runs the
        // command once.
        assertEquals(2, this.server.record().stream().filter(l -> l.equals("[server] Alex issued server command: /spawn")).count());
        assertEquals(List.of(GamerInteractPacketEntityEvent.Action.LEFT, GamerInteractPacketEntityEvent.Action.RIGHT), actions);
    }

    @Test
    public void deleteRemovesEntryNpcAndHologram() {
        final StandInPlayer steve = this.join("Steve", 0, 0);
        final int id = this.create(steve, "Bob", "spawn");
        this.join("Alex", 1, 1);
        steve.chat("/npc delete 1");
        assertNull(this.npcFile().getConfigurationSection("NPC.1"));
        // Both players who saw the npc must get its destroy, not only the one who typed the
        // command.
        assertEquals(1, this.destroys("Steve", id));
        assertEquals(1, this.destroys("Alex", id));
        assertTrue(HologramsAPI.getHolograms(this.plugin).isEmpty());
        // Alex's client sees the hologram go as well, not only the plugin's list.
        assertEquals(1, this.count("Alex", "hologram", "deleted"));
    }

    @Test
    public void moveHereSavesRespawnsAndMovesTheHologram() {
        final StandInPlayer steve = this.join("Steve", 0, 0);
        final int id = this.create(steve, "Bob", "spawn");
        this.server.move(steve, this.at(10, 20));
        steve.chat("/npc movehere 1");
        assertEquals(10, this.npcFile().getDouble("NPC.1.positionx"), 0);
        assertEquals(20, this.npcFile().getDouble("NPC.1.positionz"), 0);
        // The npc at its old place is destroyed rather than teleported.
        assertEquals(1, this.destroys("Steve", id));
        // The id is read again because the spawn at the new place is checked under the id that
        // getAllnpc holds after the move.
        final int moved = this.plugin.getAllnpc().get(1).getEntityID();
        assertEquals(1, this.count("Steve", "NAMED_ENTITY_SPAWN", "integers=[" + moved, "doubles=[10.0, 64.0, 20.0]"));
        final List<Hologram> holograms = new ArrayList<>(HologramsAPI.getHolograms(this.plugin));
        assertEquals(1, holograms.size());
        // One hologram remains, and it has moved to the new x.
        assertEquals(10, holograms.get(0).getLocation().getX(), 0);
    }

    @Test
    public void reloadSpawnsTheHandEditedEntry() {
        final StandInPlayer steve = this.join("Steve", 0, 0);
        final int id = this.create(steve, "Bob", "spawn");
        final PluginFile file = this.npcFile();
        file.set("NPC.1.name", "Carl");
        file.set("NPC.1.positionx", 7.0);
        file.save();
        // Cleared after the save, so the counts below see only what the reload sends.
        this.clear();
        // Run from the console, so reload needs no op player.
        this.server.command(this.server.console(), "npc reload");
        assertEquals(1, this.destroys("Steve", id));
        assertEquals(1, this.plugin.getAllnpc().size());
        assertEquals(1, this.count("Steve", "NAMED_ENTITY_SPAWN", "doubles=[7.0, 64.0, 0.0]"));
        assertEquals(1, this.count("Steve", "hologram", "line Carl"));
        // Only one hologram remains, so reload removed the old one before making the renamed one.
        assertEquals(1, HologramsAPI.getHolograms(this.plugin).size());
    }

    @Test
    public void optionsOfAnEntry() {
        final StandInPlayer steve = this.join("ExamplePlayer", 0, 0);
        this.create(steve, "Bob", "spawn");
        final PluginFile file = this.npcFile();
        file.set("NPC.1.skintexturedata", "texture");
        file.set("NPC.1.skintexturesignature", "signature");
        file.set("NPC.1.setglowing", true);
        file.set("NPC.1.setglowingcolor", "RED");
        file.set("NPC.1.setparrot", true);
        file.set("NPC.1.setanimation", true);
        file.set("NPC.1.setanimationtype", "TAKE_DAMAGE");
        file.set("NPC.1.server", true);
        file.set("NPC.1.servername", "lobby");
        // These keys are among the 16 that create writes; the test only changes their values.
        file.save();
        this.clear();
        steve.chat("/npc reload");
        final int id = this.plugin.getAllnpc().get(1).getEntityID();
        // The skin from the entry reaches the client inside the PLAYER_INFO ADD_PLAYER packet.
        assertEquals(1, this.count("ExamplePlayer", "PLAYER_INFO", "ADD_PLAYER", "value=texture signature=signature"));
        // The glow colour RED shows up as its chat code §c in the team packet.
        assertEquals(1, this.count("ExamplePlayer", "SCOREBOARD_TEAM", "§c", "never", "integers=[-1, 2"));
        for (final String team : this.seen("ExamplePlayer", "SCOREBOARD_TEAM")) {
            // The team name is taken as the first entry of "strings=[" up to the first comma, and
            // every team packet must keep it within 16 characters.
            assertTrue(team, team.substring(team.indexOf("strings=[") + 9, team.indexOf(", ")).length() <= 16);
        }
        // 64 in entry 0 is the glowing bit of the base flags byte, the same value that
        // EntityApiTest gets from setGlowing.
        assertEquals(1, this.count("ExamplePlayer", "ENTITY_METADATA", "integers=[" + id, "[[0=64]]"));
        assertEquals(1, this.count("ExamplePlayer", "ENTITY_METADATA", "15={id=minecraft:parrot, Variant=2}"));
        // Turning the server option on must lead to one BungeeCord Connect plugin message naming
        // lobby after the reload.
        assertEquals(1, this.count("ExamplePlayer", "plugin message BungeeCord", "Connect", "lobby"));
        this.server.tick(20);
        // The animation runs on a timer: after 20 ticks exactly one packet with code 1 has
        // arrived.
        assertEquals(1, this.count("ExamplePlayer", "ANIMATION", "integers=[" + id + ", 1]"));
    }
}
