// Stand-in for androidx.viewbinding's ViewBinding (androidx.databinding:viewbinding), which no
// reachable registry serves: a generated binding class hands back the root view it inflated.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
