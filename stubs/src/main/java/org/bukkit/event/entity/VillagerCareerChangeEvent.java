// Stand-in of the Bukkit API, which no registry here serves: only the members the plug-in calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Villager;

/**
 * A villager is about to change profession; the change comes after the event.
 */
public class VillagerCareerChangeEvent extends EntityEvent {

    public VillagerCareerChangeEvent(Villager what) {
        super(what);
    }

    @Override
    public Villager getEntity() {
        return (Villager) entity;
    }
}
