/*
 * Builds and caches the materials the GLES 2.0 renderer draws with: templates that each name a
 * shader pair, and per-draw materials that copy a template and add textures, color, tint and
 * alpha. init must run first; it reads templates from an XML resource, then adds templates for
 * shader pairs listed in a JSON asset. create picks a template id from the texture and color
 * inputs and caches the result under those inputs. apply links the template's program once, binds
 * textures and uploads uniforms, including float variables parsed from the same JSON.
 */
package com.rennonex.android.renderer.ogles20;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.opengl.GLES20;
import android.util.SparseArray;

import com.ixledor.slots.R;
import com.rennonex.android.base.AssetLoader;
import com.rennonex.android.base.gfx.RectF;
import com.rennonex.core2.Json;
import com.rennonex.gl.texture.TextureManager;
import com.rennonex.ui.widget.ColorTransform;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParserException;

public class Material {
    /**
     * Cache key for create; equal keys return the same cached Material. Equality treats two null
     * fields as equal and otherwise defers to the fields' own equals.
     */
    public static class MaterialKey {
        int                     templateId;
        GlTexture               settings;
        ColorTransform          tint;
        int                     alpha;


        public MaterialKey(int templateId, GlTexture settings, ColorTransform colorTransform, int alpha) {
            set(templateId, settings, colorTransform, alpha);
        }

        public void set(int templateId, GlTexture settings, ColorTransform colorTransform, int alpha) {
            this.templateId     = templateId;
            this.settings       = settings;
            this.tint           = colorTransform;
            this.alpha          = alpha;
        }

        @Override
        public boolean equals(Object obj) {
            boolean b = false;

            if (obj instanceof MaterialKey) {
                MaterialKey key = (MaterialKey) obj;
                b = ((settings != null  ||  key.settings == null)  &&  (settings == null  ||  settings.equals(key.settings))  &&  ((tint != null  ||  key.tint == null)  &&  (tint == null  ||  tint.equals(key.tint))  &&  templateId == key.templateId)  &&  alpha == key.alpha);
            }

            return b;
        }

        @Override
        public int hashCode() {
            // Null fields contribute 0, so keys equal under equals always hash alike.
            int hashCode = 17;
            hashCode = 37 * hashCode + templateId;
            hashCode = 37 * hashCode + (settings != null ? settings.hashCode() : 0);
            hashCode = 37 * hashCode + (tint    != null ? tint   .hashCode() : 0);
            hashCode = 37 * hashCode + alpha;
            return hashCode;
        }

    }


    /**
     * Materials built by create, keyed by color, texture, tint and alpha; emptied only by
     * clearCaches.
     */
    private static HashMap<MaterialKey, Material> cache           = new HashMap<>();
    /**
     * Template materials by id, filled by init; null before the first init.
     */
    private static SparseArray<Material>          templates       = null;
    /**
     * Shader replacements per asset path from loadShaderConfigs; null means not loaded yet or
     * cleared.
     */
    private static Hashtable shaderConfigs;
    /**
     * Parsed variable maps; the vars index in each replacement record and each material's
     * varsIndex point into this list.
     */
    private static ArrayList<HashMap<String, float[]>> shaderVars;

    private        String                         name;
    private        String                         vertexShader;
    private        String                         fragmentShader;
    /**
     * Texture ids for channels 0 and 1; -1 marks an empty channel.
     */
    int[] textures = new int[2];
    private int color = 0xFFFFFFFF;
    private ColorTransform tint;
    private int alpha;
    private int textureWidth;
    private RectF sourceRect;
    /**
     * Linked program id, used only on templates; -1 means apply must link it.
     */
    private int programId = -1;
    /**
     * Template this material was copied from; apply takes the program from it, and templates
     * themselves keep null.
     */
    private Material parent = null;
    /**
     * Index into shaderVars, or -1 for no extra uniforms.
     */
    private int varsIndex = -1;



    /**
     * Throws for an id init did not register rather than returning null.
     */
    private static Material getTemplate(int material)
    {
        if (templates.indexOfKey(material) < 0) {
            throw new IllegalArgumentException("Unknown template material:" + material);
        }
        return templates.get(material);
    }



    /**
     * Used for templates; both texture channels start empty.
     */
    private Material() {
        Arrays.fill(textures, -1);
    }

