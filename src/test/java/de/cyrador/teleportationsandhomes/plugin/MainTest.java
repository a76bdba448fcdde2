/*
 * Exercises Main's lifecycle and commands against the Bukkit stubs. One shared plug-in is enabled
 * over an emptied plug-in folder. Each test joins players into the stub server, runs commands
 * through onCommand, and checks the returned boolean, the last message a player got and where the
 * player now stands. Homes are checked both in memory and through homes.json, which onDisable
 * writes and onEnable reads back, while info.txt is expected to be written only when it is absent.
 * The last test sleeps for just over a minute so that a pending request can expire.
 */
package de.cyrador.teleportationsandhomes.plugin;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Drives the plug-in as the server does: new Main(), onEnable, onCommand, onDisable. The plug-in
 * keeps static state, so every test uses players of its own.
 */
class MainTest {
    /**
     * The path is relative to the working directory; the tests read homes.json and info.txt here,
     * so this is where the plug-in is expected to keep them.
     */
    private static final File FOLDER = new File("plugins/Teleportations and Homes");
    private static final List<String> console = new ArrayList<>();
    /**
     * CommandSender has a single method, so a method reference serves as the console sender and
     * every message it receives lands in the list above.
     */
    private static final CommandSender CONSOLE = console::add;
    private static Main plugin;

    @BeforeAll
    static void enable() {
        // listFiles gives null when the folder does not exist yet, so on a first run the loop
        // walks an empty array; only files directly inside the folder are deleted.
        File[] files = FOLDER.listFiles();
        for (File file : files == null ? new File[0] : files) {
            file.delete();
        }
        // join looks "world" up by name, so it is registered before any player is created;
        // otherwise players would stand in a null world and stub teleports there would throw.
        Bukkit.addWorld(new World("world"));
        plugin = new Main();
        plugin.onEnable();
    }

    /**
     * Every player stands at y 64 and z 0, so x alone shows where a teleport landed, for example
     * 10 after accepting a request from a player who joined at x 10.
     */
    private static Player join(String name, double x) {
        Player player = new Player(name, new Location(Bukkit.getWorld("world"), x, 64, 0));
        Bukkit.addPlayer(player);
        return player;
    }

    private static boolean run(CommandSender sender, String label, String... args) {
        // The label doubles as the command name, and the boolean is onCommand's own result, which
        // the tests expect to be false on every error path.
        return plugin.onCommand(sender, new Command(label, "/<command>"), label, args);
    }

    private static String last(Player player) {
        // This throws IndexOutOfBoundsException if the player has received no message at all.
        return player.getMessages().get(player.getMessages().size() - 1);
    }

    private static String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(FOLDER, name).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    void enableCreatesHomesFileAndWritesInfoOnce() throws IOException {
        // Removing both files first lets a fresh Main show what onEnable creates from nothing: an
        // empty homes.json and a generated info.txt.
        new File(FOLDER, "homes.json").delete();
        new File(FOLDER, "info.txt").delete();
        new Main().onEnable();
        assertEquals("", read("homes.json"));
        String info = read("info.txt");
        assertTrue(info.startsWith("TeleportationsAndHomes\n"));
        assertTrue(info.contains("\nAuthor: [Cyrador]\nVersion: 1.0\n"));

        // After info.txt has been edited, a second enable must leave it exactly as it is.
        Files.write(new File(FOLDER, "info.txt").toPath(), "edited".getBytes(StandardCharsets.UTF_8));
        new Main().onEnable();
        assertEquals("edited", read("info.txt"));
    }

    @Test
    void disableSavesHomesAndEnableLoadsThem() throws IOException {
        Player player = join("Saver", 7);
        run(player, "sethome", "kept");
        plugin.onDisable();
        // The saved file is expected to key homes by the player's UUID, which the Player stub
        // derives from the name.
        assertTrue(read("homes.json").contains(player.getUniqueId().toString()));

        // Deleting the home in memory and then re-enabling proves that /home reads it back from
        // the file: the player is moved to x 0 and the home returns them to x 7.
        run(player, "delhome", "kept");
        plugin.onEnable();
        player.teleport(new Location(Bukkit.getWorld("world"), 0, 0, 0));
        assertTrue(run(player, "home", "kept"));
        assertEquals(7, player.getLocation().getX());

        // a file that cannot be read is kept as it is, not overwritten on disable
        File homes = new File(FOLDER, "homes.json");
        // Encoding the ü as ISO-8859-1 gives a single byte that is not valid UTF-8, and the test
        // expects enable followed by disable to keep these bytes unchanged.
        byte[] unreadable = "{\"a\":{\"homes\":{\"K\u00fcche\":{}}}}".getBytes(StandardCharsets.ISO_8859_1);
        Files.write(homes.toPath(), unreadable);
        plugin.onEnable();
        plugin.onDisable();
        assertArrayEquals(unreadable, Files.readAllBytes(homes.toPath()));
        // Deleting the file and enabling again leaves the shared plug-in running over a fresh
        // homes.json, as it was after enable.
        homes.delete();
        plugin.onEnable();
    }

