/*
 * Sent by a client to accept or decline its pending invite. The server handler removes the
 * sender's PENDING_INVITES entry either way. On acceptance it finds the clan by the stored name,
 * adds the sender to its members, maps the sender's UUID to that same ClanData and syncs all
 * clients.
 */
package by.bririvik.omegaclans.network;

import by.bririvik.omegaclans.common.ClanData;
import by.bririvik.omegaclans.common.ClanManager;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;

public class PacketInviteResponse implements IMessage {
    private boolean accepted;

    public PacketInviteResponse() {}

    public PacketInviteResponse(boolean accepted) {
        this.accepted = accepted;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // One byte on the wire; any non-zero value reads as true.
        this.accepted = buf.readBoolean();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeBoolean(accepted);
    }

    public static class Handler implements IMessageHandler<PacketInviteResponse, IMessage> {
        @Override
        public IMessage onMessage(PacketInviteResponse msg, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;

            if (ClanManager.PENDING_INVITES.containsKey(player.func_110124_au())) {
                // Removal comes before the accept test, so a decline, or an accept that fails
                // below, still uses up the invite.
                String clanName = ClanManager.PENDING_INVITES.remove(player.func_110124_au());
                if (msg.accepted) {
                    // Приглашение хранит название клана, а не имя игрока
                    ClanData clan = null;
                    // An exact-name search; if no clan now carries the stored name, clan stays
                    // null and the accept does nothing.
                    for (ClanData candidate : ClanManager.PLAYER_CLANS.values()) {
                        if (clanName.equals(candidate.name)) {
                            clan = candidate;
                            break;
                        }
                    }
                    // One clan per player, as on creation
                    if (clan != null && !ClanManager.hasClan(player.func_110124_au())) {
                        clan.members.add(player.func_70005_c_());
                        // Mapping to the found instance keeps all members sharing one object,
                        // which PacketLeaveClan relies on when it disbands a clan.
                        ClanManager.PLAYER_CLANS.put(player.func_110124_au(), clan);
                        ClanManager.syncToAll();
                    }
                }
            }
            return null;
        }
    }
}
