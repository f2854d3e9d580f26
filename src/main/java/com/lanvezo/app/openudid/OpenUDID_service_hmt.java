/*
 * Exposes a bound service whose binder answers every transaction the same way, whatever the code:
 * it reads one int from the request parcel and writes it back, then writes the "openudid" string
 * from the private "openudid_prefs" preferences.
 */
package com.lanvezo.app.openudid;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

public class OpenUDID_service_hmt extends Service {

    @Override
    public IBinder onBind(final Intent intent) {
        return new Binder() {
            @Override
            public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) {
                final SharedPreferences preferences = OpenUDID_service_hmt.this.getSharedPreferences("openudid_prefs", MODE_PRIVATE);
                reply.writeInt(data.readInt());
                // Writes null when no "openudid" value is stored, so callers must read a nullable
                // string after the echoed int.
                reply.writeString(preferences.getString("openudid", null));
                return true;
            }
        };
    }

}
