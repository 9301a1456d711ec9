package com.elroria.kloudy.lite.slots;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SlotsLiteTest {
    @TempDir
    File folder;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server;

    @BeforeEach
    void start() throws Exception {
        System.setOut(new PrintStream(out, true));
        server = new Server(folder);
        server.load(getClass().getClassLoader());
        server.command("join alice 0 64 0");
    }

    @Test
    void spinRollsTheReelsThenEndsInOneResult() {
        server.command("as alice slotslite");
        server.tick(100);
        List<String> lines = out.toString().lines().toList();
        // A spin prints 11 lines within 100 ticks: the tenth holds the last reels and the eleventh
        // the result.
        assertEquals(11, lines.size());
        String[] reels = lines.get(9).substring("[alice] ".length()).split(" \\| ");
        // The spin counts as a win only when all three reels match.
        boolean win = reels[0].equals(reels[1]) && reels[1].equals(reels[2]);
        assertEquals("[alice] Result: " + String.join(" | ", reels) + (win ? " - you win!" : " - you lose."), lines.get(10));
    }

    @Test
    void consoleAndASpinDuringASpinAreRefused() {
        server.command("console slotslite");
        server.command("as alice slotslite");
        server.command("as alice slotslite");
        server.tick(100);
        server.command("as alice slotslite");
        server.tick(100);
        List<String> lines = out.toString().lines().toList();
        assertEquals("[console] Only players can play the slots.", lines.get(0));
        assertEquals("[alice] You are already spinning.", lines.get(1));
        // The 24 lines are the console refusal, the refusal of the second spin, and 11 lines each
        // for the first and third spins; the third is allowed because the first has ended.
        assertEquals(24, lines.size());
    }
}
