/*
 * Shows a clan invitation as a toast that slides in from the right edge of the HUD. showInvite
 * fills the static state, onTick counts the timer down once per client tick, and onRender hides
 * the toast at zero, eases its offset toward 0 or 200 each frame and clears the clan name once it
 * is nearly off screen. While the toast is almost fully in, onKey answers Y or U by sending
 * PacketInviteResponse. Because the state is static, every instance shares a single pending
 * invite.
 */
package by.bririvik.omegaclans.client;

import by.bririvik.omegaclans.OmegaClans;
import by.bririvik.omegaclans.network.PacketInviteResponse;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.InputEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraftforge.client.event.RenderGameOverlayEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class InviteHandler {
    
    /**
     * Null means no invite is pending; onRender and onKey both test this.
     */
    public static String pendingInviteClanName = null;
    /**
     * Counts in client ticks; it is shown as seconds by dividing by 20.
     */
    public static int inviteTimer = 0;
    
    // Анимация
    private static float currentXOffset = 200.0F; // Начальная позиция за экраном
    private static boolean isVisible = false;

    private final CustomFont fontClanName = new CustomFont("RexBold", 20);
    private final CustomFont fontActions = new CustomFont("RexBold", 18);
    private final CustomFont fontHeader = new CustomFont("RexBold", 14);

    @SubscribeEvent
    public void onRender(RenderGameOverlayEvent.Post event) {
        // Drawing only for the ALL element keeps the toast to one draw per frame.
        if (event.type != RenderGameOverlayEvent.ElementType.ALL) return;
        
        // === ТАЙМЕР ===
        if (pendingInviteClanName != null) {
            // The countdown itself runs once per client tick, in onTick.
            if (inviteTimer <= 0) {
                // Время вышло - прячем
                isVisible = false;
            }
        } else {
            isVisible = false;
        }

        // === АНИМАЦИЯ (LERP) ===
        // Если isVisible = true, ползем к 0. Если false, ползем к 200.
        float targetOffset = isVisible ? 0.0F : 200.0F;
        // Moves 15% of the remaining distance each frame, for example 200 → 170 → 144.5 → 122.8
        // toward 0, so the speed depends on frame rate.
        currentXOffset = lerp(currentXOffset, targetOffset, 0.15F); // 0.15 скорость анимации

        // Если анимация закончилась (спрятали) - очищаем данные
        if (!isVisible && currentXOffset > 190.0F) {
            pendingInviteClanName = null;
            return;
        }

        // === ОТРИСОВКА ===
        ScaledResolution res = event.resolution;
        int scrW = res.func_78326_a();
        int scrH = res.func_78328_b();
        
        int boxW = 190;
        int boxH = 55;
        // x = scrW − 200 + offset, so an offset of 200 puts the box's left edge 10 px past the
        // right edge of the screen.
        int x = (int)(scrW - boxW - 10 + currentXOffset); 
        int y = scrH / 2 - boxH / 2;
        
        GL11.glPushMatrix();
        // Moving forward on Z draws the toast in front of other overlay elements.
        GL11.glTranslatef(0, 0, 500.0F);
        
        // Фон
        Gui.func_73734_a(x, y, x + boxW, y + boxH, 0xEE121212);
        Gui.func_73734_a(x, y, x + 3, y + boxH, 0xFF3D5AFE); // Цвет линии

        CustomFontRenderer.drawString("§7Приглашение в клан:", x + 10, y + 6, fontHeader);
        CustomFontRenderer.drawString("§6" + pendingInviteClanName, x + 10, y + 18, fontClanName);
        
        // Кнопки
        String strAccept = "§a[Y] ПРИНЯТЬ";
        String strDiv = " §8/ ";
        String strDeny = "§c[U] ОТКЛОНИТЬ";
        
        CustomFontRenderer.drawString(strAccept + strDiv + strDeny, x + 10, y + 38, fontActions);
        
        // Таймер (в секундах)
        if (inviteTimer > 0) {
            // Integer division rounds down, so 99 ticks shows "4с".
            String time = (inviteTimer / 20) + "с";
            int tw = CustomFontRenderer.getStringWidth(fontHeader, time);
            CustomFontRenderer.drawString("§8" + time, x + boxW - tw - 5, y + 5, fontHeader);
        }
        
        GL11.glPopMatrix();
    }

    @SubscribeEvent
    public void onTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END && inviteTimer > 0) inviteTimer--;
    }

    @SubscribeEvent
    public void onKey(InputEvent.KeyInputEvent event) {
        // Обрабатываем клавиши только если окно на экране и мы его видим
        if (pendingInviteClanName != null && currentXOffset < 50.0F && isVisible) {
            // Only key-down events count, so releasing Y or U sends nothing.
            if (Keyboard.getEventKeyState()) {
                int key = Keyboard.getEventKey();
                if (key == Keyboard.KEY_Y) {
                    send(true);
                } else if (key == Keyboard.KEY_U) {
                    send(false);
                }
            }
        }
    }

    private void send(boolean accept) {
        OmegaClans.NETWORK.sendToServer(new PacketInviteResponse(accept));
        // Hiding starts the slide-out, and onRender clears the name once that finishes.
        isVisible = false; // Прячем мгновенно по кнопке
        inviteTimer = 0;   // Сбрасываем таймер
    }
    
    // Метод для активации окна
    public static void showInvite(String clanName, int durationTicks) {
        pendingInviteClanName = clanName;
        inviteTimer = durationTicks;
        isVisible = true;
        // Если окно только появляется, ставим его в начало, чтобы анимация пошла правильно
        if (currentXOffset > 100) currentXOffset = 200; 
    }
    
    // Математика плавности
    private float lerp(float start, float end, float pct) {
        return start + (end - start) * pct;
    }
}
