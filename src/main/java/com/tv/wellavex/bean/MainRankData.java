/*
 * Groups ranking results into four categories, each held as a String field plus a List of
 * SearchDataBean, with a plain setter and getter per field and no other logic. Callers, or a
 * mapper that fills beans through setters, can set the fields in any order, since no setter reads
 * or changes another field. The four static nested classes are separate holders whose fields are
 * likewise only stored and returned. No field of the outer class refers to them, and each can be
 * created without a MainRankData instance. Nothing is copied or checked, so a null or empty value
 * that is set is exactly what comes back.
 */
package com.tv.wellavex.bean;

import java.util.List;

/**
 * No constructor is declared, so only the default no-argument one exists, and it leaves every
 * field null until a setter runs.
 */
public class MainRankData implements BaseBean {
	/**
	 * Only Java serialization reads this id. A fixed value keeps the id from being recomputed from
	 * the class shape, so change it only when a field change should make older serialized forms
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The four String fields are set independently of the lists, and no code here ties a String's
	 * content to the size or content of any list.
	 */
	private String allfile;
	private String alltv;
	private String allvariety;
	private String allcomic;
	/**
	 * There is one list per category. A list that was never set reads as null rather than empty,
	 * so code iterating over it has to check for null first.
	 */
	private List<SearchDataBean> film;
	private List<SearchDataBean> tv;
	private List<SearchDataBean> variety;
	private List<SearchDataBean> comic;


	/**
	 * This is plain assignment with no trimming or checks, so null and empty strings are stored as
	 * given; every setter in this file works the same way.
	 */
	public void setAllfile(String allfile){
	 this.allfile=allfile;
	}
	public void setAlltv(String alltv){
	 this.alltv=alltv;
	}

	public void setAllvariety(String allvariety){
	 this.allvariety=allvariety;
	}
	public void setAllcomic(String allcomic){
	 this.allcomic=allcomic;
	}
	/**
	 * Keeps the caller's list object itself, so entries that caller adds or removes later show up
	 * here too.
	 */
	public void setFilm(List<SearchDataBean> film){
	 this.film=film;
	}
	public void setTv(List<SearchDataBean> tv){
	 this.tv=tv;
	}
	public void setVariety(List<SearchDataBean> variety){
	 this.variety=variety;
	}
	public void setComic(List<SearchDataBean> comic){
	 this.comic=comic;
	}
	/**
	 * Returns the String exactly as it was set, or null if setAllfile was never called.
	 */
	public String getAllfile(){
	 return allfile;
	}
	public String getAlltv(){
	 return alltv;
	}
	public String getAllvariety(){
	 return allvariety;
	}
	public String getAllcomic(){
	 return allcomic;
	}
	/**
	 * Returns the held list, not a copy, so changing it changes this object's state; the other
	 * three list getters behave the same way.
	 */
	public List<SearchDataBean> getFilm(){
	 return film;
	}
	public List<SearchDataBean> getTv(){
	 return tv;
	}
	public List<SearchDataBean> getVariety(){
	 return variety;
	}
	public List<SearchDataBean> getComic(){
	 return comic;
	}

    /**
     * The lists in MainRankData hold SearchDataBean, not this type.
     */
    public static class ComicEntity {
        /**
         * As in the outer class, only the default constructor exists. uuid and uuid1 to uuid6 are
         * independent fields: setting one never fills or clears another, and any left unset stay
         * null.
         */
        private String uuid;
        private String id;
        private String aid;
        private String mtime;
        private String title;
        private String pic;
        private String pingy;
        private String uuid1;
        /**
         * Primitive int fields read 0 until set, so an unset appid1 or appid6 cannot be told apart
         * from one explicitly set to 0.
         */
        private int appid1;
        private String uuid6;
        private String uuid2;
        private String uuid3;
        private String uuid4;
        private String uuid5;
        private int appid6;
        /**
         * The elements are boxed Integers, so unlike appid1 and appid6 an entry can be null, and
         * unboxing such an entry into an int throws NullPointerException.
         */
        private List<Integer> appids;

