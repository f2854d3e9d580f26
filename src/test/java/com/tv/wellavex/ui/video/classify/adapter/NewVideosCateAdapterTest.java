package com.tv.wellavex.ui.video.classify.adapter;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.dal.net.http.entity.video.classify.ClassifyNavEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NewVideosCateAdapterTest {

    /** An empty list after shown categories tells the rows they are gone. */
    @Test
    public void anEmptyListAfterCategoriesNotifiesTheRows() {
        NewVideosCateAdapter adapter = new NewVideosCateAdapter(null);
        adapter.setData(Collections.singletonList(new ClassifyNavEntity.VodListBean()));
        int[] changes = new int[1];
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });

        adapter.setData(new ArrayList<>());

        assertEquals(0, adapter.getItemCount());
        assertEquals(1, changes[0]);
    }
}
