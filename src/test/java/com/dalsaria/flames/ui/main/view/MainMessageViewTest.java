package com.dalsaria.flames.ui.main.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.dalsaria.flames.provider.dal.net.http.entity.message.ALLMessagePageData;
import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMessageViewTest {

    @Test
    public void barShowsOnlyUnreadMessages() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MainMessageView view = new MainMessageView(activity);
        ALLMessagePageData page = new Gson().fromJson(
                "{\"switch_time\":5,\"switch_on\":0,\"items\":[{\"openid\":\"a\",\"title\":\"A\"},{\"openid\":\"b\",\"title\":\"B\"}]}",
                ALLMessagePageData.class);
        page.getMessageList().get(0).setIsSave(true);
        view.setPageData(page);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(1, view.messageList.size());
        assertEquals("B", view.messageList.get(0).getTitle());
    }
}
