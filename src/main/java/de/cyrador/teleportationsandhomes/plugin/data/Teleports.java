/*
 * Maps each target's UUID to one pending request, and a new request replaces the old one.
 * getRequest returns null if there is none; expired requests stay in the map, so callers must
 * check isActive.
 */
package de.cyrador.teleportationsandhomes.plugin.data;

import java.util.HashMap;

import org.bukkit.entity.Player;

public class Teleports {
    private static HashMap<String, TeleportRequest> requests = new HashMap<>();

    public static void addRequest(Player target, TeleportRequest request){
        requests.put(target.getUniqueId().toString(), request);
    }

    public static TeleportRequest getRequest(Player player){
        return requests.get(player.getUniqueId().toString());
    }
}
