package com.dalsaria.flames.ui.main.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dalsaria.flames.AppRepository;
import com.dalsaria.flames.R;
import com.dalsaria.flames.provider.bll.application.configuration.message.MessageCallback;
import com.dalsaria.flames.provider.bll.application.configuration.message.MessageConfig;
import com.dalsaria.flames.provider.bll.application.configuration.message.MessageReadEvent;
import com.norlelor.video.lib.framework.core.utils.ListUtils;
import com.dalsaria.flames.provider.dal.net.http.entity.message.ALLMessagePageData;
import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;
import app.event.EventBus;
import com.dalsaria.flames.provider.support.bridge.compat.SchedulerCompat;
import com.dalsaria.flames.ui.util.ViewUtils;
import com.dalsaria.flames.ui.base.view.FlaImageView;
import com.dalsaria.flames.ui.base.view.FlaRelativeLayout;
import com.dalsaria.flames.ui.base.view.FlaTextView;
import com.dalsaria.flames.ui.main.view.adapter.MessageListAdapter;
import com.dalsaria.gonzalez.view.GonRecyclerView;
import com.dalsaria.gonzalez.view.GonView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Message bar with two states: unread messages rotating one at a time, or a centered text when
 * there are none. It starts hidden until data is applied.
 */
public class MainMessageView extends FlaRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener,
        MessageListAdapter.OnItemClickListener {

    private boolean centerShow = true;
    private int leftMargin = 0; // 消息整体左边距
    private int rightMargin = 0; // 消息整体右边距

    private boolean leftMessageShow = true; // 消息区域是否显示

    private Drawable focusBackground;
    private Drawable normalBackground;
    private int messageWidth;

    private Drawable centerFocusBackground;
    private Drawable centerNormalBackground;
    private int centerWidth;

    private FlaImageView iconImageView;
    private FlaImageView hotImageView;
    private GonView lineView;
    private FlaTextView centerText;
    private GonRecyclerView messageRecyclerView;

    private FlaRelativeLayout rootLayout;

    private LinearLayoutManager layoutManager;
    private MessageListAdapter adapter;
    private int viewHeight;
    private int textSize;
    private int textColor;

    public MainMessageView(Context context) {
        super(context);
        readAttributes(context, null);
        initView();
    }

    public MainMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView();
    }

    public MainMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView();
    }

    /**
     * Both branches set every field, so a view created in code gets the same values as one from
     * XML without these attributes. Widths, height, margins and text size are read with getInt, so
     * the attributes must be plain integers, not dimensions.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MainMessageView);
            int leftFocRes = typedArray.getResourceId(R.styleable.MainMessageView_fla_message_foc, R.drawable.fla_message_bg_foc);
            int leftNorRes = typedArray.getResourceId(R.styleable.MainMessageView_fla_message_nor, R.drawable.fla_message_bg_nor);
            int centerFocRes = typedArray.getResourceId(R.styleable.MainMessageView_fla_center_foc, R.drawable.fla_message_bg_foc);
            int centerNorRes = typedArray.getResourceId(R.styleable.MainMessageView_fla_center_nor, R.drawable.fla_message_bg_nor);

            leftMessageShow = typedArray.getBoolean(R.styleable.MainMessageView_fla_left_msg_show, true);

            focusBackground = getResources().getDrawable(leftFocRes);
            normalBackground = getResources().getDrawable(leftNorRes);
            // The default width is 483 with messages and 290 for the centered text (centerWidth
            // below).
            messageWidth = typedArray.getInt(R.styleable.MainMessageView_fla_message_width, 483);

            centerFocusBackground = getResources().getDrawable(centerFocRes);
            centerNormalBackground = getResources().getDrawable(centerNorRes);
            centerWidth = typedArray.getInt(R.styleable.MainMessageView_fla_center_width, 290);

            viewHeight = typedArray.getInt(R.styleable.MainMessageView_fla_view_height, 70);
            centerShow = typedArray.getBoolean(R.styleable.MainMessageView_fla_center_show, true);
            leftMargin = typedArray.getInt(R.styleable.MainMessageView_fla_item_left_margin, 27);
            rightMargin = typedArray.getInt(R.styleable.MainMessageView_fla_item_right_margin, 15);

            textSize = typedArray.getInt(R.styleable.MainMessageView_fla_textsize,26);
            int textColorRes = typedArray.getResourceId(R.styleable.MainMessageView_fla_textcolor,
                    R.color.fla_white);
            textColor = getResources().getColor(textColorRes);
            typedArray.recycle();
        } else {
            focusBackground = getResources().getDrawable(R.drawable.fla_message_bg_foc);
            normalBackground = getResources().getDrawable(R.drawable.fla_message_bg_nor);
            messageWidth = 483;
            centerFocusBackground = getResources().getDrawable(R.drawable.fla_message_bg_foc);
            centerNormalBackground = getResources().getDrawable(R.drawable.fla_message_bg_nor);
            centerWidth = 290;
            viewHeight = 70;
            centerShow = true;
            leftMessageShow = true;
            leftMargin = 27;
            rightMargin = 15;
            textSize = 26;
            textColor = getResources().getColor(R.color.fla_white);
        }
    }

    @SuppressLint("RestrictedApi")
    private void initView() {
        // Stays hidden until setPageData or updateVisibility shows it.
        ViewUtils.hide(this);
        setFocusable(true);
        setOnClickListener(this);
        setOnFocusChangeListener(this);
        // Inflate before the lookups below, since the ids only resolve once the layout is
        // attached.
        LayoutInflater.from(getContext()).inflate(R.layout.fla_view_main_message, this);

        rootLayout = (FlaRelativeLayout) findViewById(R.id.fla_view_main_message_root);
        rootLayout.setGonMarginLeft(leftMargin);
        rootLayout.setGonMarginRight(rightMargin);

        iconImageView = (FlaImageView) findViewById(R.id.fla_view_main_message_icon_message_iv);
        hotImageView = (FlaImageView) findViewById(R.id.fla_view_main_message_hot_iv);
        centerText = (FlaTextView) findViewById(R.id.fla_view_main_message_center_tv);
        messageRecyclerView = (GonRecyclerView) findViewById(R.id.fla_view_main_message_message_rv);
        lineView = (GonView) findViewById(R.id.fla_view_main_message_line);
        layoutManager = new LinearLayoutManager(getContext());
        messageRecyclerView.setLayoutManager(layoutManager);
        messageRecyclerView.setHasFixedSize(true);
        messageRecyclerView.setItemAnimator(new DefaultItemAnimator());

        setGonHeight(viewHeight);
        rootLayout.setGonHeight(viewHeight);
        messageRecyclerView.setGonHeight(viewHeight);

        adapter = new MessageListAdapter(viewHeight, textSize, textColor);
        adapter.setOnItemClickListener(this);
        // Seeded with an empty list so the adapter already has a list before any page data
        // arrives.
        adapter.setList(new ArrayList<MessageData>());
        messageRecyclerView.setAdapter(adapter);

        //消息文案
        centerText.setGonTextSize(textSize);
        centerText.setTextColor(textColor);

        // 订阅消息已读事件
        subscribeReadEvent();
    }

    private Flowable<MessageReadEvent> readEventSubscriber;
    private void subscribeReadEvent() {
        // The guard keeps this to one subscription per view, even if called again.
        if(readEventSubscriber == null) {
            readEventSubscriber = EventBus.getInstance().register(MessageReadEvent.class);
            readEventSubscriber.subscribeOn(SchedulerCompat.subscribeScheduler())
                    .observeOn(SchedulerCompat.observeScheduler())
                    .subscribe(new MessageReadObserver(this, Objects.requireNonNull(readEventSubscriber), 1));
        }
    }


    List<MessageData> messageList;
    private List<MessageData> allMessageList;
    private int switchTime;
    private int switchOn;
    private boolean hasMessage = false;

    // 刷新消息
    final void refreshMessages() {
        cancelSwitch();
        if (ListUtils.isEmpty(messageList)) {
            hasMessage = false;
            // A null or empty messageList gives the adapter a fresh empty list, not messageList
            // itself.
            adapter.setList(new ArrayList<MessageData>());
            adapter.notifyDataSetChanged();
        } else {
            hasMessage = true;
            adapter.setList(messageList);
            adapter.notifyDataSetChanged();
            if (!ListUtils.isEmpty(messageList) && messageList.size() > 1 && switchOn == 1) {
                scheduleSwitch();
            }
        }

        updateVisibility();
        updateLayout();

        // hasMessage may have just changed, so the background is reset here, not only on a focus
        // change.
        if (hasFocus()) {
            setBackgroundDrawable(hasMessage ? focusBackground : centerFocusBackground);
        } else {
            setBackgroundDrawable(hasMessage ? normalBackground : centerNormalBackground);
        }
    }

    private void updateLayout() {
        if (hasMessage) {
            if (leftMessageShow) {
                ViewUtils.show(hotImageView);
            }
            ViewUtils.hide(centerText);
            setGonWidth(messageWidth);
        } else {
            hasMessage = false;
            ViewUtils.show(centerText);
            ViewUtils.hide(hotImageView);
            setGonWidth(centerWidth);
        }

        // This runs after the branch above, so hiding the left part also hides the hot icon that
        // branch may have shown.
        if (leftMessageShow) {
            ViewUtils.show(iconImageView);
            ViewUtils.show(lineView);
            messageRecyclerView.setGonMarginLeft(89);
        } else {
            ViewUtils.hide(iconImageView);
            ViewUtils.hide(hotImageView);
            ViewUtils.hide(lineView);
            messageRecyclerView.setGonMarginLeft(6);
        }
    }

    // 根据没有消息且不展示文案&执行消息展示完成回调
    private void updateVisibility() {
        // The view is hidden only when there are no messages and the center text is turned off. A
        // null config is skipped, and the view is still shown or hidden.
        MessageConfig config = AppRepository.getInstance().getMessageConfig();
        if ((!hasMessage && !centerShow)) {
            ViewUtils.hide(this);
            if (config != null) {
                config.setMessageViewShown(false);
            }
        } else {
            ViewUtils.show(this);
            if (config != null) {
                config.setMessageViewShown(true);
            }
        }
    }

    MessageCallback messageCallback;

    /**
     * 设置消息数据
     */
    public void setPageData(ALLMessagePageData data) {
        // Null data only hides the view. The message lists and callback are left untouched.
        if (data == null) {
            ViewUtils.hide(this);
        } else {

            ViewUtils.show(this);
            // switchTime is a delay in seconds, used by scheduleSwitch.
            switchTime = data.getSwitchTime(5);
            switchOn = data.getSwitchOn(0);

            allMessageList = data.getMessageList();
            messageList = new ArrayList<>();

            // Only messages whose getIsSave() is false are shown, while allMessageList keeps them
            // all. For example, 3 messages with 1 saved leave 2 shown, which is enough for
            // rotation.
            for (MessageData item : allMessageList) {
                if (!item.getIsSave()) {
                    messageList.add(item);
                }
            }
            refreshMessages();
            if (messageCallback != null) {
                // The callback gets true when nothing is left to show.
                messageCallback.onMessageLoaded(ListUtils.isEmpty(messageList), null);
            }
        }
    }

    Disposable switchDisposable;

    private void scheduleSwitch() {
        // Cancel first so two timers never rotate the list twice.
        cancelSwitch();
        // Fires once after switchTime seconds and is observed on the main thread, because the
        // adapter is changed in the callback.
        Observable.timer(switchTime, TimeUnit.SECONDS).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MessageSwitchObserver(this));
    }

    /**
     * Moves the head to the tail, so [A, B, C] becomes [B, C, A]. It then reschedules itself, so
     * rotation continues until cancelSwitch. It needs a non-empty list and is only scheduled when
     * there are two or more messages.
     */
    final void switchNext() {
        List<MessageData> list = adapter.getList();
        list.add(list.get(0));
        list.remove(0);

        // The removal animation plays at index 0, then every row is rebound to match the new
        // order.
        adapter.notifyItemRemoved(0);
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());

        scheduleSwitch();
    }

    @Override
    public void onClick(View v) {
        // Opens the message currently at the top, which is the one on screen, or the full list
        // when there are none.
        List<MessageData> list = adapter.getList();
        if (ListUtils.isEmpty(list)) {
            AppRepository.openMessageList(getContext());
        } else {
            MessageData data = list.get(0);
            AppRepository.openMessage(getContext(), data);
        }
    }

    @Override
    public void onItemClick(View view){
        List<MessageData> list = adapter.getList();
        if (ListUtils.isEmpty(list)) {
            AppRepository.openMessageList(getContext());
        } else {
            MessageData data = list.get(0);
            AppRepository.openMessage(getContext(), data);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters from the bus on detach.
        if(readEventSubscriber != null) {
            EventBus.getInstance().unregister(MessageReadEvent.class, readEventSubscriber);
        }
    }

    private void cancelSwitch() {
        if (switchDisposable != null && !switchDisposable.isDisposed()) {
            switchDisposable.dispose();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setBackgroundDrawable(hasMessage ? focusBackground : centerFocusBackground);
        } else {
            setBackgroundDrawable(hasMessage ? normalBackground : centerNormalBackground);
        }
    }
}
