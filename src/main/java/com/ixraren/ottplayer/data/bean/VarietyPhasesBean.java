package com.ixraren.ottplayer.data.bean;

import java.util.List;
import java.util.Map;

/** A variety show's episodes grouped by year and month (see VarietyUtils.calPhase). */
public class VarietyPhasesBean {
    /** Years, newest first. */
    public List<String> years;
    /** Year to its months, in month order. */
    public Map<String, List<String>> years_months;
    /** Year + month to the list index of its first episode. */
    public Map<String, Integer> programIndex;
}
