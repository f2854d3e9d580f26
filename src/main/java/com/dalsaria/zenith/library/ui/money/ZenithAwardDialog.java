package com.dalsaria.zenith.library.ui.money;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.provider.util.TextUtil;
import com.dalsaria.zenith.library.ui.base.ZenithBaseDialog;
import com.dalsaria.zenith.library.ui.money.view.ZenithAwardPhoneCheckView;

/**
 * Cash-out in two steps: the Alipay account and its holder's name, then the phone number with its
 * code (ZenithAwardPhoneCheckView); closes when the server took the cash-out.
 */
public class ZenithAwardDialog extends ZenithBaseDialog implements ZenithMoneyContract.IZenithMoneyViewer,
        ZenithAwardPhoneCheckView.PhoneCheckInterface {
    ZenithAwardPresenter awardPresenter;
    private final String price;
    private String alipayName;
    private String alipayAccount;

    public ZenithAwardDialog(Context context, String price) {
        super(context);
        this.price = price;
    }

    public static void showZenithAwardDialog(Context context, String price) {
        new ZenithAwardDialog(context, price).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_dialog_award);
        getViewerComponent().inject(this);
        awardPresenter.bind(this);
        View accountStep = findViewById(R.id.dialog_award_account_ll);
        ZenithAwardPhoneCheckView phoneCheckView = findViewById(R.id.dialog_award_phone_check_view);
        phoneCheckView.setPhoneCheckInterface(this);
        EditText nameEt = findViewById(R.id.dialog_award_alipay_name_et);
        EditText accountEt = findViewById(R.id.dialog_award_alipay_account_et);
        findViewById(R.id.dialog_award_next_btn).setOnClickListener(v -> {
            alipayName = nameEt.getText().toString().trim();
            alipayAccount = accountEt.getText().toString().trim();
            if (TextUtil.isEmpty(alipayName) || TextUtil.isEmpty(alipayAccount)) {
                showToast("请输入支付宝账号和姓名");
                return;
            }
            phoneCheckView.setAccountInfo(price, alipayName, alipayAccount);
            accountStep.setVisibility(View.GONE);
            phoneCheckView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onClickPhoneCheckGetCodeBtn(String phoneNum) {
        awardPresenter.requestPhoneIdentifyCode(phoneNum);
    }

    @Override
    public void onClickPhoneCheckConfirmBtn(String phoneNum, String code) {
        // The presenter hands its four values on in this order to the interactor's (account, name, phone, code).
        awardPresenter.requestPutCash(alipayAccount, alipayName, phoneNum, code);
    }

    @Override
    public void onRequestPutCash(boolean success) {
        if (success) {
            dismiss();
        }
    }
}
