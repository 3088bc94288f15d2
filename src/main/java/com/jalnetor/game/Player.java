/*
 * Player is the entity driven by keyboard or on-screen touchpad input; the mouse aims and fires
 * its gun, and nearby Effectors are triggered with G. Each act applies the movement computed in
 * the previous call, snaps the player to the map's spawn point after 30 frames, regenerates
 * health, finds the nearest Effector within 150 units and runs the purchase cooldown. The player
 * owns its texture and ShapeRenderer and releases them when it leaves the stage.
 */
package com.jalnetor.game;

import Weapons.Pistol;
import Weapons.SMG;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;

public class Player extends Entity {
    private ShapeRenderer shape;
    private Texture tex;
    /**
     * playerCount is static, so playerId values are 1-based and follow the order in which players
     * are constructed.
     */
    public static int playerCount = 0;
    public int playerId;
    Workspace workspace;
    private boolean enableDrawBounds = false;
    private int canFit = 0;
    private Counter clock;
    private Image Sprite;
    private Counter purchaseCounter;
    public Touchpad onScreenController;
    public Effector nearest;
    private float currentAngle;

    Player(float x, float y, float w, float h, ObjectId id, Workspace ws) {
        super(x, y, w, h,100,id,ws);
        shape = new ShapeRenderer();
        workspace = ws;
        calculateBounds();
        playerCount++;
        currentAngle = 0;
        playerId = playerCount;
        speed = 8;
        // The texture is loaded directly instead of through the AssetManager, which is why
        // setStage disposes it.
        tex = new Texture(Gdx.files.internal("player.png"));
        Sprite = new Image(){
            @Override
            public void draw(Batch batch, float parentAlpha) {
                batch.draw(tex, this.getX(), this.getY(), this.getWidth() / 2, this.getHeight() / 2, this.getWidth(), this.getHeight(), this.getScaleX(), this.getScaleY(), getRotation(), 0, 0, tex.getWidth(), tex.getHeight(), false, false); // Draw the player sprite
                super.draw(batch,parentAlpha);
            }
        };
        clock = new Counter(100,true);
        purchaseCounter = new Counter(100,false);
        addActor(Sprite);
        Sprite.setBounds(0,0,this.getWidth(),this.getHeight());
        this.setOriginX(this.getWidth() / 2);
        this.setOriginY(this.getHeight() / 2);
        // The weapon is chosen only once: holding O while the player is constructed gives an SMG,
        // otherwise a Pistol.
        if (Gdx.input.isKeyPressed(Input.Keys.O))
            gun = new SMG(this);
        else
            gun = new Pistol(this);
        addActor(gun);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.end();
        shape.setProjectionMatrix(batch.getProjectionMatrix());
        shape.setTransformMatrix(batch.getTransformMatrix());
        shape.begin(ShapeRenderer.ShapeType.Filled);
        shape.setColor(Color.BLUE);
        shape.end();
        if (enableDrawBounds)
            this.drawBounds(shape);
        batch.begin();
        super.draw(batch, parentAlpha);
    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        // The workspace's disposal releases the player's renderer and texture.
        if (stage == null) {
            shape.dispose();
            tex.dispose();
        }
    }

