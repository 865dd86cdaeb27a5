/*
 * Drives the plug-in end to end by sending console-style script lines to the stub Server and
 * comparing what it prints. Each test gets a fresh server and temporary plugins folder. enable()
 * captures System.out and loads the plug-in, and run() returns only the output of its own script.
 * set() rewrites config.yml and reloads it through the plug-in's command.
 */
package net.sysarel.silktouchspawners;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class SilkTouchSpawnersTest {
    /**
     * Places a zombie spawner at the origin, then joins p in survival with only the acquire
     * permission. p holds a silk-touch diamond pickaxe and breaks the spawner; tests vary one part
     * of this by string replace.
     */
    private static final String BREAK = "setblock 0 0 0 spawner zombie; join p survival silktouchspawners.spawner.acquire; p hold diamond_pickaxe silk_touch; p break 0 0 0";
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private final Server server = new Server();
    @TempDir
    Path plugins;

    @BeforeEach
    void enable() throws ReflectiveOperationException {
        // The server and the senders print to System.out, which is swapped for the buffer before
        // loading.
        System.setOut(new PrintStream(output, true));
        server.loadPlugin(getClass().getClassLoader(), plugins.toFile());
    }

    private String run(String lines) {
        output.reset();
        for (String line : lines.split("; ")) server.run(line);
        // Drops each § with the code character after it, so §7Mob becomes Mob.
        return output.toString().replaceAll("\u00a7.", "");
    }

    private void set(String setting) throws IOException {
        // Replaces the whole file, for example with spawners: {require-permission-to-place: true},
        // so only that key is present.
        Files.writeString(plugins.resolve("SilkTouchSpawners/config.yml"), "spawners: {" + setting + "}");
        run("stspawners reloadconfig");
    }

    @Test
    void enableWritesConfig() {
        assertTrue(Files.exists(plugins.resolve("SilkTouchSpawners/config.yml")));
    }

    @Test
    void commandShowsVersionAndCommit() {
        YamlConfiguration git = YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/git.yml")));
        String commit = git.getString("git.commit");
        // Expects not found when git.commit starts with $, and branch@commit otherwise.
        assertEquals("Currently running SilkTouchSpawners v1.0.0\nCommit: " + (commit.startsWith("$") ? "not found" : git.getString("git.branch") + "@" + commit) + "\n", run("stspawners"));
    }

    @Test
    void reloadconfigRereadsConfig() throws IOException {
        run(BREAK);
        assertEquals("Unknown subcommand.\n[p] You don't have permission to reload the configuration files.\n", run("stspawners nope; p /stspawners reloadconfig"));
        set("item-lore-format: '&7Mob: %s'");
        // &7 becomes §7, which run() strips, leaving Mob: Zombie.
        assertTrue(run(BREAK).contains("lore [Mob: Zombie]"));
    }

    @Test
    void tabCompletionOffersReloadconfig() {
        // The trailing space gives an empty first argument, so p, who has the permission, gets
        // [reloadconfig] and q gets [].
        assertEquals("[reloadconfig]\n[]\n", run("join p survival silktouchspawners.commands.reloadconfig; p tab stspawners ; join q survival; q tab stspawners "));
    }

    @Test
    void silkTouchBreakDropsTaggedSpawnerWithoutXp() {
        // The drop carries the mob tag and lore, the XP becomes 0 and the block turns to AIR.
        assertTrue(run(BREAK).endsWith("}\ndropped SPAWNER x1 [] lore [Zombie] tags {silktouchspawners:entitytype=ZOMBIE}\nxp 0\nAIR\n"));
        assertTrue(run(BREAK.replace("zombie", "armor_stand")).contains("lore [armor_stand]"));
    }

    @Test
    void placingDroppedSpawnerKeepsItsMob() throws IOException {
        run(BREAK);
        // The picked-up spawner places a zombie spawner, while a plain held spawner gives the
        // stub's default pig.
        assertTrue(run("p pickup; p place 1 0 0; p hold spawner; p place 2 0 0").endsWith("SPAWNER of ZOMBIE\nholds SPAWNER x1 [] lore [] tags {}\nSPAWNER of PIG\n"));
        set("require-permission-to-place: true");
        // p has only the acquire permission, so the placement is cancelled and the block reverts
        // to AIR.
        assertTrue(run("p hold spawner; p place 3 0 0").endsWith("place spawners!\ncancelled\nAIR\n"));
    }

    @Test
    void spawnEggNeedsPermissionToChange() throws IOException {
        String use = "setblock 0 0 0 spawner; join p survival; p hold blaze_spawn_egg; p use 0 0 0";
        assertTrue(run(use).endsWith(" BLAZE\n"));
        set("requires-permission-to-change: true");
        assertTrue(run(use).endsWith("cancelled\nSPAWNER of PIG\n"));
        assertTrue(run(use.replace("survival", "survival silktouchspawners.spawner.change")).endsWith(" BLAZE\n"));
    }

    @Test
    void breakingOutsideTheRulesDropsNothing() {
        // Each pair removes one requirement from BREAK, and the replacement text labels any
        // failure.
        String[][] changes = {{"pickaxe", "shovel"}, {" silktouchspawners.spawner.acquire", ""}, {"survival", "spectator"}, {"survival", "creative"}, {" silk_touch", ""}};
        for (String[] change : changes) {
            assertFalse(run(BREAK.replace(change[0], change[1])).contains("dropped"), change[1]);
        }
    }
}
