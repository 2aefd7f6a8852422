// Stand-in of the Bukkit API, which no registry here serves: only the members the plug-in calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.inventory.MerchantRecipe;

/**
 * A villager or a wandering trader: an entity with trades.
 */
public abstract class AbstractVillager extends Entity {

    private final List<MerchantRecipe> recipes = new ArrayList<>();

    /**
     * The merchant's own recipe objects, so a change made to one of them sticks.
     */
    public List<MerchantRecipe> getRecipes() {
        return Collections.unmodifiableList(recipes);
    }

    public void setRecipes(List<MerchantRecipe> recipes) {
        this.recipes.clear();
        this.recipes.addAll(recipes);
    }

    public void setRecipe(int index, MerchantRecipe recipe) {
        recipes.set(index, recipe);
    }
}
