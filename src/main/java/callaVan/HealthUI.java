/*
 * Draws the on-screen display: a health bar for player1 made with a ShapeRenderer, then text for
 * the health value, the round number, the points and the label of the player's nearest object.
 * Shapes cannot be drawn while the sprite batch is running, so draw ends the batch, draws the bar,
 * and begins the batch again before drawing the text.
 */
package callaVan;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.jalnetor.game.Game_;
import com.jalnetor.game.Overlay;
import com.jalnetor.game.Player;
import com.jalnetor.game.Workspace;

public class HealthUI extends Actor{
	
	Game_ game;
	Workspace workspace;
	Overlay overlay;
	
	private Player player;
	
	FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fontUsing.ttf"));
	FreeTypeFontGenerator.FreeTypeFontParameter param;
	BitmapFont font;
	private ShapeRenderer shape;
	public HealthUI(Game_ g){
		game = g;
		workspace = game.workspace;
		overlay = game.ui;
		player = workspace.player1;
		
		param = new FreeTypeFontGenerator.FreeTypeFontParameter();
		param.size = 36;
		font = generator.generateFont(param);
		// The generator is needed only to build this one font, so it is released as soon as
		// generateFont returns.
		generator.dispose();
		font.setColor(Color.WHITE);
		shape = new ShapeRenderer();
		
		this.setX(20);
		this.setY(640);
	}
	
	@Override
	protected void setStage(Stage stage) {
		super.setStage(stage);
		// The overlay's disposal releases the font and the renderer.
		if (stage == null) {
			font.dispose();
			shape.dispose();
		}
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		batch.end();
		
		// Using the batch's projection puts the bar in the same coordinates as the text drawn
		// after it.
		shape.setProjectionMatrix(batch.getProjectionMatrix());
		
	    Gdx.gl.glEnable(GL20.GL_BLEND);
        shape.begin(ShapeRenderer.ShapeType.Filled);
        
        shape.setColor(Color.DARK_GRAY);
        shape.rect(this.getX(), this.getY()-2, 339,62);
        shape.setColor(Color.FIREBRICK);
        shape.rect(this.getX()+10, this.getY()+2, 320,54);      
        shape.setColor(Color.BLUE);
        // The blue fill scales with health out of 100; at 50 health it covers 160 of the 320
        // pixels.
        shape.rect(this.getX()+10, this.getY()+2, 320*(workspace.player1.
        		getHealth()/100f),54);
        
        shape.end();
		batch.begin();
        
        font.setColor(Color.WHITE);
        font.draw(batch, "Poll Lead "+Math.round(workspace.player1.getHealth())+"/100",
				this.getX()+20, this.getY()+45);
        
        
        font.setColor(Color.RED);
        // The round number is red while RoundTimer.current is zero and a translucent yellow
        // otherwise.
        if(game.RoundTimer.current != 0)
        	font.setColor(new Color(1f, 0.8235294f, 0, 0.6f));
		font.draw(batch, game.Round+"", 1180, 690);
		
		font.setColor(Color.ORANGE);
		font.draw(batch, "Votes: "+game.points,
				10,300);
		font.setColor(Color.WHITE);
		// nearest can be null, so its label is drawn only when there is one.
		if (player.nearest != null)
		font.draw(batch, player.nearest.getLabel(),
				310,50);
		
		super.draw(batch, parentAlpha);
	}
	
}
