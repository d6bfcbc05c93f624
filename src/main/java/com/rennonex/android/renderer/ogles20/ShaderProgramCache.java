/*
 * Compiles and links GL programs on first request and caches them by the pair of shader file
 * names, and caches each program's uniform locations by program id. Sources come from
 * ShaderSourceCache. Attribute locations are bound to the indices of ShaderSource.attributeNames,
 * which VertexBatch.flush uses as 0, 1 and 2. releaseAll deletes every program and empties both
 * caches.
 */
package com.rennonex.android.renderer.ogles20;

import android.opengl.GLES20;

import java.util.HashMap;

/**
 * Linked programs, one per pair of shader files. Must be used on the GL thread.
 */
public class ShaderProgramCache {
    private static final HashMap<String, Integer> programs = new HashMap<String, Integer>();
    private static final HashMap<Integer, int[]> uniformLocations = new HashMap<Integer, int[]>();

    public static int get(String vertexShader, String fragmentShader) {
        // For example, "a.vsh" and "b.fsh" give the key "a.vsh|b.fsh".
        String key = vertexShader + "|" + fragmentShader;
        Integer program = programs.get(key);
        if (program == null) {
            program = link(ShaderSourceCache.get(vertexShader), ShaderSourceCache.get(fragmentShader));
            // Only a successful link is cached: a compile or link failure throws before this, so
            // the next call tries again.
            programs.put(key, program);
        }
        return program;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new RuntimeException("shader compilation failed: " + log);
        }
        return shader;
    }

    private static int link(String vertexSource, String fragmentSource) {
        int vs = compile(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fs;
        try {
            fs = compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        } catch (RuntimeException e) {
            // Frees the vertex shader already compiled, so a failed fragment compile leaves no
            // shader behind.
            GLES20.glDeleteShader(vs);
            throw e;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vs);
        GLES20.glAttachShader(program, fs);
        // Bindings take effect only at link time, so they must come before glLinkProgram.
        for (int i = 0; i < ShaderSource.attributeNames.length; i++) {
            GLES20.glBindAttribLocation(program, i, ShaderSource.attributeNames[i]);
        }
        GLES20.glLinkProgram(program);
        // Deleting after the link only flags the shaders while they stay attached, and GL frees
        // them with the program.
        GLES20.glDeleteShader(vs);
        GLES20.glDeleteShader(fs);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            String log = GLES20.glGetProgramInfoLog(program);
            GLES20.glDeleteProgram(program);
            throw new RuntimeException("shader program link failed: " + log);
        }
        return program;
    }

    /**
     * The location of each ShaderSource.Uniform in the program, -1 where it declares none.
     */
    public static int[] getUniformLocations(int program) {
        int[] locations = uniformLocations.get(program);
        if (locations == null) {
            ShaderSource.Uniform[] uniforms = ShaderSource.Uniform.values();
            locations = new int[uniforms.length];
            for (int i = 0; i < uniforms.length; i++) {
                locations[i] = GLES20.glGetUniformLocation(program, ShaderSource.uniformNames.get(uniforms[i]));
            }
            uniformLocations.put(program, locations);
        }
        return locations;
    }

    public static void releaseAll() {
        for (Integer program : programs.values()) {
            GLES20.glDeleteProgram(program);
        }
        programs.clear();
        // GL may hand out program ids again after deletion, so stale location arrays must not
        // survive.
        uniformLocations.clear();
    }
}
