// Stand-in for Minecraft's NBTTagString (1.7.10).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagString extends NBTBase {
    String data;

    public NBTTagString(String data) { this.data = data; }

    @Override public byte func_74732_a() { return 8; }

    @Override public void func_74734_a(DataOutput out) throws IOException { out.writeUTF(data); }

    @Override public void func_152446_a(DataInput in) throws IOException { data = in.readUTF(); }
}
