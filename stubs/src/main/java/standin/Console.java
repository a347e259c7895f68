// Stand-in of a Minecraft server: its console.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import org.bukkit.Location;

/** Loads the plugin jar given and runs console lines (see the README). */
public final class Console {

    private Console() { }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(new File("plugins"), new PrintStream(System.out, true, StandardCharsets.UTF_8));
        server.load(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                run(server, line.trim());
            } catch (RuntimeException e) {
                server.print("[server] Cannot run '" + line.trim() + "': " + e.getMessage());
            }
        }
        server.stop();
    }

    private static void run(StandInServer server, String line) {
        String[] words = line.split(" +");
        switch (words[0]) {
            case "" -> { }
            case "join" -> server.join(words[1], words.length > 2 ? location(server, words)
                    : new Location(server.world("world"), 0, 64, 0));
            case "op" -> player(server, words[1]).setOp(true);
            case "quit" -> server.quit(player(server, words[1]));
            case "chat" -> server.chat(player(server, words[1]), line.split(" +", 3)[2]);
            case "move" -> server.move(player(server, words[1]), location(server, words));
            case "click" -> server.click(player(server, words[1]), Integer.parseInt(words[2]), switch (words[3]) {
                case "left" -> true;
                case "right" -> false;
                default -> throw new IllegalArgumentException("left or right expected");
            });
            case "tick" -> server.tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
            default -> {
                if (line.startsWith("/"))
                    server.command(server.console(), line.substring(1));
                else
                    server.print("[server] Unknown console line: " + line);
            }
        }
    }

    private static StandInPlayer player(StandInServer server, String name) {
        return Objects.requireNonNull(server.getPlayer(name), "no player " + name + " online");
    }

    /** From the third word on: world x y z [yaw pitch]. */
    private static Location location(StandInServer server, String[] words) {
        boolean turned = words.length > 6;
        return new Location(server.world(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]),
                Double.parseDouble(words[5]), turned ? Float.parseFloat(words[6]) : 0, turned ? Float.parseFloat(words[7]) : 0);
    }
}