    /**
     * Copies shader names, color, texture width, source rect and vars index from the template;
     * tint and alpha are set by create, and the program stays on the template.
     */
    private Material(Material m) {
        if (m == null) {
            throw new IllegalArgumentException("illegal other material");
        }

        if (m.textures != null) {
            System.arraycopy(m.textures, 0, this.textures, 0, this.textures.length);
        }
        parent = m;

        this.vertexShader   = m.vertexShader;
        this.fragmentShader = m.fragmentShader;
        this.color = m.color;
        this.textureWidth = m.textureWidth;
        this.sourceRect = m.sourceRect;
        this.varsIndex = m.varsIndex;
    }

    /**
     * On a cache hit returns the shared instance, replacing only its source rect when one is
     * given, so every holder of that instance sees the new rect. On a miss chooses a template id,
     * builds a material from it and caches it.
     */
    public static Material create(int color, GlTexture texture, ColorTransform tint, int alpha, RectF sourceRect) {
        Material material;

        // The draw color occupies the key's templateId slot.
        MaterialKey key = new MaterialKey(color, texture, tint, alpha);
        if (cache.containsKey(key)) {
            material = cache.get(key);
            if (sourceRect != null)
                material.sourceRect = new RectF(sourceRect);
            return material;
        }

        int templateId;

        // A texture's shader override wins; otherwise the choice depends on tint, on whether color
        // is -1 (0xFFFFFFFF, opaque white), on a separate alpha texture, and, only when untinted
        // and white, on alpha: untinted white at alpha 128 takes the explicit-alpha template
        // whatever the alpha texture.
        if (texture != null) {
            boolean alphaTextured = texture.hasAlphaTexture();

            if (texture.shaderOverride != null && texture.shaderOverride.materialId > -1) {
                templateId = texture.shaderOverride.materialId;
            } else if (tint != null) {
                if (color != -1) {
                    if (alphaTextured) {
                        templateId = R.id.mat_colored_color_transformed_texture_alpha_textured;
                    } else {
                        templateId = R.id.mat_colored_color_transformed_texture;
                    }
                } else {
                    if (alphaTextured) {
                        templateId = R.id.mat_color_transformed_texture_alpha_textured;
                    } else {
                        templateId = R.id.mat_color_transformed_texture;
                    }
                }
            } else {
                if (color != -1) {
                    if (alphaTextured) {
                        templateId = R.id.mat_colored_texture_alpha_textured;
                    } else {
                        templateId = R.id.mat_colored_texture;
                    }
                } else {
                    if (alpha != 255) {
                        templateId = R.id.mat_explicit_alpha_blended_texture;
                    } else {
                        if (alphaTextured) {
                            templateId = R.id.mat_decal_texture_alpha_textured;
                        } else {
                            templateId = R.id.mat_decal_texture;
                        }
                    }
                }
            }
        } else {
            // Without a texture only color and alpha vary, so every untextured draw uses this one
            // template.
            templateId = R.id.mat_decal_color;
        }

        if (templateId == -1) {
            throw new IllegalArgumentException("Illegal Material");
        }

        // Linking back to the template lets all materials built from it share one linked program.
        material = new Material(getTemplate(templateId));
        if (texture != null) {
            material.setTexture(0, texture.getTextureId());
            material.setTexture(1, texture.getAlphaTextureId());
            material.textureWidth = texture.getWidth();

            material.sourceRect = new RectF(sourceRect);
            // Extra uniforms come from the texture's shader override, -1 when it has none.
            material.varsIndex = texture.shaderOverride == null  ? -1 : texture.shaderOverride.varsIndex;
        } else {
            // Clears both channels so hasTexture reports false for untextured materials.
            material.setTexture(0, -1);
            material.setTexture(1, -1);
        }
        material.setColor(color);
        material.setAlpha(alpha);
        material.setTint(tint);

        cache.put(key, material);
        return material;
    }


