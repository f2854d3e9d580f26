package unnamed;

import android.view.View;

import com.tv.wellavex.ui.live.subject.LiveSubjectVideoActivity;

/** The subject screen's retry view: loads the subject again. */
public class ContentClickListener implements View.OnClickListener {
    public final LiveSubjectVideoActivity activity;

    public ContentClickListener(LiveSubjectVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadSubject();
    }
}
