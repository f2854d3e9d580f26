/*
 * Fills a focusable grid with live channels for the category passed in the Intent. onCreate reads
 * catid from the "synthesis" extra: catid 2248 hands off to ShoppingActivity, other catids post
 * one message to handler, and the remaining case falls back to a TV-station URL. The load methods
 * send an HttpManager request with a source-specific parser, callback and tag. The show methods
 * take parsed data and put a new adapter and listeners on the shared channelsGrid. For local TV,
 * MENU opens an AreaSelectDialog whose choice posts message 0 again with a new url. onDestroy
 * cancels outstanding requests by tag.
 */
package com.tv.wellavex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.os.SizeScaler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import updater.common.storage.UpdateStorage;
import base.activity.BaseActivity;
import base.view.LoadingView;
import base.view.TvGridView;

import com.analytics.event.EventAgent;
import com.dalsaria.net.request.queue.RequestManager;
import com.tv.wellavex.R;
import com.tv.wellavex.adapter.ChannelsAdapter;
import com.tv.wellavex.adapter.DouyuAdapter;
import com.tv.wellavex.adapter.EsportAdapter;
import com.tv.wellavex.adapter.HuYaAdapter;
import com.tv.wellavex.adapter.QierAdapter;
import com.tv.wellavex.adapter.XiongMaoAdapter;
import com.tv.wellavex.adapter.ZhiBoDiAdapter;
import com.tv.wellavex.bean.DouyuData;
import com.tv.wellavex.bean.EsportData;
import com.tv.wellavex.bean.HuYaData;
import com.tv.wellavex.bean.LiveChannelsData;
import com.tv.wellavex.bean.MainLiveData;
import com.tv.wellavex.bean.QierData;
import com.tv.wellavex.bean.XiongMaoTvData;
import com.tv.wellavex.bean.ZhiBoDiData;
import com.tv.wellavex.dialog.AreaSelectDialog;
import com.tv.wellavex.dialog.OnUrlSelectedListener;
import com.dalsaria.http.client.HttpManager;
import com.tv.wellavex.parser.DouyuParser;
import com.tv.wellavex.parser.EsportParser;
import com.tv.wellavex.parser.HuYaParser;
import com.tv.wellavex.parser.LiveChannelsParser;
import com.tv.wellavex.parser.QierParser;
import com.tv.wellavex.parser.XiongMaoParser;
import com.tv.wellavex.parser.ZhiBoDiParser;
import com.tv.wellavex.ui.shopping.ShoppingActivity;
import com.tv.wellavex.utils.CommonUtils;
import com.tv.wellavex.utils.PrefKeys;
import com.tv.wellavex.widget.OnAreaSelectedListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 电视直播  斗鱼 虎牙  企鹅  熊猫  电竞
 *
 * @see {@link ZhiBoDiData}
 * @see {@link LiveChannelsData}
 * @see {@link EsportData}
 * @see {@link DouyuData}
 * @see {@link XiongMaoTvData}
 * @see {@link QierData}
 */

public class TvChannelsActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, OnUrlSelectedListener, OnAreaSelectedListener {
    XiongMaoTvData xiongMaoData;// 熊猫

    private TextView titleText;
    private ImageView arrowLeft;
    // 菜单
    RelativeLayout menuLayout;
    ImageView menuIcon;
    String url;
    private AreaSelectDialog areaDialog;
    // 视频网格
    TvGridView channelsGrid;
    String catid;
    LoadingView autoLayout;
    LiveChannelsData channelsData;// 电视台
    EsportData esportData;// 电竞
    public int pageSize = 18;// 每一页的大小
    // 分页算法
    public int pageStart = -pageSize;// 初始页码
    RelativeLayout noNetLayout;// 没有网络
    private ImageView backgroundImage;
    ChannelsAdapter channelsAdapter;// 电视台
    HuYaAdapter huyaAdapter;// 虎牙
    EsportAdapter esportAdapter2;// 电竞
    XiongMaoAdapter xiongMaoAdapter;// 熊猫
    DouyuAdapter esportAdapter;// 斗鱼
    ZhiBoDiAdapter zhiboDiAdapter;
    QierAdapter qierAdapter;// 企鹅
    HuYaData huyaData;// 虎牙
    DouyuData douyuData;// 斗鱼
    ZhiBoDiData zhiboDiData;
    QierData qierData;// 企鹅
    static boolean firstRun = true;// 第一次进入

