/*
 * Runs a single-event teleport command for players. Players opt in and out with join and leave,
 * while holders of the eventtp.* permission store one named location, delete it, list it, or start
 * it by teleporting every joined player there. All state lives on the plugin instance: a list of
 * joined players and two parallel one-slot arrays of names and locations, indexed by a counter.
 * Starting an event empties the joined list and blanks the stored name, so players must join again
 * for the next one.
 */
package fr.elrobex.eventtp;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener
{
	/**
	 * Players who joined, in join order; the contains check in join keeps each player in it at
	 * most once.
	 */
	private ArrayList<Player> joueur = new ArrayList<Player>();
	/**
	 * Parallel to warpName: slot i of both arrays describes one event, and the length of 1 caps
	 * stored events at one.
	 */
	public final Location[] warpLocations = new Location[1];
	public final String[] warpName = new String[1];
	/**
	 * Index of the next slot add writes to; add increments it, while del and tp decrement it.
	 */
	public int warpCounter = 0;

	public void onEnable()
	{
		PluginManager pm = getServer().getPluginManager();
		// Registration lets Bukkit deliver to this instance any event handlers declared on the
		// class.
		pm.registerEvents(this, this);
	}

	public void onDisable()
	{

	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		// Non-player senders such as the console fall through to the final return without any
		// message.
		if (sender instanceof Player)
		{
			Player player = (Player)sender;
			if (label.equalsIgnoreCase("eventtp"))
			{	
				if (args.length == 0)
				{
				    player.sendMessage("§6---(§bEventTp§6)--- §8*by devname*");
                    player.sendMessage("§2/eventtp §8Help commands");
                    player.sendMessage("§2/eventtp join §8Join event");
                    player.sendMessage("§2/eventtp leave §8Leave event");
                    // Each admin line is green with eventtp.* and dark red without it, so every
                    // player sees the full list but can tell which commands they may use.
                    if(player.hasPermission("eventtp.*")) {
                    player.sendMessage("§2/eventtp add <name> §8Add event");
                    }else{
                    player.sendMessage("§4/eventtp add <name> §8Add event");
                    }
                    if(player.hasPermission("eventtp.*")) {
                    	player.sendMessage("§2/eventtp del <name> §8Del event");
                    }else{
                    player.sendMessage("§4/eventtp del <name> §8Del event");
                    }
                    if(player.hasPermission("eventtp.*")) {
                        player.sendMessage("§2/eventtp tp <name> §8Start event");
                    }else{
                        player.sendMessage("§4/eventtp tp <name> §8Start event");
                    }
                    if(player.hasPermission("eventtp.*")) {
                        player.sendMessage("§2/eventtp list §8Event list");
                    }else{
                        player.sendMessage("§4/eventtp list §8Event list");
                    }
				 }
				else if (args.length == 1)
				{
                    if (args[0].equalsIgnoreCase("join"))
					{
                         if (warpCounter < 2)
                         {
                             if (joueur.contains(player)) {
                                 player.sendMessage("§cYou have already in the event !");
                             }else {
                                 joueur.add(player);
                                 player.sendMessage("§aYou have joined the event!");
                             }
                         }else
                             player.sendMessage("§cNo event in progress");
						}else if(args[0].equalsIgnoreCase("leave"))
					 {
                         if (joueur.contains(player)) {
                             joueur.remove(player);
                             player.sendMessage("§aSuccess !");
                         }else {
                             player.sendMessage("§cYou have not joined the event!");
                         }
				 }else if(args[0].equalsIgnoreCase("list"))
					{
                        String warps = "";

                        // The loop returns on its first pass, so only slot 0 is reported; replace
                        // strips the text "null" that concatenation produces for an unset slot,
                        // and also from any name containing it.
                        for (int k = 0; k < warpName.length; k++) {
                            if (k != warpName.length) {
                                warps += warpName[k];
                                player.sendMessage("§aEvent: §b" + warps.replace("null",""));
                                return false;
                            }
                        }
					}

                }
				else if (args.length == 2)
				{
                    if (player.hasPermission("eventtp.*")) {
                        if (args[0].equalsIgnoreCase("add")) {

                            Location location = player.getLocation();

                            // With one slot, add succeeds only while warpCounter is 0; for
                            // example, after one add the counter is 1 and a second add is refused
                            // until del or tp lowers it.
                            if (warpCounter < warpLocations.length) {
                                this.warpLocations[warpCounter] = location;
                                this.warpName[warpCounter] = args[1];
                                warpCounter++;

                                player.sendMessage("§aEvent set ! (§b" + args[1] + "§a)");
                            } else {
                                player.sendMessage("§cYou can't create more event !");
                            }

                        }else if(args[0].equalsIgnoreCase("del"))
                    {
                        for (int j = 0; j < warpName.length; j++) {
                            // equalsIgnoreCase returns false for a null slot, so unset slots never
                            // match; a match blanks only the name, leaving the old Location to be
                            // overwritten by the next add at the decremented counter.
                            if (args[1].equalsIgnoreCase(this.warpName[j])) {
                                this.warpName[j] = "";
                                warpCounter--;
                                player.sendMessage("§aEvent remove !");
                                return false;
                            }
                        }
                    }
                        else if(args[0].equalsIgnoreCase("tp"))
                    {
                        for (int i = 0; i < warpName.length; i++)
                        {
                            if (args[1].equalsIgnoreCase(this.warpName[i]))
                            {
                                Location warpLocation = this.warpLocations[i];
                                // The issuing admin must have joined; otherwise the command ends
                                // silently with nothing teleported.
                                if (joueur.contains(player))
                                {
                                    for (Player joined : joueur) joined.teleport(warpLocation);

                                    // Removing the list from itself empties it, and blanking the
                                    // name means the same name no longer matches for tp or del.
                                    joueur.removeAll(joueur);
                                    this.warpName[i] = "";
                                    warpCounter--;

                                    player.sendMessage("§aEvent start !");
                                    return false;
                                }

                            }
                        }
                    }
                }else {
                        player.sendMessage("§cYou don't have permission !");
                    }
                }
        }
        }
    // Every path returns false, which Bukkit treats as a failed command and answers with the usage
    // text from the plugin description.
    return false;
    }
}
