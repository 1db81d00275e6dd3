/*
 * Tests the dashboard that L opens for a player who already has a clan. Clans are written straight
 * into ClanManager with Game.clan, which makes the first name the owner and sets colour 10. Each
 * test either clicks through the screen and checks the server's state, or sends packets as a
 * member to check that the server refuses them. open() switches the client to another player
 * between steps, so one test can act as both owner and member.
 */
package by.bririvik.omegaclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import by.bririvik.omegaclans.client.gui.GuiClanDashboard;
import by.bririvik.omegaclans.client.gui.GuiOmegaConfirmation;
import by.bririvik.omegaclans.common.ClanData;
import by.bririvik.omegaclans.common.ClanManager;
import by.bririvik.omegaclans.network.PacketKickMember;
import by.bririvik.omegaclans.network.PacketTogglePvP;
import by.bririvik.omegaclans.network.PacketUpdateClanInfo;

import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;

import org.junit.Before;
import org.junit.Test;

public class ClanDashboardTest {

    @Before
    public void setUp() throws Exception {
        Game.reset();
    }

    private static GuiClanDashboard open(String player) throws Exception {
        // Closes any open screen and makes the named player the client's player, so the next L
        // opens that player's dashboard.
        Game.run(() -> { Game.mc.func_147108_a(null); Game.mc.field_71439_g = Game.client(player); });
        Game.key(KeyEvent.VK_L);
        Game.await("the dashboard", () -> Game.mc.field_71462_r instanceof GuiClanDashboard);
        return (GuiClanDashboard) Game.mc.field_71462_r;
    }

    private static void confirm() throws Exception {
        Game.await("the confirmation", () -> Game.mc.field_71462_r instanceof GuiOmegaConfirmation);
        // The confirm button of GuiOmegaConfirmation, at the same point for every confirmation in
        // these tests.
        Game.click(195, 165);
    }

    private static ClanData clanOf(String player) throws Exception {
        return Game.call(() -> ClanManager.getClan(Game.uuid(player)));
    }

    @Test
    public void theOwnerEditsTheClanWhileAMemberOnlyReadsIt() throws Exception {
        Game.run(() -> Game.clan("wolves", "wlf", "Steve", "Alex"));
        open("Steve");
        // Focuses the name field; six backspaces then erase "wolves".
        Game.click(240, 80);
        for (int i = 0; i < 6; i++) Game.key(KeyEvent.VK_BACK_SPACE);
        Game.type("lions");
        Game.click(240, 120);
        // Three backspaces erase "wlf".
        for (int i = 0; i < 3; i++) Game.key(KeyEvent.VK_BACK_SPACE);
        Game.type("ln");
        Game.click(240, 160);
        Game.click(240, 210); // GOLD, drawn over the save button
        // Nothing is saved yet: choosing the colour from the list did not press the save button
        // under it.
        assertEquals("wolves", clanOf("Steve").name);
        Game.click(235, 217);
        Game.await("the edit", () -> "lions".equals(ClanManager.getClan(Game.uuid("Steve")).name));
        ClanData clan = clanOf("Steve");
        // 6 is GOLD's ordinal in EnumChatFormatting.
        assertEquals("lions ln 6", clan.name + " " + clan.tag + " " + clan.colorIndex);

        GuiClanDashboard member = open("Alex");
        Game.click(240, 80);
        Game.type("x");
        // A member's typing leaves the name field unchanged.
        assertEquals("lions", Game.call(() -> ((GuiTextField) Game.field(member, "nameField")).func_146179_b()));
        // No button with id 10 exists on the member's dashboard.
        for (Object button : (List<?>) Game.field(member, "field_146292_n")) assertFalse(((GuiButton) button).field_146127_k == 10);
    }

    @Test
    public void anEditFromAMemberOrToAnotherClansNameIsRefused() throws Exception {
        Game.run(() -> { Game.clan("wolves", "wlf", "Steve", "Alex"); Game.clan("bears", "br", "Bob"); });
        // Alex is only a member, so his edit must be dropped.
        Game.send("Alex", new PacketUpdateClanInfo("alexs", "ax", 12));
        // "bears" already belongs to Bob's clan.
        Game.send("Steve", new PacketUpdateClanInfo("bears", "br", 12));
        ClanData clan = clanOf("Steve");
        // 10 is the colour that Game.clan gives, so the clan is exactly as it was created.
        assertEquals("wolves wlf 10", clan.name + " " + clan.tag + " " + clan.colorIndex);
    }

    @Test
    public void aMemberLeavesTheClanAndTheOwnerDisbandsIt() throws Exception {
        Game.run(() -> Game.clan("wolves", "wlf", "Steve", "Alex", "Bob"));
        open("Alex");
        Game.click(80, 242);
        Game.await("the confirmation", () -> Game.mc.field_71462_r instanceof GuiOmegaConfirmation);
        // GUI (214, 128) lies in the first glyph of the subtitle, which is grey.
        assertEquals(Arrays.asList(170, 170, 170), Game.pixel(() -> Game.mc.field_71462_r.func_73863_a(0, 0, 0), 214, 128));
        confirm();
        Game.await("Alex gone", () -> !ClanManager.hasClan(Game.uuid("Alex")) && Game.mc.field_71462_r == null);
        // Alex is removed and Steve and Bob keep their order.
        assertEquals(Arrays.asList("Steve", "Bob"), clanOf("Steve").members);

        open("Steve");
        Game.click(80, 242);
        confirm();
        // An empty PLAYER_CLANS means the entries of both remaining members, Steve and Bob, were
        // removed.
        Game.await("the clan disbanded", () -> ClanManager.PLAYER_CLANS.isEmpty() && Game.mc.field_71462_r == null);
    }

