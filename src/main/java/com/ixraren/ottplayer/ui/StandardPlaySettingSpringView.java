/*
 * Shows a two-column playback settings panel: the left column lists menu names, and the right
 * column lists the options of the focused menu with one option checked. setData stores the current
 * definition, scale and engine values and their option lists. On the worker thread it builds the
 * option lists into settingMenuMap and posts MSG_BUILDVIEW. The handler then picks menus by play
 * type, appends user-defined menus, records each menu's checked index and rebuilds the columns,
 * linking them for focus and refresh. Focusing a left row swaps the right column's data; selecting
 * a right row moves the check and reports the choice through SettingSelectListener or the
 * user-defined callback.
 */
package com.ixraren.ottplayer.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixraren.ottplayer.R;
import com.ixraren.ottplayer.app.Constants;
import com.ixraren.ottplayer.external.IViewDissmissedListener;
import com.ixraren.ottplayer.ui.Interface.IPlaySetting;
import com.ixraren.ottplayer.ui.Interface.OnListItemFocusedListener;
import com.ixraren.ottplayer.ui.Interface.OnListItemSelectedListener;
import com.ixraren.ottplayer.ui.Interface.OnMultiListItemClickListener;
import com.ixraren.ottplayer.ui.Interface.SettingSelectListener;
import com.ixraren.ottplayer.util.CollectionUtils;
import com.ixraren.ottplayer.util.HeaderViewBuilder;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.ottplayer.util.SettingPreferenceUtils;
import com.ixraren.ottplayer.util.SizeUtil;
import com.ixraren.ottplayer.util.ThreadPoolUtils;
import com.ixraren.ottplayer.widget.springlistview.BaseMulitSpringListView;
import com.ixraren.ottplayer.widget.springlistview.CheckedSettingItem;
import com.ixraren.ottplayer.widget.springlistview.FixedFocusRecyclerAdapter;
import com.ixraren.ottplayer.widget.springlistview.FixedFocusRecyclerView;
import com.ixraren.ottplayer.widget.springlistview.MlinearLayoutMgr;
import com.ixraren.playerservice.iplayer.IPlayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class StandardPlaySettingSpringView extends BaseMulitSpringListView implements IPlaySetting {

    /**
     * Static, so every instance shares it. Holds one entry per left menu: the index of that menu's
     * checked option. It is reallocated on each rebuild and updated when a right row is selected.
     */
    public static int[] selectedPos;
    /**
     * The left and right column adapters and lists below are reassigned on every rebuild by
     * buildSettingView and buildSubSettingView.
     */
    public FixedFocusRecyclerAdapter firstAdapter;
    public FixedFocusRecyclerAdapter subApapter;
    public FixedFocusRecyclerView firstRv;
    public FixedFocusRecyclerView subRv;
    /**
     * Option lists built on the worker thread by the init methods. pictureData (definition) is
     * also the right column's first data.
     */
    ArrayList<CheckedSettingItem> pictureData;
    ArrayList<CheckedSettingItem> scaleData;
    ArrayList<CheckedSettingItem> headtailData;
    ArrayList<CheckedSettingItem> orderData;
    ArrayList<CheckedSettingItem> engineData;
    /**
     * ftIns and scaleIns map a row position to the value reported when that row is chosen.
     * currentFt and currentScale are looked up in them to find the checked row.
     */
    private int currentFt;
    private List<Integer> ftIns;
    private int currentScale;
    private List<Integer> scaleIns;
    private int currentEng;
    private List<String> engineStrings;

    /**
     * 0 selects Constants.vodSettingList and 1 or 2 select Constants.liveSettingList. Any other
     * value shows no built-in menus.
     */
    private int playType;
    private LinkedHashMap<String, ArrayList<CheckedSettingItem>> userDefinaMenuList;
    private OnMultiListItemClickListener usrDefineCallback;
    /**
     * Keyed by menu name and replaced as a whole by setData. setPlayType only requests a rebuild
     * once it is non-empty.
     */
    public LinkedHashMap<String, ArrayList<CheckedSettingItem>> settingMenuMap = new LinkedHashMap<>();
    /**
     * The menus actually shown. Key order is the left row order, so a row position maps to a menu
     * by indexing the key set.
     */
    LinkedHashMap<String, List<CheckedSettingItem>> leftlist = null;
    /**
     * Static index of the last focused left row. It tells the right column's selection handler
     * which menu the choice belongs to.
     */
    public static int leftPosition;
    int subFocusIndex;
    private SettingSelectListener settingSelectListener = null;
    private IViewDissmissedListener dismissListener;
    private static final int MSG_BUILDVIEW = 10;
    /**
     * Created with the no-argument Handler constructor, so messages run on the looper of the
     * thread that constructs the view. That is where the rebuild happens.
     */
    SettingHandler handler = new SettingHandler(this);
    /**
     * Right column item count, read by that column's first-item offset to centre the list
     * vertically. It is updated when the left focus changes.
     */
    public static int subSettingDataSize = 0;
    int settingDataSize = 0;
    /**
     * If it holds entries at attach time, they are cleared and the first column is asked for focus
     * before the saved focus target.
     */
    private List<Boolean> pendingTaskList = new ArrayList<>();

    public StandardPlaySettingSpringView(Context context) {
        super(context);
    }

    public StandardPlaySettingSpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StandardPlaySettingSpringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void notifySettingDataChanged(int leftIndex, int rightIndex) {
    }

    /**
     * Returns the column models that the base class turns into child views.
     */
    @Override
    public ArrayList<SpringViewMolde> buildSpringData() {
        ArrayList<SpringViewMolde> springViews = initTreeViews();
        return springViews;
    }

    /**
     * Rebuilds the columns, then links them. Each child is unwrapped from its header group to its
     * FixedFocusRecyclerView and given its previous and next columns as focus neighbours. Its
     * adapter gets every later column as a refresh target. With two columns, column 0 gets (null,
     * column 1) and refresh list [column 1]; column 1 gets (column 0, null) and an empty list.
     */
    final void buildSpringViews(){
        this.removeAllViews();
        this.buildView();
        int size = childsView.size();
        for(int i =0;i < size;i++){
            View view = childsView.get(i);
            if(view instanceof HeaderViewBuilder.HeaderViewGroup){
                //调用setAdapter时子view必须支持刷新，即FixedFocusRecyclerView
                view = ((HeaderViewBuilder.HeaderViewGroup) view).getTargetView();
            }
            // At either end the missing neighbour is null, so focus has no column to move to on
            // that side.
            int pre = i - 1;
            View preView = (pre < 0) ? null:childsView.get(i - 1);
            View nextView = (i + 1 > size - 1) ? null:childsView.get(i + 1);
            if(preView instanceof HeaderViewBuilder.HeaderViewGroup){
                preView = ((HeaderViewBuilder.HeaderViewGroup) preView).getTargetView();
            }
            if(nextView instanceof HeaderViewBuilder.HeaderViewGroup){
                nextView = ((HeaderViewBuilder.HeaderViewGroup) nextView).getTargetView();
            }


            ((FixedFocusRecyclerView)view).setFocusView(preView,nextView);

            // The left column's focus listener treats the first refresh target as the right
            // column, so this list must keep column order.
            FixedFocusRecyclerAdapter adapter = (FixedFocusRecyclerAdapter)((RecyclerView)view).getAdapter();
            ArrayList<View> refreshs = new ArrayList<>();
            int start = i + 1;
            for(int j = start;j < size;j++){
                View temp = childsView.get(j);
                if(temp instanceof HeaderViewBuilder.HeaderViewGroup){
                    temp = ((HeaderViewBuilder.HeaderViewGroup) view).getTargetView();
                }
                refreshs.add(temp);
            }
            adapter.setRefreshViews(refreshs);
        }

    }

    /**
     * Needs leftlist to be set, so initLeftListWithType must run first, as the handler does. Both
     * columns are 480 units wide, scaled by SizeUtil.screenWidthScale.
     */
    public ArrayList<SpringViewMolde> initTreeViews() {
        ArrayList<SpringViewMolde> springViews = new ArrayList<>();

        SpringViewMolde<List<String>> spring1 = new SpringViewMolde<>();
        spring1.view = new ViewModeContract<List<String>>() {
            @Override
            public View buildView(List<String> data) {
                return buildSettingView(data, R.layout.ottplayer_listitem, R.drawable.ottplayer_first_layer_bg,
                        new ViewGroup.MarginLayoutParams((int) (480 * SizeUtil.screenWidthScale), ViewGroup.LayoutParams.MATCH_PARENT));
            }
        };
        // The left rows are the menu names in leftlist key order.
        spring1.data = CollectionUtils.set2list(leftlist.keySet());
        springViews.add(spring1);

        SpringViewMolde<List<CheckedSettingItem>> spring2 = new SpringViewMolde<>();
        spring2.view = new ViewModeContract<List<CheckedSettingItem>>() {
            @Override
            public View buildView(List<CheckedSettingItem> data) {
                return buildSubSettingView(data, R.layout.ottplayer_listitem_sub, R.drawable.ottplayer_second_layer_bg,
                        new ViewGroup.MarginLayoutParams((int) (480 * SizeUtil.screenWidthScale), ViewGroup.LayoutParams.MATCH_PARENT));
            }
        };
        // The right column starts with the definition options, whatever menu the left column first
        // focuses.
        spring2.data = pictureData;
        springViews.add(spring2);

        return springViews;
    }

    /**
     * Walks the configured menu name list for the play type in order and keeps only names whose
     * option list in settingMenuMap is non-empty. Each configured name must be a key of
     * settingMenuMap, or size() is called on null.
     */
    final void initLeftListWithType() {
        leftlist = new LinkedHashMap<>();
        switch (playType) {
            case 0:
                if (Constants.vodSettingList != null) {
                    int count = Constants.vodSettingList.size();
                    for (int i = 0; i < count; i++) {
                        String key_name = Constants.vodSettingList.get(i);
                        if (settingMenuMap.get(key_name).size() > 0) {
                            leftlist.put(key_name, settingMenuMap.get(key_name));
                        }
                    }
                }
                break;
            case 1:
            case 2:
                if (Constants.liveSettingList != null) {
                    int count = Constants.liveSettingList.size();
                    for (int i = 0; i < count; i++) {
                        String key_name = Constants.liveSettingList.get(i);
                        if (settingMenuMap.get(key_name).size() > 0) {
                            leftlist.put(key_name, settingMenuMap.get(key_name));
                        }
                    }
                }
                break;
            default:
                break;
        }


        // User-defined menus go after the built-in ones. A name that is already present keeps its
        // earlier position but takes the new list, because LinkedHashMap keeps the first insertion
        // order.
        if (userDefinaMenuList != null && userDefinaMenuList.size() > 0) {
            Object[] names = userDefinaMenuList.keySet().toArray();
            for (int i = 0, count = names.length; i < count; i++) {
                String name = (String) names[i];
                leftlist.put(name, userDefinaMenuList.get(name));
            }
        }
        // Each entry is the first checked option of its menu, or 0 when none is checked. For
        // example, FT checked at 2 and SCALE with nothing checked give {2, 0}.
        int leftSize = leftlist.size();
        selectedPos = new int[leftSize];
        List<String> keys = CollectionUtils.set2list(leftlist.keySet());
        for (int i = 0; i < leftSize; i++) {
            List<CheckedSettingItem> temp = leftlist.get(keys.get(i));
            int startpos = temp.size();
            for (int j = 0; j < startpos; j++) {
                if (temp.get(j).checked) {
                    selectedPos[i] = j;
                    break;
                }
            }
        }
    }
    /**
     * Builds the left column. Stores the row count for centring, adds item offsets, wires focus
     * changes to the right column and wraps the list in a titled header.
     */
    final View buildSettingView(List<String> data, int itemLayoutId, int bgResId, ViewGroup.MarginLayoutParams lp){
        if (data != null) {
            settingDataSize = data.size();
        }
        firstRv = new FixedFocusRecyclerView(getContext());

        // The focus drawable's padding is subtracted in the offsets below, so rows are spaced as
        // if the highlight had no padding.
        final Drawable focus = getResources().getDrawable(R.drawable.ottplayer_item_menu_focus);
        final Rect padding = new Rect();
        focus.getPadding(padding);
        final int topmargin = -padding.top -122;
        final int bottommargin = -padding.bottom + 36;
        firstRv.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int i = parent.getLayoutManager().getPosition(view);
                // Only the first row carries the vertical centring space from getSettingPaddingTop
                // with an item height of 84 and a gap of 36. The other rows get 36 scaled units
                // above and below, minus the drawable padding.
                if (i == 0) {
                    outRect.set((int) (38 * SizeUtil.screenWidthScale), (int) (topmargin * SizeUtil.screenWidthScale) + getSettingPaddingTop(settingDataSize,84,36), (int) (38 * SizeUtil.screenWidthScale), (int) (bottommargin * SizeUtil.screenWidthScale));
                } else {
                    outRect.set((int) (38 * SizeUtil.screenWidthScale), -padding.top + (int) (36 * SizeUtil.screenWidthScale), (int) (38 * SizeUtil.screenWidthScale), -padding.bottom +  (int) (36 * SizeUtil.screenWidthScale));
                }
            }
        });
        firstAdapter = new FixedFocusRecyclerAdapter(getContext().getApplicationContext(), firstRv, itemLayoutId);
        firstRv.setAdapter(firstAdapter);
        firstAdapter.setData(data);
        firstAdapter.setType(FixedFocusRecyclerAdapter.ADAPTER_TYPE.TXT);
        firstAdapter.setOnItemFocusListener(new OnListItemFocusedListener<List<String>, RecyclerView>() {
            @Override
            public void onItemFocused(int position, List<String> data, List<RecyclerView> rvs) {
                // Records the focused menu, then loads its options into the right column with
                // setData(sub, false). It also updates subSettingDataSize so the right column's
                // first-item offset recentres for the new count; a null list leaves the old count.
                StandardPlaySettingSpringView.leftPosition = position;
                if (rvs != null && rvs.size() > 0) {
                    List<String> keys = CollectionUtils.set2list(leftlist.keySet());
                    List<CheckedSettingItem> sub = leftlist.get(keys.get(position));
                    if (sub != null) {
                        subSettingDataSize = sub.size();
                    }
                    FixedFocusRecyclerAdapter adapter = (FixedFocusRecyclerAdapter) rvs.get(0).getAdapter();
                    adapter.setData(sub, false);
                }
            }
        });
        MlinearLayoutMgr mgr = new MlinearLayoutMgr(firstRv, getContext(), OrientationHelper.VERTICAL, false);
        firstRv.setLayoutParams(lp);
        firstRv.setLayoutManager(mgr);
        // When focus can't move further inside the list, asks this container for the next
        // focusable view in that direction from the list.
        mgr.listener = new FixedFocusRecyclerView.onFocusSearchFaildListener() {
            @Override
            public View onFocusSearchFaildListener(ViewGroup parent, View current, int layoutDirection) {
                return focusSearch(parent, layoutDirection);
            }
        };
        // The background goes on the header wrapper that is returned, and buildSpringViews later
        // unwraps that wrapper to reach the list.
        View paddedRv = buildHeader(firstRv);
        paddedRv.setBackgroundResource(bgResId);
        return paddedRv;
    }

    /**
     * Builds the right column. CHECKED_TXT rows show their checked state. Its focus and selection
     * listeners keep the check marks, selectedPos and the callbacks in step.
     */
    final View buildSubSettingView(List<CheckedSettingItem> data, int layoutId, int rootBgId, ViewGroup.MarginLayoutParams lp){
        if (data != null) {
            subSettingDataSize = data.size();
        }
        subRv = new FixedFocusRecyclerView(getContext());
        subRv.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int i = parent.getLayoutManager().getPosition(view);
                // The first row's top offset centres the column, using subSettingDataSize with an
                // item height of 90 and a gap of 30. The other rows get 15 scaled units above and
                // below.
                if (i == 0) {
                    outRect.set((int) (66 * SizeUtil.screenWidthScale),getSettingPaddingTop(subSettingDataSize,90,30) , (int) (66 * SizeUtil.screenWidthScale), (int) (15 *SizeUtil.screenWidthScale));
                } else {
                    outRect.set((int) (66 * SizeUtil.screenWidthScale), (int) (15 *SizeUtil.screenWidthScale), (int) (66 * SizeUtil.screenWidthScale), (int) (15 * SizeUtil.screenWidthScale));
                }
            }
        });
        subApapter = new FixedFocusRecyclerAdapter(getContext().getApplicationContext(), subRv, layoutId);
        subApapter.setType(FixedFocusRecyclerAdapter.ADAPTER_TYPE.CHECKED_TXT);
        subApapter.setData(data);
        subRv.setAdapter(subApapter);
        subApapter.setOnItemFocusListener(new OnListItemFocusedListener<List<CheckedSettingItem>, RecyclerView>() {
            @Override
            public void onItemFocused(int position, List<CheckedSettingItem> data, List<RecyclerView> rvs) {
                // Records the focused option and pushes the same data to any columns passed in. In
                // the two-column layout the last column has no refresh targets.
                subFocusIndex = position;
                if (rvs != null && rvs.size() > 0) {
                    for (RecyclerView rv : rvs) {
                        FixedFocusRecyclerAdapter adapter = (FixedFocusRecyclerAdapter) rv.getAdapter();
                        adapter.setData(data, false);
                    }
                }
            }
        });
        subApapter.setOnItemSelectedListener(new OnListItemSelectedListener<CheckedSettingItem>() {
            @Override
            public void onItemSelected(int position, List<CheckedSettingItem> data) {
                // Finds the checked row (the last one if several are checked), then checks the
                // chosen row. For example, with row 1 checked, choosing 3 unchecks and refreshes
                // row 1, stores 3 in selectedPos for the focused menu and reports (3, menu name).
                // Choosing the already checked row reports nothing.
                int last = -1;
                for (int j = 0, count = data.size(); j < count; j++) {
                    if (data.get(j).checked) {
                        last = j;
                    }
                }
                data.get(position).checked = true;
                if (position != last) {
                    if (last >= 0) {
                        data.get(last).checked = false;
                        subApapter.notifyItemChanged(last);
                    }
                    selectedPos[leftPosition] = position;
                    // The menu name is found by position in leftlist's key order, which matches
                    // the left rows.
                    String name = (String) leftlist.keySet().toArray()[leftPosition];
                    rightSelected(position, name);
                }
            }
        });
        MlinearLayoutMgr mgr = new MlinearLayoutMgr(subRv, getContext(), OrientationHelper.VERTICAL, false);
        subRv.setLayoutParams(lp);
        subRv.setLayoutManager(mgr);
        mgr.listener = new FixedFocusRecyclerView.onFocusSearchFaildListener() {
            @Override
            public View onFocusSearchFaildListener(ViewGroup parent, View current, int layoutDirection) {
                return focusSearch(parent, layoutDirection);
            }
        };
        subRv.setBackgroundResource(rootBgId);
        return subRv;

    }

    /**
     * Wraps a list with a centred title 120 units high and a 2-unit divider line, all 480 units
     * wide and scaled by SizeUtil.screenWidthScale.
     */
    private View buildHeader(FixedFocusRecyclerView rv){
        TextView headertitle = new TextView(getContext());
        headertitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (36 * SizeUtil.screenWidthScale));
        headertitle.setGravity(Gravity.CENTER);
        headertitle.setTextColor(getResources().getColor(R.color.ottplayer_header_txt));
        headertitle.setLayoutParams(new ViewGroup.MarginLayoutParams((int) (480 * SizeUtil.screenWidthScale),(int)(120 * SizeUtil.screenWidthScale)));
        View sp = new View(getContext());
        sp.setBackgroundColor(getResources().getColor(R.color.ottplayer_header_line));
        sp.setLayoutParams(new ViewGroup.MarginLayoutParams((int) (480 * SizeUtil.screenWidthScale),(int)(2* SizeUtil.screenWidthScale)));
        headertitle.setText("播放设置");
        HeaderViewBuilder.IHeaderViewGroup group = HeaderViewBuilder.setTarget(rv).header(headertitle).setHeaderDevider(sp).build(false);
        group.getView().setLayoutParams(new ViewGroup.MarginLayoutParams((int) (480*SizeUtil.screenWidthScale), ViewGroup.LayoutParams.MATCH_PARENT));
        group.getView().setBackgroundResource(R.drawable.ottplayer_first_layer_bg);
        return group.getView();
    }

    /**
     * Setting the same type again does nothing. A new type queues a rebuild of the left list and
     * the columns through the single worker thread and the handler.
     */
    public void setPlayType(final int type) {
        if (playType != type) {
            playType = type;
            // initLeftListWithType reads playType when the message is handled, so the latest type
            // set before then is the one used.
            ThreadPoolUtils.getInstance().runSingleThread(new Runnable() {
                @Override
                public void run() {
                    // Before the first setData there is nothing to build; setData sends it then.
                    if (!settingMenuMap.isEmpty()) {
                        handler.sendEmptyMessage(MSG_BUILDVIEW);
                    }
                }
            });
        }
    }

    /**
     * Does nothing without a SettingSelectListener, even for user-defined menus. FT reports ftIns
     * at the position, and ENG reports the position and its label. HT and APO compare the chosen
     * row's label with the literals shown.
     */
    final void rightSelected(int position, String menuName) {
        if (settingSelectListener != null) {

            if (menuName.equals(Constants.SettingMenu.FT)) {
                int ft = ftIns.get(position);
                settingSelectListener.onFtSelected(ft);
            } else if (menuName.equals(Constants.SettingMenu.SCALE)) {
                // A scaleIns value that matches neither ordinal falls back to SCALE_SCREEN.
                IPlayer.Scale scale = IPlayer.Scale.SCALE_SCREEN;
                scale = ((scaleIns.get(position) == IPlayer.Scale.FULL_SCREEN.ordinal()) ? IPlayer.Scale.FULL_SCREEN : scale);
                scale = ((scaleIns.get(position) == IPlayer.Scale.SCALE_SCREEN.ordinal()) ? IPlayer.Scale.SCALE_SCREEN : scale);
                settingSelectListener.onScaleSelected(scale);
            } else if (menuName.equals(Constants.SettingMenu.HT)) {
                boolean isAutoSkip = headtailData.get(position).lable.equals("开启");
                settingSelectListener.isAutoSkip(isAutoSkip);
            } else if (menuName.equals(Constants.SettingMenu.APO)) {
                // Reports 2 when the label matches the literal and 1 otherwise.
                int isSignalLoop = orderData.get(position).lable.equals("单集循环") ?
                        2 : 1;
                settingSelectListener.onOrderSelected(isSignalLoop);
            } else if (menuName.equals(Constants.SettingMenu.ENG)) {

                settingSelectListener.onEngineChanged(position, engineStrings.get(position));
            } else if (userDefinaMenuList != null && userDefinaMenuList.keySet() != null && userDefinaMenuList.keySet().contains(menuName)) {
                if (usrDefineCallback != null) {
                    List<String> selected = new ArrayList<>();
                    selected.add(menuName);
                    // 自定义菜单排在左侧列表末尾，换算成其在自定义菜单中的索引
                    int rightPos = leftlist.keySet().size() - userDefinaMenuList.keySet().size();
                    // Sends {index among user-defined menus, option position}. For example, with 5
                    // left menus of which 2 are user-defined, rightPos is 3, so left row 4 sends
                    // {1, position}.
                    int[] pos = {leftPosition - rightPos, position};
                    usrDefineCallback.onItemSelected(pos);
                }
            }
        }
    }

    @Override
    public void setData(int currentFiniton, int screenMode, int currentEngine,int headTailIndex, List ftIns, List scaleIns, List engineStrings) {
        currentFt = currentFiniton;
        currentScale = screenMode;
        this.ftIns = ftIns;
        this.scaleIns = scaleIns;
        currentEng = currentEngine;
        this.engineStrings = engineStrings;
        ThreadPoolUtils.getInstance().runSingleThread(new Runnable() {
            @Override
            public void run() {
                initHeadTailData(headTailIndex);
                LogUtils.d("setting--", "ht:" + headTailIndex);

                initOrderData();
                LogUtils.d("setting--", "od-");
                initFtData();
                LogUtils.d("setting--", "ft:" + currentFiniton);
                initScaleData();
                LogUtils.d("setting--", "sc:" + screenMode);
                initEngineData();
                LogUtils.d("setting--", "eng:" + currentEngine);

                LinkedHashMap<String, ArrayList<CheckedSettingItem>> menuMap = new LinkedHashMap<>();
                menuMap.put(Constants.SettingMenu.FT, pictureData);
                menuMap.put(Constants.SettingMenu.SCALE, scaleData);
                menuMap.put(Constants.SettingMenu.HT, headtailData);
                menuMap.put(Constants.SettingMenu.APO, orderData);
                menuMap.put(Constants.SettingMenu.ENG, engineData);
                settingMenuMap = menuMap;
                // The left list is built with the views on the handler's thread, after
                // settingMenuMap is filled.

                LogUtils.d("setting--","buildview msg send");
                handler.sendEmptyMessage(MSG_BUILDVIEW);
            }
        });
    }
    /**
     * Engine options come from engineStrings in order. An out-of-range current index is reset to 0
     * and saved back, so with 3 engines and currentEng 5, row 0 is checked. Empty engineStrings
     * gives an empty list, which hides the menu.
     */
    final void initEngineData() {
        engineData = new ArrayList<>();

        int count = engineStrings.size();
        // 如果当前索引小于0或大于数组长度 就设成默认0
        if (currentEng < 0 || currentEng >= count) {
            currentEng = 0;
        }
        int position = currentEng;
        for (int i = 0; i < count; i++) {
            CheckedSettingItem item = new CheckedSettingItem();
            item.lable = engineStrings.get(i);
            LogUtils.d("setting--", item.lable);
            engineData.add(i, item);
        }
        if (engineData.size() > 0) {
            if (position >= 0) {
                engineData.get(position).checked = true;
            }
        }

    }

    /**
     * Labels come from SettingPreferenceUtils.getScaleList(scaleIns) and must line up by index
     * with scaleIns. The checked row is where currentScale is found in scaleIns; if it is not
     * found, indexOf returns -1 and nothing is checked.
     */
    final void initScaleData() {
        scaleData = new ArrayList<>();
        List<String> scaleStrList = SettingPreferenceUtils.getScaleList(scaleIns);
        int position = scaleIns.indexOf(currentScale);
        int scaleCount = scaleStrList.size();
        for (int i = 0; i < scaleCount; i++) {
            CheckedSettingItem item = new CheckedSettingItem();
            item.lable = scaleStrList.get(i);
            scaleData.add(i, item);
        }
        if (position >= 0 && scaleData.size() > 0) {
            scaleData.get(position).checked = true;
        }
    }

    /**
     * Works like initScaleData but for definitions, and logs the current value when it is not
     * found in ftIns.
     */
    final void initFtData() {
        pictureData = new ArrayList<>();
        List<String> ftStringList = SettingPreferenceUtils.getFtStringList(ftIns);
        int position = ftIns.indexOf(currentFt);
        int pictureCount = ftStringList.size();
        for (int i = 0; i < pictureCount; i++) {
            CheckedSettingItem item = new CheckedSettingItem();
            item.lable = ftStringList.get(i);
            pictureData.add(i, item);
        }
        if (position >= 0 && pictureData.size() > 0) {
            pictureData.get(position).checked = true;
        } else {
            LogUtils.d("PLAYER--", "--initFtData currentFt:" + currentFt);
        }
    }

    /**
     * A negative index leaves the list empty, so initLeftListWithType drops this menu. Otherwise
     * the index must lie within Constants.headtailList.
     */
    final void initHeadTailData(int headTailIndex) {
        headtailData = new ArrayList<>();
        if (headTailIndex >= 0) {
            for (int i = 0, count = Constants.headtailList.size(); i < count; i++) {
                CheckedSettingItem item = new CheckedSettingItem();
                item.lable = Constants.headtailList.get(i);
                headtailData.add(i, item);
            }
            if (headtailData.size() > 0) {
                headtailData.get(headTailIndex).checked = true;
            }
        }
    }

    /**
     * No current order is passed in, so the first option is checked on every build.
     */
    final void initOrderData() {
        orderData = new ArrayList<>();
        for (int i = 0, count = Constants.orderList.size(); i < count; i++) {
            CheckedSettingItem item = new CheckedSettingItem();
            item.lable = Constants.orderList.get(i);
            orderData.add(i, item);
        }
        orderData.get(0).checked = true;
    }

    @Override
    public void setCallback(SettingSelectListener listener) {
        settingSelectListener = listener;
    }

    @Override
    public void attach(ViewGroup parent) {
        parent.addView(this);
        LogUtils.v("VIEW--","[View][StandardPlaySettingSpringView][attach][settingView is added");
        View tag = (View)getChildsView().get(0).getTag(BaseMulitSpringListView.TAG_FOCUS);
        if(tag == null){
            tag = getChildsView().get(0);
        }
        //有待处理的焦点请求时先让第一列获取焦点
        if(pendingTaskList.size() > 0){
            pendingTaskList.clear();
            getChildsView().get(0).requestFocus();
        }
        tag.requestFocus();
        super.attach(parent);
        LogUtils.v("VIEW--","[View][StandardPlaySettingSpringView][attach][has requestFocused");
    }


    @Override
    public View getView() {
        return this;
    }

    @Override
    public void appendUserDefineMenuList(LinkedHashMap<String, ArrayList<CheckedSettingItem>> userDefinaMenuList, OnMultiListItemClickListener callback) {
        this.userDefinaMenuList = userDefinaMenuList;
        this.usrDefineCallback = callback;
    }

    @Override
    public void notifySubDataChanged(int startPos, int count) {
        if (subApapter != null) {
            if (startPos > 0 && count > 0) {
                subApapter.notifyItemRangeChanged(startPos, count);
            } else {
                subApapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void disattach(ViewGroup parent) {
        if (parent != null) {
            parent.removeView(this);
            if (dismissListener != null) {
                dismissListener.onViewDissmissed();
            }
        }

    }

    public void setDismissViewListener(IViewDissmissedListener listener) {
        dismissListener = listener;
    }

    /*
    item 数目
    item 图标与文字高度
    item 间隔
    * */
    final int getSettingPaddingTop(int datasize,int iconWeight,int interval){
        int section = (int) (((iconWeight + interval) * datasize + interval) * SizeUtil.screenWidthScale);//所有item及间隔所占高度
        return (SizeUtil.getLocalDisplayMetrics(getContext()).heightPixels - section) / 2;

    }

    public void notifySubItemDataChanged() {
        if (subApapter != null) {
            subApapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Holds the view weakly, so a queued message doesn't keep it alive, and ignores messages once
     * it is gone.
     */
    static class SettingHandler extends Handler{

        private WeakReference<StandardPlaySettingSpringView> selfview;
        public SettingHandler(StandardPlaySettingSpringView view){
            this.selfview = new WeakReference<StandardPlaySettingSpringView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            if(selfview != null && selfview.get() != null){
                switch (msg.what) {
                    case MSG_BUILDVIEW:
                        if(selfview.get() != null){
                            // The left list must be built before the columns, because
                            // initTreeViews reads leftlist.
                            selfview.get().initLeftListWithType();
                            selfview.get().buildSpringViews();
                        }
                        break;
                }
            }
        }
    }
}
