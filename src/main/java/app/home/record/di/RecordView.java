/*
 * Callbacks the record presenter uses: a loaded list or a failed load.
 */
package app.home.record.di;

import com.wellavex.provider.dal.net.http.entity.play.PlayRecordItem;

import app.mvp.view.PlayerHost;

import java.util.List;

public interface RecordView extends PlayerHost {

    void showRecords(List<PlayRecordItem> records);
    void onRecordError();
}
