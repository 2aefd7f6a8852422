/*
 * Rewrites a villager's trades each time a player right-clicks it, so the blocking and changing
 * rules hold for trades the villager already has. The handler reads the config, picks one of five
 * rule sets by which blocking flags are on, and for each trade either blocks it through the recipe
 * changer, rewrites it with a changer found in the containers manager, or keeps it. The finished
 * list then replaces the villager's trades in one call.
 */
package pl.daltavik.Events;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.MerchantRecipe;

import pl.daltavik.ConfigsAndData;
import pl.daltavik.Containers.ChangerByEnchant;
import pl.daltavik.Containers.ChangerByMaterial;
import pl.daltavik.HelpDaltavik;
import pl.daltavik.VillagersTradeManager;

public class PlayerInteractEntity implements Listener {

    private final VillagersTradeManager villagersTradeManager;

    public PlayerInteractEntity(VillagersTradeManager villagersTradeManager) {
        this.villagersTradeManager = villagersTradeManager;
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onInteract(PlayerInteractEntityEvent e){
        // Only Villager is handled; other right-clicked entities, wandering traders among them,
        // pass through untouched.
        if(e.getRightClicked() instanceof Villager){
            Villager villager = (Villager) e.getRightClicked();
            if(villager.getProfession().equals(Villager.Profession.NONE)){
                return;
            }
            ConfigsAndData config = villagersTradeManager.getConfigsAndData();
            // Each branch adds exactly one recipe per existing trade, in the same order, so the
            // list that replaces the trades keeps their count and positions.
            List<MerchantRecipe> recipesToAdd = new ArrayList<>();
            // The branches are tested in order and only the first that matches runs; blocking all
            // materials wins over every other flag, and if no combination matches, setRecipes is
            // never called and the trades stay as they are.
            if(config.isBlockingAllMaterials()){
                for(MerchantRecipe recipe : villager.getRecipes()){
                    recipesToAdd.add(villagersTradeManager.getRecipeChanger().instaBlock(recipe));
                }
                villager.setRecipes(recipesToAdd);
            }else if(config.isBlockingAllEnchants() && !config.isBlockingMaterials()){
                for(MerchantRecipe recipe : villager.getRecipes()){
                    if(!HelpDaltavik.getEnchants(recipe.getResult()).isEmpty()){
                        recipesToAdd.add(villagersTradeManager.getRecipeChanger().instaBlock(recipe));
                    }else{
                        recipesToAdd.add(recipe);
                    }
                }
                villager.setRecipes(recipesToAdd);
            }else if(config.isBlockingAllEnchants() && config.isBlockingMaterials()){
                Map<Material, ChangerByMaterial> materialChangers = VillagersTradeManager.getContainersManager().getChangersByMaterial();
                for(MerchantRecipe recipe : villager.getRecipes()){
                    // Enchanted results are blocked outright and never reach the material lookup,
                    // so a material changer never applies to an enchanted result here.
                    if(!HelpDaltavik.getEnchants(recipe.getResult()).isEmpty()){
                        recipesToAdd.add(villagersTradeManager.getRecipeChanger().instaBlock(recipe));
                    }else{
                        if(materialChangers.containsKey(recipe.getResult().getType())){
                            ChangerByMaterial changerByMaterial = materialChangers.get(recipe.getResult().getType());

                            recipesToAdd.add(villagersTradeManager.getRecipeChanger().changeRecipeByMaterial(recipe, changerByMaterial));
                        }else{
                            recipesToAdd.add(recipe);
                        }
                    }
                }
                villager.setRecipes(recipesToAdd);
            }else if(config.isBlockingEnchants()){
                Map<Enchantment, ChangerByEnchant> enchantChangers = VillagersTradeManager.getContainersManager().getChangersByEnchants();
                Map<Material, ChangerByMaterial> materialChangers = VillagersTradeManager.getContainersManager().getChangersByMaterial();
                for(MerchantRecipe recipe : villager.getRecipes()){
                    boolean changed = false;
                    // Only the first enchantment, in the order getEnchants yields them, that has a
                    // changer is applied; for a result with two enchantments that both have
                    // changers, one rewrite is added and the break skips the other.
                    for(Map.Entry<Enchantment, Integer> entry : HelpDaltavik.getEnchants(recipe.getResult()).entrySet()){
                        if(enchantChangers.containsKey(entry.getKey())) {
                            ChangerByEnchant changerByEnchant = enchantChangers.get(entry.getKey());
                            recipesToAdd.add(villagersTradeManager.getRecipeChanger().changeRecipeByEnchant(recipe, changerByEnchant));
                            changed = true;
                            break;
                        }
                    }

                    // A recipe already rewritten by an enchantment changer skips the material
                    // check, so it is added once and not rewritten twice.
                    if(changed) continue;


                    // Material changers apply here only when changing by material is on as well.
                    if(config.isBlockingMaterials() && materialChangers.containsKey(recipe.getResult().getType())) {
                        ChangerByMaterial changerByMaterial = materialChangers.get(recipe.getResult().getType());
                        recipesToAdd.add(villagersTradeManager.getRecipeChanger().changeRecipeByMaterial(recipe, changerByMaterial));
                    }else{
                        recipesToAdd.add(recipe);
                    }
                }
                villager.setRecipes(recipesToAdd);
            }else if(!config.isBlockingEnchants() && config.isBlockingMaterials()){
                Map<Material, ChangerByMaterial> materialChangers = VillagersTradeManager.getContainersManager().getChangersByMaterial();
                for(MerchantRecipe recipe : villager.getRecipes()){
                    if(materialChangers.containsKey(recipe.getResult().getType())){
                        ChangerByMaterial changerByMaterial = materialChangers.get(recipe.getResult().getType());
                        recipesToAdd.add(villagersTradeManager.getRecipeChanger().changeRecipeByMaterial(recipe, changerByMaterial));
                    }else{
                        recipesToAdd.add(recipe);
                    }
                }
                villager.setRecipes(recipesToAdd);
            }
        }
    }

}
