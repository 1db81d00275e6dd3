/*
 * Draws and runs a clan management screen: a sidebar of tabs, a centre panel for the chosen tab, a
 * right-hand list of the player's own clan members, and a modal overlay listing another clan's
 * members. Each tick it reloads the player's clan from ClanManager and closes itself when the
 * player or the clan is gone. Every ten ticks it also rebuilds the invite candidates and the clan
 * list, which has one entry per name and is sorted by size. The mouse, wheel and key handlers
 * repeat the hard-coded geometry of the drawing code, so any layout change must be made in both
 * places. Actions go to the server as packets, and inviting, kicking and leaving pass through a
 * confirmation screen first.
 */
package by.bririvik.omegaclans.client.gui;

import by.bririvik.omegaclans.OmegaClans;
import by.bririvik.omegaclans.client.CustomFont;
import by.bririvik.omegaclans.client.CustomFontRenderer;
import by.bririvik.omegaclans.common.ClanData;
import by.bririvik.omegaclans.common.ClanManager;
import by.bririvik.omegaclans.network.PacketInvitePlayer;
import by.bririvik.omegaclans.network.PacketKickMember;
import by.bririvik.omegaclans.network.PacketLeaveClan;
import by.bririvik.omegaclans.network.PacketTogglePvP;
import by.bririvik.omegaclans.network.PacketUpdateClanInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiPlayerInfo;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * All UI state lives in instance fields. While viewingClan is non-null the screen is in overlay
 * mode, and clicks, wheel and keys only serve the overlay.
 */
public class GuiClanDashboard extends GuiScreen {

    /**
     * Replaced with fresh data from ClanManager on each tick while the screen is open, so drawing
     * and hit tests use the latest clan snapshot.
     */
    private ClanData myClan;
    /**
     * Fixed at construction. It decides whether the text fields are editable, whether the Save
     * button exists, and whether the invite tab, PvP toggle and kick action are offered.
     */
    private final boolean isOwner;
    private enum Tab { ABOUT, LIST_ALL, INVITE }
    private Tab currentTab = Tab.ABOUT;

    private GuiTextField nameField, tagField;
    private boolean isColorDropdownOpen = false;
    /**
     * Index into validColors, not an EnumChatFormatting ordinal; it is turned back into an ordinal
     * only when saving.
     */
    private int selectedColorIdx = 0;
    /**
     * The six colours offered to the owner; their order is the order of the dropdown rows.
     */
    private final List<EnumChatFormatting> validColors = new ArrayList<>();

    /**
     * Clan whose member overlay is open, or null when no overlay is shown.
     */
    private ClanData viewingClan = null;
    /**
     * Row offset into that overlay's member list, reset to 0 whenever another clan is opened.
     */
    private int viewingScroll = 0;

    /**
     * Top-left corner of the centred main panel, recomputed by the setup method so it follows
     * screen resizes.
     */
    private int guiLeft, guiTop;
    private static final int GUI_WIDTH = 450;
    private static final int GUI_HEIGHT = 260;

    private static final int SIDEBAR_WIDTH = 130;
    private static final int MEMBER_LIST_WIDTH = 140;

    // Шрифты
    private final CustomFont fontHeader = new CustomFont("RexBold", 32);
    private final CustomFont fontInviteHeader = new CustomFont("RexBold", 22);
    private final CustomFont fontMain = new CustomFont("RexBold", 20);
    // Имя в окне просмотра клана (крупнее)
    private final CustomFont fontName = new CustomFont("RexBold", 22);
    // Роль в окне просмотра клана (чуть меньше)
    private final CustomFont fontRole = new CustomFont("RexBold", 17);

    // Шрифты карточек списка
    private final CustomFont fontMemberName = new CustomFont("RexBold", 21);
    private final CustomFont fontMemberRole = new CustomFont("RexBold", 17);

    private final CustomFont fontSmall = new CustomFont("RexBold", 17);

    /**
     * Scroll values count rows, not pixels, and the wheel handler clamps each one to list size
     * minus 5.
     */
    private int inviteScroll = 0;
    private int clansScroll = 0;
    private int membersScroll = 0;

    /**
     * Rebuilt by updateDataLists: tab-list players who are neither the local player nor in any
     * known clan, and one clan per name, largest first.
     */
    private List<GuiPlayerInfo> inviteCandidates = new ArrayList<>();
    private List<ClanData> uniqueClans = new ArrayList<>();

    /**
     * Maps the clan's stored colour ordinal to a position in validColors. An ordinal not in the
     * list leaves the selection at 0, so a stored WHITE, for example, is shown as RED and saved as
     * RED.
     */
    public GuiClanDashboard(ClanData data, boolean isOwner) {
        this.myClan = data;
        this.isOwner = isOwner;
        validColors.add(EnumChatFormatting.RED);
        validColors.add(EnumChatFormatting.GREEN);
        validColors.add(EnumChatFormatting.GOLD);
        validColors.add(EnumChatFormatting.BLUE);
        validColors.add(EnumChatFormatting.DARK_PURPLE);
        validColors.add(EnumChatFormatting.AQUA);
        this.selectedColorIdx = 0;
        for(int i=0; i<validColors.size(); i++) {
            if(validColors.get(i).ordinal() == data.colorIndex) { this.selectedColorIdx = i; break; }
        }
    }

