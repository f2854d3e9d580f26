package com.dalsaria.zenith.library.ui.dashboard.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.provider.util.TextUtil;
import com.dalsaria.zenith.library.ui.base.ZenithBaseDialog;

/** Asks whether to leave the game, over the configured exit picture. */
public class ZenithExitDialog extends ZenithBaseDialog {
    /** Told when the player chose to leave. */
    public interface ZenithExitInterface {
        void onZenithExitClick();
    }

    private final String exitBgUrl;
    private ZenithExitInterface exitInterface;

    public ZenithExitDialog(Activity activity, String exitBgUrl) {
        super(activity);
        this.exitBgUrl = exitBgUrl;
    }

    public static ZenithExitDialog showLoginDialog(Activity activity, String exitBgUrl) {
        ZenithExitDialog dialog = new ZenithExitDialog(activity, exitBgUrl);
        dialog.show();
        return dialog;
    }

    public ZenithExitDialog setExitInterface(ZenithExitInterface exitInterface) {
        this.exitInterface = exitInterface;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_dialog_exit);
        if (!TextUtil.isEmpty(exitBgUrl)) {
            Glide.with(getContext()).load(exitBgUrl).into((ImageView) findViewById(R.id.dialog_exit_bg_iv));
        }
        findViewById(R.id.dialog_exit_confirm_btn).setOnClickListener(v -> {
            dismiss();
            if (exitInterface != null) {
                exitInterface.onZenithExitClick();
            }
        });
        findViewById(R.id.dialog_exit_cancel_btn).setOnClickListener(v -> dismiss());
        findViewById(R.id.dialog_exit_cancel_btn).requestFocus();
    }
}
