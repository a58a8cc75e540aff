// Stand-in for the Minecraft server (Bukkit 1.8.8 API), only what the plug-in calls.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {
    private final Scoreboard board;
    private final String name;
    private String displayName;
    private DisplaySlot slot;
    final Map<String, Integer> scores = new LinkedHashMap<>();

    Objective(Scoreboard board, String name) {
        this.board = board;
        this.name = name;
        this.displayName = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public DisplaySlot getDisplaySlot() {
        return slot;
    }

    public void setDisplaySlot(DisplaySlot slot) {
        this.slot = slot;
    }

    public Score getScore(String entry) {
        return new Score(this, entry);
    }

    public void unregister() {
        // This only drops the objective from the board, so it keeps working; Bukkit's objective
        // throws IllegalStateException when used after unregistering.
        board.objectives.remove(name);
    }

    /** The entries, highest score first, as the sidebar shows them. */
    @Override
    public String toString() {
        StringBuilder lines = new StringBuilder(displayName);
        scores.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
                .forEach(score -> lines.append(" | ").append(score.getKey()));
        return lines.toString();
    }
}
