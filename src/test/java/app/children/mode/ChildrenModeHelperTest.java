package app.children.mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.AppServer;

/**
 * The mode switch (normal 1, child 2, elder 3) is stored, and child mode is read back from it, as
 * the splash screen does to pick the home it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildrenModeHelperTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    @Test
    public void switchToChildModeAndBack() {
        assertFalse(ChildrenModeHelper.isChildMode());
        ChildrenModeHelper.switchUserMode(2);
        assertTrue(ChildrenModeHelper.isChildMode());
        ChildrenModeHelper.switchUserMode(3);
        assertFalse(ChildrenModeHelper.isChildMode());
        assertEquals(3, ChildrenModeHelper.getUserMode());
    }
}
