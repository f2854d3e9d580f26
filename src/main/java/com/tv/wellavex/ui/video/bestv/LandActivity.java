/*
 * Plays a video full screen in a VideoViewShell and drives it with buttons, a seek bar and a timed
 * Handler. onCreate must run its steps in order. First the ids are set, then the listener objects
 * are built, then the views are found and those listeners attached, and then playback starts.
 * startPlayback and the button listeners touch views found in initViews. While playing,
 * LandHandler polls the player every 800 ms and maps its position onto the seek bar. Dragging the
 * bar maps back the other way to a seek. The player view is kept in a static field shared by all
 * instances, and onDestroy clears it only when it still belongs to the closing activity.
 */
package com.tv.wellavex.ui.video.bestv;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.lanvezo.app.view.IVideoSurfaceListener;
import com.lanvezo.app.view.VideoViewListener;
import com.lanvezo.app.view.VideoViewShell;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.base.BaseActivity;

import java.lang.ref.WeakReference;

public class LandActivity extends BaseActivity {
    
    /**
     * Starts true, so the first Scale click switches the player to layout 2 and labels the button
     * "Stretch".
     */
    private boolean scaleMode = true;

    private LinearLayout controlView;
    private Button playButton;
    private Button stopButton;
    private Button resumeButton;
    private Button pauseButton;
    private Button scaleButton;// 设置为拉伸或者缩放
    private Button changeButton;
    private RelativeLayout rootLayout;
    private RelativeLayout containerLayout;
    private SeekBar seekBar;
    /**
     * Static, so it outlives a single activity instance; the handler's restart branch uses it
     * directly because the handler class is static.
     */
    private static VideoViewShell videoView;
    private String videoId, extraId, extraCode;
    private long playPosition = 0;
    /**
     * Created with the field initializer, so it exists before onCreate posts the first progress
     * message.
     */
    private LandHandler handler = new LandHandler(this);

