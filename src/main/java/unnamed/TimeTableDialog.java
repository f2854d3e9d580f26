package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.GridView;

import com.tv.wellavex.R;
import com.tv.wellavex.adapter.DialogTimeTableAdapter;
import com.tv.wellavex.ui.cinema.model.NearbyCinemaData.ResultEntity.MoviesEntity.TimeTableEntity;

import java.util.ArrayList;
import java.util.List;

import app.autosize.ScreenScaler;

/** A film's whole time table (the screen shows its first 8 times), in a dialog that the screen keeps. */
public class TimeTableDialog extends Dialog {

    private final List<TimeTableEntity> timeTable = new ArrayList<>();
    private final DialogTimeTableAdapter adapter;

    public TimeTableDialog(Context context) {
        super(context, R.style.NearbyCinemaDialog);
        setContentView(R.layout.dialog_nearby_cinema_time_table);
        ScreenScaler.scaleViewTree(findViewById(R.id.nearby_time_table_root));
        adapter = new DialogTimeTableAdapter(context, R.layout.item_dialog_movie_time_table, timeTable);
        ((GridView) findViewById(R.id.nearby_time_table_grid)).setAdapter(adapter);
    }

    public void showTimeTable(List<TimeTableEntity> entries) {
        timeTable.clear();
        timeTable.addAll(entries);
        adapter.notifyDataSetChanged();
        show();
    }
}
