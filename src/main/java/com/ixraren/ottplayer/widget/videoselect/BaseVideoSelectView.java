/*
 * An abstract FrameLayout base for episode-selection menus. Subclasses supply focus movement,
 * adapter binding and scrolling. The base handles the shared title line, the EPG bean and an
 * auto-dismiss timer. Showing the view arms a 10-second dismiss message, and each key release
 * other than back or escape restarts it. When the message fires while the view is still visible,
 * the dismissed listener is notified. A back or escape release notifies that listener at once.
 * While the view is attached, a global focus listener logs focus changes.
 */
package com.ixraren.ottplayer.widget.videoselect;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.ixraren.ottplayer.R;
import com.ixraren.ottplayer.app.AppConfig;
import com.ixraren.ottplayer.data.bean.ListVideoBean;
import com.ixraren.ottplayer.external.IViewDissmissedListener;
import com.ixraren.ottplayer.ui.list.adapter.VideoSelectBaseAdapter;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.ottplayer.util.RUtil;
import com.ixraren.ottplayer.util.SizeUtil;
import com.ixraren.ottplayer.util.VideoUtil;
import com.ixraren.ottplayer.widget.DTextView;

import java.lang.ref.WeakReference;

/**
 * 选集View的抽象类
 */
public abstract class BaseVideoSelectView extends  FrameLayout{
    private static final String TAG = BaseVideoSelectView.class.getSimpleName();
    /**
     * Set through setMenuStatedChangedListener; kept protected so subclasses can report scroll and
     * selection events.
     */
    protected MenuStateChangedListener mListener;
    private IViewDissmissedListener mDissmissedListener; 
    protected DTextView tv_video_title;
    /**
     * Holds the view only weakly, so a pending delayed message does not keep a discarded view
     * alive. It uses the looper of the thread that builds the view.
     */
    private final WeakViewHandler handler = new WeakViewHandler(this);
    private ViewTreeObserver.OnGlobalFocusChangeListener mFocusChangeListener;
    private static final int MSG_DISSMISS_Active = 10003;
    protected float focusViewBorderWidth;  // 缩放view放大后，任意边比原来大的尺寸

    protected ListVideoBean mBean ;

    /**
     * 菜单状态变化的回调
     */
    public interface MenuStateChangedListener{
        public void onScrolledFinished(int[] positions);
        public void onFirstScrolledFinished(int p1);
        public void onSecondScrolledFinished(int p2);
        public void onItemSelected(int position, int[] order);
    }