    /**
     * Returning false tells the game not to pause while this screen is open.
     */
    @Override public boolean func_73868_f() { return false; }

    @Override
    public void func_73866_w_() {
        System.out.println("[OmegaDebug] GuiClanDashboard was INITIALIZED.");
        // Centres the 450x260 panel. For example, a scaled width of 854 gives guiLeft = (854 -
        // 450) / 2 = 202.
        this.guiLeft = (this.field_146294_l - GUI_WIDTH) / 2;
        this.guiTop = (this.field_146295_m - GUI_HEIGHT) / 2;
        // The setup method runs again on every resize and every return to this screen, so the list
        // is cleared to keep buttons from piling up.
        this.field_146292_n.clear();

        // Кнопка покинуть
        int leaveBtnW = 110;
        // The action handler tests button ids: 5 is Leave and 10 is Save.
        GuiOmegaButton btnLeave = new GuiOmegaButton(5, guiLeft + 10, guiTop + GUI_HEIGHT - 35, leaveBtnW, 25, "ПОКИНУТЬ КЛАН");
        this.field_146292_n.add(btnLeave);

        // Центрирование контента
        int cx = guiLeft + SIDEBAR_WIDTH + 15;
        // Used only to place the Save button. With 180 and a width of 100, its x works out to cx +
        // 40 - 10 - 5 = cx + 25.
        int centerPanelWidth = 180;

        int cy = guiTop + 50;
        // The fields are refilled from myClan here, so any text typed before this setup runs
        // again, for example before a confirmation screen, is replaced.
        this.nameField = new GuiTextField(field_146289_q, cx, cy + 15, 160, 20);
        this.nameField.func_146180_a(myClan.name);
        // Non-owners get disabled fields, which show the values but ignore edits.
        this.nameField.func_146184_c(isOwner);
        // The fields themselves cap the name at 10 characters and the tag at 4.
        this.nameField.func_146203_f(10);

        this.tagField = new GuiTextField(field_146289_q, cx, cy + 55, 160, 20);
        this.tagField.func_146180_a(myClan.tag);
        this.tagField.func_146203_f(4);
        this.tagField.func_146184_c(isOwner);

        if (isOwner) {
            int saveBtnW = 100;
            int saveBtnX = cx + (centerPanelWidth - saveBtnW) / 2 - 10;

            // Кнопка сохранить (под выбором цвета)
            GuiOmegaButton btnSave = new GuiOmegaButton(10, saveBtnX - 5, cy + 150, saveBtnW, 25, "СОХРАНИТЬ");
            this.field_146292_n.add(btnSave);
        }
        // Fills the lists at once, so the first frame has data before the ten-tick refresh comes
        // round.
        updateDataLists();
    }

    @Override
    public void func_73876_c() {
        // The base tick runs first. The player check that follows must come before anything reads
        // the player's name or age.
        super.func_73876_c();

        // Защита на случай, если игрока нет или он мёртв
        if (field_146297_k.field_71439_g == null || field_146297_k.field_71439_g.field_70128_L) {
            field_146297_k.func_147108_a(null);
            return;
        }

        String playerName = field_146297_k.field_71439_g.func_70005_c_();
        ClanData updatedData = ClanManager.getClanByName(playerName);

        // Если данных о клане нет — выходим из гуи
        if (updatedData == null) {
            field_146297_k.func_147108_a(null);
        } else {
            // The clan is looked up by the player's name each tick. The player's age in ticks is
            // the clock for the refresh, so the lists are rebuilt at ages 0, 10, 20 and so on.
            this.myClan = updatedData;

            // Обновляем списки для UI раз в 10 тиков
            if (field_146297_k.field_71439_g.field_70173_aa % 10 == 0) {
                updateDataLists();
            }
        }
    }

    private void updateDataLists() {
        // Walks the client's tab-list entries and drops the local player and any name found in any
        // clan's member list. This compares each player against every clan.
        inviteCandidates.clear();
        NetHandlerPlayClient nh = field_146297_k.field_71439_g.field_71174_a;
        if (nh != null && nh.field_147303_b != null) {
            for (Object obj : nh.field_147303_b) {
                GuiPlayerInfo p = (GuiPlayerInfo) obj;
                boolean alreadyInClan = false;
                for(ClanData c : ClanManager.PLAYER_CLANS.values()) {
                    if(c.members.contains(p.field_78831_a)) { alreadyInClan = true; break; }
                }
                if (!p.field_78831_a.equals(field_146297_k.field_71439_g.func_70005_c_()) && !alreadyInClan)
                    inviteCandidates.add(p);
            }
        }
        // The clan map's values can contain the same name more than once; the set keeps only the
        // first entry seen for each name.
        uniqueClans.clear();
        Set<String> processed = new HashSet<>();
        for (ClanData c : ClanManager.PLAYER_CLANS.values()) {
            if (!processed.contains(c.name)) {
                uniqueClans.add(c);
                processed.add(c.name);
            }
        }
        // Sorts by member count, largest first, because o2 is compared with o1. The sort is
        // stable, so clans of equal size keep map order; sizes 3, 7, 3 become 7, 3, 3.
        Collections.sort(uniqueClans, new Comparator<ClanData>() {
            @Override public int compare(ClanData o1, ClanData o2) { return Integer.compare(o2.members.size(), o1.members.size()); }
        });
    }

