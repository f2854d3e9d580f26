package app.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the pay SDK's page (QR and SMS billing) for one product. The page answers the caller's
 * onActivityResult with request code 0: RESULT_OK, "back" 1 when paid and the order in
 * "Out_trade_no". The page is named by class name, as an SDK's page is.
 */
public final class PayLauncher {

    public static final int REQUEST_PAY = 0;
    static final String PAY_ACTIVITY = "com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity";

    private PayLauncher() {
    }

    /** price in yuan ("19.9"); extra travels to the page and back in the result's extras. */
    public static void startPay(Activity activity, String productId, String productName, String price, String productDesc, String extra) {
        Intent intent = new Intent().setClassName(activity, PAY_ACTIVITY);
        intent.putExtra("PID", productId);
        intent.putExtra("Pname", productName);
        intent.putExtra("Pprice", price);
        intent.putExtra("Pdesc", productDesc);
        intent.putExtra("extra", extra);
        activity.startActivityForResult(intent, REQUEST_PAY);
    }
}
