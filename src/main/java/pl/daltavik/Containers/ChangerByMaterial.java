/*
 * Holds one rule for rewriting a trade by the material of its result: the replacement material,
 * optional enchantments to add and a use count. Building one registers it at once with the shared
 * containers manager under its original material, where the event handlers find it by the result's
 * type.
 */
package pl.daltavik.Containers;

import java.util.List;

import org.bukkit.Material;
import org.jetbrains.annotations.Nullable;

import pl.daltavik.VillagersTradeManager;

public class ChangerByMaterial {

    private Material originalMaterial;
    private Material newMaterial;
    private List<SimpleEnchant> newEnchants;
    private Integer usages;

    /**
     * newEnchants may be null, so code reading getNewEnchants has to allow for a changer that adds
     * no enchantments.
     */
    public ChangerByMaterial(Material originalMaterial, Material newMaterial, @Nullable List<SimpleEnchant> newEnchants, Integer usages) {
        this.originalMaterial = originalMaterial;
        this.newMaterial = newMaterial;
        this.usages = usages;
        this.newEnchants = newEnchants;
        // A second changer for the same original material replaces this one in the map.
        VillagersTradeManager.getContainersManager().addChangerByMaterial(this);
    }

    public Material getOriginalMaterial() {
        return originalMaterial;
    }

    public void setOriginalMaterial(Material originalMaterial) {
        this.originalMaterial = originalMaterial;
    }

    public Material getNewMaterial() {
        return newMaterial;
    }

    public void setNewMaterial(Material newMaterial) {
        this.newMaterial = newMaterial;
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

    @Override
    public String toString() {
        return "ChangerByMaterial{" +
                "originalMaterial=" + originalMaterial +
                ", newMaterial=" + newMaterial +
                ", newEnchants=" + newEnchants +
                ", usages=" + usages +
                '}';
    }
}
