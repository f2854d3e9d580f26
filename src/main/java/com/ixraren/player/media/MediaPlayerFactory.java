/*
 * Keeps a name-keyed registry of player factories through the base Factory and chooses one for a
 * source by asking each factory to score the URL and headers. Subclasses override probe to score
 * sources, create to build a player, and getExtensions to expose extra controls.
 */
package com.ixraren.player.media;

import android.content.Context;
import android.util.Log;

import com.ixraren.base.factory.Factory;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

public abstract class MediaPlayerFactory extends Factory {
	private static final String TAG = "MediaPlayerFactory";

	public static void register(String name, MediaPlayerFactory factory) {
		register(MediaPlayerFactory.class, name, factory);
	}

	public static MediaPlayerFactory get(String name) {
		MediaPlayerFactory factory = get(MediaPlayerFactory.class, name);
		// An unregistered name falls back to the factory registered under the null name, which may
		// itself be absent.
		return null != factory ? factory : get(MediaPlayerFactory.class, null);
	}

	public static Collection<String> getNames() {
		return getNames(MediaPlayerFactory.class);
	}

	public static void initialize(Context context) {
	}

	public static MediaPlayerFactory find(String engine, String url, String type) {
		Log.d(TAG, "find name: " + engine + " url: " + url + " mine: " + type);

		// Packs the engine and type into headers so both find overloads share one selection path.
		Map<String, String> headers = new TreeMap<String, String>();
		headers.put("Content-Type", type);
		headers.put("X-ENGINE", engine);
		return find(url, headers);
	}

	public static MediaPlayerFactory find(String url, Map<String, String> headers) {
		Log.d(TAG, "find url: " + url + " headers: " + headers);

		String name = headers.get("X-ENGINE");
		int score = 0;
		MediaPlayerFactory best = null;

		// A requested engine wins if it accepts the source at all
		if (null != name) {
			// Because get falls back, an unknown engine name probes the default factory instead.
			best = get(name);
			if (null != best) {
				score = best.probe(url, headers);
				Log.d(TAG, "find name " + name + " score " + score
						+ " " + best.getClass().getName());
				if (score > 0) {
					return best;
				}
			}
		}

		for (MediaPlayerFactory potential
				: getFactories(MediaPlayerFactory.class)) {
			int potentialScore = potential.probe(url, headers);
			Log.d(TAG, "find score " + potentialScore
					+ " " + potential.getClass().getName());
			// The comparison is strict, so ties keep the earlier candidate, and the loop starts
			// from the requested engine's score. If nothing beats that score, best still holds the
			// requested factory and is returned. For example, a requested factory scoring 0 with
			// every other factory also scoring 0 is returned. With no engine name, null is
			// returned unless some factory scores above 0.
			if (potentialScore > score) {
				score = potentialScore;
				best = potential;
			}
		}
		return best;
	}

	public String[] getStaticCaps() {
		return null;
	}

	public int probe(String url, Map<String, String> headers) {
		// Only Content-Type reaches the string overload; null headers pass a null type.
		return probe(url, null == headers ? null : headers.get("Content-Type"));
	}

	public int probe(String url, String type) {
		// The default score 0 never beats the starting score of 0, so an unspecialised factory is
		// never chosen by the loop.
		return 0;
	}

	public android.media.MediaPlayer create() {
		return new android.media.MediaPlayer();
	}

	public MediaExtensions getExtensions(android.media.MediaPlayer player) {
		// Yields the player itself when it implements MediaExtensions, otherwise null.
		return player instanceof MediaExtensions ? (MediaExtensions) player : null;
	}
}
