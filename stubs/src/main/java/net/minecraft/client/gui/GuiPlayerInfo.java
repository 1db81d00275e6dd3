// Stand-in for Minecraft's GuiPlayerInfo (1.7.10): a tab list entry.
package net.minecraft.client.gui;

public class GuiPlayerInfo {
    public final String field_78831_a;

    public GuiPlayerInfo(String name) {
        this.field_78831_a = name;
    }
}
