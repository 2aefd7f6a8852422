// Stand-in of the Bukkit API, which no registry here serves: only the members the plug-in calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Villager;

/**
 * A villager restocks its trades.
 */
public class VillagerReplenishTradeEvent extends EntityEvent {

    public VillagerReplenishTradeEvent(Villager what) {
        super(what);
    }
}
