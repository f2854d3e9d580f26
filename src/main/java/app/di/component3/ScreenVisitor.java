/*
 * Lists the host classes that an implementation accepts, one void inject overload each:
 * activities, fragments, custom views and dialogs. The interface keeps no state and fixes no call
 * order, so when each host makes its call is decided where that call is written. Adding, removing
 * or reordering entries changes which calls compile and where they land, but not the order in
 * which they run.
 */
package app.di.component3;

import com.tv.wellavex.ui.apprecommenddetail.AppRecommendDetailActivity;
import com.tv.wellavex.ui.celebrate.CelebrateActivity;
import com.tv.wellavex.ui.children.black.ChildrenBlackActivity;
import com.tv.wellavex.ui.children.home.ChildrenHomeActivity;
import com.tv.wellavex.ui.commonpage.CommonPageActivity;
import com.tv.wellavex.ui.elder.ElderHomeActivity;
import com.tv.wellavex.ui.fitness.FitnessDetailActivity;
import com.tv.wellavex.ui.fitness.plan.FitRecommendActivity;
import com.tv.wellavex.ui.fitness.training.FitTrainingActivity;
import com.tv.wellavex.ui.fitness.yoga.YogaTrainingActivity;
import com.tv.wellavex.ui.live.LiveSimpleActivity;
import com.tv.wellavex.ui.live.newchannel.LiveNewChannelActivity;
import com.tv.wellavex.ui.login.NewLoginActivity;
import com.tv.wellavex.ui.lotterydraw.record.LotteryDrawRecordActivity;
import com.tv.wellavex.ui.lotterydraw.webview.LotteryDrawWebViewActivity;
import com.tv.wellavex.ui.main.KSMainActivity;
import com.tv.wellavex.ui.main.app_market.MainAppFragment;
import com.tv.wellavex.ui.main.child.MainChildFragment;
import com.tv.wellavex.ui.main.cinema_movie.CinemaMovieFragment;
import com.tv.wellavex.ui.main.comic.MainComicFragment;
import com.tv.wellavex.ui.main.custom.MainCustomFragment;
import com.tv.wellavex.ui.main.e_sports.detail.ESportsFragment;
import com.tv.wellavex.ui.main.e_sports.room.RoomActivity;
import com.tv.wellavex.ui.main.fit.MainFitFragment;
import com.tv.wellavex.ui.main.home.MainHomeFragment;
import com.tv.wellavex.ui.main.home.view.extra.change.HomeElevenDataChangeRowView;
import com.tv.wellavex.ui.main.home.view.extra.change.HomeSevenDataChangeRowView;
import com.tv.wellavex.ui.main.home.view.extra.hometop.HomeTopRecordView;
import com.tv.wellavex.ui.main.home.view.extra.news.HomeNewsView;
import com.tv.wellavex.ui.main.home.view.extra.news.HomeTopNewsView;
import com.tv.wellavex.ui.main.home.view.extra.record.HomeRecordView;
import com.tv.wellavex.ui.main.home.view.extra.shortvideo.HomeShortVideoItemView;
import com.tv.wellavex.ui.main.mine.award.MineAwardActivity;
import com.tv.wellavex.ui.main.mine.collect.CollectActivity;
import com.tv.wellavex.ui.main.mine.collect_new.CollectNewActivity;
import com.tv.wellavex.ui.main.mine.filmticket.WatchFilmTicketListActivity;
import com.tv.wellavex.ui.main.mine.fragment.MainMineFragment;
import com.tv.wellavex.ui.main.mine.record.PlayRecordNewActivity;
import com.tv.wellavex.ui.main.nav_edit.NavEditActivity;
import com.tv.wellavex.ui.main.random.MainRandomFragment;
import com.tv.wellavex.ui.main.short_video.MainShortVideoFragment;
import com.tv.wellavex.ui.main.short_video.view.video_view.ShortVideoSmallVideoView;
import com.tv.wellavex.ui.main.sport.MainSportFragment;
import com.tv.wellavex.ui.main.sport.SportListActivity;
import com.tv.wellavex.ui.main.view.MainTitleView;
import com.tv.wellavex.ui.evdedex.EvdeDexActivity;
import com.tv.wellavex.ui.mine.MineActivity;
import com.tv.wellavex.ui.musicdetail.MusicDetailActivity;
import com.tv.wellavex.ui.mySet.problem.ProblemActivity;
import com.tv.wellavex.ui.pay.record.PayRecordActivity;
import com.tv.wellavex.ui.pingbao.ScreenSaverActivity;
import com.tv.wellavex.ui.playlist.PlayListActivity;
import com.tv.wellavex.ui.sdk.bestv.newplayer.XBesTVNewPlayVideoView;
import com.tv.wellavex.ui.sdk.maiduidui.player.XBesTVMddPlayVideoView;
import com.tv.wellavex.ui.sdk.pptv.detail.PPTVPlayDetailActivity;
import com.tv.wellavex.ui.sdk.short_play.play.ShortPlayVideoView;
import com.tv.wellavex.ui.search.newsearch.NewSearchActivity;
import com.tv.wellavex.ui.shortvideo.subscribe.ShortVideoSubscribeInfoActivity;
import com.tv.wellavex.ui.splash.SplashActivity;
import com.tv.wellavex.ui.thirdplay.iqiyi.view.IQiyiPlayVideoView;
import com.tv.wellavex.ui.video.album.AlbumActivity;
import com.tv.wellavex.ui.video.album.newAlbum.NewAlbumActivity;
import com.tv.wellavex.ui.video.bestv.BesTVPlayDetailActivity;
import com.tv.wellavex.ui.video.classify.VideosActivity;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.ui.video.detail.PlayDetailActivity;
import com.tv.wellavex.ui.video.detail.SelfPlayerDetailActivity;
import com.tv.wellavex.ui.video.detail_fullscreen.PlayDetailFullScreenActivity;
import com.tv.wellavex.ui.video.maiduidui.BesTVMddPlayDetailActivity;
import com.tv.wellavex.ui.video.news.NewsPlayDetailActivity;
import com.tv.wellavex.ui.video.pay.SingleBuyActivity;
import com.tv.wellavex.ui.video.pay.VipCardPayActivity;
import com.tv.wellavex.ui.video.random.RandomLookAtActivity;
import com.tv.wellavex.ui.video.short_play.ShortPlayDetailActivity;
import com.tv.wellavex.ui.video.shortvideo.ShortVideoActivity;
import com.tv.wellavex.ui.video.shortvideo.detail.ShortVideoDetailActivity;
import com.tv.wellavex.ui.video.star.StarDetailActivity;
import com.tv.wellavex.ui.web.CommonWebViewActivity;
import com.tv.wellavex.ui.welfare.buyrecord.BuyRecordActivity;
import com.tv.wellavex.ui.welfare.coupon.CouponActivity;
import com.tv.wellavex.ui.welfare.pay.WelfarePayActivity;
import com.tv.wellavex.ui.welfare.vipcardlist.VipCardListActivity;

