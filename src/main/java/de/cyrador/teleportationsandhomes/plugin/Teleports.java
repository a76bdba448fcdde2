/*
 * Holds at most one pending teleport request per target player, keyed by UUID string; a new
 * request for the same target replaces the old one.
 */
package de.cyrador.teleportationsandhomes.plugin;

import java.util.HashMap;

import org.bukkit.entity.Player;

class Teleports {
    private static HashMap<String, TeleportRequest> requests = new HashMap<>();

    static void addRequest (Player target, TeleportRequest request) {
        requests.put(target.getUniqueId().toString(), request);
    }

    static TeleportRequest getRequest (Player player) {
        return requests.get(player.getUniqueId().toString());
    }
}
