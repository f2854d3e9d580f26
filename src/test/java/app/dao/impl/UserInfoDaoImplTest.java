package app.dao.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.provider.ProviderApplication;

/**
 * The user DAO stores users in SQLite through the in-house ORM and finds them by id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ProviderApplication.class)
public class UserInfoDaoImplTest {

    @Test
    public void savedUserIsFoundByIdAndReplacedOnSecondSave() throws Exception {
        UserInfoDaoImpl dao = new UserInfoDaoImpl();
        UserInfoEntity user = new UserInfoEntity();
        user.userid = 1001L;
        user.nickname = "Ann";
        dao.save(user);
        user.nickname = "Ann B";
        dao.save(user);

        assertEquals("Ann B", dao.findByUserId(1001L).getNickname());
        assertEquals(1, dao.findAll().size());
        assertNull(dao.findByUserId(1002L));
    }

    @Test
    public void deletedUserIsGone() throws Exception {
        UserInfoDaoImpl dao = new UserInfoDaoImpl();
        UserInfoEntity user = new UserInfoEntity();
        user.userid = 7L;
        dao.insert(user);
        dao.delete(user);

        assertNull(dao.findByUserId(7L));
    }
}