    @Override
    public void func_146274_d() {
        super.func_146274_d();
        // Each notch moves one row whatever the wheel amount: a positive value scrolls toward the
        // top, a negative one further down.
        int dWheel = Mouse.getEventDWheel();
        if (dWheel != 0) {
            // Converts raw display pixels to scaled GUI coordinates. Y is flipped because LWJGL
            // measures from the bottom edge, and the -1 maps the top pixel row to 0.
            int mx = Mouse.getEventX() * this.field_146294_l / this.field_146297_k.field_71443_c;
            int my = this.field_146295_m - Mouse.getEventY() * this.field_146295_m / this.field_146297_k.field_71440_d - 1;

            // While the overlay is open the wheel scrolls only its member list, wherever the
            // cursor is.
            if (viewingClan != null) {
                if (dWheel > 0) viewingScroll--; else viewingScroll++;
                viewingScroll = Math.max(0, Math.min(viewingScroll, Math.max(0, viewingClan.members.size() - 5)));
                return;
            }

            // The list that scrolls depends on the cursor's column: the right panel scrolls
            // members, and the area between sidebar and right panel scrolls the active tab's list.
            // The sidebar ignores the wheel.
            int sidebarRight = guiLeft + SIDEBAR_WIDTH;
            int memberListLeft = guiLeft + GUI_WIDTH - MEMBER_LIST_WIDTH;

            // Скролл списка участников
            if (mx >= memberListLeft && mx <= guiLeft + GUI_WIDTH && my >= guiTop && my <= guiTop + GUI_HEIGHT) {
                // Five matches the rows drawMemberList fits: 35-pixel rows in a 180-pixel clip.
                // With 8 members the offset runs from 0 to 3.
                int visibleMembers = 5;
                int maxMemberScroll = Math.max(0, myClan.members.size() - visibleMembers);

                if (dWheel > 0) membersScroll--; else membersScroll++;

                membersScroll = Math.max(0, Math.min(membersScroll, maxMemberScroll));
            }
            else if (mx >= sidebarRight && mx < memberListLeft && my >= guiTop && my <= guiTop + GUI_HEIGHT) {
                // The About tab has no list, so wheel input over the centre does nothing there.
                if (currentTab == Tab.INVITE) {
                    int maxScroll = Math.max(0, inviteCandidates.size() - 5);
                    if (dWheel > 0) inviteScroll--; else inviteScroll++;
                    inviteScroll = Math.max(0, Math.min(inviteScroll, maxScroll));
                }
                else if (currentTab == Tab.LIST_ALL) {
                    int maxScroll = Math.max(0, uniqueClans.size() - 5);
                    if (dWheel > 0) clansScroll--; else clansScroll++;
                    clansScroll = Math.max(0, Math.min(clansScroll, maxScroll));
                }
            }
        }
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        // No button action runs while the overlay is open.
        if (viewingClan != null) return;
        if (button.field_146127_k == 5) {
            // The confirmation screen calls back with true or false. True sends the leave packet
            // and closes all screens; false shows this dashboard again, which reruns its setup.
            this.field_146297_k.func_147108_a(new GuiOmegaConfirmation(this, "ПОКИНУТЬ КЛАН", "Вы уверены?", (c) -> {
                if (c) { OmegaClans.NETWORK.sendToServer(new PacketLeaveClan()); this.field_146297_k.func_147108_a(null); } else this.field_146297_k.func_147108_a(this);
            }));
        }
        // The isOwner test repeats the rule used when the button is created, so id 10 never acts
        // for a non-owner.
        if (button.field_146127_k == 10 && isOwner) {
            int colorId = 0;
            // Turns the dropdown position back into an EnumChatFormatting ordinal, and an
            // out-of-range index sends 0. Both fields' current text is sent as it is.
            if (selectedColorIdx >= 0 && selectedColorIdx < validColors.size()) colorId = validColors.get(selectedColorIdx).ordinal();
            OmegaClans.NETWORK.sendToServer(new PacketUpdateClanInfo(nameField.func_146179_b(), tagField.func_146179_b(), colorId));
        }
    }

