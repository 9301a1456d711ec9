/*
 * Runs the slots command: the player is marked as spinning, then a scheduled task rolls three
 * random symbols every ROLL_TICKS ticks and messages each roll. After ROLLS rolls the completion
 * callback frees the player and reports a win when all three reels match. Non-players and players
 * already spinning only get a message, and nothing is scheduled for them.
 */
package com.elroria.kloudy.lite.slots.events;

import com.elroria.kloudy.lite.slots.Slots;
import com.elroria.kloudy.lite.slots.util.BukkitIntervalRunnableContext;

import java.util.List;
import java.util.Random;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class LiteCommandEvent implements CommandExecutor {
    private static final int ROLLS = 10;
    private static final long ROLL_TICKS = 5;

    private final Slots plugin;
    private final Random random = new Random();

    public LiteCommandEvent(Slots plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("Only players can play the slots.");
            return true;
        }
        Player player = (Player) sender;
        // Set.add returns false when the UUID is already present, so a second command during a
        // spin is refused until the callback removes it.
        if (!plugin.getSpinning().add(player.getUniqueId())) {
            player.sendMessage("You are already spinning.");
            return true;
        }

        List<String> symbols = plugin.getSymbols();
        String[] reels = new String[3];
        new BukkitIntervalRunnableContext(context -> {
            for (int i = 0; i < reels.length; i++) {
                // Each roll overwrites the shared reels array, so the callback judges the tenth
                // roll; an empty symbols list makes nextInt throw IllegalArgumentException.
                reels[i] = symbols.get(random.nextInt(symbols.size()));
            }
            player.sendMessage(String.join(" | ", reels));
        }, ROLLS, context -> {
            plugin.getSpinning().remove(player.getUniqueId());
            boolean win = reels[0].equals(reels[1]) && reels[1].equals(reels[2]);
            player.sendMessage("Result: " + String.join(" | ", reels) + (win ? " - you win!" : " - you lose."));
        }).start(plugin, ROLL_TICKS);
        return true;
    }
}
