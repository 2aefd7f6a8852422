// Stand-in of the Bukkit API, which no registry here serves: only the members the plug-in calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Villager;

/**
 * A villager is about to gain a trade.
 */
public class VillagerAcquireTradeEvent extends EntityEvent {

    public VillagerAcquireTradeEvent(Villager what) {
        super(what);
    }
}
