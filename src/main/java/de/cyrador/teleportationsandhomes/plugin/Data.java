/*
 * Keeps every player's homes in one static map keyed by UUID string and stores it as JSON in
 * homes.json. load must run before save, because save writes nothing unless a read succeeded, and
 * save replaces the whole file with the current map. Every home operation goes through
 * getUserByPlayer, so all of them share the map that load filled.
 */
package de.cyrador.teleportationsandhomes.plugin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;

class Data {

    /**
     * load replaces the whole map whenever the file parses to a non-null map.
     */
    private static Map<String, User> users = new HashMap<>();
    private static File file = new File("plugins/Teleportations and Homes/homes.json");
    private static Gson gson = new GsonBuilder().create();
    /**
     * True once load has read the file. A failed load leaves it false, so save keeps the file.
     */
    private static boolean fileRead;

    static void load () {
        fileRead = false;
        try {
            // Creates the plugin folder first, so both the read and createNewFile have a parent
            // directory.
            file.getParentFile().mkdirs();
            if (file.exists()) {
                List<String> lines = Files.readAllLines(Paths.get(file.getPath()));
                StringBuilder stringBuilder = new StringBuilder();
                for (String s : lines) {
                    stringBuilder.append(s);
                }
                Type type = new TypeToken<Map<String, User>>(){}.getType();
                Map<String, User> loaded = gson.fromJson(stringBuilder.toString(), type);
                // an empty file yields null; keep the empty map then
                if (loaded != null) {
                    users = loaded;
                }
            } else {
                file.createNewFile();
            }
            fileRead = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    static void save () {
        if (!fileRead) {
            return;
        }
        try {
            // The file is rewritten from scratch with the serialized map, including users that
            // have no homes.
            FileWriter fileWriter = new FileWriter(file);
            fileWriter.write(gson.toJson(users));
            fileWriter.flush();
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    static void setHome (Player player, String name) {
        User user = getUserByPlayer(player);
        user.setHome(player, name);
    }

    static Home getHome (Player player, String name) {
        User user = getUserByPlayer(player);
        return user.getHome(name);
    }

    static boolean deleteHome (Player player, String name) {
        User user = getUserByPlayer(player);
        return user.deleteHome(name);
    }

    static List<String> getHomes (Player player) {
        User user = getUserByPlayer(player);
        return user.getHomes();
    }

    /**
     * Creates an empty User on the first lookup. Even a read such as getHome or getHomes therefore
     * adds the player to the map, and that entry is written on the next save.
     */
    private static User getUserByPlayer (Player player) {
        String uuid = player.getUniqueId().toString();
        if (!users.containsKey(uuid)) {
            users.put(uuid, new User());
        }
        return users.get(uuid);
    }


}
