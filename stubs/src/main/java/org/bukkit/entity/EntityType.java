// Stand-in of Bukkit 1.12.2's org.bukkit.entity.EntityType.
package org.bukkit.entity;

/** The entity types the plugin uses, with type ids. */
public enum EntityType {
    PLAYER(-1), COW(92), ZOMBIE(54), VILLAGER(120), MUSHROOM_COW(96), SLIME(55), CREEPER(50), WOLF(95), BLAZE(61),
    ENDER_DRAGON(63), ARMOR_STAND(30), ZOMBIE_VILLAGER(27), PIG_ZOMBIE(57);

    private final short typeId;

    EntityType(int typeId) { this.typeId = (short) typeId; }

    public short getTypeId() { return this.typeId; }
}
