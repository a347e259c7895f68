package Rensario.commands;

import Rensario.API.PluginFile;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import me.anka.authserver.AuthServerPlugin;

import net.zenvodex.npc.api.type.HumanNPC;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

/**
 * Executor for /npc with create, delete, movehere and reload. NPCs live in npc.yml as NPC.<id>,
 * and reload and plugin enable load every id of that section.
 */
public class CommandNPC implements CommandExecutor {

	private AuthServerPlugin plugin;

	public CommandNPC(AuthServerPlugin plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		PluginFile confignpc = new PluginFile(AuthServerPlugin.getPlugin(AuthServerPlugin.class), "npc.yml");

		if (!sender.hasPermission("npc.use")) {
			sender.sendMessage("§7[§c§lРАБЫ§7] §fНедостаточно прав.");
			return true;
		}
		if (args.length == 0) {
			sender.sendMessage("§c§l┏ §fСоздать нпс §7- §c/npc create §f<§cимя§f> <§cкоманда§f>");
			sender.sendMessage("§c§l⎪ §fУдалить нпс §7- §c/npc delete §f<§cID§f>");
			sender.sendMessage("§c§l┗ §fПереместить нпс к себе §7- §c/npc movehere §f<§cID§f>");
			return true;
		}

		// The permission and usage checks come first. The console has no player: it can delete and
		// reload, while create and movehere need the sender's location and give it the usage.
		Player player = sender instanceof Player ? (Player) sender : null;

		// Subcommands are matched with contains, not equals, so any first argument that includes
		// "create" selects this branch.
		if (args[0].contains("create") && args.length > 2 && player != null) {
			ConfigurationSection npc = confignpc.getConfigurationSection("NPC");
			// The new id is the entry count plus one, or the next free id above it. For example,
			// entries 1, 2 and 3 give id 4, and so do entries 2 and 3, because 3 is taken.
			Integer id = npc.getKeys(false).size() + 1;
			while (npc.getConfigurationSection(id.toString()) != null) {
				id++;
			}
			ConfigurationSection entry = npc.createSection(id.toString());
			entry.set("name", args[1]);
			// The stored command keeps a leading slash, so the player's chat call in loadNpc runs
			// it as a command.
			entry.set("command", "/" + args[2]);
			entry.set("yaw", player.getLocation().getYaw());
			entry.set("pitch", player.getLocation().getPitch());
			entry.set("positionx", player.getLocation().getX());
			entry.set("positiony", player.getLocation().getY());
			entry.set("positionz", player.getLocation().getZ());
			entry.set("world", player.getLocation().getWorld().getName());
			// These defaults keep every key present. The colour and animation type stay empty
			// while their flags are false, because loadNpc only passes them to valueOf when the
			// flag is on.
			entry.set("skintexturedata", "");
			entry.set("skintexturesignature", "");
			entry.set("setglowing", false);
			entry.set("setglowingcolor", "");
			entry.set("lookclose", false);
			entry.set("setparrot", false);
			entry.set("setanimation", false);
			entry.set("setanimationtype", "");
			// The entry is saved before loadNpc, which reads it back through its own PluginFile.
			confignpc.save();
			plugin.loadNpc(id);
			sender.sendMessage("§7[§c§lРАБЫ§7] §fВы создали НПС под номером §c§l" + id + "§f.");
			return true;
		}

		if (args[0].contains("delete") && args.length > 1) {
			ConfigurationSection npc = confignpc.getConfigurationSection("NPC");
			// A non-numeric ID throws NumberFormatException.
			Integer id = Integer.parseInt(args[1]);
			npc.set(id.toString(), null);
			confignpc.save();
			// The NPC is removed from the map here, but its location is still read by the hologram
			// filter below.
			final HumanNPC removed = plugin.getAllnpc().remove(id);
			// An id with no spawned NPC gets the usage.
			if (removed == null) {
				return false;
			}
			// remove the hologram that hangs right above the NPC
			HologramsAPI.getHolograms(plugin).stream().filter(h -> {
				final double diffx = h.getLocation().getX() - removed.getLocation().getX();
				final double diffy = h.getLocation().getY() - removed.getLocation().getY();
				final double diffz = h.getLocation().getZ() - removed.getLocation().getZ();
				// Only a hologram at the same x and z, and 2.13 to 2.16 blocks higher, is matched.
				// For an NPC at y 64, that means y 66.13 to 66.16.
				if (diffx == 0 && diffy > 2.13 && diffy < 2.16 && diffz == 0) {
					return true;
				}
				return false;
			}).forEach(Hologram::delete);
			removed.remove();
			sender.sendMessage("§7[§c§lРАБЫ§7] §fРаб успешно удалён.");
			return true;
		}

		if (args[0].contains("movehere") && args.length > 1 && player != null) {
			ConfigurationSection npc = confignpc.getConfigurationSection("NPC");
			Integer id = Integer.parseInt(args[1]);
			ConfigurationSection entry = npc.getConfigurationSection(id.toString());
			entry.set("positionx", player.getLocation().getX());
			entry.set("positiony", player.getLocation().getY());
			entry.set("positionz", player.getLocation().getZ());
			entry.set("world", player.getLocation().getWorld().getName());
			confignpc.save();
			// Moving an NPC means despawning the old one and its hologram, then respawning from
			// the saved entry. Yaw and pitch keep their old values.
			final HumanNPC removed = plugin.getAllnpc().remove(id);
			// remove the hologram that hangs right above the NPC
			HologramsAPI.getHolograms(plugin).stream().filter(h -> {
				final double diffx = h.getLocation().getX() - removed.getLocation().getX();
				final double diffy = h.getLocation().getY() - removed.getLocation().getY();
				final double diffz = h.getLocation().getZ() - removed.getLocation().getZ();
				if (diffx == 0 && diffy > 2.13 && diffy < 2.16 && diffz == 0) {
					return true;
				}
				return false;
			}).forEach(Hologram::delete);
			removed.remove();
			plugin.loadNpc(id);
			sender.sendMessage("§7[§c§lРАБЫ§7] §fРаб успешно перемещён.");
			return true;
		}

		// Everything is despawned and the map is cleared before reloading, so no old NPC object
		// outlives the reload.
		if (args[0].contains("reload")) {
			confignpc.reload();
			HologramsAPI.getHolograms(plugin).forEach(Hologram::delete);
			for (final HumanNPC npc : plugin.getAllnpc().values()) {
				npc.remove();
			}
			plugin.getAllnpc().clear();
			for (final String id : confignpc.getConfigurationSection("NPC").getKeys(false)) {
				plugin.loadNpc(Integer.parseInt(id));
			}
			sender.sendMessage("§7[§c§lРАБЫ§7] §fКонфигурация перезагружена.");
			return true;
		}
		// Only an unknown or incomplete subcommand gets here: false makes Bukkit print the usage.
		return false;
	}
}
