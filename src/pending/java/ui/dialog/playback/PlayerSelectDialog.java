/*
 * Lets the user pick one of three playback engines in a bottom-anchored sheet. onCreate finds the
 * three options, marks the one that matches the current type with a check icon and gives it focus.
 * Focus changes recolour the option text. Clicking an option reports the chosen type to the
 * PlayerListener, moves the check icon to that option and closes the dialog. Back and Menu also
 * close it.
 */
package ui.dialog.playback;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalsaria.gonzalez.view.GonTextView;
import com.dalsaria.hqplayer.constant.HqPlayerType;

import app.R;
import app.base.ui.PresenterDialog;
import app.screen.DimenConverter;
import app.util.ResourceUtil;

public class PlayerSelectDialog extends PresenterDialog implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Fixed at construction; an UNKNOWN_PLAYER value preselects the EXO option, just as EXO_PLAYER
     * does.
     */
    public final HqPlayerType currentType;

    public GonTextView exoPlayerView, ijkPlayerView, systemPlayerView;
    public PlayerListener listener;


    public PlayerSelectDialog(Context context, HqPlayerType currentType) {
        // Passes one style to the Dialog constructor, while onCreate sets the window animation to
        // dialog_bottom_slide.
        super(context, R.style.dialog_right_slide);
        this.currentType = currentType;
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, a click does nothing at all: no icon change and no dismissal.
        if (listener != null) {
            switch (v.getId()) {
                case R.id.dialog_player_select_exo:
                    listener.onPlayerSelected(HqPlayerType.EXO_PLAYER);
                    break;
                case R.id.dialog_player_select_ijk:
                    // The ijk option always reports IJK_PLAYER_SOFT.
                    listener.onPlayerSelected(HqPlayerType.IJK_PLAYER_SOFT);
                    break;
                case R.id.dialog_player_select_system:
                    listener.onPlayerSelected(HqPlayerType.SYSTEM_PLAYER);
                    break;
            }
            // Clears the icon from all three options, then puts it on the clicked view. The cast
            // holds because only these three GonTextViews register this listener.
            systemPlayerView.setGonDrawableLeft(null, 10, 30, 30);
            exoPlayerView.setGonDrawableLeft(null, 10, 30, 30);
            ijkPlayerView.setGonDrawableLeft(null, 10, 30, 30);
            ((GonTextView) v).setGonDrawableLeft(ResourceUtil.getDrawableSafe(R.drawable.icon_select_player), 10, 30, 30);
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_player_select);
        Window window = getWindow();
        if (null != window) {
            // The window is full width and 450 design units tall, as converted by DimenConverter.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DimenConverter.getInstance().scale(450));
            window.setWindowAnimations(R.style.dialog_bottom_slide);
            window.setGravity(Gravity.BOTTOM);
        }

        systemPlayerView = (GonTextView) findViewById(R.id.dialog_player_select_system);

        systemPlayerView.setOnClickListener(this);
        systemPlayerView.setOnFocusChangeListener(this);

        exoPlayerView = (GonTextView) findViewById(R.id.dialog_player_select_exo);

        exoPlayerView.setOnClickListener(this);
        exoPlayerView.setOnFocusChangeListener(this);

        ijkPlayerView = (GonTextView) findViewById(R.id.dialog_player_select_ijk);

        ijkPlayerView.setOnClickListener(this);
        ijkPlayerView.setOnFocusChangeListener(this);

        // Each case both focuses and marks the same option, so the initial focus and the check
        // icon agree.
        switch (currentType) {
            case IJK_PLAYER_SOFT:
                ijkPlayerView.requestFocus();
                ijkPlayerView.setGonDrawableLeft(ResourceUtil.getDrawableSafe(R.drawable.icon_select_player), 10, 30, 30);
                break;
            case SYSTEM_PLAYER:
                systemPlayerView.requestFocus();
                systemPlayerView.setGonDrawableLeft(ResourceUtil.getDrawableSafe(R.drawable.icon_select_player), 10, 30, 30);
                break;
            case EXO_PLAYER:
            case UNKNOWN_PLAYER:
                exoPlayerView.requestFocus();
                exoPlayerView.setGonDrawableLeft(ResourceUtil.getDrawableSafe(R.drawable.icon_select_player), 10, 30, 30);
                break;
        }
    }

    /**
     * Every registered view is a TextView, so gaining focus turns its text accent_bold and losing
     * focus turns it back to white.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ((TextView) v).setTextColor(ResourceUtil.getColorSafe(hasFocus ? R.color.accent_bold : R.color.white));
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            // Menu closes the dialog just as Back does; other keys go to the default handling.
            case KeyEvent.KEYCODE_MENU:
                dismiss();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface PlayerListener {
        void onPlayerSelected(HqPlayerType type);
    }
}
