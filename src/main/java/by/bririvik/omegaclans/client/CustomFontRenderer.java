package by.bririvik.omegaclans.client;

import java.nio.FloatBuffer;

import net.minecraft.client.Minecraft;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/**
 * Draws through the game's own font renderer, scaled so a line of a font is size / 2 GUI pixels
 * tall. The text is drawn in the current GL colour and keeps its § codes.
 */
public class CustomFontRenderer {

    public static void drawString(String text, float x, float y, CustomFont font) {
        FloatBuffer rgba = BufferUtils.createFloatBuffer(16);
        GL11.glGetFloat(GL11.GL_CURRENT_COLOR, rgba);
        // Packs the GL colour, channels 0 to 1, into the font's ARGB int: opaque red (1, 0, 0, 1)
        // gives 0xFFFF0000.
        int color = (int) (rgba.get(3) * 255) << 24 | (int) (rgba.get(0) * 255) << 16 | (int) (rgba.get(1) * 255) << 8 | (int) (rgba.get(2) * 255);
        // A size-36 font draws at scale 2.
        float scale = font.size / 18f;

        GL11.glPushMatrix();
        GL11.glTranslatef(x, y, 0);
        GL11.glScalef(scale, scale, 1);
        Minecraft.func_71410_x().field_71466_p.func_78276_b(text, 0, 0, color);
        GL11.glPopMatrix();
    }

    public static int getStringWidth(CustomFont font, String text) {
        // Scaled like the drawing, then truncated: 13 pixels at size 20 gives 14.
        return (int) (Minecraft.func_71410_x().field_71466_p.func_78256_a(text) * font.size / 18f);
    }
}
