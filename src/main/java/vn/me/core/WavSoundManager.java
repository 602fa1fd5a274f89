/*
 * Turns a WAV stream or named file into a sound by wrapping a media player, and returns null when
 * that fails.
 */
package vn.me.core;

import java.io.InputStream;

import javax.microedition.media.Manager;

import thong.sdk.ISoundManagerSDK;
import thong.sdk.ISoundSDK;

import unnamed.TextFont;

public final class WavSoundManager extends ISoundManagerSDK {

	public final ISoundSDK load(InputStream in) {
		try {
			return new PlayerSound(Manager.createPlayer(in, "audio/x-wav"));
		} catch (Exception e) {
			e.printStackTrace();
			// Closes the stream only when player creation fails; on success this method leaves it
			// open.
			try {
				in.close();
			} catch (Exception x) {
			}
		}
		return null;
	}

	public final ISoundSDK load(String fileName) {
		return load(TextFont.open(fileName));
	}
}