import app.fitness.makeplan.question.MakePlanQuestionDialog;
import app.player.setting.presenter.VideoPlaySettingDialog;
import app.vip.redeem.RedeemDialog;
import app.fitness.makeplan.question.PlanJoinDialog;
import app.fitness.plan.dialog.MyPlanDialog;
import app.fitness.plan.dialog.MyPlanDialog2;
import fitness.training.player2.PlayerSelectDialog;
import app.ui.dialog.DeleteRecordDialog;
import app.main.random.member.RandomDialog;
import app.player.hq.PlayerSwitchDialog;

/**
 * One overload per host type, so each new screen, fragment, view or dialog needs a line here.
 * Every implementation must then add its own inject for it, since the interface gives none a
 * default body. Java picks the overload from the argument's compile-time type, not its runtime
 * class. The call must therefore be made with a reference typed as the concrete class, typically
 * inject(this) inside that class. A reference typed as Activity, Fragment, View or Dialog does not
 * compile, because no overload takes those types. If one listed type extends another, a reference
 * typed as the subclass goes to the subclass's overload and one typed as the parent goes to the
 * parent's. All types here are imported by simple name, so a new type whose simple name matches an
 * existing one must be written fully qualified.
 */
public interface ScreenVisitor {

    /**
     * Every overload takes one host and returns void. Any effect of a call must therefore show up
     * as a change to the host or elsewhere, never as a return value the caller can check.
     */
    void inject(AppRecommendDetailActivity host);

    void inject(CelebrateActivity host);

    void inject(ChildrenBlackActivity host);

    void inject(ChildrenHomeActivity host);

    void inject(CommonPageActivity host);

    void inject(ElderHomeActivity host);

    /**
     * The four fitness activities sit together but share no method. Each class reaches only its
     * own overload, so another fitness screen needs another line.
     */
    void inject(FitnessDetailActivity host);
    void inject(FitRecommendActivity host);
    void inject(FitTrainingActivity host);
    void inject(YogaTrainingActivity host);

    void inject(LiveSimpleActivity host);

    void inject(LiveNewChannelActivity host);

    void inject(NewLoginActivity host);

    void inject(LotteryDrawRecordActivity host);

    void inject(LotteryDrawWebViewActivity host);

    /**
     * Written in full rather than imported, so removing this host means deleting only this line,
     * with no import left behind.
     */
    void inject(com.tv.wellavex.ui.lucky.LuckyActivity host);

    // the small-video screen of an older version
    void inject(com.tv.wellavex.ui.smallvideo.SmallVideoPlayActivity host);