    @Override
    protected void func_73864_a(int x, int y, int mouseButton) {
        // The overlay is centred on the whole screen rather than on the main panel, so its close
        // box is placed from the screen size. Every other click is swallowed while the overlay is
        // open.
        if (viewingClan != null) {
            // Закрытие окна инфо по крестику
            int mw = 250; int mh = 300;
            int overlayX = (this.field_146294_l - mw) / 2; int overlayY = (this.field_146295_m - mh) / 2;
            if (x >= overlayX + mw - 30 && x <= overlayX + mw - 10 && y >= overlayY + 5 && y <= overlayY + 25) { viewingClan = null; }
            return;
        }

        // Кнопки вкладок
        int btnX = guiLeft; int btnY = guiTop + 45; int btnW = SIDEBAR_WIDTH; int btnH = 25; int spacing = 2;
        // Tab rows match drawSidebar: 25 pixels high, 2 apart, starting 45 below the panel top.
        // Each tab click closes the colour list and rebuilds the lists, so the new tab shows
        // current data.
        if (checkClick(x, y, btnX, btnY, btnW, btnH)) { currentTab = Tab.ABOUT; isColorDropdownOpen = false; updateDataLists(); }

        btnY += btnH + spacing;
        if (checkClick(x, y, btnX, btnY, btnW, btnH)) { currentTab = Tab.LIST_ALL; isColorDropdownOpen = false; updateDataLists(); }

        btnY += btnH + spacing;
        // The Invite tab and the PvP row are hit-tested only for owners.
        if (isOwner) {
            if (checkClick(x, y, btnX, btnY, btnW, btnH)) { currentTab = Tab.INVITE; isColorDropdownOpen = false; updateDataLists(); }
            btnY += btnH + spacing;
            // The toggle is sent at once. The PvP label changes only when ClanManager returns
            // updated data to the tick refresh.
            if (checkClick(x, y, btnX, btnY, btnW, btnH)) { OmegaClans.NETWORK.sendToServer(new PacketTogglePvP()); }
        }

        // Close box in the header's top-right corner. The screen closes, but the rest of this
        // handler still runs.
        if (x >= guiLeft + GUI_WIDTH - 25 && x <= guiLeft + GUI_WIDTH - 5 && y >= guiTop + 5 && y <= guiTop + 25) field_146297_k.func_147108_a(null);

        // ЛОГИКА КОНТЕНТА
        int cx = guiLeft + SIDEBAR_WIDTH + 15; int cy = guiTop + 50;

        if (currentTab == Tab.ABOUT) {
            // Both fields receive every click on this tab, and each one takes focus only when the
            // click lands inside it.
            nameField.func_146192_a(x, y, mouseButton); tagField.func_146192_a(x, y, mouseButton);

            int dropY = cy + 95;
            if (isOwner) {
                // A click on the box toggles the list. While the list is open, any other click is
                // tested against its rows, each 15 pixels high and starting 22 pixels below the
                // top of the box.
                if (x >= cx && x <= cx + 160 && y >= dropY && y <= dropY + 20) { isColorDropdownOpen = !isColorDropdownOpen; }
                else if (isColorDropdownOpen) {
                    int listY = dropY + 22;
                    for (int i = 0; i < validColors.size(); i++) {
                        int iy = listY + (i * 15);
                        // Row i selects validColors[i]. For example, a click 40 pixels below the
                        // start of the list falls in row 2, GOLD.
                        if (x >= cx && x <= cx + 160 && y >= iy && y <= iy + 15) { selectedColorIdx = i; isColorDropdownOpen = false; return; }
                    }
                }
            }
        }

        if (currentTab == Tab.INVITE) {
            int startY = cy + 20;
            // Tests seven rows, matching the seven 26-pixel rows drawn in the 178-pixel clip;
            // inviteScroll maps each visible row to its list entry.
            for (int i = 0; i < 7; i++) {
                int idx = i + inviteScroll;
                if (idx >= inviteCandidates.size()) break;
                GuiPlayerInfo p = inviteCandidates.get(idx);
                int py = startY + (i * 26);
                if (x >= cx && x <= cx + 155 && y >= py && y <= py + 24) {
                    // The lambda captures p, so the name sent is the one clicked even if the list
                    // is rebuilt before the player confirms. Either answer shows this dashboard
                    // again.
                    field_146297_k.func_147108_a(new GuiOmegaConfirmation(this, "ПРИГЛАСИТЬ", "Позвать " + p.field_78831_a + "?", (confirmed) -> {
                        if(confirmed) OmegaClans.NETWORK.sendToServer(new PacketInvitePlayer(p.field_78831_a));
                        field_146297_k.func_147108_a(this); }));
                }
            }
        }

        if (currentTab == Tab.LIST_ALL) {
            int startY = cy + 20;
            // Проверяем только 5 видимых элементов
            for (int i = 0; i < 5; i++) {
                int idx = i + clansScroll;
                if (idx >= uniqueClans.size()) break;
                ClanData c = uniqueClans.get(idx);
                // Cards are 37 pixels apart, and five fit before the draw loop's 165-pixel cutoff.
                // Clicking the player's own clan opens nothing.
                int py = startY + (i * 37);
                if (x >= cx && x <= cx + 155 && y >= py && y <= py + 36) {
                    if (!c.name.equals(myClan.name)) {
                        // Scroll is reset so a newly opened clan starts at its first member.
                        viewingClan = c; viewingScroll = 0;
                    }
                }
            }
        }

        // Kick targets use the same five 35-pixel rows as drawMemberList, across the full width of
        // the right panel. The local player's own row is skipped, so owners cannot target
        // themselves.
        if (isOwner) {
            int lx = guiLeft + GUI_WIDTH - MEMBER_LIST_WIDTH; int startY = guiTop + 50;
            for (int i = 0; i < 5; i++) {
                int idx = i + membersScroll;
                if (idx >= myClan.members.size()) break;
                String mem = myClan.members.get(idx); int py = startY + (i * 35);
                if (x >= lx && x < guiLeft + GUI_WIDTH && y >= py && y < py + 30) { // Area 30px height
                    if (!mem.equals(field_146297_k.field_71439_g.func_70005_c_())) {
                        // mem is a new local on each pass of the loop, so the lambda kicks the
                        // name that was clicked.
                        field_146297_k.func_147108_a(new GuiOmegaConfirmation(this, "ИСКЛЮЧИТЬ", "Выгнать " + mem + "?", (c) -> {
                            if(c) OmegaClans.NETWORK.sendToServer(new PacketKickMember(mem));
                            field_146297_k.func_147108_a(this); }));
                    }
                }
            }
        }
        // Buttons come last: the open colour list lies over the Save button and takes its clicks first.
        super.func_73864_a(x, y, mouseButton);
    }

