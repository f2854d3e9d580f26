/*
 * Shows a set of messages as a pager of images, with a detail panel and a previous/next control.
 * onCreate starts a market query, creates the presenter, reads the starting message from the
 * intent and asks the presenter to load. onMessagePageLoaded then stores dalviNo and builds the
 * combs off the main thread, handing the list to MessageCombObserver on the main thread.
 * currentIndex, messageData and messageCombs are shared by paging, key, click and event code, and
 * a pager position indexes messageCombs directly. Download events from the EventBus attach their
 * entries to matching combs and refresh the panel when they concern the message on screen.
 */
package com.dalsaria.flames.ui.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.dalsaria.flames.R;
import com.dalsaria.flames.phrike.entity.DownloadEntry;
import com.dalsaria.flames.provider.bll.application.configuration.carpo.CarpoEvent;
import com.dalsaria.flames.provider.bll.application.configuration.message.MessageReadEvent;
import com.dalsaria.flames.provider.bll.application.configuration.phrike.PhrikeApkDownloadEvent;
import com.dalsaria.flames.provider.bll.interactor.comb.message.MessageDataComb;
import com.dalsaria.flames.provider.dal.util.FileOpener;
import com.dalsaria.flames.provider.dal.util.StatusUtils;
import com.dalsaria.flames.provider.dal.util.ToastUtil;
import com.norlelor.video.lib.framework.core.utils.ListUtils;
import com.dalsaria.flames.provider.dal.net.http.entity.market.DalviNo;
import com.dalsaria.flames.provider.dal.net.http.entity.message.ALLMessagePageData;
import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;
import com.dalsaria.flames.provider.support.bridge.compat.SchedulerCompat;
import app.event.EventBus;
import com.dalsaria.flames.ui.base.BaseActivity;
import com.dalsaria.flames.ui.base.adapter.PageAdapter;
import com.dalsaria.flames.ui.base.statistics.StatisticsReporter;
import com.dalsaria.flames.ui.base.statistics.StatisticsType;
import com.dalsaria.flames.ui.base.view.FlaImageView;
import com.dalsaria.flames.ui.base.view.FlaViewPager;
import com.dalsaria.flames.ui.detail.view.LastAndNextView;
import com.dalsaria.flames.ui.detail.view.MessageDetailItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MessageDetailActivity extends BaseActivity implements MessageDetailContract.MessageDetailCallback {
    private FlaViewPager viewPager;
    private LastAndNextView controlView;
    private PageAdapter pagerAdapter;
    MessageDetailItemView itemView;

    /**
     * The extra key "message" must match the one loadIntentData reads back.
     */
    public static void start(Context context, MessageData messageData) {
        Intent starter = new Intent(context, MessageDetailActivity.class);
        starter.putExtra("message", messageData);
        context.startActivity(starter);
    }

    /**
     * Index of the page on screen, used for the pager position and messageCombs alike. showNext
     * and showPrevious wrap it around.
     */
    private int currentIndex;
    /**
     * The message on screen: first the one from the intent, later replaced by showItem and moveTo.
     * The download checks and openDetailPage read it.
     */
    MessageData messageData;
    List<MessageDataComb> messageCombs;
    Map<String,MessageDataComb> messageCombMap;
    private Flowable<PhrikeApkDownloadEvent> apkEventSource;
    Flowable<CarpoEvent> carpoEventSource;
    /**
     * Set in onMessagePageLoaded; the event matchers and openDetailPage read its package name.
     */
    DalviNo dalviNo;
    MessageDetailPresenter presenter;

    /**
     * One image URL per pager page. More than one entry enables the previous/next control and the
     * left/right keys.
     */
    List<String> snapUrls = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter must exist before loadIntentData calls load(), and the views are bound
        // before event subscriptions can touch itemView.
        super.onCreate(savedInstanceState);
        initData();
        presenter = new MessageDetailPresenter(this);
        setContentView(R.layout.fla_activity_message_detail);
        loadIntentData();
        initViews();
        subscribeEvents();
    }

    private void initData() {
        // A single placeholder item drives MarketQueryFunction on a computation thread, and
        // MarketQueryObserver receives its result on the main thread.
        Observable.just("")
                .map(new MarketQueryFunction(this))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MarketQueryObserver(this));
    }

    private void loadIntentData() {
        messageData = (MessageData) getIntent().getSerializableExtra("message");
        presenter.load();
    }

    private void buildCombs(List<MessageData> messages) {
        // Each item MessageListFunction emits goes through the image, check and comb steps, in
        // that order, on an io thread. toList waits for all of them and hands one list to
        // MessageCombObserver on the main thread.
        Observable.just(messages)
                .observeOn(SchedulerCompat.ioScheduler())
                .flatMap(new MessageListFunction(this))
                .map(new MessageImageFunction(this))
                .map(new MessageCheckFunction(this))
                .map(new MessageCombFunction(this))
                .toList()
                .toObservable()
                .observeOn(SchedulerCompat.mainScheduler())
                .subscribe(new MessageCombObserver(this));
    }

    private void initViews() {
        viewPager = findViewById(R.id.fla_activity_message_detail_view_pager);
        itemView = findViewById(R.id.fla_activity_message_detail_item_view);
        itemView.setActionListener(this);
        controlView = findViewById(R.id.fla_activity_message_detail_control_view);
        controlView.setClickListener(this);
        // Any page change, from a swipe or from setCurrentItem, refills the panel for that
        // position.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                showItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // setBaseAdapter is used rather than setAdapter, so FlaViewPager forwards touches to the
        // current page.
        pagerAdapter = new PageAdapter();
        viewPager.setBaseAdapter(pagerAdapter);
    }

    private void subscribeEvents() {
        // The null checks keep each event type from being registered twice.
        if (apkEventSource == null) {
            apkEventSource = EventBus.getDefault().register(PhrikeApkDownloadEvent.class);
            // Events without an entity are dropped. A matched comb gets the entry, and
            // updateDownloadState decides whether the panel is refreshed.
            apkEventSource.subscribeOn(SchedulerCompat.busIoScheduler())
                    .filter(apkDownloadEvent -> apkDownloadEvent.getApkEntity() != null)
                    .observeOn(SchedulerCompat.busMainScheduler())
                    .subscribe(apkDownloadEvent -> {
                        MessageDataComb messageCombInstance =
                                attachEntryToComb(apkDownloadEvent.getApkEntity());
                        if (messageCombInstance != null) {
                            updateDownloadState(apkDownloadEvent, messageCombInstance);
                        }
                    });
        }
        if (carpoEventSource == null) {
            carpoEventSource = EventBus.getDefault().register(CarpoEvent.class);
            // packageCombMatch attaches the entry to matching combs. The panel is refreshed only
            // for the package the shown message refers to: a type "4" message whose dalviNo
            // package is "a.b" refreshes only for an entry named "a.b".
            carpoEventSource.subscribeOn(SchedulerCompat.busIoScheduler())
                    .observeOn(SchedulerCompat.busMainScheduler())
                    .subscribe(carpoEvent -> {
                        MessageDataComb messageDataComb = packageCombMatch(carpoEvent.getDownloadEntry());
                        if (messageDataComb!= null) {
                            String packName = carpoEvent.getDownloadEntry().packName;
                            boolean shown = StatusUtils.isEquals(messageData.getType(), "4")
                                    ? StatusUtils.isEquals(packName, dalviNo.getBaoming())
                                    : StatusUtils.isEquals(packName, messageData.getBaoming());
                            if (shown) {
                                itemView.updateProgress(messageData.getType(), messageDataComb.getAppDownloadComb());
                            }
                        }
                    });
        }
    }

    /**
     * The panel is refreshed only for the shown message. For type "4" the entry must be the
     * dalviNo package. For other types it must be the message's own package.
     */
    private void updateDownloadState(PhrikeApkDownloadEvent apkDownloadEvent, MessageDataComb messageDataComb) {
        DownloadEntry entry = apkDownloadEvent.getApkEntity();
        // Trace: a type "2" message with an entry for its own package passes both checks. With any
        // other package it returns here.
        if (!StatusUtils.isEquals(entry.packName, messageData.getBaoming()) &&
                !StatusUtils.isEquals(messageData.getType(), "4")) {
            return;
        }
        // Type "4" skips the first check, so this one alone decides: the entry must be the dalviNo
        // package.
        if (StatusUtils.isEquals(messageData.getType(), "4") &&
                !StatusUtils.isEquals(entry.packName, dalviNo.getBaoming())) {
            return;
        }
        itemView.updateProgress(messageData.getType(), messageDataComb.getAppDownloadComb());
    }

    /**
     * The entry is attached to every comb it matches, either by the comb's own package or, for
     * type "4", by the dalviNo package. The last match is returned, or null if there is
     * none. messageCombs and dalviNo must already be set.
     */
    private MessageDataComb packageCombMatch(DownloadEntry entry) {
        MessageDataComb matchedComb = null;
        // Before the combs are built no entry can match, so events that arrive early change
        // nothing.
        if (messageCombs == null) return null;
        // Both checks run on every comb, so a type "4" comb whose own package is also the dalviNo
        // package is set twice with the same entry.
        for (MessageDataComb messageDataComb : messageCombs) {
            if (StatusUtils.isEquals(messageDataComb.getMessageData().getBaoming(), entry.packName)) {
                messageDataComb.getAppDownloadComb().setAppEntity(entry);
                matchedComb = messageDataComb;
            }
            if (StatusUtils.isEquals(messageDataComb.getMessageData().getType(), "4")
                    && StatusUtils.isEquals(entry.packName, dalviNo.getBaoming())) {
                // market
                messageDataComb.getAppDownloadComb().setAppEntity(entry);
                matchedComb = messageDataComb;
            }
        }
        return matchedComb;
    }

    /**
     * Matches and attaches exactly as packageCombMatch does and returns the last matched comb, or
     * null. The apk download events use it.
     */
    private MessageDataComb attachEntryToComb(DownloadEntry entry) {
        MessageDataComb matchedComb = null;
        if (messageCombs == null) return null;
        for (MessageDataComb messageDataComb : messageCombs) {
            if (StatusUtils.isEquals(messageDataComb.getMessageData().getBaoming(), entry.packName)) {
                messageDataComb.getAppDownloadComb().setAppEntity(entry);
                matchedComb = messageDataComb;
            }
            if (StatusUtils.isEquals(messageDataComb.getMessageData().getType(), "4")
                    && StatusUtils.isEquals(entry.packName, dalviNo.getBaoming())) {
                // market
                messageDataComb.getAppDownloadComb().setAppEntity(entry);
                matchedComb = messageDataComb;
            }
        }
        return matchedComb;
    }

    private boolean isMarketMatch(String packageName, MessageData messageData) {
        return StatusUtils.isEquals(messageData.getType(), "4") && StatusUtils.isEquals(packageName, dalviNo.getBaoming());
    }

    /**
     * An entry with an empty path is skipped; otherwise FileOpener opens the path from this
     * activity.
     */
    final void openApkFile(DownloadEntry entry) {
        if (StatusUtils.isEmpty(entry.filePath)) {
            return;
        }
        FileOpener.open(MessageDetailActivity.this, entry.filePath);
    }

    final void restoreIndex() {
        // A single snap needs no previous/next control, so the control is hidden first. showSnaps
        // then adds one page per URL.
        if (snapUrls != null && snapUrls.size() <= 1) controlView.hide();
        showSnaps(snapUrls);
        if (!ListUtils.isEmpty(snapUrls)) {
            // Finds the page whose image is the shown message's pic. indexOf returns the first
            // occurrence, so duplicate URLs resolve to the earliest page. With no match,
            // currentIndex keeps its value.
            for(String imgUrl : snapUrls){
                if(messageData != null && StatusUtils.isEquals(imgUrl, messageData.getPic())){
                    currentIndex = snapUrls.indexOf(imgUrl);
                    Log.d("curIndex","mSnaps.indexOf(imgUrl) curIndex = " + currentIndex);
                }
            }
        }
        // The jump is not animated. For index 0 the panel is filled directly rather than relying
        // on onPageSelected.
        moveTo(currentIndex, false);
        if (currentIndex == 0) showItem(currentIndex);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void showSnaps(List<String> imgSrcs) {

        // A null list adds no pages. Otherwise pages are appended to whatever the adapter holds,
        // and the adapter is notified once after the loop.
        if (imgSrcs != null) {
            for (String url : imgSrcs) {
                RelativeLayout relativeLayout = new RelativeLayout(this);
                FlaImageView imageView = new FlaImageView(this);
                relativeLayout.addView(imageView);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Glide loads the image asynchronously into the view, which FIT_XY stretches to
                // fill its bounds.
                Glide.with(this).load(url).into(imageView);
                pagerAdapter.addPage(relativeLayout);
                // Returning false leaves the touch unconsumed. On release the control is shown and
                // a hide is scheduled.
                relativeLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()){
                            case MotionEvent.ACTION_DOWN:
                                Log.d("curIndex","ACTION_DOWN");
                                break;
                            case MotionEvent.ACTION_UP:
                                Log.d("curIndex","ACTION_UP");
                                controlView.show();
                                controlView.scheduleHide();
                                break;
                        }
                        return false;
                    }
                });
            }
            pagerAdapter.notifyDataSetChanged();
        }
    }

    private void showItem(int position) {
        // position indexes messageCombs directly, so pages and combs must be in the same order and
        // count.
        messageData = messageCombs.get(position).getMessageData();
        itemView.updateVisibility(messageData.getType(), messageCombs.get(position).getAppDownloadComb());
        itemView.loadImage(messageData.getLitpic());
        itemView.setTitle(messageData.getTitle());
        itemView.setContent(StatusUtils.formatText(messageData.getDetails()));
        itemView.updateProgress(messageData.getType(), messageCombs.get(position).getAppDownloadComb());
        // Every showing is reported. markShown is requested only while the message is unsaved, and
        // onMessageRead sets that flag when a save is reported.
        StatisticsReporter.getInstance().report(messageData.getType(), messageData.getOpenid(), messageData.getAppid(""), StatisticsType.SHOW);
        if (!messageData.getIsSave()) {
            presenter.markShown(messageData);
        }
    }

    public void showNext() {
        // Wraps to the first page: with 3 pages, index 2 goes to 0.
        if (currentIndex + 1 < pagerAdapter.getCount()) {
            currentIndex++;
            moveTo(currentIndex);
        } else {
            currentIndex = 0;
            moveTo(currentIndex);
        }
        Log.d("curIndex","next curIndex = " + currentIndex);
    }

    public void showPrevious() {
        Log.d("curIndex", "last pagerAdapter curIndex = " + currentIndex + "  count = " + pagerAdapter.getCount());
        // With no pages nothing moves. From index 0 with 3 pages, currentIndex becomes 2.
        if (pagerAdapter.getCount() > 0) {
            if (currentIndex > 0) {
                currentIndex--;
                moveTo(currentIndex);
                Log.d("curIndex","last1 curIndex = " + currentIndex);
            } else {
                currentIndex = pagerAdapter.getCount() - 1;
                moveTo(currentIndex);
                Log.d("curIndex","last2 curIndex = " + currentIndex);
            }
        }
    }

    public void moveTo(int pos, boolean smooth) {
        // The control is shown only when there is more than one snap, and scheduleHide then
        // schedules it to hide.
        if (snapUrls != null && snapUrls.size() > 1) controlView.show();
        currentIndex = pos;
        Log.d("curIndex","curIndex = pos curIndex = " + currentIndex);
        // messageData follows the new index at once, before the pager reports the page change.
        messageData = messageCombs.get(currentIndex).getMessageData();
        viewPager.setCurrentItem(currentIndex, smooth);
        controlView.scheduleHide();
    }

    public void moveTo(int pos) {
        moveTo(pos, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back falls through untouched, left and right move pages only when there is more than one
        // snap, and center and enter try openDetailPage. The result always comes from super, so
        // keys handled here are still passed on.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (snapUrls != null && snapUrls.size() > 1) showPrevious();
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (snapUrls != null && snapUrls.size() > 1) showNext();
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                openDetailPage();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLastClick(View view) {
        showPrevious();
    }

    @Override
    public void onNextClick(View view) {
        showNext();
    }

    @Override
    public void onDownloadClick() {
        // Acts on the comb of the page at currentIndex.
        presenter.handleAction(messageCombs.get(currentIndex));
    }

    @Override
    public void onLaunchClick() {
        openDetailPage();
    }

    /**
     * This applies only to type "4" messages that have a type id. The detail intent is limited to
     * the dalviNo package. If that package is unknown, a toast is shown instead.
     */
    final void openDetailPage() {
        if (StatusUtils.isEquals("4", messageData.getType()) &&
                !StatusUtils.isEmpty(messageData.getTypeId())) {
            if (dalviNo != null && !StatusUtils.isEmpty(dalviNo.getBaoming())) {
                StatisticsReporter.getInstance().report(messageData.getType(), messageData.getOpenid(),
                        messageData.getAppid(""), StatisticsType.JUMP_DETAIL);
                Intent intent = new Intent();
                // The type id is appended to a fixed base address and passed as the detail_url
                // extra.
                String detailUrl = "https://api.market.example/" + messageData.getTypeId();
                intent.setAction("com.dalvino.action.act.detail");
                intent.putExtra("detail_url", detailUrl);
                // setPackage limits delivery to the app with the dalviNo package name.
                // FLAG_ACTIVITY_SINGLE_TOP reuses the target activity when it is already on top.
                intent.setPackage(dalviNo.getBaoming());
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else {
                // Reached when dalviNo has not loaded yet or has no package name.
                ToastUtil.show(this, "跳转消息有误");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each source is handed back with the type it was registered for. The null checks cover a
        // source that subscribeEvents never registered.
        if (apkEventSource != null) EventBus.getDefault().unregister(PhrikeApkDownloadEvent.class, apkEventSource);
        if (carpoEventSource != null) EventBus.getDefault().unregister(CarpoEvent.class, carpoEventSource);
    }

    @Override
    public void onMessageRead(MessageData messageData, boolean isSave) {
        // Only a save marks the message and posts a MessageReadEvent carrying its openid. That
        // flag stops showItem from requesting markShown again.
        if (isSave) {
            messageData.setIsSave(true);
            EventBus.getDefault().post(new MessageReadEvent(messageData.getOpenid()));
        }
    }

    @Override
    public void onMessagePageLoaded(ALLMessagePageData data) {
        // dalviNo is set before the combs are built, because the event matchers read its
        // package name.
        dalviNo = data.getDalviNo();
        buildCombs(data.getMessageList());
    }

    @Override
    public Context getContext() {
        // Returns the activity itself as the contract's context.
        return this;
    }
}
