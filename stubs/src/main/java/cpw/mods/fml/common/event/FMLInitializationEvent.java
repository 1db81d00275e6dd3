// Stand-in for FML's FMLInitializationEvent (1.7.10), handed to a mod's @Mod.EventHandler.
package cpw.mods.fml.common.event;

import cpw.mods.fml.relauncher.Side;

public class FMLInitializationEvent {
    /** The host is a client (with its integrated server). */
    public Side getSide() {
        // Fixed to client; FML gives SERVER on a dedicated server.
        return Side.CLIENT;
    }
}
