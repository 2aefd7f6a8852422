// Stand-in of the Bukkit API, which no registry here serves: only the members the plug-in calls.
package org.bukkit.entity;

public class WanderingTrader extends AbstractVillager {
}
