/*
 * Four states, declared in the order LOBBY, SCHUTZZEIT, GAME, END.
 */
package me.de.leon.main;

public enum Status {
    LOBBY,
    SCHUTZZEIT,
    GAME,
    END;
}
