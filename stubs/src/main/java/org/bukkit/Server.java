// Stand-in for a Minecraft server: loads one plug-in and runs the console lines in README.md.
package org.bukkit;

import static java.lang.System.out;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;

import org.bukkit.block.*;
import org.bukkit.command.*;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/** The server is its own world and plug-in manager here. */
public class Server extends World {
    /**
     * Handlers are keyed by method, so a second listener of the same class replaces the first;
     * Bukkit keeps each registered listener.
     */
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        File jar = new File(args[0]).getAbsoluteFile();
        server.loadPlugin(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()), jar.getParentFile());
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(server::run);
    }

    public JavaPlugin loadPlugin(ClassLoader loader, File pluginsFolder) throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(new InputStreamReader(loader.getResourceAsStream("plugin.yml")));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
        // Commands are then registered under their plugin.yml names only; aliases listed there get
        // no command, unlike Bukkit.
        plugin.init(this, description, new File(pluginsFolder, description.getName()));
        ((Map<?, ?>) description.get("commands")).keySet().forEach(name -> commands.put((String) name, new Command()));
        plugin.onEnable();
        return plugin;
    }

    /**
     * Returns the server itself, where Bukkit returns a separate PluginManager.
     */
    public Server getPluginManager() { return this; }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Only public methods are scanned and the plugin argument is unused; Bukkit also registers
        // non-public handlers declared in the listener class.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) handlers.put(method, listener);
        }
    }

    public Command getPluginCommand(String name) { return commands.get(name); }

    public void run(String line) {
        String[] words = line.trim().split(" +");
        try {
            if (players.containsKey(words[0])) {
                act(players.get(words[0]), words, line);
            } else if (words[0].equals("join")) {
                players.put(words[1], new Player(words[1], value(GameMode.class, words[2]), Set.of(Arrays.copyOfRange(words, 3, words.length)), this));
            } else if (words[0].equals("setblock")) {
                Block block = block(words, 1);
                block.setType(value(Material.class, words[4]));
                if (words.length > 5) setSpawnedType(block, value(EntityType.class, words[5]));
                out.println(block);
            } else {
                command(new CommandSender(null, null), line.trim(), false);
            }
        } catch (Exception e) {
            out.println("error: " + (e.getCause() == null ? e : e.getCause()));
        }
    }

    private void act(Player player, String[] words, String line) throws ReflectiveOperationException {
        ItemStack hand = player.getItemInMainHand();
        String item = hand.getType().name();
        Block block = words.length > 4 ? block(words, 2) : null;
        switch (words[1]) {
            case "hold" -> {
                hand = new ItemStack(value(Material.class, words[2]), 1);
                for (int i = 3; i < words.length; i++) hand.addEnchantment(value(Enchantment.class, words[i]));
                out.println("holds " + hand);
            }
            case "pickup" -> {
                hand = Objects.requireNonNull(lastDrop, "nothing was dropped");
                lastDrop = null;
                out.println("holds " + hand);
            }
            case "break" -> {
                // A spawner drops no item by itself, and 15 to 43 XP.
                BlockBreakEvent event = new BlockBreakEvent(block, player, block.getType() == Material.SPAWNER ? 15 + (int) (Math.random() * 29) : 0);
                if (fire(event)) {
                    block.setType(Material.AIR);
                    out.println("xp " + event.getExpToDrop());
                }
            }
            case "place" -> {
                // The held block goes there, and leaves the hand.
                block.setType(hand.getType());
                if (fire(new BlockPlaceEvent(block, player))) hand = new ItemStack(Material.AIR, 0);
                else block.setType(Material.AIR);
            }
            case "use" -> {
                // A spawn egg turns a spawner to its mob.
                if (fire(new PlayerInteractEvent(player, block))
                        && block.getType() == Material.SPAWNER && item.endsWith("_SPAWN_EGG")) {
                    setSpawnedType(block, EntityType.valueOf(item.replace("_SPAWN_EGG", "")));
                }
            }
            // A trailing space completes an empty argument.
            case "tab" -> command(player, line.substring(line.indexOf(" tab ") + 5), true);
            default -> command(player, line.trim().replaceFirst("^\\S+ /?", ""), false);
        }
        player.setItemInMainHand(hand);
        if (block != null) out.println(block);
    }

    private boolean fire(Event event) throws ReflectiveOperationException {
        List<Method> methods = new ArrayList<>(handlers.keySet());
        methods.sort(Comparator.comparing(method -> method.getAnnotation(EventHandler.class).priority()));
        for (Method method : methods) {
            if (method.getParameterTypes()[0].isInstance(event) && !(method.getAnnotation(EventHandler.class).ignoreCancelled() && event.isCancelled())) {
                method.setAccessible(true);
                method.invoke(handlers.get(method), event);
            }
        }
        if (event.isCancelled()) out.println("cancelled");
        return !event.isCancelled();
    }

    private void command(CommandSender sender, String commandLine, boolean tab) {
        String[] words = commandLine.split(" ", tab ? -1 : 0);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        // The onCommand result is dropped, where Bukkit sends the usage message when it is false,
        // and a null completion prints as null, where Bukkit offers player names.
        Command command = Objects.requireNonNull(commands.get(words[0]), "unknown: " + words[0]);
        // Completion falls back to the executor when it is a TabCompleter.
        if (!tab) command.getExecutor().onCommand(sender, command, words[0], args);
        else if (command.getExecutor() instanceof TabCompleter completer) out.println(completer.onTabComplete(sender, command, words[0], args));
    }

    private Block block(String[] words, int from) {
        return getBlockAt(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }

    private static void setSpawnedType(Block block, EntityType type) {
        CreatureSpawner spawner = (CreatureSpawner) block.getState();
        spawner.setSpawnedType(type);
        spawner.update();
    }

    private static <E extends Enum<E>> E value(Class<E> type, String name) { return Enum.valueOf(type, name.toUpperCase()); }
}
