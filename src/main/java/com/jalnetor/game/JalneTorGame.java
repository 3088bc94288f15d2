package com.jalnetor.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;

public class JalneTorGame extends Game {
    /** Null until the first Game_ makes it; later games reuse the assets it has loaded. */
    public AssetManager manager;

    @Override
    public void create() {
        Textures_.load();
        setScreen(new Game_(this));
    }

    /** At exit the current screen releases what it holds. */
    @Override
    public void dispose() {
        super.dispose();
        getScreen().dispose();
    }
}
