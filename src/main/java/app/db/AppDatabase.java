/*
 * Holds the app's single database. getInstance lazily creates one AppDatabase under a fixed name.
 * parseValue turns a name into an OpenHelperDelegate that wraps a DbHelper, and the DbHelper keeps
 * this object as its manager. registerTypes maps each stored entity class to the mapper that knows
 * its table. updateValue remembers the last name it was given in databaseName, and isEnabled
 * reapplies that name on every call before returning true.
 */
package app.db;

import androidx.annotation.NonNull;

import app.db.fit.FitDownloadEntryMapper;
import app.db.liveroom.LiveRoomDao;
import app.db.maintab.MainTabDao;
import app.db.userinfo.UserInfoDao;
import app.dbdriver.helper.OpenHelperDelegate;
import app.dbmapper.DbEntityMapper;
import app.provider.ProviderApplication;
import app.symbol.SymbolHolder;

import com.wellavex.provider.dal.db.model.FitDownloadEntry;
import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 应用的数据库，注册各实体的表映射
 *
 */
public class AppDatabase extends SymbolHolder<OpenHelperDelegate> {
    public static AppDatabase instance;
    public String databaseName;

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized AppDatabase getInstance() {
        if (instance == null) {
            instance = new AppDatabase("ysks");
        }
        return instance;
    }

    public AppDatabase(String name) {
        super(name);
    }

    @Override
    public boolean updateValue(@NonNull String name) {
        this.databaseName = name;
        return super.updateValue(name);
    }

    @Override
    public boolean isEnabled() {
        updateValue(databaseName);
        return true;
    }

    @Override
    public OpenHelperDelegate parseValue(@NonNull String name) {
        return new OpenHelperDelegate(new DbHelper(ProviderApplication.getInstance().getContext(), name, this));
    }

    @Override
    public void registerTypes(ConcurrentHashMap<Class, DbEntityMapper> dbs) {
        // These LiveRoomDao and UserInfoDao are the app.db mapper classes imported here, not the
        // app.dao.api interfaces of the same simple names.
        dbs.put(LiveRoomEntity.class, new LiveRoomDao());
        dbs.put(UserInfoEntity.class, new UserInfoDao());
        dbs.put(FitDownloadEntry.class, new FitDownloadEntryMapper());
        dbs.put(MainTabEntity.class, new MainTabDao());
    }
}
