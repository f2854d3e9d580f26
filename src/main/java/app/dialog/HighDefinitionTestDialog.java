/*
 * Shows a countdown, then asks the user whether to keep the picture definition being tested. show
 * starts an RxJava interval whose ticks rewrite countdownText, which onCreate binds, and the tick
 * numbered ten opens a ResultDialog. The interval's disposable is kept in subscription, so a new
 * show, a dismiss or that last tick can stop it. Confirming stores 1 under the test preference
 * key. Cancelling stores 0 and, like the back key, posts a bit-stream switch event carrying the
 * definition last passed to setDefinition.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dalsaria.gonzalez.view.GonTextView;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.thirdplay.iqiyi.event.IQiyiPlaySwitchBitStreamEvent;

import app.base.ui.PresenterDialog;
import app.data.rx.CompatNextObserver;
import app.data.rx.RxTransformers;
import app.util.DrawableFactory;
import app.util.ResourceUtil;
import app.autosize.ScreenScaler;
import app.event.EventBus;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class HighDefinitionTestDialog extends PresenterDialog {

    public int definition;

    public GonTextView countdownText;

    public Disposable subscription;

    public HighDefinitionTestDialog(@NonNull Context context) {
        super(context, R.style.NoTitleDialogStyle);
    }

    public final void showQualityChooser() {
        ResultDialog resultDialog = new ResultDialog(getContext());
        resultDialog.setListener(new ResultDialog.ResultDialogListener() {
            @Override
            public void onConfirm() {
                SpUtil.putInt(SpUtil.SpKey.SP_KEY_IQIYI_4K_TEST, 1);
                HighDefinitionTestDialog.this.dismiss();
            }

            @Override
            public void onCancel() {
                SpUtil.putInt(SpUtil.SpKey.SP_KEY_IQIYI_4K_TEST, 0);
                EventBus.getInstance().post(new IQiyiPlaySwitchBitStreamEvent(definition, "原清晰度"));
                HighDefinitionTestDialog.this.dismiss();
            }
        });
        resultDialog.show();
    }

    public final void disposeSubscription() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Disposing here stops the countdown whenever the dialog closes, including from the
        // chooser callbacks, so no later tick can open a second chooser.
        disposeSubscription();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back posts the same switch event as cancel in the chooser, but leaves the stored
        // preference untouched.
        EventBus.getInstance().post(new IQiyiPlaySwitchBitStreamEvent(definition, "原清晰度"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_iqiyi_4k_test);
        countdownText = findViewById(R.id.tip_text);
        int orange = ResourceUtil.getColorSafe(R.color.orange_order);
        countdownText.setBackground(
                DrawableFactory.createRoundRectDrawable(orange, ScreenScaler.scaleWidth(50)));
    }

    public void setDefinition(int definition, int reason) {
        this.definition = definition;
    }

    /**
     * Counts down ten seconds once a second, then opens the result dialog.
     */
    @Override
    public void show() {
        // On the first show, super.show runs onCreate, so countdownText is still unset until this
        // call returns.
        super.show();
        disposeSubscription();
        // The first tick comes only after one second, so the opening text is set here. Each tick
        // shows 10 minus its number: tick 0 shows 10S again, tick 3 shows 7S, and tick 10 shows 0S
        // and ends the countdown.
        countdownText.setText(getContext().getString(R.string.check_net_tips, "10S"));
        Observable.interval(1L, TimeUnit.SECONDS)
                .subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatNextObserver<Long>() {
                    @Override
                    public void onCompatNext(Long aLong) {
                        String message = "HighDefinitionTestDialog aLong:" + aLong;
                        countdownText.setText(getContext().getString(R.string.check_net_tips, (10 - aLong) + "S"));
                        if (aLong >= 10) {
                            // Disposing before the chooser opens keeps ticks 11 and later from
                            // opening it again.
                            disposeSubscription();
                            showQualityChooser();
                        }
                    }

                    @Override
                    public void onCompatSubscribe(Disposable disposable) {
                        subscription = disposable;
                    }
                });
    }

}
