/*
 * Declares the view operations of the fitness training screen on top of PlayerHost: loading and
 * progress display, countdown, timeline and action list, seeking and error display. A caller
 * drives these, and the implementation decides how each one is shown.
 */
package fitness.training;

import app.mvp.view.PlayerHost;
import com.wellavex.provider.dal.net.http.entity.fitness.TrainingInfo;
import com.tv.wellavex.ui.fitness.training.vm.TimeLineVM;

import java.util.List;

public interface FitTrainingUi extends PlayerHost {

    void hideLoading();

    void setTrainingProgress(int progress);

    void hideProgress();

    void setStatus(int status);

    void hideLoadingOverlay();

    void onFinish();

    void showCountdown();

    void onStepChanged(int index);

    void setCountdownVisible(boolean visible);

    /**
     * This and checkAction are the only methods that return a value; every other method here is a
     * void command.
     */
    boolean isReady(int item, long change);

    void showMessage(String msg);

    void showTimeLine(TimeLineVM timeline, int start, int end);

    boolean checkAction(int action, long now, int id);

    void showTrainingInfo(TrainingInfo.InfoBean item, TimeLineVM Timeline, int index);

    void showAction(TrainingInfo.InfoBean.Action item);

    void seekTo(long pos);

    void setActionAt(int index, TrainingInfo.InfoBean.Action action);

    void updateTime(int index, long time);

    void updateProgress(int typeId, int lastId, long time, long startTime);

    void hideControls();

    void showPlayer();

    void showError();

    void showActions(List<TrainingInfo.InfoBean.Action> action);

    void setVideoEnabled(boolean flag);

}
