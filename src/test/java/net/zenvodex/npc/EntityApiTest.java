/*
 * Uses the NPC library the way another plugin would, through AuthServerPlugin's EntityAPIImpl: it
 * creates entities of each PacketEntityType, shows them to Alex and checks the packets that reach
 * his client. Most tests depend on showTo having run first, because setters, moves and equipment
 * only send packets to players the entity is visible to. The setter helper builds in the rule that
 * metadata packets carry only the entries that changed and are skipped when a value does not
 * change. Flag tests follow one byte through several setters so that each step's combined value
 * can be traced.
 */
package net.zenvodex.npc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.comphenix.protocol.wrappers.EnumWrappers;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import java.util.function.Consumer;

import me.anka.authserver.AuthServerPlugin;
import me.anka.authserver.ServerTest;

import net.zenvodex.npc.api.AnimationNpcType;
import net.zenvodex.npc.api.PacketEntityType;
import net.zenvodex.npc.api.type.BlazeNPC;
import net.zenvodex.npc.api.type.CowNPC;
import net.zenvodex.npc.api.type.CreeperNPC;
import net.zenvodex.npc.api.type.CustomStand;
import net.zenvodex.npc.api.type.EnderDragonNPC;
import net.zenvodex.npc.api.type.HumanNPC;
import net.zenvodex.npc.api.type.SlimeNPC;
import net.zenvodex.npc.api.type.VillagerNPC;
import net.zenvodex.npc.api.type.WolfNPC;
import net.zenvodex.npc.api.type.ZombieNPC;
import net.zenvodex.npc.api.type.ZombieVillagerNPC;
import net.zenvodex.npc.api.type.base.PacketEntityLiving;
import net.zenvodex.npc.type.base.DPacketEntityBase;

import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Villager;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

import standin.StandInPlayer;

/**
 * The NPC library as another plugin uses it: every entity type, its setters and metadata, the
 * human NPC, visibility and equipment.
 */
public class EntityApiTest extends ServerTest {

    private EntityAPIImpl api;
    private StandInPlayer alex;

    @Before
    public void api() {
        this.alex = this.join("Alex", 0, 0);
        this.api = AuthServerPlugin.getInstance().getEntityAPI();
    }

    @Test
    public void createsEveryTypeAndFindsItByType() {
        for (final PacketEntityType type : PacketEntityType.values()) {
            final PacketEntityLiving entity = this.api.createPacketEntity(this.at(1, 1), type);
            entity.showTo(this.alex);
            // Only the human uses NAMED_ENTITY_SPAWN, with just its id; the other types use
            // SPAWN_ENTITY_LIVING, which carries the Bukkit type id after the entity id.
            final String spawn = type == PacketEntityType.HUMAN ? "NAMED_ENTITY_SPAWN integers=[" + entity.getEntityID() + "]"
                    : "SPAWN_ENTITY_LIVING integers=[" + entity.getEntityID() + ", " + type.getEntityType().getTypeId() + ",";
            // Each type must spawn at the requested spot with the same leading watcher entries,
            // 0=0 and 1=300.
            assertEquals(type.name(), 1, this.count("Alex", spawn, "doubles=[1.0, 64.0, 1.0]", "watcher=[[0=0, 1=300"));
            assertTrue(this.api.getPacketEntities(type).contains(entity));
        }
        // createStand must register its stand under CUSTOM_STAND, the same as createPacketEntity
        // does for the other types.
        final CustomStand stand = this.api.createStand(this.at(0, 0));
        assertTrue(this.api.getPacketEntities(PacketEntityType.CUSTOM_STAND).contains(stand));
    }

    @Test
    public void eachSetterSendsOnlyTheChangedEntryOnce() {
        this.<CowNPC>setter(PacketEntityType.COW, cow -> cow.setBaby(true), "12=true");
        this.<ZombieNPC>setter(PacketEntityType.ZOMBIE, zombie -> zombie.setBaby(true), "12=true");
        // The villager's profession goes to entry 13, but the zombie villager's goes to entry 17.
        this.<VillagerNPC>setter(PacketEntityType.VILLAGER, villager -> villager.setVillagerProfession(Villager.Profession.LIBRARIAN), "13=1");
        this.<ZombieVillagerNPC>setter(PacketEntityType.ZOMBIE_VILLAGER, zombie -> zombie.setVillagerProfession(Villager.Profession.LIBRARIAN), "17=1");
        this.<SlimeNPC>setter(PacketEntityType.SLIME, slime -> slime.setSize(3), "12=3");
        this.<CreeperNPC>setter(PacketEntityType.CREEPER, creeper -> creeper.setPowered(true), "13=true");
        this.<BlazeNPC>setter(PacketEntityType.BLAZE, blaze -> blaze.setFire(true), "12=1");
        this.<EnderDragonNPC>setter(PacketEntityType.ENDER_DRAGON, dragon -> dragon.setPhase(EnderDragon.Phase.CIRCLING), "12=0");
        // The wolf's collar changes two entries, and both must travel in one packet.
        this.<WolfNPC>setter(PacketEntityType.WOLF, wolf -> wolf.setCollarColor(DyeColor.BLUE), "13=4, 17=4");
    }

