package me.de.leon;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 12: the round. */
class RoundTest {

    @Test
    void everyPlayerIsDrawnIntoOneRole(@TempDir Path dir) throws Exception {
        for (int round = 0; round < 10; round++) {
            String out = new TestServer(Files.createDirectory(dir.resolve("r" + round))).startRound(11);
            assertEquals(3, TestServer.told(out, "Du bist Traitor!").size());
            assertEquals(2, TestServer.told(out, "Du bist Dedektive!").size(), out);
            assertEquals(6, TestServer.told(out, "Du bist Inocent!").size());
        }
    }
}
