/*
 * Models a gun held by an entity, with one frame counter for the rate of fire and another for
 * reloading, both advanced in act. Fire uses one round from the clip and adds a Bullet and a Blood
 * effect for each ray. When the clip is empty it starts a reload instead. Reloading, started by R
 * or by an empty clip, refills the clip from the reserve when relCounter reaches reload.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import callaVan.Blood;

public class Weapon extends Image{

	public TextureRegion view;
	public TextureRegion top;
	public float ROF,damage;
	public int accuracy;
	public float weight;
	public String name;
	public int reload;
	public Entity player;
	public Workspace workspace;
	
	public int ammo,clipSize,currentClip;
	
	private int counter;
	private int relCounter;
	public int rays;
	
	public Weapon(String name, float rof, int acc, float dmg, int rel, float weight, int clipsize, int rays, Entity player){
		ROF=rof;
		accuracy=acc;
		damage=dmg;
		reload=rel;
		this.weight=weight;
		this.player=player;
		clipSize=clipsize;
		// The reserve starts at ten clips' worth, so a 30-round clip gives 300 rounds.
		ammo=clipSize*10;
		this.name=name;
		this.rays=rays;
		
		currentClip=clipSize;
		
		workspace = player.workspace;
		counter = 0;
		relCounter = 0;
		
		top = workspace.game.manager.get("GunAtlas.atlas", TextureAtlas.class).findRegion("Top"+name);
		view  = workspace.game.manager.get("GunAtlas.atlas", TextureAtlas.class).findRegion("View"+name);
		
		// The gun is drawn at half its atlas size, centred on the holder's width and 20 units
		// below its top.
		this.setBounds(player.getWidth()/2f-top.getRegionWidth()/4, player.getHeight()-20f,
				top.getRegionWidth()/2, top.getRegionHeight()/2);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(top, this.getX(), this.getY(), this.getWidth(), this.getHeight());
		
		super.draw(batch, parentAlpha);
	}
	
	@Override
	public void act(float delta) {
		
		// A nonzero counter means the gun is cooling down; it counts frames up to ROF and then
		// returns to zero so the next shot can fire.
		if (counter!=0) {
			counter++;
			if (counter>=ROF) counter=0;
		}
		
		if (Gdx.input.isKeyPressed(Input.Keys.R) && relCounter==0) relCounter++;
		
		if (relCounter!=0){
			relCounter++;
			if (relCounter==reload){
				// Setting counter to 1 makes the first shot after a reload wait a full ROF cycle.
				relCounter=0;counter=1;
				// Example: with clipSize 30, currentClip 10 and ammo 15, ammo drops to -5 and the
				// clip ends at 25.
				ammo-=(clipSize-currentClip);
				currentClip=clipSize;
				
				// A short reserve fills the clip only as far as it goes.
				if (ammo<0){
					currentClip+=ammo;ammo=0;
				}
			}
		}
		
		super.act(delta);
	}
	
	public void Fire(Vector2 dir){
		if (counter!=0) return;
		
		// Firing stops only once the reserve and the clip are both empty.
		if (ammo<=0 && currentClip==0) return;
		
		if (currentClip != 0){
			counter++;
			currentClip--;
		}
		else{
			if (relCounter==0) relCounter++;
			return;
		}
		
		for (int i=0;i<rays;i++){
			// Each ray turns its own copy, so the spread stays round the aim and dir is left as it is.
			Vector2 Direction = dir.cpy();
			// The spread is whole degrees spaced evenly around zero; accuracy 10 gives -5 to 5.
			int offset = MathUtils.random(accuracy)-accuracy/2;
			
			Sound f = workspace.game.manager.get("Fire.mp3",Sound.class);
			f.play(0.1f, 1.5f, 0f);
		
			Direction.setAngle(new Vector2(0,1).angle(dir)+90f+offset);
			
			Vector2 xy = this.localToStageCoordinates(new Vector2(this.getWidth()/3f+3, this.getHeight()));
			workspace.addActor(new Bullet(Direction.x, Direction.y, xy.x, xy.y, this.player, damage));
			workspace.addActor(new Blood(xy.x, xy.y, Color.YELLOW, 5, 3f));
		}
	}
}
