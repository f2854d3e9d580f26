package com.tv.wellavex.receiver;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.tv.wellavex.ui.base.event.UpdateTimeEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.event.EventBus;
import io.reactivex.Flowable;

/** A minute tick reaches the screens that listen for UpdateTimeEvent, until they unregister. */
@RunWith(RobolectricTestRunner.class)
public class TimeChangeReceiverTest {

    @Test
    public void timeTickIsPostedToRegisteredScreensOnly() {
        List<UpdateTimeEvent> received = new ArrayList<>();
        Flowable<UpdateTimeEvent> stream = EventBus.getInstance().observe(UpdateTimeEvent.class);
        stream.subscribe(received::add);
        TimeChangeReceiver receiver = new TimeChangeReceiver();

        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_TIME_TICK));
        assertEquals(1, received.size());

        EventBus.getInstance().unregister(UpdateTimeEvent.class, stream);
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_TIME_TICK));
        assertEquals(1, received.size());
    }
}
