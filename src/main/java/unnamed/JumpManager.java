package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dalsaria.msg.push.provider.dal.db.model.MessageBean;
import com.dalvino.downloader.DownloadManager;
import com.dalvino.downloader.entities.DownloadEntry;

/** Carries out a push message: opens its app (at its jump url), or fetches the app first. */
public final class JumpManager {

    private static final JumpManager instance = new JumpManager();

    public static JumpManager getInstance() {
        return instance;
    }

    /** With a callback the caller decides what follows; without one the message's app opens. */
    public void jump(Context context, MessageBean bean, JumpCallbacks.Callback callback) {
        EventLogger.getInstance().log("jump " + bean.getId());
        if (callback != null) {
            callback.onJump(bean);
        } else {
            openApp(context, bean);
        }
    }

    /** Opens the first of the message's packages, at its jump url when it has one. */
    public void openApp(Context context, MessageBean bean) {
        if (TextUtils.isEmpty(bean.getPackageName())) {
            return;
        }
        String pkg = bean.getPackageName().split(",")[0].trim();
        Intent intent;
        if (!TextUtils.isEmpty(bean.getJumpUrl())) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getJumpUrl())).setPackage(pkg);
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        }
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            AppStatReporter.getInstance().reportStat(context, bean.getId(), "1-9");
        } catch (Exception e) {
            DebugLog.log("push", "cannot open " + pkg + ": " + e);
        }
    }

    /** Downloads the message's app; with waitInstall its install is awaited and reported. */
    public void download(Context context, long messageId, DownloadEntry entry, boolean waitInstall) {
        if (entry == null || TextUtils.isEmpty(entry.url)) {
            return;
        }
        if (waitInstall && !TextUtils.isEmpty(entry.packName)) {
            PendingInstallStore.getInstance().getPendingApps().add(new PendingApp(entry.packName, messageId));
        }
        DownloadManager.getInstance(context).add(entry);
        AppStatReporter.getInstance().reportStat(context, messageId, "1-5");
    }
}
