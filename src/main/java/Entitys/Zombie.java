/*
 * Zombie is the concrete Bot that hurts the player. Each attack subtracts damage from its target's
 * health and drops a firebrick Blood actor at the target's centre. A width of 90 swaps in the Tank
 * texture, and Bot's width check then raises its damage from 10 to 25.
 */
package Entitys;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.jalnetor.game.Bot;
import com.jalnetor.game.ObjectId;
import com.jalnetor.game.Workspace;

import callaVan.Blood;

public class Zombie extends Bot {

    public Zombie(float x, float y, float w, float h, float health, Workspace ws, ObjectId[] t, float speed, float rotsped) {
        super(x, y, w, h, health, ObjectId.Zombie, ws, t, speed, 10, rotsped);
        if (w == 90)
            tex = ws.game.manager.<Texture>get("Tank.png");
    }

    @Override
    public void Death() {

    }

    @Override
    public void Attack() {
        nearest.setHealth(nearest.getHealth() - damage);
        workspace.addActor(new Blood(nearest.getX() + (nearest.getWidth() / 2),nearest.getY() + (nearest.getHeight() / 2), Color.FIREBRICK));
    }
}
