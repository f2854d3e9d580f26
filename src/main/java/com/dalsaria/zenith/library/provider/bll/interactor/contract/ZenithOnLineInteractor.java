/*
 * Contract for the online quiz session: timing info, fetching a question, submitting and viewing
 * answers, game info, team data, winners, wins, the user's own comments, and barrage. Calls about
 * a single question take an int question id, while the two save calls take string ids or records.
 * Team member and barrage requests take a long version argument.
 */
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

import io.reactivex.Observable;

import java.util.List;

public interface ZenithOnLineInteractor {

    Observable<ZenithOnLineTimeGeneralComb> requestGeneralInfo();

    Observable<ZenithOnLineQuestionInfoComb> requestQuestionInfo(int questionId);

    Observable<ZenithOnLineQuestionDoAnswerComb> requestAnswerSubmit(int questionId, String answerId);

    Observable<ZenithOnLineQuestionLookAnswerComb> requestAnswerLookInfo(int questionId);

    Observable<ZenithBaseSingleComb<ZenithGameInfo>> requestGameInfo();

    /**
     * RxJava 2 cannot emit null, so an Observable<Void> can only complete or fail, and callers
     * learn the outcome from onComplete or onError.
     */
    Observable<Void> requestShowedQuestionInfoSave(final String questionId);

    Observable<ZenithOnlineTeamResponse> requestTeamNowTime();

    Observable<ZenithOnlineTeamResponse> requestTeamMember(long version);

    Observable<ZenithOnLineWinnerComb> requestWinner();

    /**
     * Like the question save above, the outcome is only completion or an error.
     */
    Observable<Void> requestShowedWinnerSave(final String winnerRecord);

    Observable<ZenithOnlineWinComb> requestWin();

    Observable<List<ZenithOnlineSelfComment>> requestSelfCommentData();

    Observable<ZenithOnlineBarrageInfo> requestOnLineBarrage(long version);
}
