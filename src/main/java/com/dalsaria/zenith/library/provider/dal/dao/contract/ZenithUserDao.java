package com.dalsaria.zenith.library.provider.dal.dao.contract;

import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;

/** The user table of the current user's database. */
public interface ZenithUserDao {
    ZenithUser queryUser(long userId);

    void insertOrUpdate(ZenithUser user);

    void updateCardNum(Integer card, long userId);

    void updateUserAccount(String account, long userId);
}
