package app.player2;

import static org.junit.Assert.assertEquals;

import com.wellavex.provider.dal.prefs.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefinitionUtilsTest {

    /** A definition named in the server's config shows that name; others keep their own label. */
    @Test
    public void configuredDefinitionNameWinsOverTheBuiltInLabel() {
        SpUtil.putString(SpUtil.SpKey.SP_KEY_DEFINITION_CONFIG,
                "{\"iqy\":[{\"key\":\"5\",\"value\":\"超清1080P\"}]}");

        assertEquals("超清1080P", DefinitionUtils.getDefinitionName(5));
        assertEquals(DefinitionUtils.getDefinitionLabel(10), DefinitionUtils.getDefinitionName(10));
    }
}
