/*
 * Holds one live stream's details for the channel items in this package, where
 * LiveChannelItemData.args refers to it. It carries the same thirty fields as the LiveExtraData
 * under ui.live.channel.model but is a separate type. Values cannot pass between the two without
 * copying field by field. Each field is public with a plain getter and setter; the Strings start
 * null and the two ints start at 0.
 */
package com.tv.wellavex.ui.main.live.channel.model;

import com.tv.wellavex.bean.BaseBean;

public class LiveExtraData implements BaseBean{
	public String avatarurl;
	/**
	 * flvurl and hlsurl hold separate addresses with no fallback between them. A caller that
	 * prefers one must test it for null and pick the other itself.
	 */
	public String flvurl;
	public String gameid;
	public String hlsurl;
	public String livecompatibleflag;
	public String liveid;
	public String livetitle;
	public String outweburl;
	public String room_name;
	public String videocaptureurl;
	public String id;
	/**
	 * game_name and gamename, room_id and roomid, and nick and nickname are distinct fields. Each
	 * setter writes only its own field, so data set through one spelling never appears under
	 * another.
	 */
	public String game_name;
	public String gamename;
	public String liveurl;
	public String name;
	public String nick;
	public String nickname;
	public String pic;
	public String privatehost;
	public String room_id;
	public String room_src;
	public String roomid;
	public String sportstype;
	public String starttime;
	public String uid;
	public String url;
	/**
	 * year and starttime are strings. No parsing or format check is done here, so a malformed
	 * value is stored as it is.
	 */
	public String year;
	public String opentype;
	/**
	 * online and attendeecount are primitive ints and read 0 when never set. A stream with no
	 * viewers therefore looks the same as one whose count was never supplied.
	 */
	public int online;
	public int attendeecount;


	/**
	 * Getters return the field reference as stored, with no copying or defaulting.
	 */
	public String getAvatarurl() {
		return avatarurl;
	}

	public String getFlvurl() {
		return flvurl;
	}

	public String getGameid() {
		return gameid;
	}

	public String getHlsurl() {
		return hlsurl;
	}

	public String getLivecompatibleflag() {
		return livecompatibleflag;
	}

	public String getLiveid() {
		return liveid;
	}

	public String getLivetitle() {
		return livetitle;
	}

	public String getOutweburl() {
		return outweburl;
	}

	public String getRoom_name() {
		return room_name;
	}

	public String getVideocaptureurl() {
		return videocaptureurl;
	}

	public String getId() {
		return id;
	}

	public String getGame_name() {
		return game_name;
	}

	public String getGamename() {
		return gamename;
	}

	public String getLiveurl() {
		return liveurl;
	}

	public String getName() {
		return name;
	}

	public String getNick() {
		return nick;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPic() {
		return pic;
	}

	public String getPrivatehost() {
		return privatehost;
	}

	public String getRoom_id() {
		return room_id;
	}

	public String getRoom_src() {
		return room_src;
	}

	public String getRoomid() {
		return roomid;
	}

	public String getSportstype() {
		return sportstype;
	}

	public String getStarttime() {
		return starttime;
	}

	public String getUid() {
		return uid;
	}

	public String getUrl() {
		return url;
	}

	public String getYear() {
		return year;
	}

	public String getOpentype() {
		return opentype;
	}

	public int getOnline() {
		return online;
	}

	public int getAttendeecount() {
		return attendeecount;
	}


	/**
	 * Setters accept any value, including null or an empty string, and overwrite the field without
	 * checks.
	 */
	public void setAvatarurl(String avatarurl) {
		this.avatarurl = avatarurl;
	}

	public void setFlvurl(String flvurl) {
		this.flvurl = flvurl;
	}

	public void setGameid(String gameid) {
		this.gameid = gameid;
	}

	public void setHlsurl(String hlsurl) {
		this.hlsurl = hlsurl;
	}

	public void setLivecompatibleflag(String livecompatibleflag) {
		this.livecompatibleflag = livecompatibleflag;
	}

	public void setLiveid(String liveid) {
		this.liveid = liveid;
	}

	public void setLivetitle(String livetitle) {
		this.livetitle = livetitle;
	}

	public void setOutweburl(String outweburl) {
		this.outweburl = outweburl;
	}

	public void setRoom_name(String room_name) {
		this.room_name = room_name;
	}

	public void setVideocaptureurl(String videocaptureurl) {
		this.videocaptureurl = videocaptureurl;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setGame_name(String game_name) {
		this.game_name = game_name;
	}

	public void setGamename(String gamename) {
		this.gamename = gamename;
	}

	public void setLiveurl(String liveurl) {
		this.liveurl = liveurl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setPrivatehost(String privatehost) {
		this.privatehost = privatehost;
	}

	public void setRoom_id(String room_id) {
		this.room_id = room_id;
	}

	public void setRoom_src(String room_src) {
		this.room_src = room_src;
	}

	public void setRoomid(String roomid) {
		this.roomid = roomid;
	}

	public void setSportstype(String sportstype) {
		this.sportstype = sportstype;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public void setOpentype(String opentype) {
		this.opentype = opentype;
	}

	public void setOnline(int online) {
		this.online = online;
	}

	public void setAttendeecount(int attendeecount) {
		this.attendeecount = attendeecount;
	}


}
