// Stand-in for FML's Event (1.7.10): the base of every event posted on a bus.
package cpw.mods.fml.common.eventhandler;

/**
 * Empty; FML's Event also handles cancelling and results.
 */
public class Event {
}
