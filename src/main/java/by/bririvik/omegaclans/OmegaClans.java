/*
 * Sets up the mod at initialization: one network channel with its message handlers, the GUI
 * handler and the name-tag renderer on both sides, plus the invite toast and clan key handler only
 * on the client. Client screens and handlers later send through the shared static NETWORK channel,
 * so they can only work after init has assigned it. Pressing the clan key looks up a clan from the
 * player's name and opens either the dashboard or the creation screen.
 */
package by.bririvik.omegaclans;

import by.bririvik.omegaclans.client.GuiClanCreate;
import by.bririvik.omegaclans.client.InviteHandler;
import by.bririvik.omegaclans.client.RenderClanTag;
import by.bririvik.omegaclans.client.gui.GuiClanDashboard;
import by.bririvik.omegaclans.common.ClanData;
import by.bririvik.omegaclans.common.ClanManager;
import by.bririvik.omegaclans.common.OmegaClansGuiHandler;
import by.bririvik.omegaclans.network.PacketClientInvite;
import by.bririvik.omegaclans.network.PacketCreateClan;
import by.bririvik.omegaclans.network.PacketInvitePlayer;
import by.bririvik.omegaclans.network.PacketInviteResponse;
import by.bririvik.omegaclans.network.PacketKickMember;
import by.bririvik.omegaclans.network.PacketLeaveClan;
import by.bririvik.omegaclans.network.PacketSyncClans;
import by.bririvik.omegaclans.network.PacketTogglePvP;
import by.bririvik.omegaclans.network.PacketUpdateClanInfo;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.InputEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.input.Keyboard;

@Mod(modid = OmegaClans.MODID, name = "OmegaClans", version = "1.0", dependencies = 
        "required-after:omegacore")
public class OmegaClans {

    /**
     * Used as the mod id and as the key for the injected instance; the channel name in init is a
     * separate literal with the same text.
     */
    public static final String MODID = "omegaclans";
    
    /**
     * Stays null until init runs, so any sendToServer call made before initialization would find
     * no channel.
     */
    public static SimpleNetworkWrapper NETWORK;
    
    @Mod.Instance(MODID)
    public static OmegaClans instance;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        instance = this;
        
        // 1. Создаем канал (СТРОГО ПЕРВЫМ)
        NETWORK = NetworkRegistry.INSTANCE.newSimpleChannel("omegaclans");

        // Discriminators are handed out in registration order, so both sides must register the
        // same messages in the same sequence. Here the seven server-bound messages take 0 to 6,
        // PacketSyncClans takes 7 and PacketClientInvite takes 8.
        int id = 0;
        // Side.SERVER means the handler runs on the server, so these messages travel from client
        // to server.
        NETWORK.registerMessage(PacketCreateClan.Handler.class, PacketCreateClan.class, id++, Side.SERVER);
        NETWORK.registerMessage(PacketUpdateClanInfo.Handler.class, PacketUpdateClanInfo.class, id++, Side.SERVER);
        NETWORK.registerMessage(PacketLeaveClan.Handler.class, PacketLeaveClan.class, id++, Side.SERVER);
        
        NETWORK.registerMessage(PacketTogglePvP.Handler.class, PacketTogglePvP.class, id++, Side.SERVER);
        NETWORK.registerMessage(PacketKickMember.Handler.class, PacketKickMember.class, id++, Side.SERVER);
        NETWORK.registerMessage(PacketInvitePlayer.Handler.class, PacketInvitePlayer.class, id++, Side.SERVER);
        NETWORK.registerMessage(PacketInviteResponse.Handler.class, PacketInviteResponse.class, id++, Side.SERVER);

        // 2. Регистрируем пакеты для клиента
        NETWORK.registerMessage(PacketSyncClans.Handler.class, PacketSyncClans.class, id++, Side.CLIENT);
        NETWORK.registerMessage(PacketClientInvite.Handler.class, PacketClientInvite.class, id++, Side.CLIENT);

        // 3. Компоненты
        NetworkRegistry.INSTANCE.registerGuiHandler(this, new OmegaClansGuiHandler());
        
        // Обработчики событий
        MinecraftForge.EVENT_BUS.register(new RenderClanTag());
        // Key bindings, the toast and the client GUIs are client-only, so a dedicated server skips
        // them.
        if (event.getSide() == Side.CLIENT) {
            // The same instance goes on both buses: the Forge bus delivers the overlay render
            // event and the FML bus delivers tick and key input events.
            InviteHandler inviteHandler = new InviteHandler();
            MinecraftForge.EVENT_BUS.register(inviteHandler);
            FMLCommonHandler.instance().bus().register(inviteHandler);
            FMLCommonHandler.instance().bus().register(new KeyHandlerClan());
        }
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
    }

    // Обработчик клавиши
    public static class KeyHandlerClan {
        /**
         * Static, so the binding object is shared, and each KeyHandlerClan construction registers
         * it; the default key is L.
         */
        public static final KeyBinding keyOpenClan = new KeyBinding("Открыть меню клана", Keyboard.KEY_L, "OmegaClans");

        public KeyHandlerClan() {
            ClientRegistry.registerKeyBinding(keyOpenClan);
        }

        @SubscribeEvent
        public void onKeyInput(InputEvent.KeyInputEvent event) {
            // Acts only while field_71462_r is null, so the key does nothing while that field
            // holds a value.
            if (keyOpenClan.func_151468_f() && Minecraft.func_71410_x().field_71462_r == null) {
                Minecraft mc = Minecraft.func_71410_x();
                
                // Получаем ник игрока
                String playerName = mc.field_71439_g.func_70005_c_();
                
                // Ищем клан
                ClanData clan = ClanManager.getClanByName(playerName);
                
                // A found clan opens the dashboard, with the owner flag set by an exact,
                // case-sensitive match of ownerName against the player name; no clan opens the
                // creation screen instead.
                if (clan != null) {
                    // Если игрок уже в клане — открываем DASHBOARD (Главное меню)
                    boolean isOwner = clan.ownerName.equals(playerName);
                    mc.func_147108_a(new GuiClanDashboard(clan, isOwner));
                } else {
                    // Если нет клана — открываем окно создания
                    mc.func_147108_a(new GuiClanCreate());
                }
            }
        }
    }
}
