// Stand-in for FML's ClientRegistry (1.7.10): a registered key binding is counted by the game loop.
package cpw.mods.fml.client.registry;

import net.minecraft.client.settings.KeyBinding;

public class ClientRegistry {
    public static void registerKeyBinding(KeyBinding key) {
        // Unlike FML, the key never reaches the game settings' key list.
        KeyBinding.field_74516_a.add(key);
    }
}
