package net.zenvodex.npc.util;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Hands out entity ids for packet entities.
 */
public final class PacketEntityUtil {

    /**
     * The server counts its own entity ids up from 0, so ids from here on stay clear of them.
     */
    private static final int MIN_ENTITY_ID = 1_000_000_000;
    private static final Set<Integer> USED_IDS = ConcurrentHashMap.newKeySet();

    /**
     * Returns a random id that was never handed out before.
     */
    public static int getRandomEntityId() {
        int id;
        do {
            id = ThreadLocalRandom.current().nextInt(MIN_ENTITY_ID, Integer.MAX_VALUE);
        } while (!USED_IDS.add(id));
        return id;
    }
}
