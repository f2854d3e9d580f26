// Stand-in for androidx.viewbinding (the Android Gradle plugin's view-binding runtime, which no
// reachable registry serves): the one interface the hand-written bindings implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
