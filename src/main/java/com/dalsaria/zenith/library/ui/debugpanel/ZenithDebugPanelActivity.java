package com.dalsaria.zenith.library.ui.debugpanel;

import android.os.Bundle;
import android.widget.TextView;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.ui.base.ZenithBaseActivity;

/** Debug panel: shows and switches which servers (production or test) the module talks to. */
public class ZenithDebugPanelActivity extends ZenithBaseActivity implements ZenithDebugPanelContract.IZenithDebugPanelViewer {
    ZenithDebugPanelPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_activity_debug_panel);
        getViewerComponent().inject(this);
        presenter.bind(this);
        TextView envTv = findViewById(R.id.activity_debug_panel_env_tv);
        envTv.setText(presenter.queryDebugEnvSync() ? "test" : "production");
        for (boolean value : new boolean[]{true, false}) {
            findViewById(value ? R.id.activity_debug_panel_test_btn : R.id.activity_debug_panel_prod_btn).setOnClickListener(view -> {
                presenter.saveDebugEnv(value);
                envTv.setText(value ? "test" : "production");
            });
        }
    }
}
