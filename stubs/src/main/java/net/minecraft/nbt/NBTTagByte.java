// Stand-in for Minecraft's NBTTagByte (1.7.10).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagByte extends NBTBase {
    byte data;

    public NBTTagByte(byte data) { this.data = data; }

    @Override public byte func_74732_a() { return 1; }

    @Override public void func_74734_a(DataOutput out) throws IOException { out.writeByte(data); }

    @Override public void func_152446_a(DataInput in) throws IOException { data = in.readByte(); }
}
