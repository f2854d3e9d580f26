package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.dalsaria.msg.push.provider.dal.db.model.MessageBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The pushed apps whose install is awaited. A pushed message that carries a download starts it
 * here; the package receiver reports and forgets each one when it is installed or removed.
 */
public final class PendingInstallStore {

    private static final PendingInstallStore instance = new PendingInstallStore();
    private final List<PendingApp> pendingApps = new CopyOnWriteArrayList<PendingApp>();

    public static PendingInstallStore getInstance() {
        return instance;
    }

    public List<PendingApp> getPendingApps() {
        return pendingApps;
    }

    /** Takes a pushed message (JSON of a MessageBean) from the given channel. */
    public void addMessage(Context context, String message, String channel) {
        MessageBean bean = MessageBean.toMessageBean(message);
        if (bean == null) {
            DebugLog.log("push", channel + ": not a message: " + message);
            return;
        }
        EventLogger.getInstance().log(channel + " message " + bean.getId());
        AppStatReporter.getInstance().reportStat(context, bean.getId(), "1-1");
        if (!TextUtils.isEmpty(bean.getDownloadUrl())) {
            JumpManager.getInstance().download(context.getApplicationContext(), bean.getId(), bean.getDownLoadEntry(), true);
        }
    }
}
