/*
 * Adds the living-entity layer: a random UUID, equipment, head-look tracking, per-action
 * interaction handlers and watcher indexes 6 to 10. setEnable registers the entity with the
 * EntityManager once, and remove hides it from every online player before unregistering it. spawn
 * records the player as having the entity spawned, sends a living-spawn packet carrying the whole
 * watcher, then the equipment. Look changes convert yaw from degrees to the one-byte angle used by
 * the head-rotation packet.
 */
package net.zenvodex.npc.type.base;

import com.comphenix.protocol.wrappers.WrappedDataWatcher;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.zenvodex.npc.api.GamerInteractPacketEntityEvent;
import net.zenvodex.npc.api.type.base.PacketEntityLiving;
import net.zenvodex.npc.manager.EntityManager;
import net.zenvodex.npc.packets.entity.WrapperPlayServerEntityHeadRotation;
import net.zenvodex.npc.packets.entity.WrapperPlayServerEntityLook;
import net.zenvodex.npc.packets.entity.WrapperPlayServerSpawnEntityLiving;
import net.zenvodex.npc.tracker.FakeTrackerEntity;
import net.zenvodex.npc.util.EntityEquipImpl;
import net.zenvodex.npc.util.HeadLookPosition;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public abstract class DPacketEntityLivingBase extends DPacketEntityBase implements PacketEntityLiving, FakeTrackerEntity {

    /**
     * Random per instance and sent in every spawn packet, so all players see the same UUID for
     * this entity.
     */
    private final UUID uuid = UUID.randomUUID();
    protected final EntityManager entityManager;
    protected final EntityEquipImpl entityEquip;
    protected final HeadLookPosition lookPosition;
    //Обработчики.
    private final Map<GamerInteractPacketEntityEvent.Action, Consumer<Player>> consumerMap = new ConcurrentHashMap<>();

    protected DPacketEntityLivingBase(EntityManager entityManager, Location location) {
        super(location);
        this.entityManager = entityManager;
        this.lookPosition = new HeadLookPosition(this);

        // Indexes 6 to 10 follow the 0 to 5 set by the parent constructor; index 7 starts at
        // 20.0f.
        watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(6, BYTE_SERIALIZER), (byte) 0);
        watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(7, FLOAT_SERIALIZER), 20f);
        watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(8, INTEGER_SERIALIZER), 0);
        watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(9, BOOLEAN_SERIALIZER), false);
        watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(10, INTEGER_SERIALIZER), 0);

        //Снаряжение NPC.
        entityEquip = new EntityEquipImpl(this);
    }

    /**
     * One handler per action; a second call for the same action replaces the earlier handler,
     * which is read back through getConsumerMap.
     */
    @Override
    public void setAction(GamerInteractPacketEntityEvent.Action type, Consumer<Player> action) {
        consumerMap.put(type, action);
    }

    /*
* Методы для манипуляций с игроками, управлением клиентами которых мы и занимаемся.
* */
    @Override
    public void setEnable() {
        // Repeated calls return here, so the entity is added to the manager only once.
        if (enable)
            return;

        enable = true;
        entityManager.addEntity(this);
    }


    @Override
    public boolean canSeeNow(Player player) {
        return playersSeeNow.containsKey(player.getName().toLowerCase());
    }

    @Override
    public boolean canSee(Player player) {
        return visionAll || playersCanSee.containsKey(player.getName().toLowerCase());
    }

    @Override
    public void remove() {
        // Despawns the entity for every online player before the manager drops it; enable stays
        // true.
        hideAll();
        entityManager.removeEntity(this);
    }

    //Для спавна мы обязаны использовать этот метод.
    @Override
    public void spawn(Player player) {
        // The player is recorded before the packet is sent, so later sendPacket calls reach them.
        playersSeeNow.put(player.getName().toLowerCase(), player);

        WrapperPlayServerSpawnEntityLiving spawnPacket = new WrapperPlayServerSpawnEntityLiving();
        spawnPacket.setEntityID(entityID);
        spawnPacket.setUniqueId(uuid);
        spawnPacket.setType(getEntityType());
        spawnPacket.setX(location.getX());
        spawnPacket.setY(location.getY());
        spawnPacket.setZ(location.getZ());
        spawnPacket.setVelocityX(0);
        spawnPacket.setVelocityY(0);
        spawnPacket.setVelocityZ(0);
        spawnPacket.setPitch(location.getPitch());
        spawnPacket.setYaw(location.getYaw());
        spawnPacket.setHeadPitch(getFixRotation(location.getYaw()));
        // Unlike sendMetaData, the spawn packet carries the whole watcher, dirty or not, so a
        // newly spawned client gets every current value.
        spawnPacket.setMetadata(watcher);

        // Equipment is sent after this packet, so the client already knows the entity ID it refers
        // to.
        spawnPacket.sendPacketDEntity(this, player);

        //Для отображения снаряжения NPC.
        entityEquip.sendAllItems(player);
    }

    /**
     * Converts degrees to 1/256 turns: 90 gives 64 and 270 gives 192, which the byte cast stores
     * as -64 with the same bits.
     */
    private byte getFixRotation(float yawpitch) {
        return (byte) (yawpitch * 256.0F / 360.0F);
    }

    /**
     * Sends body look and head yaw to one player only and leaves the stored location unchanged,
     * unlike setLook.
     */
    public void sendHeadRotation(Player player, float yaw, float pitch) {
        WrapperPlayServerEntityLook look = new WrapperPlayServerEntityLook();
        look.setEntityID(entityID);
        look.setYaw(yaw);
        look.setPitch(pitch);
        look.setOnGround(true);
        look.sendPacketDEntity(this, player);

        WrapperPlayServerEntityHeadRotation headRotation = new WrapperPlayServerEntityHeadRotation();
        headRotation.setEntityID(entityID);
        headRotation.setHeadYaw(getFixRotation(yaw));

        headRotation.sendPacketDEntity(this, player);
    }

    /**
     * Stores the new yaw and pitch in the location, then sends look and head-rotation packets to
     * every player who has the entity spawned; head yaw uses the one-byte form from
     * getFixRotation.
     */
    @Override
    public void setLook(float yaw, float pitch) {
        this.location.setYaw(yaw);
        this.location.setPitch(pitch);

        WrapperPlayServerEntityLook look = new WrapperPlayServerEntityLook();
        look.setEntityID(entityID);
        look.setYaw(yaw);
        look.setPitch(pitch);
        look.setOnGround(true);
        sendPacket(look);

        WrapperPlayServerEntityHeadRotation headRotation = new WrapperPlayServerEntityHeadRotation();
        headRotation.setEntityID(entityID);
        headRotation.setHeadYaw(getFixRotation(yaw));
        sendPacket(headRotation);
    }

    @Override
    public boolean isHeadLook() {
        return lookPosition.isHeadLook();
    }

    @Override
    public void setHeadLook(boolean flag) {
        lookPosition.setHeadLook(flag);
    }

    /**
     * Derived from the subclass's getType, so subclasses only declare their PacketEntityType.
     */
    @Override
    public EntityType getEntityType() {
        return getType().getEntityType();
    }

    @Override
    public EntityEquipImpl getEntityEquip() {
        return entityEquip;
    }

    @Override
    public HeadLookPosition getLookPosition() {
        return lookPosition;
    }

    public Map<GamerInteractPacketEntityEvent.Action, Consumer<Player>> getConsumerMap() {
        return consumerMap;
    }


}
