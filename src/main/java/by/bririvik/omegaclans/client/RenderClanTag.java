/*
 * Prepends "[tag] " to a player's display name, with the tag in the clan's colour and the brackets
 * in gray, whenever ClanManager reports a clan for the value returned by func_110124_au.
 */
package by.bririvik.omegaclans.client;

import by.bririvik.omegaclans.common.ClanData;
import by.bririvik.omegaclans.common.ClanManager;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class RenderClanTag {

    @SubscribeEvent
    public void onNameFormat(PlayerEvent.NameFormat event) {
        // Если игрок в клане
        if (ClanManager.hasClan(event.entityPlayer.func_110124_au())) {
            ClanData clan = ClanManager.getClan(event.entityPlayer.func_110124_au());
            if (clan != null) {
                // Формат: [Tag] Name
                EnumChatFormatting color = EnumChatFormatting.values()[clan.colorIndex];
                // The closing RESET keeps the tag's formatting from running into the player's
                // name.
                String tag = EnumChatFormatting.GRAY + "[" + color + clan.tag + EnumChatFormatting.GRAY + "] " + EnumChatFormatting.RESET;
                
                event.displayname = tag + event.displayname;
            }
        }
    }
}
