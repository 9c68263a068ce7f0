/*
 * Runs the plugin named in plugin.yml inside the stub Server, issuing commands as two players and
 * checking the last message each receives. Alice is made an operator in the constructor, so admin
 * commands succeed for her and fail for Bob; JUnit creates a new instance, and so a new server and
 * plugin, for each test.
 */
package fr.elrobex.eventtp;

import static org.junit.Assert.*;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Test;

public class MainTest
{
	private final Server server = new Server();
	private final Player alice = server.getPlayer("Alice"), bob = server.getPlayer("Bob");

	public MainTest() throws Exception
	{
		server.dispatchCommand(alice, "op");
	}

	/**
	 * Gives the last message the player holds, so a command that sends none returns an older one,
	 * or throws on an empty list.
	 */
	private String say(Player player, String line)
	{
		server.dispatchCommand(player, line);
		return player.messages.get(player.messages.size() - 1);
	}

	@Test
	public void enablesAsListener()
	{
		assertTrue(server.getPluginManager().listeners.contains(server.plugin));
	}

	@Test
	public void helpShowsAdminLinesGreenForOperatorsOnly()
	{
		assertEquals("§2/eventtp list §8Event list", say(alice, "eventtp"));
		assertEquals("§4/eventtp list §8Event list", say(bob, "eventtp"));
	}

	@Test
	public void joinAndLeave()
	{
		assertEquals("§aYou have joined the event!", say(bob, "eventtp join"));
		assertEquals("§cYou have already in the event !", say(bob, "eventtp join"));
		assertEquals("§aSuccess !", say(bob, "eventtp leave"));
		assertEquals("§cYou have not joined the event!", say(bob, "eventtp leave"));
	}

	@Test
	public void addSetsOneEventForOperatorsOnlyAndListShowsIt()
	{
		assertEquals("§cYou don't have permission !", say(bob, "eventtp add x"));
		assertEquals("§aEvent set ! (§barena§a)", say(alice, "eventtp add arena"));
		// Only one event may exist; a second add is refused until del frees it.
		assertEquals("§cYou can't create more event !", say(alice, "eventtp add other"));
		assertEquals("§aEvent: §barena", say(bob, "eventtp list"));
	}

	@Test
	public void delRemovesTheEventAndFreesItsSlot()
	{
		say(alice, "eventtp add arena");
		// Lowercase arena is removed by ARENA, so del ignores case here.
		assertEquals("§aEvent remove !", say(alice, "eventtp del ARENA"));
		assertEquals("§aEvent: §b", say(alice, "eventtp list"));
		assertEquals("§aEvent set ! (§bother§a)", say(alice, "eventtp add other"));
	}

	@Test
	public void tpTakesTheJoinedPlayersToTheEventAndEndsIt()
	{
		// The event takes Alice's position at add, 100 70 -20, which Bob must reach below.
		server.dispatchCommand(alice, "tp 100 70 -20");
		say(alice, "eventtp add arena");
		server.dispatchCommand(alice, "tp 0 64 0");
		say(bob, "eventtp join");
		say(alice, "eventtp join");
		assertEquals("§aEvent start !", say(alice, "eventtp tp arena"));
		assertEquals("100.0 70.0 -20.0", bob.getLocation().toString());
		assertEquals("§cYou have not joined the event!", say(bob, "eventtp leave"));
		assertEquals("§aEvent: §b", say(alice, "eventtp list"));
	}
}
