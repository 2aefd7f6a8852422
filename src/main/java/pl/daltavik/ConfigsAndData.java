/*
 * Reads the plugin's config once, when constructed, into four on/off flags and two lists of trade
 * changes. Each entry under ChangeItemList is keyed by a material name, and each entry under
 * ChangeEnchantList by an enchantment key. Both kinds hold an optional NewMaterial, a MaxUsages
 * count and NewEnchants lines. An entry whose key is unknown is logged and skipped, while a bad
 * NewMaterial or enchant line only loses that part. Every surviving entry becomes a
 * ChangerByMaterial or ChangerByEnchant object built from the parsed values, and the getters
 * expose the flags and the loaded configuration.
 */
package pl.daltavik;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.math.NumberUtils;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;

import pl.daltavik.Containers.ChangerByEnchant;
import pl.daltavik.Containers.ChangerByMaterial;
import pl.daltavik.Containers.SimpleEnchant;

public final class ConfigsAndData {

    private FileConfiguration config = null;

    private final VillagersTradeManager villagersTradeManager;
    private boolean blockingMaterials;
    private boolean blockingEnchants;
    private boolean blockingAllMaterials;
    private boolean blockingAllEnchants;

    public ConfigsAndData(VillagersTradeManager villagersTradeManager) {
        this.villagersTradeManager = villagersTradeManager;

        loadMainConfig();
    }

