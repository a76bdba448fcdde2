/*
 * Builds the text of an info file from the plugin's description and a fixed help text.
 * setDescriptionFile must run before getContent, because getContent concatenates the stored name
 * and version and calls toString on the three stored lists, which stay null until then. Main
 * writes the result into info.txt.
 */
package de.cyrador.teleportationsandhomes.plugin;

import java.util.List;

import org.bukkit.plugin.PluginDescriptionFile;

class InfoFile {

    private static String version;
    private static String name;
    private static List<String> authors;
    private static List<String> depend;
    private static List<String> sDepend;

    /**
     * Read only by getContent, which prints it as it stands.
     */
    private final static String GAMEVERSION = "1.15.0, 1.15.1, 1.15.2, 1.16.1, 1.16.2, 1.16.3";

    /**
     * Stores the version, name, authors, hard dependencies and soft dependencies from the
     * description, for getContent to use later.
     */
    static void setDescriptionFile (PluginDescriptionFile f) {
        version = f.getVersion();
        authors = f.getAuthors();
        name = f.getName();
        depend = f.getDepend();
        sDepend = f.getSoftDepend();
    }

    /**
     * Produces the name, a short description, a section for each command with its usage and
     * permission node, and then author, version, supported game versions, dependencies and license
     * lines. The command section is a fixed string, so a change to the commands or permissions in
     * plugin.yml has to be copied here by hand.
     */
    static String getContent () {
        return name +
                "\n\nTeleportations between players and different homes\n\n" +
                "website: https://plugin-site.example/\n\n\n" +
                "Description:\n" +
                "  You are able to teleport to other players, set multiple homes and teleport to your homes.\n" +
                "  Homes are different for each player.\n\n\n" +
                "Commands:\n" +
                "  tpa:\n" +
                "    description: TP Accept \"You can accept a teleport request from another player.\"\n" +
                "    usage: /<command>\n" +
                "    permission: teleportationsandhomes.tp\n" +
                "  tpr:\n" +
                "    description: TP Request \"Requests a teleport to another player.\"\n" +
                "    usage: /<command> [player]\n" +
                "    permission: teleportationsandhomes.tp\n" +
                "  tpq:\n" +
                "    description: TP Quick \"Teleports without request to another player.\"\n" +
                "    usage: /<command> [player]\n" +
                "    permission: teleportationsandhomes.tpq\n" +
                "  sethome:\n" +
                "    description: Set Home \"Set home on your current position. When no argument is given, home name is default.\"\n" +
                "    usage: /<command> [home]\n" +
                "    permission: teleportationsandhomes.home\n" +
                "  home:\n" +
                "    description: Home \"Teleports to a saved home. When no argument is given, teleports to home 'default' if it exists.\"\n" +
                "    usage: /<command> [home]\n" +
                "    permission: teleportationsandhomes.home\n" +
                "  homes:\n" +
                "    description: Homes \"List all your home names.\"\n" +
                "    usage: /<command>\n" +
                "    permission: teleportationsandhomes.home\n" +
                "  delhome:\n" +
                "    description: Delete Home \"Delete a home. If no argument is given try to delete home 'default'.\"\n" +
                "    usage: /<command> [home]\n" +
                "    permission: teleportationsandhomes.home\n" +
                "  homedetails:\n" +
                "    description: Home Details \"List the details to a home. When no argument is given, the home 'default' is choosen.\"\n" +
                "    usage: /<command> [home]\n" +
                "    permission: teleportationsandhomes.home\n\n\n\n" +
                "\nAuthor: " + authors.toString() +
                "\nVersion: " + version +
                "\nSupported Game Version: " + GAMEVERSION +
                "\nDependency: " + depend.toString() +
                "\nSoft Dependency: " + sDepend.toString() +
                "\nLicense: All Rights Reserved";
    }
}
