/*
 * Kinds of entity; each Entity keeps one as its id.
 */
package com.jalnetor.game;

public enum ObjectId {
    Player, Zombie
}
