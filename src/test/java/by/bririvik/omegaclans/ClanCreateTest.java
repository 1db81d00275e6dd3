/*
 * Drives the clan-creation screen with real key presses and clicks. setUp resets the game so Steve
 * has no clan, then presses L and waits for the create screen. The first two tests fill the
 * fields, pick a colour and press create, then read the result from ClanManager on the game
 * thread. The last test skips the screen and sends PacketCreateClan straight from players' clients
 * to check what the server refuses.
 */
package by.bririvik.omegaclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import by.bririvik.omegaclans.client.GuiClanCreate;
import by.bririvik.omegaclans.common.ClanData;
import by.bririvik.omegaclans.common.ClanManager;
import by.bririvik.omegaclans.network.PacketCreateClan;

import java.awt.event.KeyEvent;

import net.minecraft.util.EnumChatFormatting;

import org.junit.Before;
import org.junit.Test;

public class ClanCreateTest {

    @Before
    public void setUp() throws Exception {
        Game.reset();
        // L opens the create screen here only because reset has just emptied PLAYER_CLANS.
        Game.key(KeyEvent.VK_L);
        Game.await("the create screen", () -> Game.mc.field_71462_r instanceof GuiClanCreate);
    }

    @Test
    public void createsTheClanInTheColourChosenFromTheListOverTheButton() throws Exception {
        Game.type("wolves");
        Game.click(240, 145);
        Game.type("wlf");
        Game.click(240, 190);
        // The colour list opens over the create button, so this click must choose GOLD and must
        // not also press create.
        Game.click(240, 239); // GOLD, drawn over the create button
        // The screen is still open and no clan exists, so the click on the list did not reach the
        // button beneath it.
        assertTrue(Game.call(() -> Game.mc.field_71462_r instanceof GuiClanCreate && ClanManager.PLAYER_CLANS.isEmpty()));

        Game.click(240, 227);
        Game.await("the clan", () -> ClanManager.hasClan(Game.uuid("Steve")) && Game.mc.field_71462_r == null);
        ClanData clan = Game.call(() -> ClanManager.getClan(Game.uuid("Steve")));
        // Comparing one joined string shows all four fields at once when the test fails.
        assertEquals("wolves wlf Steve " + EnumChatFormatting.GOLD.ordinal(), clan.name + " " + clan.tag + " " + clan.ownerName + " " + clan.colorIndex);
    }

    @Test
    public void anEmptyNameOrTagSendsNothingAndKeepsTheScreen() throws Exception {
        Game.type("wolves");
        // Create with the name filled but the tag empty.
        Game.click(240, 227);
        Game.click(240, 145);
        Game.type("w-l");
        Game.click(240, 95);
        // Six backspaces erase the six letters of "wolves", so the name is empty and the tag is
        // filled.
        for (int i = 0; i < 6; i++) Game.key(KeyEvent.VK_BACK_SPACE);
        Game.click(240, 227);
        // The test checks that nothing happened, so there is no condition to await and it sleeps
        // for a fixed time instead.
        Thread.sleep(200);
        assertTrue(Game.call(() -> Game.mc.field_71462_r instanceof GuiClanCreate && ClanManager.PLAYER_CLANS.isEmpty()));
        Game.click(450, 20);
        Game.await("the screen closed by X", () -> Game.mc.field_71462_r == null);
    }

    @Test
    public void aSecondClanForAPlayerAndATakenNameAreRefused() throws Exception {
        Game.send("Steve", new PacketCreateClan("wolves", "wlf", 12));
        Game.send("Steve", new PacketCreateClan("bears", "br", 12));
        Game.send("Alex", new PacketCreateClan("wolves", "w2", 12));
        // The refused second create leaves Steve in wolves, not bears.
        assertEquals("wolves", Game.call(() -> ClanManager.getClan(Game.uuid("Steve")).name));
        // PLAYER_CLANS holds one entry per member, so a size of 1 also shows that Alex got no
        // clan.
        assertEquals(1, (int) Game.call(() -> ClanManager.PLAYER_CLANS.size()));
    }
}
