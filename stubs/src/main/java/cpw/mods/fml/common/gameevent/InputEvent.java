// Stand-in for FML's InputEvent (1.7.10): KeyInputEvent is posted for each keyboard event read while no screen is open.
package cpw.mods.fml.common.gameevent;

import cpw.mods.fml.common.eventhandler.Event;

public class InputEvent extends Event {
    public static class KeyInputEvent extends InputEvent {
    }
}
