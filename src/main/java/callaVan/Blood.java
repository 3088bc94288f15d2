package callaVan;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.jalnetor.game.Workspace;

/**
 * A short effect in the workspace: count stains of the given colour and size scattered round (x,
 * y), fading out in a second.
 */
public class Blood extends Actor {

	private float size;
	// x offset, y offset and stain number of each stain.
	private float[] stains;

	public Blood(float x, float y, Color color) {
		this(x, y, color, 8, 12f);
	}

	public Blood(float x, float y, Color color, int count, float size) {
		setPosition(x, y);
		setColor(color);
		this.size = size;
		stains = new float[count * 3];
		for (int i = 0; i < stains.length; i += 3) {
			stains[i] = MathUtils.random(-2f, 2f) * size - size / 2;
			stains[i + 1] = MathUtils.random(-2f, 2f) * size - size / 2;
			stains[i + 2] = MathUtils.random(1, 3);
		}
		addAction(Actions.sequence(Actions.fadeOut(1f), Actions.removeActor()));
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Workspace workspace = (Workspace) getStage();
		batch.setColor(getColor());
		for (int i = 0; i < stains.length; i += 3)
			batch.draw(workspace.game.manager.<Texture>get("stain" + (int) stains[i + 2] + ".png"),
					getX() + stains[i], getY() + stains[i + 1], size, size);
		batch.setColor(1, 1, 1, 1);
	}
}
