/*
 * Holds one rule for rewriting a trade whose result carries a given enchantment: the enchantments
 * and material to put on the result and a use count. Each instance registers itself with the
 * shared containers manager as soon as it is built, keyed by that enchantment, and the trade event
 * handlers look it up there.
 */
package pl.daltavik.Containers;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

import pl.daltavik.VillagersTradeManager;

public class ChangerByEnchant {

    private Enchantment originalEnchant;
    private List<SimpleEnchant> newEnchants;
    private Material newMaterial;
    private Integer usages;

    public ChangerByEnchant(Enchantment originalEnchant, List<SimpleEnchant> newEnchants, Material newMaterial, Integer usages) {
        this.originalEnchant = originalEnchant;
        this.newEnchants = newEnchants;
        this.newMaterial = newMaterial;
        this.usages = usages;
        // Registration keys on originalEnchant as it is at this moment, so a later changer for the
        // same enchantment replaces this one in the map, and a later setOriginalEnchant does not
        // move the entry.
        VillagersTradeManager.getContainersManager().addChangerByEnchants(this);
    }

    public Enchantment getOriginalEnchant() {
        return originalEnchant;
    }

    public void setOriginalEnchant(Enchantment originalEnchant) {
        this.originalEnchant = originalEnchant;
    }

    public List<SimpleEnchant> getNewEnchant() {
        return newEnchants;
    }

    public void setNewEnchant(List<SimpleEnchant> newEnchant) {
        this.newEnchants = newEnchant;
    }

    public Integer getUsages() {
        return usages;
    }

    public void setUsages(Integer usages) {
        this.usages = usages;
    }

    public List<SimpleEnchant> getNewEnchants() {
        return newEnchants;
    }

    public void setNewEnchants(List<SimpleEnchant> newEnchants) {
        this.newEnchants = newEnchants;
    }

    public Material getNewMaterial() {
        return newMaterial;
    }

    public void setNewMaterial(Material newMaterial) {
        this.newMaterial = newMaterial;
    }
}
