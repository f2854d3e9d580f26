/*
 * Presents one message as an overlay with a cover image, title, content and a download/launch
 * area, and reports button clicks to an ActionListener. The view starts hidden; updateVisibility
 * shows or hides it by the btn code and posts a runnable 50 ms later, and updateProgress maps an
 * AppDownloadComb onto the embedded progress bar's text and fill. The bar's colors and text size
 * are set once during inflation.
 */
package com.dalsaria.flames.ui.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.dalsaria.flames.R;
import com.dalsaria.flames.provider.bll.interactor.comb.appcomb.AppDownloadComb;
import com.dalsaria.flames.provider.bll.interactor.comb.appcomb.EmAppStatusType;
import com.dalsaria.flames.provider.dal.util.StatusUtils;
import com.dalsaria.flames.ui.util.ViewUtils;
import com.dalsaria.flames.ui.base.view.FlaImageView;
import com.dalsaria.flames.ui.base.view.FlaRelativeLayout;
import com.dalsaria.flames.ui.base.view.FlaTextView;

public class MessageDetailItemView extends FlaRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {
    private FlaImageView coverImage;
    private FlaTextView titleText;
    private FlaTextView contentText;
    FlaRelativeLayout downloadLayout;
    FlaPureColorRoundRectProgressBar downloadButton;
    FlaTextView launchButton;

    private ActionListener actionListener;


    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public MessageDetailItemView(Context context) {
        super(context);
        initView();
    }

    public MessageDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MessageDetailItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setBackgroundColor(0x7d000000);
        // Stays hidden until updateVisibility receives a code that shows it.
        ViewUtils.hide(this);
        LayoutInflater.from(getContext()).inflate(R.layout.fla_item_message_detail, this);
        coverImage = (FlaImageView) findViewById(R.id.fla_item_message_detail_img_view);
        titleText = (FlaTextView) findViewById(R.id.fla_item_message_detail_content_Title);
        contentText = (FlaTextView) findViewById(R.id.fla_item_message_detail_content);

        downloadLayout = (FlaRelativeLayout) findViewById(R.id.fla_item_message_detail_download_rl);
        // The layout must declare FlaPureColorRoundRectProgressBar for this id, or the cast throws
        // ClassCastException.
        downloadButton = (FlaPureColorRoundRectProgressBar) findViewById(R.id.fla_item_message_detail_download_button);
        launchButton = (FlaTextView) findViewById(R.id.fla_item_message_detail_launch_detail_button);

        downloadButton.setTrackColor(0x7f43d887);
        // With a finished color set, the bar shows it both at zero progress and when full, and
        // shows the track color only while partway.
        downloadButton.setFinishedColor(0xff368ff1);
        downloadButton.setProgressColor(0xff43d887);
        downloadButton.setTextColor(0xffffffff);
        // 34 is in the bar's unscaled units; the bar scales it through ScreenScaler when it draws.
        downloadButton.setTextSize(34);

        downloadButton.setFocusable(true);
        downloadButton.setFocusable(true);
        launchButton.setFocusable(true);

        downloadButton.setOnClickListener(this);
        launchButton.setOnClickListener(this);

        downloadButton.setOnFocusChangeListener(this);
        launchButton.setOnFocusChangeListener(this);
    }


    public void loadImage(String url) {
        Glide.with(getContext()).load(url).into(coverImage);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setContent(String content) {
        contentText.setText(content);
    }


    /**
     * Codes "1" and "7" post ShowButtonRunnable, and "4" posts ShowProgressRunnable with comb,
     * each after making this view visible; any other code, null included as far as
     * StatusUtils.isEqual allows, hides it.
     */
    public void updateVisibility(String btn, AppDownloadComb comb) {
        if (StatusUtils.isEqual(btn, "1")
                || StatusUtils.isEqual(btn, "7")) {
            ViewUtils.show(this);
            postDelayed(new ShowButtonRunnable(this), 50);
        } else if (StatusUtils.isEqual(btn, "4")) {
            ViewUtils.show(this);
            postDelayed(new ShowProgressRunnable(this, comb), 50);
        } else {
            ViewUtils.hide(this);
        }
    }

    /**
     * Only codes "1", "7" and "4" update the bar; other codes leave its text and fill unchanged.
     */
    public void updateProgress(String btn, AppDownloadComb comb) {
        if (StatusUtils.isEqual(btn, "1")
                || StatusUtils.isEqual(btn, "7")
                || StatusUtils.isEqual(btn, "4")) {
            downloadButton.setProgressText(comb.getAppStatusStr());


            // Both 0 and 100 reset the bar to (0, 100), which fills it with the finished color;
            // any other value fills that share, e.g. 45 draws the progress color over the left 45%
            // of the track.
            int downloadProgress = comb.getDownloadProgress();
            if (downloadProgress == 0) {
                downloadButton.setProgress(0, 100);
            } else {
                if (downloadProgress == 100) {
                    downloadButton.setProgress(0, 100);
                } else {
                    downloadButton.setProgress(downloadProgress, 100);
                }
            }


            // These statuses override the value set above with (100, 100), so the bar is drawn
            // full in the finished color whatever the progress number was.
            EmAppStatusType emAppStatusType = comb.getEmAppStatusType();
            if (emAppStatusType == EmAppStatusType.DOWNLOAD_COMPLETED
                    || emAppStatusType == EmAppStatusType.INSTALLED_RUN
                    || emAppStatusType == EmAppStatusType.UNINSTALLING
                    || emAppStatusType == EmAppStatusType.INSTALL_WAITING
                    || emAppStatusType == EmAppStatusType.INSTALLING) {
                downloadButton.setProgress(100, 100);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (actionListener != null) {
            // Clicks are told apart by identity and dropped while no listener is set.
            if (v == downloadButton) {
                actionListener.onDownloadClick();
            } else if (v == launchButton) {
                actionListener.onLaunchClick();
            }
        }

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only focus changes of the two buttons reach setFocusState; other views are ignored.
        if (v == downloadButton) {
            setFocusState(downloadButton, hasFocus);
        } else if (v == launchButton) {
            setFocusState(launchButton, hasFocus);
        }
    }

    private void setFocusState(View v, boolean hasFocus) {
    }


    public interface ActionListener {
        void onDownloadClick();
        void onLaunchClick();
    }


}
