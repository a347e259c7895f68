// Stand-in of HolographicDisplays 2.x's com.gmail.filoghost.holographicdisplays.api.HologramsAPI.
package com.gmail.filoghost.holographicdisplays.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

import standin.StandInHologram;
import standin.StandInServer;

/** Makes and lists the holograms of a plugin. */
public class HologramsAPI {

    /**
     * No checks here; HolographicDisplays rejects null arguments and off-thread calls.
     */
    public static Hologram createHologram(Plugin plugin, Location source) {
        return new StandInHologram(plugin, source);
    }

    public static Collection<Hologram> getHolograms(Plugin plugin) {
        return new ArrayList<>(StandInServer.get().getHolograms().getOrDefault(plugin, List.of()));
    }
}
