/*
 * Evaluates small text expressions over a list of named integer variables held as string pairs.
 * func applies assignment rules and returns an updated copy of the list, while maxOrMinFuc and
 * conditionFuc test the variables. listFunc parses JSON condition objects, hands each to one of
 * those two tests, and passes as soon as any one does. No state is kept between calls, and matched
 * values and operands go through Integer.parseInt, so text that is not a plain integer throws
 * NumberFormatException.
 */
package com.norlelor.video.player.interact.script;

import android.text.TextUtils;
import android.util.Pair;

import com.norlelor.sdk.player.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorReporter;

public class GlobalVariblesHelper {

    private static final String TAG = "Script_GlobalVariblesManager";

    /**
     * Applies rules shaped like "target=source op n" and returns the new list, or null when either
     * input is null or empty. For example, rule "b=a+2" with variables [(a,"3"),(b,"1")] gives
     * [(a,"3"),(b,"5")].
     */
    public static List<Pair<String, String>> func(List<String> arrayFuc, List<Pair<String, String>> globalValues) {
        if (arrayFuc == null || arrayFuc.size() == 0 || globalValues == null || globalValues.size() == 0) {
            return null;
        }

        ArrayList<String> func = new ArrayList<>();
        ArrayList<String> oper = new ArrayList<>();

        for (String str : arrayFuc) {
            // Each rule needs text on both sides of "=": a rule such as "b" or "b=" yields one
            // element and throws ArrayIndexOutOfBoundsException.
            String[] elements = str.split("=");
            func.add(elements[0]);
            oper.add(elements[1]);
        }

        ArrayList<Pair<String, Integer>> globalValueList = new ArrayList<>();
        // The first variable in list order whose name appears anywhere inside the expression
        // supplies the base value. With no match, a null placeholder keeps the indexes aligned
        // with func.
        for (String operation : oper) {
            boolean found = false;
            for (Pair<String, String> pair : globalValues) {
                if (operation.contains(pair.first)) {
                    globalValueList.add(new Pair<>(operation, Integer.parseInt(pair.second)));
                    found = true;
                    break;
                }
            }
            if (!found) {
                globalValueList.add(null);
            }
        }

        ArrayList<Integer> valueList = new ArrayList<>();
        for (Pair<String, Integer> globalValue : globalValueList) {
            if (globalValue == null) {
                valueList.add(null);
                continue;
            }
            int value = globalValue.second;
            // Operators are tried in the order "-", "+", "*", and the operand is the text after
            // the operator's last occurrence, so base 3 with "a*4" gives 12. Without any of them
            // the base value is kept.
            if (globalValue.first.contains("-")) {
                value = globalValue.second - Integer.parseInt(globalValue.first.substring(globalValue.first.lastIndexOf("-") + 1));
            } else if (globalValue.first.contains("+")) {
                value = globalValue.second + Integer.parseInt(globalValue.first.substring(globalValue.first.lastIndexOf("+") + 1));
            } else if (globalValue.first.contains("*")) {
                value = globalValue.second * Integer.parseInt(globalValue.first.substring(globalValue.first.lastIndexOf("*") + 1));
            }

            // Results are floored at zero: base 3 with "a-5" yields 0, not -2.
            value = value < 0 ? 0 : value;
            valueList.add(value);
        }

        ArrayList<Pair<String, String>> result = new ArrayList<>();
        // Rebuilds the list in the original variable order. A variable named as a target gets its
        // computed value, or its old value if the expression matched no variable; the first rule
        // naming it wins. Every other variable is copied unchanged.
        for (Pair<String, String> varible : globalValues) {
            for (int i = 0; i < func.size(); i++) {
                if (func.get(i).equals(varible.first)) {
                    result.add(new Pair<>(varible.first, valueList.get(i) == null ? varible.second : "" + valueList.get(i)));
                    break;
                } else if (i == func.size() - 1) {
                    result.add(new Pair<>(varible.first, varible.second));
                }
            }
        }

        return result;
    }

