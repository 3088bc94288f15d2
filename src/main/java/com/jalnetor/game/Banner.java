/*
 * Banner is an actor on the ad stage that draws a 900×120 image strip along the top of the stage
 * and opens an external page in the browser when that strip is clicked. A Counter gates it:
 * nothing shows or responds until the first 720-tick counter finishes, and each click starts a
 * fresh 25-tick counter.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Banner extends Actor
{
    Counter timer;
    Game_ game;
    public Banner(Game_ game)
    {
        this.game = game;
        timer = new Counter(720,false);
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        super.draw(batch, parentAlpha);
        // While the 25-tick counter from a click runs, the strip stays visible but cannot be
        // clicked again; the initial 720-tick counter hides it until it finishes.
        if(timer.finished || timer.end == 25)
            batch.draw(game.manager.<Texture>get("Banner.jpg"),225,this.getStage().getHeight()-120,900,120);
    }

    @Override
    public void act(float delta)
    {
        super.act(delta);
        timer.update();
        if(!timer.finished) return;
        Vector2 worldMpos = this.getStage().screenToStageCoordinates(new Vector2(Gdx.input.getX(),Gdx.input.getY()));
        // The hit test checks height only, so a left press anywhere in the top 120 stage units
        // counts, across the full width.
        if(worldMpos.y > this.getStage().getHeight()-120 && Gdx.input.isButtonPressed(Buttons.LEFT)) {
            Gdx.net.openURI("https://www.paypal.com/cgi-bin/webscr?cmd=_s-xclick&hosted_button_id=YOUR_BUTTON_ID");
            timer = new Counter(25,false);
        }
    }
}
