/*
 * Blurred dialog that shows a title and a block of synopsis text, lays out its views with fixed
 * scaled sizes, and closes on Back, Enter, D-pad center or the close button. Its header is enabled
 * in the constructor, and the content layout and views are set up in onCreate.
 */
package app.detail.plot;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.autosize.ScaleHelper;
import app.autosize.ScreenScaler;
import app.base.ui.BlurDialog;
import app.util.view.BackgroundUtil;
import com.tv.wellavex.R;

public class PlotIntroDialog extends BlurDialog implements View.OnKeyListener, View.OnClickListener, View.OnFocusChangeListener {

    public final String synopsis;
    public final String content;

    /**
     * synopsis becomes the header title and content becomes the body text.
     */
    public PlotIntroDialog(Context context, String synopsis, String content) {
        super(context);
        this.synopsis = synopsis;
        this.content = content;
        setHeaderVisible(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up only after this layout is added, and every id found below must exist
        // in it, including those referenced through other packages' R classes.
        addContentLayout(R.layout.dialog_plot_introduction);
        findViewById(R.id.bt_close).setOnClickListener(this);
        TextView tvTopTitle = (TextView) findViewById(R.id.tv_top);
        ScaleHelper.setScaledLayout(tvTopTitle, -2, -2, 864, 100, 0, 0);
        tvTopTitle.setGravity(Gravity.CENTER);
        tvTopTitle.setTextColor(Color.parseColor("#cbcbcb"));
        ScaleHelper.setScaledTextSize(tvTopTitle, 48);
        // A null or empty synopsis falls back to a fixed title.
        tvTopTitle.setText(TextUtils.isEmpty(synopsis) ? "剧情简介" : synopsis);
        View top = findViewById(butterknife.R.id.line1);
        ScaleHelper.setScaledLayout(top, 1500, 1, 210, 196, 0, 0);
        top.setBackgroundColor(Color.parseColor("#33ffffff"));
        ScrollView scrollView = (ScrollView) findViewById(com.dalsaria.update.R.id.scrollView);
        ScaleHelper.setScaledLayout(scrollView, 1010, 572, 460, 254, 50, 0);
        TextView tvInfo = (TextView) findViewById(R.id.tv_content);
        tvInfo.setPadding(ScreenScaler.scaleWidth(10), 0, ScreenScaler.scaleWidth(20), 0);
        ScaleHelper.setScaledLayout(tvInfo, 1000, 572, 5, 0, 0, 0);
        tvInfo.setGravity(Gravity.LEFT);
        tvInfo.setTextColor(Color.parseColor("#cbcbcb"));
        ScaleHelper.setScaledTextSize(tvInfo, 30);
        tvInfo.setText(content);
        View bottom = findViewById(R.id.line2);
        ScaleHelper.setScaledLayout(bottom, 1500, 1, 210, 890, 0, 0);
        bottom.setBackgroundColor(Color.parseColor("#33ffffff"));
        // The body text is made focusable and given focus, so focus starts on the text when the
        // dialog opens.
        tvInfo.setFocusable(true);
        tvInfo.requestFocus();
        ImageView mIvDown = (ImageView) findViewById(com.ixraren.ottplayer.R.id.down_img);
        ScaleHelper.setScaledLayout(mIvDown, 68, 40, 926, 940, 0, 0);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Swaps between the focused and normal close-button drawables.
        BackgroundUtil.setFocusBackground(v, hasFocus ? R.drawable.shape_close_bt_focus : R.drawable.shape_close_bt);
    }

    /**
     * Back and Enter close the dialog and are consumed; other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_close) {
            dismiss();
        }
    }

    /**
     * Runs before the focused view sees the key, so a key-down of D-pad center or Enter dismisses
     * the dialog whatever has focus. Key-up events and other keys pass through.
     */
    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    dismiss();
                    return true;
                case KeyEvent.KEYCODE_ENTER:
                    dismiss();
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Returning false leaves every key to the other handlers.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }
}
