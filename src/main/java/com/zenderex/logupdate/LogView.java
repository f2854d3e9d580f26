/*
 * Hosts a log-collection panel that shows device info rows and log entries, draws a QR image and
 * drives LogLoader's collect-then-submit cycle through a single button. loadData hands the
 * LogViewBuilder to LogLoader, fills both lists from it, sets the titles and, when there is QR
 * content, builds the bitmap on a worker thread and posts it back to the UI. Each button click
 * asks LogLoader whether collection is open: if not, it opens it, and if so, it pushes the logs.
 * The success and error callbacks then relabel the button, so its text doubles as state. Focus and
 * D-pad listeners keep focus moving only between the button and the log area, and recolor the log
 * list to match.
 */
package com.zenderex.logupdate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenderex.logupdate.logload.ErrorInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Log panel with device info rows, log entries, a QR image and one button that switches between
 * starting log collection and submitting it. It registers itself as the upload progress callback
 * when built and on attach, and unregisters on detach.
 */
public class LogView extends ConstraintLayout implements IProgressCallBack {
    /**
     * 用来区分是否在上传日志，防止多次点击上传
     */
    public volatile boolean isUpLoadLog = false;

    public RecyclerView recycler;
    public DeviceInfoAdapter mDeviceInfoAdapter;
    /**
     * Its label shows the state: "开启日志" means idle, "提交日志" means collecting, and any text
     * containing "失败" makes the next click a retry.
     */
    public Button tvGroupLoad;
    public View feedbackBackground;
    public NestedScrollView nsFeedbackContent;
    public RecyclerView rvFeedback;
    public ImageView ivQr;
    public TextView title;
    public TextView groupTitle;
    public TextView tvDescription;
    public LogAdapter logAdapter;
    public FrameLayout ffLogQrContext;

    public LogView(Context context) {
        super(context);
        initView(context);
    }

    public LogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs from every constructor; the view lookups must finish before the adapter setup and
     * listeners below, because both use these fields.
     */
    private void initView(Context context) {
        inflate(context, R.layout.view_log, this);
        tvGroupLoad = findViewById(R.id.tv_group_load);
        feedbackBackground = findViewById(R.id.feedback_background);
        nsFeedbackContent = findViewById(R.id.ns_feedback_content);
        ivQr = findViewById(R.id.iv_qr);
        rvFeedback = findViewById(R.id.rv_feedback);
        title = findViewById(R.id.title);
        groupTitle = findViewById(R.id.group_title);
        tvDescription = findViewById(R.id.tv_description);
        recycler = findViewById(R.id.recycler);
        ffLogQrContext = findViewById(R.id.ff_log_qr_context);
        initView();
        setListener();
    }

