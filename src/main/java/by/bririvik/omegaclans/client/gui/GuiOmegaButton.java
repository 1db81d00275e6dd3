/*
 * Draws a flat button in place of the inherited rendering. When field_146125_m is set, it
 * recomputes field_146123_n from the mouse position and fills the button area in one of three
 * colours chosen from field_146124_l and field_146123_n. It then centres the label field_146126_j
 * in a fixed custom font, tinted through GL11.
 */
package by.bririvik.omegaclans.client.gui;

import by.bririvik.omegaclans.client.CustomFont;
import by.bririvik.omegaclans.client.CustomFontRenderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;

import org.lwjgl.opengl.GL11;

public class GuiOmegaButton extends GuiButton {

    // Стили для кнопок
    private static final int COLOR_NORMAL = 0xFF3D5AFE;
    private static final int COLOR_HOVER = 0xFF536DFE;
    private static final int COLOR_DISABLED = 0xFF424242;

    /**
     * One font object per button, created with the button and reused on every draw.
     */
    private final CustomFont font = new CustomFont("RexBold", 18);

    public GuiOmegaButton(int id, int x, int y, int width, int height, String text) {
        super(id, x, y, width, height, text);
    }

    @Override
    public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {
        if (!this.field_146125_m) return; // visible

        // Проверка наведения
        this.field_146123_n = (mouseX >= this.field_146128_h && mouseY >= this.field_146129_i &&
                mouseX < this.field_146128_h + this.field_146120_f && mouseY < this.field_146129_i + this.field_146121_g);

        // Цвет фона
        int bgColor = !this.field_146124_l ? COLOR_DISABLED : (this.field_146123_n ? COLOR_HOVER : COLOR_NORMAL);

        // Рисуем четкий прямоугольник
        func_73734_a(this.field_146128_h, this.field_146129_i, this.field_146128_h + this.field_146120_f, this.field_146129_i + this.field_146121_g, bgColor);

        // Рисуем текст
        int textColor = !this.field_146124_l ? 0xA0A0A0 : 0xFFFFFF;
        int strWidth = CustomFontRenderer.getStringWidth(font, this.field_146126_j);
        // Integer division centres the label: a 70-wide button with a 40-wide string gives textX =
        // x + 15.
        int textX = this.field_146128_h + (this.field_146120_f - strWidth) / 2;
        // The -4 lifts the text above the exact middle; with height 20, textY is y + 6.
        int textY = this.field_146129_i + (this.field_146121_g / 2) - 4;

        // Setup colors for CustomFontRenderer
        float r = (textColor >> 16 & 255) / 255.0F;
        float g = (textColor >> 8 & 255) / 255.0F;
        float b = (textColor & 255) / 255.0F;

        GL11.glColor4f(r, g, b, 1.0F);
        CustomFontRenderer.drawString(this.field_146126_j, textX, textY, font);
        // Resetting to opaque white stops the text tint from colouring whatever is drawn next.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }
}
