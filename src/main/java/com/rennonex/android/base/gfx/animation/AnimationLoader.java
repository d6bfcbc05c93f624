/*
 * Reads a JSON blueprint file through AssetLoader and builds an AtlasAnimation from
 * TextureManager.createRenderer. It then sets the framerate and the grid, size and padding fields
 * on that animation. The image base name is resolved relative to the blueprint's own directory.
 * The result is null when the file can't be read or when the JSON can't be parsed.
 */
package com.rennonex.android.base.gfx.animation;

import com.rennonex.android.base.AssetLoader;
import com.rennonex.gl.texture.TextureManager;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class AnimationLoader {
	
	
	public static AtlasAnimation load(String blueprintFile) {
		AtlasAnimation result = null;
		String contents = AssetLoader.readString(blueprintFile);
		String basename = new File(blueprintFile).getParent();
		if (contents != null) {
			result = TextureManager.createRenderer();
			try {
				JSONObject json = new JSONObject(contents);
				String imagebase = json.getString("imagebase");
				imagebase = basename + "/" + imagebase;
				
				int imagesperrow = json.getInt("images_per_row");
				int imagespercol = json.getInt("images_per_col");
				boolean cache_all = json.getBoolean("cache_all");
				int num_frames = json.getInt("num_frames");
				int image_width = json.getInt("image_width");
				int image_height = json.getInt("image_height");
				int num_atlas_images = json.getInt("num_atlas_images");
				// Padding is the only optional key; any other missing or mistyped key throws
				// JSONException, which makes the whole result null.
				int padding = json.has("padding") ? json.getInt("padding") : 0;
				int framerate = json.getInt("framerate");
				
				result.setFramerate(framerate);

				result.configure(imagebase, cache_all, image_width, image_height, num_atlas_images, imagesperrow, imagespercol, num_frames, padding);
				
			} catch (JSONException e) {
				e.printStackTrace();
				result = null;
			}
		}
		return result;
	}

}
