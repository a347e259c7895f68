// Stand-in of ProtocolLib 4.x's com.comphenix.protocol.PacketType.
package com.comphenix.protocol;

/** A packet type, known here by its name. */
public class PacketType {

    private final String name;

    private PacketType(String name) { this.name = name; }

    /**
     * Returns the bare name here; ProtocolLib's toString adds protocol, sender and id details.
     */
    @Override
    public String toString() { return this.name; }

    public static class Play {

        public static class Server {
            public static final PacketType ENTITY_DESTROY = new PacketType("ENTITY_DESTROY"),
                    ENTITY_METADATA = new PacketType("ENTITY_METADATA"),
                    ENTITY_TELEPORT = new PacketType("ENTITY_TELEPORT"),
                    ENTITY_HEAD_ROTATION = new PacketType("ENTITY_HEAD_ROTATION"),
                    ENTITY_LOOK = new PacketType("ENTITY_LOOK"),
                    SPAWN_ENTITY_LIVING = new PacketType("SPAWN_ENTITY_LIVING"),
                    ANIMATION = new PacketType("ANIMATION"),
                    ENTITY_EQUIPMENT = new PacketType("ENTITY_EQUIPMENT"),
                    BED = new PacketType("BED"),
                    NAMED_ENTITY_SPAWN = new PacketType("NAMED_ENTITY_SPAWN"),
                    PLAYER_INFO = new PacketType("PLAYER_INFO"),
                    SCOREBOARD_TEAM = new PacketType("SCOREBOARD_TEAM");
        }

        public static class Client {
            public static final PacketType USE_ENTITY = new PacketType("USE_ENTITY");
        }
    }
}
