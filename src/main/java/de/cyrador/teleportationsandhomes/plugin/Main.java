/*
 * Loading comes first when the plugin is enabled, so the home map is filled before any command
 * reaches the home handlers, and the save on disable writes nothing unless that load succeeded.
 * setupInfoFile passes the description to InfoFile before it asks for the text, because getContent
 * relies on the stored values.
 */
package de.cyrador.teleportationsandhomes.plugin;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. It loads homes on enable, saves them on disable, and routes commands by
 * name.
 */
public class Main extends JavaPlugin {

    /**
     * onCommand compares the command's name from plugin.yml, so an alias or the plugin-prefixed
     * form reaches the same case.
     */
    private final static String TPREQUEST = "tpr";
    private final static String TPACCEPT = "tpa";
    private final static String TPQUICK = "tpq";
    private final static String SETHOME = "sethome";
    private final static String HOME = "home";
    private final static String HOMES = "homes";
    private final static String DELHOME = "delhome";
    private final static String HOMEDETAILS = "homedetails";


    //En- / Disable
    @Override
    public void onEnable() {
        super.onEnable();
        Data.load();
        setupInfoFile();
    }

    private void setupInfoFile () {
        // getPlugin returns the registered instance of this class, and its description comes from
        // plugin.yml.
        Main plugin = getPlugin(Main.class);
        PluginDescriptionFile f = plugin.getDescription();

        InfoFile.setDescriptionFile(f);

        try {
            File infoFile = new File("plugins/Teleportations and Homes/info.txt");
            infoFile.getParentFile().mkdirs();
            // createNewFile returns true only when the file did not exist, so info.txt is written
            // once and an existing file, edited or not, is left as it is.
            if (infoFile.createNewFile()) {
                FileWriter fileWriter = new FileWriter(infoFile);
                fileWriter.write(InfoFile.getContent());
                fileWriter.flush();
                fileWriter.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onDisable() {
        super.onDisable();
        // Writes all homes held in memory back to homes.json.
        Data.save();
    }


    //Execution
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // TP
        switch (command.getName()) {
            // Each case passes the arguments on unchanged, and the handler's boolean becomes this
            // method's result.
            case TPREQUEST:
                return Commands.onTPR(sender, command, label, args);
            case TPACCEPT:
                return Commands.onTPA(sender, command, label, args);
            case TPQUICK:
                return Commands.onTPQ(sender, command, label, args);
            // Home
            case SETHOME:
                return Commands.onSetHome(sender, command, label, args);
            case HOME:
                return Commands.onHome(sender, command, label, args);
            case HOMES:
                return Commands.onHomes(sender, command, label, args);
            case DELHOME:
                return Commands.onDelHome(sender, command, label, args);
            case HOMEDETAILS:
                return Commands.onHomeDetails(sender, command, label, args);
        }

        // An unmatched name returns false, so Bukkit prints the usage text.
        return false;
    }
}
