/*
 * Stand-in for the Bukkit API (not the real server): an online player. Messages and teleports
 * are printed for the console and kept for reading back.
 */
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;
    private final UUID uniqueId;
    private final List<String> messages = new ArrayList<>();
    private Location location;

    /** The id is derived from the name, so it stays the same across restarts. */
    public Player(String name, Location location) {
        this.name = name;
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public Location getLocation() {
        return location;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[to " + name + "] " + message);
    }

    public List<String> getMessages() {
        return messages;
    }

    public boolean teleport(Location to) {
        if (to.getWorld() == null) {
            throw new IllegalArgumentException("The location's world is not loaded");
        }
        location = to;
        System.out.println(name + " teleported to " + to.getWorld().getName() + " " + to.getX() + " " + to.getY() + " " + to.getZ());
        return true;
    }

    public boolean teleport(Player destination) {
        return teleport(destination.getLocation());
    }
}
