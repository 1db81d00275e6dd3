/*
 * Holds one clan's name, tag, colour index, owner, PvP flag and member names, and converts it to
 * and from an NBT compound. writeToNBT and readFromNBT use the same keys, so a round trip restores
 * every field. The member list is stored as a list of string tags.
 */
package by.bririvik.omegaclans.common;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;

public class ClanData {
    public String name;
    public String tag;
    public int colorIndex;
    public String ownerName;
    public boolean pvpEnabled;
    /**
     * Holds player names, not UUIDs; the four-argument constructor puts the owner in first.
     */
    public List<String> members = new ArrayList<String>();

    /**
     * Leaves the strings null and the member list empty until readFromNBT fills them.
     */
    public ClanData() {}

    public ClanData(String name, String tag, int colorIndex, String ownerName) {
        this.name = name;
        this.tag = tag;
        this.colorIndex = colorIndex;
        this.ownerName = ownerName;
        this.pvpEnabled = false;
        this.members.add(ownerName);
    }

    public void readFromNBT(NBTTagCompound nbt) {
        this.name = nbt.func_74779_i("Name");
        this.tag = nbt.func_74779_i("Tag");
        this.colorIndex = nbt.func_74762_e("Color");
        this.ownerName = nbt.func_74779_i("Owner");
        this.pvpEnabled = nbt.func_74767_n("PvP");

        // Clearing first makes a read replace the members rather than append to them.
        members.clear();
        NBTTagList tagList = nbt.func_150295_c("Members", 8); // 8 = STRING
        for (int i = 0; i < tagList.func_74745_c(); i++) {
            members.add(tagList.func_150307_f(i));
        }
    }

    public void writeToNBT(NBTTagCompound nbt) {
        nbt.func_74778_a("Name", this.name);
        nbt.func_74778_a("Tag", this.tag);
        nbt.func_74768_a("Color", this.colorIndex);
        nbt.func_74778_a("Owner", this.ownerName);
        nbt.func_74757_a("PvP", this.pvpEnabled);

        NBTTagList tagList = new NBTTagList();
        // List order is kept, so the owner stays first after a round trip if it was first.
        for (String m : members) {
            tagList.func_74742_a(new NBTTagString(m));
        }
        nbt.func_74782_a("Members", tagList);
    }
}
