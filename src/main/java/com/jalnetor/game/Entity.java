package com.jalnetor.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A living thing of the workspace: the player or an enemy.
 */
public class Entity extends Group {
    public float health;
    public float maxHealth;
    public float speed;
    public float deltaX;
    public float deltaY;
    public float angle;
    public Vector2 facing = new Vector2(0, 1);
    public boolean alive = true;
    public Weapon gun;
    public ObjectId id;
    public Workspace workspace;
    public Rectangle bounds = new Rectangle();
    // The position that FitBounds last left, to step back to.
    private float fitX, fitY;

    public Entity(float x, float y, float w, float h, float health, ObjectId id, Workspace ws) {
        setBounds(x, y, w, h);
        fitX = x;
        fitY = y;
        this.health = health;
        maxHealth = health;
        this.id = id;
        workspace = ws;
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = health;
    }

    /**
     * The offset from this entity's centre to the point.
     */
    public Vector2 getOffset(float x, float y) {
        return new Vector2(x - getX() - getWidth() / 2, y - getY() - getHeight() / 2);
    }

    public Vector2 getOffset(Vector2 point) {
        return getOffset(point.x, point.y);
    }

    public float getMagnitude(Vector2 v) {
        return v.len();
    }

    public Vector2 getUnitVector(Vector2 v) {
        return new Vector2(v).nor();
    }

    public void calculateBounds() {
        bounds.set(getX(), getY(), getWidth(), getHeight());
    }

    /**
     * Steps back along each axis whose move since the last fit runs into a wall or off the map, so
     * an entity slides along the walls.
     */
    public void FitBounds() {
        if (workspace.currentMap.isWall(getX(), fitY, getWidth(), getHeight()))
            setX(fitX);
        if (workspace.currentMap.isWall(getX(), getY(), getWidth(), getHeight()))
            setY(fitY);
        fitX = getX();
        fitY = getY();
        calculateBounds();
    }

    public void drawBounds(ShapeRenderer shape) {
        shape.begin(ShapeRenderer.ShapeType.Line);
        shape.setColor(Color.GREEN);
        shape.rect(bounds.x, bounds.y, bounds.width, bounds.height);
        shape.end();
    }
}
