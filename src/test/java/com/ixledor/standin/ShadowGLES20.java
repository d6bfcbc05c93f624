// Stands in for the device's OpenGL ES 2.0 driver (android.opengl.GLES20), which Robolectric does not have: a shadow
// that hands out ids for shaders, programs and textures, keeps shader sources, compiles and links every program, gives
// a uniform a location only where one of that program's shaders declares it, answers the integer queries the renderer
// makes (compile and link status, the largest texture size, enabled capabilities) and draws nothing. Registered in
// src/test/resources/robolectric.properties, so the launcher and the tests that run it use it.
package com.ixledor.standin;

import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(GLES20.class)
public class ShadowGLES20 {

    /** A uniform declaration: "uniform [precision] type name[, name...];". */
    private static final Pattern UNIFORM = Pattern.compile("\\buniform\\s+(?:(?:lowp|mediump|highp)\\s+)?\\w+\\s+([^;]+);");

    private static int nextId = 1;
    /** Shader id -> its source. */
    private static final Map<Integer, String> shaders = new HashMap<>();
    /** Program id -> its attached shaders. */
    private static final Map<Integer, List<Integer>> attached = new HashMap<>();
    /** Program id -> its uniforms by name, in the order declared, after linking. */
    private static final Map<Integer, List<String>> uniforms = new HashMap<>();
    private static final Set<Integer> textures = new HashSet<>();
    private static final Set<Integer> enabled = new HashSet<>();

    @Resetter
    public static void reset() {
        nextId = 1;
        shaders.clear();
        attached.clear();
        uniforms.clear();
        textures.clear();
        enabled.clear();
    }

    @Implementation
    protected static int glCreateShader(int type) {
        shaders.put(nextId, "");
        return nextId++;
    }

    @Implementation
    protected static void glShaderSource(int shader, String source) {
        if (shaders.containsKey(shader))
            shaders.put(shader, source);
    }

    @Implementation
    protected static void glCompileShader(int shader) {
    }

    @Implementation
    protected static void glGetShaderiv(int shader, int pname, int[] params, int offset) {
        params[offset] = pname == GLES20.GL_COMPILE_STATUS ? (shaders.containsKey(shader) ? 1 : 0) : 0;
    }

    @Implementation
    protected static String glGetShaderInfoLog(int shader) {
        return "";
    }

    @Implementation
    protected static void glDeleteShader(int shader) {
        shaders.remove(shader);
    }

    @Implementation
    protected static int glCreateProgram() {
        attached.put(nextId, new ArrayList<>());
        return nextId++;
    }

    @Implementation
    protected static void glAttachShader(int program, int shader) {
        if (attached.containsKey(program))
            attached.get(program).add(shader);
    }

    @Implementation
    protected static void glBindAttribLocation(int program, int index, String name) {
    }

    /** Linking gathers the uniforms the attached shaders declare; their locations are their places in that list. */
    @Implementation
    protected static void glLinkProgram(int program) {
        List<String> names = new ArrayList<>();
        for (int shader : attached.getOrDefault(program, new ArrayList<>())) {
            Matcher m = UNIFORM.matcher(shaders.getOrDefault(shader, ""));
            while (m.find())
                for (String name : m.group(1).split(",")) {
                    name = name.replaceAll("\\[.*", "").trim();
                    if (!names.contains(name))
                        names.add(name);
                }
        }
        uniforms.put(program, names);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, int[] params, int offset) {
        params[offset] = pname == GLES20.GL_LINK_STATUS ? (uniforms.containsKey(program) ? 1 : 0) : 0;
    }

    @Implementation
    protected static String glGetProgramInfoLog(int program) {
        return "";
    }

    @Implementation
    protected static void glDeleteProgram(int program) {
        attached.remove(program);
        uniforms.remove(program);
    }

    @Implementation
    protected static int glGetUniformLocation(int program, String name) {
        List<String> names = uniforms.get(program);
        return names == null ? -1 : names.indexOf(name);
    }

    @Implementation
    protected static void glGenTextures(int n, int[] ids, int offset) {
        for (int i = 0; i < n; i++) {
            textures.add(nextId);
            ids[offset + i] = nextId++;
        }
    }

    @Implementation
    protected static void glDeleteTextures(int n, int[] ids, int offset) {
        for (int i = 0; i < n; i++)
            textures.remove(ids[offset + i]);
    }

    @Implementation
    protected static void glGetIntegerv(int pname, int[] params, int offset) {
        params[offset] = pname == GLES20.GL_MAX_TEXTURE_SIZE ? 4096 : 0;
    }

    @Implementation
    protected static void glEnable(int cap) {
        enabled.add(cap);
    }

    @Implementation
    protected static void glDisable(int cap) {
        enabled.remove(cap);
    }

    @Implementation
    protected static boolean glIsEnabled(int cap) {
        return enabled.contains(cap);
    }
}
