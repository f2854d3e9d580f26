package app.main.title.di;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.dal.net.http.response.MainMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The title bar's message ticker, as MainTitleView.rotateMessages turns it. */
@RunWith(RobolectricTestRunner.class)
public class MessageAdapterTest {

    /** One turn keeps every message, and what the list is told matches what it holds. */
    @Test
    public void aRotationKeepsEveryMessageAndTellsTheListSo() {
        MessageAdapter adapter = new MessageAdapter(new View(RuntimeEnvironment.getApplication()));
        adapter.setMessages(Arrays.asList(message("a"), message("b"), message("c")));
        int[] announced = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                announced[0] -= itemCount;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                announced[0] += itemCount;
            }
        });

        adapter.moveFirstToEnd();
        adapter.removeFirstItem();

        assertEquals(3, adapter.getItemCount());
        assertEquals("b", adapter.getMessages().get(0).getId());
        assertEquals(adapter.getItemCount(), announced[0]);
    }

    private static MainMessage message(String id) {
        return new MainMessage(id, "", 1, id, null, "main");
    }
}
