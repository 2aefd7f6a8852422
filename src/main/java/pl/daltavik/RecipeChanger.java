/*
 * Rewrites villager trades so that their result, their stock limit or both follow a loaded
 * changer. All three methods first look for an integer tag under changedKey in the result's
 * persistent data. When the tag is present they return the recipe untouched, so a trade already
 * handled is not changed twice. MerchantRecipe has no way to swap its result, so each method
 * builds a new recipe, copies the ingredients over and returns it; the caller must use that
 * returned recipe in place of the old one.
 */
package pl.daltavik;

import java.util.List;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.MerchantRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

import pl.daltavik.Containers.ChangerByEnchant;
import pl.daltavik.Containers.ChangerByMaterial;
import pl.daltavik.Containers.SimpleEnchant;

public class RecipeChanger {

    private final VillagersTradeManager villagersTradeManager;
    /**
     * This key lives in this plugin's namespace and marks a result as already processed. The
     * stored value is always 1, and only its presence is checked.
     */
    private final NamespacedKey changedKey;

    public RecipeChanger(VillagersTradeManager villagersTradeManager) {
        this.villagersTradeManager = villagersTradeManager;
        changedKey = new NamespacedKey(villagersTradeManager, "VillagersManagerChanged");

    }

    /**
     * Blocks a trade outright. The result is tagged and the recipe is rebuilt with 0 uses and a
     * maximum of 0 uses, so the trade counts as used up from the start.
     */
    public MerchantRecipe instaBlock(MerchantRecipe recipe) {
        Integer changed = recipe.getResult().getItemMeta().getPersistentDataContainer().get(changedKey, PersistentDataType.INTEGER);
        if(changed != null) {
            return recipe;
        }
        ItemStack item = recipe.getResult();
        ItemMeta itemMeta = item.getItemMeta();
        // The tag is written into the meta, and setItemMeta then stores that edited meta on the
        // item.
        itemMeta.getPersistentDataContainer().set(changedKey, PersistentDataType.INTEGER, 1);

        item.setItemMeta(itemMeta);
        List<ItemStack> ingredients = recipe.getIngredients();
        // The experience reward, villager experience and price multiplier carry over; only the
        // stock changes.
        recipe = new MerchantRecipe(item, 0, 0, recipe.hasExperienceReward(), recipe.getVillagerExperience(), recipe.getPriceMultiplier());
        recipe.setIngredients(ingredients);

        return recipe;
    }

    public MerchantRecipe changeRecipeByEnchant(MerchantRecipe recipe, ChangerByEnchant changerByEnchant) {
        Integer changed = recipe.getResult().getItemMeta().getPersistentDataContainer().get(changedKey, PersistentDataType.INTEGER);
        if(changed != null) {
            return recipe;
        }
        // No new material, no enchants and MaxUsages 0 are the values a bare config entry loads
        // with, and they block the trade the same way as in instaBlock.
        if(changerByEnchant.getNewMaterial() == null && changerByEnchant.getNewEnchants().isEmpty() && changerByEnchant.getUsages() == 0) {
            ItemStack item = recipe.getResult();
            ItemMeta itemMeta = item.getItemMeta();
            itemMeta.getPersistentDataContainer().set(changedKey, PersistentDataType.INTEGER, 1);
            item.setItemMeta(itemMeta);

            List<ItemStack> ingredients = recipe.getIngredients();
            recipe = new MerchantRecipe(item, 0, 0, recipe.hasExperienceReward(), recipe.getVillagerExperience(), recipe.getPriceMultiplier());
            recipe.setIngredients(ingredients);

            return recipe;
        }
        // With a NewMaterial, the result becomes a single item of that material, losing the
        // original's amount and meta, and the configured enchants are added to it.
        ItemStack item;
        if(changerByEnchant.getNewMaterial() != null) {
            item = new ItemStack(changerByEnchant.getNewMaterial());
            List<SimpleEnchant> simpleEnchantList = changerByEnchant.getNewEnchants();
            if(!simpleEnchantList.isEmpty()) {
                ItemMeta itemMeta = item.getItemMeta();
                for(SimpleEnchant simpleEnchant: simpleEnchantList) {
                    // addEnchant puts the enchant into the stored enchantments of an enchanted
                    // book and onto the item otherwise, ignoring the normal level cap.
                    HelpDaltavik.addEnchant(itemMeta, simpleEnchant.getEnchantment(), simpleEnchant.getLevel());
                }
                itemMeta.getPersistentDataContainer().set(changedKey, PersistentDataType.INTEGER, 1);
                item.setItemMeta(itemMeta);
            }
        } else {
            List<SimpleEnchant> simpleEnchantList = changerByEnchant.getNewEnchants();
            // New enchants go on a fresh item of the same type in place of the old ones. Without
            // them the result is kept as it is, enchantments included.
            item = simpleEnchantList.isEmpty() ? recipe.getResult().clone() : new ItemStack(recipe.getResult().getType());
            if(!simpleEnchantList.isEmpty()) {
                ItemMeta itemMeta = item.getItemMeta();
                for(SimpleEnchant simpleEnchant: simpleEnchantList) {
                    HelpDaltavik.addEnchant(itemMeta, simpleEnchant.getEnchantment(), simpleEnchant.getLevel());
                }
                itemMeta.getPersistentDataContainer().set(changedKey, PersistentDataType.INTEGER, 1);
                item.setItemMeta(itemMeta);
            }
        }

        // Uses, maximum uses and the other trade values are read before the old recipe is
        // replaced, so the new recipe keeps the villager's progress on this trade.
        int uses = recipe.getUses();
        int maxUses = recipe.getMaxUses();
        boolean hasExpReward = recipe.hasExperienceReward();
        int villagerExp = recipe.getVillagerExperience();
        float multiplier = recipe.getPriceMultiplier();

        List<ItemStack> ingredients = recipe.getIngredients();
        recipe = new MerchantRecipe(item, uses, maxUses, hasExpReward, villagerExp, multiplier);
        recipe.setIngredients(ingredients);
        // A nonzero MaxUsages overrides the stock. With usages 3 and a trade used 1 of 12 times,
        // the new recipe has 1 use of 3, while a MaxUsages of 0 keeps the 12.
        Integer usages = changerByEnchant.getUsages();
        if(usages != 0) {
            recipe.setMaxUses(usages);
        }

        return recipe;
    }

