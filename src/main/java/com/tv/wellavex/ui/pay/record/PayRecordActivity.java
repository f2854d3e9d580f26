/*
 * Shows a TV payment-record screen: a vertical menu of record categories on the left, and the
 * records of the selected category on the right. onCreate injects the presenter, reads the
 * requested type, builds both lists, and asks the presenter to load the feed for the current
 * user's id. showFeed fills the menu and opens the category whose type matches the request. Menu
 * selection, menu clicks and showFeed all go through showMenuItems, which swaps the right-hand
 * list and stores the index in selectedMenuIndex. The right-arrow key handler reads that same
 * index to decide whether focus may move into the records list.
 */
package com.tv.wellavex.ui.pay.record;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordItemType;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.common.view.TitleTextView;
import com.tv.wellavex.common.view.baseView.NewNoDataView;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.pay.record.adapter.menu.PayRecordMenuItemView;
import com.tv.wellavex.ui.pay.record.vm.PayRecordFeedItemVM;
import com.tv.wellavex.ui.pay.record.vm.PayRecordFeedVM;

import app.base.list.SingleItemAdapter;
import app.payrecord.feed.PayRecordFeedPresenterImpl;
import app.payrecord.feed.PayRecordFeedView;
import app.payrecord.feed.item.PayRecordFeedItemAdapter;
import app.payrecord.feed.item.fit.FitItemFactory;
import app.payrecord.feed.item.menu.MenuItemViewHolder;
import app.payrecord.feed.item.single.SingleItemFactory;
import app.payrecord.feed.item.video.VideoItemFactory;
import app.payrecord.feed.item.welfare.WelfareItemFactory;
import app.adapter.BaseViewHolder;
import app.adapter.MultiTypeAdapter;
import app.adapter.ViewHolderFactory;
import app.autosize.ScreenScaler;
import app.zip.collection.CollectionUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * 消费记录页面
 */
public class PayRecordActivity extends BaseActivity implements PayRecordFeedView{
    @Inject public PayRecordFeedPresenterImpl presenter;
    public VerticalGridView    menuGrid;   //左侧菜单
    public DalsariaRecyclerView contentRecycler;  //消费列表
    public NewNoDataView       noDataView;       //无数据View

    public MultiTypeAdapter<PayRecordFeedVM>   menuAdapter;  //左侧菜单Adapter
    public PayRecordFeedItemAdapter contentAdapter;  //消费列表Adapter

    /**
     * Type code taken from the launching intent; showFeed opens the first menu entry whose model
     * type equals it.
     */
    public int pageType;     //页面请求类型
    /**
     * Index last accepted by showMenuItems. It starts at 0, so before any feed is shown
     * getSelectedItemVMList looks at the first menu entry.
     */
    public int selectedMenuIndex;  //选中的menuIndex

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first: it hands the presenter this screen.
        createViewerComponent().inject(this);

        String typeKey     = "type";
        int defaultType    = PayRecordItemType.ALL.getCode();
        // Without a "type" extra, the screen falls back to the ALL category code.
        pageType           = getIntent().getIntExtra(typeKey, defaultType);
        String typeMsg     = "type:" + pageType;
        // The layout must be set before initView, which looks up its views by id.
        setContentView(R.layout.activity_pay_record);
        initView();