    private void loadMainConfig() {
        // This is called only from the constructor, so config is still null here and the
        // configuration is taken as it stands, without a reload.
        if(config != null) {
            villagersTradeManager.reloadConfig();
        }
        config = villagersTradeManager.getConfig();
        // This writes the plugin's bundled config.yml to the data folder when no file exists there
        // yet; an existing file is left as it is.
        villagersTradeManager.saveDefaultConfig();
        // A missing boolean key reads as false, so each feature stays off unless the config turns
        // it on.
        blockingMaterials = config.getBoolean("EnableChangingByItem");
        blockingEnchants = config.getBoolean("EnableChangingByEnchant");
        blockingAllMaterials = config.getBoolean("BlockAllMaterials");
        blockingAllEnchants = config.getBoolean("BlockAllEnchants");

        ConfigurationSection configBlockItemList = config.getConfigurationSection("ChangeItemList");
        if(configBlockItemList != null) {
            // getValues(false) yields only the direct children, so each entry key is one material
            // name, for example DIAMOND_SWORD. Its settings are then read by their full path.
            for (Map.Entry<String, Object> entry : configBlockItemList.getValues(false).entrySet()) {
                String key = entry.getKey();

                // Material.getMaterial matches the exact enum name, so a lower-case name such as
                // diamond_sword is not found and the entry is skipped.
                Material originalMaterial = Material.getMaterial(key);
                if(originalMaterial == null) {
                    HelpDaltavik.errorLogToConsole("Material: " + key + " not exist");
                    continue;
                }
                String newMaterialString = config.getString("ChangeItemList." + key + ".NewMaterial");
                Material newMaterial;

                // A missing NewMaterial gives null, which RecipeChanger reads as keeping the
                // original item type. An unknown name is logged and also ends up as null.
                if(newMaterialString == null) {
                    newMaterial = null;
                } else {
                    newMaterial = Material.getMaterial(newMaterialString);
                    if(newMaterial == null) {
                        HelpDaltavik.errorLogToConsole("New material not exist for: " + newMaterialString);
                    }
                }

                // getInt returns 0 when MaxUsages is absent, and 0 later means the villager's own
                // maximum is kept.
                Integer usages = config.getInt("ChangeItemList." + key + ".MaxUsages");


                List<SimpleEnchant> simpleEnchants = new ArrayList<>();
                List<String> enchantsStringList = config.getStringList("ChangeItemList." + key + ".NewEnchants");
                for(String string : enchantsStringList) {
                    // Each line must have the form key;level, so minecraft:sharpness;5 splits into
                    // two parts and gives sharpness at level 5. A line with no semicolon, or with
                    // two, is logged and skipped.
                    String[] args = string.split(";");
                    if(args.length != 2) {
                        HelpDaltavik.errorLogToConsole("Loading new enchant in " + key + "problem");
                        continue;
                    }

                    Enchantment newEnchant = Enchantment.getByKey(NamespacedKey.fromString(args[0]));
                    if(newEnchant == null) {
                        HelpDaltavik.errorLogToConsole("Enchant: " + args[0] + " is not properly");
                        continue;
                    }

                    // isDigits accepts only plain digits, so values such as -1, 5.0 or an empty
                    // level are rejected.
                    if(!NumberUtils.isDigits(args[1])) {
                        HelpDaltavik.errorLogToConsole(args[1] + " is not number");
                        continue;
                    }

                    simpleEnchants.add(new SimpleEnchant(newEnchant, Integer.parseInt(args[1])));
                }
                // The enchant list may be empty, and newMaterial may be null, when every enchant
                // line or the material name failed to load.
                new ChangerByMaterial(originalMaterial, newMaterial, simpleEnchants, usages);
            }
        } else {
            HelpDaltavik.errorLogToConsole("ChangeItemList config not exist");
        }

        // The parsing here matches the material list, except that each key is an enchantment key
        // resolved through NamespacedKey.fromString, for example minecraft:mending.
        ConfigurationSection configBlockEnchantsList = config.getConfigurationSection("ChangeEnchantList");
        if(configBlockEnchantsList != null) {
            for (Map.Entry<String, Object> entry : configBlockEnchantsList.getValues(false).entrySet()) {
                String key = entry.getKey();

                Enchantment originalEnchant = Enchantment.getByKey(NamespacedKey.fromString(key));
                if(originalEnchant == null) {
                    HelpDaltavik.errorLogToConsole("Enchant: " + key + " not exist");
                    continue;
                }
                String newMaterialString = config.getString("ChangeEnchantList." + key + ".NewMaterial");
                Material newMaterial;

                if(newMaterialString == null) {
                    newMaterial = null;
                } else {
                    newMaterial = Material.getMaterial(newMaterialString);
                    if(newMaterial == null) {
                        HelpDaltavik.errorLogToConsole("New material not exist for: " + newMaterialString);
                    }
                }

                Integer usages = config.getInt("ChangeEnchantList." + key + ".MaxUsages");
                List<SimpleEnchant> simpleEnchants = new ArrayList<>();
                List<String> enchantsStringList = config.getStringList("ChangeEnchantList." + key + ".NewEnchants");
                for(String string : enchantsStringList) {
                    String[] args = string.split(";");
                    if(args.length != 2) {
                        HelpDaltavik.errorLogToConsole("Loading new enchant in " + key + "problem");
                        continue;
                    }

                    Enchantment newEnchant = Enchantment.getByKey(NamespacedKey.fromString(args[0]));
                    if(newEnchant == null) {
                        HelpDaltavik.errorLogToConsole("Enchant: " + args[0] + " is not properly");
                        continue;
                    }

                    if(!NumberUtils.isDigits(args[1])) {
                        HelpDaltavik.errorLogToConsole(args[1] + " is not number");
                        continue;
                    }

                    simpleEnchants.add(new SimpleEnchant(newEnchant, Integer.parseInt(args[1])));
                }
                // The argument order differs from ChangerByMaterial: the enchant list comes before
                // the new material.
                new ChangerByEnchant(originalEnchant, simpleEnchants, newMaterial, usages);
            }
        } else {
            HelpDaltavik.errorLogToConsole("ChangeEnchantList config not exist");
        }
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public boolean isBlockingMaterials() {
        return blockingMaterials;
    }

    public boolean isBlockingEnchants() {
        return blockingEnchants;
    }

    public boolean isBlockingAllMaterials() {
        return blockingAllMaterials;
    }

    public boolean isBlockingAllEnchants() {
        return blockingAllEnchants;
    }
}