    MainLiveData.Synthesis synthesis;

    /**
     * These string tags go into HttpManager.request and are passed again to RequestManager.cancel
     * in onDestroy. The seven load methods each use a different one, so every source can be
     * cancelled on its own.
     */
    Object tagDouyu = "douyutv";// 斗鱼
    Object tagHuya = "huya";// 虎牙
    Object tagLiveChannel = "livechannel";// 电视
    Object tagEsport = "esport";// 电竞
    Object tagZhiboDi = "zhibodi";
    Object tagXiongmao = "xiongmao";// 熊猫
    Object tagQier = "qier";// 企鹅

    // 请求电视台列表
    void loadLiveChannels(String channelUrl) {
        // Drops any queued message 3 before the new request starts. Unlike the other load methods,
        // this one leaves the url field unchanged.
        handler.removeMessages(3);
        // The request uses code 8194 and no query parameters. Its result goes to
        // LiveChannelsCallback, which holds this activity, after LiveChannelsParser has read it.
        HttpManager.request(8194, channelUrl, new HashMap<String, String>(), new LiveChannelsCallback(this),
                new LiveChannelsParser(), tagLiveChannel);
    }

    // 展示电视台列表
    void showLiveChannels(List list) {
        // onCreate leaves the grid unfocusable, and it becomes focusable only once data arrives.
        channelsGrid.setFocusable(true);
        // catid is passed to the adapter, so it has to be the value onCreate took from the
        // "catid=" part of the URL.
        channelsAdapter = new ChannelsAdapter(this, R.layout.adapter_channels_grid_item, list, catid);
        channelsGrid.setAdapter(channelsAdapter);
        channelsAdapter.notifyDataSetChanged();
        // Only this method makes the activity the grid's click listener. The other show methods
        // install their own, so onItemClick runs for the TV-station list.
        channelsGrid.setOnItemClickListener(this);
        // Posting with a zero delay runs the runnable after the current message finishes, not
        // inside this call.
        handler.postDelayed(new ChannelsGridRunnable(this), 0L);
    }

    void showDouyu(DouyuData data) {
        channelsGrid.setFocusable(true);
        // A new adapter replaces the grid's previous one on every call, so Douyu results are never
        // merged with earlier results.
        esportAdapter = new DouyuAdapter(this, R.layout.adapter_esport_grid_item, data.getData());
        channelsGrid.setAdapter(esportAdapter);
        esportAdapter.notifyDataSetChanged();
        channelsGrid.setOnItemClickListener(new DouyuItemClickListener(this));
        channelsGrid.setOnItemSelectedListener(new DouyuItemSelectedListener(this));
        handler.postDelayed(new DouyuGridRunnable(this), 0L);
    }

    // 已有适配器时追加数据，否则新建
    void showEsport(EsportData data) {
        // This is the only show method that appends to an existing adapter, which is what allows
        // paging. onCreate clears esportAdapter2 so that the first page takes the else branch and
        // builds the grid.
        if (esportAdapter2 != null) {
            esportAdapter2.updateData(data.getData());
            esportAdapter2.notifyDataSetChanged();
        } else {
            channelsGrid.setFocusable(true);
            esportAdapter2 = new EsportAdapter(this, R.layout.adapter_esport_grid_item, data.getData());
            channelsGrid.setAdapter(esportAdapter2);
            esportAdapter2.notifyDataSetChanged();
            channelsGrid.setOnItemClickListener(new EsportItemClickListener(this));
            channelsGrid.setOnItemSelectedListener(new EsportItemSelectedListener(this));
        }
        // The runnable is posted on both branches, including an append of a later page.
        handler.postDelayed(new EsportGridRunnable(this), 0L);
    }

    void showHuYa(HuYaData data) {
        channelsGrid.setFocusable(true);
        huyaAdapter = new HuYaAdapter(this, R.layout.adapter_esport_grid_item, data.getData());
        channelsGrid.setAdapter(huyaAdapter);
        huyaAdapter.notifyDataSetChanged();
        channelsGrid.setOnItemClickListener(new HuYaItemClickListener(this));
        channelsGrid.setOnItemSelectedListener(new HuYaItemSelectedListener(this));
        handler.postDelayed(new HuYaGridRunnable(this), 0L);
    }

