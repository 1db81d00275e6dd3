/*
 * Draws a centred 450×260 clan-creation screen with name and tag fields, a hand-drawn colour
 * dropdown and one create button. The button sends PacketCreateClan with the chosen colour and
 * closes the screen. All positions are rebuilt from guiLeft and guiTop in init, in the click
 * handler and in the draw method, so a layout change has to be made in all three places or clicks
 * stop matching what is drawn.
 */
package by.bririvik.omegaclans.client;

import by.bririvik.omegaclans.OmegaClans;
import by.bririvik.omegaclans.client.gui.GuiOmegaButton;
import by.bririvik.omegaclans.network.PacketCreateClan;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.util.EnumChatFormatting;

import org.lwjgl.input.Keyboard;

public class GuiClanCreate extends GuiScreen {

    private GuiTextField nameField;
    private GuiTextField tagField;
    
    private final CustomFont fontHeader = new CustomFont("RexBold", 32);
    private final CustomFont fontMain = new CustomFont("RexBold", 20);
    private final CustomFont fontLabel = new CustomFont("RexBold", 20);
    private final CustomFont fontSmall = new CustomFont("RexBold", 14);

    private boolean isDropdownOpen = false;
    private int selectedColorIndex = 0;
    /**
     * List order sets the meaning of selectedColorIndex, so index 0 (RED) is the default colour.
     */
    private final List<EnumChatFormatting> validColors = new ArrayList<>();

    private static final int GUI_WIDTH = 450;
    private static final int GUI_HEIGHT = 260;

    private int guiLeft;
    private int guiTop;

    public GuiClanCreate() {
        validColors.add(EnumChatFormatting.RED);
        validColors.add(EnumChatFormatting.GREEN);
        validColors.add(EnumChatFormatting.GOLD);
        validColors.add(EnumChatFormatting.BLUE);
        validColors.add(EnumChatFormatting.DARK_PURPLE);
        validColors.add(EnumChatFormatting.AQUA);
    }

    @Override
    public void func_73866_w_() {
        // Centres the panel, for example a screen width of 854 gives (854 − 450) / 2 = 202; a
        // screen narrower than the panel gives a negative value.
        this.guiLeft = (this.field_146294_l - GUI_WIDTH) / 2;
        this.guiTop = (this.field_146295_m - GUI_HEIGHT) / 2;
        
        // Init runs again whenever the screen is resized, so without clearing, each resize would
        // add another create button.
        this.field_146292_n.clear();
        
        int centerX = guiLeft + GUI_WIDTH / 2;
        int centerY = guiTop + GUI_HEIGHT / 2;

        this.nameField = new GuiTextField(this.field_146289_q, centerX - 100, centerY - 50, 200, 20);
        // Limits the name to 10 characters and, below, the tag to 4.
        this.nameField.func_146203_f(10);
        this.nameField.func_146195_b(true);

        this.tagField = new GuiTextField(this.field_146289_q, centerX - 100, centerY, 200, 20);
        this.tagField.func_146203_f(4);

        // Id 0 is the value the action handler and the draw method's list index 0 both rely on.
        this.field_146292_n.add(new GuiOmegaButton(0, centerX - 75, centerY + 80, 150, 25, "СОЗДАТЬ КЛАН"));
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        if (button.field_146127_k == 0 && button.field_146124_l) {
            String name = this.nameField.func_146179_b();
            String tag = this.tagField.func_146179_b();

            // An empty name or tag is silently ignored and the screen stays open.
            if (name.isEmpty() || tag.isEmpty()) {
                return; // Тут можно добавить сообщение об ошибке
            }

            // Sends the EnumChatFormatting ordinal, not the list index; RenderClanTag indexes
            // EnumChatFormatting.values() with the stored value.
            int colorID = validColors.get(selectedColorIndex).ordinal();
            OmegaClans.NETWORK.sendToServer(new PacketCreateClan(name, tag, colorID));
            // Closes right after sending, without waiting for any server reply.
            field_146297_k.func_147108_a(null);
        }
    }

    @Override
    protected void func_73864_a(int x, int y, int btn) {
        this.nameField.func_146192_a(x, y, btn);
        this.tagField.func_146192_a(x, y, btn);

        int centerX = guiLeft + GUI_WIDTH / 2;
        int centerY = guiTop + GUI_HEIGHT / 2;
        int dropY = centerY + 45;

        // The close box is the 20×15 area near the top-right corner, matching where the "X" is
        // drawn.
        if (x >= guiLeft + GUI_WIDTH - 25 && x <= guiLeft + GUI_WIDTH - 5 && y >= guiTop + 10 && y <= guiTop + 25) {
            field_146297_k.func_147108_a(null);
        }

        // The dropdown header toggles the list and returns, so the same click never also selects a
        // row or presses a button.
        if (x >= centerX - 100 && x <= centerX + 100 && y >= dropY && y <= dropY + 20) {
            this.isDropdownOpen = !this.isDropdownOpen;
            return;
        }

        if (isDropdownOpen) {
            int listX = centerX - 100;
            int listY = dropY + 22;
            // Rows are 15 px tall and start 22 px below the header top. For example, i = 2 covers
            // listY + 30 to listY + 45, and because both edges count, a click on a shared edge
            // picks the upper row.
            for (int i = 0; i < validColors.size(); i++) {
                int itemY = listY + (i * 15);
                if (x >= listX && x <= listX + 200 && y >= itemY && y <= itemY + 15) {
                    this.selectedColorIndex = i;
                    this.isDropdownOpen = false;
                    return;
                }
            }
        }
        // Buttons come last: the open list lies over the create button and takes its clicks first.
        super.func_73864_a(x, y, btn);
    }

