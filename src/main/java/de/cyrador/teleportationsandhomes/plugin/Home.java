package de.cyrador.teleportationsandhomes.plugin;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/**
 * A saved position. The world is kept by name, so Gson writes plain fields to homes.json.
 */
public class Home {
    private String world;
    private double x;
    private double y;
    private double z;

    public Home (Location location) {
        this.world = location.getWorld().getName();
        this.x = location.getX();
        this.y = location.getY();
        this.z = location.getZ();
    }

    /**
     * The world is null when it is not loaded, and teleporting there fails.
     */
    Location getLocation () {
        return new Location(Bukkit.getWorld(world), x, y, z);
    }

    double getX () {
        return x;
    }

    double getY () {
        return y;
    }

    double getZ () {
        return z;
    }
}
