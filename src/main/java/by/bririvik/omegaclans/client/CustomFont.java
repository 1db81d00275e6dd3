/*
 * Holds a font name and pixel size; the static fields are shared presets, and getFontHeight
 * reports the size as the line height.
 */
package by.bririvik.omegaclans.client;

public class CustomFont {
    public static CustomFont hud = new CustomFont("hud", 17);
    public static CustomFont hudbold = new CustomFont("hudbold", 15);
    public static CustomFont RexBold = new CustomFont("RexBold", 45);
    public static CustomFont main = new CustomFont("main", 15);
    public static CustomFont out = new CustomFont("out", 15);
    
    public final String font;
    public final int size;

    public CustomFont(String font, int size) {
        this.font = font;
        this.size = size;
    }

    public int getFontHeight() {
        return size;
    }
}
