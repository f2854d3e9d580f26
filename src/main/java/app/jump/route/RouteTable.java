package app.jump.route;

import com.tv.wellavex.ui.main.mine.record.PlayRecordNewActivity;
import com.tv.wellavex.ui.pay.record.PayRecordActivity;
import com.tv.wellavex.ui.pingbao.ScreenSaverActivity;
import com.tv.wellavex.ui.video.news.NewsPlayDetailActivity;
import com.tv.wellavex.ui.video.pay.VipCardPayActivity;

import d.p.b.a.g.RouterTarget;

import java.util.HashMap;

/**
 * 内部所有路由都需要在此配置
 */

public class RouteTable extends d.p.b.a.RapidRouterMapping {

    @Override
    public HashMap<String, RouterTarget> calcSimpleMapping(HashMap<String, RouterTarget> input) {
        // Each capacity matches its parameter count with load factor 1.0, so the map holds its
        // entries without resizing; for example four entries fit a threshold of 4.
        HashMap<String, Class> newsPlayDetailParams = new HashMap<>(1, 1.0f);
        newsPlayDetailParams.put("iqyid", String.class);
        // A later put with the same URI would replace this entry, so each URI maps to exactly one
        // activity.
        input.put("dbys://newsplaydetail", new RouterTarget(NewsPlayDetailActivity.class, newsPlayDetailParams));

        HashMap<String, Class> vipCardPayParams = new HashMap<>(4, 1.0f);
        vipCardPayParams.put("position", Integer.class);
        vipCardPayParams.put("category", String.class);
        vipCardPayParams.put("from", Integer.class);
        vipCardPayParams.put("fromAid", String.class);
        input.put("dbys://vipcardpay", new RouterTarget(VipCardPayActivity.class, vipCardPayParams));

        HashMap<String, Class> payRecordParams = new HashMap<>(1, 1.0f);
        payRecordParams.put("type", Integer.class);
        input.put("dbys://payrecord", new RouterTarget(PayRecordActivity.class, payRecordParams));

        HashMap<String, Class> scrrenSaverParams = new HashMap<>(1, 1.0f);
        scrrenSaverParams.put("ScreenSaverEntityList", String.class);
        input.put("dbys://screensaver", new RouterTarget(ScreenSaverActivity.class, scrrenSaverParams));

        // This route takes no parameters, so null is passed in place of a parameter map.
        input.put("dbys://playrecord", new RouterTarget(PlayRecordNewActivity.class, null));

        return input;
    }

    @Override
    public HashMap<String, RouterTarget> calcRegMapping(HashMap<String, RouterTarget> input) {

        // No pattern routes are registered; the input passes through unchanged.
        return input;
    }
}
