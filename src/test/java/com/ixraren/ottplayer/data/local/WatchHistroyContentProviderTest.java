package com.ixraren.ottplayer.data.local;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The watch-history provider, reached by its authority, keeps a record and gives it back by its epg id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WatchHistroyContentProviderTest {
    @Test
    public void keepsARecordByItsEpgId() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri record = Uri.parse("content://com.ixraren.ottplayer.data.watchrechrod.cp/watch_history/42");
        ContentValues values = new ContentValues();
        values.put("epgid", "42");
        values.put("watchrecord", new byte[] { 1, 2, 3 });
        resolver.insert(record, values);

        try (Cursor c = resolver.query(record, new String[] { "watchrecord" }, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(3, c.getBlob(0).length);
        }
    }

    @Test
    public void deletesOnlyTheRecordOfItsUri() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        String records = "content://com.ixraren.ottplayer.data.watchrechrod.cp/watch_history/";
        for (String id : new String[] { "42", "43" }) {
            ContentValues values = new ContentValues();
            values.put("epgid", id);
            values.put("watchrecord", new byte[] { 1 });
            resolver.insert(Uri.parse(records + id), values);
        }
        assertEquals(1, resolver.delete(Uri.parse(records + "42"), null, null));

        try (Cursor c = resolver.query(Uri.parse(records + "43"), null, null, null, null)) {
            assertEquals(1, c.getCount());
        }
    }
}
