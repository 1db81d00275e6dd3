// Stand-in for Minecraft's Gui (1.7.10): filled rectangles; textured ones are left plain.
package net.minecraft.client.gui;

import org.lwjgl.opengl.GL11;

public class Gui {
    /** A filled quad in ARGB; leaves the GL colour white for what is drawn next. */
    public static void func_73734_a(int left, int top, int right, int bottom, int color) {
        GL11.glColor4f((color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F, (color >>> 24) / 255.0F);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex2f(left, bottom);
        GL11.glVertex2f(right, bottom);
        GL11.glVertex2f(right, top);
        GL11.glVertex2f(left, top);
        GL11.glEnd();
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Draws nothing here, while the game draws the scaled texture region.
     */
    public static void func_152125_a(int x, int y, float u, float v, int uWidth, int vHeight, int width, int height,
            float tileWidth, float tileHeight) {
    }
}
