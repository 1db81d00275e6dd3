// Stand-in for Minecraft's NetHandlerPlayServer (1.7.10): the server end of a player's connection.
package net.minecraft.network;

import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayerMP;

public class NetHandlerPlayServer {
    public EntityPlayerMP field_147369_b;
    /** The client end, where client-bound packets queue. */
    public final NetHandlerPlayClient client;

    public NetHandlerPlayServer(NetHandlerPlayClient client, EntityPlayerMP player) {
        this.client = client;
        this.field_147369_b = player;
        player.field_71135_a = this;
        client.server = this;
    }
}
