/*
 * A mutable holder of a fitness plan's progress: title, status, lessons done and planned, a
 * percentage, start and end times, and three weight values. Nothing here ties the fields together;
 * progress is stored as given, not computed from done and total.
 */
package app.fitness.course;

public class PlanProgress {

    public String title;
    /**
     * A plain int with no listed values, so 0 until setStatus runs.
     */
    public int    status;
    // 当前完成堂数
    public int    done;
    // 预计完成堂数
    public int    total;
    // 完成百分比
    public int    progress;
    /**
     * Both times are longs with no unit fixed here, and both stay 0 until set.
     */
    public long startTime;
    public long endTime;
    //目标体重
    public Integer   goalCount;
    //修改开始体重
    public Integer   startCount;
    //修改终点体重
    public Integer   endCount;

    /**
     * The three weight fields are Integer rather than int, so they can be null, which is their
     * value before any setter runs. Unboxing getStartCount, getEndCount or getGoalCount into an
     * int then throws NullPointerException.
     */
    public void setStartCount(Integer startCount) {
        this.startCount = startCount;
    }

    public void setEndCount(Integer endCount) {
        this.endCount = endCount;
    }

    public Integer getStartCount() {
        return startCount;
    }

    public Integer getEndCount() {
        return endCount;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getDone() {
        return done;
    }

    public Integer getGoalCount() {
        return goalCount;
    }

    public int getProgress() {
        return progress;
    }

    public int getTotal() {
        return total;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDone(int done) {
        this.done = done;
    }

    public void setGoalCount(Integer goalCount) {
        this.goalCount = goalCount;
    }

    /**
     * Accepts any int; nothing limits it to 0 to 100 or keeps it in step with done and total. For
     * example, done 3 of total 12 shows 25 only if the caller sets 25.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
