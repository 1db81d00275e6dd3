package by.bririvik.omegaclans;

import by.bririvik.omegaclans.client.InviteHandler;
import by.bririvik.omegaclans.common.ClanData;
import by.bririvik.omegaclans.common.ClanManager;

import com.mojang.authlib.GameProfile;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.main.Main;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;

import org.junit.Assert;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

/** Boots the host once with OmegaClans loaded, and drives it the way a player does, through java.awt.Robot. */
public final class Game {
    public static final String[] PLAYERS = {"Steve", "Alex", "Bob", "Carl", "Dave", "Eve", "Finn", "Gus"};
    public static Minecraft mc;
    private static Robot robot;
    /**
     * Holds everything printed to stdout, where chat lines go, for chat().
     */
    private static final ByteArrayOutputStream output = new ByteArrayOutputStream();

    /** Boots the game on its own thread (once), then empties the clans and puts Steve at the client. */
    public static synchronized void reset() throws Exception {
        // The game boots once per JVM; later resets reuse it.
        if (mc == null) boot();
        run(() -> {
            ClanManager.PLAYER_CLANS.clear();
            ClanManager.PENDING_INVITES.clear();
            ClanManager.PLAYERS_IGNORING_INVITES.clear();
            InviteHandler.pendingInviteClanName = null;
            InviteHandler.inviteTimer = 0;
            // Drops packets still queued from the last test so they are not delivered into this
            // one.
            for (Object p : mc.field_71441_e.field_73010_i) ((EntityClientPlayerMP) p).field_71174_a.queue.clear();
            // Rebuilds the server world's player list from the server's players, undoing
            // toOtherDimension.
            mc.serverWorld.field_73010_i.clear();
            for (Object p : MinecraftServer.func_71276_C().func_71203_ab().field_72404_b) {
                ((EntityPlayer) p).field_70170_p = mc.serverWorld;
                mc.serverWorld.field_73010_i.add(p);
            }
            mc.field_71439_g = client("Steve");
            mc.func_147108_a(null);
            // chat() sees only this test's output.
            synchronized (output) { output.reset(); }
        });
    }

