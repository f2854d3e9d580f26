/*
 * Shows a side dialog for choosing a play option (1, 2 or 3) and a clarity (ST, HD or FHD), with
 * two tabs that switch between an episode panel and a source panel. bindViews wires one shared
 * focus listener and one shared key listener. It also hides clarity buttons that have no URL, lays
 * out the remaining ones, links focus between them and moves focus to the best available one.
 * Focus changes drive zoom animations, tab state and panel visibility. Enter or centre presses
 * update the selection state through updateOption or updateClarity, then report the choice to the
 * optional OnSelectListener.
 */
package app.video.episode;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.ShortVideoSubscribeNavView;

import app.focus.ViewAnimations;
import app.util.PlayUtils;
import app.autosize.ScreenScaler;

/**
 * One instance acts as the focus and key listener for every interactive view, so both callbacks
 * branch on the view id.
 */
public class EpisodeSelectDialog extends Dialog implements View.OnFocusChangeListener, View.OnKeyListener {
    public ShortVideoSubscribeNavView episodeTab;
    public ShortVideoSubscribeNavView sourceTab;
    public ViewGroup episodeContainer;
    public ViewGroup sourceContainer;
    public View option2Button;
    public View option1Button;
    public View option3Button;
    public View clarityStButton;
    public View clarityHdButton;
    public View clarityFhdButton;
    /**
     * Optional; while it is null, selections still update the buttons but nobody is told.
     */
    public OnSelectListener listener;
    /**
     * Source of the clarity URLs and the current clarity. When it is null, the clarity setup is
     * skipped and the episode tab is hidden.
     */
    public final AnthologyEntity anthology;

    public EpisodeSelectDialog(@NonNull Context context, AnthologyEntity anthology) {
        super(context, R.style.OptionsDialog);
        this.anthology = anthology;
    }