    /**
     * The setter sends a metadata packet with only the entries it changed; called again with the
     * same value it sends nothing.
     */
    private <T extends PacketEntityLiving> void setter(final PacketEntityType type, final Consumer<T> setter, final String entries) {
        final T entity = this.api.createPacketEntity(this.at(2, 2), type);
        entity.showTo(this.alex);
        setter.accept(entity);
        final String metadata = "ENTITY_METADATA integers=[" + entity.getEntityID() + "]";
        // The packet must list exactly the expected entries, and a packet with that content must
        // arrive only once.
        assertEquals(type.name(), 1, this.count("Alex", metadata + " metadata=[[" + entries + "]]"));
        final int sent = this.count("Alex", metadata);
        setter.accept(entity);
        // Calling the setter again with the same value must add no metadata packet.
        assertEquals(type.name(), sent, this.count("Alex", metadata));
    }

    @Test
    public void flagBitsOfTheBaseAndTheTameableEntries() {
        final WolfNPC wolf = this.api.createPacketEntity(this.at(2, 2), PacketEntityType.WOLF);
        wolf.showTo(this.alex);
        final DPacketEntityBase base = (DPacketEntityBase) wolf;
        base.setInvisible(true);
        wolf.setGlowing(true);
        base.setInvisible(false);
        wolf.setSitting(true);
        wolf.setAngry(true);
        wolf.setTamed(true);
        wolf.setSitting(false);
        final String metadata = "ENTITY_METADATA integers=[" + wolf.getEntityID() + "] metadata=[[";
        // Bits add up in one byte: invisible 32, then glowing 32+64=96, then visible again 64;
        // sitting 1, angry 1+2=3, tamed 3+4=7, standing up 7-1=6.
        for (final String entry : new String[] {"0=32", "0=96", "0=64", "13=1", "13=3", "13=7", "13=6"}) {
            assertEquals(entry, 1, this.count("Alex", metadata + entry + "]]"));
        }
        final BlazeNPC blaze = this.api.createPacketEntity(this.at(2, 2), PacketEntityType.BLAZE);
        blaze.showTo(this.alex);
        blaze.setFire(true);
        blaze.setFire(false);
        // Turning fire off must send 12=0 once, so the blaze's entry is cleared and not left at 1.
        assertEquals(1, this.count("Alex", "ENTITY_METADATA integers=[" + blaze.getEntityID() + "] metadata=[[12=0]]"));
    }

