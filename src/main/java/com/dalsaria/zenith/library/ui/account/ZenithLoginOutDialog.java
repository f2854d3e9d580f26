package com.dalsaria.zenith.library.ui.account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.ui.base.ZenithBaseDialog;
import com.dalsaria.zenith.library.ui.dashboard.view.ZenithDashboardInfoView;

/** Asks whether to sign out; on yes the server is told, the player signed out and the card shown empty. */
public class ZenithLoginOutDialog extends ZenithBaseDialog implements ZenithLoginOutContract.IZenithLoginOutViewer {
    ZenithLoginOutPresenter loginOutPresenter;
    private final ZenithDashboardInfoView dashboardInfoView;

    public ZenithLoginOutDialog(Context context, ZenithDashboardInfoView dashboardInfoView) {
        super(context);
        this.dashboardInfoView = dashboardInfoView;
    }

    public static void showLoginOutDialog(Context context, ZenithDashboardInfoView dashboardInfoView) {
        new ZenithLoginOutDialog(context, dashboardInfoView).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_dialog_login_out);
        getViewerComponent().inject(this);
        loginOutPresenter.bind(this);
        findViewById(R.id.dialog_login_out_confirm_btn).setOnClickListener(v -> {
            loginOutPresenter.requestLoginOut();
            ZenithApplication.logoutZenith();
            if (dashboardInfoView != null) {
                dashboardInfoView.refresh(ZenithUser.USER_NOT_LOGIN);
            }
            dismiss();
        });
        View cancel = findViewById(R.id.dialog_login_out_cancel_btn);
        cancel.setOnClickListener(v -> dismiss());
        cancel.requestFocus();
    }
}
