/*
 * Mutable holder for a nullable count, ratio and score. count has a getter but no setter, so only
 * direct field access assigns it.
 */
package app.stats;

public class Stats {


    public Integer count;
    public Double ratio;
    public Double score;

    public Double getRatio() {
        return ratio;
    }

    public Double getScore() {
        return score;
    }

    public Integer getCount() {
        return count;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public void setScore(Double score) {
        this.score = score;
    }
}
