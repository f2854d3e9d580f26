/*
 * Reads and updates the VIP state of the current user, whose vip list entries are keyed by
 * category strings such as "1" through "4". isVip and isLogin take the user from
 * ProviderApplication, while the two update methods take it from TV_application, change matching
 * entries in place, store the user back and post UserInfoChangedEvent so listeners can refresh.
 * The loop-based lookups stop at the first entry whose category matches, and an entry counts as
 * valid when its expiry string is non-empty.
 */
package app.util;

import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.net.http.entity.login.VipInfoEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailVipInfo;
import com.wellavex.provider.dal.thirdplay.iqiyi.event.UserInfoChangedEvent;
import com.tv.wellavex.TV_application;

import app.provider.ProviderApplication;
import app.event.EventBus;
import app.json.GsonProvider;
import app.player.iqiyi.IqiyiPlayerManager;
import app.zip.collection.CollectionFinder;
import app.zip.collection.CollectionUtils;
import app.device.util.StringUtils2;

import java.util.List;

public class VipUtils {

    public static boolean isVip3(){
        return isVip("3");
    }

    public static boolean isVip2(){
        return isVip("2");
    }

    public static boolean isVip1(){
        return isVip("1");
    }
    /**
     * True when the first entry with the given category has a non-empty expiry; no user, an empty
     * list or no match gives false. Login state and the expiry date itself are not checked.
     */
    public static boolean isVip(String category){
        UserInfoEntity userInfoEntity = ProviderApplication.getInstance().getUserInfo();
        boolean isVip2 = false;
        if (userInfoEntity == null){
            return isVip2;
        }
        List<VipInfoEntity> vipInfo = userInfoEntity.getVipinfo();
        if (!CollectionUtils.isEmpty(vipInfo)) {
            isVip2 = false;
            for (VipInfoEntity item:vipInfo){
                if (StringUtils2.equalsSafe(item.getCategory(), category)){
                    isVip2 = !StringUtils2.isEmpty(item.getExpiry());
                    break;
                }
            }
        }
        return isVip2;
    }


    public static boolean isVip4(){
        return VipUtils.isVip("4");
    }

    /**
     * A null user counts as not logged in.
     */
    public static boolean isLogin(){
        UserInfoEntity userInfoEntity = ProviderApplication.getInstance().getUserInfo();
        if (userInfoEntity == null){
            return false;
        }
        return userInfoEntity.isLogin();
    }

    /**
     * 获取指定分类的VIP过期时间
     *
     * @param userInfoEntity 用户数据
     * @param category       指定分类
     * @return 过期时间
     */
    public static String getVipExpiry(UserInfoEntity userInfoEntity, String category) {
        // Returns the matching entry's expiry exactly as stored, which may be null; "" only comes
        // back when there is no user, no list or no match.
        if (userInfoEntity == null) {
            return "";
        }
        List<VipInfoEntity> vipInfo = userInfoEntity.getVipinfo();
        if (!CollectionUtils.isEmpty(vipInfo)) {
            for (VipInfoEntity item : vipInfo) {
                if (StringUtils2.equalsSafe(item.getCategory(), category)) {
                    return item.getExpiry();
                }
            }
        }
        return "";
    }

    /**
     * 获取指定分类的VIP信息
     *
     * @param userInfoEntity 用户数据
     * @param category       指定分类
     * @return VIP信息
     */
    public static VipInfoEntity getVipInfo(UserInfoEntity userInfoEntity, String category) {
        // Returns null when there is no user, no list or no entry with that category.
        if (userInfoEntity == null) {
            return null;
        }
        List<VipInfoEntity> vipInfo = userInfoEntity.getVipinfo();
        if (!CollectionUtils.isEmpty(vipInfo)) {
            for (VipInfoEntity item : vipInfo) {
                if (StringUtils2.equalsSafe(item.getCategory(), category)) {
                    return item;
                }
            }
        }
        return null;
    }


    /**
     * 更新用户VIP信息，奇艺VIP
     */
    public static void updateVipInfo(List<DetailVipInfo> detailVipInfoList) {
        // Acts only for a logged-in user and a non-null list, and returns early while the player
        // manager's state is active.
        UserInfoEntity info = TV_application.getInstance().getUserInfo();
        if (info != null && info.isLogin()) {
            if (detailVipInfoList != null) {
                if (IqiyiPlayerManager.getInstance().getPlayerState().isActive()){
                    return;
                }

                // Only the category "1" entry from the detail data is used; other categories in
                // that list are ignored.
                DetailVipInfo detailVipInfo = CollectionFinder.find("1", detailVipInfoList, (categoryValue, item) ->
                        categoryValue.equals(item.getCategory()));

                if (detailVipInfo != null) {
                    // The user must already hold a category "1" entry; none is added when it is
                    // missing.
                    VipInfoEntity vipInfoEntity = CollectionFinder.find("1", info.getVipinfo(), (categoryValue, item) ->
                            categoryValue.equals(item.getCategory()));
                    if (vipInfoEntity != null) {
                        // Title, expiry and external user id must all be non-empty, otherwise
                        // nothing changes.
                        if (!StringUtils2.isEmpty(detailVipInfo.getTitle()) &&
                                !StringUtils2.isEmpty(detailVipInfo.getExpiry()) &&
                                !StringUtils2.isEmpty(detailVipInfo.getExternalUserId())) {
                            vipInfoEntity.setTitle(detailVipInfo.getTitle());
                            vipInfoEntity.setCategory(detailVipInfo.getCategory());
                            vipInfoEntity.setExpiry(detailVipInfo.getExpiry());
                            info.setIqyuserid(detailVipInfo.getExternalUserId());
                            // The JSON copy of the vip list is rebuilt after the entry changes, so
                            // the stored string matches the updated list.
                            info.setVipListJsonStr(GsonProvider.getGson().toJson(info.getVipinfo()));
                            TV_application.getInstance().setUserInfo(info);
                            // After the user is stored, the player manager logs out and back in,
                            // and then listeners are notified.
                            IqiyiPlayerManager.getInstance().logout();
                            IqiyiPlayerManager.getInstance().loginAccount();
                            EventBus.getInstance().post(new UserInfoChangedEvent());
                        }
                    }
                }
            }
        }
    }


    /**
     * 更新用户VIP信息
     *
     * @param categoryType VIP分类
     * @param expiry       过期时间
     */
    public static void updateVipExpiry(String categoryType, String expiry) {
        String logMsg = "updateUserVipInfo categoryType:" + categoryType + " ,expiry:" + expiry;
        UserInfoEntity info = TV_application.getInstance().getUserInfo();
        // Sets the expiry of the first entry with categoryType, stores the user and posts
        // UserInfoChangedEvent; with no user, no list or no match, nothing is stored or posted.
        if (info != null) {
            List<VipInfoEntity> vipInfo = info.getVipinfo();
            if (!CollectionUtils.isEmpty(vipInfo)) {
                for (VipInfoEntity item : vipInfo) {
                    if (StringUtils2.equalsSafe(item.getCategory(), categoryType)) {
                        item.setExpiry(expiry);
                        info.setVipinfo(vipInfo);
                        TV_application.getInstance().setUserInfo(info);
                        EventBus.getInstance().post(new UserInfoChangedEvent());
                        break;
                    }
                }
            }
        }
    }
}
