package com.lanvezo.app.openudid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OpenUDIDServiceTest {

    @Test
    public void boundServiceAnswersWithStoredId() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE).edit().putString("openudid", "udid-1").commit();
        Intent intent = new Intent(context, OpenUDID_service_hmt.class);
        assertNotNull(context.getPackageManager().resolveService(intent, 0));

        IBinder binder = Robolectric.buildService(OpenUDID_service_hmt.class, intent).create().get().onBind(intent);
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInt(7);
        data.setDataPosition(0);
        binder.transact(1, data, reply, 0);
        reply.setDataPosition(0);
        assertEquals(7, reply.readInt());
        assertEquals("udid-1", reply.readString());
    }
}
