// Stand-in of ProtocolLib 4.x's com.comphenix.protocol.ProtocolLibrary.
package com.comphenix.protocol;

import standin.StandInServer;

/** Hands out the stand-in server's protocol manager. */
public class ProtocolLibrary {

    public static ProtocolManager getProtocolManager() { return StandInServer.get().getProtocolManager(); }
}
