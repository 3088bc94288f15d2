/*
 * Tests that drive the whole game one render call at a time and steer it only through mocked
 * input. Setup builds the headless backend once, with GL and window mocks that let shaders succeed
 * and make screen units match the stages. Each test then starts a fresh game, waits for its
 * player, and checks movement, shooting, reloading, enemy hits, rounds, buying, death and the
 * banner link by counting frames.
 */
package com.jalnetor.game;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import java.nio.IntBuffer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.stubbing.Answer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import Entitys.Kamikaze;
import Entitys.Zombie;
import Weapons.SMG;

/**
 * Runs the game as the launcher joins it (JalneTorGame, Game_, Workspace, Overlay) on the headless
 * backend, one frame per render(), with mocked GL, window, keys, mouse and network.
 */
class GameTest {
    JalneTorGame game;
    Input input;

    @BeforeAll
    static void backend() {
        // Setting Gdx.gl and Gdx.graphics after creating the headless application makes the mocks
        // below the ones in use.
        new HeadlessApplication(new ApplicationAdapter() {});
        GL20 gl = mock(GL20.class, withSettings().stubOnly());
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        // Non-zero handles plus a status of 1 written into the result buffer make every shader
        // compile and link as successful.
        Answer<Void> success = call -> {
            ((IntBuffer) call.getArgument(2)).put(0, 1);
            return null;
        };
        doAnswer(success).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(success).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        Gdx.gl = Gdx.gl20 = gl;
        Graphics graphics = mock(Graphics.class, withSettings().stubOnly());
        // A 1280x720 window matches the stages' 1280x720 views, so screen and stage units agree.
        // Each frame lasts 1/60 s.
        when(graphics.getWidth()).thenReturn(1280);
        when(graphics.getHeight()).thenReturn(720);
        when(graphics.getDeltaTime()).thenReturn(1 / 60f);
        Gdx.graphics = graphics;
    }

    @BeforeEach
    void start() {
        // A stub-only mock answers false or 0 to anything unstubbed, so no key, button or touch is
        // active until a test stubs one.
        input = mock(Input.class, withSettings().stubOnly());
        Gdx.input = input;
        // Gdx.net is mocked so the banner test can verify openURI.
        Gdx.net = mock(Net.class);
        game = new JalneTorGame();
        game.create();
        // The assets load in the background while the frames run; then the player stands at the start.
        long end = System.currentTimeMillis() + 30000;
        while (player() == null && System.currentTimeMillis() < end)
            frames(1);
        frames(31);
    }

    Game_ screen() {
        return (Game_) game.getScreen();
    }

    Player player() {
        return screen().workspace.player1;
    }

    void frames(int n) {
        for (int i = 0; i < n; i++)
            game.render();
    }

    Zombie zombieAt(float x, float y) {
        // Size 120x100, health 68, ObjectId.Player as its only t, speed 5, rotsped 0.8.
        Zombie zombie = new Zombie(x, y, 120, 100, 68, screen().workspace, new ObjectId[]{ObjectId.Player}, 5, 0.8f);
        screen().workspace.addActor(zombie);
        return zombie;
    }

    void reload(Weapon gun) {
        // R is held for one frame, then gun.reload frames pass for the reload to finish.
        when(input.isKeyPressed(Input.Keys.R)).thenReturn(true);
        frames(1);
        when(input.isKeyPressed(Input.Keys.R)).thenReturn(false);
        frames(gun.reload);
    }

    @Test
    void startLoadsEveryAssetAndPlacesThePlayerOnTheMap() {
        assertTrue(game.manager.isFinished());
        assertTrue(screen().spawners.size > 1);
        assertTrue(screen().Effectors.size >= 1);
        assertEquals(screen().workspace.currentMap.GetPlayerCoords(), new Vector2(player().getX(), player().getY()));
        assertNotNull(player().onScreenController);
    }

