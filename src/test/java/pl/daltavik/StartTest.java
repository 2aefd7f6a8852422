/*
 * Checks what enabling the plug-in does with its config file. With no file present, the bundled
 * config.yml is written byte for byte and its entries are loaded into the containers manager. With
 * a file present, it is left unchanged, and its bad entries are logged and skipped while the rest
 * still load.
 */
package pl.daltavik;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import pl.daltavik.Containers.ChangerByMaterial;

class StartTest {

    @TempDir
    Path folder;

    @Test
    void firstStartWritesTheDefaultConfigAndItsEntriesBecomeChangers() throws Exception {
        // Null writes no config, so the plug-in itself has to create one from its bundled
        // resource.
        TestServer.start(folder, null);

        try(InputStream bundled = getClass().getResourceAsStream("/config.yml")) {
            assertArrayEquals(bundled.readAllBytes(), Files.readAllBytes(TestServer.configFile(folder)));
        }
        // The bundled defaults must turn DIAMOND_SWORD into IRON_SWORD with sharpness 10 and 3 max
        // uses, and turn a mending result into a BOOK.
        ChangerByMaterial sword = VillagersTradeManager.getContainersManager().getChangersByMaterial().get(Material.DIAMOND_SWORD);
        assertEquals(Material.IRON_SWORD, sword.getNewMaterial());
        assertEquals(Enchantment.SHARPNESS, sword.getNewEnchants().get(0).getEnchantment());
        assertEquals(10, sword.getNewEnchants().get(0).getLevel());
        assertEquals(3, sword.getUsages());
        assertEquals(Material.BOOK, VillagersTradeManager.getContainersManager().getChangersByEnchants().get(Enchantment.MENDING).getNewMaterial());
    }

    @Test
    void anExistingConfigIsKeptAndItsBadEntriesAreLoggedAndSkipped() throws Exception {
        // NOT_A_MATERIAL names no material, sharpness lacks a level and efficiency has the level
        // 2.5, so only unbreaking;2 on BREAD should survive.
        String config = """
                ChangeItemList:
                  NOT_A_MATERIAL: {MaxUsages: 1}
                  BREAD: {NewEnchants: ["minecraft:sharpness", "minecraft:efficiency;2.5", "minecraft:unbreaking;2"]}
                """;
        TestServer.start(folder, config);

        // The existing file must not be replaced by the defaults.
        assertEquals(config, Files.readString(TestServer.configFile(folder)));
        Map<Material, ChangerByMaterial> changers = VillagersTradeManager.getContainersManager().getChangersByMaterial();
        // The unknown material drops its whole entry, leaving only BREAD.
        assertEquals(1, changers.size());
        assertEquals(1, changers.get(Material.BREAD).getNewEnchants().size());
        assertEquals(Enchantment.UNBREAKING, changers.get(Material.BREAD).getNewEnchants().get(0).getEnchantment());
        // TestServer.LOG collects the Minecraft logger's messages and is cleared by each start, so
        // these checks see only this start's output.
        assertTrue(TestServer.LOG.stream().anyMatch(line -> line.contains("Material: NOT_A_MATERIAL not exist")));
        assertTrue(TestServer.LOG.stream().anyMatch(line -> line.contains("Loading new enchant in BREAD")));
        assertTrue(TestServer.LOG.stream().anyMatch(line -> line.contains("2.5 is not number")));
    }
}
