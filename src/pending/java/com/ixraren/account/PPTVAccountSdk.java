package com.ixraren.account;

import android.graphics.Bitmap;

import com.ixraren.account.datacontract.IDataLoaderCallback;
import com.ixraren.account.transaction.AccountTransactions;
import com.ixraren.account.transaction.BitMapResult;
import com.ixraren.account.transaction.RegSceneType;

import java.util.HashMap;

public class PPTVAccountSdk {
    public static void checkBaseUserInfo(IDataLoaderCallback<String> callback ,String token ,String passport) {
        AccountTransactions.c(callback,token,passport);
    }

    public static void checkPhoneNumber(IDataLoaderCallback<String> callback , String guid , String phonenum , String sign , String regType , HashMap<String, String> optionsParams) {
        AccountTransactions.a(callback,guid,phonenum,sign,regType,optionsParams);
    }

    public static void checkImgAndGetSmsCode(IDataLoaderCallback<String> callback ,String guid,RegSceneType regType ,String phonenum, String  sign ,String imgCode ,String imgId,String voiceCode,String  imgSign,String source , String check_data) {
        AccountTransactions.a(callback,guid,regType.value,phonenum,sign,imgCode,imgId,voiceCode,imgSign,source,check_data);
    }

    public static void checkImgCode(IDataLoaderCallback<String> callback , String guid, String codeType,
                                         String token, HashMap<String, String> optionalParams) {
        AccountTransactions.a(callback,guid,codeType,token,optionalParams);
    }

    public static void getImgCheckCode(IDataLoaderCallback<Bitmap> callback , String guid , String source){
        AccountTransactions.a(callback,guid,source);
    }

    public static void getBindDeviceId(IDataLoaderCallback<String> callback , String  guid , String username){
        AccountTransactions.e(callback,guid,username);
    }


    public static void checkUserNameExist(IDataLoaderCallback<String> callback , String guid , String username){
        AccountTransactions.b(callback,guid,username);
    }

    public static void registerWithPhoneNum(IDataLoaderCallback<String> callback, String guid ,String signFlag ,String equire ,RegSceneType regType, String guidcode,
                                            String account, String password, String sex, String birthday, String imgCode ,
                                            String location,HashMap<String,String> optionalParams){
        AccountTransactions.a(callback, guid,signFlag,equire,regType.value,guidcode,account,password,sex,birthday,imgCode,location, optionalParams);
    }

    public static void sendGuidCode(IDataLoaderCallback<String> callback){
        AccountTransactions.a(callback);
    }

    public static  void registerRskMagSrv(IDataLoaderCallback<String> callback ,String guid,String guidCode, String  password
    ,String  token , String  user ,String  flag){
        AccountTransactions.a(callback,guid,guidCode,password,token,user,flag);
    }

    public static void loginRskMagSrv(IDataLoaderCallback<String> callback ,String  guid , String username , String password, HashMap<String, String> optionsParams){
        AccountTransactions.b(callback,guid,username,password,optionsParams);
    }

    public static void getVipInfo(IDataLoaderCallback<String> callback ,String  guid , String passport){
        AccountTransactions.d(callback,guid,passport);
    }


    public static void getSportsBuyed(IDataLoaderCallback<String> callback ,String  guid , String username , String password){
        AccountTransactions.a(callback,guid,username,password);
    }

    public static void getSportsBuyList(IDataLoaderCallback<String> callback, String  guid , String  username , HashMap<String,String> optionsParams){
        AccountTransactions.b(callback,guid,username,optionsParams);
    }

    public static void loginWithSNAccount(IDataLoaderCallback<String> callback ,String guid,String partner , String keyHash
            , String username,String password , String snsid , String nickname , String ua , String zone , String locate , String pt,  String effect ,HashMap<String,String> optionalParams){
        AccountTransactions.a(callback,guid,partner,keyHash,username,password,snsid,nickname,ua,zone,locate,pt,effect, optionalParams);
    }

    public static void loginWithPPTVAccount(IDataLoaderCallback<String> callback ,String guid,String partner ,String keyHash ,String username,String password , String ua , String locate , String pt , HashMap<String,String> optionalParams){
        AccountTransactions.a(callback,guid,partner,keyHash,username,password,ua,locate,pt, optionalParams);
    }

    public static void loginViaQR(IDataLoaderCallback<String> callback , String qrid, String imei, String ua,String keyHash,HashMap<String,String> optionalParams){
        AccountTransactions.b(callback,qrid,imei,ua,keyHash,optionalParams);
    }

    public static void getLoginQR(IDataLoaderCallback<BitMapResult> callback ,String guid , int width){
        AccountTransactions.a(callback,guid,width);
    }

    public static void getForgotPwdQrUrl(IDataLoaderCallback<String> callback ,String guid){
        AccountTransactions.a(callback,guid);
    }

    public static void loginWithToken(IDataLoaderCallback<String> callback ,String  guid , String username , String password, String token , String isNew , String openId, HashMap<String,String> optionsParams){
        AccountTransactions.a(callback,guid,username,password,token,isNew, openId, optionsParams);
    }

    public static void getQRAuthorizedInfo(IDataLoaderCallback<String> callback , String url , String qrid, HashMap<String,String> optionsParams){
        AccountTransactions.a(callback,url,qrid,optionsParams);
    }
}
