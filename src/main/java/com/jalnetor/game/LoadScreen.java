/*
 * LoadScreen draws the loading backdrop and a progress bar while shown. After end(), it draws the
 * death screen until a 600-tick Counter finishes and then switches the game to a new Splash
 * screen. draw advances endTime, so the countdown only moves while this actor is being drawn.
 */
package com.jalnetor.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class LoadScreen extends Image {
    private boolean show = false;
    private Game_ game;
    private int timer = 0;
    public boolean ended = false;
    private Counter endTime;
    LoadScreen(Game_ g)
    {
        game = g;
    }
    @Override
    public void draw(Batch batch, float parentAlpha) {
        if(show) {
            batch.draw(Textures_.loadScreen, 0, 0, 1280, 720);
            batch.draw(Textures_.bar, 0, 10, (1280) * game.manager.getProgress() + 150, 20);
        }
        if(ended){
            endTime.update();
            batch.draw(game.manager.<Texture>get("DeathScreen.png"),0,0);
            if(endTime.finished)
                game.game.setScreen(new Splash(game.game));
        }
        timer++;
    }

    public void show() {
        show = true;
    }

    public void hide() {
        show = false;
    }

    public void end() {
        ended = true;
        endTime = new Counter(600, false);
    }
}