    public final void bindViews() {
        episodeTab = findViewById(R.id.options_dialog_episode_tab);
        // Scales the parent of the episode tab, and so the views under it, to the current screen
        // before any margins are set.
        ScreenScaler.scaleViewTree((View) episodeTab.getParent());

        sourceTab = findViewById(R.id.options_dialog_source_tab);
        episodeContainer = findViewById(R.id.options_dialog_episode_container);
        sourceContainer = findViewById(R.id.options_dialog_source_container);

        option2Button = findViewById(R.id.options_dialog_option_2);
        option1Button = findViewById(R.id.options_dialog_option_1);
        option3Button = findViewById(R.id.options_dialog_option_3);

        clarityStButton = findViewById(R.id.options_dialog_clarity_st_button);
        clarityHdButton = findViewById(R.id.options_dialog_clarity_hd_button);
        clarityFhdButton = findViewById(R.id.options_dialog_clarity_fhd_button);

        // The tabs get focus handling only. Only the option and clarity buttons also get the key
        // listener, so Enter on a tab selects nothing.
        episodeTab.setOnFocusChangeListener(this);
        sourceTab.setOnFocusChangeListener(this);

        option2Button.setOnFocusChangeListener(this);
        option1Button.setOnFocusChangeListener(this);
        option3Button.setOnFocusChangeListener(this);

        clarityStButton.setOnFocusChangeListener(this);
        clarityHdButton.setOnFocusChangeListener(this);
        clarityFhdButton.setOnFocusChangeListener(this);

        option2Button.setOnKeyListener(this);
        option1Button.setOnKeyListener(this);
        option3Button.setOnKeyListener(this);

        clarityStButton.setOnKeyListener(this);
        clarityHdButton.setOnKeyListener(this);
        clarityFhdButton.setOnKeyListener(this);

        if (anthology != null) {
            episodeTab.setSelected(true);

            // Marks the entity's current clarity as selected before visibility is decided, so a
            // hidden button can still carry the selected state.
            updateClarity(anthology.clarity);

            // A clarity button is shown only when its play URL is non-empty.
            clarityStButton.setVisibility(TextUtils.isEmpty(anthology.playUrlSt) ? View.GONE : View.VISIBLE);
            clarityHdButton.setVisibility(TextUtils.isEmpty(anthology.playUrlHd) ? View.GONE : View.VISIBLE);
            clarityFhdButton.setVisibility(TextUtils.isEmpty(anthology.playUrlFhd) ? View.GONE : View.VISIBLE);

            // Each lower-clarity button is offset by 96 for every visible higher-clarity button.
            // With all three visible, HD gets 96 and ST gets 192. With FHD hidden, HD gets 0 and
            // ST gets 96.
            ScreenScaler.setScaledMargins(clarityHdButton, 17,
                    (clarityFhdButton.getVisibility() == View.VISIBLE ? 96 : 0), 0, 0);

            ScreenScaler.setScaledMargins(clarityStButton, 17,
                    ((clarityFhdButton.getVisibility() == View.VISIBLE ? 96 : 0) + (clarityHdButton.getVisibility() == View.VISIBLE ? 96 : 0)), 0, 0);

            // With HD gone, FHD and ST are linked directly, so D-pad down from FHD lands on ST and
            // up from ST returns to FHD.
            if (clarityHdButton.getVisibility() == View.GONE && clarityFhdButton.getVisibility() == View.VISIBLE && clarityStButton.getVisibility() == View.VISIBLE) {
                clarityFhdButton.setNextFocusDownId(R.id.options_dialog_clarity_st_button);
                clarityStButton.setNextFocusUpId(R.id.options_dialog_clarity_fhd_button);
            }
            // Initial focus goes to the highest visible clarity, in the order FHD, HD, ST. If none
            // is visible, focus is left alone.
            if (clarityFhdButton.getVisibility() == View.VISIBLE) {
                clarityFhdButton.requestFocus();
            } else if (clarityHdButton.getVisibility() == View.VISIBLE) {
                clarityHdButton.requestFocus();
            } else if (clarityStButton.getVisibility() == View.VISIBLE) {
                clarityStButton.requestFocus();
            }
        } else {
            episodeTab.setVisibility(View.GONE);
        }

        // The option buttons reflect the global play mode even when there is no anthology.
        updateOption(PlayUtils.getPlayMode());
    }

    /**
     * Places the window at the start edge with its own animation, and only when a window exists.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_option);
        Window dialogWindow = getWindow();
        if (null != dialogWindow) {
            dialogWindow.setGravity(Gravity.START);
            dialogWindow.setWindowAnimations(R.style.DefaultDialogAnim);
        }
        // Must follow setContentView, or every findViewById in bindViews returns null.
        bindViews();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            ViewAnimations.zoomInDefault(v);
        } else {
            ViewAnimations.zoomOutDefault(v);
        }

        int id = v.getId();

        // Focusing or leaving a tab always shows that tab's panel and marks it selected. Leaving
        // only switches the tab to its moving state, so the last tab touched keeps its panel
        // visible.
        if (id == R.id.options_dialog_episode_tab) {
            if (hasFocus) {
                episodeTab.setFocused();
                sourceTab.setNormal();
            } else {
                episodeTab.setMoving();
            }
            sourceContainer.setVisibility(View.GONE);
            episodeContainer.setVisibility(View.VISIBLE);

            episodeTab.setSelected(true);
            sourceTab.setSelected(false);
        } else if (id == R.id.options_dialog_source_tab) {
            if (hasFocus) {
                sourceTab.setFocused();
                episodeTab.setNormal();
            } else {
                sourceTab.setMoving();
            }
            sourceContainer.setVisibility(View.VISIBLE);
            episodeContainer.setVisibility(View.GONE);

            episodeTab.setSelected(false);
            sourceTab.setSelected(true);
        } else if (id == R.id.options_dialog_option_2 || id == R.id.options_dialog_option_1 || id == R.id.options_dialog_option_3 || id == R.id.options_dialog_clarity_st_button ||
                id == R.id.options_dialog_clarity_hd_button || id == R.id.options_dialog_clarity_fhd_button) {
            // Each option and clarity button holds a child label whose selected state mirrors
            // focus, separate from the button's own selected state, which marks the current
            // choice.
            v.findViewById(R.id.options_dialog_option_label).setSelected(hasFocus);
        }
    }

    /**
     * Reacts only to the key-down of the centre or Enter key, so the matching key-up does not fire
     * a second selection.
     */
    @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            final int id = v.getId();