    /**
     * Both ends are inclusive, so a width of 25 covers 26 pixel columns.
     */
    private boolean checkClick(int mx, int my, int x, int y, int w, int h) { return mx >= x && mx <= x + w && my >= y && my <= y + h; }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        // While the overlay is open, every key other than Esc is dropped.
        if (viewingClan != null) {
            // Esc закрывает окно инфо
            if (keyCode == Keyboard.KEY_ESCAPE) { viewingClan = null; } return;
        }

        // Ввод в поля только на вкладке ABOUT и если поля созданы
        if (currentTab == Tab.ABOUT && nameField != null) {
            // On this tab Esc closes the screen before the fields see it. On the other tabs Esc
            // reaches the base handler, which closes the screen as well.
            if (keyCode == Keyboard.KEY_ESCAPE) { field_146297_k.func_147108_a(null); return; }

            // Ввод допустимых символов и Backspace
            if (isValidChar(typedChar) || keyCode == Keyboard.KEY_BACK) {
                // Only letters, digits, '-', '_' and Backspace get this far, so arrow keys, Delete
                // and paste shortcuts never reach the fields. Both fields receive the key, but
                // each ignores it unless it has focus.
                nameField.func_146201_a(typedChar, keyCode);
                tagField.func_146201_a(typedChar, keyCode);
            }
        }

