// Stand-in of the Bukkit API, which no registry here serves: only the members the plug-in calls.
package org.bukkit.entity;

public class Villager extends AbstractVillager {

    public enum Profession {
        NONE, ARMORER, CLERIC, FARMER, LIBRARIAN, WEAPONSMITH
    }

    private Profession profession;

    public Villager(Profession profession) {
        this.profession = profession;
    }

    public Profession getProfession() {
        return profession;
    }

    public void setProfession(Profession profession) {
        this.profession = profession;
    }
}
