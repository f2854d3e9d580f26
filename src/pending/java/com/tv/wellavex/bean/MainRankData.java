package com.tv.wellavex.bean;

import java.util.List;

/**
 * The count strings and the lists are stored independently, and nothing here keeps a count equal
 * to a list's size. All fields stay null until set.
 */
public class MainRankData implements BaseBean {
	private static final long serialVersionUID = 1L;
	private String allfile;
	private String alltv;
	private String allvariety;
	private String allcomic;
	private List<SearchDataBean> film;
	private List<SearchDataBean> tv;
	private List<SearchDataBean> variety;
	private List<SearchDataBean> comic;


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
	 * Lists are stored as passed, not copied, so later changes by the caller show through the
	 * getters.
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
}