        // Передаем в super
        super.func_73869_a(typedChar, keyCode);
    }

    /**
     * Character.isLetterOrDigit accepts letters of any script, so Cyrillic names pass as well as
     * Latin ones.
     */
    private boolean isValidChar(char c) { return Character.isLetterOrDigit(c) || c == '-' || c == '_'; }

    @Override
    public void func_73863_a(int mx, int my, float partialTicks) {
        // Tooltip text is collected during the pass and drawn at the very end, so it sits above
        // every panel.
        String tooltipToDraw = null; int tooltipX = 0; int tooltipY = 0;

        // Layers are painted back to front: dimmed world, panel body, sidebar, divider, right
        // panel, then header.
        this.func_146276_q_();
        func_73734_a(guiLeft, guiTop, guiLeft + GUI_WIDTH, guiTop + GUI_HEIGHT, 0xFF121212);
        func_73734_a(guiLeft, guiTop, guiLeft + SIDEBAR_WIDTH, guiTop + GUI_HEIGHT, 0xFF1A1A1A);
        func_73734_a(guiLeft + SIDEBAR_WIDTH, guiTop, guiLeft + SIDEBAR_WIDTH + 1, guiTop + GUI_HEIGHT, 0xFF2A2A2A);

        // Правая панель
        func_73734_a(guiLeft + GUI_WIDTH - MEMBER_LIST_WIDTH, guiTop + 40, guiLeft + GUI_WIDTH, guiTop + GUI_HEIGHT, 0xFF181818);
        func_73734_a(guiLeft + GUI_WIDTH - MEMBER_LIST_WIDTH, guiTop + 40, guiLeft + GUI_WIDTH - MEMBER_LIST_WIDTH + 1, guiTop + GUI_HEIGHT, 0xFF2A2A2A);

        func_73734_a(guiLeft, guiTop, guiLeft + GUI_WIDTH, guiTop + 40, 0xFF212121);
        CustomFontRenderer.drawString("КЛАНЫ", guiLeft + 15, guiTop + 15, fontHeader);

        // Крестик закрытия
        boolean hoverX = isHover(mx, my, guiLeft + GUI_WIDTH - 20, guiTop + 10, 7, 20);
        // The §c prefix turns the X red while the cursor is over it.
        CustomFontRenderer.drawString(hoverX ? "§cX" : "X", guiLeft + GUI_WIDTH - 20, guiTop + 10, fontHeader);

        drawSidebar(mx, my);

        // Uses the same origin as the click handler, so drawing and hit testing line up.
        int cx = guiLeft + SIDEBAR_WIDTH + 15; int cy = guiTop + 50;

        if (currentTab == Tab.ABOUT) {
            CustomFontRenderer.drawString("О КЛАНЕ", cx, cy + 5, fontSmall);
            nameField.func_146194_f(); CustomFontRenderer.drawString("ТЭГ КЛАНА", cx, cy + 45, fontSmall); tagField.func_146194_f();
            CustomFontRenderer.drawString("ЦВЕТ КЛАНА", cx, cy + 85, fontSmall);
            int dropY = cy + 95;
            func_73734_a(cx, dropY, cx + 160, dropY + 20, 0xFF000000);
            func_73734_a(cx, dropY, cx + 160, dropY + 1, 0xFF555555); func_73734_a(cx, dropY + 19, cx + 160, dropY + 20, 0xFF555555);
            func_73734_a(cx, dropY, cx + 1, dropY + 20, 0xFF555555); func_73734_a(cx + 159, dropY, cx + 160, dropY + 20, 0xFF555555);
            EnumChatFormatting c = (selectedColorIdx >= 0 && selectedColorIdx < validColors.size()) ? validColors.get(selectedColorIdx) : EnumChatFormatting.WHITE;
            // Concatenating the enum inserts its colour code, so the colour name is shown in its
            // own colour. An index outside the list falls back to WHITE.
            CustomFontRenderer.drawString(c + c.func_96297_d(), cx + 5, dropY + 6, fontMain);
        }

        if (currentTab == Tab.INVITE) {
            CustomFontRenderer.drawString("СПИСОК ИГРОКОВ:", cx, cy, fontInviteHeader);
            int startY = cy + 20;
            // Clips to 155x178. Rows above inviteScroll are skipped, and the loop stops once a row
            // would start more than 165 pixels down, which allows seven rows at offsets 0 to 156.
            startScissor(cx, startY, 155, 178);
            for (int i = 0; i < inviteCandidates.size(); i++) {
                if (i < inviteScroll) continue; GuiPlayerInfo p = inviteCandidates.get(i); int py = startY + ((i - inviteScroll) * 26);
                if (py > startY + 165) break;
                boolean hoverRow = mx >= cx && mx <= cx + 155 && my >= py && my <= py + 24;
                func_73734_a(cx, py, cx + 190, py + 24, 0xFF252525);
                CustomFontRenderer.drawString(p.field_78831_a, cx + 5, py + 7, fontMain);
                if (hoverRow && viewingClan == null) { tooltipToDraw = "Нажмите, чтобы пригласить"; tooltipX = mx; tooltipY = my; }
            }
            endScissor();
        }

        if (currentTab == Tab.LIST_ALL) {
            CustomFontRenderer.drawString("ТОП КЛАНОВ:", cx, cy, new CustomFont("RexBold", 21));
            int startY = cy + 20;
            startScissor(cx, startY, 155, 180);
            for (int i = 0; i < uniqueClans.size(); i++) {
                // With 37-pixel spacing, the 165 cutoff leaves five cards, at offsets 0 to 148.
                // The player's own clan gets a green stripe and no hover highlight.
                if (i < clansScroll) continue; ClanData c = uniqueClans.get(i); int py = startY + ((i - clansScroll) * 37);
                if (py > startY + 165) break;
                boolean isMine = c.name.equals(myClan.name); boolean hover = mx >= cx && mx <= cx + 155 && my >= py && my <= py + 36;
                func_73734_a(cx, py, cx + 190, py + 30, hover && !isMine ? 0xFF333333 : 0xFF222222);
                func_73734_a(cx, py, cx + 3, py + 30, isMine ? 0xFF00AA00 : 0xFF3D5AFE);
                CustomFontRenderer.drawString(c.name, cx + 10, py + 5, fontMain);
                // colorIndex is read as an EnumChatFormatting ordinal, and the §f after the tag
                // switches back to white for the member count.
                EnumChatFormatting color = EnumChatFormatting.values()[c.colorIndex];
                CustomFontRenderer.drawString("[" + color + c.tag + "§f] " + c.members.size() + " уч.", cx + 10, py + 20, fontSmall);
                if (hover && !isMine && viewingClan == null) { tooltipToDraw = "Нажмите для инфо"; tooltipX = mx; tooltipY = my; }
            }
            endScissor();
        }

        drawMemberList(mx, my);

        // Visibility is set every frame: Save shows only on the About tab, and neither button
        // shows while the overlay is open. The base click handling skips hidden buttons as well.
        for(Object o : this.field_146292_n) {
            GuiButton button = (GuiButton)o;
            if (button.field_146127_k == 10) { button.field_146125_m = (currentTab == Tab.ABOUT && viewingClan == null); }
            if (button.field_146127_k == 5) { button.field_146125_m = (viewingClan == null); }
            if (viewingClan != null) continue;
            button.func_146112_a(field_146297_k, mx, my);
        }

        // Painted after the buttons, so the open list covers the Save button beneath it.
        if (currentTab == Tab.ABOUT && isColorDropdownOpen && viewingClan == null) {
            int dropY = cy + 95; int listY = dropY + 22; int listH = validColors.size() * 15;
            func_73734_a(cx, listY, cx + 160, listY + listH, 0xFF111111);
            for (int i = 0; i < validColors.size(); i++) {
                EnumChatFormatting col = validColors.get(i); int iy = listY + (i * 15);
                boolean hover = mx >= cx && mx <= cx + 160 && my >= iy && my <= iy + 15;
                if (hover) func_73734_a(cx, iy, cx + 160, iy + 15, 0xFF333333);
                CustomFontRenderer.drawString(col + col.func_96297_d(), cx + 5, iy + 4, fontMain);
            }
        }

        if (viewingClan != null) {
            // A translucent black layer over the whole screen tints everything already drawn, so
            // the main panel shows dimly behind the 250x300 overlay.
            func_73734_a(0, 0, this.field_146294_l, this.field_146295_m, 0xAA000000);
            int mw = 250; int mh = 300; // ШИРИНА 250
            int overlayX = (this.field_146294_l - mw) / 2; int overlayY = (this.field_146295_m - mh) / 2;
            func_73734_a(overlayX, overlayY, overlayX + mw, overlayY + mh, 0xFF121212);
            func_73734_a(overlayX, overlayY, overlayX + mw, overlayY + 40, 0xFF212121);
            func_73734_a(overlayX, overlayY + 40, overlayX + mw, overlayY + 41, 0xFF3D5AFE);
            CustomFontRenderer.drawString("КЛАН: " + viewingClan.name, overlayX + 20, overlayY + 12, fontHeader);
            CustomFontRenderer.drawString("X", overlayX + mw - 30, overlayY + 12, fontHeader);

            // Лимит участников 10
            String countInfo = "УЧАСТНИКОВ: " + viewingClan.members.size() + "/10";
            CustomFontRenderer.drawString(countInfo, overlayX + 20, overlayY + 50, fontMain);

            // The clip is 210x210, starting 75 pixels below the overlay top, which fits seven
            // 30-pixel rows. Row i shows the member at i + viewingScroll.
            int lstY = overlayY + 75; startScissor(overlayX + 20, lstY, mw - 40, mh - 90);

            for (int i = 0; i < viewingClan.members.size(); i++) {
                int idx = i + viewingScroll; if (idx >= viewingClan.members.size()) break;
                String m = viewingClan.members.get(idx); int py = lstY + (i * 30);
                func_73734_a(overlayX + 20, py, overlayX + mw - 20, py + 28, 0xFF252525);

                // The member whose name equals ownerName is labelled leader, and everyone else is
                // labelled member.
                boolean isLeader = m.equals(viewingClan.ownerName);

                // Роль (мелким шрифтом)
                String role = isLeader ? "§6ЛИДЕР" : "§7УЧАСТНИК";
                CustomFontRenderer.drawString(role, overlayX + 25, py + 5, fontRole);

                // Имя 1 строка + крупнее
                CustomFontRenderer.drawString(m, overlayX + 25, py + 16, fontName);
            }
            endScissor();
        }

        // Drawn last, so the tooltip covers everything else, including the overlay.
        if (tooltipToDraw != null) drawHoveringTextCustom(tooltipToDraw, tooltipX, tooltipY);
    }

    /**
     * The box sits 12 pixels right of and 12 above the cursor. It is 20 pixels high and 10 wider
     * than the text, with a one-pixel blue frame drawn as four thin rectangles.
     */
    private void drawHoveringTextCustom(String text, int x, int y) { int w = CustomFontRenderer.getStringWidth(fontSmall, text) + 10; int h = 20; x += 12; y -= 12; func_73734_a(x, y, x + w, y + h, 0xEE000000); func_73734_a(x, y, x + w, y + 1, 0xFF3D5AFE); func_73734_a(x, y + h - 1, x + w, y + h, 0xFF3D5AFE); func_73734_a(x, y, x + 1, y + h, 0xFF3D5AFE); func_73734_a(x + w - 1, y, x + w, y + h, 0xFF3D5AFE); CustomFontRenderer.drawString(text, x + 5, y + 6, fontSmall); }

    /**
     * The geometry must stay equal to the tab hit tests in the click handler. The PvP row is drawn
     * inline because it shows a state rather than a tab highlight.
     */
    private void drawSidebar(int mx, int my) {
        int x = guiLeft, y = guiTop + 45, w = SIDEBAR_WIDTH, h = 25, sp = 2;
        drawTabButton(x, y, w, h, "О КЛАНЕ", currentTab == Tab.ABOUT, mx, my); y += h + sp;
        drawTabButton(x, y, w, h, "ИНФОРМАЦИЯ О КЛАНАХ", currentTab == Tab.LIST_ALL, mx, my); y += h + sp;
        if (isOwner) {
            drawTabButton(x, y, w, h, "ПРИГЛАШЕНИЯ", currentTab == Tab.INVITE, mx, my); y += h + sp;
            boolean pvpHover = checkClick(mx, my, x, y, w, h);
            func_73734_a(x, y, x + w, y + h, pvpHover ? 0xFF252525 : 0xFF1A1A1A);
            // A blue stripe marks PvP as on, like an active tab, and the status text is green for
            // on and red for off.
            if (myClan.pvpEnabled) func_73734_a(x, y, x + 3, y + h, 0xFF3D5AFE);
            String pvpColor = myClan.pvpEnabled ? "§a" : "§c"; String pvpStatus = myClan.pvpEnabled ? "ВКЛ" : "ВЫКЛ";
            CustomFontRenderer.drawString("PVP: " + pvpColor + pvpStatus, x + 10, y + 8, fontMain);
        }
    }

    private boolean isHover(int mx, int my, int x, int y, int w, int h) {
        return mx >= x && mx <= x + w && my >= y && my <= y + h;
    }

    /**
     * Hover uses the same inclusive test as clicks, and a 3-pixel blue strip on the left marks the
     * active tab.
     */
    private void drawTabButton(int x, int y, int w, int h, String text, boolean active, int mx, int my) {
        boolean hover = checkClick(mx, my, x, y, w, h);
        func_73734_a(x, y, x + w, y + h, hover ? 0xFF252525 : 0xFF1A1A1A);
        if (active) func_73734_a(x, y, x + 3, y + h, 0xFF3D5AFE);
        CustomFontRenderer.drawString(text, x + 10, y + 8, fontMain);
    }

    private void drawMemberList(int mx, int my) {
        int lx = guiLeft + GUI_WIDTH - MEMBER_LIST_WIDTH; int startY = guiTop + 50;
        // The centred count's top edge also bounds the clip: it sits 235 pixels below the panel
        // top, so the clip is 235 - 50 - 5 = 180 pixels high, room for five 35-pixel rows.
        String countText = "УЧАСТНИКОВ " + myClan.members.size() + "/10";
        int cw = CustomFontRenderer.getStringWidth(fontMain, countText); int textY = guiTop + GUI_HEIGHT - 25;
        CustomFontRenderer.drawString(countText, lx + (MEMBER_LIST_WIDTH - cw) / 2, textY, fontMain);
        int scHeight = textY - startY - 5;
        startScissor(lx, startY, MEMBER_LIST_WIDTH, scHeight);

        for (int i = 0; i < myClan.members.size(); i++) {
            // Rows before membersScroll are skipped and the rest are stacked from the top. The row
            // at offset 175 would need 175 + 30 = 205 > 180 pixels, so the loop stops there.
            if (i < membersScroll) continue; String m = myClan.members.get(i); int y = startY + ((i - membersScroll) * 35);
            if (y + 30 > startY + scHeight) break; // Высота 30

            // The hover highlight and X appear only where the click handler offers a kick: owner,
            // no overlay, and not the local player's own row.
            if (viewingClan == null && isOwner) {
                if (!m.equals(field_146297_k.field_71439_g.func_70005_c_())) {
                    if(mx >= lx && mx < guiLeft + GUI_WIDTH && my >= y && my < y + 30) {
                        func_73734_a(lx + 1, y, guiLeft + GUI_WIDTH, y + 30, 0xFF222222);
                        CustomFontRenderer.drawString("X", guiLeft + GUI_WIDTH - 20, y + 12, fontMain);
                    }
                }
            }

            // Resets any colour tint left by earlier drawing, so the skin is drawn in its true
            // colours.
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            // Requests the skin texture for this name before binding it for drawing.
            ResourceLocation skin = AbstractClientPlayer.func_110311_f(m);
            AbstractClientPlayer.func_110304_a(skin, m);
            // The draw that follows copies the 8x8 region at (8, 8) of a 64x32 skin texture,
            // scaled up to 24x24 next to the name.
            field_146297_k.func_110434_K().func_110577_a(skin);
            // Лицо скина 8x8
            Gui.func_152125_a(lx + 10, y + 2, 8.0f, 8.0f, 8, 8, 24, 24, 64.0f, 32.0f);

            // Роль и имя
            String role = m.equals(myClan.ownerName) ? "§6ЛИДЕР" : "§7УЧАСТНИК";
            CustomFontRenderer.drawString(role, lx + 40, y + 5, fontMemberRole);
            CustomFontRenderer.drawString(m, lx + 40, y + 16, fontMemberName);
        }
        endScissor();
    }

    @Override
    public void func_146281_b() {
        super.func_146281_b();
        System.out.println("[OmegaDebug] GuiClanDashboard was CLOSED.");
    }

    /**
     * GL scissor works in framebuffer pixels with its origin at the bottom left, so GUI
     * coordinates are multiplied by the scale factor and Y is flipped. For example, scale 2,
     * display height 720, y 100 and h 50 give glY = 720 - 200 - 100 = 420.
     */
    private void startScissor(int x, int y, int w, int h) { ScaledResolution res = new ScaledResolution(field_146297_k, field_146297_k.field_71443_c, field_146297_k.field_71440_d); int scale = res.func_78325_e(); int glY = field_146297_k.field_71440_d - (y * scale) - (h * scale); GL11.glEnable(GL11.GL_SCISSOR_TEST); GL11.glScissor(x * scale, glY, w * scale, h * scale); }
    /**
     * Turns clipping off for everything drawn afterwards. Each startScissor call in this screen is
     * followed by one call to this.
     */
    private void endScissor() { GL11.glDisable(GL11.GL_SCISSOR_TEST); }
}
