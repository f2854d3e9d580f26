/*
 * Callback contract: query live state for room ids, add a module.
 */
package app.esports.detail;

import com.tv.wellavex.ui.main.e_sports.detail.vm.ModuleVM;

public interface ESportsCallback {
    void queryLiveState(String roomIds);

    void addModule(ModuleVM moduleVM);
}