    /**
     * Parses the JSON config once and memoizes it; a missing file or non-object root returns null
     * without memoizing, so a later call tries again. Each top-level key whose value is an array
     * maps to its valid pathFilter entries, keyed by path.
     */
    public static Hashtable loadShaderConfigs() {
        if (shaderConfigs != null) {
            return shaderConfigs;
        }

        if (!AssetLoader.exists("config/games_config_android.json")) {
            return null;
        }

        Object jsonParse = Json.parse(AssetLoader.readString("config/games_config_android.json"));
        if (!(jsonParse instanceof Hashtable)) {
            return null;
        }

        Hashtable jsonData = (Hashtable) jsonParse;
        // shaderVars is rebuilt along with the table so vars indices match this parse.
        shaderConfigs = new Hashtable();
        shaderVars = new ArrayList();

        Object key;
        for(Object k : jsonData.keySet()) {
            key = k;
            Object data = jsonData.get(key);

            if (data instanceof Vector) {
                Vector dataArray = (Vector) data;
                Hashtable replacements = new Hashtable();

                for(int i = 0; i < dataArray.size(); i++) {
                    int j;
                    Object arrayEntry = dataArray.get(i);

                    if (arrayEntry instanceof Hashtable) {
                        Hashtable filter = (Hashtable) arrayEntry;
                        // Entries lacking type pathFilter, or any of path, vtx and frag, are
                        // skipped.
                        if (filter.containsKey("type")  &&  filter.get("type").toString().equals("pathFilter")  &&  filter.containsKey("path")  &&  filter.containsKey("vtx")  &&  filter.containsKey("frag")) {
                            int varsId = -1;

                            if (filter.containsKey("vars")) {
                                // The index this map will have once added below.
                                varsId = shaderVars.size();

                                String varString = filter.get("vars").toString();
                                // Format is name=values;name=values with comma-separated floats:
                                // 'a=1,0.5;b=2' gives a -> [1.0, 0.5] and b -> [2.0].
                                String[] varCategories = varString.split(";");

                                HashMap<String, float[]> vars = new HashMap<>();

                                for(int l = 0; l < varCategories.length; l++) {
                                    String[] pair = varCategories[l].split("=");
                                    String[] varValues = pair[1].split(",");
                                    float[] vector = new float[varValues.length];
                                    for(j = 0; j < vector.length; j++) {
                                        vector[j] = Float.parseFloat(varValues[j]);
                                    }
                                    vars.put(pair[0], vector);
                                }

                                shaderVars.add(vars);
                            }

                            // Record layout: vertex shader, fragment shader, template id
                            // placeholder -1 that init fills in, vars index or -1.
                            replacements.put(filter.get("path").toString(), new Object[] { filter.get("vtx").toString(), filter.get("frag").toString(), -1, varsId });
                        }
                    }
                }

                // Keys whose array held no valid filters are left out.
                if (!replacements.isEmpty()) {
                    shaderConfigs.put(key.toString(), replacements);
                }
            }
        }

        return shaderConfigs;
    }