    @Test
    void requestIsSentAndAcceptedOnce() {
        Player requester = join("Requester", 10);
        Player accepter = join("Accepter", 20);
        // The target name is typed in lower case, so the lookup must ignore case to find
        // "Accepter".
        assertTrue(run(requester, "tpr", "accepter"));
        assertEquals("You got an teleport request from Requester", last(accepter));
        assertEquals("Teleport request sent.", last(requester));

        // Accepting consumes the request: the accepter moves to the requester's x 10, and a second
        // /tpa finds nothing.
        assertTrue(run(accepter, "tpa"));
        assertEquals(10, accepter.getLocation().getX());
        assertFalse(run(accepter, "tpa"));
        assertEquals("No request or timed out.", last(accepter));
    }

    @Test
    void requestErrors() {
        Player player = join("Lonely", 0);
        assertFalse(run(player, "tpr", "nobody"));
        assertEquals("Target player not found.", last(player));
        // "lonely" resolves to the sender itself because the name lookup ignores case.
        assertFalse(run(player, "tpr", "lonely"));
        assertEquals("Can´t request yourself.", last(player));
        // No argument and two arguments both return false; the message is not checked.
        assertFalse(run(player, "tpr"));
        assertFalse(run(player, "tpr", "a", "b"));
        assertFalse(run(CONSOLE, "tpr", "Lonely"));
        assertEquals("Only players can execute this command.", console.get(console.size() - 1));
    }

    @Test
    void acceptErrors() {
        Player gone = join("Gone", 0);
        Player waiting = join("Waiting", 0);
        assertFalse(run(waiting, "tpa"));
        assertEquals("No request or timed out.", last(waiting));

        // The request stays pending while its sender goes offline, so /tpa finds the request but
        // not the player it came from.
        run(gone, "tpr", "Waiting");
        Bukkit.removePlayer(gone);
        assertFalse(run(waiting, "tpa"));
        assertEquals("Player is not online", last(waiting));
    }

    @Test
    void quickTeleportMovesAtOnce() {
        Player quick = join("Quick", 0);
        join("Far", 30);
        // Unlike /tpr, /tpq moves the sender at once without any acceptance.
        assertTrue(run(quick, "tpq", "Far"));
        assertEquals(30, quick.getLocation().getX());
        assertFalse(run(quick, "tpq", "nobody"));
        assertEquals("Target player not found.", last(quick));
        assertFalse(run(CONSOLE, "tpq", "Far"));
        assertEquals("Only Player can execute this command.", console.get(console.size() - 1));
    }

    @Test
    void sethomeOverwritesAndHomeTeleports() {
        Player player = join("Homer", 1);
        // Two /sethome calls with no name write the same default home, so the one at x 2 replaces
        // the one at x 1; /home then moves the player from x 3 back to 2.
        assertTrue(run(player, "sethome"));
        player.teleport(new Location(Bukkit.getWorld("world"), 2, 64, 0));
        assertTrue(run(player, "sethome"));
        player.teleport(new Location(Bukkit.getWorld("world"), 3, 64, 0));
        assertTrue(run(player, "home"));
        assertEquals(2, player.getLocation().getX());
    }

    @Test
    void homeErrors() {
        // This player is built directly instead of through join; removing "mars" after /sethome
        // makes Home.getLocation return a null world, which /home must report as invalid.
        Player player = new Player("Traveller", new Location(new World("mars"), 0, 0, 0));
        Bukkit.addWorld(player.getLocation().getWorld());
        run(player, "sethome", "away");
        Bukkit.removeWorld("mars");
        assertFalse(run(player, "home", "away"));
        assertEquals("Saved home is invalid.", last(player));
        assertFalse(run(player, "home", "missing"));
        assertEquals("Home not found.", last(player));
    }

    @Test
    void homesListsNames() {
        Player player = join("Lister", 0);
        run(player, "sethome", "a");
        run(player, "sethome", "b");
        // The expected listing is a then b, each followed by a space, and passing an argument
        // makes /homes fail.
        assertTrue(run(player, "homes"));
        assertEquals("Homes: a b ", last(player));
        assertFalse(run(player, "homes", "a"));
    }

    @Test
    void delhomeRemovesHome() {
        Player player = join("Deleter", 0);
        run(player, "sethome");
        // After the only home is deleted, both /home and a second /delhome fail.
        assertTrue(run(player, "delhome"));
        assertFalse(run(player, "home"));
        assertFalse(run(player, "delhome"));
        assertEquals("Home not found.", last(player));
    }

    @Test
    void homedetailsShowsPlace() {
        // An x of 4.5 checks that the details print the full double; y and z come out as 64.0 and
        // 0.0 through Double.toString.
        Player player = join("Detailer", 4.5);
        run(player, "sethome", "spot");
        assertTrue(run(player, "homedetails", "spot"));
        assertEquals("Home: spot x:4.5 y:64.0 z:0.0 world:world", last(player));
    }

    @Test
    void requestExpiresAfterSixtySeconds() throws InterruptedException {
        Player requester = join("Early", 0);
        Player late = join("Late", 0);
        run(requester, "tpr", "Late");
        // A 60.5-second sleep lands half a second past the one-minute timeout, so this test alone
        // takes over a minute.
        Thread.sleep(60500);
        assertFalse(run(late, "tpa"));
        assertEquals("No request or timed out.", last(late));
    }
}
