/*
 * Sent by a clan owner to change the clan's name, tag and colour. The server handler finds the
 * sender's clan and requires the owner name to match, ignoring case, and the new name to be unused
 * by any other clan. It then edits the shared ClanData in place and syncs all clients. A rejected
 * request gets no reply.
 */
package by.bririvik.omegaclans.network;

import by.bririvik.omegaclans.common.ClanData;
import by.bririvik.omegaclans.common.ClanManager;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

public class PacketUpdateClanInfo implements IMessage {

    private String name;
    private String tag;
    private int color;

    public PacketUpdateClanInfo() {
    }

    public PacketUpdateClanInfo(String name, String tag, int color) {
        this.name = name;
        this.tag = tag;
        this.color = color;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // The read order mirrors toBytes: name, then tag, then an int colour.
        this.name = ByteBufUtils.readUTF8String(buf);
        this.tag = ByteBufUtils.readUTF8String(buf);
        this.color = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, this.name);
        ByteBufUtils.writeUTF8String(buf, this.tag);
        buf.writeInt(this.color);
    }

    public static class Handler implements IMessageHandler<PacketUpdateClanInfo, IMessage> {
        @Override
        public IMessage onMessage(PacketUpdateClanInfo message, MessageContext ctx) {
            EntityPlayerMP playerEntity = ctx.getServerHandler().field_147369_b;
            java.util.UUID playerUUID = EntityPlayer.func_146094_a(playerEntity.func_146103_bH());
            ClanData clan = ClanManager.PLAYER_CLANS.get(playerUUID);

            if (clan != null) {
                // Both conditions must hold; renaming to the clan's current name passes because
                // isNameTaken skips the clan's own instance.
                if (clan.ownerName != null && clan.ownerName.equalsIgnoreCase(playerEntity.func_70005_c_())
                        && !isNameTaken(message.name, clan)) {
                    // Editing in place updates every member's map entry at once, because they all
                    // share this instance.
                    clan.name = message.name;
                    clan.tag = message.tag;
                    clan.colorIndex = message.color;
                    ClanManager.syncToAll();
                }
            }

            return null;
        }

        /**
         * Skips the caller's own clan by identity and compares exact, case-sensitive names with
         * every other clan; a null name in the message matches nothing.
         */
        private static boolean isNameTaken(String name, ClanData own) {
            for (ClanData existing : ClanManager.PLAYER_CLANS.values()) {
                if (existing != own && existing.name != null && existing.name.equals(name)) return true;
            }
            return false;
        }
    }
}
