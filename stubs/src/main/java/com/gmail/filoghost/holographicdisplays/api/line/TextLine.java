// Stand-in of HolographicDisplays 2.x's com.gmail.filoghost.holographicdisplays.api.line.TextLine.
package com.gmail.filoghost.holographicdisplays.api.line;

/** A text line of a hologram. */
public interface TextLine {
}
