// Stand-in for Minecraft's ScaledResolution (1.7.10): the automatic GUI scale, as large as keeps 320x240 units.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {
    private final int width;
    private final int height;
    private final int scale;

    /**
     * The GUI Scale option, which caps this, is ignored here.
     */
    public ScaledResolution(Minecraft mc, int displayWidth, int displayHeight) {
        int s = 1;
        while (displayWidth / (s + 1) >= 320 && displayHeight / (s + 1) >= 240) s++;
        this.scale = s;
        this.width = (displayWidth + s - 1) / s;
        this.height = (displayHeight + s - 1) / s;
    }

    public int func_78326_a() { return width; }

    public int func_78328_b() { return height; }

    public int func_78325_e() { return scale; }
}
