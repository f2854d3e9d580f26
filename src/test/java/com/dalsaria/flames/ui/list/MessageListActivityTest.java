package com.dalsaria.flames.ui.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalsaria.flames.R;
import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;
import com.dalsaria.flames.ui.detail.MessageDetailActivity;
import com.dalsaria.flames.ui.list.view.MessageListItemView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    @Test
    public void listShowsServerMessagesAndOpensOne() throws Exception {
        AppServer server = AppServer.start(0);
        try {
            ActivityController<MessageListActivity> controller = Robolectric.buildActivity(MessageListActivity.class).setup();
            MessageListActivity activity = controller.get();
            for (int i = 0; i < 100 && activity.adapter.getItemCount() == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(2, activity.adapter.getItemCount());
            assertEquals("New films this week", activity.adapter.getList().get(0).getTitle());

            RecyclerView list = activity.findViewById(R.id.activity_message_list_rv);
            list.measure(1920, 1080);
            list.layout(0, 0, 1920, 1080);
            MessageListItemView first = (MessageListItemView) list.getLayoutManager().findViewByPosition(0);
            first.performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(MessageDetailActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("m1", ((MessageData) opened.getSerializableExtra("message")).getOpenid());

            MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, opened).setup().get();
            for (int i = 0; i < 100 && ((TextView) detail.findViewById(R.id.fla_item_message_detail_content_Title)).getText().length() == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("New films this week",
                    ((TextView) detail.findViewById(R.id.fla_item_message_detail_content_Title)).getText().toString());
        } finally {
            server.stop();
            System.clearProperty("wellavex.server");
        }
    }
}
