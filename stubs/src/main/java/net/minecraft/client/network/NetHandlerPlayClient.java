// Stand-in for Minecraft's NetHandlerPlayClient (1.7.10): the client end of a connection and its tab list.
package net.minecraft.client.network;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.network.NetHandlerPlayServer;

public class NetHandlerPlayClient {
    public List field_147303_b = new ArrayList();
    /** The server end, and the packets received and not yet handled by the client. */
    public NetHandlerPlayServer server;
    public final Queue<Runnable> queue = new ConcurrentLinkedQueue<Runnable>();
}
