package com.dalsaria.zenith.library.ui.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.ui.base.ZenithBaseDialog;

/** Shows the player's invite QR code (to share for revive cards). */
public class ZenithShareDialog extends ZenithBaseDialog implements ZenithShareContract.IZenithShareViewer {
    ZenithSharePresenter sharePresenter;
    private final ZenithUser user;
    private ImageView codeIv;

    public ZenithShareDialog(Activity activity, ZenithUser user) {
        super(activity);
        this.user = user;
    }

    public static void showZenithShareDialog(Activity activity, ZenithUser user) {
        if (activity != null) {
            new ZenithShareDialog(activity, user).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_dialog_share);
        getViewerComponent().inject(this);
        sharePresenter.bind(this);
        codeIv = findViewById(R.id.dialog_share_code_iv);
        TextView nameTv = findViewById(R.id.dialog_share_name_tv);
        if (user != null) {
            nameTv.setText(user.getNickname());
        }
        findViewById(R.id.dialog_share_close_btn).setOnClickListener(view -> dismiss());
        sharePresenter.requestShareQRCode();
    }

    @Override
    public void onRequestShareQRCode(Bitmap bitmap) {
        codeIv.setImageBitmap(bitmap);
    }
}