    /**
     * When templates are already loaded, only suspends textures and keeps templates and programs.
     * Otherwise parses the XML and then merges the JSON shader pairs into the template table.
     */
    public static void init(Context context, int resId) {
        if (templates != null && templates.size() > 0) {
            TextureManager.suspendTextures();
        } else {
            XmlResourceParser parser = context.getResources().getXml(resId);
            templates = new SparseArray<>();
            try {
                // The event type is re-read after each parser.next(), ending at END_DOCUMENT; a
                // parse or read error stops the loop and keeps the templates read so far.
                for (int eventType = parser.getEventType(); eventType != XmlResourceParser.END_DOCUMENT; eventType = parser.getEventType()) {
                    if (eventType == XmlResourceParser.START_TAG) {
                        if (parser.getName().equals("material")) {
                            Material material = new Material();
                            // A material tag without an id resource attribute is stored under -1.
                            int id = parser.getAttributeResourceValue(null, "id", -1);
                            material.name = parser.getAttributeValue(null, "name");

                            material.fragmentShader = parser.getAttributeValue(null, "fragment_shader");
                            material.vertexShader = parser.getAttributeValue(null, "vertex_shader");

                            ShaderSourceCache.load(material.fragmentShader);
                            ShaderSourceCache.load(material.vertexShader);

                            templates.put(id, material);
                        }
                    } else if (eventType == XmlResourceParser.END_TAG) {
                        parser.getName();
                    }
                    parser.next();
                }
                parser.close();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            Hashtable shaderData = loadShaderConfigs();
            if (shaderData != null) {
                Object gamePath;
                // Ids already taken, so new templates get ids that do not clash.
                Vector usedIds = new Vector();

                int i;
                for(i = 0; i < templates.size(); i++) {
                    usedIds.add(templates.keyAt(i));
                }

                for(Object o: shaderData.keySet()) {
                    gamePath = o;
                    Hashtable replacements = (Hashtable) shaderData.get(gamePath);

                    Object semanticName;
                    for(Object kh: replacements.keySet()) {
                        semanticName = kh;
                        Object[] vertAndFrag = (Object[]) replacements.get(semanticName);

                        Material template = new Material();

                        // Smallest positive integer not yet used: with 1, 2 and 5 taken this gives
                        // 3.
                        int nextId = 1;
                        while(usedIds.contains(nextId)) {
                            nextId++;
                        }

                        template.name = "game custom shader";
                        template.vertexShader   = vertAndFrag[0].toString();
                        template.fragmentShader = vertAndFrag[1].toString();

                        ShaderSourceCache.load(template.vertexShader);
                        ShaderSourceCache.load(template.fragmentShader);

                        int nextIdHash = nextId;
                        boolean exists = false;
                        // If a template already has the same vertex and fragment shader names, its
                        // id is reused and the new template is dropped, so identical pairs across
                        // paths share one template and program.
                        for(i = 0; i < templates.size(); i++) {
                            Material check = templates.get(templates.keyAt(i));
                            if (check.vertexShader.equals(template.vertexShader)  &&  check.fragmentShader.equals(template.fragmentShader)) {
                                nextIdHash = templates.keyAt(i);
                                exists = true;
                                break;
                            }
                        }

                        if (!exists) {
                            templates.put(nextId, template);
                            usedIds.add(nextId);
                        }

                        // vertAndFrag is the array stored in shaderConfigs, so this records the
                        // chosen id there.
                        vertAndFrag[2] = nextIdHash;
                    }
                }
            }
        }
    }

    private void setTint(ColorTransform tint) {
        this.tint = tint;
    }

    private void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    private void setColor(int color) {
        this.color = color;
    }

    /**
     * Empties the material cache and templates and drops the shader configs; since templates
     * becomes empty rather than null, the next init parses everything again.
     */
    public static void clearCaches() {
        if (cache != null) {
            cache.clear();
        }
        if (templates != null) {
            templates.clear();
        }
        if (null != shaderConfigs) {
            shaderConfigs.clear();
            shaderConfigs = null;
        }
    }

    /**
     * Needs a prior init. With program ids reset, apply relinks each template on its next use.
     */
    public static void invalidateAll() {
        for (int i = 0; i < templates.size(); i++) {
            templates.valueAt(i).programId = -1;
        }
        ShaderProgramCache.releaseAll();
    }

    public void setTexture(int textureChannel, int textureId) {
        // Only channels 0 and 1 exist.
        if (textureChannel < 0 || textureChannel >= 2) {
            throw new RuntimeException("illegal texture stage: " + textureChannel);
        }
        this.textures[textureChannel] = textureId;
    }

    public void apply(GlState glState) {
        Material templateMaterial = this.parent  !=  null  ?  this.parent  :  this;

        // Linked lazily, once per template.
        if (templateMaterial.programId == -1) {
            templateMaterial.programId = glState.linkProgram(templateMaterial.vertexShader, templateMaterial.fragmentShader);
        }
        glState.useProgram(templateMaterial.programId);

        glState.setBlend(true);
        // Straight, non-premultiplied alpha blending for every material.
        glState.setBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        glState.setColorMatrix(tint);
        int u;

        for(u = 0; u < 2; u++) {
            // Relies on TEXTURE_1 following TEXTURE_0 in the Uniform enum: channel u binds to unit
            // GL_TEXTURE0 + u and its sampler uniform is set to u, but only when the channel holds
            // a texture and the shader has that uniform.
            if (textures[u] != -1  &&  glState.hasUniform(ShaderSource.Uniform.values()[ShaderSource.Uniform.TEXTURE_0.ordinal() + u])) {
                glState.bindTexture(GLES20.GL_TEXTURE0 + u, textures[u]);
                GLES20.glUniform1i(glState.getUniformLocation(ShaderSource.Uniform.values()[ShaderSource.Uniform.TEXTURE_0.ordinal() + u]), u);
            }
        }

        if (glState.hasUniform(ShaderSource.Uniform.TEXTURE_WIDTH)) {
            glState.setUniform1f(ShaderSource.Uniform.TEXTURE_WIDTH, textureWidth);
        }
        if (glState.hasUniform(ShaderSource.Uniform.SOURCE_RECT)) {
            // All four values are divided by textureWidth: left 64, width 128 and textureWidth 256
            // give 0.25 and 0.5.
            glState.setUniform4f(ShaderSource.Uniform.SOURCE_RECT, sourceRect.left/textureWidth, sourceRect.top/textureWidth, sourceRect.width()/textureWidth, sourceRect.height()/textureWidth);
        }

        if (varsIndex != -1) {
            // Each variable name is found by searching uniformNames for a matching value; unknown
            // names are skipped, and the array length, 1 to 4, picks the setter, other lengths
            // being ignored.
            for(Object o : shaderVars.get(varsIndex).entrySet()) {
                Map.Entry entry = (Map.Entry) o;

                ShaderSource.Uniform var = null;
                Iterator i = ShaderSource.uniformNames.entrySet().iterator();
                while(i.hasNext()) {
                    Map.Entry e = (Map.Entry) i.next();
                    if (((String) e.getValue()).equals(entry.getKey())) {
                        var = (ShaderSource.Uniform) e.getKey();
                        break;
                    }
                }

                if (var != null) {
                    if (((float[]) entry.getValue()).length == 1) {
                        glState.setUniform1f(var, ((float[]) entry.getValue())[0]);
                    } else if (((float[]) entry.getValue()).length == 2) {
                        glState.setUniform2f(var, ((float[]) entry.getValue())[0], ((float[]) entry.getValue())[1]);
                    } else if (((float[]) entry.getValue()).length == 3) {
                        glState.setUniform3f(var, ((float[]) entry.getValue())[0], ((float[]) entry.getValue())[1], ((float[]) entry.getValue())[2]);
                    } else if (((float[]) entry.getValue()).length == 4) {
                        glState.setUniform4f(var, ((float[]) entry.getValue())[0], ((float[]) entry.getValue())[1], ((float[]) entry.getValue())[2], ((float[]) entry.getValue())[3]);
                    }
                }
            }
        }

        // The arithmetic shift keeps the sign bit, so the next mask brings the value back to 0 to
        // 255. A color alpha of 0 means the material alpha is used alone; otherwise the two
        // multiply: color alpha 128 with alpha 128 gives (int)(128 * 0.502) = 64.
        int color_a      = (color & 0xFF000000) >> 24;
        color_a &= 0xFF;
        color_a = (color_a == 0  ?  alpha  : (int) ((color_a) * (alpha / 255.0f)) );
        color_a <<= 24;

        int color_rgb = this.color & 0x00FFFFFF;

        glState.setUniformColor(ShaderSource.Uniform.COLOR, color_rgb | color_a);
        // Alpha is also passed on its own as 0 to 1; 128 gives about 0.502.
        glState.setUniform1f(ShaderSource.Uniform.ALPHA, alpha/255.0f);
    }

    /**
     * True when either channel holds an id.
     */
    public boolean hasTexture() {
        boolean b = false;
        for (int u = 0; u < 2; u++) {
            if (textures[u] != -1) {
                b = true;
                break;
            }
        }

        return b;
    }

    /**
     * Compares alpha, color, textures and tint, but not the template, shaders or source rect.
     */
    @Override
    public boolean equals(Object obj) {
        boolean b = false;

        if (obj instanceof Material) {
            Material mat = (Material) obj;
            b = (this.alpha == mat.alpha && this.color == mat.color
                    && Arrays.equals(this.textures, mat.textures)
                    && (this.tint != null || mat.tint == null)
                    && (this.tint == null || this.tint.equals(mat.tint)));
        }

        return b;
    }

    /**
     * Leaves out tint; objects equal under equals still hash alike.
     */
    @Override
    public int hashCode() {
        int hashCode = 17;
        hashCode = 37 * hashCode + this.color;
        hashCode = 37 * hashCode + Arrays.hashCode(this.textures);
        hashCode = 37 * hashCode + this.alpha;
        return hashCode;
    }
}
