package app.sdk.anim.listener;

import android.graphics.Bitmap;

import app.anim.mix.ResourceItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Supplies the pictures and texts that an animation mixes in. */
public interface FetchResourceListener {
    void fetchImage(ResourceItem resourceItem, Function1<? super Bitmap, Unit> result);

    void fetchText(ResourceItem resourceItem, Function1<? super String, Unit> result);

    void handleResources(List<ResourceItem> resources);
}
