/*
 * Shows a paged three-column grid of short videos for one channel beside a left channel list, fed
 * by an injected presenter that answers through showSubscribeResult, showClassifyList and
 * onSubscribeError. onCreate must bind views, then inject and attach the presenter, then load,
 * because initData uses both the grid and the presenter. Paging state is shared across these
 * callbacks: page is the next page to ask for, maxPage is derived from each response, and
 * isLoading blocks a second request for the same page. Page 1 replaces the grid and later pages
 * append, while a failed first page swaps in a no-network view. Key handling moves focus between
 * the list, the grid and the retry button, and the menu key reloads page 1.
 */
package com.tv.wellavex.ui.shortvideo.subscribe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.bll.interactor.comb.ShortVideoSubscribeComb;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoClassifyInfoEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.NoNetView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.shortvideo.subscribe.view.LeftNevView;

import com.tv.wellavex.common.view.leanback.googlebase.OnChildSelectedListener2;
import app.shortvideo.subscribe.SubscribePresenterImpl;
import app.shortvideo.subscribe.SubscribeView;
import com.tv.wellavex.ui.shortvideo.subscribe.adapter.ShortVideoInfoAdapter;
import net.calnovan.NetworkUtil2;
import app.util.ResourceUtil;
import app.autosize.ScaleFacade;
import app.autosize.ScreenScaler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 描述：短视频订阅推荐
 */
