/*
 * Keeps every player's homes in one static map keyed by the player's UUID string and stores it as
 * JSON in homes.json. load reads the whole file and replaces the map only when Gson returns a map.
 * save writes the entire map back over the file, but only after a load that read it. The home
 * methods look up the player's User, creating it if needed, and pass the call on to it.
 */
package de.cyrador.teleportationsandhomes.plugin.data;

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

import de.cyrador.teleportationsandhomes.plugin.Home;

import org.bukkit.entity.Player;

public class Data {
    private static Map<String, User> users = new HashMap<>();
    private static File file = new File("plugins/Teleportations and Homes/homes.json");
    private static Gson gson = new GsonBuilder().create();
    // true once load has read the file; a failed load leaves it false, so save keeps the file
    private static boolean fileRead;

    static public void load(){
        fileRead = false;
        try {
            // Creates the parent directory so that both createNewFile here and the FileWriter in
            // save have somewhere to write.
            file.getParentFile().mkdirs();
            if(file.exists()){
                List<String> lines = Files.readAllLines(Paths.get(file.getPath()));
                StringBuilder builder = new StringBuilder();
                // Lines are joined with no separator; this is harmless for JSON, because newlines
                // only ever occur as whitespace between tokens.
                for(String line: lines){
                    builder.append(line);
                }
                // The TypeToken keeps the generic types, so Gson builds User and Home objects
                // instead of plain maps.
                Type type = new TypeToken<Map<String, User>>() {}.getType();
                Map<String, User> loaded = gson.fromJson(builder.toString() , type);
                // an empty file yields null; keep the empty map in that case
                if(loaded != null){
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

    static public void save(){
        if(!fileRead){
            return;
        }
        try {
            // FileWriter truncates any existing file, so each save fully replaces its contents.
            FileWriter writer = new FileWriter(file);
            writer.write(gson.toJson(users));
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    static public void setHome(Player player, String homeName){
        User user = getUserByPlayer(player);
        user.setHome(player, homeName);
    }

    static public Home getHome(Player player, String homeName){
        User user = getUserByPlayer(player);
        return user.getHome(homeName);
    }

    static public boolean deleteHome(Player player, String homeName){
        User user = getUserByPlayer(player);
        return user.deleteHome(homeName);
    }

    static public List<String> getHomes(Player player){
        User user = getUserByPlayer(player);
        return user.getHomes();
    }


    /**
     * Adds an empty User on first lookup, so even getHome or getHomes adds an entry that the next
     * save writes out.
     */
    static private User getUserByPlayer(Player player){
        String uuid = player.getUniqueId().toString();
        if(!users.containsKey(uuid)){
            users.put(uuid, new User());
        }
        return users.get(uuid);
    }
}
