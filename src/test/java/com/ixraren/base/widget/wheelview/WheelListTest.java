package com.ixraren.base.widget.wheelview;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import com.ixraren.base.widget.TreeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = "com.ixraren.base.debug")
public class WheelListTest {
    @Test
    public void anExactWidthFromTheParentIsKept() {
        Context context = RuntimeEnvironment.getApplication();
        WheelList list = new WheelList(context);
        list.setAdapter(new WheelViewAdapter(new TreeAdapter() {
            @Override
            public TreeAdapter getItemAdapter(int position) {
                return null;
            }

            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // a row 120 px wide and 40 px tall
                View row = new View(parent.getContext());
                row.setMinimumWidth(120);
                row.setMinimumHeight(40);
                return row;
            }
        }));

        // match_parent in a 500 px wide parent
        list.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        assertEquals(500, list.getMeasuredWidth());
    }
}
