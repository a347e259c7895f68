/*
 * Packet-only human NPC shown to clients as a fake player with a generated name and a game profile
 * that carries the skin textures. spawn sends each viewer a tab-list add, the named spawn with the
 * full watcher, equipment, team membership, head rotation and a swing, and drops the tab-list
 * entry 40 ticks later. A skin change destroys and respawns the NPC, since the textures reach
 * clients only in that tab-list add. The color field links setGlowing to later spawns.
 */
package net.zenvodex.npc.type;

import com.comphenix.protocol.wrappers.BlockPosition;
import com.comphenix.protocol.wrappers.EnumWrappers;
import com.comphenix.protocol.wrappers.PlayerInfoData;
import com.comphenix.protocol.wrappers.WrappedChatComponent;
import com.comphenix.protocol.wrappers.WrappedDataWatcher;
import com.comphenix.protocol.wrappers.WrappedGameProfile;
import com.comphenix.protocol.wrappers.WrappedSignedProperty;
import com.comphenix.protocol.wrappers.nbt.NbtCompound;
import com.comphenix.protocol.wrappers.nbt.NbtFactory;
import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import java.util.Collection;
import java.util.Collections;
import java.util.UUID;

import me.anka.authserver.AuthServerPlugin;

import net.zenvodex.npc.api.AnimationNpcType;
import net.zenvodex.npc.api.PacketEntityType;
import net.zenvodex.npc.api.Skin;
import net.zenvodex.npc.api.type.HumanNPC;
import net.zenvodex.npc.manager.EntityManager;
import net.zenvodex.npc.packets.WrapperPlayServerScoreboardTeam;
import net.zenvodex.npc.packets.entity.WrapperPlayServerAnimation;
import net.zenvodex.npc.packets.player.WrapperPlayServerBed;
import net.zenvodex.npc.packets.player.WrapperPlayServerNamedEntitySpawn;
import net.zenvodex.npc.packets.player.WrapperPlayServerPlayerInfo;
import net.zenvodex.npc.scoreboard.DTeam;
import net.zenvodex.npc.scoreboard.TagVisibility;
import net.zenvodex.npc.type.base.DPacketEntityLivingBase;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Player;

public final class DPacketEntityPlayer extends DPacketEntityLivingBase implements HumanNPC {

    /**
     * True while the NPC lies in a bed; spawn replays the bed packets for new viewers while it is
     * set.
     */
    private boolean bed;
    /**
     * Generated once in the constructor and never changed by setName; it names both the game
     * profile and the scoreboard team.
     */
    private final String name;
    private Skin skin;
    /**
     * Glow and team colour; spawn passes it to addPlayerToTeam, so a colour set by setGlowing also
     * applies to viewers who arrive later.
     */
    private ChatColor color = ChatColor.GOLD;
    private final WrappedGameProfile gameProfile;
    private Hologram hologram;


    public DPacketEntityPlayer(EntityManager entityManager, Location location, Skin skin) {
        super(entityManager, location);
        // Math.ceil of a value in [0, 1000) plus 2000 gives a number from 2000 to 3000, e.g.
        // 0.4567 gives 457 and a suffix of 2457.
        this.name = "§8NPC (" + ((int) Math.ceil(Math.random() * 1000) + 2000) + ")";
        watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(11, FLOAT_SERIALIZER), 0F);

        watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(12, INTEGER_SERIALIZER), 0);

        watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(13, BYTE_SERIALIZER), (byte) 127);

        watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(14, BYTE_SERIALIZER), (byte) 1);

        // The shoulder entries start as NBT compounds with no "id" key, which hasParrot reads as an
        // empty shoulder.
        watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(Shoulder.LEFT.getIndex(), NBT_SERIALIZER), NbtFactory.ofCompound(UUID.randomUUID().toString()));

        watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(Shoulder.RIGHT.getIndex(), NBT_SERIALIZER), NbtFactory.ofCompound(UUID.randomUUID().toString()));

        setCustomName(name, false);
        lookPosition.setHeadLook(true);
        gameProfile = new WrappedGameProfile(UUID.randomUUID(), name);
        gameProfile.getProperties().put("textures", new WrappedSignedProperty("textures", skin.getValue(), skin.getSignature()));
        this.skin = skin;
    }


    @Override
    public PacketEntityType getType() {
        return PacketEntityType.HUMAN;
    }

    @Override
    public void changeSkin(String value, String signature) {
        changeSkin(new Skin(value, signature));
    }

    @Override
    public void spawn(Player player) {
        // Viewers are keyed by lower-cased name, so a later spawn for the same name replaces the
        // entry.
        playersSeeNow.put(player.getName().toLowerCase(), player);
        entityManager.addPlayerToTeam(player, this, this.color);
        WrapperPlayServerPlayerInfo infoPacket = new WrapperPlayServerPlayerInfo();
        infoPacket.setAction(EnumWrappers.PlayerInfoAction.ADD_PLAYER);
        // The tab-list add has to reach the client before the named spawn, which refers to this
        // profile by its UUID.
        infoPacket.setData(Collections.singletonList(new PlayerInfoData(gameProfile, 0, EnumWrappers.NativeGameMode.SURVIVAL, WrappedChatComponent.fromText(name))));
        infoPacket.sendPacketDEntity(this, player);
        WrapperPlayServerNamedEntitySpawn spawn = new WrapperPlayServerNamedEntitySpawn();
        spawn.setEntityID(entityID);
        spawn.setPlayerUUID(gameProfile.getUUID());
        spawn.setX(location.getX());
        spawn.setY(location.getY());
        spawn.setZ(location.getZ());
        spawn.setYaw(location.getYaw());
        spawn.setPitch(location.getPitch());
        spawn.setMetadata(watcher);
        spawn.sendPacketDEntity(this, player);
        entityEquip.sendAllItems(player);
        addNPCToTeam(player, this);
        sendHeadRotation(player, location.getYaw(), location.getPitch());
        WrapperPlayServerAnimation animation = new WrapperPlayServerAnimation();
        animation.setAnimation(AnimationNpcType.SWING_MAIN_HAND.ordinal());
        animation.setEntityID(entityID);
        animation.sendPacketDEntity(this, player);
        // Replays the bed state: a bed block is shown at the NPC's x and z with y forced to 1, the
        // bed packet points at that block, and a teleport back to location follows.
        if (bed) {
            Location bedLocation = getLocation();
            bedLocation.setY(1.0D);
            WrapperPlayServerBed packetBed = new WrapperPlayServerBed();
            packetBed.setEntityID(entityID);
            packetBed.setLocation(new BlockPosition(bedLocation.getBlockX(), bedLocation.getBlockY(), bedLocation.getBlockZ()));
            player.sendBlockChange(bedLocation, Material.BED_BLOCK, (byte) 0);
            packetBed.sendPacketDEntity(this, player);
            getTeleport(location).sendPacketDEntity(this, player);
        }
        // After 40 ticks, off the main thread, the same info packet is resent as REMOVE_PLAYER to
        // take the NPC out of the viewer's tab list.
        Bukkit.getScheduler().runTaskLaterAsynchronously(entityManager.getPlugin(), () -> {
            infoPacket.setAction(EnumWrappers.PlayerInfoAction.REMOVE_PLAYER);
            infoPacket.sendPacketDEntity(this, player);
        }, 40L);
    }

    @Override
    public void changeSkin(Skin skin) {
        // Every current viewer loses the NPC before the textures change; the 5-tick delayed task
        // then spawns it again for getVisiblePlayers, which rebuilds the tab-list add with the new
        // skin.
        for (Player player : playersSeeNow.values())
            destroy(player);
        this.skin = skin;
        Collection<WrappedSignedProperty> textures = gameProfile.getProperties().get("textures");
        textures.clear();
        textures.add(new WrappedSignedProperty("textures", skin.getValue(), skin.getSignature()));
        Bukkit.getScheduler().runTaskLaterAsynchronously(entityManager.getPlugin(), () -> {
            for (Player player : getVisiblePlayers())
                spawn(player);
        }, 5L);
    }

    @Override
    public boolean isLeavedBed() {
        // Inverse of the bed flag, so it is also true before setBed has ever been called.
        return !bed;
    }

    /**
     * Builds a team named after the NPC with the NPC's name as its member and sends it with mode
     * 3.
     */
    private void addNPCToTeam(Player player, HumanNPC npc) {
        DTeam team = new DTeam(this.name + "_TEAM");
        team.addPlayer(name);
        sendPacket(new WrapperPlayServerScoreboardTeam(team, 3));
    }

    @Override
    public void setGlowing(ChatColor chatColor) {
        // Passing the current colour of a glowing NPC changes nothing. GOLD is the starting colour.
        if (this.color == chatColor && isGlowing())
            return;
        this.color = chatColor;
        // The team is rebuilt by name, with the colour as prefix and name tags never shown, and
        // sent with mode 2 before glowing is switched on.
        DTeam team = new DTeam(this.name + "_TEAM");
        team.setPrefix(this.color.toString());
        team.setVisibility(TagVisibility.NEVER);
        sendPacket(new WrapperPlayServerScoreboardTeam(team, 2));
        setGlowing(true);
    }

    @Override
    public void setParrot(Shoulder shoulder, Parrot.Variant parrotType) {
        // An occupied shoulder is left as is, so replacing a parrot needs removeParrot first.
        if (hasParrot(shoulder))
            return;
        watcher.getWatchableObjects().forEach(wrappedWatchableObject -> wrappedWatchableObject.setDirtyState(false));
        watcher.setObject(shoulder.getIndex(), createNbtParrot(parrotType), true);
        sendMetaData();
    }

    /**
     * Each call makes a new compound under a random name, holding the parrot entity id and the
     * variant's ordinal, so the order of Parrot.Variant is the value sent.
     */
    private NbtCompound createNbtParrot(Parrot.Variant parrotType) {
        NbtCompound compound = NbtFactory.ofCompound(UUID.randomUUID().toString());
        compound.put("id", "minecraft:parrot");
        compound.put("Variant", parrotType.ordinal());
        return compound;
    }

    @Override
    public boolean hasParrot(HumanNPC.Shoulder shoulder) {
        NbtCompound compound = (NbtCompound) this.watcher.getWatchableObject(shoulder.getIndex()).getValue();
        // A shoulder counts as occupied only when its compound has an id key; the starting and
        // removed compounds have none.
        return compound.containsKey("id");
    }

    @Override
    public void removeParrot(HumanNPC.Shoulder shoulder) {
        if (!hasParrot(shoulder)) {
            return;
        }
        watcher.getWatchableObjects().forEach(wrappedWatchableObject -> wrappedWatchableObject.setDirtyState(false));
        // A compound with no id key marks the shoulder empty again for hasParrot.
        watcher.setObject(shoulder.getIndex(), NbtFactory.ofCompound("null"), true);
        sendMetaData();
    }

    @Override
    public void setBed(boolean bed) {
        if (this.bed == bed)
            return;
        this.bed = bed;
        // Lying down shows each current viewer the same bed block and bed packet as spawn does,
        // then sends one teleport back to location.
        if (bed) {
            Location bedLocation = getLocation();
            bedLocation.setY(1.0D);
            WrapperPlayServerBed packetBed = new WrapperPlayServerBed();
            packetBed.setEntityID(entityID);
            packetBed.setLocation(new BlockPosition(bedLocation.getBlockX(), bedLocation.getBlockY(), bedLocation.getBlockZ()));
            for (Player player : playersSeeNow.values()) {
                player.sendBlockChange(bedLocation, Material.BED_BLOCK, (byte) 0);
                packetBed.sendPacketDEntity(this, player);
            }
            sendPacket(getTeleport(location));
        } else {
            // Getting up uses the LEAVE_BED animation followed by the same teleport.
            animation(AnimationNpcType.LEAVE_BED);
            sendPacket(getTeleport(location));
        }
    }

    @Override
    public void animation(AnimationNpcType animation) {
        WrapperPlayServerAnimation packet = new WrapperPlayServerAnimation();
        // The enum ordinal is sent as the animation id, so the declaration order of
        // AnimationNpcType is the value that goes out.
        packet.setAnimation(animation.ordinal());
        packet.setEntityID(entityID);
        sendPacket(packet);
    }

    @Override
    public void setName(String name) {
        // The name field and profile are not changed: the shown name is a hologram 0.5 above
        // getHeight, which replaces the one of an earlier call.
        if (hologram != null)
            hologram.delete();
        // The hologram is placed from getLocation at the time of the call and registered under
        // AuthServerPlugin's plugin.
        hologram = HologramsAPI.createHologram(AuthServerPlugin.getPlugin(), getLocation().add(0,getHeight()+0.5,0));
        hologram.appendTextLine(name);
    }

    @Override
    public String getName() {
        // Returns the generated name, not the text given to setName.
        return name;
    }

    @Override
    public Skin getSkin() {
        return skin;
    }
}
