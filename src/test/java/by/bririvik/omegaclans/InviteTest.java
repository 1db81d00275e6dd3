/*
 * Tests the invite path from end to end. The owner invites from the dashboard or by
 * PacketInvitePlayer. The server records the clan name in PENDING_INVITES under the invitee's
 * UUID. The invitee's client shows a toast through InviteHandler, and Y or U answers it. Chat
 * replies are checked in the console output that Game.chat captures and that reset clears.
 */
package by.bririvik.omegaclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import by.bririvik.omegaclans.client.InviteHandler;
import by.bririvik.omegaclans.client.gui.GuiClanDashboard;
import by.bririvik.omegaclans.client.gui.GuiOmegaConfirmation;
import by.bririvik.omegaclans.common.ClanManager;
import by.bririvik.omegaclans.network.PacketCreateClan;
import by.bririvik.omegaclans.network.PacketInvitePlayer;
import by.bririvik.omegaclans.network.PacketInviteResponse;

import java.awt.event.KeyEvent;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class InviteTest {

    @Before
    public void setUp() throws Exception {
        Game.reset();
    }

    /**
     * Makes the invitee the client's player, then waits until the toast names wolves and its
     * currentXOffset has fallen below 50.
     */
    private static void toastFor(String player) throws Exception {
        Game.run(() -> Game.mc.field_71439_g = Game.client(player));
        Game.await("the toast", () -> "wolves".equals(InviteHandler.pendingInviteClanName)
                && (float) Game.field(InviteHandler.class, "currentXOffset") < 50);
    }

    @Test
    public void theOwnerInvitesThePlayerWhoseRowHeClicks() throws Exception {
        Game.run(() -> Game.clan("wolves", "wlf", "Steve"));
        Game.key(KeyEvent.VK_L);
        Game.await("the dashboard", () -> Game.mc.field_71462_r instanceof GuiClanDashboard);
        // Opens the invite list.
        Game.click(80, 116);
        Game.click(240, 102); // the top of the second row: Bob
        Game.await("the confirmation", () -> Game.mc.field_71462_r instanceof GuiOmegaConfirmation);
        Game.click(195, 165);
        Game.await("the invite", () -> "wolves".equals(ClanManager.PENDING_INVITES.get(Game.uuid("Bob"))));
        // The host prints chat to the console with the sender's name, and the captured text is
        // searched for the sent-message line.
        assertTrue(Game.chat().contains("[CHAT Steve] Приглашение отправлено!"));
    }

    @Test
    public void theInvitedPlayerAcceptsWithYOnTheToast() throws Exception {
        // Alex is outside the server world, so the invite must still find a player in another
        // dimension.
        Game.run(() -> { Game.clan("wolves", "wlf", "Steve"); Game.toOtherDimension("Alex"); });
        Game.send("Steve", new PacketInvitePlayer("Alex"));
        toastFor("Alex");
        Game.key(KeyEvent.VK_Y);
        Game.await("Alex in wolves", () -> ClanManager.hasClan(Game.uuid("Alex"))
                && ClanManager.getClan(Game.uuid("Alex")).members.contains("Alex"));
    }

    @Test
    public void invitesFailWithoutAClanOrToAnIgnoringOrOfflinePlayerAndUDeclinesAndAClanMemberCannotJoin() throws Exception {
        // Steve has no clan yet, so this first invite fails with the no-clan message.
        Game.send("Steve", new PacketInvitePlayer("Alex"));
        Game.run(() -> { Game.clan("wolves", "wlf", "Steve"); ClanManager.PLAYERS_IGNORING_INVITES.add("Bob"); });
        Game.send("Steve", new PacketInvitePlayer("Bob"));
        Game.send("Steve", new PacketInvitePlayer("Nobody"));
        String chat = Game.chat();
        assertTrue(chat, chat.contains("У вас нет клана!") && chat.contains("Приглашение заблокировано игроком.")
                && chat.contains("Игрок не найден онлайн."));
        // None of the three failed invites left an entry.
        assertTrue(Game.call(() -> ClanManager.PENDING_INVITES.isEmpty()));

        Game.send("Steve", new PacketInvitePlayer("Alex"));
        toastFor("Alex");
        // U declines: the invite is removed and Alex stays without a clan.
        Game.key(KeyEvent.VK_U);
        Game.await("the answer", () -> ClanManager.PENDING_INVITES.isEmpty());
        assertFalse(Game.call(() -> ClanManager.hasClan(Game.uuid("Alex"))));

        Game.send("Steve", new PacketInvitePlayer("Alex"));
        // Alex creates his own clan while Steve's invite is still pending, so his later accept
        // must not move him.
        Game.send("Alex", new PacketCreateClan("bears", "br", 12));
        Game.send("Alex", new PacketInviteResponse(true));
        assertEquals(Arrays.asList("Steve"), Game.call(() -> ClanManager.getClan(Game.uuid("Steve")).members));
        assertEquals("bears", Game.call(() -> ClanManager.getClan(Game.uuid("Alex")).name));
    }

    @Test
    public void theToastCountsGameTicksAndHidesWhenItRunsOut() throws Exception {
        // The tick counter and the timer are read in the same game-thread task, so both describe
        // the same moment.
        int[] start = Game.call(() -> {
            InviteHandler.showInvite("wolves", 200);
            return new int[] {Game.client("Steve").field_70173_aa, InviteHandler.inviteTimer};
        });
        Thread.sleep(1000);
        int[] now = Game.call(() -> new int[] {Game.client("Steve").field_70173_aa, InviteHandler.inviteTimer});
        // The timer falls by exactly the number of client ticks that passed, whatever the
        // wall-clock time was.
        assertEquals(now[0] - start[0], start[1] - now[1]);

        Game.run(() -> InviteHandler.showInvite("wolves", 5));
        // When the timer runs out, the toast clears pendingInviteClanName.
        Game.await("the toast gone", () -> InviteHandler.pendingInviteClanName == null);
    }
}
