package com.dalsaria.zenith.library.ui.base;

import android.content.Context;
import android.widget.Toast;

import com.dalsaria.mvparchitecture.b.Presenter;
import com.dalsaria.mvparchitecture.viewer.Viewer;
import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.inject.viewer.DaggerZenithViewerComponent;
import com.dalsaria.zenith.library.inject.viewer.ZenithViewerComponent;
import com.dalsaria.zenith.library.inject.viewer.ZenithViewerModule;

import java.util.ArrayList;
import java.util.List;

/** What the base activity, dialog and layout share as viewers: their component, toasts and bound presenters. */
final class ZenithViewerSupport {
    private final List<Presenter> presenters = new ArrayList<>();

    static ZenithViewerComponent component(Viewer viewer) {
        return DaggerZenithViewerComponent.builder()
                .zenithViewerModule(new ZenithViewerModule(viewer))
                .zenithUserComponent(ZenithApplication.instance.userComponent)
                .build();
    }

    static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    void bind(Presenter presenter) {
        if (!presenters.contains(presenter)) {
            presenters.add(presenter);
        }
    }

    void closeAll() {
        for (Presenter presenter : presenters) {
            presenter.closeAllTask();
        }
        presenters.clear();
    }
}
