/*
 * Looks up stored user info by the numeric userid column. It asks the query for at most one row
 * and returns first(), so when several rows share an id only one comes back.
 */
package app.dao.impl;

import app.dao.BaseDaoImpl;
import app.dao.api.UserInfoDao;
import app.dbquery.builder.Conditions;
import app.dbquery.builder.QueryBuilder;

import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;

/**
 * 存储用户相关信息
 *
 */
public class UserInfoDaoImpl extends BaseDaoImpl<UserInfoEntity> implements UserInfoDao {

    public UserInfoDaoImpl() {
        super(UserInfoEntity.class);
    }

    @Override
    public UserInfoEntity findByUserId(long userId) throws Exception {
        QueryBuilder<UserInfoEntity> queryBuilder = queryBuilder();
        queryBuilder.where(Conditions.eq("userid", userId));
        queryBuilder.limit(1);
        return queryBuilder.first();
    }

}