    void showQier(QierData data) {
        channelsGrid.setFocusable(true);
        qierAdapter = new QierAdapter(this, R.layout.adapter_esport_grid_item, data.getData());
        channelsGrid.setAdapter(qierAdapter);
        qierAdapter.notifyDataSetChanged();
        // Unlike the Douyu, esport, HuYa and XiongMao variants, this sets no item-selected
        // listener, so any listener installed earlier stays on the grid.
        channelsGrid.setOnItemClickListener(new QierItemClickListener(this));
        handler.postDelayed(new QierGridRunnable(this), 0L);
    }

    void showXiongMao(XiongMaoTvData data) {
        channelsGrid.setFocusable(true);
        // The items sit one level deeper here, under getData().getItems(), not directly under
        // getData().
        xiongMaoAdapter = new XiongMaoAdapter(this, R.layout.adapter_esport_grid_item, data.getData().getItems());
        channelsGrid.setAdapter(xiongMaoAdapter);
        xiongMaoAdapter.notifyDataSetChanged();
        channelsGrid.setOnItemClickListener(new XiongMaoItemClickListener(this));
        channelsGrid.setOnItemSelectedListener(new XiongMaoItemSelectedListener(this));
        handler.postDelayed(new XiongMaoGridRunnable(this), 0L);
    }

    void showZhiBoDi(ZhiBoDiData data) {
        channelsGrid.setFocusable(true);
        zhiboDiAdapter = new ZhiBoDiAdapter(this, R.layout.adapter_esport_grid_item, data.getData());
        channelsGrid.setAdapter(zhiboDiAdapter);
        zhiboDiAdapter.notifyDataSetChanged();
        channelsGrid.setOnItemClickListener(new ZhiBoDiItemClickListener(this));
        handler.postDelayed(new ZhiBoDiGridRunnable(this), 0L);
    }

    void loadDouyu(String douyuUrl) {
        handler.removeMessages(3);
        url = douyuUrl;
        // Each source-specific load stores its URL in url before the request. The request uses the
        // same code, 8194, and an empty parameter map.
        HttpManager.request(8194, douyuUrl, new HashMap<String, String>(), new DouyuCallback(this),
                new DouyuParser(), tagDouyu);
    }

    void loadHuYa(String huyaUrl) {
        handler.removeMessages(3);
        url = huyaUrl;
        HttpManager.request(8194, huyaUrl, new HashMap<String, String>(), new HuYaCallback(this),
                new HuYaParser(), tagHuya);
    }

    void loadZhiBoDi(String zhiboDiUrl) {
        handler.removeMessages(3);
        url = zhiboDiUrl;
        HttpManager.request(8194, zhiboDiUrl, new HashMap<String, String>(), new ZhiBoDiCallback(this),
                new ZhiBoDiParser(), tagZhiboDi);
    }

    void loadQier(String qierUrl) {
        handler.removeMessages(3);
        url = qierUrl;
        HttpManager.request(8194, qierUrl, new HashMap<String, String>(), new QierCallback(this),
                new QierParser(), tagQier);
    }

    void loadXiongMao(String xiongMaoUrl) {
        handler.removeMessages(3);
        url = xiongMaoUrl;
        HttpManager.request(8194, xiongMaoUrl, new HashMap<String, String>(), new XiongMaoCallback(this),
                new XiongMaoParser(), tagXiongmao);
    }

    // 去掉查询参数后按 start/size 分页请求
    void loadEsport(String esportUrl) {
        handler.removeMessages(3);
        // The URL must contain '?'. Without it, indexOf gives -1 and substring(0, -1) throws. For
        // "a/b?c=1", both requestUrl and url become "a/b", and the original query is replaced by
        // start and size.
        String requestUrl = url = esportUrl.substring(0, esportUrl.indexOf("?"));
        Map<String, String> params = new HashMap<>();
        params.put("start", "" + pageStart);
        params.put("size", "" + pageSize);
        HttpManager.request(8194, requestUrl, params, new EsportCallback(this), new EsportParser(), tagEsport);
    }

