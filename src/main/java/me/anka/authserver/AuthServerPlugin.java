package me.anka.authserver;

import Rensario.API.BungeeCordUtil;
import Rensario.API.PluginFile;
import Rensario.commands.CommandNPC;

import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.zenvodex.npc.EntityAPIImpl;
import net.zenvodex.npc.api.AnimationNpcType;
import net.zenvodex.npc.api.Skin;
import net.zenvodex.npc.api.type.HumanNPC;
import net.zenvodex.npc.manager.EntityListener;
import net.zenvodex.npc.packetreader.PacketReaderListener;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Parrot;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Plugin entry point. It owns the spawned NPCs and loads them from npc.yml.
 */
public class AuthServerPlugin extends JavaPlugin implements Listener {
    private static Plugin instance;
    private EntityAPIImpl название;
    private static JavaPlugin instance2;
    private ProtocolManager protocolManager;
    
	/**
	 * Maps a config id to its spawned NPC. CommandNPC changes this map directly.
	 */
	private Map<Integer, HumanNPC> allnpc = new HashMap<>();
    public void onLoad() {
        // Obtained in onLoad, so it is ready when onEnable registers the packet listener.
        this.protocolManager = ProtocolLibrary.getProtocolManager();
    }
    
    public void onEnable() {
    	instance2 = this;
        this.saveDefaultConfig();
		PluginFile confignpc = new PluginFile(AuthServerPlugin.getPlugin(AuthServerPlugin.class), "npc.yml");
		confignpc.reload();
		getCommand("npc").setExecutor(new CommandNPC(this));
        instance = this;
        название = new EntityAPIImpl(this);
		if (confignpc.getString("NPC") == null) {
			confignpc.createSection("NPC");
			confignpc.save();
		}
		Bukkit.getPluginManager().registerEvents(new EntityListener(название), this);
        protocolManager.addPacketListener(new PacketReaderListener(instance));
		// Loads every id of the NPC section.
		for (final String id : confignpc.getConfigurationSection("NPC").getKeys(false)) {
			this.loadNpc(Integer.parseInt(id));
		}
    }
    
    public static AuthServerPlugin getInstance2() {
        return (AuthServerPlugin) instance2;
    }
    public static Plugin getPlugin() {
        return instance;
    }
    public EntityAPIImpl getEntityAPI() {
        return название;
    }
    
    public void onDisable(){
    	PluginFile confignpc = new PluginFile(AuthServerPlugin.getPlugin(AuthServerPlugin.class), "npc.yml");
    	confignpc.save();
		// Spawned NPCs are despawned on shutdown so none are left in the world.
		for (final Iterator<HumanNPC> iterator = allnpc.values().iterator(); iterator
				.hasNext();) {
			final HumanNPC npc = iterator.next();
			npc.remove();
		}
    }
	public Map<Integer, HumanNPC> getAllnpc() {
		return allnpc;
	}
    
	public void loadNpc(final int npc) {
		PluginFile confignpc = new PluginFile(AuthServerPlugin.getPlugin(AuthServerPlugin.class), "npc.yml");
		// The name is required: a missing name makes replace fail. "&" is turned into the "§"
		// colour prefix.
		String name = confignpc.getString("NPC." + npc + ".name").replace("&", "§");
		String command = confignpc.getString("NPC." + npc + ".command");
		String world = confignpc.getString("NPC." + npc + ".world");
		double positiony = confignpc.getDouble("NPC." + npc + ".positiony");
		double positionx = confignpc.getDouble("NPC." + npc + ".positionx");
		double positionz = confignpc.getDouble("NPC." + npc + ".positionz");
		// Yaw and pitch are stored as doubles and narrowed back to float.
		float yaw = (float) confignpc.getDouble("NPC." + npc + ".yaw");
		float pitch = (float) confignpc.getDouble("NPC." + npc + ".pitch");
		String skindata = confignpc.getString("NPC." + npc + ".skintexturedata");
		String skinsignature = confignpc.getString("NPC." + npc + ".skintexturesignature");
		String setglowingcolor = confignpc.getString("NPC." + npc + ".setglowingcolor");
		String setanimationtype = confignpc.getString("NPC." + npc + ".setanimationtype");
		final HumanNPC npc2 = название
				.createNPC(new Location(Bukkit.getWorld(world), positionx, positiony, positionz),
						new Skin(skindata, skinsignature));
		// put replaces any NPC already mapped to this id without removing it from the world.
		allnpc.put(npc, npc2);
		npc2.setName(name);
		npc2.setHeadLook(true);
		npc2.setAction(p -> p.chat(command));
		npc2.setVisionAll(true);
		npc2.setLook(yaw, pitch);
		if (confignpc.getBoolean("NPC." + npc + ".setanimation")) {
			// Runs every 20 ticks, which is one second at 20 TPS, starting after the first second.
			// valueOf throws on an unknown or empty animation name. Once this NPC was deleted,
			// moved or reloaded, its id maps to another NPC or to none, and the task stops.
			new BukkitRunnable() {
				@Override
				public void run() {
					if (allnpc.get(npc) != npc2) {
						cancel();
						return;
					}
					npc2.animation(AnimationNpcType.valueOf(setanimationtype));
				}
			}.runTaskTimer(this, 20L, 20L);
		}
		if (confignpc.getBoolean("NPC." + npc + ".setparrot")) {
			npc2.setParrot(HumanNPC.Shoulder.LEFT, Parrot.Variant.GREEN);
		}

		if (confignpc.getBoolean("NPC." + npc + ".setglowing")) {
			npc2.setGlowing(true);
			// The colour must be an exact ChatColor constant name, such as RED.
			npc2.setGlowing(ChatColor.valueOf(setglowingcolor));
		}
		if (confignpc.getBoolean("NPC." + npc + ".server")) {
			BungeeCordUtil.sendPlayerToServer(Bukkit.getPlayer("ExamplePlayer"),
					confignpc.getString("NPC." + npc + ".servername"));
		}
	}
	
    public static AuthServerPlugin getInstance(){
        return (AuthServerPlugin) instance;
    }
}
