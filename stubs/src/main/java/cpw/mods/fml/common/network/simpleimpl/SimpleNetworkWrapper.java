// Stand-in for FML's SimpleNetworkWrapper (1.7.10): a channel whose messages travel as id + toBytes and are rebuilt with fromBytes.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;

/**
 * Messages are encoded and decoded but never leave the process, and handlers run on the sending or
 * game thread, where FML 1.7.10 sends them over the network and runs handlers on its network
 * thread.
 */
public class SimpleNetworkWrapper {
    private final Map<Integer, Class<? extends IMessage>> messages = new HashMap<Integer, Class<? extends IMessage>>();
    private final Map<Class<? extends IMessage>, Integer> ids = new HashMap<Class<? extends IMessage>, Integer>();
    private final Map<Side, Map<Integer, IMessageHandler>> handlers = new EnumMap<Side, Map<Integer, IMessageHandler>>(Side.class);

    public SimpleNetworkWrapper(String channelName) {
        // The channel name is ignored here; FML registers a network channel under it.
        for (Side side : Side.values()) handlers.put(side, new HashMap<Integer, IMessageHandler>());
    }

    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> message, int id, Side side) {
        messages.put(id, message);
        ids.put(message, id);
        try {
            handlers.get(side).put(id, handler.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Handled at once on the server, for the player at this client. */
    public void sendToServer(IMessage message) {
        deliver(encode(message), Side.SERVER, Minecraft.func_71410_x().field_71439_g.field_71174_a.server);
    }

    /** Queued on the player's connection; his client handles it in its tick. */
    public void sendTo(IMessage message, EntityPlayerMP player) {
        final ByteBuf buf = encode(message);
        final NetHandlerPlayServer connection = player.field_71135_a;
        connection.client.queue.add(new Runnable() {
            @Override public void run() { deliver(buf, Side.CLIENT, connection); }
        });
    }

    public void sendToAll(IMessage message) {
        for (Object player : MinecraftServer.func_71276_C().func_71203_ab().field_72404_b) sendTo(message, (EntityPlayerMP) player);
    }

    private ByteBuf encode(IMessage message) {
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(ids.get(message.getClass()));
        message.toBytes(buf);
        return buf;
    }

    private void deliver(ByteBuf buf, Side side, NetHandlerPlayServer connection) {
        int id = buf.readByte();
        IMessage message;
        try {
            message = messages.get(id).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        message.fromBytes(buf);
        IMessage reply = handlers.get(side).get(id).onMessage(message, new MessageContext(connection));
        if (reply == null) return;
        if (side == Side.SERVER) sendTo(reply, connection.field_147369_b);
        else deliver(encode(reply), Side.SERVER, connection);
    }
}
