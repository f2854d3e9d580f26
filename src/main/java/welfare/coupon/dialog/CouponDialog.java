/*
 * Shows a coupon popup with two images and two focusable text buttons, and switches between a
 * claim state and a view state. Layout, views and listeners are set up in onCreate, which Android
 * runs on the first show. For that reason showViewState and showClaimState, which dereference the
 * views, need to run after the dialog has been shown once. The primary button's action depends on
 * its current label: the claim label calls the listener, and the view label closes the dialog and
 * opens CouponActivity. The secondary button always closes the dialog. Focus changes restyle
 * whichever button gains or loses focus.
 */
package welfare.coupon.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.autosize.ScreenScaler;
import app.base.ui.BlurDialog;
import app.focus.ViewAnimations;
import app.util.DrawableFactory;
import app.util.ResourceUtil;
import app.util.view.BackgroundUtil;
import app.util.image.ImageLoader;

import com.wellavex.provider.dal.net.http.entity.welfare.CouponDialogEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSTextView;
import com.tv.wellavex.ui.welfare.coupon.CouponActivity;

public class CouponDialog extends BlurDialog implements View.OnClickListener, View.OnFocusChangeListener {

    public ImageView claimImage;
    public ImageView succeedImage;
    public KSTextView primaryButton;
    public KSTextView secondaryButton;
    /**
     * Optional; a claim click with no listener set does nothing.
     */
    public CouponDialogListener listener;
    public CouponDialogEntity entity;


    public CouponDialog(@NonNull Context context, CouponDialogEntity pojo) {
        super(context);
        this.entity = pojo;

    }

    public void setListener(CouponDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing happens when the flag is false. show() comes first because on the first call it
     * triggers onCreate, which assigns primaryButton.
     */
    public void showWithFocus(boolean couponDialogBtnFocus) {
        if (couponDialogBtnFocus) {
            super.show();
            primaryButton.requestFocus();
        }
    }

    private void initViews() {
        succeedImage = (KSImageView) findViewById(R.id.image_coupon_succeed);
        claimImage = (KSImageView) findViewById(R.id.image_coupon_claim);
        primaryButton = findViewById(R.id.btn_coupon_primary);
        secondaryButton = findViewById(R.id.btn_coupon_secondary);

        primaryButton.setOnClickListener(this);
        secondaryButton.setOnClickListener(this);

        primaryButton.setOnFocusChangeListener(this);
        secondaryButton.setOnFocusChangeListener(this);

        // Unfocused style is a dark round rect with a 35-unit radius scaled to screen width, the
        // same drawable onFocusChange restores on focus loss.
        BackgroundUtil.setBackground(primaryButton, DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.black_1e2126), ScreenScaler.scaleWidth(35)));
        BackgroundUtil.setBackground(secondaryButton, DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.black_1e2126), ScreenScaler.scaleWidth(35)));

        // Images load only here, from the entity held when onCreate runs, so a later setEntity
        // does not reload them.
        bindCouponData();
    }

    private void bindCouponData(){
        if (entity != null) {
            // FIT_XY stretches the claim image to the view bounds regardless of its aspect ratio.
            claimImage.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.loadImage(entity.getGetPic(), claimImage);
            ImageLoader.loadImageWithPlaceholder(entity.getSucceedPic(), succeedImage, R.drawable.shape_default_bg_with_round);
        }
    }

    public void showViewState() {
        succeedImage.setVisibility(View.VISIBLE);
        claimImage.setVisibility(View.INVISIBLE);
        primaryButton.setText("查看");
        secondaryButton.setText("返回");

    }

    public void showClaimState() {
        claimImage.setVisibility(View.VISIBLE);
        succeedImage.setVisibility(View.INVISIBLE);
        primaryButton.setText("一键领取");
        secondaryButton.setText("有钱任性");
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_coupon_primary) {
            // The label text decides the action, so these strings must match the ones set in
            // showClaimState and showViewState. Any other text makes the click a no-op.
            String content = primaryButton.getText().toString().trim();
            if ("一键领取".equals(content)) {
                if (listener != null) {
                    listener.onClaimClicked();
                }
            } else if ("查看".equals(content)) {
                dismiss();
                CouponActivity.start(getContext());
            }

        } else if (id == R.id.btn_coupon_secondary) {
            dismiss();
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupon);
        initViews();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            ViewAnimations.zoomInDefault(v);
            ((KSTextView) v).setTextColor(ResourceUtil.getColorSafe(R.color.coupon_selected));
            // Focused style zooms the button in, uses the highlight text color and draws a
            // blue-grey round rect with the same scaled radius.
            BackgroundUtil.setBackground(v, DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.grey_699cfb), ScreenScaler.scaleWidth(35)));

        } else {
            ViewAnimations.zoomOutDefault(v);
            ((KSTextView) v).setTextColor(Color.WHITE);
            BackgroundUtil.setBackground(v, DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.black_1e2126), ScreenScaler.scaleWidth(35)));

        }
    }

    public interface CouponDialogListener {
        void onClaimClicked();
    }

    public void setEntity(CouponDialogEntity entity) {
        this.entity = entity;
    }

}
