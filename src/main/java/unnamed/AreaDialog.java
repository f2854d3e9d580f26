package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tv.wellavex.bean.LiveChannelsData;
import com.tv.wellavex.ui.video.classify.dialog.view.PlaceVerticalScrollView;

import java.util.List;

import app.autosize.ScreenScaler;

/**
 * The area picker of the local TV stations (TvChannelsActivity, menu key): a list of the areas.
 * OK on a row hands its position on; touching a row hands on its url.
 */
public class AreaDialog extends Dialog {

    /** Told the url of the area a row stands for. */
    public interface AreaSelectListener {
        void onUrlSelected(String url);
    }

    private final PlaceVerticalScrollView areaList;
    private final List<LiveChannelsData.ChannelAreaEntity> areas;
    private AreaSelectListener urlListener;

    public AreaDialog(Context context, List<LiveChannelsData.ChannelAreaEntity> areas) {
        super(context);
        this.areas = areas;
        areaList = new PlaceVerticalScrollView(context, areas, ScreenScaler.scaleWidth(540), ScreenScaler.scaleHeight(810));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(areaList);
        for (int i = 0; i < areaList.getChildCount(); i++) {
            final String url = areas.get(i).getUrl();
            areaList.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (urlListener != null) {
                        urlListener.onUrlSelected(url);
                    }
                }
            });
        }
        areaList.requestFocus();
    }

    public void setOnDialogItemClickListener(AreaSelectListener listener) {
        this.urlListener = listener;
    }

    public void setOnSelectPositionListener(PlaceVerticalScrollView.OnPlaceDialogItemClickListener listener) {
        areaList.setOnPlaceDialogItemClickListener(listener);
    }
}
