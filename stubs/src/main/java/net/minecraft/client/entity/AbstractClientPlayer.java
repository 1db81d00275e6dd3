// Stand-in for Minecraft's AbstractClientPlayer (1.7.10): skins are named, never downloaded.
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public abstract class AbstractClientPlayer extends EntityPlayer {
    public AbstractClientPlayer(World world, GameProfile profile) {
        super(world, profile);
    }

    public static ResourceLocation func_110311_f(String name) {
        // Colour codes stay in the name here; Minecraft strips them first.
        return new ResourceLocation("skins/" + name);
    }

    public static void func_110304_a(ResourceLocation location, String name) {
    }
}
