package com.elroria.kloudy.boink;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.geom.Point2D;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BoinkTest {
	@TempDir
	File folder;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;
	
	@BeforeEach
	void start() throws Exception
	{
		System.setOut(new PrintStream(out, true));
		server = new Server(folder);
		server.load(getClass().getClassLoader());
	}
	
	void run(String... lines)
	{
		for(String line : lines)
		{
			server.command(line);
		}
	}
	
	long count(String effect)
	{
		return out.toString().lines().filter(line -> line.startsWith(effect + " ")).count();
	}
	
	@Test
	void sneakNextToAPlayerPlaysTheHeartOncePerCooldown()
	{
		assertTrue(new File(folder, "Boink/config.yml").isFile());
		// Bob stands one block from alice, so one sneak press by alice, who has boink.use, and ten
		// ticks start the hearts at bob's position.
		run("join alice 0 64 0 boink.use", "join bob 1 64 0", "sneak alice", "tick 10");
		assertTrue(out.toString().startsWith("HEART 1.00 64.00 0.00"));
		
		run("sneak alice", "sneak alice", "tick 100", "sneak alice", "sneak alice", "tick 400");
		// Alice presses sneak three times, but only two plays of 80 hearts each are expected, so
		// one press falls within the cooldown.
		assertEquals(2 * 80, count("HEART"));
		assertTrue(count("FIREWORKS_SPARK") > 0 && count("PORTAL") > 0 && count("WATERDRIP") > 0);
		
		out.reset();
		run("tick 100");
		assertEquals("", out.toString());
	}
	
	@Test
	void noPermissionOrNoPlayerCloseByPlaysNothing()
	{
		run("join alice 0 64 0", "join bob 1 64 0", "join carol 5 64 0 boink.use");
		// Each pair of sneaks is a press and a release; alice lacks the permission, and carol at
		// x=5 is four blocks from bob, which the test expects to be out of range.
		run("sneak alice", "sneak alice", "sneak carol", "sneak carol", "tick 100");
		assertEquals("", out.toString());
	}
	
	@Test
	void splinePassesThroughItsPoints()
	{
		Spline2D spline = new Spline2D(new Point2D.Float[] {new Point2D.Float(0, 0), new Point2D.Float(1, 2), new Point2D.Float(3, 3)});
		assertArrayEquals(new double[] {0, 0}, spline.getPoint(0), 1e-9);
		// With three points, t = 0.5 lands exactly on the middle one.
		assertArrayEquals(new double[] {1, 2}, spline.getPoint(0.5), 1e-9);
		assertArrayEquals(new double[] {3, 3}, spline.getPoint(1), 1e-9);
	}
}
