/*
 * Keeps the clan state in static collections that every network handler reads and changes.
 * PLAYER_CLANS maps each player UUID to their clan's ClanData, and the handlers map all members of
 * one clan to the same instance. Pending invites map a target UUID to a clan name. syncToAll sends
 * the whole map to every client.
 */
package by.bririvik.omegaclans.common;

import by.bririvik.omegaclans.OmegaClans;
import by.bririvik.omegaclans.network.PacketSyncClans;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class ClanManager {
    public static final Map<UUID, ClanData> PLAYER_CLANS = new HashMap<UUID, ClanData>();
    public static final Map<UUID, String> PENDING_INVITES = new HashMap<UUID, String>();
    /**
     * Holds player names; an invite is checked against it by the target's name.
     */
    public static final Set<String> PLAYERS_IGNORING_INVITES = new HashSet<String>();

    public static boolean hasClan(UUID playerID) {
        return PLAYER_CLANS.containsKey(playerID);
    }

    public static ClanData getClan(UUID playerID) {
        return PLAYER_CLANS.get(playerID);
    }

    public static void syncToAll() {
        OmegaClans.NETWORK.sendToAll(new PacketSyncClans(PLAYER_CLANS));
    }

    /**
     * Name lookups scan every map value; a clan shared by several UUIDs is visited once per entry,
     * so the cost grows with total membership.
     */
    public static boolean hasClanByName(String playerName) {
        for (ClanData clan : PLAYER_CLANS.values()) {
            if (clan.members.contains(playerName)) return true;
        }
        return false;
    }

    /**
     * Returns the first clan whose member list holds the exact name, or null.
     */
    public static ClanData getClanByName(String playerName) {
        for (ClanData clan : PLAYER_CLANS.values()) {
            if (clan.members.contains(playerName)) return clan;
        }
        return null;
    }
}
