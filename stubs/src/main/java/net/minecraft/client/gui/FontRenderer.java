// Stand-in for Minecraft's FontRenderer (1.7.10): the game's widths and colour codes; each glyph is a plain block.
package net.minecraft.client.gui;

public class FontRenderer {
    public int func_78256_a(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00a7') i++;
            else width += c == ' ' ? 4 : 6;
        }
        return width;
    }

    public int func_78276_b(String text, int x, int y, int color) {
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        int current = color;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00a7' && i + 1 < text.length()) {
                // Codes k to o are skipped here, while the game applies bold, italic and the like.
                int code = "0123456789abcdefr".indexOf(Character.toLowerCase(text.charAt(++i)));
                if (code == 16) current = color;
                else if (code >= 0) {
                    int light = (code >> 3 & 1) * 85;
                    int red = (code >> 2 & 1) * 170 + light + (code == 6 ? 85 : 0);
                    current = color & 0xFF000000 | red << 16 | ((code >> 1 & 1) * 170 + light) << 8 | (code & 1) * 170 + light;
                }
                continue;
            }
            if (c != ' ') Gui.func_73734_a(x, y, x + 5, y + 7, current);
            x += c == ' ' ? 4 : 6;
        }
        return x;
    }
}
