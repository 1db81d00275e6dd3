/*
 * Sent by a client with no payload to leave its clan. On the server, an owner disbands the whole
 * clan by removing every PLAYER_CLANS entry that holds that ClanData. Any other member removes
 * only its own name and its own entry. Both paths end with syncToAll, and a sender with no clan
 * changes nothing.
 */
package by.bririvik.omegaclans.network;

import by.bririvik.omegaclans.common.ClanData;
import by.bririvik.omegaclans.common.ClanManager;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import java.util.Collections;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

public class PacketLeaveClan implements IMessage {

    public PacketLeaveClan() {
    }

    /**
     * The message has no fields, so both byte methods are empty.
     */
    @Override
    public void fromBytes(ByteBuf buf) {
    }

    @Override
    public void toBytes(ByteBuf buf) {
    }

    public static class Handler implements IMessageHandler<PacketLeaveClan, IMessage> {
        @Override
        public IMessage onMessage(PacketLeaveClan message, MessageContext ctx) {
            EntityPlayerMP playerEntity = ctx.getServerHandler().field_147369_b;
            java.util.UUID playerUUID = EntityPlayer.func_146094_a(playerEntity.func_146103_bH());
            ClanData clan = ClanManager.PLAYER_CLANS.get(playerUUID);

            if (clan != null) {
                if (clan.ownerName != null && clan.ownerName.equalsIgnoreCase(playerEntity.func_70005_c_())) {
                    // Игрок является владельцем, он распускает клан
                    ClanManager.PLAYER_CLANS.values().removeAll(Collections.singleton(clan));
                } else {
                    // Игрок покидает клан
                    clan.members.remove(playerEntity.func_70005_c_());
                    ClanManager.PLAYER_CLANS.remove(playerUUID);
                }
                
                // Синхронизируем со всеми клиентами
                ClanManager.syncToAll();
            }
            return null;
        }
    }
}
