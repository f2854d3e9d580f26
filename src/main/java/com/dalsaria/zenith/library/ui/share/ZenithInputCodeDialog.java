package com.dalsaria.zenith.library.ui.share;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.provider.util.TextUtil;
import com.dalsaria.zenith.library.ui.base.ZenithBaseDialog;

/** Takes an invite code and sends it; closes once the server took it. */
public class ZenithInputCodeDialog extends ZenithBaseDialog implements ZenithInputCodeContract.IZenithInputCodeViewer {
    ZenithInputCodePresenter inputCodePresenter;

    public ZenithInputCodeDialog(Context context) {
        super(context);
    }

    public static void showZenithInputCodeDialog(Context context) {
        new ZenithInputCodeDialog(context).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_dialog_input_code);
        getViewerComponent().inject(this);
        inputCodePresenter.bind(this);
        EditText editText = findViewById(R.id.dialog_input_code_et);
        editText.post(editText::requestFocus);
        findViewById(R.id.dialog_input_code_confirm_btn).setOnClickListener(view -> {
            String code = editText.getText().toString().trim();
            if (TextUtil.isEmpty(code)) {
                showToast("请输入邀请码");
            } else {
                inputCodePresenter.postInputCode(code);
            }
        });
    }

    @Override
    public void onPostInputCode() {
        dismiss();
    }
}
