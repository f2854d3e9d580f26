package com.dalsaria.zenith.library.ui.online.view.onlinescoreview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineWinnerComb;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineFlowDuration;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;
import com.dalsaria.zenith.library.ui.online.view.onlinebaseview.ZenithBaseOnLineTrickFeedView;
import com.dalsaria.zenith.library.ui.online.view.onlinescoreview.vm.ZenithOnLineWinnerVM;

import java.util.List;

/**
 * The winners of the round, shown once per game for the flow's duration (a game whose winners
 * were shown already is not shown again).
 */
public class ZenithOnLineWinnerView extends ZenithBaseOnLineTrickFeedView {
    private static final long DEFAULT_DURATION = 10000;

    ZenithOnLineScorePresenter presenter;
    private final ViewGroup parentView;
    private final TextView titleTv;
    private final ZenithWinnerPersonView personView;

    public ZenithOnLineWinnerView(Context context, ViewGroup parent) {
        super(context);
        parentView = parent;
        inflate(context, R.layout.zenith_view_online_winner, this);
        titleTv = findViewById(R.id.view_zenith_online_winner_title_tv);
        personView = findViewById(R.id.view_zenith_online_winner_person_view);
        setVisibility(GONE);
        getViewerComponent().inject(this);
        presenter.bind(this);
    }

    @Override
    public void request(ZenithOnLineTimeLine onLineTimeLine) {
        parentView.addView(this);
        presenter.requestWinner();
    }

    public void onRequestWinners(ZenithOnLineWinnerVM vm) {
        ZenithOnLineWinnerComb comb = vm.getModel();
        String winnerId = comb.getZenithGameInfo() == null ? null : String.valueOf(comb.getZenithGameInfo().getGameStartTime());
        if (winnerId != null && winnerId.equals(comb.getWinnerShowedStatus())) {
            dismiss();
            return;
        }
        List<?> winners = comb.getWinnerList();
        String text = (winners == null ? 0 : winners.size()) + "人瓜分奖金";
        ZenithOnLineFlowDuration flow = comb.getOnLineFlowDuration();
        long duration = flow == null || flow.getTimeStart() == null || flow.getTimeEnd() == null
                ? DEFAULT_DURATION : flow.getTimeEnd() - flow.getTimeStart();
        setShowDelayDuration(0, duration > 0 ? duration : DEFAULT_DURATION);
        post(() -> showWinners(text, comb.getWinnerList(), comb.getNowTime()));
        if (winnerId != null) {
            presenter.requestWinnerShowedSave(winnerId);
        }
    }

    private void showWinners(String text, List<com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineWinner> winnerList, Long time) {
        titleTv.setText(text);
        if (winnerList != null) {
            personView.setList(winnerList, time == null ? 0 : time);
        }
    }
}
