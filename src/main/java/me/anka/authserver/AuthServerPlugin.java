/*
 * Loads NPCs from the NPC section of npc.yml when the plugin is enabled and spawns each one as a
 * HumanNPC, keyed by its config id in a map that CommandNPC also edits. onLoad fetches the
 * ProtocolLib manager, which onEnable needs for the packet listener. onEnable makes sure the NPC
 * section exists before it loops over the section's ids. loadNpc reads one NPC.<id> entry, creates
 * the NPC at that location with its skin, and sets its name, click action, look direction and
 * optional animation, parrot and glow. onDisable removes every NPC in the map.
 */
package me.anka.authserver;

import Rensario.API.BungeeCordUtil;
import Rensario.API.PluginFile;
import Rensario.commands.CommandNPC;

import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;

import java.util.HashMap;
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

public class AuthServerPlugin extends JavaPlugin implements Listener {
    private static AuthServerPlugin instance;
    private EntityAPIImpl entityAPI;
    private static AuthServerPlugin instance2;
    private ProtocolManager protocolManager;
    
	/**
	 * loadNpc puts NPCs into this map; CommandNPC removes entries on delete and movehere and
	 * clears it on reload, and each animation task checks it to know when to stop.
	 */
	private Map<Integer, HumanNPC> allnpc = new HashMap<>();
    public void onLoad() {
        this.protocolManager = ProtocolLibrary.getProtocolManager();
    }
    
    public void onEnable() {
    	instance2 = this;
        this.saveDefaultConfig();
		PluginFile confignpc = new PluginFile(AuthServerPlugin.getPlugin(AuthServerPlugin.class), "npc.yml");
		confignpc.reload();
		getCommand("npc").setExecutor(new CommandNPC(this));
        instance = this;
        entityAPI = new EntityAPIImpl(this);
		// If the section is absent, it is created and saved, so the loop below gets a section to
		// call getKeys on.
		if (confignpc.getString("NPC") == null) {
			confignpc.createSection("NPC");
			confignpc.save();
		}
		Bukkit.getPluginManager().registerEvents(new EntityListener(entityAPI), this);
        // instance was set above, so the listener gets this plugin and not null.
        protocolManager.addPacketListener(new PacketReaderListener(instance));
		// Loads every id of the NPC section.
		for (final String id : confignpc.getConfigurationSection("NPC").getKeys(false)) {
			this.loadNpc(Integer.parseInt(id));
		}
    }
    
    public static AuthServerPlugin getInstance2() {
        return instance2;
    }
    public static Plugin getPlugin() {
        return instance;
    }
    public EntityAPIImpl getEntityAPI() {
        return entityAPI;
    }
    
    public void onDisable(){
    	PluginFile confignpc = new PluginFile(AuthServerPlugin.getPlugin(AuthServerPlugin.class), "npc.yml");
    	confignpc.save();
		// The NPCs are despawned, but the map is not cleared.
		for (final HumanNPC npc : allnpc.values()) {
			npc.remove();
		}
    }
	public Map<Integer, HumanNPC> getAllnpc() {
		return allnpc;
	}
    
	/**
	 * The entry must hold a name, because replace is called on it directly.
	 */
	public void loadNpc(final int id) {
		PluginFile confignpc = new PluginFile(AuthServerPlugin.getPlugin(AuthServerPlugin.class), "npc.yml");
		// Turns & colour codes into section-sign codes, so "&cBob" becomes "§cBob".
		String name = confignpc.getString("NPC." + id + ".name").replace("&", "§");
		String command = confignpc.getString("NPC." + id + ".command");
		String world = confignpc.getString("NPC." + id + ".world");
		double positiony = confignpc.getDouble("NPC." + id + ".positiony");
		double positionx = confignpc.getDouble("NPC." + id + ".positionx");
		double positionz = confignpc.getDouble("NPC." + id + ".positionz");
		// The create command saves yaw and pitch from the player's location, and they are read
		// back as doubles and narrowed to float.
		float yaw = (float) confignpc.getDouble("NPC." + id + ".yaw");
		float pitch = (float) confignpc.getDouble("NPC." + id + ".pitch");
		String skindata = confignpc.getString("NPC." + id + ".skintexturedata");
		String skinsignature = confignpc.getString("NPC." + id + ".skintexturesignature");
		String setglowingcolor = confignpc.getString("NPC." + id + ".setglowingcolor");
		String setanimationtype = confignpc.getString("NPC." + id + ".setanimationtype");
		final HumanNPC npc = entityAPI
				.createNPC(new Location(Bukkit.getWorld(world), positionx, positiony, positionz),
						new Skin(skindata, skinsignature));
		// The NPC goes into the map before the animation task starts, so the task's first identity
		// check passes. Any NPC already under this id is replaced.
		allnpc.put(id, npc);
		npc.setName(name);
		npc.setHeadLook(true);
		// CommandNPC stores the command with a leading slash, so the clicking player's chat runs
		// it as a command.
		npc.setAction(p -> p.chat(command));
		npc.setVisionAll(true);
		npc.setLook(yaw, pitch);
		if (confignpc.getBoolean("NPC." + id + ".setanimation")) {
			// Runs every 20 ticks, which is one second at 20 TPS, starting after the first second.
			// valueOf throws on an unknown or empty animation name. Once this NPC was deleted,
			// moved or reloaded, its id maps to another NPC or to none, and the task stops.
			new BukkitRunnable() {
				@Override
				public void run() {
					if (allnpc.get(id) != npc) {
						cancel();
						return;
					}
					npc.animation(AnimationNpcType.valueOf(setanimationtype));
				}
			}.runTaskTimer(this, 20L, 20L);
		}
		if (confignpc.getBoolean("NPC." + id + ".setparrot")) {
			npc.setParrot(HumanNPC.Shoulder.LEFT, Parrot.Variant.GREEN);
		}

		if (confignpc.getBoolean("NPC." + id + ".setglowing")) {
			npc.setGlowing(true);
			// The stored colour must be a ChatColor constant name, such as RED.
			npc.setGlowing(ChatColor.valueOf(setglowingcolor));
		}
		if (confignpc.getBoolean("NPC." + id + ".server")) {
			BungeeCordUtil.sendPlayerToServer(Bukkit.getPlayer("ExamplePlayer"),
					confignpc.getString("NPC." + id + ".servername"));
		}
	}
	
    /**
     * Returns the same instance as getPlugin, but typed as AuthServerPlugin.
     */
    public static AuthServerPlugin getInstance(){
        return instance;
    }
}
