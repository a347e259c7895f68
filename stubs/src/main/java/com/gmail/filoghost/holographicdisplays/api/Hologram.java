// Stand-in of HolographicDisplays 2.x's com.gmail.filoghost.holographicdisplays.api.Hologram.
package com.gmail.filoghost.holographicdisplays.api;

import com.gmail.filoghost.holographicdisplays.api.line.TextLine;

import org.bukkit.Location;

/** Lines of text floating at a location. */
public interface Hologram {

    Location getLocation();

    TextLine appendTextLine(String text);

    void delete();
}
