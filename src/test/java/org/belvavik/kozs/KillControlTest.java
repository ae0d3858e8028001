package org.belvavik.kozs;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;

import org.junit.Test;

import standin.StandInServer;

public class KillControlTest
{
	/**
	 * KILL gives a $250 and b $100, then a dies killed by b; UNTOUCHED is the closing balance
	 * lines when no money moved.
	 */
	private static final String KILL = "a=250 b=100 a:b", UNTOUCHED = "a: $250.00\nb: $100.00\n";
	private final File file = new File("plugins/KillControl/config.yml");

	private String run(String config, String args)
	{
		// Deleted first because saveDefaultConfig never overwrites, so an earlier test's file
		// would otherwise be read.
		file.delete();
		file.getParentFile().mkdirs();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try
		{
			if(config != null)
			{
				Files.write(file.toPath(), config.getBytes());
			}
			// A static field outlives each run, so clearing it keeps an earlier economy from
			// serving a --no-vault run.
			KillControl.economy = null;
			System.setOut(new PrintStream(out));
			StandInServer.main(args.split(" "));
		}
		catch(Exception e)
		{
			throw new AssertionError(e);
		}
		return out.toString();
	}

	@Test
	public void enableWritesConfigAndListens()
	{
		assertTrue(run(null, KILL).contains("b: $125.00") && file.exists());
	}

	@Test
	public void noEconomyDisables()
	{
		assertEquals("a keeps inventory: false\n" + UNTOUCHED, run(null, "--no-vault " + KILL));
	}

	@Test
	public void killMovesPercentageWithMessages()
	{
		// The expected figures move $25 from a to b, half of 20% of a's $250, and & codes become
		// section signs.
		String out = run("Percentage: 20\nDeduct Half?: true\nTaxMsg toKiller: '&a%taxamt% %victim%'\nTaxMsg toVictim: '&c%taxamt% %killer%'", KILL);
		assertTrue(out.contains("[to b] \u00A7a$25.00 a\n[to a] \u00A7c$25.00 b\na keeps inventory: true\na: $225.00\nb: $125.00"));
	}

	@Test
	public void keepItemsOff()
	{
		assertTrue(run("Keep Items on death?: false", KILL).contains("a keeps inventory: false"));
	}

	@Test
	public void customItemsDrop()
	{
		assertTrue(run("Items to add: DIAMOND,2 NOPE,1", KILL).contains("dropped DIAMOND x 2\ndropped DIRT x 1\n"));
	}

	@Test
	public void noKillerChangesNothing()
	{
		assertTrue(run(null, "a=250 b=100 a:").endsWith("BREAD\na keeps inventory: false\n" + UNTOUCHED));
	}

	@Test
	public void noMoneyWhenOffOrRefused()
	{
		String untouched = "x 5\na keeps inventory: true\n" + UNTOUCHED;
		assertTrue(run("Take percentage of victims money?: false", KILL).endsWith(untouched));
		assertTrue(run("Percentage: -10", KILL).endsWith(untouched));
	}
}
