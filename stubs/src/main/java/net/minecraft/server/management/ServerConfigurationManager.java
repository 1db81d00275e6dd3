// Stand-in for Minecraft's ServerConfigurationManager (1.7.10): the players online, in every dimension.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;

public class ServerConfigurationManager {
    public final List field_72404_b = new ArrayList();

    /** The online player with that name, whatever its case. */
    public EntityPlayerMP func_152612_a(String name) {
        for (Object player : field_72404_b) {
            if (((EntityPlayerMP) player).func_70005_c_().equalsIgnoreCase(name)) return (EntityPlayerMP) player;
        }
        return null;
    }
}
