/*
 * Exposes the account operations as static methods, each forwarding its arguments to a single
 * AccountTransactions call along with the caller's IDataLoaderCallback. Arguments are often
 * reordered and sometimes replaced by null. No state is kept here, and no method depends on an
 * earlier call. Every method returns void, so results reach the caller only through the callback
 * it supplied.
 */
package com.ixraren.account;

import android.graphics.Bitmap;

import com.ixraren.account.datacontract.IDataLoaderCallback;
import com.ixraren.account.transaction.AccountTransactions;
import com.ixraren.account.transaction.BitMapResult;
import com.ixraren.account.transaction.RegSceneType;

import java.util.HashMap;

public class PPTVAccountSdk {
    public static void checkBaseUserInfo(IDataLoaderCallback<String> callback ,String token ,String passport) {
        // Passport goes ahead of token in the forwarded call, the reverse of this method's
        // parameter order.
        AccountTransactions.queryUserInfo(callback,passport,token);
    }

    public static void checkPhoneNumber(IDataLoaderCallback<String> callback , String guid , String phonenum , String sign , String regType , HashMap<String, String> optionsParams) {
        // Forwards phonenum, regType and sign in that order, followed by optionsParams.
        AccountTransactions.checkSceneUser(callback,phonenum,regType,sign,optionsParams);
    }

    public static void checkImgAndGetSmsCode(IDataLoaderCallback<String> callback ,String guid,RegSceneType regType ,String phonenum, String  sign ,String imgCode ,String imgId,String voiceCode,String  imgSign,String source , String check_data) {
        // Uses the same checkImageCode call as checkImgCode, but source takes the codeType slot,
        // imgCode takes the token slot and the optional map is null.
        AccountTransactions.checkImageCode(callback,source,guid,imgCode,null);
    }

    public static void checkImgCode(IDataLoaderCallback<String> callback , String guid, String codeType,
                                         String token, HashMap<String, String> optionalParams) {
        // Passes codeType before guid, and token after guid.
        AccountTransactions.checkImageCode(callback,codeType,guid,token,optionalParams);
    }

    public static void getImgCheckCode(IDataLoaderCallback<Bitmap> callback , String guid , String source){
        AccountTransactions.fetchCaptchaBitmap(callback,guid,source);
    }

    public static void getBindDeviceId(IDataLoaderCallback<String> callback , String  guid , String username){
        AccountTransactions.queryOdinBinding(callback,guid,username);
    }


    public static void checkUserNameExist(IDataLoaderCallback<String> callback , String guid , String username){
        // Username is forwarded before guid.
        AccountTransactions.queryLoginType(callback,username,guid);
    }

    public static void registerWithPhoneNum(IDataLoaderCallback<String> callback, String guid ,String signFlag ,String equire ,RegSceneType regType, String guidcode,
                                            String account, String password, String sex, String birthday, String imgCode ,
                                            String location,HashMap<String,String> optionalParams){
        // The regType enum is reduced to its value field before forwarding. A null regType
        // therefore throws NullPointerException here, before any request starts.
        AccountTransactions.loginByPhone(callback,account,password,equire,regType.value,signFlag,guidcode,location,guid,sex,birthday,imgCode,optionalParams);
    }

    public static void sendGuidCode(IDataLoaderCallback<String> callback){
        // Only the callback is forwarded; the request carries no caller data.
        AccountTransactions.queryConfig(callback);
    }

    public static  void registerRskMagSrv(IDataLoaderCallback<String> callback ,String guid,String guidCode, String  password
    ,String  token , String  user ,String  flag){
        // Forwards guidCode and flag first, then guid, token, user and password last.
        AccountTransactions.checkDeviceRisk(callback,guidCode,flag,guid,token,user,password);
    }

    public static void loginRskMagSrv(IDataLoaderCallback<String> callback ,String  guid , String username , String password, HashMap<String, String> optionsParams){
        // Shares fetchUserToken with loginWithToken, but guid sits in the slot where
        // loginWithToken puts openId. The isNew, token and trailing guid slots are null.
        AccountTransactions.fetchUserToken(callback,username,password,null,guid,null,null,optionsParams);
    }

    public static void getVipInfo(IDataLoaderCallback<String> callback ,String  guid , String passport){
        // Makes the same queryUserInfo call as checkBaseUserInfo, with guid in the slot that
        // method fills with token.
        AccountTransactions.queryUserInfo(callback,passport,guid);
    }


    public static void getSportsBuyed(IDataLoaderCallback<String> callback ,String  guid , String username , String password){
        // Forwards username and password ahead of guid.
        AccountTransactions.queryPackageToken(callback,username,password,guid);
    }

    public static void getSportsBuyList(IDataLoaderCallback<String> callback, String  guid , String  username , HashMap<String,String> optionsParams){
        // Username goes ahead of guid, followed by the optional map.
        AccountTransactions.queryUserSession(callback,username,guid,optionsParams);
    }

    public static void loginWithSNAccount(IDataLoaderCallback<String> callback ,String guid,String partner , String keyHash
            , String username,String password , String snsid , String nickname , String ua , String zone , String locate , String pt,  String effect ,HashMap<String,String> optionalParams){
        // The forwarded order differs sharply from the parameter order: username, snsid, password,
        // guid, nickname, keyHash, ua, pt, partner, zone, locate, effect.
        AccountTransactions.loginWithVerifyCode(callback,username,snsid,password,guid,nickname,keyHash,ua,pt,partner,zone,locate,effect,optionalParams);
    }

    public static void loginWithPPTVAccount(IDataLoaderCallback<String> callback ,String guid,String partner ,String keyHash ,String username,String password , String ua , String locate , String pt , HashMap<String,String> optionalParams){
        // The forwarded order is username, password, keyHash, pt, partner, ua, guid, locate, then
        // the optional map.
        AccountTransactions.loginByPassword(callback,username,password,keyHash,pt,partner,ua,guid,locate,optionalParams);
    }

    public static void loginViaQR(IDataLoaderCallback<String> callback , String qrid, String imei, String ua,String keyHash,HashMap<String,String> optionalParams){
        // KeyHash and imei are forwarded ahead of qrid and ua.
        AccountTransactions.checkQrLogin(callback,keyHash,imei,qrid,ua,optionalParams);
    }

    public static void getLoginQR(IDataLoaderCallback<BitMapResult> callback ,String guid , int width){
        // The callback receives a BitMapResult rather than a String, and width is forwarded
        // unchanged.
        AccountTransactions.fetchQrBitmap(callback,guid,width);
    }

    public static void getForgotPwdQrUrl(IDataLoaderCallback<String> callback ,String guid){
        AccountTransactions.checkPasswordChange(callback,guid);
    }

    public static void loginWithToken(IDataLoaderCallback<String> callback ,String  guid , String username , String password, String token , String isNew , String openId, HashMap<String,String> optionsParams){
        // Passes every fetchUserToken slot through in the order username, password, isNew, openId,
        // token, guid.
        AccountTransactions.fetchUserToken(callback,username,password,isNew,openId,token,guid,optionsParams);
    }

    public static void getQRAuthorizedInfo(IDataLoaderCallback<String> callback , String url , String qrid, HashMap<String,String> optionsParams){
        // Url goes ahead of qrid, followed by the optional map.
        AccountTransactions.confirmQrLogin(callback,url,qrid,optionsParams);
    }
}
