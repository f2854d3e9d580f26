package app.vippay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.wellavex.provider.dal.net.http.response.vippay.VipPayPollingResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.api.screen.VipRepository;
import app.provider.ProviderApplication;
import stubs.server.AppServer;

/**
 * The VIP card order (an id the app makes for its pay code) polls the server stand-in: unpaid while nothing pays it, and once the test
 * marks it paid the polling ends with the paid result and the order's user becomes current.
 */
@RunWith(RobolectricTestRunner.class)
public class VipPayPresenterTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    private final BlockingQueue<Object[]> told = new LinkedBlockingQueue<>();

    private final VipPayView view = (VipPayView) Proxy.newProxyInstance(
            VipPayView.class.getClassLoader(), new Class<?>[]{VipPayView.class}, (proxy, method, args) -> {
                if (method.getDeclaringClass() == VipPayView.class) {
                    told.add(new Object[]{method.getName(), args == null ? null : args[0]});
                }
                Class<?> type = method.getReturnType();
                if (type == boolean.class) {
                    return method.getName().equals("equals") && proxy == args[0];
                }
                return type == int.class ? System.identityHashCode(proxy) : null;
            });

    private Object[] next() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            Object[] call = told.poll(100, TimeUnit.MILLISECONDS);
            if (call != null) {
                return call;
            }
        }
        return null;
    }

    @Test
    public void orderPollsUnpaidUntilMarkedPaid() throws Exception {
        AppServer server = AppServer.shared();
        VipPayPresenter presenter = new VipPayPresenter(view);
        presenter.vipRepository = new VipRepository();
        // as the card and single-buy screens call it: the user id, then the order id
        presenter.startPolling("1001", "order-test-1");

        Object[] call = next();
        assertNotNull("the screen heard nothing", call);
        assertEquals("showPaymentPending", call[0]);

        server.markPaid("order-test-1");
        do {
            call = next();
            assertNotNull("the paid order was not reported", call);
        } while (!"showPayResult".equals(call[0]));
        assertEquals("已支付", ((VipPayPollingResponse.DataBean) call[1]).getMsg());
        assertEquals("1001", String.valueOf(ProviderApplication.getInstance().userId));
        presenter.disposeRotateDisposable();
    }
}