    /**
     * Returns true when targetVaribles holds the highest ("max") or lowest ("min") value among the
     * comma-separated names; names missing from globalValues are ignored. For example, "max",
     * "a,b", "b" with a=3 and b=5 sorts to [(a,3),(b,5)], and the last entry is b.
     */
    public static boolean maxOrMinFuc(String funcType, String oprList, String targetVaribles, List<Pair<String, String>> globalValues) {
        if (TextUtils.isEmpty(funcType) || TextUtils.isEmpty(oprList)
                || TextUtils.isEmpty(targetVaribles) || globalValues == null || globalValues.size() == 0) {
            return false;
        }

        String[] oprs = oprList.split(",");
        ArrayList<String> oper = new ArrayList<>(Arrays.asList(oprs));
        ArrayList<Pair<String, Integer>> globalValueList = new ArrayList<>();
        for (String operation : oper) {
            for (Pair<String, String> pair : globalValues) {
                if (pair.first.equals(operation)) {
                    globalValueList.add(new Pair<>(operation, Integer.parseInt(pair.second)));
                    break;
                }
            }
        }

        if (globalValueList == null || globalValueList.size() == 0) {
            return false;
        }

        // Collections.sort is stable, so on a tie the name listed later counts as the maximum and
        // the one listed earlier as the minimum.
        Collections.sort(globalValueList, new Comparator<Pair<String, Integer>>() {

            @Override
            public int compare(Pair<String, Integer> lhs, Pair<String, Integer> rhs) {
                return lhs.second - rhs.second;
            }
        });

        if (funcType.equals("max")) {
            if (globalValueList.get(globalValueList.size() - 1).first.equals(targetVaribles)) {
                return true;
            }
        } else if (funcType.equals("min")){
            if (globalValueList.get(0).first.equals(targetVaribles)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns true only if every "&&"-joined comparison that names a known variable holds.
     * Comparisons naming none are dropped, and if all are dropped the result is false. "a>=3&&b<2"
     * with a=3 and b=1 is true; with b=2 it is false.
     */
    public static boolean conditionFuc(String operation, List<Pair<String, String>> globalValues) {
        if (TextUtils.isEmpty(operation) || globalValues == null || globalValues.size() == 0) {
            return false;
        }

        String[] oprs = operation.split("&&");
        ArrayList<String> conditions = new ArrayList<>(Arrays.asList(oprs));
        ArrayList<Pair<String, Integer>> globalValueList = new ArrayList<>();
        for (String condition : conditions) {
            for (Pair<String, String> pair : globalValues) {
                if (condition.contains(pair.first)) {
                    globalValueList.add(new Pair<>(condition, Integer.parseInt(pair.second)));
                    break;
                }
            }
        }

        if (globalValueList == null || globalValueList.size() == 0) {
            return false;
        }

        for (Pair<String, Integer> globalValue : globalValueList) {
            // Two-character operators are tested before their one-character prefixes, so "a>=3" is
            // not read as ">" with operand "=3". A comparison with no operator adds no check.
            if (globalValue.first.contains(">=")) {
                String oper = globalValue.first.substring(globalValue.first.lastIndexOf(">=") + 2);
                if (globalValue.second < Integer.parseInt(oper)) {
                    return false;
                }
            } else if (globalValue.first.contains(">")) {
                String oper = globalValue.first.substring(globalValue.first.lastIndexOf(">") + 1);
                if (globalValue.second <= Integer.parseInt(oper)) {
                    return false;
                }
            } else if (globalValue.first.contains("<=")) {
                String oper = globalValue.first.substring(globalValue.first.lastIndexOf("<=") + 2);
                if (globalValue.second > Integer.parseInt(oper)) {
                    return false;
                }
            } else if (globalValue.first.contains("<")) {
                String oper = globalValue.first.substring(globalValue.first.lastIndexOf("<") + 1);
                if (globalValue.second >= Integer.parseInt(oper)) {
                    return false;
                }
            } else if (globalValue.first.contains("==")) {
                String oper = globalValue.first.substring(globalValue.first.lastIndexOf("==") + 2);
                if (globalValue.second != Integer.parseInt(oper)) {
                    return false;
                }
            } else if (globalValue.first.contains("!=")) {
                String oper = globalValue.first.substring(globalValue.first.lastIndexOf("!=") + 2);
                if (globalValue.second == Integer.parseInt(oper)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Each entry is JSON with "expressType" ("max", "min" or "condition"), "express", and
     * "expressPara" as the max/min target. The first entry that passes returns true. Malformed,
     * incomplete or unknown entries are skipped, and a null or empty list on either side returns
     * true.
     */
    public static boolean listFunc(List<String> conditions, List<Pair<String, String>> globalValues) {
        if (conditions == null || conditions.size() == 0 || globalValues == null || globalValues.size() == 0) {
            return true;
        }

        LogUtils.d(TAG, "listFunc just need one condition pass, show the condition com.norlelor.video.player.interact.lua,  conditions : " + conditions + ", globeValues :" + globalValues);
        for (String str : conditions) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                String expressType = jsonObject.optString("expressType", "");
                String express = jsonObject.optString("express", "");
                String expressPara = jsonObject.optString("expressPara", "");
                if (TextUtils.isEmpty(expressType) || TextUtils.isEmpty(express)) {
                    continue;
                }

                if ("max".equals(expressType) || "min".equals(expressType)) {
                    if (maxOrMinFuc(expressType, express, expressPara, globalValues)) {
                        return true;
                    }
                } else if ("condition".equals(expressType)){
                    if (conditionFuc(express, globalValues)) {
                        return true;
                    }
                }

            } catch (JSONException e) {
                ErrorReporter.report(e);
            }
        }

        return false;
    }

}