    public BaseVideoSelectView(Context context){
        this(context,null);
    }
    public BaseVideoSelectView(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }
    public BaseVideoSelectView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only logs view ids in hex. The same instance must be used in onAttachedToWindow and
        // onDetachedFromWindow so that the removal matches the registration.
        mFocusChangeListener =
                new ViewTreeObserver.OnGlobalFocusChangeListener() {
                    @Override
                    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                        if (oldFocus != null) {
                            LogUtils.d("BaseVideoSelectView", "oldFocus:" + Integer.toHexString(oldFocus.getId()));
                        }
                        if (newFocus != null) {
                            LogUtils.d("BaseVideoSelectView", "--newFocus:" + Integer.toHexString(newFocus.getId()));
                        }
                    }
                };
        // The border dimension is looked up either by name through RUtil or through the R
        // constant, depending on config. Both results are scaled by the screen width factor.
        if(AppConfig.config.useReflectResource){
            this.focusViewBorderWidth=context.getResources().getDimension(RUtil.getDimenId("focus_view_border_3px"))* SizeUtil.screenWidthScale;
        }else{
            this.focusViewBorderWidth = context.getResources().getDimension(R.dimen.focus_view_border_3px)*SizeUtil.screenWidthScale;
        }
    }

    /**
     * Cancels a pending auto-dismiss. Nothing re-arms it until the next visibility change to
     * VISIBLE or the next qualifying key release.
     */
    public void removePostAction(){
        if(handler!=null){
            handler.removeMessages(MSG_DISSMISS_Active);
        }
    }

    public void setDissmissedListener(IViewDissmissedListener listener){
        this.mDissmissedListener=listener;
    }

    /**
     * Only notifies the listener; hiding or removing the view is left to it.
     */
    final void dimissSelf(){
        if(mDissmissedListener!=null){
            LogUtils.d("DEBUGS--","dimisss listener not null invoke dimiss self");
            mDissmissedListener.onViewDissmissed();
        }else{
            LogUtils.d("DEBUGS--","dimisss listener null");
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if(visibility == View.VISIBLE){
            if(handler!=null){
                handler.sendEmptyMessageDelayed(MSG_DISSMISS_Active,10000L);
            }
        }else{
            if(handler!=null){
                handler.removeMessages(MSG_DISSMISS_Active);
            }

        }
    }

    /**
     * Static, so it holds no implicit reference to the outer view.
     */
    private static class WeakViewHandler extends Handler{
        private WeakReference<BaseVideoSelectView>  viewRef;
        public WeakViewHandler(BaseVideoSelectView v){
            viewRef = new WeakReference<BaseVideoSelectView>(v);
        }

        @Override
        public void handleMessage(Message msg) {
            // Ignores messages once the view has been collected. Visibility is checked again when
            // the message fires, because the view may have been hidden after the message was sent.
            if(viewRef !=null && viewRef.get()!=null && msg.what ==MSG_DISSMISS_Active){
                // 隐藏view
                if(viewRef.get().getVisibility()==View.VISIBLE){
                   viewRef.get().dimissSelf();
                }

            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalFocusChangeListener(mFocusChangeListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the timer before detaching, so no dismissal reaches a listener for a view that
        // is no longer in the window.
        if(handler!=null){
            handler.removeMessages(MSG_DISSMISS_Active);
        }
        getViewTreeObserver().removeOnGlobalFocusChangeListener(mFocusChangeListener);
        super.onDetachedFromWindow();
    }

    /**
     * 设置menu的显示状态的回调事件
     * @param listener
     */
    public void setMenuStatedChangedListener(MenuStateChangedListener listener){
        this.mListener = listener;
    }


    /**
     * 移动焦点到那个item上去
     * @param position
     */
    public abstract void movieFocus(int position);


    /**
     * 初始化，滚动到x的索引位置
     * @param position
     */
    public void initViewPos(int position){};

    /**
     * 把适配器数据绑定到UI
     * @param listAdapter
     */
    public abstract void bindAdaptersOnUi(VideoSelectBaseAdapter... listAdapter);

    /**
     * 可以滚动所有的父亲recyclerview到制定位置
     * @param adapterIndexAndListIndexs 格式:position+index
     */
    public abstract void scrollToPosition(Integer[] adapterIndexAndListIndexs);

    @Override
    protected void onFinishInflate() {
        Log.d(TAG,"[onFinishInflate]");
        super.onFinishInflate();
        if(AppConfig.config.useReflectResource){
            tv_video_title = (DTextView) findViewById(RUtil.getId("tv_video_title"));
        }else{
            tv_video_title = (DTextView) findViewById(R.id.tv_video_title);
        }
    }

    /**
     * @param dramaName  节目名称
     * @param first  第一段标题，电视剧和动漫的纯数字按"第x集"显示
     * @param second  第二段标题，电视剧和动漫的纯数字按"第x集"显示
     * @param type  视频类型
     */
    public void setCurrVideoTitle(String dramaName, String first, String second, VideoUtil.VideoType type){
        // Pieces are joined with leading spaces, and empty pieces are skipped. For DRAMA_SERIES
        // with dramaName "X", first "12" and second "ABC", the text becomes " X 第12集 ABC".
        StringBuffer buffer = new StringBuffer();
        if(!TextUtils.isEmpty(dramaName)){
            buffer.append(" ");
            buffer.append(dramaName);
        }
        if(type!=null&&(type== VideoUtil.VideoType.DRAMA_SERIES||type== VideoUtil.VideoType.CARTOON) ){
            if(!TextUtils.isEmpty(first)){
                // Only digit strings of at most 4 characters are wrapped as 第x集. For example,
                // "12345" is shown as it is.
                if(TextUtils.isDigitsOnly(first) && first.length()<=4){
                    buffer.append(" ");
                    buffer.append("第");
                    buffer.append(first);
                    buffer.append("集");
                }else{
                    buffer.append(" ");
                    buffer.append(first);
                }
            }

            if(!TextUtils.isEmpty(second)){
                if(TextUtils.isDigitsOnly(second) && second.length()<=4){
                    buffer.append(" ");
                    buffer.append("第");
                    buffer.append(second);
                    buffer.append("集");
                }else{
                    buffer.append(" ");
                    buffer.append(second);
                }
            }
        }else{
            // For a null type or any other type, both pieces are appended raw.
            if(!TextUtils.isEmpty(first)){
                buffer.append(" ");
                buffer.append(first);
            }
            if(!TextUtils.isEmpty(second)){
                buffer.append(" ");
                buffer.append(second);
            }
        }
        tv_video_title.setText(buffer.toString());
        // Single line, marquee ellipsize and setSelected(true) together make long titles scroll;
        // without the selected state the marquee does not run.
        tv_video_title.setSingleLine(true);
        tv_video_title.setEllipsize(TextUtils.TruncateAt.MARQUEE);;
        tv_video_title.setSelected(true);
    }

    /**
     * 绑定EPG数据
     * @param bean
     */
    public void bindEpgData(ListVideoBean bean) {
        // Only stores the bean for subclasses; nothing on screen is refreshed here.
        this.mBean = bean;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        long time = System.currentTimeMillis();
        // Logs how long measuring took; the measured result is left as super produced it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        LogUtils.d(getClass().getSimpleName(), "[onMeasure] spend time:" + String.valueOf(System.currentTimeMillis() - time));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event, down or up, cancels the timer. Only the release of a key other than
        // back or escape re-arms it, so the 10 s count restarts from the last release.
        if(handler!=null){
            handler.removeMessages(MSG_DISSMISS_Active);
        };
        boolean result = false;
        if(event.getKeyCode()!=KeyEvent.KEYCODE_ESCAPE){
            if(event.getKeyCode()!=KeyEvent.KEYCODE_BACK){
                if(event.getAction()== KeyEvent.ACTION_UP){
                    handler.sendEmptyMessageDelayed(MSG_DISSMISS_Active, 10000L);
                }
            }
        }
        // Returns true only for a back or escape release; every other event returns false.
        if(event.getAction()== KeyEvent.ACTION_UP) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_ESCAPE:
                case KeyEvent.KEYCODE_BACK:
                    if (mDissmissedListener!=null) {
                        mDissmissedListener.onViewDissmissed();
                    }
                    result =true;
                    LogUtils.d("KeyEvent--","back return true");
            }
        }
        return result;
    }
}
