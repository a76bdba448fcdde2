/*
 * Stand-in for a Minecraft server (not the real one): loads one plug-in jar, enables it and feeds
 * it players and commands typed on standard input.
 * Usage: java -jar bukkit-standin-1.0-server.jar PLUGIN.jar
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class ConsoleServer {
    private static final CommandSender CONSOLE = message -> System.out.println("[to console] " + message);

    public static void main(String[] args) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, ConsoleServer.class.getClassLoader());
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        // The worlds are added only after onEnable, so a world lookup during onEnable gives null
        // here, unlike a Bukkit server, where a plug-in with the default POSTWORLD load order is
        // enabled after its worlds are loaded.
        plugin.onEnable();
        for (String world : new String[] {"world", "world_nether", "world_the_end"}) {
            Bukkit.addWorld(new World(world));
        }
        System.out.println("Enabled " + description.getName() + " " + description.getVersion()
                + ". Type: join NAME [WORLD X Y Z] | quit NAME | move NAME WORLD X Y Z | NAME /label args | console /label args | stop");

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            String[] words = line.trim().split("\\s+");
            try {
                if (words[0].equals("join")) {
                    Bukkit.addPlayer(new Player(words[1], words.length > 2 ? location(words) : new Location(Bukkit.getWorld("world"), 0, 64, 0)));
                } else if (words[0].equals("quit")) {
                    Bukkit.removePlayer(Bukkit.getPlayer(words[1]));
                } else if (words[0].equals("move")) {
                    Bukkit.getPlayer(words[1]).teleport(location(words));
                } else if (!words[0].isEmpty()) {
                    dispatch(plugin, description, words[0].equals("console") ? CONSOLE : Bukkit.getPlayer(words[0]), words);
                }
            } catch (RuntimeException e) {
                System.out.println("Not understood (is the player online?): " + line);
            }
        }
        plugin.onDisable();
        System.exit(0);
    }

    private static Location location(String[] words) {
        return new Location(Bukkit.getWorld(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]));
    }

    private static void dispatch(JavaPlugin plugin, PluginDescriptionFile description, CommandSender sender, String[] words) {
        if (sender == null) {
            throw new IllegalArgumentException("no such player");
        }
        String label = words[1].substring(1);
        Map<String, Object> declared = description.getCommands().get(label);
        if (declared == null) {
            sender.sendMessage("Unknown command.");
            return;
        }
        Command command = new Command(label, String.valueOf(declared.get("usage")));
        try {
            if (!plugin.onCommand(sender, command, label, Arrays.copyOfRange(words, 2, words.length))) {
                sender.sendMessage(command.getUsage().replace("<command>", label));
            }
        } catch (Throwable e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            e.printStackTrace();
        }
    }
}
