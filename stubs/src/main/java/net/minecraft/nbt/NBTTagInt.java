// Stand-in for Minecraft's NBTTagInt (1.7.10).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagInt extends NBTBase {
    int data;

    public NBTTagInt(int data) { this.data = data; }

    @Override public byte func_74732_a() { return 3; }

    @Override public void func_74734_a(DataOutput out) throws IOException { out.writeInt(data); }

    @Override public void func_152446_a(DataInput in) throws IOException { data = in.readInt(); }
}
