/*
 * A shot in the workspace. Each frame it moves a fixed step along its direction and checks its
 * corner against every bot. The first bot whose bounds hold that corner loses damage, the game
 * gains votes and blood is added, and the bullet goes. Otherwise it goes on reaching a wall or its
 * range.
 */
package com.jalnetor.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import callaVan.Blood;

/**
 * Flies along (dx, dy) until it hits a bot, a wall or its range.
 */
public class Bullet extends Actor {
    private static final float SPEED = 30, RANGE = 900;
    private float dx, dy, damage;
    private float travelled = 0;
    private Workspace workspace;

    public Bullet(float dx, float dy, float x, float y, Entity shooter, float damage) {
        this.dx = dx;
        this.dy = dy;
        this.damage = damage;
        workspace = shooter.workspace;
        setBounds(x, y, 6, 6);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        moveBy(dx * SPEED, dy * SPEED);
        // This adds SPEED each frame whatever the direction's length, so RANGE 900 allows 30
        // frames, which is 900 units for a unit direction.
        travelled += SPEED;
        for (Actor actor : workspace.getActors())
            if (actor instanceof Bot && ((Bot) actor).bounds.contains(getX(), getY())) {
                Bot bot = (Bot) actor;
                bot.setHealth(bot.getHealth() - damage);
                // Each hit earns 10 votes.
                workspace.game.points += 10;
                workspace.addActor(new Blood(getX(), getY(), Color.FIREBRICK));
                // Removing and returning at once lets one bullet hurt only one bot, even where
                // bots overlap.
                remove();
                return;
            }
        if (travelled > RANGE || workspace.currentMap.isWall(getX(), getY(), 0, 0))
            remove();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The 1x1 white bar is tinted yellow and stretched to 6x6. Resetting the tint afterwards
        // keeps later draws untinted.
        batch.setColor(Color.YELLOW);
        batch.draw(Textures_.bar, getX(), getY(), getWidth(), getHeight());
        batch.setColor(1, 1, 1, 1);
    }
}
