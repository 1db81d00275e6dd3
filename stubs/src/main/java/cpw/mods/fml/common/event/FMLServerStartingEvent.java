// Stand-in for FML's FMLServerStartingEvent (1.7.10), handed to a mod's @Mod.EventHandler.
package cpw.mods.fml.common.event;

/**
 * Empty, unlike FML's, which gives the server and registerServerCommand.
 */
public class FMLServerStartingEvent {
}
