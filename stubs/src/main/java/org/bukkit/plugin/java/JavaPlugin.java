/*
 * Stand-in for the Bukkit API (not the real server): the base class of a plug-in's main class.
 */
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
    private static final Map<Class<?>, JavaPlugin> instances = new HashMap<>();

    protected JavaPlugin() {
        instances.put(getClass(), this);
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
        return type.cast(instances.get(type));
    }

    /** Read from the plugin.yml that the plug-in's own class loader finds. */
    public PluginDescriptionFile getDescription() {
        return new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
