/*
 * Loads a native library on class initialization and declares one native method taking a key and
 * assets.
 */
package com.mob.videosdk.util;

import android.content.res.AssetManager;

import video.support.StringDecoder;

public class NativeBridge {

	static {
		System.loadLibrary(StringDecoder.decode("<(5:9/"));
	}

	public native static String d(String key, AssetManager assetManager);

}
