// Stand-in of a Minecraft server: the server itself.
package standin;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.wrappers.EnumWrappers;
import com.gmail.filoghost.holographicdisplays.api.Hologram;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

/** A server without Minecraft; what it prints is kept in the record. */
public final class StandInServer implements PluginManager, BukkitScheduler, Messenger {

    private static volatile StandInServer current;

    private final File pluginsFolder;
    private final PrintStream out;
    private final List<String> record = new CopyOnWriteArrayList<>();
    private final StandInProtocol protocol = new StandInProtocol();
    private final Map<Plugin, List<Hologram>> holograms = new ConcurrentHashMap<>();
    private final Map<String, World> worlds = new ConcurrentHashMap<>();
    private final List<StandInPlayer> players = new CopyOnWriteArrayList<>();
    private final List<JavaPlugin> plugins = new CopyOnWriteArrayList<>();
    private final List<Handler> handlers = new CopyOnWriteArrayList<>();
    private final List<Task> tasks = new CopyOnWriteArrayList<>();
    /** Outgoing channels as [plugin, channel]. */
    private final Collection<List<Object>> channels = ConcurrentHashMap.newKeySet();
    private long currentTick;

    public StandInServer(File pluginsFolder, PrintStream out) {
        this.pluginsFolder = pluginsFolder;
        this.out = out;
        current = this;
        this.world("world");
    }

    public static StandInServer get() { return current; }

