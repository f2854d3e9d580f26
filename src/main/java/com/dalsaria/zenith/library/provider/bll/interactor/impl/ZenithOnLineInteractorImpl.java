/*
 * Exposes the online quiz game's HTTP endpoints to callers as RxJava Observables. Each request
 * method starts a chain from the injected xRequestCreator with a /v1/ path and passes it through
 * checkResponseDefault. It then runs doOnNext side effects in declaration order and maps the
 * response into a comb object for the caller. The side effects are server-time correction through
 * ZenithCorrectTimeManager, ZenithSyncEvent and ZenithUpdateUserInfoEvent posts on RxBus2, and
 * card or account writes through ZenithUserDao. Two preference keys link the methods: each save
 * method writes the value that requestQuestionInfo or requestWinner reads back. The constructor's
 * injection must finish before any method is called.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import android.util.Log;

import com.dalsaria.zenith.library.provider.bll.application.ZenithProviderApplication;
import com.dalsaria.zenith.library.provider.bll.event.ZenithCorrectTimeManager;
import com.dalsaria.zenith.library.provider.bll.event.ZenithSyncEvent;
import com.dalsaria.zenith.library.provider.bll.event.ZenithUpdateUserInfoEvent;
import com.dalsaria.zenith.library.provider.bll.exception.ZenithQuestionOrAnswerNotMatchException;
import com.dalsaria.zenith.library.provider.bll.interactor.base.ZenithBaseInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithBaseSingleComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionDoAnswerComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionInfoComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionLookAnswerComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineTimeGeneralComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineWinnerComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnlineWinComb;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;
import com.dalsaria.zenith.library.provider.dal.dao.contract.ZenithUserDao;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineBarrageInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineSelfComment;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithGameInfoResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnLineQuestionDoAnswerResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnLineQuestionInfoResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnLineQuestionLookAnswerResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnLineTimeLineGeneralInfoResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnLineWinResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnLineWinnerResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnlineBarrageResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnlineSelfCommentResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnlineTeamResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.webapi.ZenithWebApiConstants;
import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.rxbus.RxBus2;
import com.dalsaria.zenith.library.ui.online.ZenithOnLineManager;
import com.wangjie.dal.request.a.b.c;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Observable;


import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Concrete ZenithOnLineInteractor on top of ZenithBaseInteractor, from which it takes
 * getProviderUserInteractorComponent and checkResponseDefault. Every public method only assembles
 * and returns an Observable. The doOnNext and map bodies, including database writes, preference
 * reads and bus posts, run only when a caller subscribes, and they run again on each new
 * subscription to the same Observable.
 */
public class ZenithOnLineInteractorImpl extends ZenithBaseInteractor implements ZenithOnLineInteractor {
    /**
     * Simple class name, available as a log tag to other code; the one debug log in this class, in
     * requestGeneralInfo, passes its own literal tag instead of this constant.
     */
    public static final String TAG = ZenithOnLineInteractorImpl.class.getSimpleName();


    /**
     * Starting point of every network request method in this class. It is filled by the inject
     * call in the constructor, so each chain below depends on that constructor having run on this
     * instance.
     */
    @Inject
    c xRequestCreator;

    /**
     * Preference store holding two keys that this class both writes and reads.
     * PREFS_LAST_SHOWED_QUESTION is written by requestShowedQuestionInfoSave and read by
     * requestQuestionInfo. PREFS_WINNER_SHOWED_STATUS is written by requestShowedWinnerSave and
     * read by requestWinner. The key strings are repeated as literals at each use, so renaming one
     * side without the other breaks the pairing without any error.
     */
    @Inject
    ZenithPrefsHelper userPrefsHelper;

    /**
     * User storage touched only by requestAnswerLookInfo and requestWin, each time only when the
     * response carries a non-null user. Each write is followed by a ZenithUpdateUserInfoEvent
     * post, so listeners hear about the change after the dao call has returned.
     */
    @Inject
    ZenithUserDao userDao;

    public ZenithOnLineInteractorImpl() {
        // Injection happens in the constructor so that xRequestCreator, userPrefsHelper and
        // userDao are all set before any method can be called on the new instance; the component
        // comes from ZenithBaseInteractor.
        getProviderUserInteractorComponent().inject(this);
    }

