// Stand-in for FML's FMLInitializationEvent (1.7.10), handed to a mod's @Mod.EventHandler.
package cpw.mods.fml.common.event;

public class FMLInitializationEvent {
}
