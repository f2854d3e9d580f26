package app.util;

import android.graphics.Bitmap;
import android.net.Uri;

import com.zenderex.logupdate.QRCodeUtil;

import app.autosize.ScreenScaler;
import app.net.url.UrlHelper;

/**
 * The QR codes that a phone scans: each is the address of a phone page with the values that page
 * needs (user, order, card, time), drawn at the given size or at 400x400 on a 1080p screen.
 * Pages without an address from the server sit under the app's server host.
 */
public final class QrUrlHelper {

    private QrUrlHelper() {
    }

    public static Bitmap createQrBitmap(String content, int width, int height) {
        return QRCodeUtil.createQRCodeBitmap(content, width, height);
    }

    static Bitmap draw(Uri.Builder page) {
        return createQrBitmap(page.build().toString(), ScreenScaler.scaleWidth(400), ScreenScaler.scaleWidth(400));
    }

    static Uri.Builder page(String path) {
        return Uri.parse(UrlHelper.resolveUrl(path)).buildUpon();
    }

    /** The login page the server gave, for this device's uuid at the code's time. */
    public static Bitmap createLoginQr(String loginUrl, String uuid, long time) {
        return draw(Uri.parse(loginUrl == null ? "" : loginUrl).buildUpon()
                .appendQueryParameter("uuid", uuid).appendQueryParameter("time", String.valueOf(time)));
    }

    /** The pay page of a card or video (surl) for a signed-in user's order. */
    public static Bitmap createVipPayQr(String surl, String gid, String userId, String orderId, String type, int from, String fromAid) {
        return draw(Uri.parse(surl == null ? "" : surl).buildUpon().appendQueryParameter("gid", gid)
                .appendQueryParameter("userid", userId).appendQueryParameter("orderno", orderId)
                .appendQueryParameter("type", type).appendQueryParameter("from", String.valueOf(from))
                .appendQueryParameter("fromaid", fromAid));
    }

    /** The same pay page for a device that is not signed in: the phone signs in as uuid first. */
    public static Bitmap createVipLoginQr(String surl, String gid, String category, String uuid, String orderId, String type, int from, String fromAid) {
        return draw(Uri.parse(surl == null ? "" : surl).buildUpon().appendQueryParameter("gid", gid)
                .appendQueryParameter("category", category).appendQueryParameter("uuid", uuid)
                .appendQueryParameter("orderno", orderId).appendQueryParameter("type", type)
                .appendQueryParameter("from", String.valueOf(from)).appendQueryParameter("fromaid", fromAid));
    }

    /** A welfare card bought by a signed-in user; time is the server's time of the code. */
    public static Bitmap createCardQr(String userId, String cardId, long time) {
        return draw(page("/h5/welfare/pay").appendQueryParameter("userid", userId)
                .appendQueryParameter("cardid", cardId).appendQueryParameter("time", String.valueOf(time)));
    }

    /** A welfare card for a device that is not signed in: WeChat sign-in as tempUserId, then the card. */
    public static Bitmap createWxLoginQr(String cardId, String cardTypeId, String tempUserId, long time) {
        return draw(page("/h5/welfare/login").appendQueryParameter("cardid", cardId)
                .appendQueryParameter("cardtypeid", cardTypeId).appendQueryParameter("uuid", tempUserId)
                .appendQueryParameter("time", String.valueOf(time)));
    }

    /** An order of the buy records, to fetch its redeem code on the phone. */
    public static Bitmap createOrderQr(String userId, String orderNo, String cardId) {
        return draw(page("/h5/welfare/order").appendQueryParameter("userid", userId)
                .appendQueryParameter("orderno", orderNo).appendQueryParameter("cardid", cardId));
    }

    /** The anniversary (celebrate) sign-in help page of this user. */
    public static Bitmap createAnniversaryQr(String userId) {
        return draw(page("/h5/celebrate/help").appendQueryParameter("userid", userId));
    }

    /** The page where this user receives a lottery prize. */
    public static Bitmap createLuckDrawQr(String userId) {
        return draw(page("/h5/lottery/receive").appendQueryParameter("userid", userId));
    }
}