        // getUserInfo must return a non-null user here; its id is sent as a string to start the
        // feed load.
        UserInfoEntity userInfo = TV_application.getInstance().getUserInfo();
        presenter.loadFeed(String.valueOf(userInfo.getUserid()));
    }

    public final void initView(){
        TitleTextView titleTv = (TitleTextView) findView(R.id.pay_record_title_tv);
        menuGrid        = (VerticalGridView) findView(R.id.pay_record_menu_gv);
        contentRecycler = (DalsariaRecyclerView) findView(R.id.pay_record_content_rv);
        noDataView      = (NewNoDataView) findView(R.id.pay_no_data_view);

        ScreenScaler.scaleViewTree(titleTv);      //标题界面缩放
        ScreenScaler.setScaledMargins(menuGrid, 0, 150, 0, 0);  //左侧列表间距
        ScreenScaler.setScaledLayout(contentRecycler, -1, -1, 267, 0, 0, 0);  //内容列表界面缩放
        ScreenScaler.setScaledPadding(contentRecycler, 50, 0, 78, 0);         //内容列表padding
        contentRecycler.setItemMargin(10);       //内容Item间距
        contentRecycler.setTopSpace(117);      //顶部布局空格
        contentRecycler.setBottomSpace(117);   //底部布局空格
        //初始化左侧菜单Adapter
        menuAdapter = new MultiTypeAdapter<>();
        // Every menu model maps to one view type, the same key registered with the factory below,
        // so each menu row is built as a MenuItemViewHolder.
        menuAdapter.setTypeMapper(model -> -214340);

        menuAdapter.registerFactory(-214340, new ViewHolderFactory(this) {
            @Override
            public BaseViewHolder createHolder(ViewGroup parent) {
                return new MenuItemViewHolder(parent, menuAdapter, PayRecordActivity.this);
            }
        });

        // Both adapters are wrapped in a SingleItemAdapter before being set, and each registers an
        // attach listener on its own list view.
        SingleItemAdapter menuAdapterSingle = SingleItemAdapter.of(menuAdapter);
        menuAdapter.registerAttachListener(menuGrid);
        menuGrid.setAdapter(menuAdapterSingle);

        //初始化右侧内容Adapter
        contentAdapter = new PayRecordFeedItemAdapter();
        // Each record's own view type picks its factory: VIDEO, BESTV and MDD share
        // VideoItemFactory, while FIT, WELFARE and SINGLE_BUY each get their own.
        contentAdapter.setTypeMapper(viewModel -> viewModel.getViewType());
        contentAdapter.registerFactory(PayRecordItemType.VIDEO.getCode(), new VideoItemFactory(PayRecordActivity.this, contentAdapter));
        contentAdapter.registerFactory(PayRecordItemType.BESTV.getCode(), new VideoItemFactory(PayRecordActivity.this, contentAdapter));
        contentAdapter.registerFactory(PayRecordItemType.FIT.getCode(), new FitItemFactory(PayRecordActivity.this, contentAdapter));
        contentAdapter.registerFactory(PayRecordItemType.WELFARE.getCode(), new WelfareItemFactory(PayRecordActivity.this, contentAdapter));
        contentAdapter.registerFactory(PayRecordItemType.SINGLE_BUY.getCode(), new SingleItemFactory(PayRecordActivity.this, contentAdapter));
        contentAdapter.registerFactory(PayRecordItemType.MDD.getCode(), new VideoItemFactory(PayRecordActivity.this, contentAdapter));
        SingleItemAdapter contentAdapterSingle  = SingleItemAdapter.of(contentAdapter);
        contentAdapter.registerAttachListener(contentRecycler);
        contentRecycler.setAdapter(contentAdapterSingle);

        // Moving the selection in the menu refreshes the right list at once, so browsing the menu
        // needs no click.
        menuGrid.setOnChildViewHolderSelectedListener((itemView, item, position, subPosition) -> {
            showMenuItems(position, menuAdapter.getItems());
        });

        //菜单item向右时的键盘按下事件拦截
        menuGrid.setOnUnhandledKeyListener(event -> {
            if (menuGrid != null && menuGrid.hasFocus()){
                // The cast assumes every focused menu child is a PayRecordMenuItemView.
                PayRecordMenuItemView itemView = (PayRecordMenuItemView) menuGrid.getFocusedChild();
                int keyAction = event.getAction();
                int keyCode   = event.getKeyCode();
                if (keyAction == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
                    List<PayRecordFeedVM> menuItemVMList   = menuAdapter.getItems();
                    List<PayRecordFeedItemVM> itemVMList   = getSelectedItemVMList(menuItemVMList);
                    // When the selected category has no records, the key is still consumed, so
                    // focus stays on the menu instead of moving to an empty list.
                    if (CollectionUtils.isEmpty(itemVMList)){
                        return true;
                    }
                    contentRecycler.requestFocus();
                    itemView.setFocusRightItemState();
                    return true;
                }
            }
            // Other keys, and any key while the menu lacks focus, are left to default handling.
            return false;
        });
    }

    /**
     * feed数据加载(更新左侧menu显示，并默认展示在请求type下的默认Menu数据)
     * @param feedVMList  feed数据list
     */
    @Override
    public void showFeed(List<PayRecordFeedVM> feedVMList){
        menuAdapter.setItems(feedVMList);
        menuAdapter.notifyDataChanged();
        // Only the first match is used. If no entry's type equals pageType (getType is given -1 as
        // its argument), nothing is selected or focused and the right list keeps its previous
        // content. For example, with pageType set to the FIT code and menu types [ALL, VIDEO,
        // FIT], index 2 is selected, focused and shown.
        if (!CollectionUtils.isEmpty(feedVMList)){
            for (int i=0; i<feedVMList.size(); i++){
                PayRecordFeedVM feedVM = feedVMList.get(i);
                int modelType = feedVM.getModel().getType(-1);
                if (pageType == modelType){
                    menuGrid.setSelectedPosition(i);
                    menuGrid.requestFocus();
                    showMenuItems(i, feedVMList);
                    return;
                }
            }
        }
    }

    @Override
    public void onMenuItemClick(View view, int position) {
        showMenuItems(position, menuAdapter.getItems());
    }

    /**
     * 传入的Index列表content二级列表内容更新
     * @param index       菜单Index
     * @param menuVMList  二级列表数据源
     */
    public final void showMenuItems(int index, List<PayRecordFeedVM> menuVMList){
        // An out-of-range index does nothing, leaving selectedMenuIndex and the right list
        // unchanged.
        if (index >= 0 && index < menuVMList.size()){
            this.selectedMenuIndex = index;
            PayRecordFeedVM menuItem    = menuVMList.get(index);
            List<PayRecordFeedItemVM> payRecords = menuItem.getItemVMList();
            //二级列表Focus落地第一个
            contentRecycler.setSelectedPosition(0);
            contentAdapter.setItems(payRecords);
            contentAdapter.notifyDataChanged();
            // The new records replace the old ones wholesale; a null or empty list shows
            // noDataView over the empty content.
            if (CollectionUtils.isEmpty(payRecords)) {
                noDataView.setVisibility(View.VISIBLE);
            } else {
                noDataView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 根据当前选中的一级菜单index，获取二级列表数据
     * @param menuFeedList  一级菜单数据
     * @return 选中菜单的二级列表数据，无则为null
     */
    public final List<PayRecordFeedItemVM> getSelectedItemVMList(List<PayRecordFeedVM> menuFeedList) {
        // Reads selectedMenuIndex rather than the grid's current selection, so it reflects the
        // last category actually shown by showMenuItems.
        int menuIndex = selectedMenuIndex;
        if (menuIndex >= 0 && menuIndex < menuFeedList.size()){
            PayRecordFeedVM selectedMenuVM = menuFeedList.get(selectedMenuIndex);
            if (selectedMenuVM == null){
                return null;
            }
            return selectedMenuVM.getItemVMList();
        }
        return null;
    }
}
