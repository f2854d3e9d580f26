/*
 * Serializable model of one parsed play response: a channel with its file or stream variant lists
 * and start/end points, dt entries, drag segment lists, image, logo, program and language entries,
 * plus the error code and request time. The lookup methods walk these lists. getItem picks the
 * file or stream list by channel.vt and then matches on ft, while getDt falls back to the first
 * entry when nothing matches. The point getters return the time of the first item of the wanted
 * type, or 0. The context field is transient, so serialization leaves it out.
 */
package com.zalnera.qos.xml;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BoxPlay2 implements Serializable {

	private static final long serialVersionUID = 3932606927980147718L;

	public static final String ERROR_CONNECT = "102";

	public static final String ERROR_CONNECT_VIRTUAL = "103";

	public static final String ERROR_DETAIL = "108";

	public static final String ERROR_LACK = "100";

	public static final String ERROR_OTHER = "105";

	public static final String ERROR_PARSE = "106";

	public static final String ERROR_PLAYLINK = "107";

	public static final String ERROR_UNKNOWN_HOST = "101";

	public static final int FT_BASELINE = 5;

	public static final int FT_BD = 3;

	public static final int FT_DVD = 1;

	public static final int FT_HD = 2;

	public static final int FT_LOW = 0;

	public static final int FT_UNKNOWN = -1;

	public static final String TYPE_CLOUD = ".cloudplay";

	public static final String TYPE_DEVICE_PAD = "pad.android";

	public static final String TYPE_DEVICE_PHONE = "phone.android";

	public static final String TYPE_DEVICE_TV = "tv.android";

	public static final String TYPE_DLNA = "dlnapptv";

	public static final String TYPE_VIP = ".vip";

	public String default_display;
	
	public String type;

	/**
	 * Set from SystemClock.elapsedRealtime when BoxPlayHandler2 is constructed, so it counts time
	 * since boot and not wall-clock time.
	 */
	public long boxplayRequestTime;

	public String endTime;

	public ArrayList<Dt> dtList = new ArrayList<Dt>();

	public String error;

	public String pay;

	public Channel channel;

	/**
	 * Filled by the handler when a stream or file element closes, with the ft of each of that
	 * element's items in document order.
	 */
	public ArrayList<Integer> fts = new ArrayList<Integer>();

	public ArrayList<Drag> dragList = new ArrayList<Drag>();

	public String boxPlayType;

	public Image image;

	public Logo logo;

	public List<Programs> programList = new ArrayList<Programs>();

	public List<LangItem> langList  = new ArrayList<LangItem>();
	
	/**
	 * Transient, so default serialization skips it and a deserialized copy has it as null.
	 */
	public transient Context mContext;

	public String sv;

	public String startTime;

	public String uh;
	public String vvid;

	/**
	 * Raw XML the handler parsed, copied in at endDocument.
	 */
	private String mRawXML;

	public void setRawXML(String mRawXML) {
		this.mRawXML = mRawXML;
	}

	public String getRawXML() {
		return mRawXML;
	}

	/**
	 * Returns the time of the first point item whose type is START_TYPE, or 0 when there is no
	 * channel, no point list or no such item; e.g. items of type "2" at 90 and "1" at 15 give 15.
	 */
	public int getStartTime() {
		if (channel != null && channel.point != null) {
			for (Channel.Point.Item item : channel.point.itemList) {
				if (Channel.Point.Item.START_TYPE.equals(item.type))
					return item.time;
			}
		}
		return 0;
	}

	/**
	 * Same scan as getStartTime but for END_TYPE; with the items in that example it gives 90.
	 */
	public int getEndTime() {
		if (channel != null && channel.point != null) {
			for (Channel.Point.Item item : channel.point.itemList) {
				if (Channel.Point.Item.END_TYPE.equals(item.type))
					return item.time;
			}
		}
		return 0;
	}

	/**
	 * Returns the dt matching the given ft, or the first dt if none matches.
	 */
	public Dt getDt(int ft) {
		// An empty list gives null; otherwise, with entries of ft 1 and 2, a request for ft 3
		// returns the ft 1 entry because it is first in the list.
		if (!this.dtList.isEmpty()) {
			for (Dt item : this.dtList) {
				if (ft == item.ft)
					return item;
			}
			return this.dtList.get(0);
		} else
			return null;
	}

	/**
	 * Chooses the variant list by channel.vt: VT_PPVOD reads file items and VT_ZALNERA2 reads
	 * stream items. Any other vt, or no channel, yields null. An ft with no match also yields null
	 * instead of falling back to another item.
	 */
	public Channel.Item getItem(int ft) {
		Channel.Item item = null;
		if (this.channel != null) {
			if (Channel.VT_PPVOD.equals(this.channel.vt)) {
				item = getFileItem(ft);
			} else if (Channel.VT_ZALNERA2.equals(this.channel.vt)) {
				item = getStreamItem(ft);
			}
		}
		return item;
	}

	/**
	 * Exact ft match only; returns null when there is no file list or no item with that ft.
	 */
	public Channel.Item getFileItem(int ft) {
		if (this.channel != null && this.channel.file != null) {
			for (Channel.Item item : this.channel.file.itemList) {
				if (ft == item.ft) {
					return item;
				}
			}
			return null;
		}
		return null;
	}

	private Channel.Item getStreamItem(int ft) {
		if (this.channel != null && this.channel.stream != null) {
			for (Channel.Item item : this.channel.stream.itemList) {
				if (ft == item.ft) {
					return item;
				}
			}
			return null;
		}
		return null;
	}

	public boolean isZalneRa2() {
		if (this.channel != null
				&& Channel.VT_ZALNERA2.equals(this.channel.vt)) {
			return true;
		}
		return false;
	}

	public boolean isPPVod() {
		if (this.channel != null
				&& Channel.VT_PPVOD.equals(this.channel.vt)) {
			return true;
		}
		return false;
	}

	public static class Channel implements Serializable {
		public static final String VT_ZALNERA2 = "4";
		public static final String VT_PPVOD = "3";
		public int dur;
		public String id;
		public String mv;
		public String nm;
		/**
		 * Milliseconds: the handler multiplies the ts attribute by 1000, so ts 1700 gives 1700000.
		 */
		public long serverTime = 0L;
		public String share_slogan;
		public String vt;
		public File file;
		public Point point;
		public Stream stream;
		public String pno;
		public int pt;

		public static class File implements Serializable {

			private static final long serialVersionUID = -2772810467001303072L;

			public int cur;

			public ArrayList<Item> itemList = new ArrayList<Item>();
		}

		public static class Item implements Serializable {
			
			private static final long serialVersionUID = 650303036124233260L;

			public String bitrate;
			/**
			 * Compared with the ft argument by getItem, getFileItem and getStreamItem.
			 */
			public int ft;
			
			public String rid;
			public int width;
			public int height;
			public int vip;
			
		}

		public static class Point implements Serializable {

			private static final long serialVersionUID = -3250391857943511876L;

			/**
			 * Scanned in order by getStartTime and getEndTime, and only the first item of each
			 * type counts.
			 */
			public ArrayList<Item> itemList = new ArrayList<Item>();

			public static class Item implements Serializable {

				private static final long serialVersionUID = -2331832431070549217L;
				public static final String END_TYPE = "2";
				public static final String START_TYPE = "1";
				public int time;
				public String title;
				public String type;
			}
		}

		public static class Stream implements Serializable {

			private static final long serialVersionUID = 4529624840585079521L;

			public int cft;

			public String delay;

			public String interval;
			
			public String jump;

			public ArrayList<Item> itemList = new ArrayList<Item>();
		}
	}

	public static class Drag implements Serializable {

		private static final long serialVersionUID = -538628760893825656L;

		/**
		 * Each sgm element found under this drag element is appended to sgmList.
		 */
		public int ft;
		
		public ArrayList<Sgm> sgmList = new ArrayList<Sgm>();

		public static class Sgm implements Serializable {

			private static final long serialVersionUID = -6622951968111042800L;

			public String dur;

			public String fs;

			public String hl;

			public String no;
		}
	}

	public static class Dt implements Serializable {

		private static final long serialVersionUID = -4786090718311781014L;

		/**
		 * Stays 0, the same value as FT_LOW, when the dt element has no ft attribute, so getDt(0)
		 * then matches it.
		 */
		public int ft;

		public String sh;

		public String st;

		public String bwt;

		public String bh;

		public String port;

		public String k;
		
		
		public ArrayList<Channel.Item> itemList = new ArrayList<Channel.Item>();
		
	}

	public static class Image implements Serializable {

		private static final long serialVersionUID = 932802237016356966L;

		public static final String IMAGE_URL = "http://image.video.example/0/%s_%d_%dx%d_0_%d.jpg";

		public int c;

		public int h;

		public int i;

		public int r;

		public Image() {
		}
	}

	public static class LangItem implements Serializable{

		public String langcid;
		public String langtitle;
		private static final long serialVersionUID = 6242079179040480464L;
		
	}

	public static class Logo implements Serializable {

		private static final long serialVersionUID = -1388270783031925232L;

		public static final String ALIGN_LEFTBOTTOM = "left_bottom";

		public static final String ALIGN_LEFTTOP = "lefttop";

		public static final String ALIGN_RIGHTBOTTOM = "rightbottom";

		public static final String ALIGN_RIGHTTOP = "righttop";

		public static final String URL_EXT_PNG = "png";

		public double ax;

		public double ay;

		public String align;

		public double width;

		/**
		 * Keyed by the ext attribute of each url element inside logo, with that element's trimmed
		 * text as the value; e.g. ext "png" (URL_EXT_PNG) maps to the text of that url.
		 */
		public HashMap<String, String> urlMap = new HashMap<String, String>();

	}

	public static class Programs implements Serializable{

		private static final long serialVersionUID = 9095706344068432633L;
		/**
		 * Holds the trimmed text of the liveEndTime child of an e element as it is, without
		 * parsing it into a number.
		 */
		public String liveEndTime;
		public String sectionId;
	}
}
