// Stand-in for Minecraft's EntityPlayerMP (1.7.10): a player on the server, with his connection.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer {
    public NetHandlerPlayServer field_71135_a;

    public EntityPlayerMP(World world, GameProfile profile) {
        super(world, profile);
    }

    /** Printed as this player's chat. */
    public void func_145747_a(IChatComponent message) {
        System.out.println("[CHAT " + func_70005_c_() + "] " + message.func_150260_c());
    }
}
