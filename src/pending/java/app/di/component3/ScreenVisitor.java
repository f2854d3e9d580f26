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
 * Every implementation must then add its own visit for it, since the interface gives none a
 * default body. Java picks the overload from the argument's compile-time type, not its runtime
 * class. The call must therefore be made with a reference typed as the concrete class, typically
 * visit(this) inside that class. A reference typed as Activity, Fragment, View or Dialog does not
 * compile, because no overload takes those types. If one listed type extends another, a reference
 * typed as the subclass goes to the subclass's overload and one typed as the parent goes to the
 * parent's. All types here are imported by simple name, so a new type whose simple name matches an
 * existing one must be written fully qualified.
 */
public interface ScreenVisitor {

    void visit(AppRecommendDetailActivity host);

    void visit(CelebrateActivity host);

    void visit(ChildrenBlackActivity host);

    void visit(ChildrenHomeActivity host);

    void visit(CommonPageActivity host);

    void visit(ElderHomeActivity host);

    void visit(FitnessDetailActivity host);
    void visit(FitRecommendActivity host);
    void visit(FitTrainingActivity host);
    void visit(YogaTrainingActivity host);

    void visit(LiveSimpleActivity host);

    void visit(NewLoginActivity host);

    void visit(LotteryDrawRecordActivity host);

    void visit(LotteryDrawWebViewActivity host);

    /**
     * The main activity, its tab fragments and the views and activities reached from those tabs.
     * Views such as the home rows are visited directly, so they take part the same way activities
     * do.
     */
    void visit(KSMainActivity host);
    void visit(MainAppFragment host);
    void visit(MainChildFragment host);
    void visit(CinemaMovieFragment host);
    void visit(MainComicFragment host);
    void visit(MainCustomFragment host);
    void visit(ESportsFragment host);
    void visit(RoomActivity host);
    void visit(MainFitFragment host);
    void visit(MainHomeFragment host);
    void visit(HomeElevenDataChangeRowView host);
    void visit(HomeSevenDataChangeRowView host);
    void visit(HomeTopRecordView host);
    void visit(HomeNewsView host);
    void visit(HomeTopNewsView host);
    void visit(HomeRecordView host);
    void visit(HomeShortVideoItemView host);
    void visit(MineAwardActivity host);
    void visit(CollectActivity host);
    void visit(CollectNewActivity host);
    void visit(WatchFilmTicketListActivity host);
    void visit(MainMineFragment host);
    void visit(PlayRecordNewActivity host);
    void visit(NavEditActivity host);
    void visit(MainRandomFragment host);
    void visit(MainShortVideoFragment host);
    void visit(ShortVideoSmallVideoView host);
    void visit(MainSportFragment host);
    void visit(SportListActivity host);
    void visit(MainTitleView host);
    void visit(EvdeDexActivity host);
    void visit(MineActivity host);
    void visit(MusicDetailActivity host);
    void visit(ProblemActivity host);
    void visit(PayRecordActivity host);
    void visit(ScreenSaverActivity host);
    void visit(PlayListActivity host);
    /**
     * Player views from several packages share this interface. Each keeps a separate overload even
     * where the names look alike, because the overloads are matched by exact type.
     */
    void visit(XBesTVNewPlayVideoView host);
    void visit(XBesTVMddPlayVideoView host);
    void visit(PPTVPlayDetailActivity host);
    void visit(ShortPlayVideoView host);
    void visit(NewSearchActivity host);
    void visit(ShortVideoSubscribeInfoActivity host);
    void visit(SplashActivity host);
    void visit(IQiyiPlayVideoView host);
    void visit(AlbumActivity host);
    void visit(NewAlbumActivity host);
    void visit(BesTVPlayDetailActivity host);
    void visit(VideosActivity host);
    void visit(DetailActivity host);
    void visit(PlayDetailActivity host);
    void visit(SelfPlayerDetailActivity host);
    void visit(PlayDetailFullScreenActivity host);
    void visit(BesTVMddPlayDetailActivity host);
    void visit(NewsPlayDetailActivity host);
    void visit(SingleBuyActivity host);
    void visit(VipCardPayActivity host);
    void visit(RandomLookAtActivity host);
    void visit(ShortPlayDetailActivity host);
    void visit(ShortVideoActivity host);
    void visit(ShortVideoDetailActivity host);
    void visit(StarDetailActivity host);
    void visit(CommonWebViewActivity host);
    void visit(BuyRecordActivity host);
    void visit(CouponActivity host);
    void visit(WelfarePayActivity host);
    void visit(VipCardListActivity host);
    /**
     * Dialogs come from packages outside the com.tv.wellavex.ui tree. They are imported explicitly
     * and dispatch exactly like the activity overloads.
     */
    void visit(PlanJoinDialog host);
    void visit(MakePlanQuestionDialog host);
    void visit(MyPlanDialog host);
    void visit(MyPlanDialog2 host);
    void visit(PlayerSelectDialog host);
    void visit(DeleteRecordDialog host);
    void visit(RandomDialog host);
    void visit(PlayerSwitchDialog host);
    void visit(VideoPlaySettingDialog host);
    void visit(RedeemDialog host);
}
