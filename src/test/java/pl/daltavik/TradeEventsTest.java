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
import org.bukkit.event.entity.VillagerAcquireTradeEvent;
import org.bukkit.event.entity.VillagerCareerChangeEvent;
import org.bukkit.event.entity.VillagerReplenishTradeEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TradeEventsTest {

    @TempDir
    Path folder;

    private Villager smith() {
        return villager(Villager.Profession.WEAPONSMITH, trade(Material.DIAMOND_SWORD, 2, 12), trade(Material.DIAMOND_SWORD, 0, 12, Enchantment.SHARPNESS));
    }

    @Test
    void acquiringATradeWithBlockAllEnchantsBlocksTheEnchantedTrades() throws Exception {
        TestServer.start(folder, "BlockAllEnchants: true\n" + RightClickTest.CHANGERS);
        Villager smith = smith();

        Bukkit.getPluginManager().callEvent(new VillagerAcquireTradeEvent(smith));

        assertEquals(List.of("DIAMOND_SWORD {} 2/12", "DIAMOND_SWORD {minecraft:sharpness=1} 0/0"), TestServer.trades(smith));
    }

    @Test
    void restockingPutsTheRewrittenTradesBack() throws Exception {
        TestServer.start(folder, "EnableChangingByItem: true\n" + RightClickTest.CHANGERS);
        Villager smith = smith();

        Bukkit.getPluginManager().callEvent(new VillagerReplenishTradeEvent(smith));

        assertEquals(List.of("IRON_SWORD {minecraft:sharpness=10} 2/3", "IRON_SWORD {minecraft:sharpness=10} 0/3"), TestServer.trades(smith));
    }

    @Test
    void aCareerChangeAppliesTheRulesOnTheNextTick() throws Exception {
        TestServer.start(folder, "BlockAllMaterials: true\n");
        Villager smith = smith();

        Bukkit.getPluginManager().callEvent(new VillagerCareerChangeEvent(smith));
        assertEquals(List.of("DIAMOND_SWORD {} 2/12", "DIAMOND_SWORD {minecraft:sharpness=1} 0/12"), TestServer.trades(smith));

        Bukkit.getScheduler().tick();
        assertEquals(List.of("DIAMOND_SWORD {} 2/0", "DIAMOND_SWORD {minecraft:sharpness=1} 0/0"), TestServer.trades(smith));
    }
}