            if (id == R.id.options_dialog_option_2) {
                // Pressing the option that is already selected does nothing and does not notify
                // the listener.
                if (!option2Button.isSelected()) {
                    updateOption(2);
                    if (null != listener) {
                        listener.onOptionSelected(2);
                    }
                }
            } else if (id == R.id.options_dialog_option_1) {
                if (!option1Button.isSelected()) {
                    updateOption(1);
                    if (null != listener) {
                        listener.onOptionSelected(1);
                    }
                }
            } else if (id == R.id.options_dialog_option_3) {
                if (!option3Button.isSelected()) {
                    updateOption(3);
                    if (null != listener) {
                        listener.onOptionSelected(3);
                    }
                }
            } else if (id == R.id.options_dialog_clarity_st_button) {
                // Skips the update and the callback when the entity's clarity is already ST. The
                // listener receives the URL that matches the pressed button.
                if (anthology.clarity != AnthologyEntity.Clarity.ST) {
                    updateClarity(AnthologyEntity.Clarity.ST);
                    if (null != listener) {
                        listener.onClaritySelected(anthology.playUrlSt, AnthologyEntity.Clarity.ST);
                    }
                }
            } else if (id == R.id.options_dialog_clarity_hd_button) {
                if (anthology.clarity != AnthologyEntity.Clarity.HD) {
                    updateClarity(AnthologyEntity.Clarity.HD);
                    if (null != listener) {
                        listener.onClaritySelected(anthology.playUrlHd, AnthologyEntity.Clarity.HD);
                    }
                }
            } else if (id == R.id.options_dialog_clarity_fhd_button) {
                if (anthology.clarity != AnthologyEntity.Clarity.FHD) {
                    updateClarity(AnthologyEntity.Clarity.FHD);
                    if (null != listener) {
                        listener.onClaritySelected(anthology.playUrlFhd, AnthologyEntity.Clarity.FHD);
                    }
                }
            }
        }
        // Always returns false, so the key event continues to default handling after any
        // selection.
        return false;
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Makes exactly one of the three option buttons selected. Any value other than 1, 2 or 3
     * leaves the current selection untouched.
     */
    public final void updateOption(int option) {
        switch (option) {
            case 1:
                option1Button.setSelected(true);
                option2Button.setSelected(false);
                option3Button.setSelected(false);
                break;

            case 2:
                option1Button.setSelected(false);
                option2Button.setSelected(true);
                option3Button.setSelected(false);
                break;

            case 3:
                option1Button.setSelected(false);
                option2Button.setSelected(false);
                option3Button.setSelected(true);
                break;
        }
    }

    /**
     * Makes exactly one clarity button selected, whether or not that button is visible.
     */
    public final void updateClarity(AnthologyEntity.Clarity clarity) {
        switch (clarity) {
            case ST:
                clarityStButton.setSelected(true);
                clarityHdButton.setSelected(false);
                clarityFhdButton.setSelected(false);
                break;
            case HD:
                clarityStButton.setSelected(false);
                clarityHdButton.setSelected(true);
                clarityFhdButton.setSelected(false);
                break;
            case FHD:
                clarityStButton.setSelected(false);
                clarityHdButton.setSelected(false);
                clarityFhdButton.setSelected(true);
                break;
        }
    }

    /**
     * Callbacks for a new play option, as 1, 2 or 3, or a new clarity together with its play URL.
     */
    public interface OnSelectListener {
        void onOptionSelected(int option);

        void onClaritySelected(String url, AnthologyEntity.Clarity clarity);
    }
}
