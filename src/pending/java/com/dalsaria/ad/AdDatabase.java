/*
 * Singleton wrapper over a MainHandler database of AdInfoEntity rows keyed by adId. getInstance
 * creates the handle with an upgrade callback that drops the ad table. The static methods all use
 * that static handle, so getInstance with a real Context must run before any of them.
 */
package com.dalsaria.ad;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dalsaria.ad.core.MainHandler;
import com.dalsaria.ad.entity.AdInfoEntity;

import java.util.List;
import java.util.Random;

public class AdDatabase {
	private static MainHandler database;
	private static volatile AdDatabase instance;
	private AdDatabase(Context context){
		database=MainHandler.create(context, "dangbeiad.db", true, 3, new DatabaseUpgradeCallback(this));
	}
	
	public static AdDatabase getInstance(Context context){
		if(instance==null){
			synchronized (AdDatabase.class) {
				if(instance==null){
					instance= new AdDatabase(context);
				}
			}
		}
		return instance;
	}
	
	public static void saveAd(AdInfoEntity entity){
		database.insert(entity);
	}
	
	// 转义条件值中的双引号，避免拼接查询条件时被注入
	private static String escapeQuotes(String value){
		// Example: a"b becomes a""b, so the condition reads adId="a""b"; null stays null.
		return value==null ? null : value.replace("\"", "\"\"");
	}
	
	public static AdInfoEntity queryAdById(String adId){
		List<AdInfoEntity> ads=null;
		ads=database.findByWhere(AdInfoEntity.class," adId=\""+escapeQuotes(adId)+"\"");
		// Returns the first matching row, or null when none match; any further matches are
		// ignored.
		if(ads!=null && ads.size()>0)
			return ads.get(0);
		
		return null;
	}
	
	private synchronized  List<AdInfoEntity> queryAllAds(){
		return database.findAll(AdInfoEntity.class);
	}
	
	public static void clearAds(){
		database.deleteAll(AdInfoEntity.class);
	}
	
	private static void deleteAdById(String adId){
		database.deleteByWhere(AdInfoEntity.class, " adId=\""+escapeQuotes(adId)+"\"");
	}
	private static List<AdInfoEntity>queryShowAds(){
		List<AdInfoEntity> ads=database.findByWhere(AdInfoEntity.class," isShow=\"1\"");
		return ads;
	}
	
	public static AdInfoEntity queryRandomSavedAd(){
		// Picks one saved row uniformly at random; the id-descending order only decides which id
		// is logged.
		List<AdInfoEntity> ads=database.findByWhereOrdered(AdInfoEntity.class, "isSave=\"1\"", "id desc");
		if(ads!=null && ads.size()>0){
			Log.d("addebug", "queryhasSave:"+ads.get(0).getId());
			return ads.get(new Random().nextInt(ads.size()));
		}
		return null;
	}
	
	public synchronized void saveOrUpdate(AdInfoEntity entity){
		// Entities with an empty image URL are neither saved nor updated; an adId that already
		// exists is updated rather than saved again.
		AdInfoEntity oldEntity=queryAdById(entity.getAdId());
		if(!TextUtils.isEmpty(entity.getAdImageUrl())){
			//保存
			if(oldEntity==null){
				Log.e("addebug", "save:"+entity.getIsSave());
				database.save(entity);
			}else{
				Log.e("addebug", "update:"+entity.getIsSave());
				database.update(entity);
			}
		}
	}
}
