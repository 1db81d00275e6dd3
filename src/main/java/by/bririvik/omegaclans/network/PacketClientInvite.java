/*
 * Carries a clan name from the server to one client, whose handler passes it to
 * InviteHandler.showInvite with 3500. The one string is written and read in UTF-8 by ByteBufUtils.
 */
package by.bririvik.omegaclans.network;

import by.bririvik.omegaclans.client.InviteHandler;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

public class PacketClientInvite implements IMessage {
    private String clanName;

    /**
     * The network layer builds the message with this empty constructor before fromBytes fills
     * clanName.
     */
    public PacketClientInvite() {}

    public PacketClientInvite(String clanName) {
        this.clanName = clanName;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.clanName = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, clanName);
    }

    public static class Handler implements IMessageHandler<PacketClientInvite, IMessage> {
        @Override
        public IMessage onMessage(PacketClientInvite msg, MessageContext ctx) {
            InviteHandler.showInvite(msg.clanName, 3500);
            return null;
        }
    }
}
