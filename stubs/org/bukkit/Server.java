// Stand-in for the Minecraft server: loads the plug-in that plugin.yml names and runs players' commands,
// read from standard input as "<player> /<command> [args]".
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit's Server is an interface; this stub is a class that builds itself from plugin.yml.
 */
public class Server
{
	public final JavaPlugin plugin;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final List<String> commands = new ArrayList<String>();

	public Server() throws Exception
	{
		String main = null;
		boolean inCommands = false;
		BufferedReader yml = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("/plugin.yml"), "UTF-8"));
		for (String line; (line = yml.readLine()) != null;) {
			if (line.startsWith("main:")) main = line.substring(5).trim();
			if (!line.startsWith(" ")) inCommands = line.startsWith("commands:");
			else if (inCommands && line.matches("  \\w+:.*")) commands.add(line.trim().split(":")[0]);
		}
		plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
		plugin.server = this;
		plugin.onEnable();
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	/**
	 * Creates a player for any unknown name, unlike Bukkit, which returns null for players not
	 * online.
	 */
	public Player getPlayer(String name)
	{
		if (!players.containsKey(name)) players.put(name, new Player(name));
		return players.get(name);
	}

	public boolean dispatchCommand(Player player, String line)
	{
		String[] words = line.trim().split(" +");
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		if (commands.contains(words[0])) return plugin.onCommand(player, new Command(), words[0], args);
		if (words[0].equals("op")) player.op = true;
		else if (words[0].equals("tp")) player.teleport(new Location(Double.parseDouble(args[0]), Double.parseDouble(args[1]), Double.parseDouble(args[2])));
		else player.sendMessage("Unknown command.");
		// Unknown commands still return true, where Bukkit returns false.
		return true;
	}

	public static void main(String[] args) throws Exception
	{
		Server server = new Server();
		Scanner in = new Scanner(System.in, "UTF-8");
		while (in.hasNextLine()) {
			String[] line = in.nextLine().split(" /", 2);
			if (line.length == 2) server.dispatchCommand(server.getPlayer(line[0].trim()), line[1]);
		}
		server.plugin.onDisable();
	}
}
