/*
 * Storage contract for user-info entities that adds a lookup by numeric user id.
 */
package app.dao.api;

import app.dao.BaseDao;

import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;

/**
 * 存储用户相关信息
 *
 */
public interface UserInfoDao extends BaseDao<UserInfoEntity> {


    UserInfoEntity findByUserId(long userId) throws Exception;
}
