/*
 * Sent by a clan member to invite an online player by name. The server handler checks that the
 * sender has a clan and looks the target up among online players. Unless the target's name is in
 * PLAYERS_IGNORING_INVITES, it records the invite in PENDING_INVITES and sends the target a
 * PacketClientInvite. Each outcome is reported to the sender in chat, and PacketInviteResponse
 * later consumes the recorded invite.
 */
package by.bririvik.omegaclans.network;

import by.bririvik.omegaclans.OmegaClans;
import by.bririvik.omegaclans.common.ClanData;
import by.bririvik.omegaclans.common.ClanManager;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;

public class PacketInvitePlayer implements IMessage {
    private String targetName;

    public PacketInvitePlayer() {}

    public PacketInvitePlayer(String targetName) { this.targetName = targetName; }

    @Override
    public void fromBytes(ByteBuf buf) { this.targetName = ByteBufUtils.readUTF8String(buf); }
    @Override
    public void toBytes(ByteBuf buf) { ByteBufUtils.writeUTF8String(buf, targetName); }

    public static class Handler implements IMessageHandler<PacketInvitePlayer, IMessage> {
        @Override
        public IMessage onMessage(PacketInvitePlayer msg, MessageContext ctx) {
            EntityPlayerMP inviter = ctx.getServerHandler().field_147369_b; // playerEntity
            UUID inviterUUID = inviter.func_110124_au();

            // The check uses the UUID map, so any member may invite, not only the owner.
            if (!ClanManager.PLAYER_CLANS.containsKey(inviterUUID)) {
                inviter.func_145747_a(new ChatComponentText(EnumChatFormatting.RED + "У вас нет клана!"));
                return null;
            }

            ClanData inviterClan = ClanManager.getClan(inviterUUID);

            // Ищем цель среди игроков онлайн
            EntityPlayer target = MinecraftServer.func_71276_C().func_71203_ab().func_152612_a(msg.targetName); // getPlayerByUsername

            if (target instanceof EntityPlayerMP) {
                // The block list is checked by the name the server reports for the target, so it
                // must hold names in that same form.
                if (ClanManager.PLAYERS_IGNORING_INVITES.contains(target.func_70005_c_())) {
                    inviter.func_145747_a(new ChatComponentText("Приглашение заблокировано игроком."));
                    return null;
                }

                // Keyed by the target's UUID, so a newer invite replaces an older one; the clan
                // name is stored, not the inviter.
                ClanManager.PENDING_INVITES.put(target.func_110124_au(), inviterClan.name);
                // The invite is recorded before the packet goes out, so a quick response still
                // finds it; a target already in a clan is still invited, but PacketInviteResponse
                // refuses the accept.
                OmegaClans.NETWORK.sendTo(new PacketClientInvite(inviterClan.name), (EntityPlayerMP)target);
                inviter.func_145747_a(new ChatComponentText("Приглашение отправлено!"));
            } else {
                inviter.func_145747_a(new ChatComponentText("Игрок не найден онлайн."));
            }
            return null;
        }
    }
}
