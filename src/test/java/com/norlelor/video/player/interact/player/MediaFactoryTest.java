package com.norlelor.video.player.interact.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norlelor.sdk.player.IMedia;
import com.norlelor.sdk.player.SdkMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MediaFactoryTest {

    /** A creator that hands the media over on its own thread; onComplete must still follow onNext. */
    @Test
    public void completesAfterTheLastMediaIsDelivered() throws Exception {
        List<String> calls = Collections.synchronizedList(new java.util.ArrayList<>());
        CountDownLatch done = new CountDownLatch(2);
        MediaFactory factory = new MediaFactory(
                (tvId, type, origin, consumer) -> new Thread(() -> consumer.acceptData(new SdkMedia())).start(),
                Collections.singletonList("1001"), new SdkMedia(), 1);

        factory.createMedia(new Observer<IMedia>() {
            @Override
            public void onNext(IMedia media) {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException ignored) {
                }
                calls.add("next");
                done.countDown();
            }

            @Override
            public void onComplete() {
                calls.add("complete");
                done.countDown();
            }
        });

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("next", "complete"), calls);
    }
}
