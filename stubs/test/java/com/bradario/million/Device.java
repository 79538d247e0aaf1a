// Device stand-in: the phone that runs AndroidLauncher under Robolectric. There is no GPU and no
// render thread here, so it drives libGDX's renderer itself on the main thread: a 480x800 surface,
// frames of a tenth of a second each, touches on what the screen shows and the back key.
package com.bradario.million;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.bradario.million.android.AndroidLauncher;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import static org.robolectric.Shadows.shadowOf;

public class Device {
    static final int WIDTH = 480;
    static final int HEIGHT = 800;
    static final long FRAME_NANOS = 100_000_000L;

    final ActivityController<AndroidLauncher> controller;
    final AndroidLauncher activity;
    final AndroidGraphics graphics;
    final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
            (proxy, method, args) -> {
                if (method.getName().equals("glGetString")) {
                    return (Integer) args[0] == GL10.GL_VERSION ? "OpenGL ES 2.0 device stand-in" : "";
                }
                Class<?> type = method.getReturnType();
                return type == boolean.class ? false : type == int.class ? 0 : null;
            });

    /** Starts AndroidLauncher as a phone does (create, start, resume), then its surface. */
    public Device() {
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        graphics.onSurfaceCreated(gl, null);
        graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
        settle();
    }

    public MemoryGame game() {
        return (MemoryGame) activity.getApplicationListener();
    }

    public Screen screen() {
        return game().getScreen();
    }

    public Stage stage() {
        try {
            Field field = screen().getClass().getDeclaredField("stage");
            field.setAccessible(true);
            return (Stage) field.get(screen());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Draws one frame, a tenth of a second after the one before. */
    public void frame() {
        try {
            Field lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
            lastFrameTime.setAccessible(true);
            lastFrameTime.setLong(graphics, System.nanoTime() - FRAME_NANOS);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        graphics.onDrawFrame(gl);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws frames until the current stage has no actions left. */
    public void settle() {
        frame();
        for (int i = 0; i < 600 && hasActions(stage().getRoot()); i++) {
            frame();
        }
    }

    /**
     * Taps a visible label by its text or an image by its texture's file name, or presses the back
     * key for "BACK"; then draws frames until the screen is still.
     */
    public void tap(String what) {
        if (what.equals("BACK")) {
            View view = graphics.getView();
            view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            frame();
            view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else {
            touch(what);
        }
        settle();
    }

    /** Touches and releases what shows a label's text or a texture, without drawing a frame. */
    public void touch(String what) {
        Actor actor = find(stage().getRoot(), what);
        if (actor == null) {
            throw new IllegalArgumentException("Nothing shows \"" + what + "\" on " + screenName() + ": " + labels());
        }
        Vector2 point = stage().stageToScreenCoordinates(
                actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        long time = SystemClock.uptimeMillis();
        View view = graphics.getView();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, point.x, point.y, 0));
    }

    public String screenName() {
        return screen().getClass().getSimpleName();
    }

    /** The texts of the visible labels, from the back to the front. */
    public List<String> labels() {
        List<String> texts = new ArrayList<>();
        collectLabels(stage().getRoot(), texts);
        return texts;
    }

    /** The activities the app started since the last call, as "intent request code". */
    public List<String> started() {
        List<String> started = new ArrayList<>();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult next;
        while ((next = shadow.getNextStartedActivityForResult()) != null) {
            started.add(next.intent + " request " + next.requestCode);
        }
        return started;
    }

    /**
     * Leaves the app as a user does: pause and stop. Pausing waits for the renderer to draw a
     * frame, so that frame comes from another thread, as the render thread would draw it.
     */
    public void leave() {
        Thread renderer = new Thread(() -> {
            try {
                Field pause = AndroidGraphics.class.getDeclaredField("pause");
                pause.setAccessible(true);
                while (!pause.getBoolean(graphics)) {
                    Thread.sleep(5);
                }
                graphics.onDrawFrame(gl);
            } catch (ReflectiveOperationException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        renderer.setDaemon(true);
        renderer.start();
        controller.pause();
        controller.stop();
    }

    private static boolean hasActions(Actor actor) {
        if (actor.getActions().size > 0) {
            return true;
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                if (hasActions(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Actor find(Actor actor, String what) {
        if (!actor.isVisible()) {
            return null;
        }
        if (actor instanceof Label && ((Label) actor).getText().toString().equals(what)) {
            return actor;
        }
        if (actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable) {
            Texture texture = ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion().getTexture();
            if (what.endsWith(".png") && texture == Assets.getIns().getTexture(what)) {
                return actor;
            }
        }
        Actor found = null;
        if (actor instanceof Group) {
            // the front one wins, as a touch does
            for (Actor child : ((Group) actor).getChildren()) {
                Actor inChild = find(child, what);
                if (inChild != null) {
                    found = inChild;
                }
            }
        }
        return found;
    }

    private static void collectLabels(Actor actor, List<String> texts) {
        if (!actor.isVisible()) {
            return;
        }
        if (actor instanceof Label) {
            texts.add(((Label) actor).getText().toString());
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                collectLabels(child, texts);
            }
        }
    }
}