    private VideoViewListener playerListener;
    private View.OnClickListener playClickListener;
    private View.OnClickListener stopClickListener;
    private View.OnClickListener pauseClickListener;
    private View.OnClickListener resumeClickListener;
    private View.OnClickListener scaleClickListener;
    private View.OnClickListener changeClickListener;
    private SeekBar.OnSeekBarChangeListener seekBarListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before setContentView so the layout is laid out without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_land);
        initData();
        initListeners();
        initViews();
        startPlayback(videoId, extraId, extraCode);
    }

    /**
     * Holds the activity only through a WeakReference, so queued delayed messages do not keep a
     * finished activity in memory.
     */
    static class LandHandler extends Handler {
        private final WeakReference<LandActivity> activityRef;

        public LandHandler(LandActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the activity has been collected, every message is ignored, including the
            // restart branch.
            if (activityRef.get() == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    if (activityRef != null && activityRef.get() != null && activityRef.get().handler != null) {
                        activityRef.get().updateProgress();
                        // Re-posts itself, so a single message 1 becomes a loop that runs every
                        // 800 ms until onDestroy removes all messages.
                        activityRef.get().handler.sendEmptyMessageDelayed(1, 800);
                    }
                    break;
                // Stops the player and starts it again at position 0 with fixed ids. It then
                // queues itself again after 120000 ms, so once sent it repeats every two minutes
                // until the handler is cleared.
                case 100:
                    videoView.stop();
                    String videoId = "2463547";
                    String extraId = "FDNB1936727";
                    videoView.StartPlay(videoId, extraId, 0L);
                    sendEmptyMessageDelayed(100, 120000);
                    break;
            }
        }
    }

    /**
     * Called by the polling loop. It returns early when the player is stopped, is not prepared, or
     * reports a position of zero or less, leaving the seek bar as it was.
     */
    private void updateProgress() {
        if (videoView.IsStop()) {
            return;
        }
        if (!videoView.IsPrepared()) {
            return;
        }
        playPosition = videoView.getCurrentPosition();
        if (playPosition <= 0) {
            return;
        }
        // Only durations under 5 hours (18,000,000 ms) move the bar, and a zero or negative
        // duration is skipped so the division below cannot divide by zero.
        if (videoView.getDuration() < 5 * 60 * 60 * 1000L) {
            long duration = videoView.getDuration();
            if (duration > 0) {
                // Multiplies before dividing to keep precision in long arithmetic. For example,
                // position 60,000 ms, bar max 100 and duration 600,000 ms gives 6,000,000 /
                // 600,000 = 10.
                long pos = playPosition * seekBar.getMax() / duration;
                seekBar.setProgress((int) pos);
            }
        }
    }

    private void initData() {
        videoId = "4089120";
        extraId = "";
		extraCode = "";
    }

    private void initListeners() {
        // Stored in a field and attached to the player in initViews. Most callbacks are empty;
        // only buffering, prepare, ad countdown and the main-video start report anything.
        playerListener = new VideoViewListener() {
            @Override
            public void onCloseBtnShow() {
            }

            @Override
            public void onBufferingUpdate(int percent) {
            }

            @Override
            public void onBufferEnd() {
                Toast.makeText(LandActivity.this, "onBufferEnd !", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onBufferStart() {
                Toast.makeText(LandActivity.this, "onBufferStart !", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPrepared(long duration, int width, int height) {
                Toast.makeText(LandActivity.this, "onPrePared !", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSeekComplete() {
            }

            @Override
            public void onPaused() {
            }

            @Override
            public boolean onError(int what, int extra, String errorMsg) {
                return false;
            }

            @Override
            public boolean onNetStreamingReport(int nEventID) {
                return false;
            }
            
            @Override
            public void onCompletion() {
            }

            @Override
            public void onAdCancel() {
            }

            @Override
            public void onAdEnd() {
            }

            @Override
            public void onVideoRateOver() {
            }

            @Override
            public void onAdCountDown(int second) {
                // Shows a toast only at positive multiples of three, e.g. 9, 6 and 3 seconds left,
                // and not at 0.
                if (second > 0 && second % 3 == 0) {
                    Toast.makeText(LandActivity.this, " time left : " + second, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAdBegin() {
            }

            @Override
            public void onPlayerClick() {
            }

            @Override
            public void onPreAdClick() {
            }

            @Override
            public void onPauseAdClick() {
            }

            @Override
            public void onPausingAdCloseButtonClick() {
            }

            // Shows again the control bar that startPlayback hid.
            @Override
            public void onPositiveVideoPlay() {
                controlView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPausingAdShow(boolean show) {

            }
        };

        playClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasNetwork(LandActivity.this)) {
                    Toast.makeText(LandActivity.this, "没有网络!", Toast.LENGTH_SHORT).show();
                    return;
                }

                startPlayback(videoId, extraId, extraCode);
            }
        };

        stopClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != videoView) {
                    videoView.stop();
                }
                playButton.setEnabled(true);
                stopButton.setEnabled(false);
            }
        };

        pauseClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != videoView) {
                    videoView.pause();
                }
                resumeButton.setEnabled(true);
                pauseButton.setEnabled(false);
            }
        };

        resumeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != videoView) {
                    videoView.play();
                }
                pauseButton.setEnabled(true);
                resumeButton.setEnabled(false);
            }
        };

        scaleClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag and the layout together, so the button label always names the
                // mode that was just applied.
                if (!scaleMode) {
                    scaleMode = true;
                    if (null != videoView) {
                        videoView.SetVideoLayout(1, 0.0f);
                    }
                    scaleButton.setText("Scale");
                } else {
                    scaleMode = false;
                    if (null != videoView) {
                        videoView.SetVideoLayout(2, 0.0f);
                    }
                    scaleButton.setText("Stretch");
                }
            }
        };

        changeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The move is one-way. Once the player is inside containerLayout, further clicks
                // do nothing.
                if (videoView.getParent() == containerLayout) {
                    return;
                }
                // The view is taken out of rootLayout first because a view may have only one
                // parent; addView throws if the child is still attached elsewhere.
                rootLayout.removeView(videoView);
                containerLayout.addView(videoView);
            }
        };

        seekBarListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Uses the same 5-hour limit as updateProgress, so the bar can seek only in
                // streams whose progress it also shows.
                if (videoView.IsPrepared() && (videoView.getDuration() < 5 * 60 * 60 * 1000L)) {
                    long progress = seekBar.getProgress();
                    long duration = videoView.getDuration();
                    // Inverse of the mapping in updateProgress. For example, progress 25 of max
                    // 100 over a 600,000 ms duration gives 150,000 ms. The result is cast to int,
                    // which fits any duration under the 5-hour limit.
                    int pos = (int) (progress * duration / seekBar.getMax());
                    videoView.seekTo(pos);
                }
            }
        };
    }

    /**
     * Must run after initListeners, since it attaches the listener fields built there, and before
     * startPlayback, which enables buttons and hides controlView.
     */
    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.simpletest_root_layout);
        containerLayout = (RelativeLayout) findViewById(R.id.layout2);
        changeButton = (Button) findViewById(R.id.change);
        changeButton.setOnClickListener(changeClickListener);
        videoView = (VideoViewShell) this.findViewById(R.id.surface);
        // Overwrites the shared static field with this instance's view.
        videoView.setPlayerEventListner(playerListener);
        videoView.setAdTimeClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(LandActivity.this, "Toast : ad click !", Toast.LENGTH_SHORT).show();
            }
        });
        videoView.setSurfaceListener(new IVideoSurfaceListener() {
            @Override
            public void surfaceDestroy() {
                System.out.println("Surface : destroy");
            }

            @Override
            public void surfaceCreated() {
                System.out.println("Surface : created");
            }
        });
        videoView.SetAdCountDownCallbackEnable(true);
        controlView = (LinearLayout) findViewById(R.id.control_view);
        playButton = (Button) findViewById(R.id.btnPlay);
        playButton.setOnClickListener(playClickListener);
        stopButton = (Button) findViewById(R.id.btnStop);
        stopButton.setOnClickListener(stopClickListener);
        pauseButton = (Button) findViewById(R.id.btnPause);
        pauseButton.setOnClickListener(pauseClickListener);
        resumeButton = (Button) findViewById(R.id.btnResume);
        resumeButton.setOnClickListener(resumeClickListener);
        scaleButton = (Button) findViewById(R.id.btnScale);
        scaleButton.setOnClickListener(scaleClickListener);
        seekBar = (SeekBar) findViewById(R.id.seek);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
    }

    @Override
    public void onDestroy() {
        // Stops the 800 ms progress loop and any queued restart so neither runs against a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        // Compares the static field with this activity's own view, so a newer instance that
        // already replaced the field keeps its player.
        if (videoView == findViewById(R.id.surface)) {
            videoView = null;
        }
        super.onDestroy();
    }

    /**
     * Queues the first progress poll after 1000 ms and sets the buttons for the playing state:
     * stop and pause are enabled, play and resume disabled.
     */
    private void startPlayback(String videoId, String extraId, String extraCode) {
        handler.sendEmptyMessageDelayed(1, 1000);
        stopButton.setEnabled(true);
        playButton.setEnabled(false);
        pauseButton.setEnabled(true);
        resumeButton.setEnabled(false);
        // Hidden until the player reports that the main video has started, through
        // onPositiveVideoPlay.
        controlView.setVisibility(View.GONE);
        if (null != videoView) {
            videoView.StartPlay(videoId, extraId);
        }
    }

    /**
     * Returns true only when both INTERNET and ACCESS_NETWORK_STATE are granted and an active
     * network exists and is available. A null active network gives false.
     */
    public static boolean hasNetwork(Context context) {
        if (hasPermission(context, Manifest.permission.INTERNET) &&
                hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            return netInfo != null && netInfo.isAvailable();
        }
        return false;
    }

    /**
     * Asks the PackageManager about this app's own package; any exception from the check counts as
     * not granted.
     */
    public static boolean hasPermission(Context context, String permission) {
        boolean hasPermission = false;
        try {
            hasPermission = PackageManager.PERMISSION_GRANTED ==
                    context.getPackageManager().checkPermission(permission, context.getPackageName());
        } catch (Exception e) {
            // do nothing.
        }
        return hasPermission;
    }
}
