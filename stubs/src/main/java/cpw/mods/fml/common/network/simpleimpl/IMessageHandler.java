// Stand-in for FML's IMessageHandler (1.7.10): handles a received message; a non-null reply is sent back.
package cpw.mods.fml.common.network.simpleimpl;

public interface IMessageHandler<REQ extends IMessage, REPLY extends IMessage> {
    REPLY onMessage(REQ message, MessageContext ctx);
}
