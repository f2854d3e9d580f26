package com.dalsaria.zenith.library.ui.award.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithCashLogInfo;
import com.dalsaria.zenith.library.provider.util.TextUtil;
import com.dalsaria.zenith.library.ui.money.ZenithAwardDialog;
import com.dalsaria.zenith.library.util.ZenithQrUtil;

/**
 * The player's winnings with the cash-out button (the cash-out dialog), and the QR code of the
 * phone cash-out page with its notice.
 */
public class ZenithUserAwardInfoView extends XZenithRelativeLayout {
    private final TextView nameTv;
    private final TextView accountTv;
    private final TextView descriptionTv;
    private final ImageView qrIv;
    private ZenithUser user;

    public ZenithUserAwardInfoView(Context context) {
        this(context, null);
    }

    public ZenithUserAwardInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.zenith_view_user_award_info, this);
        nameTv = findViewById(R.id.view_user_award_info_name_tv);
        accountTv = findViewById(R.id.view_user_award_info_account_tv);
        descriptionTv = findViewById(R.id.view_user_award_info_description_tv);
        qrIv = findViewById(R.id.view_user_award_info_qr_iv);
        XZenithButton cashBtn = findViewById(R.id.view_user_award_info_cash_btn);
        cashBtn.setOnClickListener(v -> {
            if (user != null && user.isLogin()) {
                ZenithAwardDialog.showZenithAwardDialog(getContext(), user.getAccount());
            }
        });
    }

    public void setUser(ZenithUser user) {
        this.user = user;
        nameTv.setText(user == null ? "" : user.getNickname());
        accountTv.setText(user == null || user.getAccount() == null ? "0" : user.getAccount());
    }

    public void setQrCodeUrl(ZenithCashLogInfo info) {
        descriptionTv.setText(info.getDescription());
        if (!TextUtil.isEmpty(info.getQrCodeUrl())) {
            qrIv.setImageBitmap(ZenithQrUtil.createQrImageBitmap(info.getQrCodeUrl(), 300, 300));
        }
    }
}
