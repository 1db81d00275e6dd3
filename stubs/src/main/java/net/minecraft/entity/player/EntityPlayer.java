// Stand-in for Minecraft's EntityPlayer (1.7.10): a player's profile, world and tick count.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public abstract class EntityPlayer {
    public World field_70170_p;
    public boolean field_70128_L;
    public int field_70173_aa;
    private final GameProfile profile;

    public EntityPlayer(World world, GameProfile profile) {
        this.field_70170_p = world;
        this.profile = profile;
    }

    public UUID func_110124_au() { return func_146094_a(profile); }

    public String func_70005_c_() { return profile.getName(); }

    public GameProfile func_146103_bH() { return profile; }

    /** The profile's id, or the offline id made from the name when it has none. */
    public static UUID func_146094_a(GameProfile profile) {
        UUID id = profile.getId();
        return id != null ? id : UUID.nameUUIDFromBytes(("OfflinePlayer:" + profile.getName()).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The event is posted on every call here, while Forge caches the name until
     * refreshDisplayName.
     */
    public String getDisplayName() {
        PlayerEvent.NameFormat event = new PlayerEvent.NameFormat(this, func_70005_c_());
        MinecraftForge.EVENT_BUS.post(event);
        return event.displayname;
    }
}
