// Stand-in for Minecraft's NBTBase (1.7.10): a tag written and read in the game's NBT byte format.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class NBTBase {
    public abstract byte func_74732_a();

    public abstract void func_74734_a(DataOutput out) throws IOException;

    public abstract void func_152446_a(DataInput in) throws IOException;

    static NBTBase func_150284_a(byte id) {
        switch (id) {
            case 1: return new NBTTagByte((byte) 0);
            case 3: return new NBTTagInt(0);
            case 8: return new NBTTagString("");
            case 9: return new NBTTagList();
            case 10: return new NBTTagCompound();
            // Other ids throw here; Minecraft builds every tag type and gives null otherwise.
            default: throw new IllegalArgumentException("NBT type " + id);
        }
    }
}
