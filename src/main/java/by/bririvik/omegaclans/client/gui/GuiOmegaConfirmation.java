/*
 * Shows a yes/no prompt as a 200×120 panel centred on the screen, with a title, a subtitle and two
 * buttons, and reports the choice through ConfirmationCallback. The button ids 0 and 1 are the
 * only link between the buttons created in func_73866_w_ and the handling in func_146284_a. The
 * panel position is computed in both func_73866_w_ and func_73863_a, so both must use the same w
 * and h to keep the buttons inside the box.
 */
package by.bririvik.omegaclans.client.gui;

import by.bririvik.omegaclans.client.CustomFont;
import by.bririvik.omegaclans.client.CustomFontRenderer;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

import org.lwjgl.opengl.GL11;

public class GuiOmegaConfirmation extends GuiScreen {

    private final GuiScreen parent;
    private final String title;
    private final String subtitle;
    private final ConfirmationCallback callback;

    public GuiOmegaConfirmation(GuiScreen parent, String title, String subtitle, ConfirmationCallback callback) {
        this.parent = parent;
        this.title = title;
        this.subtitle = subtitle;
        this.callback = callback;
    }

    @Override
    public void func_73866_w_() {
        int w = 200;
        int h = 120;
        // Centring example: on a 480×270 screen, x = 140 and y = 75.
        int x = (this.field_146294_l - w) / 2;
        int y = (this.field_146295_m - h) / 2;

        // Both buttons sit 80 px below the panel top; 20 + 70 and 110 + 70 leave a 20 px gap
        // between them and 20 px before the right edge at 200.
        this.field_146292_n.add(new GuiOmegaButton(0, x + 20, y + 80, 70, 20, "ДА"));
        this.field_146292_n.add(new GuiOmegaButton(1, x + 110, y + 80, 70, 20, "НЕТ"));
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        // Any id other than 0 counts as a refusal, so only the first button confirms.
        if (button.field_146127_k == 0) {
            callback.onConfirm(true);
        } else {
            callback.onConfirm(false);
        }
    }

    @Override
    public void func_73863_a(int mx, int my, float pt) {
        this.func_146276_q_(); // Dark background overlay

        int w = 200;
        int h = 120;
        int x = (this.field_146294_l - w) / 2;
        int y = (this.field_146295_m - h) / 2;

        // The panel fill is drawn first so the one-pixel border strips paint over its edges; only
        // the top strip uses the accent colour.
        func_73734_a(x, y, x + w, y + h, 0xFF1A1A1A);
        
        // Border
        func_73734_a(x, y, x + w, y + 1, 0xFF3D5AFE);
        func_73734_a(x, y + h - 1, x + w, y + h, 0xFF353535);
        func_73734_a(x, y, x + 1, y + h, 0xFF353535);
        func_73734_a(x + w - 1, y, x + w, y + h, 0xFF353535);

        // Both fonts are built anew on every frame.
        CustomFont fontBig = new CustomFont("RexBold", 24);
        CustomFont fontSmall = new CustomFont("RexBold", 16);

        // Text is centred on the screen midline, which is also the panel's centre because the
        // panel is centred.
        drawCenteredString(title, this.field_146294_l / 2, y + 20, fontBig, 0xFFFFFF);
        drawCenteredString(subtitle, this.field_146294_l / 2, y + 50, fontSmall, 0xAAAAAA);

        // Calling super last draws the buttons on top of the panel.
        super.func_73863_a(mx, my, pt);
    }

    /**
     * Centres by subtracting half the measured width as a float, so an odd width gives a
     * half-pixel position; the colour is set before drawing and reset to white after.
     */
    private void drawCenteredString(String s, int x, int y, CustomFont font, int color) {
        int w = CustomFontRenderer.getStringWidth(font, s);
        GL11.glColor4f((color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F, 1.0F);
        CustomFontRenderer.drawString(s, x - w / 2f, y, font);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Receives true only for the button with id 0.
     */
    public interface ConfirmationCallback {
        void onConfirm(boolean confirmed);
    }
}