    void postRefresh() {
        // The runnable runs later on the handler's thread, not on the caller's stack.
        handler.post(new RefreshRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_channels);
        backgroundImage = (ImageView) this
                .findViewById(R.id.iv_main_background);
        CommonUtils.loadBackground(backgroundImage, "bg.png");
        autoLayout = new LoadingView(this);
        // The loading view is attached to the root layout before any request is made.
        autoLayout.show((ViewGroup) findViewById(R.id.layout_all));

        arrowLeft = (ImageView) findViewById(R.id.iv_arrow_left);
        UpdateStorage.setLayout(arrowLeft, 20, 37, 37, 60, 0, 0);
        arrowLeft.setVisibility(View.INVISIBLE);
        titleText = (TextView) findViewById(R.id.tv_tvtype);
        SizeScaler.a(titleText, 38);
        UpdateStorage.setLayout(titleText, RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT, 81, 51, 0, 0);
        titleText.setTextColor(Color.WHITE);
        menuLayout = (RelativeLayout) this.findViewById(R.id.layout_menu);
        SizeScaler.a(menuLayout, 242, 110, 1560, 18);
        menuIcon = (ImageView) this.findViewById(R.id.iv_menu);
        CommonUtils.loadImage(this, menuIcon, "classify_menu.png");
        SizeScaler.a(menuIcon, 193, 33, 24, 40);
        menuLayout.setBackgroundResource(R.drawable.sel_videos_menu);
        menuLayout.setVisibility(View.INVISIBLE);
        channelsGrid = (TvGridView) findViewById(R.id.gv_chanels);
        channelsGrid.setFocusFrameEnabled(true);
        channelsGrid.setFocusOffsetTop(24);
        channelsGrid.setFocusOffsetBottom(24);
        channelsGrid.setFocusOffsetLeft(24);
        channelsGrid.setFocusOffsetRight(RelativeLayout.LayoutParams.WRAP_CONTENT);

        channelsGrid.setPadding(SizeScaler.a(45), SizeScaler.b(38), SizeScaler.a(35),
                SizeScaler.b(40));
        channelsGrid.setColumnWidth(SizeScaler.a(406));
        UpdateStorage.setLayout(channelsGrid, RelativeLayout.LayoutParams.MATCH_PARENT, 854, 67, 112, 46, 68);
        channelsGrid.setFocusScale(1.1f, 1.1f);

        channelsGrid.setFocusDrawable(R.drawable.live_channel_tv_focus);
        channelsGrid.setVerticalSpacing(SizeScaler.b(24));

        // The grid stays hidden and unfocusable until a show method gets data.
        channelsGrid.setFocusable(false);
        channelsGrid.setVisibility(View.INVISIBLE);
        noNetLayout = (RelativeLayout) findViewById(R.id.layout_no_net);
        UpdateStorage.initNoNetView(noNetLayout, this);
        menuLayout.setOnFocusChangeListener(new MenuFocusChangeListener(this));
        menuLayout.setOnTouchListener(new MenuTouchListener(this));
        menuLayout.setOnClickListener(new MenuClickListener(this));

        // When there is no "synthesis" extra, catid stays null and every catid branch below is
        // skipped. That is why those branches can call synthesis without a null check.
        synthesis = (MainLiveData.Synthesis) getIntent().getSerializableExtra("synthesis");
        String contentType = getIntent().getStringExtra("contentType");
        if (synthesis != null) {
            catid = synthesis.getCatid();
            synthesis.getCatname();
            catid = synthesis.getCatid();
        }
        // For catid 2248 the category URL is handed to ShoppingActivity, and this activity
        // finishes without loading anything.
        if ("2248".equals(catid)) {
            Intent intent = new Intent(this, ShoppingActivity.class);
            intent.putExtra("catid", catid);
            intent.putExtra("url", synthesis.getUrl());
            startActivity(intent);
            finish();
        }
        else if(TextUtils.equals("2109", catid)){ // 电竞
            // Paging is reset so the first esport response builds a new adapter and does not
            // append to a stale one.
            pageStart = -pageSize;
            esportData = null;
            esportAdapter2 = null;
            handler.sendEmptyMessageDelayed(2, 0);
            titleText.setText(synthesis.getCatname());
            arrowLeft.setVisibility(View.VISIBLE);
        }
        else if(TextUtils.equals("2108", catid)) { // 斗鱼
            synthesis.getCatname();
            douyuData = null;
            esportAdapter = null;
            handler.sendEmptyMessageDelayed(1, 0);
            titleText.setText(synthesis.getCatname());
            arrowLeft.setVisibility(View.VISIBLE);
        }
        else if(TextUtils.equals("2286", catid)) { // 虎牙
        	 huyaData = null;
        	 huyaAdapter = null;
             handler.sendEmptyMessageDelayed(4, 0);
             titleText.setText(synthesis.getCatname());
             arrowLeft.setVisibility(View.VISIBLE);
        } else if(TextUtils.equals("2285", catid)) {
       	    zhiboDiData = null;
            zhiboDiAdapter = null;
            handler.sendEmptyMessageDelayed(5, 0);
            titleText.setText(synthesis.getCatname());
            arrowLeft.setVisibility(View.VISIBLE);
       }else if(TextUtils.equals("2287", catid)) { // 熊猫
    	   synthesis.getCatname();
       	   xiongMaoData = null;
           xiongMaoAdapter = null;
           handler.sendEmptyMessageDelayed(6, 0);
           titleText.setText(synthesis.getCatname());
           arrowLeft.setVisibility(View.VISIBLE);
       }else if(TextUtils.equals("2292", catid)) { // 企鹅
       	   qierData = null;
            qierAdapter = null;
            handler.sendEmptyMessageDelayed(7, 0);
            titleText.setText(synthesis.getCatname());
            arrowLeft.setVisibility(View.VISIBLE); 
        } else { // 其他：按 url 加载电视台
    	// The URL from the Intent takes priority, and synthesis's URL is used only when the extra
    	// is missing or empty.
    	url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url) && synthesis != null) {
            url = synthesis.getUrl();
        }
        
