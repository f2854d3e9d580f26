/*
 * Holds direct references to the views of the home video item layout. inflate() creates the layout
 * and hands the root to bind(), which looks up seven child views by ID in a fixed order. Once all
 * are found, bind() passes them with the root to the constructor; the first missing one ends the
 * lookup with a NullPointerException naming it. getRoot() returns the root, which must be a
 * ConstraintLayout.
 */
package app.ui.home.video;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.VideoItemTitleView;
import com.tv.wellavex.ui.main.common.view.MainCommonCountDownView;
import com.tv.wellavex.ui.main.home.view.extra.HomeBottomView;
import com.tv.wellavex.ui.main.home.view.extra.HomeDotLineView;

public final class HomeVideoItemBinding implements ViewBinding {
    /**
     * The layout root itself, not looked up by ID; bind() casts the view it is given to
     * ConstraintLayout to fill it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MainCommonCountDownView countDownView;

    /**
     * A second ConstraintLayout, found by ID inside the root and distinct from rootView.
     */
    @NonNull
    public final ConstraintLayout autoSizeRoot;

    @NonNull
    public final HomeBottomView bottomView;

    @NonNull
    public final HomeDotLineView dotLineView;

    @NonNull
    public final ImageView imgPic;

    @NonNull
    public final ImageView imgTypeIcon;

    @NonNull
    public final VideoItemTitleView titleView;

    /**
     * Parameter order differs from field declaration order; bind() passes the views in this
     * parameter order, so the two must change together.
     */
    public HomeVideoItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgPic, @NonNull ImageView imgTypeIcon,
            @NonNull MainCommonCountDownView countDownView,
            @NonNull ConstraintLayout autoSizeRoot, @NonNull HomeBottomView bottomView,
            @NonNull HomeDotLineView dotLineView, @NonNull VideoItemTitleView titleView) {
        this.rootView = rootView;
        this.imgPic = imgPic;
        this.imgTypeIcon = imgTypeIcon;
        this.countDownView = countDownView;
        this.autoSizeRoot = autoSizeRoot;
        this.bottomView = bottomView;
        this.dotLineView = dotLineView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeVideoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the view afterwards; when attachToParent is
        // true, parent must be non-null or the addView call fails.
        View root = inflater.inflate(R.layout.item_home_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeVideoItemBinding bind(@NonNull View rootView) {
        // Each lookup records the view's name first, so the exception can report which view is missing.
        String missingViewName;
        // Any lookup that returns null breaks out of this block, which skips the return and
        // reaches the throw with the name set just before that lookup. Example: if img_pic is
        // found but img_type_icon is not, the message ends in imgTypeIcon and the later IDs are
        // never searched.
        missingId: {
            missingViewName = "imgPic";
            ImageView imgPic = rootView.findViewById(R.id.img_pic);
            if (imgPic == null) {
                break missingId;
            }

            missingViewName = "imgTypeIcon";
            ImageView imgTypeIcon = rootView.findViewById(R.id.img_type_icon);
            if (imgTypeIcon == null) {
                break missingId;
            }

            // The reported name follows the ID, itemCommonCountDown, not the field name
            // countDownView; the same holds for the views after it.
            missingViewName = "itemCommonCountDown";
            MainCommonCountDownView countDownView = rootView.findViewById(R.id.item_common_count_down);
            if (countDownView == null) {
                break missingId;
            }

            missingViewName = "itemHomeVideoAutoSizeViewRoot";
            ConstraintLayout autoSizeRoot = rootView.findViewById(R.id.item_home_video_auto_size_view_root);
            if (autoSizeRoot == null) {
                break missingId;
            }

            missingViewName = "itemHomeVideoViewBottomView";
            HomeBottomView bottomView = rootView.findViewById(R.id.item_home_video_view_bottom_view);
            if (bottomView == null) {
                break missingId;
            }

            missingViewName = "itemHomeVideoViewDotLine";
            HomeDotLineView dotLineView = rootView.findViewById(R.id.item_home_video_view_dot_line);
            if (dotLineView == null) {
                break missingId;
            }

            missingViewName = "itemHomeVideoViewTitleView";
            VideoItemTitleView titleView = rootView.findViewById(R.id.item_home_video_view_title_view);
            if (titleView == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new HomeVideoItemBinding((ConstraintLayout) rootView, imgPic, imgTypeIcon,
                    countDownView, autoSizeRoot, bottomView, dotLineView, titleView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingViewName));
    }
}
