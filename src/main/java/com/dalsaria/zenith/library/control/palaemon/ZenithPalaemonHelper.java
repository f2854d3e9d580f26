/*
 * Holds shared focus background resources. Each one is produced by a Lazy wrapper around a
 * supplier that builds a FocusBgRes from a draw type, a drawable and eight integers, then calls
 * a(1) or a(2) on it. Entries with draw type four receive 2, and the eight and nine entries
 * receive 1. ZenithPalaemonDelegate reads FOCUSED_RECT as its default. copyRect and copyRound
 * build fresh FocusBgRes objects from the nine fields of the shared rect and round values.
 */
package com.dalsaria.zenith.library.control.palaemon;

import com.dalsaria.palaemon.b.FocusBgRes;
import com.dalsaria.palaemon.delegate.PalaemonFocusPaintViewDelegate;
import com.dalsaria.xfunc.b.Lazy;
import com.dalsaria.zenith.library.R;

/**
 * Static members only; the private constructor prevents instances.
 */
public final class ZenithPalaemonHelper {

    private ZenithPalaemonHelper() {
    }

    /**
     * Read by ZenithPalaemonDelegate as its default and copied by copyRect; it is the only entry
     * using draw type eight.
     */
    public static final Lazy<FocusBgRes> FOCUSED_RECT = new Lazy<>(
            () -> {
                // Arguments follow the constructor's order: draw type, drawable resource, then
                // eight integers passed unchanged.
                FocusBgRes res = new FocusBgRes(PalaemonFocusPaintViewDelegate.DrawType.eight, R.drawable.bg_mix_focus, 55, 192, 192, 42, 42, 42, 42);
                res.a(1);
                return res;
            });
    public static final Lazy<FocusBgRes> FOCUSED_ROUND = new Lazy<>(
            () -> {
                FocusBgRes res = new FocusBgRes(PalaemonFocusPaintViewDelegate.DrawType.four, R.drawable.half_round_focus, 88, 506, 180, 39, 40, 39, 40);
                res.a(2);
                return res;
            }
    );
    /**
     * The only entry using draw type nine.
     */
    public static final Lazy<FocusBgRes> FOCUSED_RECT_SOLID = new Lazy<>(
            () -> {
                FocusBgRes res = new FocusBgRes(PalaemonFocusPaintViewDelegate.DrawType.nine, R.drawable.search_keyboard_focused, 58, 168, 168, 45, 45, 45, 45);
                res.a(1);
                return res;
            }
    );
    public static final Lazy<FocusBgRes> FOCUSED_ROUND_HEIGHT_NINETY_SOLID = new Lazy<>(
            () -> {
                FocusBgRes res = new FocusBgRes(PalaemonFocusPaintViewDelegate.DrawType.four, R.drawable.half_round_eighty_focus_solid, 85, 306, 178, 45, 43, 45, 43);
                res.a(2);
                return res;
            }
    );
    public static final Lazy<FocusBgRes> FOCUSED_ROUND_HEIGHT_EIGHTY = new Lazy<>(
            () -> {
                FocusBgRes res = new FocusBgRes(PalaemonFocusPaintViewDelegate.DrawType.four, R.drawable.half_round_eighty_focus, 80, 346, 168, 44, 44, 44, 44);
                res.a(2);
                return res;
            }
    );
    public static final Lazy<FocusBgRes> FOCUSED_ROUND_HEIGHT_NINETY = new Lazy<>(
            () -> {
                FocusBgRes res = new FocusBgRes(PalaemonFocusPaintViewDelegate.DrawType.four, R.drawable.half_round_ninety_focus, 79, 346, 178, 38, 38, 38, 38);
                res.a(2);
                return res;
            }
    );
    public static final Lazy<FocusBgRes> FOCUSED_CIRCLE_SOLID = new Lazy<>(
            () -> {
                FocusBgRes res = new FocusBgRes(PalaemonFocusPaintViewDelegate.DrawType.four, R.drawable.search_focused_main, 88, 176, 176, 41, 41, 41, 41);
                res.a(2);
                return res;
            }
    );

    public static int getRecyclerViewSpeed() {
        return 0;
    }

    /**
     * Builds a new FocusBgRes from fields a through i of the shared FOCUSED_RECT value, so the
     * result is a separate object from the shared one. The a(1) call made on the shared value is
     * not repeated on the copy.
     */
    public static FocusBgRes copyRect() {
        FocusBgRes rect = FOCUSED_RECT.a();
        return new FocusBgRes(rect.a, rect.b, rect.c, rect.d, rect.e, rect.f, rect.g, rect.h, rect.i);
    }

    /**
     * Same construction as copyRect, applied to FOCUSED_ROUND; the a(2) call is likewise not
     * applied to the copy.
     */
    public static FocusBgRes copyRound() {
        FocusBgRes round = FOCUSED_ROUND.a();
        return new FocusBgRes(round.a, round.b, round.c, round.d, round.e, round.f, round.g, round.h, round.i);
    }
}
