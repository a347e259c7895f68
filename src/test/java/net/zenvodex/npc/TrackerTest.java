/*
 * Checks the tracker that decides which players see each npc made with /npc, by moving players and
 * counting the spawn, destroy and head-rotation packets they receive. Spawns and destroys follow
 * distance and world, and a player who rejoins is tracked again. Head turning depends on how close
 * the player stands, and a repeated move to the same spot must not send the rotation twice.
 */
package net.zenvodex.npc;

import static org.junit.Assert.assertEquals;

import me.anka.authserver.ServerTest;

import org.bukkit.Location;
import org.junit.Test;

import standin.StandInPlayer;

/**
 * The tracker: NPCs spawn for players who come into range and go for those who leave it, and
 * turn their heads towards players close by.
 */
public class TrackerTest extends ServerTest {

    @Test
    public void rangeWorldsRejoinAndHeadLook() {
        final int id = this.create(this.join("Steve", 0, 0), "Bob", "spawn");
        this.join("Alex", 1, 40);
        // Alex joins 40 blocks away from the npc and still gets it spawned.
        assertEquals(1, this.spawns("Alex", id));
        final StandInPlayer carl = this.join("Carl", 100, 0);
        assertEquals(0, this.spawns("Carl", id));
        this.server.move(carl, this.at(10, 0));
        assertEquals(1, this.spawns("Carl", id));
        this.server.move(carl, this.at(3, 0));
        // The same move twice must send the head rotation only once.
        this.server.move(carl, this.at(3, 0));
        final String turned = "ENTITY_HEAD_ROTATION integers=[" + id + "] bytes=[-64]";
        // -64 is the angle byte for a yaw of -90: -90 * 256 / 360 = -64.
        assertEquals(1, this.count("Carl", turned));
        this.server.move(carl, new Location(this.server.world("nether"), 3, 64, 0));
        // Moving to another world destroys the npc for Carl, even though x and z stay the same.
        assertEquals(1, this.destroys("Carl", id));
        this.server.move(carl, this.at(3, 0));
        assertEquals(2, this.spawns("Carl", id));
        assertEquals(2, this.count("Carl", turned));
        this.clear();
        this.server.move(carl, this.at(10, 0));
        // Back at 10 blocks, the head turns back to angle 0.
        assertEquals(1, this.count("Carl", "ENTITY_HEAD_ROTATION integers=[" + id + "] bytes=[0]"));
        this.server.move(carl, this.at(100, 0));
        assertEquals(1, this.destroys("Carl", id));
        this.server.quit(this.server.getPlayer("Alex"));
        this.join("Alex", 1, 40);
        // After quitting and joining again Alex gets exactly one new spawn, since the record was
        // cleared before.
        assertEquals(1, this.spawns("Alex", id));
    }
}
