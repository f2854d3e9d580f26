package com.tv.wellavex;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void keysTypeTheSearchWord() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView keys = activity.findViewById(R.id.Key);
        keys.performItemClick(null, 1, 1);
        keys.performItemClick(null, 2, 2);
        assertEquals("BC", ((EditText) activity.findViewById(R.id.SouSuo)).getText().toString());
    }
}
