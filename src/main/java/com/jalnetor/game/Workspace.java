/*
 * The world stage. assetLoaded builds a random map, registers its spawners and buy points with the
 * game, places the player and readies the overlay. Each act then keeps the camera on the player's
 * centre.
 */
package com.jalnetor.game;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * The world: the map, the player, the spawners, the buy points, the enemies and the bullets.
 */
public class Workspace extends Stage {
    public Game_ game;
    public Player player1;
    public GameMap currentMap;

    public Workspace(Game_ g) {
        super(new StretchViewport(1280, 720));
        game = g;
    }

    public void assetLoaded() {
        // MathUtils.random(1, 2) includes both ends, so map 1 or map 2 is chosen.
        currentMap = new GameMap(game.manager, MathUtils.random(1, 2));
        addActor(currentMap);
        for (Vector2 at : currentMap.spawners)
            game.spawners.add(new Spawner(at.x, at.y, game));
        for (Vector2 at : currentMap.buyPoints)
            game.Effectors.add(new BuyPoint(at.x, at.y, game));
        player1 = new Player(currentMap.GetPlayerCoords().x, currentMap.GetPlayerCoords().y, 64, 64, ObjectId.Player, this);
        addActor(player1);
        // This comes last because the overlay hands its touchpad to player1.
        game.ui.assetLoaded();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // This reads player1, so assetLoaded must run before the first act. The camera follows
        // after the actors have moved this frame.
        getCamera().position.set(player1.getX() + player1.getWidth() / 2, player1.getY() + player1.getHeight() / 2, 0);
    }
}
