/*
 * Fires the trade events a villager can raise, acquiring a trade, restocking and a career change,
 * and checks the trades after each. Acquiring under BlockAllEnchants blocks enchanted trades of a
 * villager but not of a wandering trader. Restocking applies the enabled changers. A career change
 * leaves the trades alone until the scheduler ticks once, and then the rules apply.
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
import org.bukkit.entity.Villager;
import org.bukkit.entity.WanderingTrader;
import org.bukkit.event.entity.VillagerAcquireTradeEvent;
import org.bukkit.event.entity.VillagerCareerChangeEvent;
import org.bukkit.event.entity.VillagerReplenishTradeEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TradeEventsTest {

    @TempDir
    Path folder;

    /**
     * A plain sword with 2 of 12 uses and a sharpness sword with none, so blocking and changes to
     * max uses show apart for each.
     */
    private Villager smith() {
        return villager(Villager.Profession.WEAPONSMITH, trade(Material.DIAMOND_SWORD, 2, 12), trade(Material.DIAMOND_SWORD, 0, 12, Enchantment.SHARPNESS));
    }

    @Test
    void acquiringATradeWithBlockAllEnchantsBlocksTheEnchantedTrades() throws Exception {
        TestServer.start(folder, "BlockAllEnchants: true\n" + RightClickTest.CHANGERS);
        Villager smith = smith();

        Bukkit.getPluginManager().callEvent(new VillagerAcquireTradeEvent(smith));

        // Only the enchanted sword is blocked to 0/0; the plain one keeps 2/12.
        assertEquals(List.of("DIAMOND_SWORD {} 2/12", "DIAMOND_SWORD {minecraft:sharpness=1} 0/0"), TestServer.trades(smith));

        WanderingTrader trader = new WanderingTrader();
        trader.setRecipes(List.of(trade(Material.DIAMOND_SWORD, 0, 12, Enchantment.SHARPNESS)));
        Bukkit.getPluginManager().callEvent(new VillagerAcquireTradeEvent(trader));
        // The same enchanted sword on a wandering trader keeps 0/12, so this rule reaches
        // villagers only.
        assertEquals(List.of("DIAMOND_SWORD {minecraft:sharpness=1} 0/12"), TestServer.trades(trader));
    }

    @Test
    void restockingPutsTheRewrittenTradesBack() throws Exception {
        TestServer.start(folder, "EnableChangingByItem: true\n" + RightClickTest.CHANGERS);
        Villager smith = smith();

        Bukkit.getPluginManager().callEvent(new VillagerReplenishTradeEvent(smith));

        // Both swords become IRON_SWORD with sharpness 10 and 3 max uses, and each keeps its own
        // uses. The one already enchanted with sharpness takes the material entry too, since
        // changing by enchant is off.
        assertEquals(List.of("IRON_SWORD {minecraft:sharpness=10} 2/3", "IRON_SWORD {minecraft:sharpness=10} 0/3"), TestServer.trades(smith));
    }

    @Test
    void restockingWithChangingByEnchantAloneRewritesBooksByTheirStoredEnchantments() throws Exception {
        // Only changing by enchant is on, so the BREAD entry must not apply. The mending entry
        // sets max uses alone, and the sharpness entry replaces the enchantments.
        TestServer.start(folder, """
                EnableChangingByEnchant: true
                ChangeItemList: {BREAD: {NewMaterial: WHEAT}}
                ChangeEnchantList:
                  "minecraft:mending": {MaxUsages: 1}
                  "minecraft:sharpness": {NewEnchants: ["minecraft:unbreaking;3"]}
                """);
        Villager librarian = villager(Villager.Profession.LIBRARIAN, trade(Material.ENCHANTED_BOOK, 2, 12, Enchantment.MENDING),
                trade(Material.ENCHANTED_BOOK, 0, 12, Enchantment.SHARPNESS), trade(Material.BREAD, 0, 16));

        Bukkit.getPluginManager().callEvent(new VillagerReplenishTradeEvent(librarian));

        // Books are matched by their stored enchantments. The mending book keeps its material and
        // uses and gets 1 max use, which gives 2/1. The sharpness book now stores unbreaking 3,
        // and the bread stays BREAD.
        assertEquals(List.of("ENCHANTED_BOOK {minecraft:mending=1} 2/1", "ENCHANTED_BOOK {minecraft:unbreaking=3} 0/12", "BREAD {} 0/16"),
                TestServer.trades(librarian));
    }

    @Test
    void aCareerChangeAppliesTheRulesOnTheNextTick() throws Exception {
        TestServer.start(folder, "BlockAllMaterials: true\n");
        Villager smith = smith();

        Bukkit.getPluginManager().callEvent(new VillagerCareerChangeEvent(smith));
        // Straight after the event the trades are unchanged, because the listener's work waits for
        // a tick.
        assertEquals(List.of("DIAMOND_SWORD {} 2/12", "DIAMOND_SWORD {minecraft:sharpness=1} 0/12"), TestServer.trades(smith));

        // One tick runs the scheduled task, and BlockAllMaterials then sets each max use to 0
        // while the spent uses stay, unlike the right-click block, which also resets uses to 0.
        Bukkit.getScheduler().tick();
        assertEquals(List.of("DIAMOND_SWORD {} 2/0", "DIAMOND_SWORD {minecraft:sharpness=1} 0/0"), TestServer.trades(smith));
    }
}