    public JavaPlugin load(File jarOrClassesFolder) {
        try {
            URLClassLoader loader = new URLClassLoader(new URL[] {jarOrClassesFolder.toURI().toURL()},
                    getClass().getClassLoader());
            Map<String, Object> description;
            try (InputStream in = loader.findResource("plugin.yml").openStream()) {
                description = new Yaml(new SafeConstructor(new LoaderOptions())).load(in);
            }
            String name = String.valueOf(description.get("name"));
            JavaPlugin plugin = loader.loadClass(String.valueOf(description.get("main")))
                    .asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
            Map<String, PluginCommand> commands = new ConcurrentHashMap<>();
            if (description.get("commands") instanceof Map<?, ?> declared) {
                declared.forEach((command, properties) -> {
                    PluginCommand pluginCommand = new PluginCommand(String.valueOf(command), plugin);
                    if (properties instanceof Map<?, ?> map && map.get("usage") != null)
                        pluginCommand.setUsage(String.valueOf(map.get("usage")));
                    commands.put(pluginCommand.getName().toLowerCase(Locale.ROOT), pluginCommand);
                });
            }
            plugin.init(name, new File(this.pluginsFolder, name), commands);
            this.plugins.add(plugin);
            plugin.onLoad();
            // onLoad and onEnable run back to back for each jar, whereas Bukkit calls onLoad on
            // every plugin before enabling any.
            plugin.onEnable();
            this.print("[server] Enabled " + name);
            return plugin;
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + jarOrClassesFolder, e);
        }
    }

    public void stop() {
        // Plugins are disabled in load order, whereas Bukkit disables them in reverse; their event
        // handlers also stay registered here.
        for (JavaPlugin plugin : this.plugins) {
            plugin.onDisable();
            this.print("[server] Disabled " + plugin.getName());
        }
        this.plugins.clear();
        this.tasks.clear();
    }

    public World world(String name) {
        return this.worlds.computeIfAbsent(name.toLowerCase(Locale.ROOT), key -> new StandInWorld(name));
    }

    public World getWorld(String name) { return this.worlds.get(name.toLowerCase(Locale.ROOT)); }

    public StandInPlayer join(String name, Location location) {
        StandInPlayer player = new StandInPlayer(this, name, location.clone());
        this.players.add(player);
        this.print("[server] " + name + " joined the game");
        this.callEvent(new PlayerJoinEvent(player, name + " joined the game"));
        this.showHolograms(player);
        return player;
    }

    /** As HolographicDisplays, each hologram of the player's world reaches a player who arrives there. */
    private void showHolograms(StandInPlayer player) {
        for (List<Hologram> list : this.holograms.values())
            for (Hologram hologram : list)
                if (hologram.getLocation().getWorld() == player.getWorld())
                    player.receive(hologram.toString());
    }

    public StandInPlayer getPlayer(String name) {
        return this.players.stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public Collection<StandInPlayer> getOnlinePlayers() { return Collections.unmodifiableList(this.players); }

    public void quit(StandInPlayer player) {
        this.callEvent(new PlayerQuitEvent(player, player.getName() + " left the game"));
        this.players.remove(player);
        this.print("[server] " + player.getName() + " left the game");
    }

    /** PlayerMoveEvent before a move in a world, PlayerChangedWorldEvent after a world change. */
    public void move(StandInPlayer player, Location to) {
        Location from = player.getLocation();
        if (from.getWorld() == to.getWorld())
            this.callEvent(new PlayerMoveEvent(player, from, to.clone()));
        player.location = to.clone();
        if (from.getWorld() != to.getWorld()) {
            this.callEvent(new PlayerChangedWorldEvent(player, from.getWorld()));
            this.showHolograms(player);
        }
    }

    /** As a 1.12 client: left is one attack; right is interact-at and interact per hand. */
    public void click(StandInPlayer player, int entityId, boolean left) {
        if (left) {
            this.useEntity(player, entityId, EnumWrappers.EntityUseAction.ATTACK, null);
            return;
        }
        for (EnumWrappers.Hand hand : EnumWrappers.Hand.values()) {
            this.useEntity(player, entityId, EnumWrappers.EntityUseAction.INTERACT_AT, hand);
            this.useEntity(player, entityId, EnumWrappers.EntityUseAction.INTERACT, hand);
        }
    }

    private void useEntity(StandInPlayer player, int entityId, EnumWrappers.EntityUseAction action,
            EnumWrappers.Hand hand) {
        PacketContainer packet = new PacketContainer(PacketType.Play.Client.USE_ENTITY);
        packet.getIntegers().write(0, entityId);
        packet.getEntityUseActions().write(0, action);
        if (hand != null)
            packet.getHands().write(0, hand);
        this.protocol.receiveClientPacket(player, packet);
    }

    /** A task scheduled while a tick runs waits for a later one. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            this.currentTick++;
            for (Task task : this.tasks) {
                if (task.next().get() > this.currentTick)
                    continue;
                if (task.period() > 0) {
                    task.next().addAndGet(task.period());
                } else {
                    this.tasks.remove(task);
                }
                try {
                    task.runnable().run();
                } catch (RuntimeException e) {
                    this.log("Plugin " + task.plugin().getName() + " generated an exception while executing a task", e);
                }
            }
        }
    }

    public void chat(StandInPlayer player, String line) {
        // No AsyncPlayerChatEvent or PlayerCommandPreprocessEvent fires, as it would in Bukkit, so
        // listeners cannot change or cancel chat or commands.
        if (!line.startsWith("/")) {
            for (StandInPlayer other : this.players)
                other.sendMessage("<" + player.getName() + "> " + line);
            return;
        }
        this.print("[server] " + player.getName() + " issued server command: " + line);
        this.command(player, line.substring(1));
    }

    /** Runs a command line, without its slash, for a player or the console. */
    public void command(CommandSender sender, String line) {
        String[] words = line.split(" ");
        String label = words[0].toLowerCase(Locale.ROOT);
        for (JavaPlugin plugin : this.plugins) {
            PluginCommand command = plugin.getCommand(label);
            if (command != null) {
                try {
                    command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
                } catch (RuntimeException e) {
                    sender.sendMessage("An internal error occurred while attempting to perform this command");
                    this.log("Unhandled exception executing command '" + label + "' in plugin " + plugin.getName(), e);
                }
                return;
            }
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
    }

    /** The console: it may run every command, and what it is told is printed as a server line. */
    public CommandSender console() {
        return new CommandSender() {
            @Override
            public String getName() { return "CONSOLE"; }

            @Override
            public void sendMessage(String message) { print("[server] " + message); }

            @Override
            public boolean hasPermission(String name) { return true; }
        };
    }

    public List<String> record() { return this.record; }

    public synchronized void print(String line) {
        this.record.add(line);
        this.out.println(line);
    }

    public StandInProtocol getProtocolManager() { return this.protocol; }
    public Map<Plugin, List<Hologram>> getHolograms() { return this.holograms; }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are scanned, so a non-public @EventHandler that Bukkit would
        // register is skipped here.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                method.setAccessible(true);
                this.handlers.add(new Handler(plugin, listener, method));
            }
        }
    }

    @Override
    public void callEvent(Event event) {
        // Handlers run in registration order for any event their parameter type accepts, ignoring
        // the priority and ignoreCancelled that Bukkit honours.
        for (Handler handler : this.handlers) {
            if (handler.method().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method().invoke(handler.listener(), event);
                } catch (ReflectiveOperationException e) {
                    this.log("Could not pass event " + event.getClass().getSimpleName() + " to " + handler.plugin().getName(),
                            e instanceof InvocationTargetException ? e.getCause() : e);
                }
            }
        }
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) { return this.schedule(plugin, task, 1, 0); }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        // A negative period repeats every tick here, whereas Bukkit runs a task with a negative
        // period once.
        return this.schedule(plugin, task, delay, Math.max(period, 1));
    }

    @Override
    public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) {
        // The task runs on the ticking thread, in tick order, not asynchronously as in Bukkit.
        return this.schedule(plugin, task, delay, 0);
    }

    private BukkitTask schedule(Plugin plugin, Runnable runnable, long delay, long period) {
        Task task = new Task(plugin, runnable, new AtomicLong(this.currentTick + Math.max(delay, 1)), period);
        this.tasks.add(task);
        return task;
    }

    @Override
    public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
        // The channel name goes unchecked, whereas Bukkit rejects a null, over-long or reserved
        // channel.
        this.channels.add(List.of(plugin, channel));
    }

    @Override
    public boolean isOutgoingChannelRegistered(Plugin plugin, String channel) {
        return this.channels.contains(List.of(plugin, channel));
    }

    private void log(String what, Throwable error) {
        this.print("[server] " + what + ": " + error);
        this.print("[server]     at " + error.getStackTrace()[0]);
    }

    private record Handler(Plugin plugin, Listener listener, Method method) { }

    /** Due at tick next; period 0 runs it once. */
    private record Task(Plugin plugin, Runnable runnable, AtomicLong next, long period) implements BukkitTask {

        @Override
        public void cancel() { current.tasks.remove(this); }
    }

    /** Its accessor getName() is World's. */
    private record StandInWorld(String getName) implements World { }
}