    /**
     * The main activity and the fragments after it are separate overloads. A call typed as
     * KSMainActivity reaches only that method, and each fragment needs its own call typed as
     * itself.
     */
    void inject(KSMainActivity host);
    void inject(MainAppFragment host);
    void inject(MainChildFragment host);
    void inject(CinemaMovieFragment host);
    // the hot-showing page and its films' cinema detail page
    void inject(com.tv.wellavex.ui.hotshowing.HotShowingActivity host);
    void inject(com.tv.wellavex.ui.video.cinemadetail.CinemaDetailActivity host);
    void inject(MainComicFragment host);
    void inject(MainCustomFragment host);
    void inject(ESportsFragment host);
    void inject(RoomActivity host);
    void inject(MainFitFragment host);
    void inject(MainHomeFragment host);
    /**
     * Custom views are hosts too. An unlisted subclass of any listed class still compiles, because
     * Java widens it to the parent's overload, so it gets only what that parent's overload does.
     */
    void inject(HomeElevenDataChangeRowView host);
    void inject(HomeSevenDataChangeRowView host);
    void inject(HomeTopRecordView host);
    void inject(HomeNewsView host);
    void inject(HomeTopNewsView host);
    void inject(HomeRecordView host);
    void inject(HomeShortVideoItemView host);
    void inject(MineAwardActivity host);
    void inject(CollectActivity host);
    void inject(CollectNewActivity host);
    void inject(WatchFilmTicketListActivity host);
    void inject(MainMineFragment host);
    void inject(PlayRecordNewActivity host);
    void inject(NavEditActivity host);
    void inject(MainRandomFragment host);
    /**
     * A view in a fragment's subpackage, as ShortVideoSmallVideoView is for
     * MainShortVideoFragment, is a separate host. The fragment's overload receives only the
     * fragment object, never its views.
     */
    void inject(MainShortVideoFragment host);
    void inject(ShortVideoSmallVideoView host);
    void inject(MainSportFragment host);
    /**
     * These seven fragments are named in full instead of imported. How a type is written does not
     * affect overload choice, so they dispatch like the imported entries.
     */
    void inject(com.tv.wellavex.ui.main.film.MainFilmFragment host);
    void inject(com.tv.wellavex.ui.main.vip.MainVipFragment host);
    void inject(com.tv.wellavex.ui.main.teleplay.MainTeleplayFragment host);
    void inject(com.tv.wellavex.ui.main.variety.MainVarietyFragment host);
    void inject(com.tv.wellavex.ui.main.channel.MainChannelFragment host);
    void inject(com.tv.wellavex.ui.main.discover.MainDiscoverFragment host);
    void inject(com.tv.wellavex.ui.main.live.newlive.NewLiveFragment host);
    /**
     * SportListActivity shares a package with MainSportFragment but not an overload; each is
     * reached only by a call typed as itself.
     */
    void inject(SportListActivity host);
    void inject(MainTitleView host);
    void inject(EvdeDexActivity host);
    void inject(MineActivity host);
    void inject(MusicDetailActivity host);
    void inject(ProblemActivity host);
    void inject(PayRecordActivity host);
    void inject(ScreenSaverActivity host);
    void inject(PlayListActivity host);
    /**
     * Declaration order has no effect on overload choice. These player views sit among activities
     * and are resolved by their type alone.
     */
    void inject(XBesTVNewPlayVideoView host);
    void inject(XBesTVMddPlayVideoView host);
    void inject(PPTVPlayDetailActivity host);
    void inject(ShortPlayVideoView host);
    void inject(NewSearchActivity host);
    void inject(ShortVideoSubscribeInfoActivity host);
    /**
     * Being listed says nothing about timing. The splash screen's call has no order against any
     * other, since the interface declares none.
     */
    void inject(SplashActivity host);
    void inject(IQiyiPlayVideoView host);
    void inject(AlbumActivity host);
    void inject(NewAlbumActivity host);
    void inject(BesTVPlayDetailActivity host);
    void inject(VideosActivity host);
    /**
     * If one of these overloads is removed, calls typed as that class fall to the overload of a
     * listed supertype if there is one. Otherwise they stop compiling.
     */
    void inject(DetailActivity host);
    void inject(PlayDetailActivity host);
    void inject(SelfPlayerDetailActivity host);
    void inject(PlayDetailFullScreenActivity host);
    void inject(BesTVMddPlayDetailActivity host);
    void inject(NewsPlayDetailActivity host);
    void inject(SingleBuyActivity host);
    void inject(VipCardPayActivity host);
    void inject(RandomLookAtActivity host);
    void inject(ShortPlayDetailActivity host);
    void inject(ShortVideoActivity host);
    void inject(ShortVideoDetailActivity host);
    void inject(StarDetailActivity host);
    void inject(CommonWebViewActivity host);
    void inject(BuyRecordActivity host);
    void inject(CouponActivity host);
    void inject(WelfarePayActivity host);
    void inject(VipCardListActivity host);
    /**
     * Dialogs come from packages outside the com.tv.wellavex.ui tree. They are imported explicitly
     * and dispatch exactly like the activity overloads.
     */
    void inject(PlanJoinDialog host);
    void inject(MakePlanQuestionDialog host);
    void inject(MyPlanDialog host);
    void inject(MyPlanDialog2 host);
    /**
     * PlayerSelectDialog is the only host imported from a package outside both app and
     * com.tv.wellavex.
     */
    void inject(PlayerSelectDialog host);
    void inject(DeleteRecordDialog host);
    void inject(RandomDialog host);
    void inject(PlayerSwitchDialog host);
    void inject(VideoPlaySettingDialog host);
    void inject(RedeemDialog host);
}