    @Test
    public void humanSkinBedGlowParrotsAnimationAndTabList() {
        final HumanNPC npc = this.api.createNPC(this.at(3, 3), "old", "oldsig");
        npc.showTo(this.alex);
        final int id = npc.getEntityID();
        // changeSkin destroys the human at once and spawns it again later, so the new skin can be
        // sent.
        npc.changeSkin("new", "newsig");
        assertEquals(1, this.destroys("Alex", id));
        this.server.tick(4);
        // The only spawn so far is the one from showTo; the respawn comes on the fifth tick after
        // the skin change.
        assertEquals(1, this.spawns("Alex", id));
        this.server.tick(1);
        assertEquals(2, this.spawns("Alex", id));
        assertEquals(1, this.count("Alex", "PLAYER_INFO", "ADD_PLAYER", "value=new signature=newsig"));
        // REMOVE_PLAYER must not come before the 40th tick after the change (4 + 1 + 34 = 39), and
        // it must come on that 40th tick.
        this.server.tick(34);
        assertEquals(0, this.count("Alex", "PLAYER_INFO", "REMOVE_PLAYER"));
        this.server.tick(1);
        assertEquals(1, this.count("Alex", "PLAYER_INFO", "REMOVE_PLAYER"));
        npc.setBed(true);
        // Lying down sends a bed block and a BED packet to the viewer.
        assertEquals(1, this.count("Alex", "block BED_BLOCK:0"));
        assertEquals(1, this.count("Alex", "packet BED integers=[" + id));
        npc.setBed(false);
        assertEquals(1, this.count("Alex", "ANIMATION integers=[" + id + ", 2]"));
        // Getting up plays animation 2, and by now two teleports to the npc's own spot (3, 64, 3)
        // have arrived.
        assertEquals(2, this.count("Alex", "ENTITY_TELEPORT integers=[" + id, "doubles=[3.0, 64.0, 3.0]"));
        npc.setGlowing(ChatColor.AQUA);
        assertEquals(1, this.count("Alex", "SCOREBOARD_TEAM", "§b", "never", "integers=[-1, 2"));
        assertEquals(1, this.count("Alex", "ENTITY_METADATA integers=[" + id + "] metadata=[[0=64]]"));
        npc.setParrot(HumanNPC.Shoulder.RIGHT, Parrot.Variant.BLUE);
        // A parrot on the right shoulder uses entry 16, and BLUE is sent as Variant=1; removing it
        // sends an empty compound.
        assertEquals(1, this.count("Alex", "metadata=[[16={id=minecraft:parrot, Variant=1}]]"));
        npc.removeParrot(HumanNPC.Shoulder.RIGHT);
        assertEquals(1, this.count("Alex", "metadata=[[16={}]]"));
        npc.animation(AnimationNpcType.CRITICAL_EFFECT);
        assertEquals(1, this.count("Alex", "ANIMATION integers=[" + id + ", 4]"));
        npc.setName("Old");
        npc.setName("New");
        assertEquals(1, HologramsAPI.getHolograms(this.plugin).size());
        // Renaming twice keeps one hologram, and the client sees exactly one hologram deleted.
        assertEquals(1, this.count("Alex", "hologram", "deleted"));
        npc.setAction(player -> player.sendMessage("Hello"));
        this.server.click(this.alex, id, false);
        // The action runs for the clicking player one tick after the click.
        this.server.tick(1);
        assertEquals(1, this.count("Alex", "chat Hello"));
    }

    @Test
    public void visibilityReachesExactlyItsPlayers() {
        final StandInPlayer bob = this.join("Bob", 0, 0);
        final CowNPC cow = this.api.createPacketEntity(this.at(1, 1), PacketEntityType.COW);
        final int id = cow.getEntityID();
        cow.showTo(this.alex);
        // The yaw is sent as an angle byte: 90 * 256 / 360 = 64.
        cow.setLook(90, 0);
        cow.onTeleport(this.at(5, 5));
        for (final String packet : new String[] {"SPAWN", "ENTITY_LOOK integers=[" + id + "] bytes=[64, 0]",
                "ENTITY_HEAD_ROTATION integers=[" + id + "] bytes=[64]", "ENTITY_TELEPORT integers=[" + id}) {
            assertEquals(packet, 1, this.count("Alex", packet));
            // Each packet must reach Alex, who was shown the cow, and never Bob, who joined but
            // was not.
            assertEquals(packet, 0, this.count("Bob", packet));
        }
        cow.removeTo(this.alex);
        assertEquals(1, this.destroys("Alex", id));
        cow.setVisionAll(true);
        // setVisionAll spawns the cow for both players, so Alex now has a second spawn and Bob his
        // first.
        assertEquals(2, this.spawns("Alex", id));
        assertEquals(1, this.spawns("Bob", id));
        cow.hideAll();
        assertEquals(2, this.destroys("Alex", id));
        assertEquals(1, this.destroys("Bob", id));
        // hideAll destroys the cow for each player and also empties its set of visible players.
        assertTrue(cow.getVisiblePlayers().isEmpty());
    }

    @Test
    public void equipmentReachesViewersAndEachSpawn() {
        final ZombieNPC zombie = this.api.createPacketEntity(this.at(1, 1), PacketEntityType.ZOMBIE);
        zombie.showTo(this.alex);
        zombie.getEntityEquip().setItem(EnumWrappers.ItemSlot.MAINHAND, new ItemStack(Material.DIAMOND_SWORD));
        final String equipment = "ENTITY_EQUIPMENT integers=[" + zombie.getEntityID() + "] itemSlots=[MAINHAND] items=[ItemStack{DIAMOND_SWORD x 1}]";
        // Equipment set while Alex is watching goes to him at once.
        assertEquals(1, this.count("Alex", equipment));
        final StandInPlayer bob = this.join("Bob", 0, 0);
        zombie.showTo(bob);
        // A viewer added later gets the same equipment packet when the entity is shown to him.
        assertEquals(1, this.count("Bob", equipment));
    }
}
