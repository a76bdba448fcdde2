/*
 * Holds one player's homes by name. Setting a name that is already used overwrites that home, and
 * names are matched as case-sensitive map keys.
 */
package de.cyrador.teleportationsandhomes.plugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.Player;

class User {
    private HashMap<String, Home> homes = new HashMap<>();

    void setHome (Player player, String name) {
        Home home = new Home(player.getLocation());
        homes.put(name, home);
    }

    Home getHome (String name) {
        if (homes.containsKey(name)) {
            return homes.get(name);
        }
        return null;
    }

    boolean deleteHome (String name) {
        if (homes.containsKey(name)) {
            homes.remove(name);
            return true;
        }
        return false;
    }

    List<String> getHomes () {
        // Returns a new list, so callers can change it without touching the stored homes.
        return new ArrayList<>(homes.keySet());
    }
}
