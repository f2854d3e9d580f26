/*
 * Contract for creating, resuming, pausing and destroying a page chosen by an integer type.
 */
package com.tv.wellavex.controller;

public interface MainViewLiefCycleController {
    public boolean  liefCycle_CreateMethod(int type);
    public boolean  liefCycle_Resume(int type);
    public boolean  liefCycle_Pause(int type);
    public boolean  liefCycle_Destroy(int type);
}