    @Override
    public void func_73863_a(int x, int y, float partialTicks) {
        this.func_146276_q_();

        // Фон
        func_73734_a(guiLeft, guiTop, guiLeft + GUI_WIDTH, guiTop + GUI_HEIGHT, 0xFF121212);
        // Хедер
        func_73734_a(guiLeft, guiTop, guiLeft + GUI_WIDTH, guiTop + 40, 0xFF212121);
        // Линия
        func_73734_a(guiLeft, guiTop + 40, guiLeft + GUI_WIDTH, guiTop + 41, 0xFF3D5AFE);

        int centerX = guiLeft + GUI_WIDTH / 2;
        int centerY = guiTop + GUI_HEIGHT / 2;

        CustomFontRenderer.drawString("СОЗДАНИЕ КЛАНА", guiLeft + 20, guiTop + 12, fontHeader);

        boolean hoverClose = x >= guiLeft + GUI_WIDTH - 25 && x <= guiLeft + GUI_WIDTH - 5 && y >= guiTop + 10 && y <= guiTop + 25;
        CustomFontRenderer.drawString("X", guiLeft + GUI_WIDTH - 22, guiTop + 12, fontHeader);

        CustomFontRenderer.drawString("Название:", centerX - 100, centerY - 65, fontLabel);
        this.nameField.func_146194_f();

        CustomFontRenderer.drawString("Тэг (макс 4):", centerX - 100, centerY - 15, fontLabel);
        this.tagField.func_146194_f();

        int dropY = centerY + 45;
        CustomFontRenderer.drawString("Цвет тэга:", centerX - 100, dropY - 14, fontLabel);
        
        func_73734_a(centerX - 100, dropY, centerX + 100, dropY + 20, 0xFF000000);
        func_73734_a(centerX - 100, dropY, centerX + 100, dropY + 1, 0xFF555555);
        func_73734_a(centerX - 100, dropY + 19, centerX + 100, dropY + 20, 0xFF555555);
        
        EnumChatFormatting c = validColors.get(selectedColorIndex);
        // Prefixing the format code colours the name of the selected colour in that colour.
        CustomFontRenderer.drawString(c + c.func_96297_d(), centerX - 90, dropY + 6, fontMain);
        CustomFontRenderer.drawString("v", centerX + 85, dropY + 6, fontMain);

        // Цена
        long balance = 15000; 
        long price = 10000;
        boolean canAfford = balance >= price;
        // §a and §c are the green and red chat formatting codes, chosen by canAfford.
        String priceText = "Стоимость: " + (canAfford ? "§a" : "§c") + "10,000 монет";
        int textW = CustomFontRenderer.getStringWidth(fontSmall, priceText);
        // Centres the text by starting half its measured width left of centerX.
        CustomFontRenderer.drawString(priceText, centerX - textW / 2, centerY + 120, fontSmall);
        
        if (!this.field_146292_n.isEmpty()) {
            GuiButton btn = (GuiButton) this.field_146292_n.get(0); // Индекс 0
            // The create button's enabled state is recomputed every frame from canAfford, and the
            // action handler checks that flag.
            btn.field_146124_l = canAfford; // Делаем кнопку активной/неактивной
        }

        // Buttons are drawn before the dropdown, so an open list is painted over them.
        super.func_73863_a(x, y, partialTicks);

        if (isDropdownOpen) {
            int listX = centerX - 100;
            int listY = dropY + 22;
            int listH = validColors.size() * 15;
            
            // The list background is validColors.size() × 15 px tall, 90 px for six colours.
            func_73734_a(listX, listY, listX + 200, listY + listH, 0xFF181818);
            
            for (int i = 0; i < validColors.size(); i++) {
                EnumChatFormatting col = validColors.get(i);
                int itemY = listY + (i * 15);
                // Uses the same row bounds as the click handler, so the highlighted row is the one
                // a click would select.
                if (x >= listX && x <= listX + 200 && y >= itemY && y <= itemY + 15) {
                    func_73734_a(listX, itemY, listX + 200, itemY + 15, 0xFF333333);
                }
                CustomFontRenderer.drawString(col + col.func_96297_d(), listX + 5, itemY + 4, fontMain);
            }
        }
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        // Escape closes the screen before any character filtering.
        if (keyCode == Keyboard.KEY_ESCAPE) { 
            field_146297_k.func_147108_a(null);
            return;
        }
        // Each typed character goes to both fields; only the focused field takes it. Backspace is
        // passed so deletion still works even though it is not a valid character.
        if (isValidChar(typedChar) || keyCode == Keyboard.KEY_BACK) {
            this.nameField.func_146201_a(typedChar, keyCode);
            this.tagField.func_146201_a(typedChar, keyCode);
        }
    }

    /**
     * Character.isLetterOrDigit accepts letters from any script, so Cyrillic names pass as well as
     * Latin ones.
     */
    private boolean isValidChar(char c) {
        return Character.isLetterOrDigit(c) || c == '-' || c == '_';
    }
}