    /**
     * 答案提交
     */
    @Override
    public Observable<ZenithOnLineQuestionDoAnswerComb> requestAnswerSubmit(int qid, String option) {
        // For each response that gets past checkResponseDefault, the steps run in order. First the
        // server clock is corrected from nowTime, then a ZenithSyncEvent carrying nowTime and the
        // user game status is posted, then the comb is built. If checkResponseDefault ends the
        // stream with an error, doOnNext never fires, so neither the clock nor the bus is touched.
        // The qid and option values are captured at call time, so a resubscription submits the
        // same answer again.
        return xRequestCreator
                .a(ZenithWebApiConstants.formatWebApiDefault("/v1/doanswer/"))
                .d()
                .b("qid", qid)
                .b("option", option)
                .a(4L)
                .a(1)
                .a(ZenithOnLineQuestionDoAnswerResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .doOnNext(responseModel -> {
                    //服务器时间校准
                    ZenithCorrectTimeManager.getInstance().setServiceTime(responseModel.getNowTime());
                })
                .doOnNext(responseModel -> {
                    //用户状态post
                    RxBus2.get().post(new ZenithSyncEvent(responseModel.getNowTime(), responseModel.getGameUserStatus(), null));
                })
                .map(responseModel -> {
                    // The comb takes nowTime through its constructor and copies only the response
                    // code and user game status beyond that. Code that needs another field of the
                    // submit response has to add it here.
                    ZenithOnLineQuestionDoAnswerComb comb = new ZenithOnLineQuestionDoAnswerComb(responseModel.getNowTime());
                    comb.setCode(responseModel.getCode());
                    comb.setUserGameStatus(responseModel.getGameUserStatus());
                    return comb;
                });
    }

    /**
     * 时间轴等请求
     */
    @Override
    public Observable<ZenithOnLineTimeGeneralComb> requestGeneralInfo() {
        // Unlike requestAnswerSubmit, this chain does not call ZenithCorrectTimeManager. Server
        // time leaves this method only inside the ZenithSyncEvent posted before mapping and on the
        // returned comb.
        return xRequestCreator
                .a(ZenithWebApiConstants.formatWebApiDefault("/v1/gameline/"))
                .c()
                .a(ZenithOnLineTimeLineGeneralInfoResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .doOnNext(responseModel -> {
                    //用户状态post
                    RxBus2.get().post(new ZenithSyncEvent(responseModel.getNowTime(), responseModel.getGameUserStatus(), null));
                })
                .map(responseModel -> {
                    // Debug log with the literal tag "yl". getClass() inside the lambda refers to
                    // the enclosing instance, so the message names this implementation class
                    // followed by nowTime.
                    Log.d("yl", "" + getClass().getName() + "----------nowTime: ----" + responseModel.getNowTime());
                    ZenithOnLineTimeGeneralComb model = new ZenithOnLineTimeGeneralComb(responseModel.getNowTime());
                    // The status is kept in a local because it is used twice: once on the comb and
                    // once as the last status recorded in ZenithOnLineManager below.
                    ZenithUserGameStatus userModel = responseModel.getGameUserStatus();
                    model.setUserGameStatus(userModel);
                    model.setGameInfo(responseModel.getGameInfo());
                    model.setVideoUrl(responseModel.getVideoUrl());
                    model.setOnLineTimeLineList(responseModel.getOnLineTimeLineList());
                    model.setDuration(responseModel.getDuration());
                    //记录最近的用户状态
                    ZenithOnLineManager.getInstance().setLastUserGameStatus(userModel);
                    // The manager is updated inside map, before the comb is emitted, so a
                    // subscriber already sees the new last status in its onNext. There is no null
                    // check, so a null status from the server replaces whatever status was
                    // recorded before.
                    return model;
                });
    }

    /**
     * 弹幕列表和在线人数
     */
    @Override
    public Observable<ZenithOnlineBarrageInfo> requestOnLineBarrage(long startTime) {
        // In the production environment the barrage path is an absolute URL on the configured
        // host instead of the formatWebApiDefault form.
        final String url = ZenithProviderApplication.isProdEnv() ? "http://" + ZenithWebApiConstants.getHost() + "/v1/barrage/" : ZenithWebApiConstants.formatWebApiDefault("/v1/barrage/");
        // The URL is chosen when this method is called, not when the Observable is subscribed, so
        // an environment change during the delay is not picked up. delaySubscription waits
        // startTime milliseconds before subscribing upstream; the timer clamps negative delays to
        // zero, so a start time already in the past subscribes at once. For example, startTime
        // 3000 waits three seconds, and -500 does not wait.
        return xRequestCreator
                .a(url)
                .c()
                .a(ZenithOnlineBarrageResponse.class)
                .delaySubscription(startTime, TimeUnit.MILLISECONDS)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .map(responseModel -> {
                    // Only the barrage info is passed on; the rest of the response is dropped and
                    // no ZenithSyncEvent is posted for this endpoint. If getOnlineBarrageInfo
                    // returns null, RxJava 2's map refuses the null value and the subscriber gets
                    // a NullPointerException as onError.
                    return responseModel.getOnlineBarrageInfo();
                });
    }

    /**
     * 战队列表
     */
    @Override
    public Observable<ZenithOnlineTeamResponse> requestTeamMember(long startTime) {
        // Uses the same delayed-subscription pattern as the barrage request, with negative delays
        // clamped to zero. The checked response is emitted whole, with no mapping, no time
        // correction and no bus post.
        return xRequestCreator
                .a(ZenithWebApiConstants.formatWebApiDefault("/v1/team/"))
                .c()
                .a(ZenithOnlineTeamResponse.class)
                .delaySubscription(startTime, TimeUnit.MILLISECONDS)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault());
    }

    /**
     * 更新nowtime
     */
    @Override
    public Observable<ZenithOnlineTeamResponse> requestTeamNowTime() {
        // Shares the /v1/team/ path and ZenithOnlineTeamResponse type with requestTeamMember. The
        // only difference is that it has no delaySubscription, so the request starts as soon as
        // the caller subscribes.
        return xRequestCreator
                .a(ZenithWebApiConstants.formatWebApiDefault("/v1/team/"))
                .c()
                .a(ZenithOnlineTeamResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault());
    }

    /**
     * 自己的评论列表
     */
    @Override
    public Observable<List<ZenithOnlineSelfComment>> requestSelfCommentData() {
        // Emits just the caller's comment list. As with the barrage request, no event is posted
        // and the rest of the response is dropped.
        return xRequestCreator
                .a(ZenithWebApiConstants.formatWebApiDefault("/v1/barragetab/"))
                .c()
                .a(ZenithOnlineSelfCommentResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .map(response -> {
                    // RxJava 2 does not allow null items, so a null list from the response turns
                    // into a NullPointerException delivered through onError rather than an empty
                    // emission.
                    return response.getOnlineSelfComments();
                });
    }

    /**
     * 题目信息
     */
    @Override
    public Observable<ZenithOnLineQuestionInfoComb> requestQuestionInfo(int qid) {
        // The qid check comes before the sync event. A response for the wrong question therefore
        // fails the stream before any ZenithSyncEvent is posted, and the map step that reads
        // preferences never runs.
        return xRequestCreator
                .a(ZenithWebApiConstants.formatWebApiDefault("/v1/question/"))
                .c()
                .b("qid", qid)
                .a(4L)
                .a(1)
                .a(ZenithOnLineQuestionInfoResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .doOnNext(responseModel -> {
                    // 校验题目是否正确
                    Integer rspQid = responseModel.getOnLineQuestionInfo().getQid();
                    // rspQid is an Integer, so this comparison unboxes it. With qid 5, a response
                    // qid of 5 passes and 4 throws with both numbers in the message. A null
                    // response qid throws NullPointerException during unboxing instead. Either way
                    // the exception thrown inside doOnNext is routed to onError and skips the
                    // steps that follow.
                    if (qid != rspQid)
                        throw new ZenithQuestionOrAnswerNotMatchException("[requestQuestionInfo] qid 不匹配, 期望: " + qid + ", 实际: " + rspQid);

                })
                .doOnNext(responseModel -> {
                    //用户状态post
                    RxBus2.get().post(new ZenithSyncEvent(responseModel.getNowTime(), responseModel.getGameUserStatus(), null));
                })
                .map(responseModel -> {
                    // Builds the comb from nowTime and copies the question, user status and game
                    // info. It then attaches the last showed-question text read from preferences
                    // at map time, which reflects whatever requestShowedQuestionInfoSave had
                    // committed before this response was processed.
                    ZenithOnLineQuestionInfoComb comb = new ZenithOnLineQuestionInfoComb(responseModel.getNowTime());
                    // 题目
                    comb.setOnLineQuestionInfo(responseModel.getOnLineQuestionInfo());
                    // userStatus
                    comb.setUserGameStatus(responseModel.getGameUserStatus());
                    // gameInfo
                    comb.setGameInfo(responseModel.getGameInfo());
                    // 获取偏好中的最后显示的题目
                    comb.setLastSavedQuestionInfo(userPrefsHelper.getString("PREFS_LAST_SHOWED_QUESTION"));
                    // The comb returns the server's question together with the locally saved one,
                    // so a caller can compare them; this method itself does no comparison.
                    return comb;
                });
    }

    /**
     * 答案查看
     */
    @Override
    public Observable<ZenithOnLineQuestionLookAnswerComb> requestAnswerLookInfo(int qid) {
        // Four doOnNext steps run in order: the qid check, the user write, the clock correction
        // and the sync event. A qid mismatch stops all three later steps. A null user skips only
        // the database step, and the time correction and sync event still run.
        return xRequestCreator
                .a(ZenithWebApiConstants.formatWebApiDefault("/v1/answer/"))
                .c()
                .b("qid", qid)
                .a(4L)
                .a(1)
                .a(ZenithOnLineQuestionLookAnswerResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .doOnNext(responseModel -> {
                    // 校验题目是否正确
                    Integer rspQid = responseModel.getOnLineQuestionAnswer().getQid();
                    // Same check as requestQuestionInfo, including the unboxing of a null qid. The
                    // message is prefixed with this method's name so the two failures can be told
                    // apart in logs.
                    if (qid != rspQid)
                        throw new ZenithQuestionOrAnswerNotMatchException("[requestAnswerLookInfo] qid 不匹配, 期望: " + qid + ", 实际: " + rspQid);
                })
                .doOnNext(responseModel -> {
                    // Only the card count is written here, keyed by the user's id. requestWin
                    // writes both card and account.
                    ZenithUser user = responseModel.getUser();
                    // The ZenithUpdateUserInfoEvent is posted only after updateCardNum returns, so
                    // listeners that reload from the database read the new card value. A response
                    // without a user changes nothing and posts nothing.
                    if (user != null) {
                        // 更新数据库
                        userDao.updateCardNum(user.getCard(), user.getUserId());
                        // 通知更新用户信息
                        RxBus2.get().post(new ZenithUpdateUserInfoEvent());
                    }
                })
                .doOnNext(responseModel -> {
                    // 时间校准
                    ZenithCorrectTimeManager.getInstance().setServiceTime(responseModel.getNowTime());
                })
                .doOnNext(responseModel -> {
                    //用户状态post
                    RxBus2.get().post(new ZenithSyncEvent(responseModel.getNowTime(), responseModel.getGameUserStatus(), null));
                })
                .map(responseModel -> {
                    // Copies user status, user, answer and game info. The user may be null here,
                    // because the earlier null check guards only the database write and not this
                    // copy. Unlike requestQuestionInfo, no preference value is attached.
                    ZenithOnLineQuestionLookAnswerComb comb = new ZenithOnLineQuestionLookAnswerComb(responseModel.getNowTime());
                    // 用户状态
                    comb.setUserGameStatus(responseModel.getGameUserStatus());
                    // 用户
                    comb.setUser(responseModel.getUser());
                    // 题目
                    comb.setOnLineQuestionLookAnswer(responseModel.getOnLineQuestionAnswer());
                    // 游戏信息
                    comb.setGameInfo(responseModel.getGameInfo());

                    // The comb's nowTime is the same value already sent to
                    // ZenithCorrectTimeManager and carried by the ZenithSyncEvent.
                    return comb;
                });
    }

    /**
     * 游戏信息
     */
    @Override
    public Observable<ZenithBaseSingleComb<ZenithGameInfo>> requestGameInfo() {
        // Scheduling here comes from subscribeOn with RxCompat.getSchedulerOnNet() instead of the
        // subscribeOnNet() transformer used above. Keep that difference in mind when moving steps
        // between methods. No time correction or event is posted; the response only feeds the
        // comb.
        return xRequestCreator
                .a(ZenithWebApiConstants.formatWebApiDefault("/v1/gameinfo"))
                .c()
                .a(ZenithGameInfoResponse.class)
                .subscribeOn(RxCompat.getSchedulerOnNet())
                .compose(checkResponseDefault())
                .map(responseModel -> {
                    // ZenithBaseSingleComb pairs one payload, here the game info, with the
                    // response's nowTime. A null game info is stored as it is.
                    ZenithBaseSingleComb<ZenithGameInfo> singleComb = new ZenithBaseSingleComb<>(responseModel.getGameInfo(), responseModel.getNowTime());
                    return singleComb;
                });
    }

    /**
     * 获取本轮获得的奖金
     */
    @Override
    public Observable<ZenithOnlineWinComb> requestWin() {
        // Same scheduling style as requestGameInfo. For each checked response, any returned user
        // is written to the database and announced first, then the ZenithSyncEvent is posted, then
        // the comb is built.
        return xRequestCreator
                .a(ZenithWebApiConstants.formatWebApiDefault("/v1/win/"))
                .c()
                .a(4L)
                .a(1)
                .a(ZenithOnLineWinResponse.class)
                .subscribeOn(RxCompat.getSchedulerOnNet())
                .compose(checkResponseDefault())
                .doOnNext(responseModel -> {
                    //用户信息
                    ZenithUser user = responseModel.getUserInfo();
                    // Both card and account are written for the same userId, and a single
                    // ZenithUpdateUserInfoEvent then covers both writes. A null userInfo skips the
                    // writes and the event entirely.
                    if (user != null) {
                        //接口有返回为数据库保存数据
                        userDao.updateCardNum(user.getCard(), user.getUserId());
                        userDao.updateUserAccount(user.getAccount(), user.getUserId());
                        //推送更新UI
                        RxBus2.get().post(new ZenithUpdateUserInfoEvent());
                    }
                })
                .doOnNext(responseModel -> {
                    //用户状态post
                    RxBus2.get().post(new ZenithSyncEvent(responseModel.getNowTime(), responseModel.getGameUserStatus(), null));
                })
                .map(responseModel -> {
                    // The comb's duration comes from getFlowDuration. The user is copied even when
                    // it is null, so callers must handle a comb without a user.
                    ZenithOnlineWinComb comb = new ZenithOnlineWinComb(responseModel.getNowTime());
                    comb.setGameInfo(responseModel.getGameInfo());
                    comb.setUser(responseModel.getUserInfo());
                    comb.setDuration(responseModel.getFlowDuration());
                    comb.setUserGameStatus(responseModel.getGameUserStatus());
                    return comb;
                });
    }

    /**
     * 中奖列表
     */
    @Override
    public Observable<ZenithOnLineWinnerComb> requestWinner() {
        // The ZenithSyncEvent here carries only nowTime, with null for the user status. Listeners
        // therefore learn the time but not the status, even though the response's user game status
        // is placed on the comb below. No database write happens for this endpoint.
        return xRequestCreator
                .a(ZenithWebApiConstants.formatWebApiDefault("/v1/winner/"))
                .c()
                .a(4L)
                .a(1)
                .a(ZenithOnLineWinnerResponse.class)
                .subscribeOn(RxCompat.getSchedulerOnNet())
                .compose(checkResponseDefault())
                .doOnNext(responseModel -> {
                    //同步服务器时间
                    RxBus2.get().post(new ZenithSyncEvent(responseModel.getNowTime(), null, null));
                })
                .map(responseModel -> {
                    // Copies flow duration, winner list, user status and game info into the comb.
                    // It then attaches the winner-shown status read from preferences at map time,
                    // which is what requestShowedWinnerSave last committed.
                    ZenithOnLineWinnerComb comb = new ZenithOnLineWinnerComb(responseModel.getNowTime());
                    comb.setOnLineFlowDuration(responseModel.getOnLineFlowDuration());
                    comb.setWinnerList(responseModel.getWinnerList());
                    comb.setZenithUserGameStatus(responseModel.getUserGameStatus());
                    comb.setZenithGameInfo(responseModel.getGameInfo());
                    // 已经显示过的获奖状态
                    comb.setWinnerShowedStatus(userPrefsHelper.getString("PREFS_WINNER_SHOWED_STATUS"));
                    // Callers compare the attached saved status against the fresh winner data
                    // themselves; this method only delivers both values together.
                    return comb;
                });
    }

    /**
     * 显示过的问题Comb 记录
     */
    @Override
    public Observable<Void> requestShowedQuestionInfoSave(String questionCombJsonInfo) {
        // The preference write runs inside doOnNext, after RxCompat.observableOnMain() has been
        // applied, and only when the result is subscribed; calling the method without subscribing
        // writes nothing. flatMap to Observable.empty() makes the Observable<Void> complete
        // without emitting any item, which RxJava 2 needs because it rejects null items.
        return Observable.just(questionCombJsonInfo).compose(RxCompat.observableOnMain()).doOnNext(v -> {
            // Writes under the key that requestQuestionInfo reads back into lastSavedQuestionInfo.
            // commit() is called on whatever putString returns, and a later save replaces the
            // earlier value.
            userPrefsHelper.putString("PREFS_LAST_SHOWED_QUESTION", questionCombJsonInfo).commit();
        }).flatMap(v -> Observable.empty());
    }

    /**
     * 已显示过的获奖状态 保存
     */
    @Override
    public Observable<Void> requestShowedWinnerSave(String winnerStatus) {
        // Same shape as requestShowedQuestionInfoSave: one value is wrapped with just, written in
        // doOnNext once subscribed, and then completed through an empty flatMap so subscribers see
        // only onComplete.
        return Observable.just(winnerStatus).compose(RxCompat.observableOnMain()).doOnNext(v -> {
            // Writes under the key that requestWinner reads back into the comb's winner-shown
            // status, replacing any earlier value.
            userPrefsHelper.putString("PREFS_WINNER_SHOWED_STATUS", winnerStatus).commit();
        }).flatMap(v -> Observable.empty());
    }

    /**
     * Returns a fixed JSON text shaped like a game-info reply. It has a gameInfo object, a
     * userGameStatus object with userStatus and desc, and top-level code, sysCode, msg and nowTime
     * fields.
     */
    private String getGameInfoTest() {
        // The whole + chain joins only string literals, so it is a constant expression and every
        // call returns the same interned String. The \n and \t escapes keep the text readable as
        // indented multi-line JSON.
        return "{\n" +
                "\t\"gameInfo\": {\n" +
                "\t\t\"gameStatus\": 0,\n" +
                "\t\t\"videoStartTime\": 1515670200000,\n" +
                "\t\t\"gameStartTime\": 1515670205000,\n" +
                "\t\t\"countDownTime\": 1515669600000,\n" +
                "\t\t\"gameReward\": \"50000\",\n" +
                "\t\t\"lastReward\": 50000,\n" +
                "\t\t\"lastWinNum\": 0,\n" +
                "\t\t\"lastVideoStartTime\": 1515583800000\n" +
                "\t},\n" +
                "\t\"userGameStatus\": {\n" +
                "\t\t\"userStatus\": 3,\n" +
                "\t\t\"desc\": \"来迟了\"\n" +
                "\t},\n" +
                "\t\"code\": 0,\n" +
                "\t\"sysCode\": 0,\n" +
                "\t\"msg\": \"success\",\n" +
                "\t\"nowTime\": 1515669555000\n" +
                "}";
    }

    /**
     * Returns a fixed JSON text shaped like a game-line reply. It has videoUrl and duration, a
     * timeline array whose entries each hold qid, type, timeRequestStart, timestart and timeend,
     * and then gameInfo, userGameStatus, code, msg and nowTime.
     */
    private String getGeneralTest() {
        // Like the other fixed texts it is a constant expression. Its timeline lists two entries
        // per qid from 1 to 12, with type 0 and type 1, followed by two entries with qid 0 and
        // types 2 and 3.
        return "{\n" +
                "  \"videoUrl\": \"http://vod.zenith.example/uploads/20180106/f5093cb1357e74b43b76.mp4?t=1515340638&k=SIGN_KEY_PLACEHOLDER\",\n" +
                "  \"duration\": 840000,\n" +
                "  \"timeline\": [\n" +
                "    {\n" +
                "      \"qid\": 1,\n" +
                "      \"type\": 0,\n" +
                "      \"timeRequestStart\": 82000,\n" +
                "      \"timestart\": 87000,\n" +
                "      \"timeend\": 97000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 1,\n" +
                "      \"type\": 1,\n" +
                "      \"timeRequestStart\": 117000,\n" +
                "      \"timestart\": 122000,\n" +
                "      \"timeend\": 127000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 2,\n" +
                "      \"type\": 0,\n" +
                "      \"timeRequestStart\": 142000,\n" +
                "      \"timestart\": 147000,\n" +
                "      \"timeend\": 157000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 2,\n" +
                "      \"type\": 1,\n" +
                "      \"timeRequestStart\": 177000,\n" +
                "      \"timestart\": 182000,\n" +
                "      \"timeend\": 187000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 3,\n" +
                "      \"type\": 0,\n" +
                "      \"timeRequestStart\": 202000,\n" +
                "      \"timestart\": 207000,\n" +
                "      \"timeend\": 217000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 3,\n" +
                "      \"type\": 1,\n" +
                "      \"timeRequestStart\": 237000,\n" +
                "      \"timestart\": 242000,\n" +
                "      \"timeend\": 247000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 4,\n" +
                "      \"type\": 0,\n" +
                "      \"timeRequestStart\": 262000,\n" +
                "      \"timestart\": 267000,\n" +
                "      \"timeend\": 277000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 4,\n" +
                "      \"type\": 1,\n" +
                "      \"timeRequestStart\": 297000,\n" +
                "      \"timestart\": 302000,\n" +
                "      \"timeend\": 307000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 5,\n" +
                "      \"type\": 0,\n" +
                "      \"timeRequestStart\": 322000,\n" +
                "      \"timestart\": 327000,\n" +
                "      \"timeend\": 337000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 5,\n" +
                "      \"type\": 1,\n" +
                "      \"timeRequestStart\": 357000,\n" +
                "      \"timestart\": 362000,\n" +
                "      \"timeend\": 367000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 6,\n" +
                "      \"type\": 0,\n" +
                "      \"timeRequestStart\": 382000,\n" +
                "      \"timestart\": 387000,\n" +
                "      \"timeend\": 397000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 6,\n" +
                "      \"type\": 1,\n" +
                "      \"timeRequestStart\": 420000,\n" +
                "      \"timestart\": 425000,\n" +
                "      \"timeend\": 427000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 7,\n" +
                "      \"type\": 0,\n" +
                "      \"timeRequestStart\": 442000,\n" +
                "      \"timestart\": 447000,\n" +
                "      \"timeend\": 457000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 7,\n" +
                "      \"type\": 1,\n" +
                "      \"timeRequestStart\": 477000,\n" +
                "      \"timestart\": 482000,\n" +
                "      \"timeend\": 487000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 8,\n" +
                "      \"type\": 0,\n" +
                "      \"timeRequestStart\": 502000,\n" +
                "      \"timestart\": 507000,\n" +
                "      \"timeend\": 517000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 8,\n" +
                "      \"type\": 1,\n" +
                "      \"timeRequestStart\": 537000,\n" +
                "      \"timestart\": 542000,\n" +
                "      \"timeend\": 547000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 9,\n" +
                "      \"type\": 0,\n" +
                "      \"timeRequestStart\": 562000,\n" +
                "      \"timestart\": 567000,\n" +
                "      \"timeend\": 577000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 9,\n" +
                "      \"type\": 1,\n" +
                "      \"timeRequestStart\": 597000,\n" +
                "      \"timestart\": 602000,\n" +
                "      \"timeend\": 607000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 10,\n" +
                "      \"type\": 0,\n" +
                "      \"timeRequestStart\": 622000,\n" +
                "      \"timestart\": 627000,\n" +
                "      \"timeend\": 637000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 10,\n" +
                "      \"type\": 1,\n" +
                "      \"timeRequestStart\": 657000,\n" +
                "      \"timestart\": 662000,\n" +
                "      \"timeend\": 667000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 11,\n" +
                "      \"type\": 0,\n" +
                "      \"timeRequestStart\": 682000,\n" +
                "      \"timestart\": 687000,\n" +
                "      \"timeend\": 697000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 11,\n" +
                "      \"type\": 1,\n" +
                "      \"timeRequestStart\": 717000,\n" +
                "      \"timestart\": 722000,\n" +
                "      \"timeend\": 727000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 12,\n" +
                "      \"type\": 0,\n" +
                "      \"timeRequestStart\": 742000,\n" +
                "      \"timestart\": 747000,\n" +
                "      \"timeend\": 757000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 12,\n" +
                "      \"type\": 1,\n" +
                "      \"timeRequestStart\": 777000,\n" +
                "      \"timestart\": 782000,\n" +
                "      \"timeend\": 787000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 0,\n" +
                "      \"type\": 2,\n" +
                "      \"timeRequestStart\": 15000,\n" +
                "      \"timestart\": 807000,\n" +
                "      \"timeend\": 810000\n" +
                "    },\n" +
                "    {\n" +
                "      \"qid\": 0,\n" +
                "      \"type\": 3,\n" +
                "      \"timeRequestStart\": 5000,\n" +
                "      \"timestart\": 827000,\n" +
                "      \"timeend\": 830000\n" +
                "    }\n" +
                "  ],\n" +
                "  \"gameInfo\": {\n" +
                "    \"gameStatus\": 2,\n" +
                "    \"gameTime\": 1515336960,\n" +
                "    \"gameReward\": \"100\"\n" +
                "  },\n" +
                "  \"userGameStatus\": {\n" +
                "    \"userStatus\": 0,\n" +
                "    \"desc\": \"未登录\"\n" +
                "  },\n" +
                "  \"code\": 0,\n" +
                "  \"msg\": \"success\",\n" +
                "  \"nowTime\": 1515338838\n" +
                "}";
    }

    /**
     * Returns a fixed JSON text shaped like a barrage reply. It has a barrage object with
     * onlineNum and a list, and then gameInfo, userGameStatus, code, msg and nowTime.
     */
    private String getOnLineBarrageTest() {
        // The list holds one hundred entries, each with a null nickname and a speak value counting
        // from "1" to "100". That gives a long list with predictable contents.
        return "{\n" +
                "    \"barrage\": {\n" +
                "        \"onlineNum\": 5000,\n" +
                "        \"list\": [\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"1\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"2\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"3\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"4\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"5\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"6\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"7\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"8\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"9\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"10\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"11\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"12\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"13\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"14\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"15\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"16\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"17\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"18\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"19\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"20\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"21\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"22\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"23\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"24\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"25\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"26\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"27\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"28\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"29\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"30\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"31\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"32\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"33\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"34\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"35\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"36\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"37\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"38\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"39\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"40\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"41\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"42\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"43\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"44\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"45\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"46\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"47\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"48\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"49\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"50\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"51\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"52\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"53\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"54\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"55\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"56\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"57\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"58\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"59\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"60\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"61\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"62\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"63\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"64\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"65\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"66\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"67\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"68\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"69\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"70\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"71\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"72\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"73\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"74\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"75\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"76\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"77\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"78\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"79\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"80\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"81\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"82\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"83\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"84\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"85\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"86\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"87\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"88\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"89\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"90\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"91\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"92\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"93\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"94\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"95\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"96\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"97\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"98\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"99\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nickname\": null,\n" +
                "                \"speak\": \"100\"\n" +
                "            }\n" +
                "        ]\n" +
                "    },\n" +
                "    \"gameInfo\": {\n" +
                "        \"gameStatus\": 1,\n" +
                "        \"gameTime\": 1515232801,\n" +
                "        \"gameReward\": \"100\"\n" +
                "    },\n" +
                "    \"userGameStatus\": {\n" +
                "        \"userStatus\": 0,\n" +
                "        \"desc\": \"未登录\"\n" +
                "    },\n" +
                "    \"code\": 0,\n" +
                "    \"msg\": \"success\",\n" +
                "    \"nowTime\": 1515321175\n" +
                "}";
    }

    /**
     * Returns a fixed JSON text shaped like a team reply, with a team array of three members, each
     * holding a nickname and a logo, plus code, msg and nowTime.
     */
    private String getTeamMember() {
        // A constant expression like the other fixed texts, so repeated calls return the same
        // String instance without building it again.
        return "{\n" +
                "    \"team\": [\n" +
                "        {\n" +
                "            \"nickname\": \"用户甲\",\n" +
                "            \"logo\": \"http://avatar.zenith.example/vi_32/member1/0\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"nickname\": \"用户乙\",\n" +
                "            \"logo\": \"http://avatar.zenith.example/vi_32/member2/0\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"nickname\": \"用户丙\",\n" +
                "            \"logo\": \"http://avatar.zenith.example/vi_32/member3/0\"\n" +
                "        }\n" +
                "    ],\n" +
                "    \"code\": 0,\n" +
                "    \"msg\": \"success\",\n" +
                "    \"nowTime\": 1514736000\n" +
                "}";
    }

}
