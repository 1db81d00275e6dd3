package by.bririvik.omegaclans;

import static org.junit.Assert.assertTrue;

import by.bririvik.omegaclans.client.GuiClanCreate;

import java.awt.event.KeyEvent;

import org.junit.Before;
import org.junit.Test;

public class OmegaClansTest {

    @Before
    public void setUp() throws Exception {
        Game.reset();
    }

    @Test
    public void keyLOpensTheCreateScreenForAPlayerWithNoClan() throws Exception {
        Game.key(KeyEvent.VK_L);
        Game.await("the create screen", () -> Game.mc.field_71462_r instanceof GuiClanCreate);
        assertTrue(Game.mc.field_71462_r instanceof GuiClanCreate);
    }
}
