/*
 * Game_ is the play screen. It streams assets through the shared AssetManager, then on each frame
 * draws and updates the workspace, the overlay UI and the ad stage, and runs the round and spawn
 * logic. Spawning has two stages: spawners in range add entries to a queue that count at once
 * toward ZombiesAlive, and the queue is drained one entry at a time on SpawnTimer ticks. A round
 * ends once ZombiesAlive and ZombiesToSpawn are both zero and RoundTimer finishes; bots feed these
 * counts back when they die or time out.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class Game_ implements Screen {

    public Overlay ui;
    public Workspace workspace;
    public JalneTorGame game;
    public AssetManager manager;
    private int loaded = 0;
    public boolean draw = true;
    public int ZombiesAlive;
    public int ZombiesToSpawn;
    public  int ZombieCap = 20;
    public int Round = 0;
    private int frames = 0;
    public Stage ADs;
    private Array<Spawner> toSpawn = new Array<Spawner>();

    private long time;
    public Counter RoundTimer;
    public boolean started = false;
    public int streakCounter = 0;
    public float radius = 0;
    public int points;
    public Counter SpawnTimer;

    public int killStreak = 0;
    /**
     * Adding a spawner also puts it on the workspace stage, so add must not be called before
     * workspace is assigned in the constructor.
     */
    public Array<Spawner> spawners = new Array<Spawner>() {
        @Override
        public void add(Spawner value) {
            workspace.addActor(value);
            super.add(value);
        }
    };

    /**
     * Effectors follow the same rule, and each one must also be an Actor because of the cast.
     */
    public Array<Effector> Effectors = new Array<Effector>(){
        @Override
        public void add(Effector value) {
            workspace.addActor((Actor)value);
            super.add(value);
        }
    };
    private int spawnTime;

    Game_(JalneTorGame game) {
        this.game = game;
        ui = new Overlay(this);
        ZombiesAlive = 1;
        workspace = new Workspace(this);
        ADs = new Stage(new StretchViewport(1280,720));
        manager = game.manager;
        points = 0;
        // Half the 1280×720 diagonal is sqrt(1638400 + 518400) / 2 ≈ 734.3, and this value is the
        // range within which bots act and are drawn.
        radius = (float)( Math.sqrt(Math.pow(1280,2) + Math.pow(720,2))/2);
        // Assets are queued only when JalneTorGame has no manager yet; render loads them step by step
        // through manager.update.
        if(manager == null)
        {
            game.manager = new AssetManager();
            manager = game.manager;
            manager.load("player.png", Texture.class);
            manager.load("loading.png",Texture.class);
            manager.load("maps/DataMap1.png",Pixmap.class);
            manager.load("maps/TextureMap1.png",Texture.class);
            manager.load("maps/DataMap2.png",Pixmap.class);
            manager.load("maps/TextureMap2.png",Texture.class);
            manager.load("GunAtlas.atlas", TextureAtlas.class);
            manager.load("Tank.png",Texture.class);
            manager.load("playerStick.png",Texture.class);
            manager.load("HUD.png",Texture.class);
            manager.load("Fire.mp3", Sound.class);
            manager.load("Banner.jpg",Texture.class);
            manager.load("rubble.png",Texture.class);
            manager.load("Kamikaze.png",Texture.class);
            manager.load("zombie.png",Texture.class);
            manager.load("button.png",Texture.class);
            manager.load("stain1.png",Texture.class);
            manager.load("stain2.png",Texture.class);
            manager.load("stain3.png",Texture.class);
            manager.load("Three.png",Texture.class);
            manager.load("Two.png",Texture.class);
            manager.load("One.png",Texture.class);
            manager.load("Zurvive.png",Texture.class);
            manager.load("Controls.png",Texture.class);
            manager.load("GunBG.png",Texture.class);
            manager.load("Killstreak.png",Texture.class);
            manager.load("DeathScreen.png",Texture.class);


        }
        spawnTime = 90;
        time = System.currentTimeMillis();
        RoundTimer = new Counter(250, false);
        SpawnTimer = new Counter(500, true);
        // nextRound runs once here, so play starts in round 1 with 6 zombies to spawn and
        // spawnTime at 79.
        nextRound();
    }

    public void nextRound() {
        Round++;
        ZombiesAlive = 0;
        // Round 1 gives round(3) + 3 = 6, round 2 gives 9, and round 3 gives 12.
        ZombiesToSpawn = Math.round(Round * ZombieCap * 0.15f) + 3;
        RoundTimer.current = 0;
        RoundTimer.finished = false;
        // spawnTime goes 90, 79, 68, 57, 46, 35 over the first five rounds and then stays at 35.
        if(spawnTime > 45)
            spawnTime-= 11;
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The clear colour set here is used by the next frame's glClear; white is chosen once the
        // death screen is showing.
        if(ui != null && ui.ls.ended)
            Gdx.gl.glClearColor(1, 1, 1, 1);
        else
            Gdx.gl.glClearColor(0, 0, 0, 0);
        manager.update();
        // The 0.98 threshold starts play slightly before progress reaches 1, and loaded makes sure
        // assetLoaded and the banner are added only once.
        if(manager.getProgress() > 0.98f)
        {
            if(loaded == 0)
            {
                loaded++;
                workspace.assetLoaded();
                ADs.addActor(new Banner(this));
            }
            // The world is drawn into the lower 85% of the window height; the full viewport is
            // restored before the ad stage draws.
            Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), (int) (Gdx.graphics.getHeight() * 0.85f));
            workspace.draw();
            workspace.act();
        }
        ui.act();
        ui.draw();
        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        ADs.draw();
        ADs.act();
        frames++;
        if (System.currentTimeMillis() - time >= 1000) {
            time += 1000;
            frames = 0;
        }
        if (streakCounter > 0) {
            streakCounter--;
            if (streakCounter <= 0)
                killStreak = 0;
        }

        SpawnTimer.update();
        // A queued spawner within 350 units of the player stays at the head of the queue and is
        // retried on the next matching tick; removeRange(0,0) drops only the head because libGDX
        // end indices are inclusive.
        if(SpawnTimer.current % spawnTime == 0 && toSpawn.size >= 1)
        {
            Spawner z = toSpawn.first();
            if(z != null)
            {
                Vector2 v2off = new Vector2(z.getX() - workspace.player1.getX(),z.getY() - workspace.player1.getY());
                z.offset = (float)Math.sqrt(v2off.x * v2off.x + v2off.y * v2off.y);
                if(!(z.offset < 350))
                {
                    z.Spawn();
                    toSpawn.removeRange(0,0);
                }
            }
        }
        // This needs at least two spawners and a started game; a spawner queues zombies only while
        // it lies between 350 units and 0.7 × radius (about 514) from the player.
        if(ZombiesToSpawn >= 1 && spawners.size > 1 && started) {
                int Amountspawned = 0;
                for (int i = 0; i < spawners.size && ZombiesToSpawn > 0; i++) {
                    Spawner spawner = spawners.get(i);
                    Vector2 v2off = new Vector2(spawner.getX() - workspace.player1.getX(),spawner.getY() - workspace.player1.getY());
                    spawner.offset = (float)Math.sqrt(v2off.x * v2off.x + v2off.y * v2off.y);
                    if (spawner.offset > radius * 0.7f || spawner.offset < 350) {
                        spawner.canSpawn = false;
                        continue;
                    }
                    if (spawner.canSpawn) {
                        int spawnAmount = MathUtils.random(1,2);
                        // Each eligible spawner takes 1 or 2, capped by what remains: with 1 left
                        // and a roll of 2, only one is queued.
                        spawnAmount = spawnAmount > ZombiesToSpawn ? ZombiesToSpawn : spawnAmount;
                        for (Amountspawned = 0; Amountspawned < spawnAmount; Amountspawned++) {
                            toSpawn.add(spawner);
                            ZombiesAlive++;
                            ZombiesToSpawn--;
                        }
                    }
                }
                // Returning here skips the round-end check on any frame in which zombies were
                // still owed.
                return;
        }
        if (ZombiesAlive == 0 && ZombiesToSpawn == 0) {
            RoundTimer.update();
            if (RoundTimer.finished)
                nextRound();
        }
    }

    @Override
    public void resize(int width, int height) {
        // The UI and banner cameras are recentred; the workspace camera follows the player.
        ui.getViewport().update(width, height, true);
        workspace.getViewport().update(width, height);
        ADs.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        workspace.dispose();
        ui.dispose();
        ADs.dispose();
        manager.dispose();
    }
}
