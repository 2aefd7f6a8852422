// Stand-in of the Bukkit API, which no registry here serves: only the members the plug-in calls.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

/**
 * A villager's trade: the ingredients buy the result, uses times out of maxUses.
 */
public class MerchantRecipe {

    private final ItemStack result;
    private final int uses;
    private int maxUses;
    private final boolean experienceReward;
    private final int villagerExperience;
    private final float priceMultiplier;
    private List<ItemStack> ingredients = new ArrayList<>();

    public MerchantRecipe(ItemStack result, int uses, int maxUses, boolean experienceReward, int villagerExperience, float priceMultiplier) {
        this.result = result;
        this.uses = uses;
        this.maxUses = maxUses;
        this.experienceReward = experienceReward;
        this.villagerExperience = villagerExperience;
        this.priceMultiplier = priceMultiplier;
    }

    public ItemStack getResult() {
        return result;
    }

    public int getUses() {
        return uses;
    }

    public int getMaxUses() {
        return maxUses;
    }

    public void setMaxUses(int maxUses) {
        this.maxUses = maxUses;
    }

    public boolean hasExperienceReward() {
        return experienceReward;
    }

    public int getVillagerExperience() {
        return villagerExperience;
    }

    public float getPriceMultiplier() {
        return priceMultiplier;
    }

    /**
     * Returns a new list that holds the same ItemStack objects. Bukkit instead clones each
     * ingredient, so editing one returned here also changes this recipe.
     */
    public List<ItemStack> getIngredients() {
        return new ArrayList<>(ingredients);
    }

    /**
     * Copies the list but keeps the caller's ItemStack objects, where Bukkit stores a clone of
     * each.
     */
    public void setIngredients(List<ItemStack> ingredients) {
        this.ingredients = new ArrayList<>(ingredients);
    }
}