    /**
     * Follows the same flow as changeRecipeByEnchant, for a changer picked by the result's
     * material. Only the no-new-material branch differs: it keeps the copied result and adds the
     * enchants on top of its existing ones.
     */
    public MerchantRecipe changeRecipeByMaterial(MerchantRecipe recipe, ChangerByMaterial changerByMaterial) {
        Integer changed = recipe.getResult().getItemMeta().getPersistentDataContainer().get(changedKey, PersistentDataType.INTEGER);
        if(changed != null) {
            return recipe;
        }
        if(changerByMaterial.getNewMaterial() == null && changerByMaterial.getNewEnchants().isEmpty() && changerByMaterial.getUsages() == 0) {
            // This logs at info level every time a material rule blocks a trade.
            HelpDaltavik.infoLogToConsole("ALL NULL");
            ItemStack item = recipe.getResult();
            ItemMeta itemMeta = item.getItemMeta();
            itemMeta.getPersistentDataContainer().set(changedKey, PersistentDataType.INTEGER, 1);
            item.setItemMeta(itemMeta);

            List<ItemStack> ingredients = recipe.getIngredients();
            recipe = new MerchantRecipe(item, 0, 0, recipe.hasExperienceReward(), recipe.getVillagerExperience(), recipe.getPriceMultiplier());
            recipe.setIngredients(ingredients);

            return recipe;
        }
        ItemStack item;
        if(changerByMaterial.getNewMaterial() != null) {
            item = new ItemStack(changerByMaterial.getNewMaterial());
            List<SimpleEnchant> simpleEnchantList = changerByMaterial.getNewEnchants();
            if(!simpleEnchantList.isEmpty()) {
                ItemMeta itemMeta = item.getItemMeta();
                for(SimpleEnchant simpleEnchant: simpleEnchantList) {
                    HelpDaltavik.addEnchant(itemMeta, simpleEnchant.getEnchantment(), simpleEnchant.getLevel());
                }
                itemMeta.getPersistentDataContainer().set(changedKey, PersistentDataType.INTEGER, 1);
                item.setItemMeta(itemMeta);
            }
        } else {
            // A copy of the result, so its amount and meta are kept and the new enchants are added.
            item = recipe.getResult().clone();
            List<SimpleEnchant> simpleEnchantList = changerByMaterial.getNewEnchants();
            if(!simpleEnchantList.isEmpty()) {
                ItemMeta itemMeta = item.getItemMeta();
                for(SimpleEnchant simpleEnchant: simpleEnchantList) {
                    // An enchantment of a type already on the copy is replaced at the new level.
                    HelpDaltavik.addEnchant(itemMeta, simpleEnchant.getEnchantment(), simpleEnchant.getLevel());
                }
                itemMeta.getPersistentDataContainer().set(changedKey, PersistentDataType.INTEGER, 1);
                item.setItemMeta(itemMeta);
            }
        }

        int uses = recipe.getUses();
        int maxUses = recipe.getMaxUses();
        boolean hasExpReward = recipe.hasExperienceReward();
        int villagerExp = recipe.getVillagerExperience();
        float multiplier = recipe.getPriceMultiplier();

        List<ItemStack> ingredients = recipe.getIngredients();
        recipe = new MerchantRecipe(item, uses, maxUses, hasExpReward, villagerExp, multiplier);
        recipe.setIngredients(ingredients);
        Integer usages = changerByMaterial.getUsages();
        if(usages != 0) {
            recipe.setMaxUses(usages);
        }

        return recipe;
    }

}
