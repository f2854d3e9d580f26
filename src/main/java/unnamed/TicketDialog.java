package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.tv.wellavex.R;

import app.autosize.ScreenScaler;
import app.util.QrCodeUtils;

/** The ticket dialog: the selected film's ticket page as a QR code, to buy the ticket on a phone. */
public class TicketDialog extends Dialog {

    private String ticketUrl;

    public TicketDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setTicketUrl(String ticketUrl) {
        this.ticketUrl = ticketUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_nearby_cinema_ticket);
        ScreenScaler.scaleViewTree(findViewById(R.id.nearby_ticket_root));
        ImageView qr = findViewById(R.id.nearby_ticket_qr);
        int size = ScreenScaler.scaleWidth(400);
        qr.setImageBitmap(QrCodeUtils.createQrBitmap(ticketUrl, size, size));
    }
}
