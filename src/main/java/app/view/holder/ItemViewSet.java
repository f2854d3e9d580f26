/*
 * Mutable holder for four views of one item, reachable both through public fields and through
 * getters and setters. No value is checked, so any of them may be null.
 */
package app.view.holder;

import android.view.View;

public class ItemViewSet {
    public View firstView;
    public View secondView;
    public View thirdView;

    public View getFourthView() {
        return fourthView;
    }

    public void setFourthView(View fourthView) {
        this.fourthView = fourthView;
    }

    public View fourthView;

    /**
     * Sets all four views at once. The setters can later replace any one of them independently.
     */
    public ItemViewSet(View firstView, View secondView, View thirdView, View fourthView) {
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }

    public View getFirstView() {
        return firstView;
    }

    public void setFirstView(View firstView) {
        this.firstView = firstView;
    }

    public View getSecondView() {
        return secondView;
    }

    public void setSecondView(View secondView) {
        this.secondView = secondView;
    }

    public View getThirdView() {
        return thirdView;
    }

    public void setThirdView(View thirdView) {
        this.thirdView = thirdView;
    }

}
