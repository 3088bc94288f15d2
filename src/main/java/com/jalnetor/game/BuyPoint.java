/*
 * A tile-sized stand that trades 500 votes for an SMG in place of the player's current gun, and
 * draws a gun picture over a background.
 */
package com.jalnetor.game;

import Weapons.SMG;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Sells the SMG for votes, in place of the player's gun.
 */
public class BuyPoint extends Actor implements Effector {
    private static final int COST = 500;
    private Game_ game;
    private TextureRegion view;

    public BuyPoint(float x, float y, Game_ g) {
        game = g;
        view = game.manager.get("GunAtlas.atlas", TextureAtlas.class).findRegion("ViewSMG");
        setBounds(x, y, GameMap.TILE, GameMap.TILE);
    }

    @Override
    public void Action(Player player) {
        // Too few votes changes nothing: 499 leaves gun and votes as they are, while 500 buys and
        // leaves 0.
        if (game.points < COST)
            return;
        game.points -= COST;
        // The old gun leaves the player's group first, so the new SMG is the gun child that
        // remains.
        player.gun.remove();
        player.gun = new SMG(player);
        player.addActor(player.gun);
    }

    @Override
    public String getLabel() {
        return "SMG: " + COST + " Votes (G)";
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(game.manager.<Texture>get("GunBG.png"), getX(), getY(), getWidth(), getHeight());
        // The picture is inset 8 at each side and 24 at top and bottom, so 64 by 32 on an 80 tile.
        batch.draw(view, getX() + 8, getY() + 24, getWidth() - 16, getHeight() - 48);
    }
}
