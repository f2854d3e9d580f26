/*
 * Routes page lifecycle calls by an integer type, 0 to 5, to the singleton pages MainUI01 to
 * MainUI06, each obtained with BaseActivity.instance. Creation is guarded by static flags in
 * CycleCreate, so each page's onCreateMethod runs once. Resume, pause and destroy are forwarded
 * every time. Destroying any page resets all six flags, so every page runs its create method again
 * on its next create call. Every method returns true, and a type outside 0 to 5 is ignored.
 */
package com.tv.wellavex.controllerlyer.imp;

import com.tv.wellavex.activity.BaseActivity;
import com.tv.wellavex.controller.MainViewLiefCycleController;
import com.tv.wellavex.ui.imp.MainUI01;
import com.tv.wellavex.ui.imp.MainUI02;
import com.tv.wellavex.ui.imp.MainUI03;
import com.tv.wellavex.ui.imp.MainUI04;
import com.tv.wellavex.ui.imp.MainUI05;
import com.tv.wellavex.ui.imp.MainUI06;

public class MainViewLiefCycleImp implements MainViewLiefCycleController {


    @Override
    public boolean liefCycle_CreateMethod(int type) {
        // A page's flag is cleared right after its onCreateMethod runs. Repeated calls for the
        // same type then do nothing until liefCycle_Destroy resets the flags.
        switch (type) {
            case 0:
                if (CycleCreate.CycleCreate_one) {
                    MainUI01.getInstance(BaseActivity.instance).onCreateMethod();
                    CycleCreate.CycleCreate_one = false;
                }
                break;
            case 1:
                if (CycleCreate.CycleCreate_two) {
                    MainUI02.getInstance(BaseActivity.instance).onCreateMethod();
                    CycleCreate.CycleCreate_two = false;
                }
                break;
            case 2:
                if (CycleCreate.CycleCreate_three) {
                    MainUI03.getInstance(BaseActivity.instance).onCreateMethod();
                    CycleCreate.CycleCreate_three = false;
                }
                break;
            case 3:
                if (CycleCreate.CycleCreate_four) {
                    MainUI04.getInstance(BaseActivity.instance).onCreateMethod();
                    CycleCreate.CycleCreate_four = false;
                }
                break;
            case 4:
                if (CycleCreate.CycleCreate_fiv) {
                    MainUI05.getInstance(BaseActivity.instance).onCreateMethod();
                    CycleCreate.CycleCreate_fiv = false;
                }
                break;
            case 5:
                if (CycleCreate.CycleCreate_six) {
                    MainUI06.getInstance(BaseActivity.instance).onCreateMethod();
                    CycleCreate.CycleCreate_six = false;
                }
                break;
        }
        return true;
    }

    @Override
    public boolean liefCycle_Resume(int type) {
        switch (type) {
            case 0:
                MainUI01.getInstance(BaseActivity.instance).onResume();
                break;
            case 1:
                MainUI02.getInstance(BaseActivity.instance).onResume();
                break;
            case 2:
                MainUI03.getInstance(BaseActivity.instance).onResume();
                break;
            case 3:
                MainUI04.getInstance(BaseActivity.instance).onResume();
                break;
            case 4:
                MainUI05.getInstance(BaseActivity.instance).onResume();
                break;
            case 5:
                MainUI06.getInstance(BaseActivity.instance).onResume();
                break;
        }
        return true;
    }

    @Override
    public boolean liefCycle_Pause(int type) {
        switch (type) {
            case 0:
                MainUI01.getInstance(BaseActivity.instance).onPause();
                break;
            case 1:
                MainUI02.getInstance(BaseActivity.instance).onPause();
                break;
            case 2:
                MainUI03.getInstance(BaseActivity.instance).onPause();
                break;
            case 3:
                MainUI04.getInstance(BaseActivity.instance).onPause();
                break;
            case 4:
                MainUI05.getInstance(BaseActivity.instance).onPause();
                break;
            case 5:
                MainUI06.getInstance(BaseActivity.instance).onPause();
                break;
        }
        return true;
    }

    @Override
    public boolean liefCycle_Destroy(int type) {
        switch (type) {
            case 0:
                MainUI01.getInstance(BaseActivity.instance).onDestroy();
                break;
            case 1:
                MainUI02.getInstance(BaseActivity.instance).onDestroy();
                break;
            case 2:
                MainUI03.getInstance(BaseActivity.instance).onDestroy();
                break;
            case 3:
                MainUI04.getInstance(BaseActivity.instance).onDestroy();
                break;
            case 4:
                MainUI05.getInstance(BaseActivity.instance).onDestroy();
                break;
            case 5:
                MainUI06.getInstance(BaseActivity.instance).onDestroy();
                break;
        }
        // Runs even for an unknown type, so any destroy call re-arms creation for all six pages,
        // not only the destroyed one.
        fomat();
        return true;
    }


    /**
     * Sets every create flag back to true.
     */
    private void fomat() {
        /**
         * 生命周期的初始化
         */
        CycleCreate.CycleCreate_one = true;
        CycleCreate.CycleCreate_two = true;
        CycleCreate.CycleCreate_three = true;
        CycleCreate.CycleCreate_four = true;
        CycleCreate.CycleCreate_fiv = true;
        CycleCreate.CycleCreate_six = true;
    }

    /**
     * The flags are static, so every instance of this class shares them. True means the page's
     * create method is still due.
     */
    static class CycleCreate {
        static boolean CycleCreate_one = true;
        static boolean CycleCreate_two = true;
        static boolean CycleCreate_three = true;
        static boolean CycleCreate_four = true;
        static boolean CycleCreate_fiv = true;
        static boolean CycleCreate_six = true;
    }
}
