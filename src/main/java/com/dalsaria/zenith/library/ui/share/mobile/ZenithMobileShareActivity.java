package com.dalsaria.zenith.library.ui.share.mobile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.provider.util.TextUtil;
import com.dalsaria.zenith.library.ui.base.ZenithBaseActivity;
import com.dalsaria.zenith.library.util.ZenithQrUtil;

/** Share on a touch screen: shows the shared address and its QR code, to send from the phone. */
public class ZenithMobileShareActivity extends ZenithBaseActivity {
    public static final String EXTRA_INFO = "EXTRA_INFO";

    public static void startZenithMobileShareActivity(Context context, String info) {
        Intent intent = new Intent(context, ZenithMobileShareActivity.class);
        intent.putExtra(EXTRA_INFO, info);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_activity_mobile_share);
        String info = getIntent().getStringExtra(EXTRA_INFO);
        ((TextView) findViewById(R.id.activity_mobile_share_info_tv)).setText(info);
        if (!TextUtil.isEmpty(info)) {
            ((ImageView) findViewById(R.id.activity_mobile_share_qr_iv)).setImageBitmap(ZenithQrUtil.createQrImageBitmap(info, 400, 400));
        }
        findViewById(R.id.activity_mobile_share_close_btn).setOnClickListener(v -> finish());
    }
}
