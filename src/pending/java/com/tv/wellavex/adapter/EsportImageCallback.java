/*
 * Holds its adapter weakly; b() clears the background of the adapter's image field, or does
 * nothing once the adapter is collected.
 */
package com.tv.wellavex.adapter;

import java.lang.ref.WeakReference;

import com.dalsaria.a.b.b.f.c;

final class EsportImageCallback extends c {

    private WeakReference<EsportGridAdapter> adapterRef;

    public EsportImageCallback( EsportGridAdapter adapter) {
        adapterRef = new WeakReference<EsportGridAdapter>(adapter);
    }

    @Override
    public final void b() {
        if(adapterRef.get()!=null) {
            adapterRef.get().image.setBackgroundResource(0);
        }
    }

}
