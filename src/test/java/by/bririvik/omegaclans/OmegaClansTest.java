/*
 * Checks mod-wide behaviour in the booted game. It covers loading (instance, network channel, key
 * binding and GUI handler), the screen L chooses by clan and ownership, and the tag added to
 * display names. It also covers CustomFontRenderer's scaling and colour, and the sync of a clan
 * through bytes. Each test starts from Game.reset, with Steve at the client and no clans.
 */
package by.bririvik.omegaclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import by.bririvik.omegaclans.client.CustomFont;
import by.bririvik.omegaclans.client.CustomFontRenderer;
import by.bririvik.omegaclans.client.GuiClanCreate;
import by.bririvik.omegaclans.client.gui.GuiClanDashboard;
import by.bririvik.omegaclans.common.ClanData;
import by.bririvik.omegaclans.common.ClanManager;

import cpw.mods.fml.common.network.NetworkRegistry;

import java.awt.event.KeyEvent;
import java.util.Arrays;

import net.minecraft.client.settings.KeyBinding;

import org.junit.Before;
import org.junit.Test;
import org.lwjgl.opengl.GL11;

public class OmegaClansTest {

    @Before
    public void setUp() throws Exception {
        Game.reset();
    }

    @Test
    public void theLauncherLoadsTheModWithItsKeyAndGuiHandler() throws Exception {
        assertTrue(OmegaClans.instance != null && OmegaClans.NETWORK != null);
        assertTrue(KeyBinding.field_74516_a.contains(OmegaClans.KeyHandlerClan.keyOpenClan));
        // OmegaClansGuiHandler gives null for every id, so id 0 finds no container.
        assertNull(NetworkRegistry.INSTANCE.getLocalGuiContainer(OmegaClans.instance, Game.client("Steve"), 0, null, 0, 0, 0));
    }

    @Test
    public void keyLOpensCreateWithoutAClanAndTheDashboardWithOne() throws Exception {
        Game.key(KeyEvent.VK_L);
        Game.await("the create screen", () -> Game.mc.field_71462_r instanceof GuiClanCreate);
        // Esc closes the create screen before the clan appears, so the next L must choose again.
        Game.key(KeyEvent.VK_ESCAPE);
        Game.run(() -> Game.clan("wolves", "wlf", "Steve", "Alex"));
        Game.key(KeyEvent.VK_L);
        Game.await("the owner's dashboard", () -> Game.mc.field_71462_r instanceof GuiClanDashboard);
        assertEquals(true, Game.field(Game.mc.field_71462_r, "isOwner"));

        Game.run(() -> { Game.mc.func_147108_a(null); Game.mc.field_71439_g = Game.client("Alex"); });
        Game.key(KeyEvent.VK_L);
        Game.await("the member's dashboard", () -> Game.mc.field_71462_r instanceof GuiClanDashboard);
        assertEquals(false, Game.field(Game.mc.field_71462_r, "isOwner"));
    }

    @Test
    public void aClanMemberHasTheColouredTagBeforeHisName() throws Exception {
        Game.run(() -> Game.clan("wolves", "wlf", "Steve"));
        // Game.clan sets colour 10, which shows as §a in the tag; the brackets are §7, and §r
        // resets before the name.
        assertEquals("§7[§awlf§7] §rSteve", Game.call(() -> Game.client("Steve").getDisplayName()));
        assertEquals("Alex", Game.call(() -> Game.client("Alex").getDisplayName()));
    }

    @Test
    public void textIsDrawnScaledToTheFontSizeInTheCurrentColour() throws Exception {
        // Size 36 gives a scale of 36 / 18 = 2 in CustomFontRenderer, so widths double exactly.
        CustomFont big = new CustomFont("RexBold", 36);
        assertEquals(2 * Game.mc.field_71466_p.func_78256_a("§aAB"), CustomFontRenderer.getStringWidth(big, "§aAB"));
        // GUI (107, 111) lies in the glyph only at twice the game font's size.
        assertEquals(Arrays.asList(255, 0, 0), Game.pixel(() -> {
            // drawString takes its colour from GL_CURRENT_COLOR, so this red must appear in the
            // glyph.
            GL11.glColor4f(1.0F, 0.0F, 0.0F, 1.0F);
            CustomFontRenderer.drawString("A", 100, 100, big);
        }, 107, 111));
    }

    @Test
    public void theSyncCarriesEveryFieldThroughBytes() throws Exception {
        ClanData sent = Game.call(() -> {
            ClanData clan = Game.clan("wolves", "wlf", "Steve", "Alex");
            clan.colorIndex = 5;
            clan.pvpEnabled = true;
            ClanManager.syncToAll();
            return clan;
        });
        // Client and server read the same ClanManager maps in this host, so the synced copy
        // replaces the entry Game.clan made; the test waits until Alex's entry is a different
        // object.
        Game.await("the sync", () -> ClanManager.getClan(Game.uuid("Alex")) != sent);
        ClanData got = Game.call(() -> ClanManager.getClan(Game.uuid("Alex")));
        assertNotSame(sent, got);
        assertEquals(Arrays.asList("wolves", "wlf", 5, "Steve", true, Arrays.asList("Steve", "Alex")),
                Arrays.asList(got.name, got.tag, got.colorIndex, got.ownerName, got.pvpEnabled, got.members));
        // Bob has no clan and must not gain one from the sync.
        assertFalse(Game.call(() -> ClanManager.hasClan(Game.uuid("Bob"))));
    }
}
