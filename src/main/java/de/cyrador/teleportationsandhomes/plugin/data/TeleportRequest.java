/*
 * Holds a teleport request that lasts one minute: it stores the requester's UUID and starts a
 * Timer that clears active after 60000 ms. setActive lets callers end it sooner.
 */
package de.cyrador.teleportationsandhomes.plugin.data;

import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.entity.Player;

public class TeleportRequest {
    private boolean active = true;
    private String requester;

    public TeleportRequest(Player player){
        this.requester = player.getUniqueId().toString();
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                active = false;
            }
        }, 1000*60);
    }

    public boolean isActive() {
        return active;
    }

    public String getRequester() {
        return requester;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
