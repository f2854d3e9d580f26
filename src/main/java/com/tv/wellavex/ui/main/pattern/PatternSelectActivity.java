/*
 * Shows a mode picker with three tiles for the standard, children and elder modes. onCreate
 * inflates the layout, bindViews wires each tile to this activity as its click listener and
 * focuses the tile of the current mode, and setupItems fills in images, labels and the selected
 * mark. A click maps the tile's view id to a mode number. handleModeSelected closes the picker if
 * that mode is already active; otherwise it reaches enterMode, sometimes only after a password
 * dialog when leaving children mode.
 */
package com.tv.wellavex.ui.main.pattern;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.children.home.ChildrenHomeActivity;
import com.tv.wellavex.ui.elder.ElderHomeActivity;
import com.tv.wellavex.ui.main.KSMainActivity;
import com.tv.wellavex.ui.main.pattern.view.PatternSelectItemView;

import app.children.password.dialog.PasswordDialog;
import app.children.mode.ChildrenModeHelper;
import app.quatafen.ChildTimeLimit;

public class PatternSelectActivity extends BaseActivity implements PatternSelectItemView.PatternItemClickListener {

    public PatternSelectItemView standardItem;
    public PatternSelectItemView elderItem;
    public PatternSelectItemView childItem;

    /**
     * Starts the picker from any Context with no extras, because the picker reads the current mode
     * itself.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, PatternSelectActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing 0 for both animations turns off the transition when this screen is paused or
        // left.
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the press (ACTION_DOWN) of D-pad down closes the picker, and returning true
        // consumes it. Other keys go to the default dispatch, which moves focus between the tiles.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(2131755216);
        }
        setContentView(2131427394);
        // bindViews must run before setupItems, because setupItems uses the three tile fields that
        // bindViews assigns.
        bindViews();
        setupItems();
    }

    // Modes: 1 = standard, 2 = children, 3 = elder
    public final void setupItems() {
        // Each tile gets its image and label, then the check mark is shown only on the tile whose
        // mode equals the stored one. For example, a stored mode of 3 marks only elderItem, and a
        // value outside 1 to 3 marks none.
        standardItem.setData(2131165894, "标准模式");
        elderItem.setData(2131165892, "长辈模式");
        childItem.setData(2131165891, "少儿模式");
        int userMode = ChildrenModeHelper.getUserMode();
        standardItem.setSelectFlag(userMode == 1);
        childItem.setSelectFlag(userMode == 2);
        elderItem.setSelectFlag(userMode == 3);
    }

    public final void bindViews() {
        GonRelativeLayout contentLayout = (GonRelativeLayout) findViewById(R.id.pattern_content_layout);
        standardItem = (PatternSelectItemView) findViewById(R.id.pattern_standard_item);
        elderItem = (PatternSelectItemView) findViewById(R.id.pattern_elder_item);
        childItem = (PatternSelectItemView) findViewById(R.id.pattern_child_item);
        // Registering this activity on every tile sends all clicks to onPatternItemClick, which
        // tells the tiles apart by view id.
        standardItem.setOnPatternSelectItemListener(this);
        elderItem.setOnPatternSelectItemListener(this);
        childItem.setOnPatternSelectItemListener(this);

        // Initial focus goes to the tile of the current mode. For any other value none of the
        // three asks for focus, and the default focus applies.
        int mode = ChildrenModeHelper.getUserMode();
        if (mode == 1) {
            standardItem.requestFocus();
        } else if (mode == 2) {
            childItem.requestFocus();
        } else if (mode == 3) {
            elderItem.requestFocus();
        }
    }

    @Override
    public void onPatternItemClick(View v) {
        // Each view id maps to its mode number: the elder tile to 3 and the children tile to 2.
        // Unknown ids are ignored.
        switch (v.getId()) {
            case R.id.pattern_standard_item:
                handleModeSelected(1);
                break;
            case R.id.pattern_elder_item:
                handleModeSelected(3);
                break;
            case R.id.pattern_child_item:
                handleModeSelected(2);
                break;
            default:
                break;
        }
    }

    public final void handleModeSelected(int mode) {
        // Choosing the mode that is already active only closes the picker, so no home screen is
        // restarted.
        if (ChildrenModeHelper.getUserMode() == mode) {
            finish();
            return;
        }
        // Leaving children mode may require verification first
        if (ChildrenModeHelper.getUserMode() == 2) {
            // A password dialog is shown only while the child time limit is enabled. enterMode
            // runs from its verify callback, so the switch waits until the dialog calls it;
            // otherwise the switch is immediate.
            if (ChildTimeLimit.Companion.isEnabled()) {
                PasswordDialog dialog = PasswordDialog.Companion.withMode(this, 3);
                dialog.setVerifyCallback(() -> enterMode(mode));
                dialog.show();
            } else {
                enterMode(mode);
            }
        } else {
            enterMode(mode);
        }
    }

    public final void enterMode(int mode) {
        // The new mode is stored before the matching home screen starts. A value outside 1 to 3 is
        // stored but starts nothing, and the picker itself is not finished here.
        ChildrenModeHelper.switchUserMode(mode);
        if (mode == 1) {
            KSMainActivity.start(this, null, null);
        } else if (mode == 2) {
            ChildrenHomeActivity.Companion.start(this);
        } else if (mode == 3) {
            ElderHomeActivity.Companion.start(this);
        }
    }
}
