package com.jalnetor.game;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

/**
 * Map n: each pixel of maps/DataMapN.png is one square tile, black a wall, green the start, red a
 * spawner, blue a buy point and any other colour floor; pixel row 0 is the top. maps/TextureMapN.png
 * is drawn stretched over the whole map.
 */
public class GameMap extends Actor {
    public static final int TILE = 80;
    private Pixmap data;
    private Texture texture;
    private Vector2 start = new Vector2();
    public Array<Vector2> spawners = new Array<Vector2>();
    public Array<Vector2> buyPoints = new Array<Vector2>();

    public GameMap(AssetManager manager, int n) {
        data = manager.get("maps/DataMap" + n + ".png", Pixmap.class);
        texture = manager.get("maps/TextureMap" + n + ".png", Texture.class);
        setSize(data.getWidth() * TILE, data.getHeight() * TILE);
        for (int c = 0; c < data.getWidth(); c++)
            for (int r = 0; r < data.getHeight(); r++) {
                int pixel = pixel(c, r);
                Vector2 at = new Vector2(c * TILE, r * TILE);
                if (pixel == Color.rgba8888(Color.GREEN))
                    start = at;
                else if (pixel == Color.rgba8888(Color.RED))
                    spawners.add(at);
                else if (pixel == Color.rgba8888(Color.BLUE))
                    buyPoints.add(at);
            }
    }

    // Tile row r counts up from the bottom, pixel rows down from the top.
    private int pixel(int c, int r) {
        return data.getPixel(c, data.getHeight() - 1 - r);
    }

    public Vector2 GetPlayerCoords() {
        return start;
    }

    /**
     * Whether the box touches a wall tile; everything outside the map counts as wall.
     */
    public boolean isWall(float x, float y, float w, float h) {
        for (int c = MathUtils.floor(x / TILE); c < Math.ceil((x + w) / TILE); c++)
            for (int r = MathUtils.floor(y / TILE); r < Math.ceil((y + h) / TILE); r++)
                if (c < 0 || r < 0 || c >= data.getWidth() || r >= data.getHeight()
                        || pixel(c, r) == Color.rgba8888(Color.BLACK))
                    return true;
        return false;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(texture, 0, 0, getWidth(), getHeight());
    }
}
