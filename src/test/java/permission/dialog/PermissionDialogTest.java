package permission.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tv.wellavex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.PermissionUtil;
import modules.tv.app.util.permission.PermissionRequester;

@RunWith(RobolectricTestRunner.class)
public class PermissionDialogTest {

    @Test
    public void dialogListsTheMissingGroupsThenTheSystemIsAskedAndTheAnswerHandedBack() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> missing = PermissionUtil.getMissingPermissions();
        assertEquals(Arrays.asList("STORAGE", "PHONE_STATE"), missing);
        List<Boolean> answers = new ArrayList<>();

        PermissionDialog.launcher.show(activity, missing, () -> new PermissionRequester(activity)
                .request("android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION")
                .subscribe(answers::add));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.permissionRv);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertFalse(PermissionUtil.shouldRequestPermission());

        dialog.findViewById(R.id.permissionOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{"android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION"},
                asked.requestedPermissions);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Arrays.asList(true), answers);
        assertTrue(!dialog.isShowing());
    }
}
