/*
 * Plays an intro sequence of four images frame by frame: each draw fades the current image in and
 * then out, and once the frame count passes endTime it moves to a shorter next image. After the
 * last image it sets game.started and removes itself from the stage.
 */
package callaVan;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.jalnetor.game.Game_;

public class Countdown extends Actor {

	Game_ game;
	
	String[] imgs = {"Controls.png","Three.png","Two.png","One.png"};

	Texture currentImg;
	/**
	 * endTime starts at 300 and decRate at 140, so across the four images endTime goes 300, 160,
	 * 80, 60.
	 */
	public int index = 0,count = 0,endTime = (int) (60*5f),decRate = 60*7/3;

	public Countdown(Game_ g) { 
		game = g;

		currentImg = game.manager.get(imgs[index]);

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		Gdx.gl.glEnable(GL20.GL_BLEND);

		float alpha=0;
		if (count < endTime/2)
			alpha = count/(endTime/2f);
		else
			alpha = 1-((count-(endTime/2f))/(endTime/2f));
		
		batch.setColor(1, 1, 1, alpha);
			
		batch.draw(currentImg, 0, 0);
		batch.setColor(1, 1, 1, 1f);

		Gdx.gl.glDisable(GL20.GL_BLEND);

		count++;

		if (count > endTime){
			index++;
			if (index == imgs.length)
			{
				game.started = true;
				remove();
				return;
			}
			currentImg = game.manager.get(imgs[index]);
			count = 0;
			endTime -= decRate;
			decRate -= 60;
		}
	}
}
