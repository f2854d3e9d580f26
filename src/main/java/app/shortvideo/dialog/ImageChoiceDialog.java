/*
 * A dialog anchored to the bottom of the screen shows two image choices and reports a click
 * through ChoiceListener, with true for the first icon and false for the second. The mode passed
 * to the constructor is applied in onCreate. By then the layout is inflated and scaled and both
 * icons are found, so updateIcons can set their backgrounds. Pressing DPAD_DOWN closes the dialog.
 */
package app.shortvideo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.tv.wellavex.R;

import app.autosize.ScreenScaler;
import app.util.view.BackgroundUtil;

public class ImageChoiceDialog extends Dialog implements View.OnClickListener {

    /**
     * The mode is fixed at construction and read only by onCreate. MODE_9_16 and MODE_16_9 each
     * select their own pair of icon backgrounds, and any other value gets the default pair.
     */
    public final int mode;
    public static final int MODE_9_16 = 1;
    public static final int MODE_16_9 = 2;

    public ImageView firstIcon;
    public ImageView secondIcon;
    public ChoiceListener listener;

    public ImageChoiceDialog(@NonNull Context context, int mode) {
        super(context, R.style.DialogStyle_Transparent);
        this.mode = mode;
    }

    public void setListener(ChoiceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before setListener is called are dropped, not queued.
        if (listener == null) return;
        int id = v.getId();
        if (id == R.id.dialog_choice_first) {
            listener.onChoice(true);
        } else if (id == R.id.dialog_choice_second) {
            listener.onChoice(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // The window is full width (MATCH_PARENT) and as tall as its content (WRAP_CONTENT).
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.DialogAnim_Push);
        }

        setContentView(R.layout.dialog_image_choice);
        firstIcon = findViewById(R.id.dialog_choice_first);
        // Scaling starts from the first icon's parent, so the design-size adjustment reaches that
        // container before any listener or background is applied.
        View root = (View) firstIcon.getParent();
        ScreenScaler.scaleViewTree(root);
        firstIcon.setOnClickListener(this);
        secondIcon = findViewById(R.id.dialog_choice_second);
        secondIcon.setOnClickListener(this);
        // updateIcons needs firstIcon and secondIcon to be assigned, so it must run after both
        // findViewById calls.
        updateIcons(mode);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // DPAD_DOWN closes the dialog without consuming the key; super.onKeyDown still receives
        // it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Every branch sets both icons, and an unlisted mode such as 0 takes the default branch.
     * Calling this directly changes the icons but leaves the mode field as it was.
     */
    public void updateIcons(int mode) {
        switch (mode) {
            case MODE_9_16:
                BackgroundUtil.setBackground(firstIcon, 2131165528);
                BackgroundUtil.setBackground(secondIcon, 2131165521);
                break;
            case MODE_16_9:
                BackgroundUtil.setBackground(firstIcon, 2131165527);
                BackgroundUtil.setBackground(secondIcon, 2131165522);
                break;
            default:
                BackgroundUtil.setBackground(firstIcon, 2131165529);
                BackgroundUtil.setBackground(secondIcon, 2131165523);
                break;
        }
    }

    /**
     * isFirst is true for dialog_choice_first and false for dialog_choice_second; clicks on other
     * views never reach it.
     */
    public interface ChoiceListener {
        void onChoice(boolean isFirst);
    }
}
