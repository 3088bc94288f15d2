package Entitys;

import com.badlogic.gdx.graphics.Texture;
import com.jalnetor.game.ObjectId;
import com.jalnetor.game.Workspace;

/**
 * A zombie that hits twice as hard and dies in its first attack.
 */
public class Kamikaze extends Zombie {

    public Kamikaze(float x, float y, float w, float h, float health, Workspace ws, ObjectId[] t, float speed, float rotsped) {
        super(x, y, w, h, health, ws, t, speed, rotsped);
        tex = ws.game.manager.<Texture>get("Kamikaze.png");
        damage *= 2;
    }

    @Override
    public void Attack() {
        super.Attack();
        // Bot.act counts the death in the same act.
        health = 0;
    }
}
