// Stand-in for Minecraft's NBTTagCompound (1.7.10): named tags.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {
    private final Map<String, NBTBase> tags = new HashMap<String, NBTBase>();

    @Override public byte func_74732_a() { return 10; }

    @Override
    public void func_74734_a(DataOutput out) throws IOException {
        for (Map.Entry<String, NBTBase> entry : tags.entrySet()) {
            out.writeByte(entry.getValue().func_74732_a());
            out.writeUTF(entry.getKey());
            entry.getValue().func_74734_a(out);
        }
        out.writeByte(0);
    }

    @Override
    public void func_152446_a(DataInput in) throws IOException {
        tags.clear();
        for (byte id; (id = in.readByte()) != 0; ) {
            String key = in.readUTF();
            NBTBase tag = func_150284_a(id);
            tag.func_152446_a(in);
            tags.put(key, tag);
        }
    }

    public void func_74782_a(String key, NBTBase tag) { tags.put(key, tag); }

    public void func_74778_a(String key, String value) { tags.put(key, new NBTTagString(value)); }

    public void func_74768_a(String key, int value) { tags.put(key, new NBTTagInt(value)); }

    public void func_74757_a(String key, boolean value) { tags.put(key, new NBTTagByte((byte) (value ? 1 : 0))); }

    public boolean func_74764_b(String key) { return tags.containsKey(key); }

    public String func_74779_i(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTTagString ? ((NBTTagString) tag).data : "";
    }

    /**
     * Only an NBTTagInt counts here; Minecraft also converts byte, short and other numeric tags,
     * which give 0 in this stub.
     */
    public int func_74762_e(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTTagInt ? ((NBTTagInt) tag).data : 0;
    }

    /**
     * Only an NBTTagByte counts here; Minecraft reads any numeric tag, so an int 1 gives false
     * here but true there.
     */
    public boolean func_74767_n(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTTagByte && ((NBTTagByte) tag).data != 0;
    }

    /** The list under the key when it holds tags of the given type (or none); an empty list otherwise. */
    public NBTTagList func_150295_c(String key, int type) {
        NBTBase tag = tags.get(key);
        if (!(tag instanceof NBTTagList)) return new NBTTagList();
        NBTTagList list = (NBTTagList) tag;
        return list.func_74745_c() > 0 && list.tagType != type ? new NBTTagList() : list;
    }
}
