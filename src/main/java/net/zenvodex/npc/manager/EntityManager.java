package net.zenvodex.npc.manager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import net.zenvodex.npc.api.PacketEntityType;
import net.zenvodex.npc.packets.WrapperPlayServerScoreboardTeam;
import net.zenvodex.npc.scoreboard.DTeam;
import net.zenvodex.npc.scoreboard.TagVisibility;
import net.zenvodex.npc.type.DPacketEntityPlayer;
import net.zenvodex.npc.type.base.DPacketEntityLivingBase;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Holds every enabled packet entity by its entity id, and creates the NPC teams on clients.
 */
public class EntityManager {

    private final Plugin plugin;
    private final Map<Integer, DPacketEntityLivingBase> entities = new ConcurrentHashMap<>();

    public EntityManager(final Plugin plugin) {
        this.plugin = plugin;
    }

    public void addEntity(final DPacketEntityLivingBase entity) {
        this.entities.put(entity.getEntityID(), entity);
    }

    public void removeEntity(final DPacketEntityLivingBase entity) {
        this.entities.remove(entity.getEntityID());
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<Integer, DPacketEntityLivingBase> getEntities() {
        return this.entities;
    }

    public List<DPacketEntityLivingBase> getEntities(final PacketEntityType type) {
        return this.entities.values().stream().filter(entity -> entity.getType() == type).collect(Collectors.toList());
    }

    public Plugin getPlugin() {
        return this.plugin;
    }

    /**
     * Sends one player the packet that creates the NPC's team (mode 0), with the colour as prefix
     * and the name tag hidden, so that the later member and update packets of that team apply.
     */
    public void addPlayerToTeam(final Player player, final DPacketEntityPlayer npc, final ChatColor color) {
        final DTeam team = new DTeam(npc.getName() + "_TEAM");
        team.setPrefix(color.toString());
        team.setVisibility(TagVisibility.NEVER);
        new WrapperPlayServerScoreboardTeam(team, 0).sendPacketDEntity(npc, player);
    }
}
