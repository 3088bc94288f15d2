/*
 * Bot is the base for enemies that chase workspace.player1 inside the game's radius, turn
 * gradually toward it and hit it on contact with a fixed cooldown. Each act call measures
 * proximity, steers through rotate, moves, attacks, and on death or timeout removes itself while
 * updating the zombie counts on Game_. draw skips bots beyond the radius and briefly ends the
 * batch to use its ShapeRenderer, so it must be called with the batch begun.
 */
package com.jalnetor.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;

public abstract class Bot extends Entity {

    protected Texture tex;
    private ObjectId[] target;
    private int attack = 0;
    public Counter timeOut;
    /**
     * A width above 85 multiplies damage by 2.5, so the 10 passed in by Zombie becomes 25 for a
     * width-90 bot.
     */
    protected float damage;
    private float proximity = 0;
    private float currentAngle;
    private ShapeRenderer shape;
    private float rotSpeed;
    protected Entity nearest;

    protected Bot(float x, float y, float w, float h, float health, ObjectId id, Workspace ws, ObjectId[] t, float speed, float dmg, float rotspd)
    {
        super(x, y, w, h, health, id,ws);
        this.setWidth(w);
        this.setHeight(h);
        target = t;
        this.speed = speed;
        shape = new ShapeRenderer();
        tex = ws.game.manager.<Texture>get("zombie.png");
        damage = dmg;
        // timeOut.current is reset on each frame the bot moves, so the timeout can only run out
        // while the bot is outside the radius or within 45 units; the bot is then moved back into
        // ZombiesToSpawn and removed.
        timeOut = new Counter(1000, false);
        currentAngle = 0;
        if(this.getWidth() > 85)
            damage *= 2.5;
        rotSpeed = rotspd;
    }

    public abstract void Attack();

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        // Leaving the stage, on removal or when the stage is disposed, releases the renderer.
        if (stage == null)
            shape.dispose();
    }

    @Override
    public void act(float delta) {
        if(timeOut.finished)
        {
            workspace.game.ZombiesToSpawn++;
            workspace.game.ZombiesAlive--;
            remove();
        }
        timeOut.update();
        nearest = workspace.player1;
        proximity = getMagnitude(getOffset(new Vector2(nearest.getX(),nearest.getY())));
        // radius is half the 1280×720 diagonal, about 734 units; beyond it the bot skips movement,
        // attacks and the death check.
        if(proximity > workspace.game.radius)
            return;
        Vector2 diff = getOffset(nearest.getX() + nearest.getWidth()/2,nearest.getY() + nearest.getHeight()/2);
        facing = getUnitVector(diff);
        facing.x *= speed;
        facing.y *= speed;
        if(proximity > 45 && proximity < workspace.game.radius)
        {
            this.rotate();
            this.setX(this.getX() + facing.x);
            this.setY(this.getY() + facing.y);
            timeOut.current = 0;
        }
        // attack counts frames since the last hit: it climbs from 1 to 41, is reset to 0, and the
        // next act may hit again, so hits land at most once every 41 act calls.
        if((proximity < this.getWidth()) & attack == 0) {
            this.Attack();
            attack ++;
        } else if(attack != 0) {
            attack ++;
            attack = attack > 40 ? 0 : attack;
        }
        this.FitBounds();
        // Setting streakCounter to 230 gives the player that many frames to kill again before
        // Game_.render clears killStreak.
        if (this.health <= 0) {
            alive = false;
            workspace.game.ZombiesAlive -= 1;
            workspace.game.streakCounter = 230;
            workspace.game.killStreak++;
            remove();
        }
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if(!workspace.game.draw) return;
        if(proximity >= workspace.game.radius)
            return;
        if(!(this.getWidth() > 85) && this.getWidth() == 50.4f){
            batch.setColor(0.5f, 0.65f, 0.5f,1);
        }
        batch.draw(tex, this.getX(), this.getY(), this.getWidth() / 2, this.getHeight() / 2, this.getWidth(), this.getHeight(), 0.7f, 0.7f, getRotation(), 0, 0, tex.getWidth(), tex.getHeight(), false, false);
        batch.setColor(1,1,1,1);
        batch.end();
        shape.setProjectionMatrix(batch.getProjectionMatrix());
        shape.setTransformMatrix(batch.getTransformMatrix());
        shape.begin(ShapeRenderer.ShapeType.Filled);
        shape.setColor(Color.BLUE);
        for (float i = 0; i < 3; i += 0.1f) {
        }
        shape.end();
        batch.begin();
        super.draw(batch, parentAlpha);
    }

    public void rotate() {
        float angle = (new Vector2(0,1)).angle(facing);
        float diff = (angle - currentAngle);
        // Each call closes only the fraction 1 - rotSpeed of the gap: with rotSpeed 0.8, current 0
        // and target 90, currentAngle becomes 18.
        currentAngle = angle - diff * rotSpeed;
        if(diff > 180)
            currentAngle = 180;
        else if (diff < -180)
            currentAngle = -180;
        RotateToAction rot = new RotateToAction();
        rot.setRotation(currentAngle);
        addAction(rot);
        // The heading is rebuilt from the smoothed angle, with +90 converting from the up-vector
        // reference to the x axis, so the bot moves along its turned heading rather than straight
        // at the player.
        facing = (new Vector2(0,1)).setAngle(currentAngle + 90);
        facing.x*= speed;
        facing.y*= speed;
    }
    public abstract void Death();
}
