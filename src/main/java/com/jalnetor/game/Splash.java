/*
 * Title screen on its own stretched 1280x720 stage: a background image and a button. Each render
 * draws it, then polls the pointer; a fresh touch on the button sets a new Game_ as the screen.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * The title screen; a click on its button starts a new game on the loaded assets.
 */
public class Splash extends ScreenAdapter {
    private JalneTorGame game;
    private Stage stage = new Stage(new StretchViewport(1280, 720));
    private Image button;

    public Splash(JalneTorGame g) {
        game = g;
        stage.addActor(new Image(game.manager.<Texture>get("Zurvive.png")));
        button = new Image(game.manager.<Texture>get("button.png"));
        button.setPosition(490, 120);
        stage.addActor(button);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.draw();
        // Screen y runs downward, so in a 1280x720 window a touch at (640, 550) becomes stage
        // (640, 170), which lies on the button placed at (490, 120).
        Vector2 at = stage.screenToStageCoordinates(new Vector2(Gdx.input.getX(), Gdx.input.getY()));
        if (Gdx.input.justTouched() && stage.hit(at.x, at.y, false) == button)
            game.setScreen(new Game_(game));
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void dispose() {
        stage.dispose();
    }
}
