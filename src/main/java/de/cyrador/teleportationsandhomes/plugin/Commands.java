/*
 * Command handlers for teleports between players and for named homes, each called from
 * Main.onCommand with the same arguments. The tpr handler stores a request in Teleports under the
 * target's UUID, and tpa uses it up. The home handlers read and write per-player homes through
 * Data. A handler returns true only when its action succeeds, and a false return lets Bukkit show
 * the usage.
 */
package de.cyrador.teleportationsandhomes.plugin;

import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

class Commands {
    
    /**
     * Run by the player who received a request, it moves that player to the requester, not the
     * other way round. A sender that is not a player gets false and no message.
     */
    static boolean onTPA (CommandSender sender, Command command, String label, String[] args) {

        if (sender instanceof Player) {
            Player p = (Player) sender;
            TeleportRequest r = Teleports.getRequest(p);
            if (r != null) {
                if (r.isActive()) {
                    // The requester is stored as a UUID string, so it is parsed back and looked up
                    // among online players; null means the requester is no longer online.
                    Player teleportTarget = Bukkit.getPlayer(UUID.fromString(r.getRequester()));
                    if (teleportTarget != null) {
                        p.teleport(teleportTarget);
                        // Marking the request as used stops a second tpa from teleporting again;
                        // otherwise the request would stay active until its 60-second timer clears
                        // it.
                        r.setActive(false);
                        return true;
                    } else {
                        sender.sendMessage("Player is not online");
                    }
                } else {
                    sender.sendMessage("No request or timed out.");
                }
            } else {
                sender.sendMessage("No request or timed out.");
            }
        }
        
        return false;
    }

    static boolean onTPR (CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            // Zero arguments, or more than one, return false without a message, so Bukkit prints
            // the usage.
            if (args.length == 1) {
                Player target = Bukkit.getPlayer(args[0]);
                if (target == null) {
                    sender.sendMessage("Target player not found.");
                } else {
                    Player s = (Player) sender;
                    if (s.equals(target)) {
                        sender.sendMessage("Can´t request yourself.");
                    } else {
                        // Requests are keyed by the target, so this replaces any request the
                        // target has not yet accepted, whether it came from this player or
                        // another.
                        Teleports.addRequest(target, new TeleportRequest(s));
                        target.sendMessage("You got an teleport request from " + s.getName());
                        sender.sendMessage("Teleport request sent.");
                        return true;
                    }
                }
            } else {
                return false;
            }
        } else {
            sender.sendMessage("Only players can execute this command.");
        }

        return false;
    }

    /**
     * Teleports the sender straight to the named player with no request. Any exception from the
     * lookup or the teleport is reported as a missing target.
     */
    static boolean onTPQ (CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player s = (Player) sender;
            if (args.length == 1) {
                try {
                    Player t = Bukkit.getPlayer(args[0]);
                    s.teleport(t);
                    return true;
                } catch (Exception e) {
                    sender.sendMessage("Target player not found.");
                }
            } else {
                return false;
            }
        } else {
            sender.sendMessage("Only Player can execute this command.");
        }
        return false;
    }

    static boolean onSetHome (CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            // With no argument the position is saved under the name default. A home that already
            // has that name is overwritten, and two or more arguments fall through to false.
            if (args.length == 0) {
                Data.setHome((Player) sender, "default");
                return true;
            } else if (args.length == 1) {
                Data.setHome((Player) sender, args[0]);
                return true;
            }
        } else {
            sender.sendMessage("Only players can execute this command.");
        }
        return false;
    }

    static boolean onHome (CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;
            if (args.length == 0) {
                return onHomeTeleport(p, Data.getHome(p, "default"));
            } else if (args.length == 1) {
                return onHomeTeleport(p, Data.getHome(p, args[0]));
            }
        } else {
            sender.sendMessage("Only players can execute this command.");
        }
        return false;
    }
    /**
     * Shared helper for onHome: a null home means the name is unknown, and any exception from
     * reading the location or teleporting is reported as an invalid saved home.
     */
    private static boolean onHomeTeleport (Player player, Home home) {
        if (home != null) {
            try {
                player.teleport(home.getLocation());
                return true;
            } catch (Exception e) {
                player.sendMessage("Saved home is invalid.");
            }
        } else {
            player.sendMessage("Home not found.");
        }
        return false;
    }

    static boolean onHomes (CommandSender sender, Command command, String label, String[] args) {
        // Any argument returns false before the sender is checked, so a console sender that gives
        // arguments gets no message.
        if (args.length == 0) {
            if (sender instanceof Player) {
                List<String> homes = Data.getHomes((Player) sender);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Homes: ");
                // Each name is followed by a space, in the map's unspecified order. Homes default
                // and mine give "Homes: default mine " or the reverse, and no homes gives "Homes:
                // ".
                for (String n : homes) {
                    stringBuilder.append(n + " ");
                }
                sender.sendMessage(stringBuilder.toString());
                return true;
            } else {
                sender.sendMessage("Only players can execute this command.");
            }
        }
        return false;
    }

    static boolean onDelHome (CommandSender sender, Command command, String label, String[] args) {
        // Unlike the other home handlers, a sender that is not a player gets false here with no
        // message.
        if (sender instanceof Player) {
            String n;
            int length = args.length;
            if (length == 0) {
                n = "default";
            } else if (length == 1) {
                n = args[0];
            } else {
                return false;
            }
            // deleteHome returns false when the name was never saved, and that is the only failure
            // here that sends its own message.
            if (Data.deleteHome((Player) sender, n)) {
                return true;
            } else {
                sender.sendMessage("Home not found.");
            }
        }
        return false;
    }

    static boolean onHomeDetails (CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;
            int length = args.length;
            if (length == 0) {
                return onHomeDetailsPrint(p, Data.getHome(p, "default"), "default");
            } else if (length == 1) {
                String n = args[0];
                return onHomeDetailsPrint(p, Data.getHome(p, n), n);
            }
        } else {
            sender.sendMessage("Only players can execute this command.");
        }
        return false;
    }
    /**
     * Prints the name, the coordinates and the world name on one line. A null home means the name
     * is unknown and returns false.
     */
    private static boolean onHomeDetailsPrint (Player player, Home home, String name) {
        if (home != null) {
            player.sendMessage("Home: " + name + " x:" + home.getX() + " y:" + home.getY() + " z:" + home.getZ() + " world:" + home.getLocation().getWorld().getName());
            return true;
        } else {
            player.sendMessage("Home not found.");
        }
        return false;
    }
}