    @Override
    public void act(float delta) {
        // Position changes by the deltas left from the previous movement call, so input takes
        // effect one frame later.
        this.setX(this.getX() + deltaX);
        this.setY(this.getY() + deltaY);
        // canFit delays collision fitting for the first 30 calls. On call 30 the player is fitted
        // and then placed at the map's player coordinates, and fitting runs on every call after
        // that.
        if (canFit >= 30) {
            FitBounds();
            if(canFit == 30)
            {
                this.setPosition(workspace.currentMap.GetPlayerCoords().x,workspace.currentMap.GetPlayerCoords().y);
                canFit++;
            }
        } else
            canFit++;
        movement();
        if(Gdx.input.isKeyPressed(Input.Keys.L))
            health = 0;
        clock.update();
        // Because % 300 % 20 is the same as % 20, health rises by 1 on every 20th clock value and
        // is then capped at maxHealth.
        if(health != maxHealth && clock.current % 300 % 20 == 0)
            health += 1;
        health = health > maxHealth ? maxHealth : health;
        Effector effector;
        Actor ef;
        Vector2 offset;
        float prox = 100000;
        nearest = null;
        for(int i = 0; i < workspace.game.Effectors.size; i++){
            effector = workspace.game.Effectors.get(i);
            ef = (Actor)effector;
            offset = getOffset(ef.getX(),ef.getY());
            float mag = getMagnitude(offset);
            // Only Effectors closer than 150 units qualify; the closest one wins, and nearest
            // stays null if none qualify.
            if(mag < prox && mag < 150) {
                prox = mag;
                nearest = effector;
            }
        }
        // A nonzero purchaseCounter.current is the cooldown: it is advanced on each call until it
        // reaches 100 and is then reset to 0, so holding G does not trigger Action on every frame.
        if(Gdx.input.isKeyPressed(Input.Keys.G) && purchaseCounter.current == 0) {
            purchaseCounter.update();
            if(nearest != null)
                nearest.Action(this);
        }
        if(purchaseCounter.current != 0)
        {
            purchaseCounter.update();
            if(purchaseCounter.current >= 100)
                purchaseCounter.current = 0;
        }
        super.act(delta);
    }

    public void movement() {
        deltaX = 0;
        deltaY = 0;
        // Without a touchpad the player does not move, aim or fire.
        if(onScreenController == null)
            return;
        // When opposite directions are held, the later check wins, so down beats up and left beats
        // right; a knob pushed past ±0.4 counts like a key.
        if (Gdx.input.isKeyPressed(Input.Keys.W) || Gdx.input.isKeyPressed(Input.Keys.UP) || onScreenController.getKnobPercentY() > 0.4)
            deltaY = speed;
        if (Gdx.input.isKeyPressed(Input.Keys.S) || Gdx.input.isKeyPressed(Input.Keys.DOWN) || onScreenController.getKnobPercentY() < -0.4)
            deltaY = -speed;
        if (Gdx.input.isKeyPressed(Input.Keys.D) || Gdx.input.isKeyPressed(Input.Keys.RIGHT) || onScreenController.getKnobPercentX() > 0.4)
            deltaX = speed;
        if (Gdx.input.isKeyPressed(Input.Keys.A) || Gdx.input.isKeyPressed(Input.Keys.LEFT) || onScreenController.getKnobPercentX() < -0.4)
            deltaX = -speed;
        if (Gdx.input.isKeyPressed(Input.Keys.C))
            enableDrawBounds = true;
        else
            enableDrawBounds = false;
        if (deltaX != 0 && deltaY != 0) {
            // Diagonals are scaled to keep the total speed the same: with speed 8, each axis
            // becomes about 5.66.
            deltaX = (float)(speed / Math.sqrt(2) * (deltaX > 0 ? 1 : -1));
            deltaY = (float)(speed / Math.sqrt(2) * (deltaY > 0 ? 1 : -1));
        }
        Vector2 uiMpos = workspace.game.ui.screenToStageCoordinates(new Vector2(Gdx.input.getX(),Gdx.input.getY()));
        // A pointer over the touchpad's area in UI coordinates counts as steering input, so aiming
        // and firing are skipped.
        if(uiMpos.x < onScreenController.getWidth() && uiMpos.y < onScreenController.getHeight())
            return;
        Vector2 worldMpos = workspace.screenToStageCoordinates(new Vector2(Gdx.input.getX(),Gdx.input.getY()));
        Vector2 mpos = getOffset(worldMpos);
        mpos = getUnitVector(mpos);
        facing.x = mpos.x;
        facing.y = mpos.y;
        angle = -mpos.angle((new Vector2(0,1)));
        float diff = (angle - currentAngle);
        // Each call closes 20% of the turn: from 0 toward 90, currentAngle becomes 18.
        currentAngle = angle - diff*0.8f;
        if(Gdx.input.isButtonPressed(Input.Buttons.LEFT)) {
            // The shot uses the exact mouse direction held in facing, not the smoothed sprite
            // rotation.
            gun.Fire(facing);
        }
        if(diff > 180)
        currentAngle = 180;
        else if (diff < -180)
            currentAngle = -180;
        RotateToAction rotateAction = new RotateToAction();
        rotateAction.setRotation(currentAngle);
        addAction(rotateAction);
    }
}
