/*
 * Picks an EGL framebuffer config from a list by querying its attributes one at a time through the
 * EGL10 interface. findConfig reads depth and stencil sizes first and the four color channel sizes
 * only for configs that pass, returning the first config that fits; every attribute read goes
 * through getConfigAttrib and its shared one-element buffer.
 */
package com.rennonex.android.renderer.ogles20;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

import com.rennonex.core.log.android.Logger;

/**
 * Utility class to find EGL configs
 */
public class EglConfigs {
    /**
     * Output buffer that eglGetConfigAttrib fills, reused by every getConfigAttrib call, so each
     * value is read out before the next query.
     */
    private static int[] attribValue = new int[1];

    /**
     * Falls back to defVal when the query fails, so findConfig treats an unreadable size as 0
     * bits.
     */
    public static int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attrib, int defVal) {
        return egl.eglGetConfigAttrib(display, config, attrib, attribValue)
               ?  attribValue[0]
               : defVal;
    }

    /**
     * Depth and stencil are minimums while red, green, blue and alpha must match exactly: asking
     * for 5,6,5 color, no alpha and depth 16 accepts a config reporting 5,6,5,0 with depth 24 and
     * stencil 8. Returns null when none qualifies; list order decides between several matches.
     */
    public static EGLConfig findConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs, int redBits, int greenBits, int blueBits, int depthBits, int stencilBits, int alphaBits) {
        EGLConfig result = null;
        int       d, s, r, g, b, a;

        for(EGLConfig config : configs) {
            d = getConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE,   0);
            s = getConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);
            if ((d >= depthBits)  &&  (s >= stencilBits)) {
                r = getConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE,   0);
                g = getConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
                b = getConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE,  0);
                a = getConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);
                if ((r == redBits)  &&  (g == greenBits)  &&  (b == blueBits)  &&  (a == alphaBits)) {
                    result = config;
                    break;
                }
            }
        }

        return result;
    }

    public static void log(String string) {
        Logger.info("** GL_LOG **: " + string);
    }
}
