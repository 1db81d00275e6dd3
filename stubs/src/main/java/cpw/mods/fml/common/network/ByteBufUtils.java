// Stand-in for FML's ByteBufUtils (1.7.10): strings and NBT compounds written into and read from a ByteBuf.
package cpw.mods.fml.common.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.nbt.NBTTagCompound;

/**
 * String lengths are an unsigned short, not FML's VarInt; tags are uncompressed with a zero byte
 * for null, not a short length (-1 for null) and gzip data.
 */
public class ByteBufUtils {
    public static String readUTF8String(ByteBuf from) {
        byte[] bytes = new byte[from.readUnsignedShort()];
        from.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static void writeUTF8String(ByteBuf to, String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        to.writeShort(bytes.length);
        to.writeBytes(bytes);
    }

    public static NBTTagCompound readTag(ByteBuf from) {
        try {
            DataInputStream in = new DataInputStream(new ByteBufInputStream(from));
            if (in.readByte() == 0) return null;
            in.readUTF();
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_152446_a(in);
            return tag;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static void writeTag(ByteBuf to, NBTTagCompound tag) {
        try {
            DataOutputStream out = new DataOutputStream(new ByteBufOutputStream(to));
            if (tag == null) {
                out.writeByte(0);
                return;
            }
            out.writeByte(tag.func_74732_a());
            out.writeUTF("");
            tag.func_74734_a(out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
