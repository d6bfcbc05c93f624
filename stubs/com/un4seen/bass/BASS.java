// Stand-in for the BASS native audio library (un4seen) and its output device: hands out handles and plays no sound.
package com.un4seen.bass;

import android.content.res.AssetManager;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class BASS {
	public static final int BASS_OK = 0, BASS_ERROR_MEM = 1, BASS_ERROR_FILEOPEN = 2, BASS_ERROR_DRIVER = 3,
			BASS_ERROR_BUFLOST = 4, BASS_ERROR_HANDLE = 5, BASS_ERROR_FORMAT = 6, BASS_ERROR_POSITION = 7,
			BASS_ERROR_INIT = 8, BASS_ERROR_START = 9, BASS_ERROR_ALREADY = 14, BASS_ERROR_NOCHAN = 18,
			BASS_ERROR_ILLTYPE = 19, BASS_ERROR_ILLPARAM = 20, BASS_ERROR_NO3D = 21, BASS_ERROR_NOEAX = 22,
			BASS_ERROR_DEVICE = 23, BASS_ERROR_NOPLAY = 24, BASS_ERROR_FREQ = 25, BASS_ERROR_NOTFILE = 27,
			BASS_ERROR_NOHW = 29, BASS_ERROR_EMPTY = 31, BASS_ERROR_NONET = 32, BASS_ERROR_CREATE = 33,
			BASS_ERROR_NOFX = 34, BASS_ERROR_NOTAVAIL = 37, BASS_ERROR_DECODE = 38, BASS_ERROR_DX = 39,
			BASS_ERROR_TIMEOUT = 40, BASS_ERROR_FILEFORM = 41, BASS_ERROR_SPEAKER = 42, BASS_ERROR_VERSION = 43,
			BASS_ERROR_CODEC = 44, BASS_ERROR_ENDED = 45, BASS_ERROR_BUSY = 46, BASS_ERROR_UNKNOWN = -1;
	public static final int BASS_ATTRIB_VOL = 2, BASS_ATTRIB_PAN = 3;
	// Channel data is taken as 16-bit stereo at 44100 Hz.
	private static final double BYTES_PER_SECOND = 44100 * 4;

	public static class Asset {
		public AssetManager manager;
		public String file;

		public Asset(AssetManager manager, String file) {
			this.manager = manager;
			this.file = file;
		}
	}

	public static class BASS_SAMPLE {
		public int length;
		public int max;
	}

	private static boolean init;
	private static int error;
	private static int nextHandle = 1;
	// handle -> length in bytes of every loaded sample, sample channel and stream
	private static final Map<Integer, Long> lengths = new HashMap<Integer, Long>();

	private static boolean result(int code) {
		error = code;
		return code == BASS_OK;
	}

	private static int open(long length) {
		if (!init || length < 0) {
			result(init ? BASS_ERROR_FILEOPEN : BASS_ERROR_INIT);
			return 0;
		}
		lengths.put(nextHandle, length);
		result(BASS_OK);
		return nextHandle++;
	}

	private static long fileLength(String file) {
		File f = new File(file);
		return f.isFile() ? f.length() : -1;
	}

	private static long assetLength(Asset asset) {
		try {
			InputStream in = asset.manager.open(asset.file);
			try {
				return in.available();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return -1;
		}
	}

	private static boolean known(int handle) {
		return result(lengths.containsKey(handle) ? BASS_OK : BASS_ERROR_HANDLE);
	}

	/**
	 * Every option and value is accepted and ignored here, whereas BASS applies the setting.
	 */
	public static boolean BASS_SetConfig(int option, int value) {
		return result(BASS_OK);
	}

	public static boolean BASS_Init(int device, int freq, int flags) {
		if (init)
			return result(BASS_ERROR_ALREADY);
		init = true;
		return result(BASS_OK);
	}

	public static boolean BASS_Free() {
		if (!init)
			return result(BASS_ERROR_INIT);
		init = false;
		lengths.clear();
		return result(BASS_OK);
	}

	public static int BASS_ErrorGetCode() {
		return error;
	}

	/**
	 * Offset, length, max and flags are ignored, so the handle's length is the whole file's size,
	 * while BASS loads only the requested part.
	 */
	public static int BASS_SampleLoad(String file, long offset, int length, int max, int flags) {
		return open(fileLength(file));
	}

	public static int BASS_SampleLoad(Asset asset, long offset, int length, int max, int flags) {
		return open(assetLength(asset));
	}

	public static boolean BASS_SampleGetInfo(int handle, BASS_SAMPLE info) {
		if (!known(handle))
			return false;
		info.length = (int) (long) lengths.get(handle);
		// The max is fixed at 10 here, whatever max the sample was loaded with, unlike BASS, which
		// reports the max given at load.
		info.max = 10;
		return true;
	}

	public static int BASS_SampleGetChannel(int handle, boolean onlynew) {
		return known(handle) ? open(lengths.get(handle)) : 0;
	}

	public static int BASS_StreamCreateFile(String file, long offset, long length, int flags) {
		return open(fileLength(file));
	}

	public static int BASS_StreamCreateFile(Asset asset, long offset, long length, int flags) {
		return open(assetLength(asset));
	}

	public static boolean BASS_StreamFree(int handle) {
		return known(handle) && lengths.remove(handle) != null;
	}

	public static long BASS_ChannelGetLength(int handle, int mode) {
		return known(handle) ? lengths.get(handle) : -1;
	}

	public static double BASS_ChannelBytes2Seconds(int handle, long pos) {
		return known(handle) ? pos / BYTES_PER_SECOND : -1;
	}

	public static long BASS_ChannelSeconds2Bytes(int handle, double pos) {
		return known(handle) ? (long) (pos * BYTES_PER_SECOND) : -1;
	}

	public static boolean BASS_ChannelSetPosition(int handle, long pos, int mode) {
		return known(handle) && (pos <= lengths.get(handle) || result(BASS_ERROR_POSITION));
	}

	/**
	 * Success is reported without anything playing, whereas BASS starts the channel's playback.
	 */
	public static boolean BASS_ChannelPlay(int handle, boolean restart) {
		return known(handle);
	}

	public static boolean BASS_ChannelStop(int handle) {
		return known(handle);
	}

	// Nothing ever sounds, so every channel reports BASS_ACTIVE_STOPPED (0).
	public static int BASS_ChannelIsActive(int handle) {
		known(handle);
		return 0;
	}

	public static boolean BASS_ChannelSetAttribute(int handle, int attrib, float value) {
		return known(handle);
	}

	public static boolean BASS_ChannelSlideAttribute(int handle, int attrib, float value, int time) {
		return known(handle);
	}
}
