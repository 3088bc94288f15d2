package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

/**
 * The loading screen's textures, loaded before Game_ renders and its manager has anything.
 */
public class Textures_ {
    public static Texture loadScreen;
    public static Texture bar;

    public static void load() {
        loadScreen = new Texture(Gdx.files.internal("loading.png"));
        Pixmap pixel = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixel.setColor(Color.WHITE);
        pixel.fill();
        bar = new Texture(pixel);
        pixel.dispose();
    }
}
