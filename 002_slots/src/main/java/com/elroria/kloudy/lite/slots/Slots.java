/*
 * Plug-in main class: on enable it writes the default config.yml, then serves the configured
 * symbols and the set of player UUIDs whose spin is still running.
 */
package com.elroria.kloudy.lite.slots;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.plugin.java.JavaPlugin;

public class Slots extends JavaPlugin {
    private final Set<UUID> spinning = new HashSet<>();

    @Override
    public void onEnable() {
        saveDefaultConfig();
    }

    public List<String> getSymbols() {
        return getConfig().getStringList("symbols");
    }

    public Set<UUID> getSpinning() {
        return spinning;
    }
}
