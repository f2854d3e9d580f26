/*
 * Groups the entries of a ListVideoBean by the year and month of their createTime. calPhase walks
 * the list once, collecting the set of years, each year's list of months, and the index of the
 * first entry seen for each year-month. It then stores these in a VarietyPhasesBean, with the
 * years in descending order and each year's months sorted numerically by MonthComparator.
 */
package com.ixraren.ottplayer.util;

import com.ixraren.protocols.utils.LogUtils;
import android.text.TextUtils;

import com.ixraren.ottplayer.data.bean.ListVideoBean;
import com.ixraren.ottplayer.data.bean.VarietyPhasesBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VarietyUtils {
    private static final String TAG = VarietyUtils.class.getSimpleName();

    /**
     * The result holds three views that share keys: years lists the year keys, years_months maps
     * each year key to its month keys, and programIndex maps the year key followed by the month
     * key to a position in bean.list.
     */
    public static VarietyPhasesBean calPhase(ListVideoBean bean) {
        VarietyPhasesBean var = new VarietyPhasesBean();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Set<String> years = new HashSet<String>();
        Map<String, List<String>> yearMonthMap = new HashMap<String, List<String>>();
        Map<String, Integer> programIndexMap = new HashMap<String, Integer>();
        // bean.list must be non-null; an empty list gives empty years, months and index.
        int size = bean.list.size();
        for (int i = 0; i < size; ++i) {
            String createTime = bean.list.get(i).createTime;
            // An entry without a createTime is logged and left out of every view. An entry whose
            // time fails to parse is also left out, after its stack trace is printed.
            if (TextUtils.isEmpty(createTime)) {
                LogUtils.w(TAG, "[calPhase] create time is null");
            } else {
                Date date;
                try {
                    date = format.parse(createTime);
                    // Date.getYear is the year minus 1900, and getMonth counts from 0. So
                    // "2019-03-05 10:00:00" gives the year key "119" and the month key "2".
                    years.add(String.valueOf(date.getYear()));
                    if (yearMonthMap.get(String.valueOf(date.getYear())) != null) {
                        List<String> listMonth = yearMonthMap.get(String.valueOf(date.getYear()));
                        if (!listMonth.contains(String.valueOf(date.getMonth()))) {
                            listMonth.add(String.valueOf(date.getMonth()));
                        }
                    } else {
                        List<String> listMonth = new ArrayList<String>();
                        listMonth.add(String.valueOf(date.getMonth()));
                        yearMonthMap.put(String.valueOf(date.getYear()), listMonth);
                    }
                    // The two numbers are joined as text, so the example above gives the key
                    // "1192". Only the first index is kept, so each key points at the earliest
                    // entry of that month in list order.
                    String ym = "" + date.getYear() + date.getMonth();
                    if (!programIndexMap.containsKey(ym)) {
                        programIndexMap.put(ym, i);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        List<String> listYears = new ArrayList<String>(years);
        // The keys are sorted as strings and then reversed, so years come out in descending string
        // order.
        Collections.sort(listYears);
        Collections.reverse(listYears);

        var.years = listYears;
        var.years_months = yearMonthMap;
        var.programIndex = programIndexMap;

        // The month lists are the same objects already placed in var, so sorting them here changes
        // the returned bean as well.
        for (String year : listYears) {
            Collections.sort(yearMonthMap.get(year), new MonthComparator());
        }

        return var;
    }

    static class MonthComparator implements Comparator<String> {
        @Override
        public int compare(String date1, String date2) {
            // Months are compared as numbers, so "10" comes after "9"; plain string order would
            // put it before.
            return Integer.valueOf(Integer.parseInt(date1)).compareTo(Integer.parseInt(date2));
        }
    }

}
