/*
 * Stores property groups (group name to a name/value string map) as a JSON file through Gson. load
 * merges the file's content into the caller's map, while save overwrites the file with
 * pretty-printed JSON of the whole map. Both log and swallow every exception, so callers never see
 * I/O or parse errors.
 */
package com.ixraren.base.prop;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixraren.base.debug.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.util.Map;

public class PropJsonArchive extends PropArchive {
	private static final String TAG = "PropJsonArchive";

	private File mFile;

	public PropJsonArchive(final File propFile) {
		super();
		mFile = propFile;
	}

	@Override
	public void load(final Map<String, Map<String, String>> groups) {
		try (final InputStream in = new FileInputStream(mFile);
				final Reader reader = new InputStreamReader(in, "UTF-8")) {
			final Gson gson = new Gson();
			// The target type is the raw runtime class of groups, so the caller's map
			// implementation decides what Gson builds; an empty file gives null, whose putAll
			// throws and is only logged.
			final Map<String, Map<String, String>> temp = gson.fromJson(reader, groups.getClass());
			// Merging keeps groups absent from the file and replaces same-named ones whole.
			groups.putAll(temp);
			Log.d(TAG, "load props=" + temp);
		} catch (final Exception e) {
			Log.w(TAG, "load " + mFile, e);
		}
	}

	@Override
	public void save(final Map<String, Map<String, String>> groups) {
		try {
			final OutputStream out = new FileOutputStream(mFile);
			final PrintStream ss = new PrintStream(out, false, "UTF-8");
			final GsonBuilder builder = new GsonBuilder();
			final Gson gson = builder.setPrettyPrinting().create();
			// The JSON is written as UTF-8 bytes directly, so the PrintStream's own encoding never
			// applies.
			ss.write(gson.toJson(groups).getBytes("UTF-8"));
			ss.flush();
			ss.close();
		} catch (final Exception e) {
			Log.w(TAG, "save " + mFile, e);
		}
	}
}
