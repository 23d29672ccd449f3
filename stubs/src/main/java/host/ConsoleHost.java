// Stand-in for the game server: loads one plug-in jar, then hands it the events read from
// standard input, one a line: <place|break|right|left> <player> <permissions|-> <MATERIAL> <x> <y> <z> <world>
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleHost
{
  /** Creates the plugin.yml's main class, gives it its data folder under plugins, and enables it. */
  public static JavaPlugin enable(ClassLoader loader, Server server, File plugins) throws Exception {
    Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
    String name = (String) description.get("name");
    JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
    plugin.initialize(server, new File(plugins, name));
    plugin.onEnable();
    System.out.println(name + " " + description.get("version") + " enabled");
    return plugin;
  }

  /** Fires the event of one input line; returns the messages the player got, then "cancelled" where it was. */
  public static List<String> fire(Server server, String line) {
    String[] word = line.trim().split("\\s+");
    Player player = new Player(word[1], word[2].equals("-") ? List.of() : List.of(word[2].split(",")));
    Material type = Material.valueOf(word[3]);
    Block block = type == Material.AIR ? null : new Block(type, new Location(new World(word[7]),
        Integer.parseInt(word[4]), Integer.parseInt(word[5]), Integer.parseInt(word[6])));
    Event event = switch (word[0]) {
      case "place" -> new BlockPlaceEvent(block, player);
      case "break" -> new BlockBreakEvent(block, player);
      case "right" -> new PlayerInteractEvent(player, block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, block);
      case "left" -> new PlayerInteractEvent(player, block == null ? Action.LEFT_CLICK_AIR : Action.LEFT_CLICK_BLOCK, block);
      default -> throw new IllegalArgumentException("unknown event: " + word[0]);
    };
    server.getPluginManager().callEvent(event);
    List<String> out = new ArrayList<>();
    for (String message : player.messages) {
      out.add(player.getName() + ": " + message);
    }
    if (event.isCancelled()) {
      out.add("cancelled");
    }
    return out;
  }

  /** java -jar <this jar> <plug-in jar>; the data folders go under ./plugins. */
  public static void main(String[] args) throws Exception {
    Server server = new Server();
    ClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, ConsoleHost.class.getClassLoader());
    JavaPlugin plugin = enable(loader, server, new File("plugins"));
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = in.readLine()) != null; ) {
      if (!line.isBlank()) {
        fire(server, line).forEach(System.out::println);
      }
    }
    plugin.onDisable();
  }
}
