package com.jalnetor.game;

/**
 * Something the player uses with G when it is the nearest; HealthUI shows its label.
 */
public interface Effector {
    void Action(Player player);

    String getLabel();
}
