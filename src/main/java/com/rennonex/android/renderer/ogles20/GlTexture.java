package com.rennonex.android.renderer.ogles20;

import android.graphics.Bitmap;
import android.opengl.ETC1;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.rennonex.android.base.ImageInfoList.ImageInfo;
import com.rennonex.core.ImageBuffer;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * An image held as GL textures: the color texture and, for ETC1 images, a separate alpha
 * texture. The load methods must run on the GL thread.
 */
public class GlTexture extends ImageBuffer {
    /**
     * A game shader chosen for this texture by the shader configs.
     */
    public static class ShaderOverride {
        public int materialId = -1;
        public int varsIndex = -1;
    }

    public ImageInfo imageInfo;
    public ShaderOverride shaderOverride;
    public float displayWidth;
    public float displayHeight;

    private int width;
    private int height;
    private final int[] textureIds = { -1, -1 };

    public GlTexture() {
        super((Bitmap) null);
    }

    /**
     * For a texture whose pixels are uploaded later.
     */
    public GlTexture(int width, int height) {
        this();
        setSize(width, height);
    }

    private void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        displayWidth = width;
        displayHeight = height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public int getTextureId() {
        return textureIds[0];
    }

    public int getAlphaTextureId() {
        return textureIds[1];
    }

    public boolean hasAlphaTexture() {
        return textureIds[1] != -1;
    }

    /**
     * Creates and binds a texture in the given slot, replacing one held there.
     */
    private void create(int slot) {
        if (textureIds[slot] != -1) {
            GLES20.glDeleteTextures(1, textureIds, slot);
        }
        GLES20.glGenTextures(1, textureIds, slot);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[slot]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    public void loadFromBitmap(Bitmap bitmap) {
        create(0);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        setSize(bitmap.getWidth(), bitmap.getHeight());
    }

    private void uploadEtc1(int slot, ByteBuffer header, ByteBuffer data) {
        create(slot);
        int w = ETC1.getWidth(header);
        int h = ETC1.getHeight(header);
        data.position(0);
        GLES20.glCompressedTexImage2D(GLES20.GL_TEXTURE_2D, 0, ETC1.ETC1_RGB8_OES, w, h, 0,
                ETC1.getEncodedDataSize(w, h), data);
        setSize(w, h);
    }

    /**
     * The color data of an ETC1 .pkm file: its header and its encoded data.
     */
    public void loadEtc1(ByteBuffer header, ByteBuffer data) {
        uploadEtc1(0, header, data);
    }

    /**
     * The alpha channel, stored as a second ETC1 image whose red channel is the alpha.
     */
    public void loadEtc1Alpha(ByteBuffer header, ByteBuffer data) {
        uploadEtc1(1, header, data);
    }

    /**
     * Reads a PVR (version 3) file holding PVRTC data and uploads its first mip level. A file
     * that cannot be read, or a null stream, leaves the texture empty.
     */
    public void loadPvrtc(InputStream in) {
        if (in == null) {
            return;
        }
        // PVRTC 2bpp RGB, 2bpp RGBA, 4bpp RGB, 4bpp RGBA, by PVR pixel format 0 to 3
        final int[] formats = { 0x8C01, 0x8C03, 0x8C00, 0x8C02 };
        try {
            DataInputStream data = new DataInputStream(in);
            ByteBuffer header = ByteBuffer.allocate(52).order(ByteOrder.LITTLE_ENDIAN);
            data.readFully(header.array());
            if (header.getInt(0) != 0x03525650) {
                throw new IOException("not a PVR file");
            }
            int format = header.getInt(8);
            int h = header.getInt(24);
            int w = header.getInt(28);
            if (format < 0 || format > 3 || header.getInt(12) != 0) {
                throw new IOException("unsupported PVR pixel format " + format);
            }
            data.skipBytes(header.getInt(48));
            int bpp = format < 2 ? 2 : 4;
            int blocksX = Math.max(w / (bpp == 2 ? 8 : 4), 2);
            int size = blocksX * Math.max(h / 4, 2) * 8;
            byte[] pixels = new byte[size];
            data.readFully(pixels);
            create(0);
            ByteBuffer buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
            buffer.put(pixels).position(0);
            GLES20.glCompressedTexImage2D(GLES20.GL_TEXTURE_2D, 0, formats[format], w, h, 0, size, buffer);
            setSize(w, h);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void deleteTextures() {
        for (int i = 0; i < textureIds.length; i++) {
            if (textureIds[i] != -1) {
                GLES20.glDeleteTextures(1, textureIds, i);
                textureIds[i] = -1;
            }
        }
    }

    @Override
    public void recycle() {
        deleteTextures();
        super.recycle();
    }
}
