// Stand-in for Minecraft's KeyBinding (1.7.10): counts the presses of its key until they are asked for.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

public class KeyBinding {
    public static final List<KeyBinding> field_74516_a = new ArrayList<KeyBinding>();
    private final int keyCode;
    private int pressTime;

    /**
     * Not added to field_74516_a here, unlike the game's constructor.
     */
    public KeyBinding(String description, int keyCode, String category) {
        this.keyCode = keyCode;
    }

    public static void func_74507_a(int keyCode) {
        for (KeyBinding key : field_74516_a) {
            if (key.keyCode == keyCode) key.pressTime++;
        }
    }

    public boolean func_151468_f() {
        if (pressTime == 0) return false;
        pressTime--;
        return true;
    }
}