public class ShortVideoSubscribeInfoActivity extends BaseActivity implements View.OnFocusChangeListener, SubscribeView
        , OnChildSelectedListener2, NoNetView.OnNoNetClickListener, View.OnClickListener, LeftNevView.OnRequestListDataListener {
    public RelativeLayout contentContainer2;
    public LeftNevView leftNavView;
    public ImageView emptyImage;
    public RelativeLayout loadingContainer;
    public View shadowView;
    public TextView refreshTipView;
    public VerticalGridView gridView;
    public LoadingView loadingView;
    public NoNetView noNetView;
    public ShortVideoInfoAdapter adapter;
    /**
     * Set true only when a later page is requested from scrolling or selection, and cleared by
     * both the result and error callbacks, so the same page is not requested twice.
     */
    public boolean isLoading = false;
    /**
     * True only after the first page failed; dispatchKeyEvent reads it to send right-key focus to
     * the retry button instead of the grid.
     */
    public boolean hasError = false;
    public boolean isNoNetRetry = false;
    /**
     * Next page to request, starting at 1; showSubscribeResult increments it after each non-empty
     * page, so page > maxPage means every page has been shown.
     */
    public int page = 1;
    /**
     * Starts at 0, so the checks page <= maxPage fail and no follow-up page loads until a response
     * has set the real page count.
     */
    public int maxPage;
    public String tagId;
    /**
     * Index in classifyList whose id equals tagId; it stays 0 if no channel matches.
     */
    public int selectedIndex = 0;
    public boolean refresh;//用于标识当前是否是刷新分类列表而导致返回第一页数据
    public List<ShortVideoClassifyInfoEntity> classifyList;//短视频分类列表
    @Inject
    public SubscribePresenterImpl presenter35;
    public LinearLayout pageIndicator;

    /**
     * 设置这个容器的滑动翻页指示器是否可见
     */
    public final void setIndicatorVisible(boolean visible){
        // The last argument gives the grid 90 when the indicator shows and 0 when it is hidden, so
        // the grid and the indicator change together.
        ScreenScaler.setScaledLayout(gridView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,354,101,0, visible? 90:0);
        pageIndicator.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    /**
     * Colours characters 2 to 4 of the hint, since the end index 5 is exclusive; for "按 菜单键 刷新"
     * that is 菜单键. Empty hint or null view returns unchanged, and the hint must be at least 5
     * characters, because setSpan rejects an end past the text.
     */
    public void setHintText(String hint, TextView textView) {
        if (TextUtils.isEmpty(hint) || textView == null)
            return;
        SpannableStringBuilder text = new SpannableStringBuilder(hint);
        int from = 2;
        int end = 5;
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ffae00"));
        text.setSpan(span, from, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video_info);
        initView();
        // Injection must come before attachView and initData, which both use presenter35.
        getActivityComponent().inject(this);
        presenter35.attachView(this);
        initData();
        initListener();
    }

    /**
     * Opens the page on channel tid (the older short-video tab's channel cards). The page loads
     * the channel list itself, so the cards' list is not handed on.
     */
    public static void start(Context context, String tid, List<ShortVideoClassifyInfoEntity> classifyList) {
        Intent intent = new Intent(context, ShortVideoSubscribeInfoActivity.class);
        // initData reads this key back into tagId; without it tagId stays null and
        // showSubscribeResult drops every result.
        intent.putExtra("extra_tid", tid);
        context.startActivity(intent);
    }

    public final void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            tagId = intent.getStringExtra("extra_tid");
        }

        adapter = new ShortVideoInfoAdapter();
        gridView.setAdapter(adapter);
        loadData(tagId, page);
        // Must exist before loadClassifies, because showClassifyList clears and refills this list
        // instead of replacing it.
        classifyList = new ArrayList<>();
        //请求频道列表
        presenter35.loadClassifies();
    }
    public final void initView() {
        // Negative margins make neighbouring rows and columns overlap by the scaled amounts.
        final int rowSpace = -14;
        final int columnSpace = -28;
        final int textColor = 0xffeeeeee;
        final int noNetMarginTop = 340;

        contentContainer2 = findViewById(R.id.shortVideoInfoContentContainer);
        leftNavView = findViewById(R.id.leftNv);
        emptyImage = findViewById(R.id.emptyIcon);
        loadingContainer = findViewById(R.id.shortVideoInfoLoadingContainer);
        shadowView = findViewById(R.id.shadowView);
        refreshTipView = findViewById(R.id.tv_reset);
        gridView = findViewById(R.id.rl_shortVideoInfo);
        TextView headTilte = findViewById(R.id.mTvTitle);

        gridView.setVerticalMargin(ScaleFacade.scaleVertical(rowSpace));
        gridView.setHorizontalMargin(ScaleFacade.scaleWidth(columnSpace));
        gridView.setInterval(200-50);
        gridView.initLayoutManager(this,3);
        // The grid starts unfocusable with its children blocked; focus only enters it through the
        // right-key path in dispatchKeyEvent, which lets descendants take focus again.
        disableGridFocus();

        // 设置主标题
        headTilte.setTextColor(Color.WHITE);
        headTilte.setText("短视频");
        //设置刷新文案样式
        refreshTipView.setTextColor(textColor);
        setHintText("按 菜单键 刷新", refreshTipView);
        // Built in code rather than found in the layout; onSubscribeError attaches it to
        // contentContainer2.
        noNetView = new NoNetView(this);
        loadingView = new LoadingView(this);
        noNetView.setOffsetAndRebuild(noNetMarginTop,0);
        emptyImage.setVisibility(View.INVISIBLE);
        pageIndicator = findViewById(R.id.pageIndicator);
        gridView.setNumColumns(3);
        gridView.setColumnWidth(ScaleFacade.scaleWidth(504));

        pageIndicator.setVisibility(View.GONE);

        ScreenScaler.scaleViewTree(contentContainer2);
    }

    public final void initListener() {
        gridView.setOnChildViewHolderSelectedListener(this);
        // Only under this flag is the grid's layout manager replaced by a three-column
        // GridLayoutManager with scroll-driven paging; paging from onChildSelected applies in both
        // cases.
        if (ResourceUtil.getCachedFlag()) {
            LinearLayoutManager lm = new GridLayoutManager(this,3);
            lm.setOrientation(LinearLayoutManager.VERTICAL);
            gridView.setLayoutManager(lm);
            gridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // Loads the next page once the last item is visible; otherwise the end
                    // indicator shows only when the last item is visible and every page has been
                    // loaded.
                    if (null != adapter && lastVisibleItemPosition + 1 == adapter.getItemCount() && !isLoading && page <= maxPage) {
                        isLoading = true;
                        loadData(tagId, page);
                    } else {
                        setIndicatorVisible(lastVisibleItemPosition + 1 == adapter.getItemCount() && page > maxPage);
                    }
                }
            });
        }
        noNetView.setOnNoNetClickListener(this);
        refreshTipView.setOnClickListener(this);
        leftNavView.setOnRequestListDataListener(this);
    }

    public final void loadData(String selectedChannelId, int page) {
        // Results come back through showSubscribeResult or onSubscribeError, which hide this
        // loader again.
        showLoading();
        presenter35.loadChannelVideos(selectedChannelId, page);
    }

    @Override
    public void showSubscribeResult(ShortVideoSubscribeComb subscribeComb) {
        // Loader, empty icon and error state are reset before the channel check, so even a dropped
        // result clears them.
        hideLoading();
        emptyImage.setVisibility(View.INVISIBLE);
        noNetView.hide();
        hasError = false;
//校验当前选中的tid和请求返回的一致
        if (TextUtils.isEmpty(tagId) || !tagId.equals(subscribeComb.getTid())) {
            return;
        }
        // An empty first page shows the empty icon; an empty later page leaves the grid and page
        // unchanged.
        if (subscribeComb.getItems() == null || subscribeComb.getItems().isEmpty()) {
            if (page == 1) {
                adapter.clearEntities();
                emptyImage.setVisibility(View.VISIBLE);
            }
            isLoading = false;
            return;
        }
        isLoading = false;
        if (subscribeComb.getNum() != 0) {
            // Round-up division: maxcount 25 with num 10 gives 2, the remainder 5 adds one, so
            // maxPage is 3. A num of 0 skips this and keeps the old maxPage.
            maxPage = subscribeComb.getMaxcount() / subscribeComb.getNum();
            //判断最后一页有没有满屏
            if (subscribeComb.getMaxcount() % subscribeComb.getNum() > 0) {
                maxPage += 1;
            }
        }
        if (page == 1) {
            // Read before the data swap, since replacing entities can take focus off the grid.
            boolean _hasFocus = gridView.hasFocus();
            shadowView.setVisibility(View.GONE);
            adapter.setEntities(subscribeComb.getItems());
            gridView.setSelectedPosition(0);
            adapter.notifyDataSetChanged();
            // A refresh hands selection back to the left list instead of refocusing the grid.
            if (refresh) {
                leftNavView.setSelectedPosition();
            } else if (_hasFocus) {
                //焦点丢失，使焦点强制回到gv上
                gridView.postDelayed(() -> gridView.requestFocus(), 50);
            }
        } else {
            adapter.appendEntities(subscribeComb.getItems());
        }
        // Advanced only for a non-empty result of the current channel.
        page++;
        //无网重试后恢复左侧导航的选中状态
        if (isNoNetRetry) {
            // The flag is not cleared here; requestData, requestListData and onNoNetClick set it.
            leftNavView.setCurrentNormal(true);
        }
    }

   @Override
    public void showClassifyList(List<ShortVideoClassifyInfoEntity> classifyList) {
        this.classifyList.clear();
        this.classifyList.addAll(classifyList);
        // If no channel id equals tagId, selectedIndex keeps its previous value.
        if (null != this.classifyList && !this.classifyList.isEmpty() && !TextUtils.isEmpty(tagId)) {
            for (int i = 0; i < this.classifyList.size(); i++) {
                if (tagId.equals(this.classifyList.get(i).getId())) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        leftNavView.setLeftData(this.classifyList, selectedIndex);
    }

    @Override
    public void onSubscribeError() {
        isLoading = false;
        emptyImage.setVisibility(View.INVISIBLE);
        hideLoading();
        // Errors on later pages are silent: loaded items stay and page is unchanged, so the next
        // paging trigger asks for the same page again.
        if (page == 1) {
            hasError = true;
            adapter.clearEntities();
            leftNavView.setCurrentNormal(false);
            noNetView.attachToParent(contentContainer2);
        }
    }
    public void hideLoading() {
        loadingView.removeFromParent(loadingContainer);
    }
    public void setGridFocusAfterDescendants() {
        gridView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }
    public void showLoading() {
        emptyImage.setVisibility(View.INVISIBLE);
        loadingView.addToParent(loadingContainer);
    }
    public void disableGridFocus() {
        gridView.setFocusable(false);
        gridView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are handled; each consumed key returns true so it never reaches the
        // focused view.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                // Same reload as clicking the refresh tip: back to page 1 with refresh set, so the
                // result returns selection to the left list.
                page = 1;
                refresh = true;
                loadData(tagId, page);
                return true;
            }
            // Right from the list enters the grid only when there is no error and no empty icon.
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT &&
                    null != leftNavView && leftNavView.hasFocus() && !hasError && null != emptyImage && emptyImage.getVisibility() != View.VISIBLE) {
                setGridFocusAfterDescendants();
                leftNavView.setCurrentNormal(false);
                gridView.requestFocus();
                return true;
            }
            // With an error showing, right from the list goes to the retry button instead.
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && null != leftNavView && leftNavView.hasFocus() && hasError) {
                leftNavView.setCurrentNormal(false);
                noNetView.getSureBtn().requestFocus();
                return true;
            }
            // A position divisible by 3 is in the left column; for example, position 6 is row 2,
            // column 0, so left returns to the list.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && null != gridView && gridView.hasFocus() && gridView.getSelectedPosition() % 3 == 0 && gridView.getChildCount() > 0) {
                leftNavView.setCurrentNormal(true);
                leftNavView.requestFocus();
                return true;
            }
            // While in error, left from anywhere, including the retry button, returns to the list.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && hasError) {
                leftNavView.setCurrentNormal(true);
                leftNavView.requestFocus();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }



    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    @Override
    public void onChildSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
        // Requests the next page when selection reaches the second-to-last row. With 30 items the
        // last row is 29/3 = 9, so positions 24 to 26 in row 8 trigger it; with 3 or fewer items
        // the target row is -1 and nothing loads.
        if (position>0 && position / 3 == (adapter.getItemCount() - 1) / 3 - 1 && NetworkUtil2.isNetworkConnected() && !isLoading && page <= maxPage) {
            isLoading=true;
            refresh = false;
            loadData(tagId, page);
        }

        // The indicator hides above the last row and shows on it only once page > maxPage;
        // position 0 alone in a single row leaves it as it was.
        int lastRow = (adapter.getItemCount() - 1) / 3;
        int currentRow = position / 3;

        if(currentRow < lastRow){
            setIndicatorVisible(false);
        }else if(position>0 && currentRow == lastRow){
            if(page > maxPage) setIndicatorVisible(true);
        }

        // The shadow shows once selection is past the first row, that is from position 3 on.
        shadowView.setVisibility(position >= 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void requestData(String tid) {
        tagId = tid;
        page = 1;
        isNoNetRetry = false;
        noNetView.hide();
        loadData(tid, page);
    }

    @Override
    public void requestListData(String tid, boolean refresh) {
        tagId = tid;
        this.refresh = refresh;
        // Clearing maxPage stops the old channel's page count from allowing follow-up loads until
        // the new first page reports its own.
        maxPage = 0;
        page = 1;
        isNoNetRetry = false;
        noNetView.hide();
        loadData(tid, page);
    }

    @Override
    public void onNoNetClick() {
        noNetView.hide();
        page = 1;
        // Set so that a successful reload restores the left list's normal state in
        // showSubscribeResult.
        isNoNetRetry = true;
        loadData(tagId, page);
    }

    @Override
    public void onClick(View view) {
        // Clicking the refresh tip reloads page 1 the same way as the menu key.
        page = 1;
        refresh = true;
        loadData(tagId, page);
    }

}