        if (!TextUtils.isEmpty(url)) {
            // catid becomes everything after "catid=". For "x?catid=4", indexOf gives 2, the
            // substring starts at 8, and the result is "4". Without the marker, indexOf gives -1,
            // so the substring starts at index 5.
            catid = url.substring(url.indexOf("catid=") + 6);
	        	handler.sendEmptyMessageDelayed(0, 0);
	        	
		        // catids 4 and 6 get fixed string titles. Any other value falls back to the
		        // category name from synthesis.
		        if (catid.equals("4")) {
		            titleText.setText(getString(R.string.cctv));
		            arrowLeft.setVisibility(View.VISIBLE);
		        } else if (catid.equals("6")) {
		            titleText.setText(getString(R.string.sate));
		            arrowLeft.setVisibility(View.VISIBLE);
		        } else if (synthesis != null) {
		            titleText.setText(synthesis.getCatname());
		            arrowLeft.setVisibility(View.VISIBLE);
		        }
		        // Only the "local" content type shows the menu button. onKeyDown opens the area
		        // dialog only while that button is visible.
		        if (contentType != null && contentType.equals("local")) {
		            titleText.setText("地方");
		            menuLayout.setVisibility(View.VISIBLE);
		        } else {
		            menuLayout.setVisibility(View.INVISIBLE);
		        }
        	}
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes channelsData's strlist, so the list given to showLiveChannels must
        // match it in order. channelsData must not be null when this runs.
        final LiveChannelsData.LiveChannelsEntity entity =
                (LiveChannelsData.LiveChannelsEntity) channelsData.getStrlist().get(position);
        CommonUtils.openLiveChannel(this, ((LiveChannelsData.LiveChannelsEntity) channelsData.getStrlist()
                            .get(position)).getApp(), entity.getCatid(), entity.getCatname());
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // BACK finishes the activity on key-down, but the event is still passed to super
        // afterwards.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    TvChannelsActivity.this.finish();
                    break;
            }
        }
        boolean show = false;
        try {
            // Any exception from the normal dispatch is swallowed, and the event is then reported
            // as not handled (false).
            show = super.dispatchKeyEvent(event);
        } catch (Exception e) {
        }
        return show;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean show;
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU: // 菜单
                // MENU is always consumed, even when the menu button is hidden and no dialog
                // opens.
                show = true;
                if (menuLayout.getVisibility() == View.VISIBLE) {
                    try {
                        showAreaDialog();
                    } catch (Exception e) {
                    }
                }
                break;
            default:
                show = super.onKeyDown(keyCode, event);
                break;
        }
        return show;
    }

    /**
     * 展示对话框选择地区
     */
    final void showAreaDialog() {
        // The analytics event is recorded before the null check, so it is logged even when there
        // is no area list to show.
        EventAgent.onEvent(this, "click_localtvselect");
        if (channelsData == null) {
            return;
        }
        // The dialog is built once from the area list that channelsData holds at that moment, then
        // only re-shown on later calls.
        if (areaDialog == null) {
            areaDialog = new AreaSelectDialog(this,
                    channelsData.getAreslist());
            WindowManager.LayoutParams params = areaDialog.getWindow()
                    .getAttributes();
            // An alpha of 0.8 makes the dialog window 80% opaque. Its position and size are set
            // here before it is first shown.
            params.alpha = 0.8f;
            params.y = SizeScaler.b(40);
            params.width = SizeScaler.a(540);
            params.height = SizeScaler.b(810);
            params.gravity = Gravity.CENTER;
            areaDialog.getWindow().setAttributes(params);
            areaDialog.getWindow().setBackgroundDrawableResource(
                    R.drawable.translate);

            areaDialog.show();
            // Both listeners are set on the first call only. Reused dialogs keep these same
            // registrations.
            areaDialog.setOnAreaSelectedListener((OnAreaSelectedListener) this);
            areaDialog.setOnUrlSelectedListener((OnUrlSelectedListener) this);
        } else {
            areaDialog.show();
        }

    }

    @Override
    public final void onAreaSelected(int position) {
        autoLayout.show((ViewGroup) findViewById(R.id.layout_all));
        if (channelsGrid != null) {
            channelsGrid.setVisibility(View.INVISIBLE);
        }
        areaDialog.dismiss();

        // position indexes channelsData's area list. The dialog was built from that list, so
        // positions line up as long as the list has not been replaced.
        final LiveChannelsData.ChannelAreaEntity entity = (LiveChannelsData.ChannelAreaEntity) channelsData
                .getAreslist()
                .get(position);
        url = entity.getUrl();
        // Message 0 is the same one onCreate posts for the TV-station path, now with the selected
        // area's url.
        handler.sendEmptyMessageDelayed(0, 0);
        // The chosen area's catid is saved under USER_SELECT_LOCAL_ID in preferences.
        CommonUtils.saveString(PrefKeys.USER_SELECT_LOCAL_ID,
                entity.getCatid());

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Queued messages 0 to 6 are dropped when the activity pauses. Nothing in this class posts
        // them again when it comes back.
        handler.removeMessages(6);
       handler.removeMessages(5);
       handler.removeMessages(4);
        handler.removeMessages(0);
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
    }

    
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the seven tags that the load methods pass to HttpManager, so replies to requests
        // still in flight are not delivered to this activity after it is destroyed.
        RequestManager.cancel(tagXiongmao);
        RequestManager.cancel(tagQier);
        RequestManager.cancel(tagZhiboDi);
        RequestManager.cancel(tagHuya);
        RequestManager.cancel(tagDouyu);
        RequestManager.cancel(tagLiveChannel);
        RequestManager.cancel(tagEsport);
    }

    // 切换页面
    @Override
    public final void onUrlSelected(String pageId) {
        // Same sequence as onAreaSelected: show the loader, hide the grid, close the dialog, then
        // post message 0. The URL comes straight from the dialog, and nothing is saved to
        // preferences.
        autoLayout.show((ViewGroup) findViewById(R.id.layout_all));
        if (channelsGrid != null) {
            channelsGrid.setVisibility(View.INVISIBLE);
        }
        areaDialog.dismiss();
        url = pageId;
        handler.sendEmptyMessageDelayed(0, 0);
    }
    /**
     * As a field initializer, this runs in the constructor, so handler already exists by the time
     * onCreate posts to it, even though it is declared last.
     */
    Handler handler = new ChannelsHandler(this);
    
}
