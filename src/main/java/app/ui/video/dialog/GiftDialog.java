/*
 * Shows a blurred dialog with the result of a payment poll. It always loads the payment image, and
 * it adds a gift image and a QR code only when the gift carries a URL. onCreate inflates the
 * layout and binds the four views, so showGift must run only after the dialog has been created;
 * before that, the view fields are still null.
 */
package app.ui.video.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.wellavex.provider.dal.net.http.response.vippay.VipPayPollingResponse;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;

import app.base.ui.BlurDialog;
import app.util.QrUrlHelper;
import app.util.image.ImageLoader;
import app.autosize.ScreenScaler;

public class GiftDialog extends BlurDialog {
    public KSImageView payImage;
    public KSRelativeLayout giftLayout;
    public KSImageView giftImage;
    public KSImageView qrCodeImage;

    public GiftDialog(@NonNull Context context) {
        super(context);
    }

    public void showGift(VipPayPollingResponse.DataBean.GiftBean gift) {
        ImageLoader.loadImage(gift.getPayimg(), payImage);

        // An empty or null URL hides the whole gift block, and no QR bitmap is generated.
        if (!TextUtils.isEmpty(gift.getUrl())) {
            giftLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(gift.getGiftimg(), giftImage);
            // The QR bitmap is requested at 200 by 200 design units, which ScreenScaler converts
            // to pixels for the current screen.
            Bitmap qrBitmap = QrUrlHelper.createQrBitmap(gift.getUrl(), ScreenScaler.scaleWidth(200), ScreenScaler.scaleHeight(200));
            qrCodeImage.setImageBitmap(qrBitmap);
        } else {
            giftLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the view fields, which showGift relies on. onCreate calls it after setContentView,
     * because findViewById needs the inflated layout.
     */
    public final void initViews() {
        payImage = (KSImageView) findViewById(R.id.dialog_gift_pay_image);
        giftLayout = (KSRelativeLayout) findViewById(R.id.dialog_gift_top_layout);
        giftImage = (KSImageView) findViewById(R.id.dialog_gift_img);
        qrCodeImage = (KSImageView) findViewById(R.id.dialog_gift_qr_code);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gift);

        initViews();
    }
}