    @Test
    public void theOwnersPvpRowShowsTheFlagAfterTheSync() throws Exception {
        Game.run(() -> Game.clan("wolves", "wlf", "Steve", "Alex"));
        GuiClanDashboard dashboard = open("Steve");
        Game.click(80, 143);
        // The flag is read from the dashboard's own myClan, so the test passes only once the
        // server's change reaches the open screen.
        Game.await("PvP on", () -> ((ClanData) Game.field(dashboard, "myClan")).pvpEnabled);
    }

    @Test
    public void theOwnerKicksAMemberWhoThenHasNoClan() throws Exception {
        // Alex is moved out of the server world first, so the kick has to reach a player in
        // another dimension.
        Game.run(() -> { Game.clan("wolves", "wlf", "Steve", "Alex"); Game.toOtherDimension("Alex"); });
        open("Steve");
        // The kick control on Alex's row in the member list.
        Game.click(390, 105);
        confirm();
        Game.await("the kick", () -> !ClanManager.hasClan(Game.uuid("Alex")));
        assertEquals(Arrays.asList("Steve"), clanOf("Steve").members);
        // Without a clan, Alex's display name loses the tag prefix.
        assertEquals("Alex", Game.call(() -> Game.client("Alex").getDisplayName()));
    }

    @Test
    public void pvpAndKickAreTheOwnersAndHeCannotKickHimself() throws Exception {
        Game.run(() -> Game.clan("wolves", "wlf", "Steve", "Alex", "Bob"));
        // Alex is not the owner, so neither his PvP toggle nor his kick may take effect; Steve's
        // kick of himself is refused too.
        Game.send("Alex", new PacketTogglePvP());
        Game.send("Alex", new PacketKickMember("Bob"));
        Game.send("Steve", new PacketKickMember("Steve"));
        ClanData clan = clanOf("Steve");
        assertFalse(clan.pvpEnabled);
        assertEquals(Arrays.asList("Steve", "Alex", "Bob"), clan.members);
    }

    @Test
    public void aClickOnAClanRowOpensItsInfoAndXOrEscCloseIt() throws Exception {
        Game.run(() -> {
            Game.clan("bears", "br", "Dave", "Eve", "Finn", "Gus");
            Game.clan("wolves", "wlf", "Steve", "Alex", "Bob");
            Game.clan("foxes", "fx", "Carl");
        });
        GuiClanDashboard dashboard = open("Steve");
        // Opens the clan list; the test expects foxes' row at y 164 and bears' row at y 90.
        Game.click(80, 89);
        Game.click(240, 164);
        Game.await("foxes' info", () -> Game.field(dashboard, "viewingClan") != null
                && ((ClanData) Game.field(dashboard, "viewingClan")).name.equals("foxes"));
        // The X of the info view.
        Game.click(345, 5);
        Game.await("closed by X", () -> Game.field(dashboard, "viewingClan") == null);
        Game.click(240, 90);
        Game.await("bears' info", () -> Game.field(dashboard, "viewingClan") != null
                && ((ClanData) Game.field(dashboard, "viewingClan")).name.equals("bears"));
        Game.key(KeyEvent.VK_ESCAPE);
        // Esc closes only the info view; the dashboard itself stays open.
        Game.await("closed by Esc", () -> Game.field(dashboard, "viewingClan") == null && Game.mc.field_71462_r == dashboard);
    }

    /**
     * Checks one list's scroll field: one notch up from the top stays at 0, five notches down stop
     * at max, and five notches up return to 0, so max must not exceed 5.
     */
    private static void scroll(GuiClanDashboard dashboard, String field, int x, int y, int max) throws Exception {
        Game.wheel(x, y, -1);
        assertEquals(0, Game.call(() -> Game.field(dashboard, field)));
        Game.wheel(x, y, 5);
        assertEquals(max, Game.call(() -> Game.field(dashboard, field)));
        Game.wheel(x, y, -5);
        assertEquals(0, Game.call(() -> Game.field(dashboard, field)));
    }

    @Test
    public void theWheelScrollsEachListWithinItsEnds() throws Exception {
        Game.run(() -> {
            // Wolves has seven members (Steve and w1 to w6), and c1 has eight (o1 and y1 to y7).
            Game.clan("wolves", "wlf", "Steve", "w1", "w2", "w3", "w4", "w5", "w6");
            Game.clan("c1", "c", "o1", "y1", "y2", "y3", "y4", "y5", "y6", "y7");
            // With wolves and c1 to c6 there are seven clans.
            for (int i = 2; i <= 6; i++) Game.clan("c" + i, "c", "o" + i);
        });
        GuiClanDashboard dashboard = open("Steve");
        // Seven members give a maximum scroll of 2.
        scroll(dashboard, "membersScroll", 390, 150, 2);
        Game.click(80, 116);
        scroll(dashboard, "inviteScroll", 240, 150, 2);
        Game.click(80, 89);
        scroll(dashboard, "clansScroll", 240, 150, 2);
        Game.click(240, 90);
        // The info view of the first clan row scrolls to 3.
        scroll(dashboard, "viewingScroll", 240, 150, 3);
    }
}
