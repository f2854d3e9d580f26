/*
 * Wraps a new TitleView as the title row. Binding shows the adapter's TitleVM, and watch records
 * and live state pass straight to the view. A room picked in the view becomes a queryLiveState
 * call on the adapter's callback. The view's home listener is copied from the adapter once, here,
 * while room picks read the adapter's listener each time.
 */
package app.esports.detail.title;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.title.view.TitleView;
import com.tv.wellavex.ui.main.e_sports.detail.vm.TitleVM;
import com.wangjie.seizerecyclerview.SeizePosition;

import app.autosize.ScreenScaler;
import app.esports.detail.ESportsCallback;
import app.adapter.BaseViewHolder;

import java.util.List;

public class TitleViewHolder extends BaseViewHolder implements TitleView.OnHomeTitleListener {
    public final TitleAdapter adapter;


    public TitleViewHolder(ViewGroup parent, TitleAdapter target) {
        super(new TitleView(parent.getContext()));
        this.adapter = target;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, ScreenScaler.scaleWidth(0), ScreenScaler.scaleHeight(0));
        itemView.setLayoutParams(lp);
        ((TitleView) itemView).setOnHomeTitleViewListener(this);
        ((TitleView) itemView).setOnHomeListener(target.getListener());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder host, SeizePosition sp) {
        // Binding ignores both arguments and reads the adapter's current vm, which must be a
        // TitleVM for the cast to succeed.
        TitleVM vm = (TitleVM) adapter.getVm();
        ((TitleView) itemView).setData(vm);
    }


    public void setWatchRecord(List<LiveRoomEntity> mRootList) {
        ((TitleView) itemView).setWatchRecord(mRootList);
    }

    @Override
    public void onRoomSelected(String aid) {
        ESportsCallback listener = adapter.getListener();
        // With no listener set, the pick is dropped.
        if (listener != null) {
            listener.queryLiveState(aid);
        }
    }

    public void setLiveState(Boolean b) {
        ((TitleView) itemView).setLiveState(b);
    }
}
