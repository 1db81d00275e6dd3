// Stand-in for Minecraft's client (1.7.10): the game loop, the open screen and the player at this client.
package net.minecraft.client;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.InputEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.FutureTask;

import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

/**
 * Unlike Minecraft, a tick updates no world or entities beyond counting the player's age, and a
 * frame draws no world or HUD.
 */
public class Minecraft {
    private static Minecraft theMinecraft;

    public GuiScreen field_71462_r;
    public EntityClientPlayerMP field_71439_g;
    public int field_71443_c;
    public int field_71440_d;
    public final FontRenderer field_71466_p = new FontRenderer();
    /** The client's world: every online player's client entity. */
    public final World field_71441_e = new World();
    /** The integrated server's world (the overworld): the server entities of the players in it. */
    public final World serverWorld = new World();
    private final TextureManager textureManager = new TextureManager();
    private final Queue<FutureTask<?>> scheduledTasks = new ConcurrentLinkedQueue<FutureTask<?>>();

    public Minecraft(int displayWidth, int displayHeight) {
        this.field_71443_c = displayWidth;
        this.field_71440_d = displayHeight;
        theMinecraft = this;
    }

    public static Minecraft func_71410_x() { return theMinecraft; }

    public TextureManager func_110434_K() { return textureManager; }

    /** Runs the task on the game thread at the start of the next tick. */
    public FutureTask<?> func_152344_a(Runnable task) {
        // Always queued, even when called on the game thread, where Minecraft 1.7.10 runs the task
        // at once.
        FutureTask<?> future = new FutureTask<Object>(task, null);
        scheduledTasks.add(future);
        return future;
    }

    public void func_147108_a(GuiScreen screen) {
        // No GuiOpenEvent is posted, and a null screen with no world opens no main menu, unlike
        // Minecraft with Forge.
        if (field_71462_r != null) field_71462_r.func_146281_b();
        field_71462_r = screen;
        if (screen != null) {
            ScaledResolution res = new ScaledResolution(this, field_71443_c, field_71440_d);
            screen.func_146280_a(this, res.func_78326_a(), res.func_78328_b());
        }
    }

    /** 20 ticks a second and frames in between, until the window is closed. */
    public void run() {
        long nextTick = System.nanoTime();
        while (!Display.isCloseRequested()) {
            for (; System.nanoTime() >= nextTick; nextTick += 50000000L) runTick();
            runFrame();
        }
        Display.destroy();
    }

    private void runTick() {
        for (FutureTask<?> task; (task = scheduledTasks.poll()) != null; ) task.run();
        FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        // Mouse events with no screen open are dropped, where Minecraft turns them into attack and
        // use presses and hotbar scrolling.
        while (Mouse.next()) {
            if (field_71462_r != null) field_71462_r.func_146274_d();
        }
        while (Keyboard.next()) {
            if (field_71462_r != null) {
                field_71462_r.func_146282_l();
                continue;
            }
            if (Keyboard.getEventKeyState()) KeyBinding.func_74507_a(Keyboard.getEventKey());
            FMLCommonHandler.instance().bus().post(new InputEvent.KeyInputEvent());
        }
        for (Runnable packet; (packet = field_71439_g.field_71174_a.queue.poll()) != null; ) packet.run();
        if (field_71462_r != null) field_71462_r.func_73876_c();
        field_71439_g.field_70173_aa++;
        FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    private void runFrame() {
        ScaledResolution res = new ScaledResolution(this, field_71443_c, field_71440_d);
        GL11.glViewport(0, 0, field_71443_c, field_71440_d);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0, res.func_78326_a(), res.func_78328_b(), 0, 1000, 3000);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0, 0, -2000);
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(res, RenderGameOverlayEvent.ElementType.ALL));
        if (field_71462_r != null) {
            int x = Mouse.getX() * res.func_78326_a() / field_71443_c;
            int y = res.func_78328_b() - Mouse.getY() * res.func_78328_b() / field_71440_d - 1;
            field_71462_r.func_73863_a(x, y, 0);
        }
        Display.update();
        Display.sync(60);
    }
}
