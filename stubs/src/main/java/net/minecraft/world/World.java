// Stand-in for Minecraft's World (1.7.10): only its player list.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

public class World {
    public final List field_73010_i = new ArrayList();

    public EntityPlayer func_72924_a(String name) {
        for (Object player : field_73010_i) {
            if (((EntityPlayer) player).func_70005_c_().equals(name)) return (EntityPlayer) player;
        }
        return null;
    }
}
