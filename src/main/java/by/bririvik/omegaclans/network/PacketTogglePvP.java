/*
 * Sent by a client with no payload to flip its clan's PvP flag. The server handler acts only when
 * the clan's owner name matches the sender's name, ignoring case. The flag lives on the shared
 * ClanData, so the change covers every member's entry before syncToAll sends it out.
 */
package by.bririvik.omegaclans.network;

import by.bririvik.omegaclans.common.ClanData;
import by.bririvik.omegaclans.common.ClanManager;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

public class PacketTogglePvP implements IMessage {

    public PacketTogglePvP() {
    }

    @Override
    public void fromBytes(ByteBuf buf) {
    }

    @Override
    public void toBytes(ByteBuf buf) {
    }

    public static class Handler implements IMessageHandler<PacketTogglePvP, IMessage> {
        @Override
        public IMessage onMessage(PacketTogglePvP message, MessageContext ctx) {
            EntityPlayerMP playerEntity = ctx.getServerHandler().field_147369_b;
            java.util.UUID playerUUID = EntityPlayer.func_146094_a(playerEntity.func_146103_bH());
            ClanData clan = ClanManager.PLAYER_CLANS.get(playerUUID);

            if (clan != null) {
                if (clan.ownerName != null && clan.ownerName.equalsIgnoreCase(playerEntity.func_70005_c_())) {
                    // Each packet flips the flag rather than setting a value, so two packets in a
                    // row restore the original state.
                    clan.pvpEnabled = !clan.pvpEnabled;
                    ClanManager.syncToAll();
                }
            }

            return null;
        }
    }
}
