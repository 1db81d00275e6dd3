// Stand-in for Forge's PlayerEvent (1.7.10): NameFormat lets listeners change a player's display name.
package net.minecraftforge.event.entity.player;

import cpw.mods.fml.common.eventhandler.Event;

import net.minecraft.entity.player.EntityPlayer;

public class PlayerEvent extends Event {
    public final EntityPlayer entityPlayer;

    public PlayerEvent(EntityPlayer player) {
        this.entityPlayer = player;
    }

    public static class NameFormat extends PlayerEvent {
        /**
         * Forge also has a final username field; this stub doesn't.
         */
        public String displayname;

        public NameFormat(EntityPlayer player, String username) {
            super(player);
            this.displayname = username;
        }
    }
}