    private static void boot() throws Exception {
        final PrintStream console = System.out;
        // Tees stdout: the console still gets every byte. The lock is needed because the game
        // thread writes while the test reads.
        System.setOut(new PrintStream(new OutputStream() {
            @Override public void write(int b) {
                console.write(b);
                synchronized (output) { output.write(b); }
            }
        }, true, "UTF-8"));
        Thread thread = new Thread(() -> {
            try {
                Main.start(new String[] {OmegaClans.class.getName()}, PLAYERS).run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // A daemon thread, so the running game does not keep the JVM alive after the tests.
        thread.setDaemon(true);
        thread.start();
        // Polls up to 300 × 100 ms = 30 s for a client player; on timeout mc may still be null.
        for (int i = 0; i < 300 && (Minecraft.func_71410_x() == null || Minecraft.func_71410_x().field_71439_g == null); i++) Thread.sleep(100);
        mc = Minecraft.func_71410_x();
        robot = new Robot();
        robot.setAutoDelay(15);
        robot.setAutoWaitForIdle(true);
        // Returns only once the game loop runs scheduled tasks.
        run(() -> { });
        // GUI (240, 135) is the centre of the 480 × 270 GUI area.
        move(240, 135);
    }

    /** Runs the code on the game thread and waits for it. */
    public static void run(Runnable code) throws Exception {
        call(() -> { code.run(); return null; });
    }

    public static <T> T call(Callable<T> code) throws Exception {
        FutureTask<T> task = new FutureTask<T>(code);
        mc.func_152344_a(task);
        // Throws a TimeoutException if the game thread has not run the task within 10 s.
        return task.get(10, TimeUnit.SECONDS);
    }

    /** Waits up to five seconds for the condition, read on the game thread. */
    public static void await(String what, Callable<Boolean> condition) throws Exception {
        // 100 tries 50 ms apart: about five seconds plus the time of each call.
        for (int i = 0; i < 100; i++) {
            if (call(condition)) return;
            Thread.sleep(50);
        }
        Assert.fail("timed out waiting for " + what);
    }

    public static EntityClientPlayerMP client(String name) {
        return (EntityClientPlayerMP) mc.field_71441_e.func_72924_a(name);
    }

    public static UUID uuid(String name) {
        // The profile has no id, so the UUID rests on the name alone and is the same on every
        // call.
        return EntityPlayer.func_146094_a(new GameProfile(null, name));
    }

    /** A clan put straight into the server's state: the owner first, then the members (online or not). */
    public static ClanData clan(String name, String tag, String... members) {
        // Every clan made here gets colour 10, which the tests expect when nothing changed it.
        // members must not be empty.
        ClanData clan = new ClanData(name, tag, 10, members[0]);
        ClanManager.PLAYER_CLANS.put(uuid(members[0]), clan);
        for (int i = 1; i < members.length; i++) {
            clan.members.add(members[i]);
            // All members share one ClanData instance under their own UUIDs.
            ClanManager.PLAYER_CLANS.put(uuid(members[i]), clan);
        }
        return clan;
    }

    /** Moves the named player's server entity into a dimension of its own, as through a portal. */
    public static void toOtherDimension(String player) {
        EntityPlayer entity = mc.serverWorld.func_72924_a(player);
        mc.serverWorld.field_73010_i.remove(entity);
        entity.field_70170_p = new World();
        entity.field_70170_p.field_73010_i.add(entity);
    }

    /** Sends the packet from the named player's client, on the game thread; he stays at the client. */
    public static void send(String player, IMessage message) throws Exception {
        run(() -> {
            // The client player stays switched after this; callers switch back themselves.
            mc.field_71439_g = client(player);
            OmegaClans.NETWORK.sendToServer(message);
        });
    }

    /** Draws on the game thread, then reads red, green and blue at a point given in GUI units (GL counts rows from the bottom). */
    public static List<Integer> pixel(Runnable draw, int x, int y) throws Exception {
        ByteBuffer rgb = call(() -> {
            draw.run();
            ByteBuffer read = BufferUtils.createByteBuffer(16);
            // GUI scale is 2 and the window 540 pixels tall, so GUI y 128 reads GL row 540 − 256 −
            // 1 = 283.
            GL11.glReadPixels(x * 2, 540 - y * 2 - 1, 1, 1, GL11.GL_RGB, GL11.GL_UNSIGNED_BYTE, read);
            return read;
        });
        // Bytes are signed in Java; the mask gives 0 to 255.
        return Arrays.asList(rgb.get(0) & 255, rgb.get(1) & 255, rgb.get(2) & 255);
    }

    public static String chat() {
        synchronized (output) { return new String(output.toByteArray(), StandardCharsets.UTF_8); }
    }

    private static void move(int x, int y) {
        // The GUI scale is 2; the +1 lands inside the pixel rather than on its edge.
        robot.mouseMove(Display.getX() + x * 2 + 1, Display.getY() + y * 2 + 1);
    }

    /** A left click at a point given in GUI units. */
    public static void click(int x, int y) throws Exception {
        move(x, y);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        Thread.sleep(150);
    }

    public static void wheel(int x, int y, int notches) throws Exception {
        move(x, y);
        // One notch per event, in the direction of the sign; negative is up.
        for (int i = 0; i < Math.abs(notches); i++) robot.mouseWheel(Integer.signum(notches));
        Thread.sleep(250);
    }

    public static void key(int keyCode) throws Exception {
        robot.keyPress(keyCode);
        robot.keyRelease(keyCode);
        Thread.sleep(100);
    }

    /** Types lower-case letters and digits. */
    public static void type(String text) throws Exception {
        // Letter key codes are the upper-case ones; with no Shift pressed the game still receives
        // lower case.
        for (char c : text.toUpperCase().toCharArray()) key(KeyEvent.getExtendedKeyCodeForChar(c));
    }

    /** A field of the object (or a static one of the class), declared there or in a superclass. */
    public static Object field(Object owner, String name) throws Exception {
        // The nearest class declaring the name wins; a name found nowhere ends in a
        // NullPointerException once the superclasses run out.
        for (Class<?> c = owner instanceof Class ? (Class<?>) owner : owner.getClass(); ; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!field.getName().equals(name)) continue;
                field.setAccessible(true);
                return field.get(owner instanceof Class ? null : owner);
            }
        }
    }
}
