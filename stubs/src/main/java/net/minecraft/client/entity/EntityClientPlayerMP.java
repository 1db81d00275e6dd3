// Stand-in for Minecraft's EntityClientPlayerMP (1.7.10): the player at a client, with his connection.
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.world.World;

public class EntityClientPlayerMP extends AbstractClientPlayer {
    public NetHandlerPlayClient field_71174_a;

    public EntityClientPlayerMP(World world, GameProfile profile, NetHandlerPlayClient connection) {
        super(world, profile);
        this.field_71174_a = connection;
    }
}
