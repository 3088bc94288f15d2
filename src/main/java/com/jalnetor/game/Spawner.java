/*
 * Marks a point where enemies appear: Spawn picks an enemy type from the round and a random roll,
 * places it just below the point and adds it to the workspace. draw ends the batch and restarts it
 * around an empty shape pass, and the renderer is released when the actor leaves its stage.
 */
package com.jalnetor.game;

import Entitys.Kamikaze;
import Entitys.Zombie;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class Spawner extends Actor{

	private Bot spawn;
	private Game_ game;
	private ShapeRenderer shapes;
	public float offset = 0;
	public boolean canSpawn;
	
	public Spawner(float x, float y, Game_ g){
		this.setX(x);
		this.setY(y);
		spawn = null;
		game = g;
		
		shapes = new ShapeRenderer();
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.end();
		
		shapes.setProjectionMatrix(batch.getProjectionMatrix());
		shapes.setTransformMatrix(batch.getTransformMatrix());
		shapes.begin(ShapeRenderer.ShapeType.Filled);

		shapes.setColor(Color.RED);
		shapes.end();
		
		batch.begin();
		
	}
	
	public void Spawn(){
		// random(5) gives 0 to 5: from round 3 a roll of 3 gives the large zombie, from round 2 a
		// roll of 4 gives a kamikaze, and any other roll gives a standard zombie. Health grows
		// with the round; in round 5 the large zombie gets 250.
		int random = MathUtils.random(5);
		if (game.Round>=3 && random==3) spawn = new Zombie(this.getX(), this.getY()-20,
				120,120,150+(200*game.Round/10f),game.workspace,new ObjectId[]{ObjectId.Player},4f,0.85f);
		else if (game.Round>=2 && random==4) spawn = new Kamikaze(this.getX(), this.getY()-20,
				100.4f,100.4f,60f+(80*game.Round/10f),game.workspace,new ObjectId[]{ObjectId.Player},5+MathUtils.random(2),0.75f+(MathUtils.random(9)/100f));
		else spawn = new Zombie(this.getX(), this.getY()-20,
				120,100,60f+(80*game.Round/10f),game.workspace,new ObjectId[]{ObjectId.Player},5+MathUtils.random(2),0.75f+(MathUtils.random(9)/100f));
		game.workspace.addActor(spawn);
	}
	
	@Override
	protected void setStage(Stage stage) {
		super.setStage(stage);
		// The workspace's disposal releases the renderer.
		if (stage == null) shapes.dispose();
	}
	
	@Override
	public void act(float delta) {
		// canSpawn is set on every frame, and the rest of act runs only after Spawn has made at
		// least one enemy.
		canSpawn=true;
		if (spawn==null) return;
		
		super.act(delta);
	}

}
