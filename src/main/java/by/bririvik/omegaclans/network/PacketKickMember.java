/*
 * Sent by a clan owner to remove a member by name. The server handler finds the sender's clan and
 * requires the sender's name to match the owner, ignoring case. It refuses a kick aimed at the
 * sender, then removes the name from the member list, drops the target's UUID entry when the name
 * resolves to a player, and syncs all clients.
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
import net.minecraft.server.MinecraftServer;

public class PacketKickMember implements IMessage {

    private String memberName;

    public PacketKickMember() {
    }

    /**
     * Null becomes an empty string here and again in toBytes, so writeUTF8String is never given
     * null.
     */
    public PacketKickMember(String memberName) {
        if (memberName == null) memberName = "";
        this.memberName = memberName;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.memberName = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        if (memberName == null) memberName = "";
        ByteBufUtils.writeUTF8String(buf, memberName);
    }

    public static class Handler implements IMessageHandler<PacketKickMember, IMessage> {
        @Override
        public IMessage onMessage(PacketKickMember message, MessageContext ctx) {
            EntityPlayerMP playerEntity = ctx.getServerHandler().field_147369_b;
            // The key comes from EntityPlayer.func_146094_a applied to func_146103_bH, while
            // PacketCreateClan stores clans under func_110124_au; the lookup finds the clan only
            // when both give the same UUID.
            java.util.UUID senderUUID = EntityPlayer.func_146094_a(playerEntity.func_146103_bH());
            ClanData clan = ClanManager.PLAYER_CLANS.get(senderUUID);

            if (clan != null) {
                // Проверка, является ли отправитель владельцем
                if (clan.ownerName != null && clan.ownerName.equalsIgnoreCase(playerEntity.func_70005_c_())) {
                    // Владелец не может исключить самого себя
                    if (message.memberName != null && !message.memberName.equalsIgnoreCase(playerEntity.func_70005_c_())) {
                        // Unlike the owner and self checks, membership is case-sensitive, so the
                        // name must match the stored entry exactly.
                        if (clan.members.contains(message.memberName)) {
                            clan.members.remove(message.memberName);
                            // The name leaves members before the UUID entry is removed, and
                            // syncToAll runs once after both steps.
                            EntityPlayer target = MinecraftServer.func_71276_C().func_71203_ab().func_152612_a(message.memberName);
                            if (target != null) ClanManager.PLAYER_CLANS.remove(target.func_110124_au());
                            ClanManager.syncToAll();
                        }
                    }
                }
            }
            return null;
        }
    }
}
