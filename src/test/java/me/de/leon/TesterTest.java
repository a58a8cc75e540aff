/*
 * Checks the traitor tester: six seconds after the traitor presses the button at (0, 64, 4), they
 * stand on the platform at Z 8 and the lamp shows data 14, and three seconds later it is back to
 * 0. Using a paper ticket first must make the lamp show data 5 within 30 tries.
 */
package me.de.leon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.bukkit.block.Block;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The traitor tester and the inno ticket. */
class TesterTest {

    @Test
    void testerShowsATraitorRedUnlessAPaperTicketWasUsed(@TempDir Path dir) throws Exception {
        TestServer.config(dir, "TesterLocs:\n  Glas1: {World: world, X: 0, Y: 65, Z: 6}\n"
                + "  Lampe4: {World: world, X: 0, Y: 67, Z: 5}\n  Platz6: {World: world, X: 0, Y: 63, Z: 8}\n");
        TestServer s = new TestServer(dir);
        String t = TestServer.told(s.startRound(3), "Du bist Traitor!").get(0);
        Block lamp = s.server.world.getBlockAt(0, 67, 5);
        s.run("block 0 64 5 IRON_BLOCK", "block 0 64 4 STONE_BUTTON 4", "rightclick " + t + " 0 64 4", "tick 6");
        assertEquals(14, lamp.getData());
        assertEquals(8.0, s.player(t).getLocation().getZ());
        s.run("tick 3");
        assertEquals(0, lamp.getData());

        boolean green = false;
        for (int i = 0; i < 30 && !green; i++) {
            // Each try gives a fresh paper and right-clicks it in the air, then presses the tester
            // button again.
            s.run("give " + t + " PAPER", "rightclick " + t, "rightclick " + t + " 0 64 4", "tick 6");
            green = lamp.getData() == 5;
            s.run("tick 3");
        }
        assertTrue(green);
    }
}
