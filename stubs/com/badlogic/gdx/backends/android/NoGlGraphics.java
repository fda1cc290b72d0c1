// Stand-in for libGDX's renderer on a host without EGL (the JVM test host): no GL context and no render thread.
// The scene is created and sized on the main thread when its view is laid out, with a GL that draws nothing,
// and is never drawn; pause, resume and destroy reach the scene at once instead of waiting for a frame.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public class NoGlGraphics extends AndroidGraphics {

    public NoGlGraphics(AndroidApplicationBase app, AndroidApplicationConfiguration config) {
        super(app, config, config.resolutionStrategy);
        gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, NoGlGraphics::call);
        Gdx.gl = gl20;
        Gdx.gl20 = gl20;
        Gdx.gl30 = null;
        // The surface comes up with the view's layout, and the scene hears of it after the
        // window's layout, as from its own thread: it is created once, then sized.
        view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> v.post(() -> {
            width = right - left;
            height = bottom - top;
            if (!created) {
                app.getApplicationListener().create();
                created = true;
                running = true;
            }
            app.getApplicationListener().resize(width, height);
        }));
    }

    @Override
    protected boolean checkGL20() {
        // Always true here; libGDX's AndroidGraphics asks EGL whether OpenGL ES 2.0 is there and
        // fails without it.
        return true;
    }

    @Override
    void resume() {
        running = true;
        app.getApplicationListener().resume();
    }

    @Override
    void pause() {
        if (!running) return;
        running = false;
        app.getApplicationListener().pause();
    }

    @Override
    void destroy() {
        running = false;
        app.getApplicationListener().dispose();
    }

    /** Every GL call does nothing; the texture units that a model batch asks for when it is made are 16. */
    private static Object call(Object gl, Method method, Object[] args) {
        // Every glGetIntegerv query gets 16, whatever it asks, unlike a real GL context.
        if (method.getName().equals("glGetIntegerv")) ((IntBuffer) args[1]).put(0, 16);
        Class<?> type = method.getReturnType();
        // glGetString and other object results give null here.
        return type == int.class ? (Object) 0 : type == boolean.class ? (Object) false : null;
    }
}
