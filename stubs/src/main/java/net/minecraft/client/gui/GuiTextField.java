// Stand-in for Minecraft's GuiTextField (1.7.10): a one-line text box typed into at its end.
package net.minecraft.client.gui;

public class GuiTextField {
    private final FontRenderer font;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private String text = "";
    private int maxLength = 32;
    private boolean focused;
    private boolean enabled = true;

    public GuiTextField(FontRenderer font, int x, int y, int width, int height) {
        this.font = font;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void func_146203_f(int length) {
        maxLength = length;
        if (text.length() > length) text = text.substring(0, length);
    }

    public void func_146195_b(boolean focused) { this.focused = focused; }

    public String func_146179_b() { return text; }

    public void func_146180_a(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public void func_146184_c(boolean enabled) { this.enabled = enabled; }

    public void func_146192_a(int mouseX, int mouseY, int button) {
        focused = mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    public boolean func_146201_a(char c, int keyCode) {
        if (!focused || !enabled) return false;
        if (keyCode == 14) {
            if (!text.isEmpty()) text = text.substring(0, text.length() - 1);
        } else if (c >= ' ' && text.length() < maxLength) {
            text += c;
        }
        // Any key counts as handled here, where Minecraft returns false for characters it does not
        // accept.
        return true;
    }

    public void func_146194_f() {
        Gui.func_73734_a(x - 1, y - 1, x + width + 1, y + height + 1, 0xFFA0A0A0);
        Gui.func_73734_a(x, y, x + width, y + height, 0xFF000000);
        font.func_78276_b(text + (focused ? "_" : ""), x + 4, y + (height - 8) / 2, enabled ? 0xE0E0E0 : 0x707070);
    }
}
