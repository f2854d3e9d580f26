package app.dao.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.wellavex.provider.dal.db.model.FitDownloadEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.provider.ProviderApplication;

/**
 * Fitness downloads are found again by their URL's host and path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ProviderApplication.class)
public class FitDownloadDaoImplTest {

    @Test
    public void anotherPlansDownloadIsNotTakenForThisOne() throws Exception {
        FitDownloadDaoImpl dao = new FitDownloadDaoImpl();
        FitDownloadEntry stored = new FitDownloadEntry();
        stored.id = "plan-a";
        stored.url = "http://cdn.example.com/fit/plan-1.zip";
        dao.save(stored);

        assertNull(dao.findByUrl("http://cdn.example.com/fit/plan_1.zip"));
        assertEquals("plan-a", dao.findByUrl("https://cdn.example.com/fit/plan-1.zip").id);
    }
}
