// Stand-in of the Bukkit API, which no registry here serves: only the members the plug-in calls.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * A player right-clicks an entity.
 */
public class PlayerInteractEntityEvent extends Event {

    private final Entity clickedEntity;

    /**
     * Who clicks is not kept: the plug-in reads only what was clicked.
     */
    public PlayerInteractEntityEvent(Player who, Entity clickedEntity) {
        this.clickedEntity = clickedEntity;
    }

    public Entity getRightClicked() {
        return clickedEntity;
    }
}
