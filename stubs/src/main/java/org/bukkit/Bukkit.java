/*
 * Stand-in for the Bukkit API (not the real server): the online players and loaded worlds,
 * which the host adds and removes.
 */
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public final class Bukkit {
    private static final List<Player> players = new ArrayList<>();
    private static final Map<String, World> worlds = new HashMap<>();

    private Bukkit() {
    }

    /** The online player with this name, ignoring case, or null. */
    public static Player getPlayer(String name) {
        for (Player player : players) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    /** The online player with this id, or null. */
    public static Player getPlayer(UUID id) {
        for (Player player : players) {
            if (player.getUniqueId().equals(id)) {
                return player;
            }
        }
        return null;
    }

    /** A loaded world, or null. */
    public static World getWorld(String name) {
        return worlds.get(name);
    }

    public static void addPlayer(Player player) {
        players.add(player);
    }

    public static void removePlayer(Player player) {
        players.remove(player);
    }

    public static void addWorld(World world) {
        worlds.put(world.getName(), world);
    }

    public static void removeWorld(String name) {
        worlds.remove(name);
    }
}
