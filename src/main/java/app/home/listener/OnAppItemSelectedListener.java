/*
 * Callback contract with one method that receives a HomeAppItemVM.
 */
package app.home.listener;

import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;

public interface OnAppItemSelectedListener {
    void onItemSelected(HomeAppItemVM dataComb);
}
