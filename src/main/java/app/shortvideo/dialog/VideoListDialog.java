/*
 * A side dialog lists short videos in a focusable grid. Two nav entries, subscribe and history,
 * switch between the list and a detail container, and three tabs report a choice of 1, 2 or 3.
 * onCreate inflates the layout and initViews wires every view. The constructor's list goes
 * straight into a VideoListAdapter, whose row focus events are forwarded to
 * VideoListCallback.onTabFocus. Clicks, ENTER/DPAD_CENTER presses and focus changes all update the
 * same selected and visible state. dismiss resets that state to the subscribe view, and MENU
 * closes the dialog.
 */
package app.shortvideo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoTopItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.ShortVideoSubscribeNavView;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;

import app.autosize.ScaleFacade;
import app.autosize.ScreenScaler;
import app.focus.ViewAnimations;
import app.util.PlayUtils;

import java.util.List;

public class VideoListDialog extends Dialog implements VideoListAdapter.ItemActionListener, View.OnFocusChangeListener,
        View.OnKeyListener, View.OnClickListener {

    public DalsariaRecyclerView recyclerView;
    public ViewGroup detailContainer;
    public View tabFirst;
    public View tabSecond;
    public View tabThird;

    /**
     * This is the list handed to VideoListAdapter in initViews, so both work on the same list.
     */
    public final List<ShortVideoTopItemEntity> items;
    public ShortVideoSubscribeNavView subscribeNav;
    public ShortVideoSubscribeNavView historyNav;
    public VideoListCallback listener;

    public VideoListDialog(@NonNull Context context, List<ShortVideoTopItemEntity> list) {
        super(context, R.style.DialogStyle_Transparent);
        this.items = list;
    }

    public void setListener(VideoListCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onItemAction(boolean focus, int position) {
        if (listener == null) return;
        listener.onTabFocus(focus, position);
    }

    @Override
    public void onClick(View v) {
        handleClick(v.getId());
    }

    public final void handleClick(int id) {
        // The ids map to tab numbers out of order: dialog_btn1 is tab 2, dialog_btn2 is tab 1 and
        // dialog_btn3 is tab 3. selectTab uses the same numbering, so clicking dialog_btn2
        // highlights tabSecond and reports 1.
        if (id == R.id.dialog_btn1) {
            selectTab(2);
            if (listener != null) listener.onTabSelected(2);
        } else if (id == R.id.dialog_btn2) {
            selectTab(1);
            if (listener != null) listener.onTabSelected(1);
        } else if (id == R.id.dialog_btn3) {
            selectTab(3);
            if (listener != null) listener.onTabSelected(3);
        } else if (id == R.id.dialog_subscribe) {
            subscribeNav.setFocused();
            historyNav.setNormal();
            detailContainer.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            subscribeNav.setSelected(true);
            historyNav.setSelected(false);
        } else if (id == R.id.dialog_history) {
            historyNav.setFocused();
            subscribeNav.setNormal();
            detailContainer.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            subscribeNav.setSelected(false);
            historyNav.setSelected(true);
        }
    }

    public DalsariaRecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Tabs 1 to 3 leave exactly one tab selected. Any other value matches no case and leaves all
     * three unchanged.
     */
    public final void selectTab(int tab) {
        switch (tab) {
            case 1:
                tabFirst.setSelected(false);
                tabSecond.setSelected(true);
                tabThird.setSelected(false);
                break;
            case 2:
                tabFirst.setSelected(true);
                tabSecond.setSelected(false);
                tabThird.setSelected(false);
                break;
            case 3:
                tabFirst.setSelected(false);
                tabSecond.setSelected(false);
                tabThird.setSelected(true);
                break;
        }
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.START);
            window.setWindowAnimations(R.style.DialogAnim_Let);
        }
        setContentView(R.layout.dialog_video_list);
        initViews();
    }

    public final void initViews() {
        recyclerView = findViewById(R.id.dialog_list);
        // Scaling starts from the list's parent, so the whole dialog layout is adjusted before
        // listeners are attached.
        ScreenScaler.scaleViewTree((View) recyclerView.getParent());
        recyclerView.setVerticalMargin(ScaleFacade.scaleWidth(-50));
        VideoListAdapter adapter = new VideoListAdapter(items);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setInterval(150);

        subscribeNav = findViewById(R.id.dialog_subscribe);
        historyNav = findViewById(R.id.dialog_history);
        subscribeNav.setClickable(true);
        historyNav.setClickable(true);
        subscribeNav.setOnClickListener(this);
        historyNav.setOnClickListener(this);

        tabFirst = findViewById(R.id.dialog_btn1);
        tabSecond = findViewById(R.id.dialog_btn2);
        tabThird = findViewById(R.id.dialog_btn3);
        detailContainer = findViewById(R.id.dialog_detail);

        subscribeNav.setOnFocusChangeListener(this);
        historyNav.setOnFocusChangeListener(this);

        tabFirst.setOnFocusChangeListener(this);
        tabSecond.setOnFocusChangeListener(this);
        tabThird.setOnFocusChangeListener(this);

        tabFirst.setOnKeyListener(this);
        tabSecond.setOnKeyListener(this);
        tabThird.setOnKeyListener(this);

        tabFirst.setOnClickListener(this);
        tabSecond.setOnClickListener(this);
        tabThird.setOnClickListener(this);

        // The starting state has subscribe selected and in its moving state, which matches the
        // visible list.
        subscribeNav.setSelected(true);
        subscribeNav.setMoving();

        // The play mode is used directly as the tab number, so only the values 1, 2 and 3
        // highlight a tab.
        int mode = PlayUtils.getPlayMode();
        selectTab(mode);

        // DPAD_LEFT inside the list moves focus to the subscribe entry and consumes the key, so
        // the grid never handles that press itself.
        recyclerView.setOnKeyInterceptListener(new BaseGridView.OnKeyInterceptListener() {
            @Override
            public boolean onInterceptKeyEvent(KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    int code = event.getKeyCode();
                    if (code == KeyEvent.KEYCODE_DPAD_LEFT) {
                        getSubscribeNav(VideoListDialog.this).requestFocus();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * A static accessor the anonymous key listener uses to reach subscribeNav.
     */
    public static ShortVideoSubscribeNavView getSubscribeNav(VideoListDialog it) {
        return it.subscribeNav;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Every view registered here zooms in when it gains focus and out when it loses it,
        // whatever its id.
        if (hasFocus) {
            ViewAnimations.zoomInDefault(v);
        } else {
            ViewAnimations.zoomOutDefault(v);
        }
        int id = v.getId();
        // Focus alone switches panels the way a click does: moving onto history shows the detail
        // container. Losing focus only puts the entry into its moving state and keeps the current
        // panel.
        if (id == R.id.dialog_subscribe) {
            if (hasFocus) {
                subscribeNav.setFocused();
                historyNav.setNormal();
            } else {
                subscribeNav.setMoving();
            }
            detailContainer.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            subscribeNav.setSelected(true);
            historyNav.setSelected(false);
        } else if (id == R.id.dialog_history) {
            if (hasFocus) {
                historyNav.setFocused();
                subscribeNav.setNormal();
            } else {
                historyNav.setMoving();
            }
            detailContainer.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            subscribeNav.setSelected(false);
            historyNav.setSelected(true);
        } else if (id == R.id.dialog_btn1) {
            View focusView = v.findViewById(R.id.focus);
            focusView.setSelected(hasFocus);

        } else if (id == R.id.dialog_btn2) {
            View focusView = v.findViewById(R.id.focus);
            focusView.setSelected(hasFocus);

        }

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // ENTER and DPAD_CENTER on a tab run handleClick and consume the key, so the default
        // click does not run it again. Other keys keep their default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    handleClick(v.getId());
                    return true;
            }
        }
        return false;
    }

    @Override
    public void dismiss() {
        // Resetting before super.dismiss means the next show starts on the subscribe list with the
        // list focused. It uses views set in initViews, so onCreate must have run.
        detailContainer.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.requestFocus();
        subscribeNav.setSelected(true);
        historyNav.setSelected(false);
        subscribeNav.setMoving();
        historyNav.setNormal();
        super.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // MENU closes the dialog but still passes the key to super.onKeyDown.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * recyclerView is assigned in initViews, so this needs onCreate to have run first.
     */
    public void selectPosition(int pos) {
        recyclerView.setSelectedPosition(pos);
    }

    public interface VideoListCallback {
        void onTabFocus(boolean focus, int position);

        void onTabSelected(int tab);
    }
}
