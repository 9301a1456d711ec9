package com.elroria.kloudy.unitygenholodisplay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UnityGenHoloDisplayTest
{
	@TempDir
	File folder;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;
	/**
	 * Kept so that a test can still reach the plugin's command after the server has stopped.
	 */
	UnityGenHoloDisplay plugin;
	
	@BeforeEach
	void start() throws Exception
	{
		System.setOut(new PrintStream(out, true));
		server = new Server(folder);
		plugin = (UnityGenHoloDisplay) server.load(getClass().getClassLoader());
		server.command("join alice 0 64 0 ugd.reload");
		server.command("join bob 0 64 0");
	}
	
	String run(String line)
	{
		// Clearing the buffer first makes the result hold only this command's messages.
		out.reset();
		server.command(line);
		return out.toString();
	}
	
	@Test
	void openShowsThePageAndCloseClosesIt()
	{
		assertTrue(new File(folder, "UnityGenHoloDisplay/pages/display.yml").isFile());
		assertEquals("[alice] UnityGen\n[alice] Generators running\n", run("as alice ugd open"));
		assertEquals("[alice] (page closed)\n", run("as alice ugd close"));
		assertEquals("[alice] Usage: /ugd <open|close|reload>\n", run("as alice ugd"));
		assertEquals("[console] Only players can open or close the display.\n", run("console ugd open"));
	}
	
	@Test
	void reloadReadsTheEditedFilesOnlyWithThePermission() throws Exception
	{
		// The files change only on disk, so the loaded page and message stay in use until a
		// reload.
		Files.writeString(new File(folder, "UnityGenHoloDisplay/config.yml").toPath(), "reload-message: Done\n");
		Files.writeString(new File(folder, "UnityGenHoloDisplay/pages/display.yml").toPath(), "lines: [New]\n");
		
		assertEquals("[bob] You do not have permission to reload UnityGenHoloDisplay.\n", run("as bob ugd reload"));
		assertEquals("[bob] UnityGen\n[bob] Generators running\n", run("as bob ugd open"));
		// The reload first closes bob's open page, then answers alice with the reload-message from
		// the edited config.
		assertEquals("[bob] (page closed)\n[alice] Done\n", run("as alice ugd reload"));
		assertEquals("[alice] New\n", run("as alice ugd open"));
	}
	
	@Test
	void disablingDropsThePages()
	{
		run("as alice ugd open");
		out.reset();
		server.stop();
		assertEquals("[alice] (page closed)\n", out.toString());
		out.reset();
		// Carol, created directly with no location or permissions, gets nothing because the
		// disabled plugin's pages are gone.
		plugin.getCommand("ugd").execute(new Player("carol", null, Set.of()), "ugd", new String[] {"open"});
		assertEquals("", out.toString());
	}
}