        public void setId(String id) {
            this.id = id;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public void setMtime(String mtime) {
            this.mtime = mtime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPingy(String pingy) {
            this.pingy = pingy;
        }

        public void setUuid1(String uuid1) {
            this.uuid1 = uuid1;
        }

        public void setAppid1(int appid1) {
            this.appid1 = appid1;
        }

        public void setUuid6(String uuid6) {
            this.uuid6 = uuid6;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setUuid2(String uuid2) {
            this.uuid2 = uuid2;
        }

        public void setUuid3(String uuid3) {
            this.uuid3 = uuid3;
        }

        public void setUuid4(String uuid4) {
            this.uuid4 = uuid4;
        }

        public void setUuid5(String uuid5) {
            this.uuid5 = uuid5;
        }

        public void setAppid6(int appid6) {
            this.appid6 = appid6;
        }

        /**
         * The list is stored by reference, so a caller that keeps and edits it changes this
         * entity's appids as well.
         */
        public void setAppids(List<Integer> appids) {
            this.appids = appids;
        }

        public String getId() {
            return id;
        }

        public String getAid() {
            return aid;
        }

        public String getMtime() {
            return mtime;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public String getPingy() {
            return pingy;
        }

        public String getUuid1() {
            return uuid1;
        }

        public int getAppid1() {
            return appid1;
        }

        public String getUuid6() {
            return uuid6;
        }

        public String getUuid() {
            return uuid;
        }

        public String getUuid2() {
            return uuid2;
        }

        public String getUuid3() {
            return uuid3;
        }

        public String getUuid4() {
            return uuid4;
        }

        public String getUuid5() {
            return uuid5;
        }

        public int getAppid6() {
            return appid6;
        }

        /**
         * Returns the same list that setAppids received, or null if it was never set.
         */
        public List<Integer> getAppids() {
            return appids;
        }

    }

    /**
     * Unlike the other rank entities, it has no uuid field and keeps appids as an int array.
     */
    public static class FilmEntity {
        private String uuid1;
        private String pingy;
        private String pic;
        private String uuid3;
        private String uuid2;
        /**
         * Here the int fields are appid1, appid5 and appid7, and all three read 0 until their
         * setters run.
         */
        private int appid5;
        private String uuid5;
        private String uuid4;
        /**
         * Elements of an int array cannot be null and start at 0, and the array's length cannot
         * change after creation, unlike the List of Integer in the sibling classes.
         */
        private int[] appids;

        /**
         * Stores the caller's array itself, so any writes to it afterwards change this entity's
         * appids.
         */
        public void setAppids(int[] appids) {
            this.appids = appids;
        }

        /**
         * Although it is declared between methods, it is an ordinary instance field like the
         * others and reads null until setTitle runs.
         */
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * These fields follow the methods in source order, which has no effect on how they are
         * stored or accessed.
         */
        private String mtime;
        private int appid1;
        private String id;
        private int appid7;
        private String uuid6;
        private String uuid7;
        private String aid;

        public void setId(String id) {
            this.id = id;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public void setMtime(String mtime) {
            this.mtime = mtime;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPingy(String pingy) {
            this.pingy = pingy;
        }

        public void setUuid7(String uuid7) {
            this.uuid7 = uuid7;
        }

        public void setUuid1(String uuid1) {
            this.uuid1 = uuid1;
        }

        public void setUuid2(String uuid2) {
            this.uuid2 = uuid2;
        }

        public void setUuid3(String uuid3) {
            this.uuid3 = uuid3;
        }

        public void setUuid4(String uuid4) {
            this.uuid4 = uuid4;
        }

        public void setUuid5(String uuid5) {
            this.uuid5 = uuid5;
        }

        public void setUuid6(String uuid6) {
            this.uuid6 = uuid6;
        }

        public void setAppid7(int appid7) {
            this.appid7 = appid7;
        }

        public void setAppid5(int appid5) {
            this.appid5 = appid5;
        }

        public void setAppid1(int appid1) {
            this.appid1 = appid1;
        }

        /**
         * Hands back the stored array itself, so a caller writing into it alters this entity; the
         * result is null if setAppids was never called.
         */
        public int[] getAppids() {
            return appids;
        }

        public String getId() {
            return id;
        }

        public String getAid() {
            return aid;
        }

        public String getMtime() {
            return mtime;
        }

        public String getPic() {
            return pic;
        }

        public String getPingy() {
            return pingy;
        }

        public String getUuid7() {
            return uuid7;
        }

        public String getUuid1() {
            return uuid1;
        }

        public String getUuid2() {
            return uuid2;
        }

        public String getUuid3() {
            return uuid3;
        }

        public String getUuid4() {
            return uuid4;
        }

        public String getUuid5() {
            return uuid5;
        }

        public String getUuid6() {
            return uuid6;
        }

        public int getAppid7() {
            return appid7;
        }

        public int getAppid5() {
            return appid5;
        }

        public int getAppid1() {
            return appid1;
        }

    }

    /**
     * It holds uuid1 to uuid10 but only appid1, appid7, appid8 and appid10, so not every uuid has
     * a matching appid.
     */
    public static class TvEntity {
        /**
         * Fields again start as null or 0, and uuid1 to uuid10 are ten separate strings with no
         * shared storage or indexing between them.
         */
        private String id;
        private String aid;
        private String mtime;
        private String title;
        private String pic;
        private String pingy;
        private String uuid7;
        private String uuid1;
        private String uuid2;
        private String uuid3;
        private String uuid4;
        private String uuid5;
        private String uuid6;
        /**
         * appid7, appid8, appid1 and appid10 are primitive ints, so each reads 0 when never set.
         */
        private int appid7;
        private String uuid8;
        private int appid8;
        private int appid1;
        private String uuid10;
        private String uuid9;
        private int appid10;
        /**
         * This is a boxed list as in ComicEntity, so its entries may be null. Setting it does not
         * update appid1, appid7, appid8 or appid10, and setting those does not change the list.
         */
        private List<Integer> appids;

        public void setId(String id) {
            this.id = id;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public void setMtime(String mtime) {
            this.mtime = mtime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPingy(String pingy) {
            this.pingy = pingy;
        }

        public void setUuid7(String uuid7) {
            this.uuid7 = uuid7;
        }

        public void setUuid1(String uuid1) {
            this.uuid1 = uuid1;
        }

        public void setUuid2(String uuid2) {
            this.uuid2 = uuid2;
        }

        public void setUuid3(String uuid3) {
            this.uuid3 = uuid3;
        }

        public void setUuid4(String uuid4) {
            this.uuid4 = uuid4;
        }

        public void setUuid5(String uuid5) {
            this.uuid5 = uuid5;
        }

        public void setUuid6(String uuid6) {
            this.uuid6 = uuid6;
        }

        public void setAppid7(int appid7) {
            this.appid7 = appid7;
        }

        public void setUuid8(String uuid8) {
            this.uuid8 = uuid8;
        }

        public void setAppid8(int appid8) {
            this.appid8 = appid8;
        }

        public void setAppid1(int appid1) {
            this.appid1 = appid1;
        }

        public void setUuid10(String uuid10) {
            this.uuid10 = uuid10;
        }

        public void setUuid9(String uuid9) {
            this.uuid9 = uuid9;
        }

        public void setAppid10(int appid10) {
            this.appid10 = appid10;
        }

        /**
         * Stored by reference, with no check against the separate appid fields.
         */
        public void setAppids(List<Integer> appids) {
            this.appids = appids;
        }

        public String getId() {
            return id;
        }

        public String getAid() {
            return aid;
        }

        public String getMtime() {
            return mtime;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public String getPingy() {
            return pingy;
        }

        public String getUuid7() {
            return uuid7;
        }

        public String getUuid1() {
            return uuid1;
        }

        public String getUuid2() {
            return uuid2;
        }

        public String getUuid3() {
            return uuid3;
        }

        public String getUuid4() {
            return uuid4;
        }

        public String getUuid5() {
            return uuid5;
        }

        public String getUuid6() {
            return uuid6;
        }

        public int getAppid7() {
            return appid7;
        }

        public String getUuid8() {
            return uuid8;
        }

        public int getAppid8() {
            return appid8;
        }

        public int getAppid1() {
            return appid1;
        }

        public String getUuid10() {
            return uuid10;
        }

        public String getUuid9() {
            return uuid9;
        }

        public int getAppid10() {
            return appid10;
        }

        /**
         * Returns the stored list, or null if it was never set, rather than an empty default.
         */
        public List<Integer> getAppids() {
            return appids;
        }


    }

    /**
     * It holds uuid1 to uuid10 with only appid1, appid5 and appid10, and has no plain uuid field.
     */
    public static class VarietyEntity {
        private String id;
        private String aid;
        private String mtime;
        private String title;
        private String pic;
        private String pingy;
        private String uuid1;
        /**
         * Unlike TvEntity, the int fields here are appid1, appid5 and appid10, and each reads 0
         * until it is set.
         */
        private int appid1;
        private String uuid5;
        private String uuid2;
        private String uuid3;
        private String uuid4;
        private int appid5;
        private String uuid10;
        private String uuid6;
        private String uuid7;
        private String uuid8;
        private String uuid9;
        private int appid10;
        /**
         * This boxed Integer list is kept apart from the three int appid fields, so setting one
         * never updates the others.
         */
        private List<Integer> appids;

        public void setId(String id) {
            this.id = id;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public void setMtime(String mtime) {
            this.mtime = mtime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPingy(String pingy) {
            this.pingy = pingy;
        }

        public void setUuid1(String uuid1) {
            this.uuid1 = uuid1;
        }

        public void setAppid1(int appid1) {
            this.appid1 = appid1;
        }

        public void setUuid5(String uuid5) {
            this.uuid5 = uuid5;
        }

        public void setUuid2(String uuid2) {
            this.uuid2 = uuid2;
        }

        public void setUuid3(String uuid3) {
            this.uuid3 = uuid3;
        }

        public void setUuid4(String uuid4) {
            this.uuid4 = uuid4;
        }

        public void setAppid5(int appid5) {
            this.appid5 = appid5;
        }

        public void setUuid10(String uuid10) {
            this.uuid10 = uuid10;
        }

        public void setUuid6(String uuid6) {
            this.uuid6 = uuid6;
        }

        public void setUuid7(String uuid7) {
            this.uuid7 = uuid7;
        }

        public void setUuid8(String uuid8) {
            this.uuid8 = uuid8;
        }

        public void setUuid9(String uuid9) {
            this.uuid9 = uuid9;
        }

        public void setAppid10(int appid10) {
            this.appid10 = appid10;
        }

        /**
         * Keeps the caller's list, so later edits by that caller show through getAppids.
         */
        public void setAppids(List<Integer> appids) {
            this.appids = appids;
        }

        public String getId() {
            return id;
        }

        public String getAid() {
            return aid;
        }

        public String getMtime() {
            return mtime;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public String getPingy() {
            return pingy;
        }

        public String getUuid1() {
            return uuid1;
        }

        public int getAppid1() {
            return appid1;
        }

        public String getUuid5() {
            return uuid5;
        }

        public String getUuid2() {
            return uuid2;
        }

        public String getUuid3() {
            return uuid3;
        }

        public String getUuid4() {
            return uuid4;
        }

        public int getAppid5() {
            return appid5;
        }

        public String getUuid10() {
            return uuid10;
        }

        public String getUuid6() {
            return uuid6;
        }

        public String getUuid7() {
            return uuid7;
        }

        public String getUuid8() {
            return uuid8;
        }

        public String getUuid9() {
            return uuid9;
        }

        public int getAppid10() {
            return appid10;
        }

        /**
         * Returns the same list object, or null if setAppids was never called.
         */
        public List<Integer> getAppids() {
            return appids;
        }

    }
}