    @Test
    void heldUpMovesThePlayerByItsSpeedUntilAWallStopsIt() {
        float y = player().getY();
        when(input.isKeyPressed(Input.Keys.W)).thenReturn(true);
        frames(2);
        assertEquals(y + player().speed, player().getY());
        // 300 frames are enough to reach a wall. After that, one more frame changes nothing: the
        // box is clear where it stopped and blocked one step further on.
        frames(300);
        y = player().getY();
        frames(1);
        assertEquals(y, player().getY());
        GameMap map = screen().workspace.currentMap;
        assertFalse(map.isWall(player().getX(), y, player().getWidth(), player().getHeight()));
        assertTrue(map.isWall(player().getX(), y + player().speed, player().getWidth(), player().getHeight()));
    }

    @Test
    void aShotHurtsABotAndEarnsVotesAndRReloads() {
        Zombie zombie = zombieAt(player().getX() + 200, player().getY());
        // The camera is centred on the player, so right of the screen's centre is right of the player.
        when(input.getX()).thenReturn(900);
        // (900, 360) is 260 px right of the screen centre (640, 360), at the same height.
        when(input.getY()).thenReturn(360);
        when(input.isButtonPressed(Input.Buttons.LEFT)).thenReturn(true);
        // Fires for up to 15 frames, stopping at the first drop in health.
        for (int i = 0; i < 15 && zombie.getHealth() == 68; i++)
            frames(1);
        when(input.isButtonPressed(Input.Buttons.LEFT)).thenReturn(false);
        // One hit of 25 leaves 43 of the zombie's 68 and earns 10 votes.
        assertEquals(68 - 25, zombie.getHealth());
        assertEquals(10, screen().points);
        Weapon gun = player().gun;
        assertEquals(gun.clipSize - 1, gun.currentClip);
        reload(gun);
        assertEquals(gun.clipSize, gun.currentClip);
        // The refill takes the one spent round from the reserve, leaving clipSize * 10 - 1.
        assertEquals(gun.clipSize * 10 - 1, gun.ammo);
    }

    @Test
    void aShortReserveFillsTheClipAsFarAsItGoesAndEachRaySpreadsRoundTheAim() {
        Weapon gun = player().gun;
        gun.ammo = 5;
        gun.currentClip = 3;
        // A reserve of 5 tops a clip of 3 up to 8 and empties the reserve.
        reload(gun);
        assertEquals(8, gun.currentClip);
        assertEquals(0, gun.ammo);
        // ROF frames pass before Fire, which then takes the clip from 8 to 7.
        frames((int) gun.ROF);
        gun.Fire(new Vector2(1, 0));
        assertEquals(7, gun.currentClip);
        // Same as the Pistol, but with 20 and 8 in place of 6 and 1.
        Weapon rays = new Weapon("Pistol", 15, 20, 25, 60, 1, 12, 8, player());
        Vector2 aim = new Vector2(1, 0);
        rays.Fire(aim);
        // Fire must leave the caller's aim vector unchanged.
        assertEquals(new Vector2(1, 0), aim);
        // Works on a copy of the actors, since acting a bullet can remove it or add blood to the
        // stage.
        for (Actor actor : screen().workspace.getActors().toArray(Actor.class))
            if (actor instanceof Bullet) {
                Vector2 from = new Vector2(actor.getX(), actor.getY());
                actor.act(0);
                // One act reveals each bullet's direction, whose angle must lie within 10.01
                // degrees of the aim's 0.
                assertEquals(0, MathUtils.atan2(actor.getY() - from.y, actor.getX() - from.x) * MathUtils.radDeg, 10.01f);
            }
    }

