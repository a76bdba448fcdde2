/*
 * Holds a teleport request that lasts one minute: it stores the requester's UUID and starts a
 * daemon Timer that clears active after 60000 ms and then stops. setActive lets callers end the
 * request sooner.
 */
package de.cyrador.teleportationsandhomes.plugin.data;

import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.entity.Player;

public class TeleportRequest {
    private volatile boolean active = true;
    private String requester;

    public TeleportRequest(Player player){
        this.requester = player.getUniqueId().toString();
        Timer timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                active = false;
                timer.cancel();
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
