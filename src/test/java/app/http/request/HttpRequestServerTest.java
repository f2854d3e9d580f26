package app.http.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;
import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.net.http.entity.play.PlayRecordItem;
import com.wellavex.provider.dal.net.http.entity.mine.ShortVideoCollectData;
import com.wellavex.provider.dal.net.http.response.MainTabResponse;
import com.wellavex.provider.dal.net.http.response.shortvideo.ShortVideoCollectResponse;
import com.wellavex.provider.dal.net.http.response.home.HomeExtraDataResponse;
import com.wellavex.provider.dal.net.http.response.search_new.NewSearchResultResponse;
import com.wellavex.provider.dal.net.http.response.video.PlayRecordAddResponse;
import com.wellavex.provider.dal.net.http.response.video.PlayRecordResponse;
import com.wellavex.provider.dal.net.http.response.video.detail.VideoListResponse;
import com.wellavex.provider.dal.net.http.response.vippay.VipCardPayResponse;
import com.wellavex.provider.dal.net.http.response.vippay.VipPayPollingResponse;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.data.rx.CompatNextObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import app.net.request.ApiRequestBuilder;
import app.net.url.ApiUrls;
import app.provider.ProviderApplication;
import stubs.server.AppServer;

/**
 * Requests built by the app's ApiRequestBuilder run through HttpRequest to the server stand-in and
 * come back as the provider's response types.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ProviderApplication.class)
public class HttpRequestServerTest {

    static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.shared();
    }

    @Test
    public void navTabsComeBackTyped() {
        MainTabResponse response = new ApiRequestBuilder().createHttpRequest(ApiUrls.NavApi.newNav)
                .useGet().execute(MainTabResponse.class).blockingFirst();
        List<MainTabEntity> tabs = response.getNav();
        assertEquals(10, tabs.size());
        assertEquals("Movies", tabs.get(1).getTitle());
    }

    @Test
    public void homeRowsArePagedByTab() {
        HomeExtraDataResponse response = new ApiRequestBuilder().createHttpRequest(ApiUrls.CustomApi.customTop)
                .addParameter("cid", "1").addParameter("page", 2)
                .execute(HomeExtraDataResponse.class).blockingFirst();
        List<HomeRowEntity> rows = response.getRows();
        assertEquals(1, rows.size());
        assertEquals("Kids corner", rows.get(0).getTitle());
        assertEquals("Little Fox", rows.get(0).getItems().get(0).getData().get(0).getTitle());
    }

    @Test
    public void videoDetailListsItsEpisodes() {
        VideoListResponse response = new ApiRequestBuilder().createHttpsRequest(ApiUrls.ActorApi.episodesPath)
                .useGet().addParameter("aid", "101").execute(VideoListResponse.class).blockingFirst();
        List<AnthologyEntity> episodes = response.getItems();
        assertEquals(2, episodes.size());
        assertEquals("Episode 2", episodes.get(1).anthologyName);
    }

    @Test
    public void searchFindsByKeyword() {
        NewSearchResultResponse response = new ApiRequestBuilder().createHttpRequest("/Admin/AppsouVEncrypt/sou_new")
                .usePost().addParameter("sokey", "river").addParameter("page", 1)
                .execute(NewSearchResultResponse.class).blockingFirst();
        assertEquals(2, response.getData().size());
        assertEquals("River Town", response.getData().get(0).title);
    }

    @Test
    public void playRecordWrittenThenReadBack() {
        PlayRecordAddResponse added = new ApiRequestBuilder().createHttpRequest(ApiUrls.PlayDetailApi.playRecord)
                .usePost().addParameter("aid", "104").addParameter("user_id", "u1")
                .execute(PlayRecordAddResponse.class).blockingFirst();
        assertTrue(added.isBizSucceed(false));
        PlayRecordResponse list = new ApiRequestBuilder().createHttpRequest(ApiUrls.PlayDetailApi.playRecordList)
                .usePost().addParameter("user_id", "u1")
                .execute(PlayRecordResponse.class).blockingFirst();
        PlayRecordItem first = list.getPlayRecords().get(0);
        assertEquals("104", first.getAid());
        assertEquals("Night Train", first.getTitle());
    }

    @Test
    public void followedVideoIsListedAndCounted() {
        new ApiRequestBuilder().create("/v3/record/collect").usePost()
                .addParam("user_id", "1002").addParam("type", "1").addParam("rid", "105").addParam("status", "1")
                .execute(BaseHttpResponse.class).blockingFirst();
        ShortVideoCollectData list = new ApiRequestBuilder().create("/v3/record/collectlist").usePost()
                .addParam("user_id", "1002").addParam("page", 1).addParam("pagesize", 10)
                .execute(ShortVideoCollectData.class).blockingFirst();
        ShortVideoCollectResponse info = new ApiRequestBuilder().create("/v3/record/collectinfo").usePost()
                .addParam("user_id", "1002").addParam("type", "1").addParam("rid", "105")
                .execute(ShortVideoCollectResponse.class).blockingFirst();

        assertEquals("Little Fox", list.getList().get(0).getTitle());
        assertEquals(1, info.getStatus());
    }

    @Test
    public void vipOrderStaysUnpaidUntilPaid() {
        VipCardPayResponse cards = new ApiRequestBuilder().createHttpRequest("/v3/vip/viplist")
                .usePost().addParameter("user_id", "1001")
                .execute(VipCardPayResponse.class).blockingFirst();
        String order = cards.getData().getOrderno();
        assertEquals(2, cards.getData().getViplist().size());

        assertEquals("未支付", pollOrder(order).getMsg());
        server.markPaid(order);
        VipPayPollingResponse.DataBean paid = pollOrder(order);
        assertEquals("已支付", paid.getMsg());
        assertEquals(Long.valueOf(1001), paid.getUserInfo().getUserid());
    }

    static VipPayPollingResponse.DataBean pollOrder(String order) {
        return new ApiRequestBuilder().createHttpRequest("/v3/order/orderstatus")
                .usePost().addParameter("orderauthid", order)
                .execute(VipPayPollingResponse.class).blockingFirst().getData();
    }

    @Test
    public void failedRequestReachesObserverAsRxCompatException() {
        AtomicReference<RxCompatException> error = new AtomicReference<>();
        new ApiRequestBuilder().createHttpRequest("/v9/no/such/endpoint").useGet()
                .execute(VideoListResponse.class)
                .blockingSubscribe(new CompatNextObserver<VideoListResponse>() {
                    @Override
                    public void onCompatNext(VideoListResponse response) {
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        error.set(e);
                    }

                    @Override
                    public void onCompatSubscribe(io.reactivex.disposables.Disposable d) {
                    }
                });
        assertNotNull(error.get());
    }

    @Test
    public void requestDisposedOnItsWayEndsQuietly() throws Exception {
        // an undeliverable error would reach the app's crash handler, which ends the process
        List<Throwable> undelivered = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(undelivered::add);
        try {
            HttpRequest request = new ApiRequestBuilder().createHttpRequest(ApiUrls.NavApi.newNav).useGet();
            request.minRequestTime = 5000;
            Disposable disposable = request.execute(MainTabResponse.class).subscribeOn(Schedulers.io()).subscribe();
            while (request.getStartRequestTime() == 0) {
                Thread.sleep(10);
            }
            Thread.sleep(500);
            disposable.dispose();
            Thread.sleep(500);
            assertEquals(Collections.emptyList(), undelivered);
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
