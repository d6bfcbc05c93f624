package com.rennonex.gl.texture;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Asks EGL for the OpenGL ES 2 configs that meet a minimum attribute spec and lets the subclass
 * pick one of them.
 */
abstract class EglConfigChooser implements GLSurfaceView.EGLConfigChooser {
    private static final int EGL_OPENGL_ES2_BIT = 4;
    private final int[] spec;

    /**
     * spec: EGL attribute and value pairs ending with EGL_NONE.
     */
    EglConfigChooser(int[] spec) {
        this.spec = new int[spec.length + 2];
        System.arraycopy(spec, 0, this.spec, 0, spec.length - 1);
        this.spec[spec.length - 1] = EGL10.EGL_RENDERABLE_TYPE;
        this.spec[spec.length] = EGL_OPENGL_ES2_BIT;
        this.spec[spec.length + 1] = EGL10.EGL_NONE;
    }

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        int[] count = new int[1];
        if (!egl.eglChooseConfig(display, spec, null, 0, count) || count[0] <= 0) {
            throw new IllegalArgumentException("No EGL config matches the spec");
        }
        EGLConfig[] configs = new EGLConfig[count[0]];
        egl.eglChooseConfig(display, spec, configs, count[0], count);
        EGLConfig config = chooseConfig(egl, display, configs);
        if (config == null) {
            throw new IllegalArgumentException("No EGL config chosen");
        }
        return config;
    }

    abstract EGLConfig chooseConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs);
}
