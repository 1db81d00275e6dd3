/*
 * Sent by a client to create a clan with a name, tag and colour. On the server, the handler makes
 * the sender the owner and sole member, stores the clan under the sender's UUID and pushes the map
 * to every client with syncToAll. It does nothing, and sends no reply, when the sender already has
 * a PLAYER_CLANS entry or another clan already uses exactly that name.
 */
package by.bririvik.omegaclans.network;

import by.bririvik.omegaclans.common.ClanData;
import by.bririvik.omegaclans.common.ClanManager;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;

public class PacketCreateClan implements IMessage {
    private String name;
    private String tag;
    private int color;

    public PacketCreateClan() {}

    public PacketCreateClan(String name, String tag, int color) {
        this.name = name;
        this.tag = tag;
        this.color = color;
    }

    /**
     * The read order must mirror toBytes: name, then tag, then a 4-byte int.
     */
    @Override
    public void fromBytes(ByteBuf buf) {
        this.name = ByteBufUtils.readUTF8String(buf);
        this.tag = ByteBufUtils.readUTF8String(buf);
        this.color = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, name);
        ByteBufUtils.writeUTF8String(buf, tag);
        buf.writeInt(color);
    }

    public static class Handler implements IMessageHandler<PacketCreateClan, IMessage> {
        @Override
        public IMessage onMessage(PacketCreateClan message, MessageContext ctx) {
            // The sender comes from the server-side handler context, so this handler only serves
            // client-to-server messages.
            EntityPlayerMP playerEntity = ctx.getServerHandler().field_147369_b;
            java.util.UUID playerUUID = playerEntity.func_110124_au();

            // Игрок может состоять только в одном клане
            if (!ClanManager.hasClan(playerUUID) && !isNameTaken(message.name)) {
                // The owner name comes from the sender entity, not from the message, and the
                // constructor also adds it to members.
                ClanData clan = new ClanData(message.name, message.tag, message.color, playerEntity.func_70005_c_());
                ClanManager.PLAYER_CLANS.put(playerUUID, clan);
                ClanManager.syncToAll();
            }
            return null;
        }

        /**
         * The comparison is case-sensitive, so "Alpha" and "alpha" count as different names; the
         * scan stops at the first match.
         */
        private static boolean isNameTaken(String name) {
            for (ClanData existing : ClanManager.PLAYER_CLANS.values()) {
                if (existing.name != null && existing.name.equals(name)) return true;
            }
            return false;
        }
    }
}
