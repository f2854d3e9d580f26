/*
 * Callback contract for children-list items: one method for a click on a black-list item and one
 * for deleting a play record by its aid.
 */
package app.children.listener;

import com.tv.wellavex.ui.children.black.vm.ChildrenBlackItemVM;

public interface ChildrenItemListener {

    void onBlackItemClick(ChildrenBlackItemVM vm);

    void onRecordDelete(String aid);
}
