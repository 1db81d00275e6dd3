/*
 * Carries the whole server clan map to clients as one NBT compound. The constructor turns each
 * UUID/ClanData pair into a compound holding the UUID string plus the writeToNBT fields and
 * gathers them under ClansList. On arrival, the handler clears the client's PLAYER_CLANS and
 * rebuilds it. Each clan is written once per member, so the handler reuses the ClanData already
 * loaded for the same owner and the members share one instance again.
 */
package by.bririvik.omegaclans.network;

import by.bririvik.omegaclans.common.ClanData;
import by.bririvik.omegaclans.common.ClanManager;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class PacketSyncClans implements IMessage {

    private NBTTagCompound data;

    public PacketSyncClans() {
    }

    public PacketSyncClans(Map<UUID, ClanData> clans) {
        this.data = new NBTTagCompound();
        NBTTagList list = new NBTTagList();
        // A clan with three members produces three compounds with the same clan fields and
        // different UUID strings.
        for (Map.Entry<UUID, ClanData> entry : clans.entrySet()) {
            NBTTagCompound clanTag = new NBTTagCompound();
            // The UUID shares a compound with the clan fields, so writeToNBT must never use the
            // key "UUID".
            clanTag.func_74778_a("UUID", entry.getKey().toString());
            entry.getValue().writeToNBT(clanTag);
            list.func_74742_a(clanTag);
        }
        this.data.func_74782_a("ClansList", list);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.data = ByteBufUtils.readTag(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeTag(buf, data);
    }

    public static class Handler implements IMessageHandler<PacketSyncClans, IMessage> {
        @Override
        public IMessage onMessage(PacketSyncClans message, MessageContext ctx) {
            // Clearing first makes the packet replace the client state entirely, so any clan
            // missing from it disappears.
            ClanManager.PLAYER_CLANS.clear();
            if (message.data != null && message.data.func_74764_b("ClansList")) {
                NBTTagList list = message.data.func_150295_c("ClansList", 10); // NBTTagCompound type
                for (int i = 0; i < list.func_74745_c(); i++) {
                    NBTTagCompound compound = list.func_150305_b(i);
                    try {
                        // A malformed UUID string throws IllegalArgumentException, which the catch
                        // below handles; only that entry is skipped and the rest still load.
                        UUID uuid = UUID.fromString(compound.func_74779_i("UUID"));
                        ClanData data = new ClanData();
                        data.readFromNBT(compound);
                        // Members of one clan share one ClanData, as on the server.
                        ClanData known = ClanManager.getClanByName(data.ownerName);
                        ClanManager.PLAYER_CLANS.put(uuid, known != null ? known : data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }
    }
}
