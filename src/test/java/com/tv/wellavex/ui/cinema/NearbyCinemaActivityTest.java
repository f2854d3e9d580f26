package com.tv.wellavex.ui.cinema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.tv.wellavex.Screens;
import com.tv.wellavex.ui.cinema.view.CinemaItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.AppServer;
import unnamed.TicketDialog;
import unnamed.TimeTableDialog;

/**
 * The nearby-cinema page, opened as the hot-showing page opens it: the server's cinemas nearest
 * first, the nearest one's films with the middle film's time table (its first 8 times), the ticket
 * dialog of a film that sells tickets, and the film's whole time table on the menu key.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyCinemaActivityTest {

    @Test
    public void showsTheNearestCinemasFilmsTimesAndTicket() throws Exception {
        AppServer.shared();
        Screens.tv();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NearbyCinemaActivity.class);
        NearbyCinemaActivity activity = Robolectric.buildActivity(NearbyCinemaActivity.class, intent).setup().get();
        Screens.remote();

        assertNotNull("the cinemas were not shown", Screens.waitFor(activity, "Riverside Screens"));
        assertEquals("nearest first", "Riverside Screens", ((CinemaItemView) activity.cinemaItemViews.get(0)).data.getName());
        assertEquals(3, activity.cinemaItemViews.size());
        assertNotNull("the middle film's description", Screens.waitFor(activity, "Aquiettownbyariver."));
        assertEquals("River Town", activity.movieNameView.getText().toString());
        GridView times = activity.timeTableGrid;
        assertEquals("the grid shows the first 8 of 10 times", 8, times.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.moreButton.getVisibility());

        assertEquals("River Town sells tickets", View.VISIBLE, activity.ticketButton.getVisibility());
        activity.ticketButton.performClick();
        Dialog ticket = ShadowDialog.getLatestDialog();
        assertTrue(ticket instanceof TicketDialog && ticket.isShowing());
        assertNotNull("no QR code of the ticket page", ((ImageView) ticket.findViewById(com.tv.wellavex.R.id.nearby_ticket_qr)).getDrawable());
        ticket.dismiss();

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        Dialog all = ShadowDialog.getLatestDialog();
        assertTrue(all instanceof TimeTableDialog && all.isShowing());
        assertEquals(10, ((GridView) all.findViewById(com.tv.wellavex.R.id.nearby_time_table_grid)).getAdapter().getCount());
    }
}
