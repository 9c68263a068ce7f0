// Stand-in for Bukkit's Player: keeps and prints the messages it is sent.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender
{
	public final List<String> messages = new ArrayList<String>();
	public boolean op;
	private final String name;
	private Location location = new Location(0, 64, 0);

	public Player(String name)
	{
		this.name = name;
	}

	public void sendMessage(String message)
	{
		messages.add(message);
		System.out.println(name + " < " + message);
	}

	public boolean hasPermission(String permission)
	{
		// Every permission is granted to ops only, unlike Bukkit's per-node permission checks.
		return op;
	}

	public Location getLocation()
	{
		return location;
	}

	public void teleport(Location location)
	{
		this.location = location;
		System.out.println(name + " is at " + location);
	}
}
