package pl.daltavik.Events;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.VillagerAcquireTradeEvent;
import org.bukkit.inventory.MerchantRecipe;

import pl.daltavik.ConfigsAndData;
import pl.daltavik.Containers.ChangerByEnchant;
import pl.daltavik.Containers.ChangerByMaterial;
import pl.daltavik.HelpDaltavik;
import pl.daltavik.VillagersTradeManager;

/**
 * Applies the same rule order as the interact handler when a villager gains a trade, but blocks the
 * existing recipe objects in place and puts each rewritten recipe back at its position, instead of
 * setting a new list.
 */
public class VillagerAcquireTrade implements Listener {

    private final VillagersTradeManager villagersTradeManager;

    public VillagerAcquireTrade(VillagersTradeManager villagersTradeManager) {
        this.villagersTradeManager = villagersTradeManager;
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void inAcquireTrade(VillagerAcquireTradeEvent e){
        // A wandering trader acquires trades too, and is left alone as on right-click.
        if(!(e.getEntity() instanceof Villager)){
            return;
        }
        Villager villager = (Villager) e.getEntity();
        ConfigsAndData config = villagersTradeManager.getConfigsAndData();
        // Only the first matching branch runs, and blocking all materials overrides the other
        // settings.
        if(config.isBlockingAllMaterials()){
            for(MerchantRecipe recipe : villager.getRecipes()){
                // With zero max uses the trade counts as used up and cannot be bought.
                recipe.setMaxUses(0);
            }
        }else if(config.isBlockingAllEnchants() && !config.isBlockingMaterials()){
            for(MerchantRecipe recipe : villager.getRecipes()) {
                if (!HelpDaltavik.getEnchants(recipe.getResult()).isEmpty()) {
                    recipe.setMaxUses(0);
                }
            }
        }else if(config.isBlockingAllEnchants() && config.isBlockingMaterials()){
            for(int i = 0; i < villager.getRecipes().size(); i++){
                MerchantRecipe recipe = villager.getRecipes().get(i);
                if(!HelpDaltavik.getEnchants(recipe.getResult()).isEmpty()) {
                    recipe.setMaxUses(0);
                    continue;
                }
                Map<Material, ChangerByMaterial> materialChangers = VillagersTradeManager.getContainersManager().getChangersByMaterial();
                if(materialChangers.containsKey(recipe.getResult().getType())){
                    ChangerByMaterial changerByMaterial = materialChangers.get(recipe.getResult().getType());
                    // The rewritten recipe takes the old one's place among the villager's trades.
                    villager.setRecipe(i, villagersTradeManager.getRecipeChanger().changeRecipeByMaterial(recipe, changerByMaterial));
                }
            }
        }else if(config.isBlockingEnchants()){
            for(int i = 0; i < villager.getRecipes().size(); i++){
                MerchantRecipe recipe = villager.getRecipes().get(i);
                Map<Enchantment, ChangerByEnchant> enchantChangers = VillagersTradeManager.getContainersManager().getChangersByEnchants();
                // Unlike the interact handler, every matching enchantment changer runs, not just
                // the first, each on the recipe the one before it put back. With changing by item
                // on, the material changer below still runs afterwards on that recipe.
                for(Map.Entry<Enchantment, Integer> entry : HelpDaltavik.getEnchants(recipe.getResult()).entrySet()){
                    if(enchantChangers.containsKey(entry.getKey())){
                        ChangerByEnchant changerByEnchant = enchantChangers.get(entry.getKey());
                        recipe = villagersTradeManager.getRecipeChanger().changeRecipeByEnchant(recipe, changerByEnchant);
                        villager.setRecipe(i, recipe);
                    }
                }
                Map<Material, ChangerByMaterial> materialChangers = VillagersTradeManager.getContainersManager().getChangersByMaterial();
                if(config.isBlockingMaterials() && materialChangers.containsKey(recipe.getResult().getType())){
                    ChangerByMaterial changerByMaterial = materialChangers.get(recipe.getResult().getType());
                    villager.setRecipe(i, villagersTradeManager.getRecipeChanger().changeRecipeByMaterial(recipe, changerByMaterial));
                }
            }
        }else if(!config.isBlockingEnchants() && config.isBlockingMaterials()){
            for(int i = 0; i < villager.getRecipes().size(); i++){
                MerchantRecipe recipe = villager.getRecipes().get(i);
                Map<Material, ChangerByMaterial> materialChangers = VillagersTradeManager.getContainersManager().getChangersByMaterial();
                if(materialChangers.containsKey(recipe.getResult().getType())){
                    ChangerByMaterial changerByMaterial = materialChangers.get(recipe.getResult().getType());
                    villager.setRecipe(i, villagersTradeManager.getRecipeChanger().changeRecipeByMaterial(recipe, changerByMaterial));
                }
            }
        }
    }

}
