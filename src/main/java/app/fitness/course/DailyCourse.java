/*
 * Holds one day of a course schedule for display: the course, a short date text, a weekday label,
 * its position and selection state, plus an optional ActiveInfo. The dated constructor derives the
 * labels from a date; the no-argument constructor leaves every field at its default.
 */
package app.fitness.course;

import androidx.annotation.NonNull;

import app.device.util.DateUtils;
import com.wellavex.provider.dal.net.http.entity.fitness.ActiveInfo;
import com.wellavex.provider.dal.net.http.entity.fitness.CourseBeanInfo;

import java.util.Date;

public class DailyCourse {

    public CourseBeanInfo course;
    public String dateText;
    public String dateLabel;
    public short position;
    public boolean selected;

    public int num;

    public ActiveInfo activeInfo;

    public DailyCourse() {}

    public DailyCourse(@NonNull Date sourceDate, short position, CourseBeanInfo mCourseBeanInfo) {
        // First takes the short weekday of sourceDate; the next line may replace it.
        dateLabel = DateUtils.getShortWeekday(sourceDate);
        // Becomes 今日 when sourceDate falls on the same day as the current clock: a date from this
        // morning shows 今日, yesterday's shows its weekday. The label is fixed when the object is
        // built and is not recomputed later.
        dateLabel = DateUtils.isSameDay(sourceDate.getTime(), new Date().getTime()) ? "今日" : dateLabel;
        dateText = DateUtils.getMonthDayFormat().format(sourceDate);
        this.position = position;
        this.course = mCourseBeanInfo;
        // A null course leaves num at 0 and course null, so callers must null-check getCourse.
        if (mCourseBeanInfo != null) {
            this.num = mCourseBeanInfo.getNum();
        }

    }

    public void setActiveInfo(ActiveInfo activeInfo) {
        this.activeInfo = activeInfo;
    }

    public ActiveInfo getActiveInfo() {
        return activeInfo;
    }

    public CourseBeanInfo getCourse() {
        return course;
    }

    public String getDateText() {
        return dateText;
    }

    public int getNum() {
        return num;
    }

    public short getPosition() {
        return position;
    }

    public String getDateLabel() {
        return dateLabel;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
}
