package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.lucky.LuckyActivity;

import app.autosize.ScreenScaler;
import app.util.image.ImageLoader;

/**
 * The lucky-draw page's message window: a prize won or kept (its type's wheel icon, or its
 * picture, with its name and text), the rules (type -3, a title and a text), or, for type -2,
 * that no draws are left.
 */
public class RewardDialog extends Dialog {

    public final int type;
    public final String title, text, pic;
    public TextView titleView, textView;
    public ImageView iconView;

    public RewardDialog(Context context, int type) {
        this(context, type, null, null, null);
    }

    public RewardDialog(Context context, int type, String title, String text) {
        this(context, type, title, text, null);
    }

    public RewardDialog(Context context, int type, String title, String text, String pic) {
        super(context, R.style.fullscreen_dialog_theme);
        this.type = type;
        this.title = type == -2 ? context.getString(R.string.lucky_no_draws) : title;
        this.text = text;
        this.pic = pic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setBackgroundResource(R.color.lotterydraw_record_item_n);
        int padding = ScreenScaler.scaleWidth(40);
        content.setPadding(padding, padding, padding, padding);
        iconView = new ImageView(getContext());
        if (type >= 0 && type < LuckyActivity.rewardIcons.length) {
            iconView.setImageResource(LuckyActivity.rewardIcons[type]);
            content.addView(iconView, new LinearLayout.LayoutParams(ScreenScaler.scaleWidth(160), ScreenScaler.scaleWidth(160)));
        }
        if (!TextUtils.isEmpty(pic)) {
            ImageLoader.loadImage(pic, iconView);
        }
        titleView = new TextView(getContext());
        titleView.setTextColor(0xFFFFFFFF);
        ScreenScaler.setScaledTextSize(titleView, 36);
        titleView.setText(title);
        content.addView(titleView);
        textView = new TextView(getContext());
        textView.setTextColor(0xFFCCCCCC);
        ScreenScaler.setScaledTextSize(textView, 26);
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? TextView.GONE : TextView.VISIBLE);
        content.addView(textView, new LinearLayout.LayoutParams(ScreenScaler.scaleWidth(700), LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(content);
    }
}
