package de.cyrador.teleportationsandhomes.plugin;

import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.entity.Player;

/**
 * A pending request from one player. It stays active until it is accepted or 60 seconds pass.
 */
class TeleportRequest {
    private volatile boolean active = true;
    private String requester;

    TeleportRequest (Player player) {
        this.requester = player.getUniqueId().toString();
        // Each request starts its own daemon Timer. After 60000 ms, which is 60 seconds, the task
        // clears active on the timer's thread and ends that thread.
        Timer timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                active = false;
                timer.cancel();
            }
        }, 60000);
    }

    boolean isActive() {
        return active;
    }

    String getRequester() {
        return requester;
    }

    void setActive(boolean active) {
        this.active = active;
    }
}
