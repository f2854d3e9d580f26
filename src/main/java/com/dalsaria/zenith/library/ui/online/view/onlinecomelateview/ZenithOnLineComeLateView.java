package com.dalsaria.zenith.library.ui.online.view.onlinecomelateview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.ui.base.ZenithBaseDialog;

/** Tells a player who came after the first question that they can only watch this round. */
public class ZenithOnLineComeLateView extends ZenithBaseDialog {
    private final ZenithUser user;

    public ZenithOnLineComeLateView(Context context, ZenithUser user) {
        super(context);
        this.user = user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_view_online_come_late);
        TextView nameTv = findViewById(R.id.view_online_come_late_name_tv);
        nameTv.setText(user == null ? "" : user.getNickname());
        findViewById(R.id.view_online_come_late_look_btn).setOnClickListener(v -> dismiss());
        findViewById(R.id.view_online_come_late_exit_btn).setOnClickListener(v -> {
            dismiss();
            if (getOwnerActivity() != null) {
                getOwnerActivity().finish();
            } else if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
    }
}
