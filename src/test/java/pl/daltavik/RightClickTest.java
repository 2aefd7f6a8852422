/*
 * Enables the plug-in under different config flags, fires a right-click at a villager and checks
 * its trades, each written as result, enchantments and uses/max uses. Each test calls
 * TestServer.start with a config, which clears the log and enables the plug-in afresh. It then
 * builds a villager and clicks it. The tests pin down precedence: blocking wins over rewriting,
 * and an enchantment changer wins over a material changer. A rewrite also happens once and does
 * not follow the chain through the entries.
 */
package pl.daltavik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static pl.daltavik.TestServer.trade;
import static pl.daltavik.TestServer.villager;

import java.nio.file.Path;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.MerchantRecipe;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RightClickTest {

    /**
     * The chain DIAMOND_SWORD, IRON_SWORD, BREAD, WHEAT lets a test see whether a rewritten result
     * is rewritten again. NewEnchants entries are "key;level", and PAPER, which has no
     * NewMaterial, keeps its material and only gets new max uses.
     */
    static final String CHANGERS = """
            ChangeItemList:
              DIAMOND_SWORD: {NewMaterial: IRON_SWORD, NewEnchants: ["minecraft:sharpness;10"], MaxUsages: 3}
              IRON_SWORD: {NewMaterial: BREAD}
              BREAD: {NewMaterial: WHEAT}
              PAPER: {MaxUsages: 4}
            ChangeEnchantList:
              "minecraft:sharpness": {NewMaterial: BOOK, NewEnchants: ["minecraft:mending;1"]}
            """;

    @TempDir
    Path folder;

    /**
     * Returns the same villager so the call can be passed straight to TestServer.trades.
     */
    private Villager rightClick(Villager villager) {
        Bukkit.getPluginManager().callEvent(new PlayerInteractEntityEvent(new Player(), villager));
        return villager;
    }

    private Villager librarian() {
        // A mending book with 2 of 12 uses spent and bread with 1 of 16, so a test can tell
        // whether uses and max uses are kept, reset or blocked.
        return villager(Villager.Profession.LIBRARIAN, trade(Material.ENCHANTED_BOOK, 2, 12, Enchantment.MENDING), trade(Material.BREAD, 1, 16));
    }

    @Test
    void blockAllMaterialsBlocksEveryTrade() throws Exception {
        TestServer.start(folder, "BlockAllMaterials: true\nEnableChangingByItem: true\n" + CHANGERS);

        // Blocking wins over EnableChangingByItem, so BREAD does not become WHEAT. Both trades end
        // at 0/0, so the uses already spent (2 and 1) are reset along with the max uses.
        assertEquals(List.of("ENCHANTED_BOOK {minecraft:mending=1} 0/0", "BREAD {} 0/0"), TestServer.trades(rightClick(librarian())));
    }

    @Test
    void blockAllEnchantsBlocksEnchantedResultsAndWithChangingByItemRewritesTheRest() throws Exception {
        TestServer.start(folder, "BlockAllEnchants: true\n" + CHANGERS);
        // Only the enchanted book is blocked; the plain bread keeps 1/16 because changing by item
        // is off.
        assertEquals(List.of("ENCHANTED_BOOK {minecraft:mending=1} 0/0", "BREAD {} 1/16"), TestServer.trades(rightClick(librarian())));

        TestServer.start(folder, "BlockAllEnchants: true\nEnableChangingByItem: true\n" + CHANGERS);
        // With changing by item on, the bread becomes WHEAT and keeps its 1/16.
        assertEquals(List.of("ENCHANTED_BOOK {minecraft:mending=1} 0/0", "WHEAT {} 1/16"), TestServer.trades(rightClick(librarian())));
    }

    @Test
    void anEnchantmentChangerWinsOverAMaterialChanger() throws Exception {
        TestServer.start(folder, "EnableChangingByItem: true\nEnableChangingByEnchant: true\n" + CHANGERS);

        Villager smith = villager(Villager.Profession.WEAPONSMITH, trade(Material.DIAMOND_SWORD, 0, 12, Enchantment.SHARPNESS), trade(Material.BREAD, 0, 16));
        // The sword carries sharpness, so the sharpness entry applies instead of the DIAMOND_SWORD
        // one and gives a mending BOOK rather than IRON_SWORD. Max uses stay 12 because that entry
        // sets no MaxUsages.
        assertEquals(List.of("BOOK {minecraft:mending=1} 0/12", "WHEAT {} 0/16"), TestServer.trades(rightClick(smith)));
    }

    @Test
    void aBareEnchantmentEntryBlocksTheTrade() throws Exception {
        TestServer.start(folder, "EnableChangingByItem: true\nEnableChangingByEnchant: true\nChangeEnchantList:\n  \"minecraft:mending\": {}\n");

        // An entry with no keys sets nothing to change, yet the mending book is blocked to 0/0
        // rather than left as it was.
        assertEquals(List.of("ENCHANTED_BOOK {minecraft:mending=1} 0/0", "BREAD {} 1/16"), TestServer.trades(rightClick(librarian())));
    }

    @Test
    void changingByItemAppliesTheMaterialChangersOnce() throws Exception {
        TestServer.start(folder, "EnableChangingByItem: true\n" + CHANGERS);

        Villager smith = villager(Villager.Profession.WEAPONSMITH, trade(Material.DIAMOND_SWORD, 4, 12), trade(Material.BREAD, 5, 16), trade(Material.EMERALD, 0, 12),
                new MerchantRecipe(new ItemStack(Material.PAPER, 24), 0, 12, true, 1, 0.05f));
        // The sword becomes IRON_SWORD with sharpness 10, keeps its 4 uses and gets 3 max uses.
        // EMERALD has no entry and stays as it is, and PAPER keeps its material but gets 4 max
        // uses.
        List<String> rewritten = List.of("IRON_SWORD {minecraft:sharpness=10} 4/3", "WHEAT {} 5/16", "EMERALD {} 0/12", "PAPER {} 0/4");
        assertEquals(rewritten, TestServer.trades(rightClick(smith)));
        // A second click gives the same list, so the IRON_SWORD made by the first click is not
        // turned into BREAD.
        assertEquals(rewritten, TestServer.trades(rightClick(smith)));
        // Only max uses change on PAPER; the stack of 24 is kept.
        assertEquals(24, smith.getRecipes().get(3).getResult().getAmount());

        Villager unemployed = villager(Villager.Profession.NONE, trade(Material.DIAMOND_SWORD, 4, 12));
        // A villager with no profession is left untouched even though its sword has a changer.
        assertEquals(List.of("DIAMOND_SWORD {} 4/12"), TestServer.trades(rightClick(unemployed)));
    }
}
