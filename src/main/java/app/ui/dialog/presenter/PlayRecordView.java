/*
 * Screen contract for play records: a PlayerHost that also takes delete-dialog callbacks and
 * displays record view models.
 */
package app.ui.dialog.presenter;

import com.tv.wellavex.ui.main.mine.record.vm.PlayRecordItemVM;

import app.mvp.view.PlayerHost;
import app.ui.dialog.DeleteRecordDialog;

import java.util.List;

public interface PlayRecordView extends PlayerHost,
        DeleteRecordDialog.DeleteListener {

    void showRecords(List<PlayRecordItemVM> records);

}