    private void initView() {
        mDeviceInfoAdapter = new DeviceInfoAdapter();
        recycler.setAdapter(mDeviceInfoAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Item spacing is scaled by SpacesItemDecoration.px2dp, so 10 becomes 20 pixels at a
        // density of 2.0; these device rows get no extra top gap.
        recycler.addItemDecoration(new SpacesItemDecoration(0, SpacesItemDecoration.px2dp(10)));
        recycler.setNestedScrollingEnabled(false);

        logAdapter = new LogAdapter();
        rvFeedback.setAdapter(logAdapter);
        rvFeedback.setLayoutManager(new LinearLayoutManager(getContext()));
        rvFeedback.addItemDecoration(new SpacesItemDecoration(SpacesItemDecoration.px2dp(20), SpacesItemDecoration.px2dp(10)));
        rvFeedback.setNestedScrollingEnabled(false);

        // Fonts come from LogLoader and are optional; when null, the views keep the typeface set
        // by the layout.
        if (LogLoader.getInstance().boldFaceType != null) {
            groupTitle.setTypeface(LogLoader.getInstance().boldFaceType);
            title.setTypeface(LogLoader.getInstance().boldFaceType);
        }

        if (LogLoader.getInstance().lightFaceType != null) {
            tvGroupLoad.setTypeface(LogLoader.getInstance().lightFaceType);
            tvDescription.setTypeface(LogLoader.getInstance().lightFaceType);
        }
    }

    //使某个view获取焦点，不管view的focusableInTouchMode为false还是true
    public static void requestFocus(View view) {
        // Calls the touch-mode variant first, so focus can land even while the device is in touch
        // mode.
        view.requestFocusFromTouch();
        view.requestFocus();
    }

    private void setListener() {
        // Registered here and again in onAttachedToWindow, removed in onDetachedFromWindow.
        LogLoader.getInstance().addProgressCallBack(this);


        // Click handling has three branches, checked in order: the failure text triggers a retry,
        // an open collection is submitted, and otherwise collection starts.
        tvGroupLoad.setOnClickListener(v -> {
            // Only updateError sets text containing "失败", so this branch runs while a failed
            // upload waits for a retry. error() never clears isUpLoadLog, so clicks keep landing
            // here until success() fires.
            if (tvGroupLoad.getText().toString().contains("失败")) {
                LogLoader.getInstance().tryAgainNow();
                return;
            }

            if (LogLoader.getInstance().hasOpenLogLoadCache()) {
                LogLoader.getInstance().notifyLogState(false);
                // The flag is cleared only in success(); a second click before then shows a toast
                // instead of pushing again.
                if (!isUpLoadLog) {
                    isUpLoadLog = true;
                    LogLoader.write("结束收集日志，进行日志提交");
                    LogLoader.getInstance().push();
                } else {
                    Toast.makeText(getContext(), "正在上传中，请稍等", Toast.LENGTH_SHORT).show();
                }
            } else {
                LogLoader.getInstance().openLoadLoadCache();
                LogLoader.write("开始收集日志");
                // Runs after openLoadLoadCache, so hasOpenLogLoadCache is now true and the label
                // switches to "提交日志".
                updateButton();
                LogLoader.getInstance().notifyLogState(true);
            }
        });

        tvGroupLoad.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the button takes focus, the log area loses its highlight and every row is
                // rebound in the unfocused colors.
                if (hasFocus) {
                    feedbackBackground.setSelected(false);
                    logAdapter.setHasFocus(false);
                    logAdapter.notifyDataSetChanged();

                    if (LogLoader.getInstance().boldFaceType != null) {
                        tvGroupLoad.setTypeface(LogLoader.getInstance().boldFaceType);
                    }
                } else {
                    if (LogLoader.getInstance().lightFaceType != null) {
                        tvGroupLoad.setTypeface(LogLoader.getInstance().lightFaceType);
                    } else {
                        tvGroupLoad.setTypeface(null);
                    }
                }
            }
        });

        tvGroupLoad.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 上、右、下键被拦截，左键把焦点移到日志内容区
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            return true;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            requestFocus(nsFeedbackContent);
                            return true;
                    }
                }
                return false;
            }
        });

        nsFeedbackContent.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                feedbackBackground.setSelected(hasFocus);
                logAdapter.setHasFocus(hasFocus);
                logAdapter.notifyDataSetChanged();
            }
        });

        // Mirrors the scroll container's listener, so the highlight follows focus whichever of the
        // two views holds it.
        rvFeedback.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                feedbackBackground.setSelected(hasFocus);
                logAdapter.setHasFocus(hasFocus);
                logAdapter.notifyDataSetChanged();
            }
        });

        rvFeedback.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes only the left key-down; every other key falls through to default
                // navigation.
                return event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_DPAD_LEFT == keyCode;
            }
        });
    }

    /**
     * Null and empty both become "", and unchanged text skips setText. For example, null against a
     * view already showing "" makes no call.
     */
    public static void setText(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            text = "";
        }

        if (text.equals(textView.getText().toString())) {
            return;
        }

        textView.setText(text);
    }

    private void updateButton() {
        ALog.d(":updateButton");
        // Off the main thread, it re-posts itself through the button's message queue, so the label
        // is only ever set on the UI thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            boolean hasOpenCache = LogLoader.getInstance().hasOpenLogLoadCache();
            tvGroupLoad.setText(hasOpenCache ? "提交日志" : "开启日志");
        } else {
            tvGroupLoad.post(this::updateButton);
        }
    }

    private void updateError() {
        // Same thread hop as updateButton; the failure text it sets is what the click handler
        // checks for "失败".
        if (Looper.myLooper() == Looper.getMainLooper()) {
            tvGroupLoad.setText("上报失败，正在重试");
        } else {
            tvGroupLoad.post(this::updateError);
        }
    }


    @Override
    public void success(String obj, String sid) {
        // Clears the re-entry guard and closes collection, so the button goes back to "开启日志" and
        // the next click starts a new round.
        isUpLoadLog = false;
        LogLoader.getInstance().closeLogLoadCache();
        updateButton();
    }

    @Override
    public void error(ErrorInfo info) {
        updateError();
    }

    @Override
    public void start(String obj) {

    }

    @Override
    public void onProgress(long progress, long max) {

    }

    /**
     * Registers the builder with LogLoader before filling the UI, then replaces the device rows
     * and, when present, the log list, followed by the titles and the QR area.
     */
    public void loadData(LogViewBuilder logViewBuilder) {
        LogLoader.getInstance().setLogViewBuilder(logViewBuilder);

        List<Data> datas = new ArrayList<>();
        for (Map.Entry<Integer, String> entry : logViewBuilder.getDeviceInfoMap().entrySet()) {
            Integer key = entry.getKey();
            String value = entry.getValue();

            // The row label comes from Configuration.mInfo under the same integer key that
            // LogViewBuilder's setters use, for example 0 for the UUID.
            String keyInfo = Configuration.mInfo.get(key);

            // Entries with a null or empty value get no row, so unset builder fields simply do not
            // appear.
            if (TextUtils.isEmpty(value)) {
                continue;
            }

            datas.add(new Data(keyInfo, value));
        }

        mDeviceInfoAdapter.setData(datas);
        mDeviceInfoAdapter.notifyDataSetChanged();


        ArrayList<LogInfoVm> logInfoVms = logViewBuilder.logInfoVms;
        // A null list leaves the adapter's previous entries in place.
        if (logInfoVms != null) {
            logAdapter.setData(logInfoVms);
            logAdapter.notifyDataSetChanged();
        }

        setText(title, logViewBuilder.title);
        setText(groupTitle, logViewBuilder.qrTitle);
        setText(tvDescription, logViewBuilder.describeInfo);

        updateButton();

        // Without qrInfo, the image and its background are cleared, and qrDrawable is ignored even
        // if one was set.
        if (!TextUtils.isEmpty(logViewBuilder.qrInfo)) {
            //设置二维码信息
            new Thread(() -> {
                // Requests a 420 pt square, converted to pixels for the current screen, from
                // QRCodeUtil.
                int qrSize = AdaptScreenUtils.pt2Px(getContext(), 420);
                if (logViewBuilder.hasQr) {
                    Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(logViewBuilder.qrInfo, qrSize, qrSize);

                    // The bitmap is built on the worker thread, but the view is only touched
                    // inside this post to the UI thread. The white background is added only behind
                    // a generated code.
                    ivQr.post(() -> {
                        ivQr.setImageBitmap(bitmap);
                        ffLogQrContext.setBackground(ContextCompat.getDrawable(ivQr.getContext(), R.drawable.shape_log_qr_white_background));
                    });
                } else {
                    // When hasQr is false, the caller's qrDrawable is shown without any
                    // background, though it still passes through the worker thread.
                    ivQr.post(new Runnable() {
                        @Override
                        public void run() {
                            ivQr.setImageDrawable(logViewBuilder.qrDrawable);
                            ffLogQrContext.setBackground(null);
                        }
                    });
                }

            }).start();
        } else {
            ivQr.setImageDrawable(null);
            ffLogQrContext.setBackground(null);
        }

        // Focus is requested once now and again after the current layout pass, so the button holds
        // focus once the lists have been laid out.
        requestFocus(tvGroupLoad);
        post(() -> {
            requestFocus(tvGroupLoad);
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Remove first so the constructor's registration is not duplicated.
        LogLoader.getInstance().removeProgressCallBack(this);
        LogLoader.getInstance().addProgressCallBack(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration in onAttachedToWindow, so a detached view stops receiving
        // upload callbacks.
        LogLoader.getInstance().removeProgressCallBack(this);
    }

    public static class DeviceInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView msg;

        public DeviceInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            msg = itemView.findViewById(R.id.msg);

            // When no light font is loaded, both labels fall back to the default typeface.
            if (LogLoader.getInstance().lightFaceType != null) {
                title.setTypeface(LogLoader.getInstance().lightFaceType);
                msg.setTypeface(LogLoader.getInstance().lightFaceType);
            } else {
                title.setTypeface(null);
                msg.setTypeface(null);
            }

        }
    }


    public static class DeviceInfoAdapter extends RecyclerView.Adapter<DeviceInfoViewHolder> {

        public List<Data> mData = new ArrayList<>();

        /**
         * Stores the given list itself, not a copy; the caller must call notifyDataSetChanged
         * afterwards, as loadData does.
         */
        public DeviceInfoAdapter setData(List<Data> mData) {
            this.mData = mData;
            return this;
        }

        @Override
        @NonNull
        public DeviceInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DeviceInfoViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_info, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull DeviceInfoViewHolder holder, int position) {
            Data data = mData.get(position);
            String key = data.getKey();
            String value = data.getValue();

            setText(holder.title, key + ":");
            setText(holder.msg, value);

            // The row whose label text is "UUID" gets the primary color, and every other row gets
            // the subtitle color.
            if (TextUtils.equals(key, "UUID")) {
                holder.msg.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_log_primary));
            } else {
                holder.msg.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.device_text_item_subtitle));
            }
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    public static class LogViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView subTitle;

        public LogViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            subTitle = itemView.findViewById(R.id.subtitle);

            if (LogLoader.getInstance().boldFaceType != null) {
                title.setTypeface(LogLoader.getInstance().boldFaceType);
            } else {
                title.setTypeface(null);
            }

            if (LogLoader.getInstance().lightFaceType != null) {
                subTitle.setTypeface(LogLoader.getInstance().lightFaceType);
            } else {
                subTitle.setTypeface(null);
            }
        }
    }

    public static class LogAdapter extends RecyclerView.Adapter<LogViewHolder> {

        public List<LogInfoVm> data = new ArrayList<>();
        /**
         * Set by the focus listeners in LogView; it picks dark or light text for every row on the
         * next bind.
         */
        public boolean hasFocus = false;

        /**
         * Replaces the list reference without notifying; LogView calls notifyDataSetChanged
         * itself.
         */
        public LogAdapter setData(List<LogInfoVm> data) {
            this.data = data;
            return this;
        }

        public LogAdapter setHasFocus(boolean hasFocus) {
            this.hasFocus = hasFocus;
            return this;
        }

        @NonNull
        @Override
        public LogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LogViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_log, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LogViewHolder holder, int position) {
            LogInfoVm logInfoVm = data.get(position);

            setText(holder.title, logInfoVm.getTitle());
            setText(holder.subTitle, logInfoVm.getSubTitle());

            // The first entry acts as a heading at 40 pt, and every later entry is drawn at 30 pt.
            if (position == 0) {
                holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, AdaptScreenUtils.pt2Px(holder.itemView.getContext(), 40));
            } else {
                holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, AdaptScreenUtils.pt2Px(holder.itemView.getContext(), 30));
            }

            // When focused, text is black with a 60% alpha subtitle (0x99 of 0xFF); otherwise the
            // same two shades are used in white.
            if (hasFocus) {
                holder.title.setTextColor(Color.parseColor("#000000"));
                holder.subTitle.setTextColor(Color.parseColor("#99000000"));
            } else {
                holder.title.setTextColor(Color.parseColor("#FFFFFF"));
                holder.subTitle.setTextColor(Color.parseColor("#99FFFFFF"));
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /**
     * Holds one device info row: key is the label shown before the colon and value is the text
     * after it.
     */
    public static class Data implements Serializable {

        public String key;
        public String value;

        public Data(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public Data setKey(String key) {
            this.key = key;
            return this;
        }

        public Data setValue(String value) {
            this.value = value;
            return this;
        }
    }
}
