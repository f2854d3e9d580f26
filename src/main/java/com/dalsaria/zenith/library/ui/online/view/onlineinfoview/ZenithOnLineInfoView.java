package com.dalsaria.zenith.library.ui.online.view.onlineinfoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineBarrageInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineSelfComment;
import com.dalsaria.zenith.library.ui.base.ZenithBaseRelativeLayout;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineBarrage;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.ZenithBarrageRecyclerview;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.vm.ZenithOnlineBarrageVM;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.comment.ZenithOnlineCommentView;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.lefttopinfo.ZenithLeftInfoView;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.ZenithTeamRecyclerViewZenith;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.vm.ZenithOnlineTeamMemberVM;

import java.util.List;

/**
 * The round's side panel: the player, the barrage (asked for again a few seconds after each answer), the
 * team with how many are still in, the comment bar (back, and the comments the player may send,
 * shown as the player's own barrage lines) and the invite-team button.
 */
public class ZenithOnLineInfoView extends ZenithBaseRelativeLayout implements View.OnClickListener,
        ZenithOnlineCommentView.OnOnlineCommentViewListener {
    /** How long after a barrage answer (or a team answer) the next is asked for, in ms. */
    private static final long BARRAGE_INTERVAL = 5000;
    private static final long TEAM_INTERVAL = 10000;

    /** What the panel's buttons tell the round. */
    public interface OnOnLineInfoViewListener {
        void onBackClick();

        void onInviteJoinTeamClick();

        /** Invite-team was taken away (the first question is near). */
        void onInviteJoinTeamViewDisable();

        /** Right was pressed at the panel's edge; true when the round took the focus. */
        boolean onCommentNextRightFocusedView();
    }

    ZenithOnLineInfoPresenter presenter;
    private ZenithLeftInfoView leftInfoView;
    private ZenithBarrageRecyclerview barrageRv;
    private ZenithTeamRecyclerViewZenith teamRv;
    private XZenithTextView teamCountTv;
    private ZenithOnlineCommentView commentView;
    private ZenithUser user;
    private XZenithButton inviteBtn;
    private OnOnLineInfoViewListener listener;
    private boolean teamModeOpened;

    public ZenithOnLineInfoView(Context context) {
        super(context);
        init();
    }

    public ZenithOnLineInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.zenith_view_online_info, this);
        leftInfoView = findViewById(R.id.view_online_info_left_info_view);
        barrageRv = findViewById(R.id.view_online_info_barrage_rv);
        teamRv = findViewById(R.id.view_online_info_team_rv);
        teamCountTv = findViewById(R.id.view_online_info_team_count_tv);
        commentView = findViewById(R.id.view_online_info_comment_view);
        inviteBtn = findViewById(R.id.view_online_info_invite_btn);
        // Each poll returns the whole team, so the list is replaced rather than appended to.
        teamRv.setAutoScrollDisable(true);
        commentView.setOnOnlineCommentViewListener(this);
        inviteBtn.setOnClickListener(this);
        if (isInEditMode()) {
            return;
        }
        getViewerComponent().inject(this);
        presenter.bind(this);
        presenter.requestLocalUserInfo();
        presenter.requestSelfCommentData();
        presenter.requestOnLineBarrage(0);
    }

    public void setOnOnLineInfoViewListener(OnOnLineInfoViewListener listener) {
        this.listener = listener;
    }

    public void setTeamModeOpened(boolean teamModeOpened) {
        this.teamModeOpened = teamModeOpened;
        teamRv.setVisibility(teamModeOpened ? VISIBLE : GONE);
        teamCountTv.setVisibility(teamModeOpened ? VISIBLE : GONE);
        if (teamModeOpened) {
            presenter.requestTeamMemberNowTime(true);
        }
    }

    /** Before the first question the player may still invite a team (a visitor is asked to sign in first). */
    public void enableInviteTeam(boolean visitor) {
        inviteBtn.setEnabled(true);
        inviteBtn.setVisibility(VISIBLE);
    }

    public void disableInviteTeam() {
        inviteBtn.setEnabled(false);
        inviteBtn.setVisibility(GONE);
        if (listener != null) {
            listener.onInviteJoinTeamViewDisable();
        }
    }

    public void initFocuse() {
        commentView.initFocused();
    }

    public void onRequestLocalUserInfo(ZenithUser user) {
        this.user = user;
        leftInfoView.setTitleText(user == null || user.isNotLogin() ? "" : user.getNickname());
    }

    public void onRequestSelfCommentData(List<ZenithOnlineSelfComment> comments) {
        commentView.setSelfCommentData(comments);
    }

    public void onRequestOnLineBarrage(ZenithOnlineBarrageInfo info) {
        if (info != null && info.getOnlineBarrageVMS() != null && !info.getOnlineBarrageVMS().isEmpty()) {
            barrageRv.addData(info.getOnlineBarrageVMS(), BARRAGE_INTERVAL);
        }
        presenter.requestOnLineBarrage(BARRAGE_INTERVAL);
    }

    public void onRequestTeamMember(List<ZenithOnlineTeamMemberVM> teamMembers) {
        if (teamMembers != null && !teamMembers.isEmpty()) {
            teamRv.addData(teamMembers, 0);
        }
        if (teamModeOpened) {
            presenter.requestTeamMember(TEAM_INTERVAL);
        }
    }

    public void onRequestTeamMemberAliveInfo(int aliveCount, int totalCount, Long nowTime) {
        teamCountTv.setText(aliveCount + "/" + totalCount);
    }

    public void onRequestTeamMemberNowTime(Long nowTime) {
        if (teamModeOpened) {
            presenter.requestTeamMember(0);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == inviteBtn) {
            listener.onInviteJoinTeamClick();
        }
    }

    @Override
    public void onBackClick() {
        if (listener != null) {
            listener.onBackClick();
        }
    }

    @Override
    public void onCommentViewOpened(boolean isOpen) {
    }

    /** A comment the player picked shows at once as the player's own barrage line. */
    @Override
    public void onCommentContentClick(ZenithOnlineSelfComment onlineComment) {
        ZenithOnlineBarrage line = new ZenithOnlineBarrage();
        line.setNickName(user == null || user.isNotLogin() ? "" : user.getNickname());
        line.setSpeak(onlineComment.getTitle());
        ZenithOnlineBarrageVM vm = new ZenithOnlineBarrageVM(line);
        vm.setType(2);
        barrageRv.addDataNotifyDirect(vm);
    }

    @Override
    public boolean onCommentNextRightFocusedView() {
        return listener != null && listener.onCommentNextRightFocusedView();
    }

}
