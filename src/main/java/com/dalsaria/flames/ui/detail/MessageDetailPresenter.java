package com.dalsaria.flames.ui.detail;

import android.content.Context;
import android.content.Intent;

import com.dalsaria.flames.AppRepository;
import com.dalsaria.flames.phrike.core.DownloadService;
import com.dalsaria.flames.phrike.entity.DownloadEntry;
import com.dalsaria.flames.provider.bll.interactor.comb.appcomb.AppDownloadComb;
import com.dalsaria.flames.provider.bll.interactor.comb.message.MessageDataComb;
import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;
import com.dalsaria.flames.provider.dal.util.FileOpener;

/**
 * Loads the messages for the detail screen, marks shown ones read, and does what the action
 * button says for a message's app: open it, install the downloaded package, pause a running
 * download, or start (or go on with) its download.
 */
public class MessageDetailPresenter {

    private final MessageDetailContract.MessageDetailCallback callback;

    public MessageDetailPresenter(MessageDetailContract.MessageDetailCallback callback) {
        this.callback = callback;
    }

    public void load() {
        AppRepository.getInstance().requestMessages(callback);
    }

    public void markShown(MessageData data) {
        AppRepository.getInstance().markRead(callback.getContext(), data);
        callback.onMessageRead(data, true);
    }

    public void handleAction(MessageDataComb comb) {
        Context context = callback.getContext();
        MessageData data = comb.getMessageData();
        AppDownloadComb app = comb.getAppDownloadComb();
        DownloadEntry entry = app.getAppEntity();
        switch (app.getEmAppStatusType()) {
            case INSTALLED_RUN: {
                Intent launch = context.getPackageManager().getLaunchIntentForPackage(data.getBaoming());
                if (launch != null) {
                    context.startActivity(launch);
                }
                return;
            }
            case DOWNLOAD_COMPLETED:
                FileOpener.open(context, entry.filePath);
                return;
            case DOWNLOAD_WAITING:
            case DOWNLOAD_CONNECTING:
            case DOWNLOAD_DOWNLOADING:
                send(context, 2, entry);
                return;
            case INSTALLING:
            case INSTALL_WAITING:
            case UNINSTALLING:
            case DOWNLOAD_PAUSING:
                return;
            default:
                if (entry == null) {
                    entry = new DownloadEntry(data.getBaoming(), data.getDownload_url(), data.getBaoming(), data.getMd5v(),
                            parseInt(data.getContent_length()), data.getDownload_reurl(), data.getDownload_reurl2(),
                            data.getAppname(), data.getLitpic(), data.getAppver(), data.getAppcode());
                    app.setAppEntity(entry);
                }
                send(context, 1, entry);
        }
    }

    private static void send(Context context, int action, DownloadEntry entry) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("key_download_action", action);
        intent.putExtra("key_download_entry", entry);
        context.startService(intent);
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
