// Stand-in for the game's launcher (1.7.10 with FML): opens the window, puts players online and loads mods as FML does.
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.GuiPlayerInfo;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

public class Main {
    /** Arguments: the mod classes (comma-separated), then the players online; the first is at this client. */
    public static void main(String[] args) throws Exception {
        start(args[0].split(","), Arrays.copyOfRange(args, 1, args.length)).run();
    }

    public static Minecraft start(String[] mods, String... players) throws Exception {
        Display.setDisplayMode(new DisplayMode(960, 540));
        Display.setTitle("Minecraft 1.7.10");
        Display.create();
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        Minecraft mc = new Minecraft(960, 540);
        MinecraftServer server = new MinecraftServer();

        for (String mod : mods) {
            Class<?> modClass = Class.forName(mod);
            Object instance = modClass.newInstance();
            for (Field field : modClass.getDeclaredFields()) {
                if (field.isAnnotationPresent(Mod.Instance.class)) field.set(instance, instance);
            }
            // Each mod runs all its stages before the next mod starts, and there is no
            // post-initialisation, whereas FML takes every mod through one stage before the next.
            Object[] stages = {new FMLPreInitializationEvent(), new FMLInitializationEvent(), new FMLServerStartingEvent()};
            for (Object stage : stages) {
                for (Method method : modClass.getMethods()) {
                    if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(stage)) {
                        method.invoke(instance, stage);
                    }
                }
            }
        }

        for (String name : players) {
            GameProfile profile = new GameProfile(null, name);
            NetHandlerPlayClient connection = new NetHandlerPlayClient();
            EntityPlayerMP serverPlayer = new EntityPlayerMP(mc.serverWorld, profile);
            new NetHandlerPlayServer(connection, serverPlayer);
            mc.serverWorld.field_73010_i.add(serverPlayer);
            server.func_71203_ab().field_72404_b.add(serverPlayer);
            EntityClientPlayerMP clientPlayer = new EntityClientPlayerMP(mc.field_71441_e, profile, connection);
            mc.field_71441_e.field_73010_i.add(clientPlayer);
            if (mc.field_71439_g == null) mc.field_71439_g = clientPlayer;
            for (String other : players) connection.field_147303_b.add(new GuiPlayerInfo(other));
        }
        return mc;
    }
}
