// Stand-in for Minecraft's NBTTagList (1.7.10): tags of one type, in order.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> tags = new ArrayList<NBTBase>();
    byte tagType = 0;

    @Override public byte func_74732_a() { return 9; }

    @Override
    public void func_74734_a(DataOutput out) throws IOException {
        out.writeByte(tagType);
        out.writeInt(tags.size());
        for (NBTBase tag : tags) tag.func_74734_a(out);
    }

    @Override
    public void func_152446_a(DataInput in) throws IOException {
        tagType = in.readByte();
        tags.clear();
        for (int i = in.readInt(); i > 0; i--) {
            NBTBase tag = func_150284_a(tagType);
            tag.func_152446_a(in);
            tags.add(tag);
        }
    }

    /** Appends a tag of the list's type; the first tag sets that type. */
    public void func_74742_a(NBTBase tag) {
        if (tagType == 0) tagType = tag.func_74732_a();
        // A tag of another type is dropped silently; Minecraft also prints a warning to standard
        // error.
        if (tagType == tag.func_74732_a()) tags.add(tag);
    }

    public int func_74745_c() { return tags.size(); }

    public String func_150307_f(int i) {
        return i >= 0 && i < tags.size() && tagType == 8 ? ((NBTTagString) tags.get(i)).data : "";
    }

    public NBTTagCompound func_150305_b(int i) {
        return i >= 0 && i < tags.size() && tagType == 10 ? (NBTTagCompound) tags.get(i) : new NBTTagCompound();
    }
}
