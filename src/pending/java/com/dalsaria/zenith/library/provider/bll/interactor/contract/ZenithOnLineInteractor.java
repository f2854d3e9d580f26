package com.dalsaria.zenith.library.provider.bll.interactor.contract;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithBaseSingleComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionDoAnswerComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionInfoComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionLookAnswerComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineTimeGeneralComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineWinnerComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnlineWinComb;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineBarrageInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineSelfComment;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnlineTeamResponse;

import io.reactivex.i;

import java.util.List;

public interface ZenithOnLineInteractor {

    i<ZenithOnLineTimeGeneralComb> requestGeneralInfo();

    i<ZenithOnLineQuestionInfoComb> requestQuestionInfo(int questionId);

    i<ZenithOnLineQuestionDoAnswerComb> requestAnswerSubmit(int questionId, String answerId);

    i<ZenithOnLineQuestionLookAnswerComb> requestAnswerLookInfo(int questionId);

    i<ZenithBaseSingleComb<ZenithGameInfo>> requestGameInfo();

    /**
     * Takes the question id as a String, unlike the int ids above, so callers convert before
     * saving.
     */
    i<Void> requestShowedQuestionInfoSave(final String questionId);

    i<ZenithOnlineTeamResponse> requestTeamNowTime();

    i<ZenithOnlineTeamResponse> requestTeamMember(long version);

    i<ZenithOnLineWinnerComb> requestWinner();

    i<Void> requestShowedWinnerSave(final String winnerRecord);

    i<ZenithOnlineWinComb> requestWin();

    i<List<ZenithOnlineSelfComment>> requestSelfCommentData();

    i<ZenithOnlineBarrageInfo> requestOnLineBarrage(long version);
}
