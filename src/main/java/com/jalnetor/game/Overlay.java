/*
 * Screen-fixed stage on a stretched 1280x720 view that takes the input. It starts on the load
 * screen. Once Workspace has built the map and player, assetLoaded adds the HUD, countdown and
 * touchpad and gives the touchpad to the player. Each act watches for the player's death, and each
 * draw adds a kill streak badge on top.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import callaVan.Countdown;
import callaVan.HealthUI;

/**
 * The screen-fixed layer: the loading and death screen, then the HUD, the countdown and the
 * touchpad.
 */
public class Overlay extends Stage {
    public LoadScreen ls;
    private Game_ game;
    private BitmapFont font;

    public Overlay(Game_ g) {
        super(new StretchViewport(1280, 720));
        game = g;
        ls = new LoadScreen(game);
        ls.show();
        addActor(ls);
        font = new BitmapFont();
        font.getData().setScale(3);
        Gdx.input.setInputProcessor(this);
    }

    public void assetLoaded() {
        ls.hide();
        addActor(new HealthUI(game));
        addActor(new Countdown(game));
        Touchpad.TouchpadStyle style = new Touchpad.TouchpadStyle();
        style.knob = new TextureRegionDrawable(game.manager.<Texture>get("playerStick.png"));
        Touchpad stick = new Touchpad(10, style);
        stick.setBounds(0, 0, 200, 200);
        addActor(stick);
        // This needs workspace.player1, which Workspace creates before calling this method.
        game.workspace.player1.onScreenController = stick;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The ended flag lets end() run once per death. The null check covers the frames before
        // the player exists.
        if (!ls.ended && game.workspace.player1 != null && game.workspace.player1.getHealth() <= 0) {
            // Brought to the front so the death screen covers the HUD and touchpad.
            ls.toFront();
            ls.end();
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        font.dispose();
    }

    @Override
    public void draw() {
        super.draw();
        // Shown from two kills up. It is drawn after the stage so it sits on top, with its own
        // begin and end because Stage.draw has already closed the batch.
        if (game.killStreak > 1) {
            getBatch().begin();
            getBatch().draw(game.manager.<Texture>get("Killstreak.png"), 1060, 520);
            font.draw(getBatch(), "x" + game.killStreak, 1090, 580);
            getBatch().end();
        }
    }
}
