/*
 * Stores one player's homes by name; setting an existing name overwrites its location.
 */
package de.cyrador.teleportationsandhomes.plugin.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import de.cyrador.teleportationsandhomes.plugin.Home;

import org.bukkit.entity.Player;

class User {
    private HashMap<String, Home> homes = new HashMap<>();

    void setHome(Player player, String homeName){
        homes.put(homeName, new Home(player.getLocation()));
    }

    /**
     * Returns null for an unknown name, the same as HashMap.get would.
     */
    Home getHome(String homeName){
        if(homes.containsKey(homeName)){
            return homes.get(homeName);
        } else {
            return null;
        }
    }

    /**
     * The boolean tells the caller whether a home was actually removed.
     */
    boolean deleteHome(String homeName){
        if(homes.containsKey(homeName)){
            homes.remove(homeName);
            return true;
        } else {
            return false;
        }
    }

    List<String> getHomes(){
        // Copies the names, so changes to the returned list leave the map untouched; the order
        // follows the HashMap and is not sorted.
        return new ArrayList<>(homes.keySet());
    }
}
