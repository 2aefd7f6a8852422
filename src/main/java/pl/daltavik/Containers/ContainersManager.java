/*
 * Keeps the registered changers in two maps, one keyed by enchantment and one by material, which
 * the changers fill from their constructors and the trade event handlers read. Each key holds at
 * most one changer, the last one added.
 */
package pl.daltavik.Containers;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

import pl.daltavik.VillagersTradeManager;

public class ContainersManager {

    private final VillagersTradeManager villagersTradeManager;

    /**
     * The synchronized wrappers guard single calls such as put, get and clear; iterating over a
     * map returned by the getters still needs a lock on that map.
     */
    private final Map<Enchantment, ChangerByEnchant> changersByEnchants = Collections.synchronizedMap(new HashMap<>());
    private final Map<Material, ChangerByMaterial> changersByMaterial = Collections.synchronizedMap(new HashMap<>());

    public ContainersManager(VillagersTradeManager villagersTradeManager) {
        this.villagersTradeManager = villagersTradeManager;
    }

    public void addChangerByEnchants(ChangerByEnchant changerByEnchant){
        changersByEnchants.put(changerByEnchant.getOriginalEnchant(), changerByEnchant);
    }

    public void addChangerByMaterial(ChangerByMaterial changerByMaterial){
        changersByMaterial.put(changerByMaterial.getOriginalMaterial(), changerByMaterial);
    }

    public void clearChangersByEnchants(){
        changersByEnchants.clear();
    }

    public void clearChangersByMaterial(){
        changersByMaterial.clear();
    }

    public Map<Enchantment, ChangerByEnchant> getChangersByEnchants() {
        return changersByEnchants;
    }

    public Map<Material, ChangerByMaterial> getChangersByMaterial() {
        return changersByMaterial;
    }
}
