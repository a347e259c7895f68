/*
 * Keeps an entity that exists only on clients: a random entity ID, a location and a ProtocolLib
 * data watcher whose entries reach players as metadata packets. Two maps keyed by lowercased
 * player name track who may see the entity (playersCanSee) and who currently has it spawned
 * (playersSeeNow); showTo, removeTo and the vision-all switch move players between them, while
 * spawn, left to subclasses, fills playersSeeNow. The setters share one pattern: clear all dirty
 * flags, set the changed entry with update, then sendMetaData sends the dirty entries to
 * playersSeeNow. Subclass constructors run after this one and register the following watcher
 * indexes in order.
 */
package net.zenvodex.npc.type.base;

import com.comphenix.protocol.wrappers.Vector3F;
import com.comphenix.protocol.wrappers.WrappedDataWatcher;
import com.comphenix.protocol.wrappers.WrappedWatchableObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.zenvodex.npc.api.type.base.PacketEntity;
import net.zenvodex.npc.packets.AbstractPacket;
import net.zenvodex.npc.packets.entity.WrapperPlayServerEntityDestroy;
import net.zenvodex.npc.packets.entity.WrapperPlayServerEntityMetadata;
import net.zenvodex.npc.packets.entity.WrapperPlayServerEntityTeleport;
import net.zenvodex.npc.util.PacketEntityUtil;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public abstract class DPacketEntityBase implements PacketEntity {

    /**
     * Bit positions inside the byte at watcher index 0, read and written through getFlagBase and
     * setFlagBase; only the invisible and glowing bits have accessors here.
     */
    private static final int ON_FIRE_FLAG = 0;
    private static final int CROUCHED_FLAG = 1;
    private static final int UNUSED_FLAG = 2;
    private static final int SPRINTING_FLAG = 3;
    private static final int SWIMMING_FLAG = 4;
    private static final int INVISIBLE_FLAG = 5;
    private static final int GLOWING_FLAG = 6;
    private static final int ELYTRA_FLAG = 7;

    //Создание сериализаторов.
    protected static final WrappedDataWatcher.Serializer BYTE_SERIALIZER = WrappedDataWatcher.Registry.get(Byte.class);
    /**
     * Serializers from the ProtocolLib registry, shared by the subclasses when they register their
     * watcher entries; the serializer given with an index must match the type the client expects
     * there.
     */
    protected static final WrappedDataWatcher.Serializer INTEGER_SERIALIZER = WrappedDataWatcher.Registry.get(Integer.class);
    protected static final WrappedDataWatcher.Serializer BOOLEAN_SERIALIZER = WrappedDataWatcher.Registry.get(Boolean.class);
    protected static final WrappedDataWatcher.Serializer STRING_SERIALIZER = WrappedDataWatcher.Registry.get(String.class);
    protected static final WrappedDataWatcher.Serializer FLOAT_SERIALIZER = WrappedDataWatcher.Registry.get(Float.class);
    protected static final WrappedDataWatcher.Serializer VECTOR_3F_SERIALIZER = WrappedDataWatcher.Registry.get(Vector3F.getMinecraftClass());
    protected static final WrappedDataWatcher.Serializer  CRAFT_ITEM_STACK_SERIALIZER= WrappedDataWatcher.Registry.getItemStackSerializer(false);
    protected static final WrappedDataWatcher.Serializer  NBT_SERIALIZER= WrappedDataWatcher.Registry.getNBTCompoundSerializer();
    protected static final WrappedDataWatcher.Serializer OPT_UUID_SERIALIZER = WrappedDataWatcher.Registry.get(UUID.class, true);

    /**
     * Chosen once at construction and used in the spawn, teleport, metadata, look and destroy
     * packets, so they all address the same client entity.
     */
    protected final int entityID;
    protected final WrappedDataWatcher watcher;
    /**
     * Players who currently have the entity spawned on their client; only these receive packets
     * from sendPacket. Both maps are keyed by the lowercased player name, so every lookup
     * lowercases the name too.
     */
    protected final Map<String, Player> playersSeeNow = new ConcurrentHashMap<>();
    /**
     * Players allowed to see the entity whether or not it is spawned for them yet, for example
     * while they are in another world.
     */
    protected final Map<String, Player> playersCanSee = new ConcurrentHashMap<>();

    protected Location location;
    protected boolean enable;
    protected Player owner;
    protected boolean visionAll;

    /**
     * The watcher entries below are created in index order 0 to 5; subclass constructors continue
     * from 6 upward after this constructor returns.
     */
    protected DPacketEntityBase(Location location) {
        //Entity ID.
        this.entityID = PacketEntityUtil.getRandomEntityId(); // Получение случайного ID.

        //Локация
        this.location = location;

        //Объект.
        watcher = new WrappedDataWatcher();
        watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(0, BYTE_SERIALIZER), (byte) 0);
        watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(1, INTEGER_SERIALIZER), 300);
        watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(2, STRING_SERIALIZER), "");
        watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(3, BOOLEAN_SERIALIZER), false); //Отображать ли имя.
        watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(4, BOOLEAN_SERIALIZER), false);
        // Index 5 is the no-gravity flag read by isNoGravity.
        watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(5, BOOLEAN_SERIALIZER), false);

        //Другие переменные.
        this.enable = false;
        this.owner = null;
        this.visionAll = false;
    }
    
    /**
     * Tests one bit of the byte at the watcher index; for example, flag 5 gives mask 0x20. The
     * entry must hold a Byte, or the cast fails.
     */
    protected boolean getFlagBase(int index, int flag) {
        return (((Byte) watcher.getWatchableObject(index).getValue()) & 1 << flag) != 0;
    }

    /**
     * Changes one bit of the byte at index and sends it, returning early with no packet when the
     * bit already holds the value. Example: at 0x20, setting the glowing flag gives 0x20 | 0x40 =
     * 0x60; clearing the invisible flag afterwards gives 0x60 & ~0x20 = 0x40.
     */
    protected void setFlagBase(int index, int flag, boolean value) {
        if (getFlagBase(index, flag) == value)
            return;

        //Сбрасываем флаги изменений, чтобы отправить только новое значение.
        watcher.getWatchableObjects().forEach(obj -> obj.setDirtyState(false));

        // Read after the dirty flags are cleared; setting the entry again with update true flags
        // it, so getMetaData picks up only this byte.
        byte oldValue = (byte) watcher.getWatchableObject(index).getValue();

        if (value) {
            watcher.setObject(index, (byte) (oldValue | 1 << flag), true);
        } else {
            watcher.setObject(index, (byte) (oldValue & ~(1 << flag)), true);
        }

        sendMetaData();
    }


    /*
    * Невидимость
    * */
    public boolean isInvisible() {
        return getFlagBase(0, INVISIBLE_FLAG);
    }

    public void setInvisible(boolean invisible) {
        setFlagBase(0, INVISIBLE_FLAG, invisible);
    }

    /*
    * Подвечивание (свечение)
    * */
    public boolean isGlowing() {
        return getFlagBase(0, GLOWING_FLAG);
    }

    public void setGlowing(boolean glowing) {
        setFlagBase(0, GLOWING_FLAG, glowing);
    }

    /*
    * Гравитация
    * */
    public boolean isNoGravity() {
        return (Boolean) watcher.getWatchableObject(5).getValue();
    }

    public void setNoGravity(boolean noGravity) {
        if (isNoGravity() == noGravity)
            return;

        //Сбрасываем флаги изменений, чтобы отправить только новое значение.
        watcher.getWatchableObjects().forEach(obj -> obj.setDirtyState(false));
        watcher.setObject(5, noGravity, true);

        sendMetaData();
    }

    /*
    * Имя
    * */
    public void removeName() {
        watcher.getWatchableObjects().forEach(obj -> obj.setDirtyState(false));
        // The dirty flags are cleared even when nothing is sent; a packet goes out only if the
        // name was shown, and only index 3 goes back to false while the text at index 2 is kept.
        if ((Boolean) watcher.getWatchableObject(3).getValue()) {
            watcher.setObject(3, false, true);
            sendMetaData();
        }
    }

    /**
     * Sets the name text and, when enableName is true, turns its display on; enableName false
     * leaves index 3 as it is rather than hiding the name. The packet is sent even when the text
     * is unchanged, and name must not be null since its length is read.
     */
    protected void setCustomName(String name, boolean enableName) {
        //Сбрасываем флаги изменений, чтобы отправить только новые значения.
        watcher.getWatchableObjects().forEach(obj -> obj.setDirtyState(false));

        // Names longer than 256 characters are cut to their first 256.
        if (name.length() > 256)
            name = name.substring(0, 256);

        watcher.setObject(2, name, true);
        if (enableName) {
            if (!((Boolean) watcher.getWatchableObject(3).getValue()))
                watcher.setObject(3, true, true);
        }

        sendMetaData();
    }

    /*
    * Локационные методы.
    * */
    @Override
    public final Location getLocation() {
        // A copy is returned, so changing it does not move the entity; position changes go through
        // onTeleport.
        return this.location.clone();
    }

    protected WrapperPlayServerEntityTeleport getTeleport(Location l) {
        WrapperPlayServerEntityTeleport teleportPacket = new WrapperPlayServerEntityTeleport();
        teleportPacket.setEntityID(entityID);
        teleportPacket.setX(l.getX());
        teleportPacket.setY(l.getY());
        teleportPacket.setZ(l.getZ());
        teleportPacket.setYaw(l.getYaw());
        teleportPacket.setPitch(l.getPitch());
        teleportPacket.setOnGround(false);
        return teleportPacket;
    }

    @Override
    public final void onTeleport(Location location) {
        // An equal location sends nothing. Otherwise a copy is kept, so the caller may change and
        // pass the same object again.
        if (location.equals(this.location))
            return;

        this.location = location.clone();
        sendPacket(getTeleport(location));
    }

    @Override
    public boolean isVisibleTo(Player player) {
        // True for every player while visionAll is set; otherwise only for players added through
        // showTo and not removed since.
        return playersCanSee.containsKey(player.getName().toLowerCase()) || visionAll;
    }

    /*
    * Методы для манипуляций с игроками, управлением клиентами которых мы и занимаемся.
    * */
    public abstract void setEnable();

    //Для спавна мы обязаны использовать этот метод.
    public abstract void spawn(Player player);

    @Override
    public List<Player> getVisiblePlayers() {
        List<Player> visible = new ArrayList<>();

        // With visionAll the list holds every online player in any world, including those who do
        // not have the entity spawned.
        if (visionAll)
            visible.addAll(Bukkit.getOnlinePlayers());
        else
            visible.addAll(playersCanSee.values());

        return Collections.unmodifiableList(visible);
    }

    @Override
    public void showTo(Player player) {
        // A player already allowed, or any player while visionAll is set, is ignored, so no second
        // spawn is sent.
        if (isVisibleTo(player))
            return;

        playersCanSee.put(player.getName().toLowerCase(), player);
        // The player is remembered as allowed but spawned only when in the entity's world; the
        // worlds are compared by reference.
        if (location.getWorld() != player.getWorld())
            return;

        spawn(player);
    }

    public double getHeight() {
        return 1.65;
    }

    @Override
    public void removeTo(Player player) {
        if (player == null)
            return;

        playersCanSee.remove(player.getName().toLowerCase());

        // The destroy packet goes out only if the entity was spawned for this player; otherwise
        // only the permission is dropped.
        if (playersSeeNow.remove(player.getName().toLowerCase()) != null)
            destroy(player);
    }

    @Override
    public void hideAll() {
        // visionAll is cleared first, so afterwards isVisibleTo falls back to playersCanSee, which
        // removeTo then clears of every online player.
        visionAll = false;
        Bukkit.getOnlinePlayers().forEach(this::removeTo);
    }

    //Для удаления из клиента игрока.
    public void destroy(Player player) {
        // Only forgets the spawned state; the player stays in playersCanSee, so a later spawn can
        // show the entity again.
        playersSeeNow.remove(player.getName().toLowerCase());

        WrapperPlayServerEntityDestroy entityDestroy = new WrapperPlayServerEntityDestroy();
        entityDestroy.setEntityIds(new int[] {entityID});
        entityDestroy.sendPacketDEntity(this, player);
    }

    @Override
    public void setOwner(Player owner) {
        // Null, offline players and the current owner are ignored, so the owner can be replaced by
        // another online player but not cleared here.
        if (owner == this.owner || owner == null || !owner.isOnline())
            return;

        this.owner = owner;
    }

    @Override
    public void setVisionAll(boolean newVisionAll) {
        if (visionAll == newVisionAll)
            return;

        // showTo runs before visionAll is set because with visionAll already true, isVisibleTo
        // would return true for everyone and showTo would return without spawning anything.
        if (newVisionAll)
            Bukkit.getOnlinePlayers().forEach(this::showTo);
        else
            Bukkit.getOnlinePlayers().forEach(this::removeTo);

        this.visionAll = newVisionAll;
    }

    /*
    * Методы касающиеся пакетов.
    * */
    private WrapperPlayServerEntityMetadata getMetaData(){
        WrapperPlayServerEntityMetadata metaData = new WrapperPlayServerEntityMetadata();
        metaData.setEntityID(entityID);

        List<WrappedWatchableObject> data = new ArrayList<>();
        // Only entries whose dirty state is set are included; the setters clear the other flags
        // first, so a packet normally holds just the changed entry.
        watcher.getWatchableObjects().forEach(obj -> {
            if (obj.getDirtyState())
                data.add(obj);
        });

        metaData.setMetadata(data);
        return metaData;
    }

    public void sendMetaData() {
        sendPacket(getMetaData());
    }

    public void sendPacket(AbstractPacket packet) {
        // Players who are allowed but not spawned, such as those in another world, get no packets.
        for (Player player : playersSeeNow.values())
            packet.sendPacketDEntity(this, player);
    }

    /*
    * Базовые ГЕТЕРЫ.
    * */
    public abstract EntityType getEntityType();

    @Override
    public int getEntityID() {
        return entityID;
    }

    public WrappedDataWatcher getWatcher() {
        return watcher;
    }


    @Override
    public boolean isEnable() {
        return enable;
    }

    @Override
    public Player getOwner() {
        return owner;
    }


    @Override
    public boolean isVisionAll() {
        return visionAll;
    }
}
