// Stand-in of the Bukkit API, which no registry here serves: only the members the plug-in calls.
package org.bukkit.event.entity;

import org.bukkit.entity.AbstractVillager;

/**
 * A villager or a wandering trader is about to gain a trade.
 */
public class VillagerAcquireTradeEvent extends EntityEvent {

    public VillagerAcquireTradeEvent(AbstractVillager what) {
        super(what);
    }

    @Override
    public AbstractVillager getEntity() {
        return (AbstractVillager) entity;
    }
}