    @Test
    void enemiesHitThePlayerAndAKamikazeEndsItself() {
        zombieAt(player().getX() - 60, player().getY());
        frames(2);
        // A zombie 60 left of the player brings it to 75, give or take 1, in two frames.
        assertEquals(75, player().getHealth(), 1);
        // Managed shaders are counted before the kamikaze exists, to compare once it is gone.
        int shaders = ShaderProgram.getNumManagedShaderPrograms();
        Kamikaze kamikaze = new Kamikaze(player().getX() - 50, player().getY(), 100.4f, 100.4f, 68, screen().workspace, new ObjectId[]{ObjectId.Player}, 5, 0.8f);
        screen().workspace.addActor(kamikaze);
        int alive = screen().ZombiesAlive;
        frames(2);
        // The kamikaze takes about 50 more, down to 25 give or take 2.
        assertEquals(25, player().getHealth(), 2);
        assertNull(kamikaze.getStage());
        // Leaving the stage released its renderer's shader.
        assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms());
        // Its death lowers ZombiesAlive by exactly one.
        assertEquals(alive - 1, screen().ZombiesAlive);
    }

    @Test
    void theCountdownStartsRoundOneAndItsLastDeathStartsRoundTwo() {
        for (int i = 0; i < 700 && !screen().started; i++)
            frames(1);
        assertTrue(screen().started);
        boolean spawned = false;
        // Every frame zeroes each bot's health until round two begins, within 2000 frames. The
        // spawned flag proves that bots appeared at all.
        for (int i = 0; i < 2000 && screen().Round == 1; i++) {
            for (Actor actor : screen().workspace.getActors())
                if (actor instanceof Bot) {
                    spawned = true;
                    ((Bot) actor).health = 0;
                }
            frames(1);
        }
        assertTrue(spawned);
        assertEquals(2, screen().Round);
    }

    @Test
    void gBuysTheSmgOnlyWithEnoughVotes() {
        Actor buyPoint = (Actor) screen().Effectors.first();
        // Standing on the buy point makes it the player's nearest effector.
        player().setPosition(buyPoint.getX(), buyPoint.getY());
        Weapon pistol = player().gun;
        // 499 is one short of the 500 cost, so G must change neither gun nor votes.
        screen().points = 499;
        when(input.isKeyPressed(Input.Keys.G)).thenReturn(true);
        frames(1);
        assertSame(buyPoint, player().nearest);
        assertSame(pistol, player().gun);
        assertEquals(499, screen().points);
        // G is released, and 100 frames pass before the second press.
        when(input.isKeyPressed(Input.Keys.G)).thenReturn(false);
        frames(100);
        screen().points = 500;
        when(input.isKeyPressed(Input.Keys.G)).thenReturn(true);
        frames(1);
        assertInstanceOf(SMG.class, player().gun);
        assertSame(player(), player().gun.getParent());
        assertEquals(0, screen().points);
    }

    @Test
    void deathShowsTheTitleScreenWhoseButtonStartsANewGame() {
        Game_ first = screen();
        // One frame of L starts the death sequence. The title screen must appear on the 600th
        // frame after it, not the 599th.
        when(input.isKeyPressed(Input.Keys.L)).thenReturn(true);
        frames(1);
        when(input.isKeyPressed(Input.Keys.L)).thenReturn(false);
        frames(598);
        assertSame(first, game.getScreen());
        frames(1);
        assertInstanceOf(Splash.class, game.getScreen());
        // (640, 550) maps to stage (640, 170), inside the title button.
        when(input.getX()).thenReturn(640);
        when(input.getY()).thenReturn(550);
        when(input.justTouched()).thenReturn(true);
        frames(1);
        when(input.justTouched()).thenReturn(false);
        assertNotSame(first, game.getScreen());
        // The new game starts at round 1. Its assets are already loaded, so its player exists
        // within three frames.
        assertEquals(1, screen().Round);
        frames(3);
        assertNotNull(player());
    }

    @Test
    void aClickOnTheBannerOpensTheLink() {
        // The left button is held at y 20, near the top of the screen. No link may open during 600
        // frames, and one must open within the next 100.
        when(input.getY()).thenReturn(20);
        when(input.isButtonPressed(Input.Buttons.LEFT)).thenReturn(true);
        frames(600);
        verify(Gdx.net, never()).openURI(anyString());
        frames(100);
        verify(Gdx.net).openURI(anyString());
    }
}
