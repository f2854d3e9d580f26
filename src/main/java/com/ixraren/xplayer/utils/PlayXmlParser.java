/*
 * Turns play-info XML into a PlayObj through start- and end-element callbacks, and stores the raw
 * XML on the result. Start elements create channel, file, stream, point, dt and logo objects and
 * attach them. preTag remembers the last container element, so a following item, url or dt child
 * lands in the right list. These objects and lists live in fields, so one parser instance holds
 * the state of one document; parsePlayInfoXml creates a new parser per call. Channel sub-elements
 * require that a channel element has already started.
 */
package com.ixraren.xplayer.utils;

import android.text.TextUtils;

import com.ixraren.xplayer.entity.ChannelObj;
import com.ixraren.ottplayer.entity.play.DtObj;
import com.ixraren.xplayer.entity.File;
import com.ixraren.xplayer.entity.FileItem;
import com.ixraren.xplayer.entity.InnerLogoObj;
import com.ixraren.xplayer.entity.LiveObj;
import com.ixraren.xplayer.entity.Logo;
import com.ixraren.xplayer.entity.PlayObj;
import com.ixraren.xplayer.entity.Point;
import com.ixraren.xplayer.entity.PointItem;
import com.ixraren.xplayer.entity.Stream;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class PlayXmlParser extends XmlParser<PlayObj> {

	/**
	 * Created lazily by createContent; the dt, logo and uh handlers write to this field rather
	 * than to the content argument.
	 */
	private PlayObj playObj;
	/**
	 * Set only for the container tags listed at the end of xmlStartElement and never cleared, so
	 * it names the most recent container, not necessarily the current parent.
	 */
	private String preTag;
	private ChannelObj channelObj;
	private Point point;
	private List<PointItem> pointItemList;
	private PointItem pointItem;
	private File file;
	private List<FileItem> fileItemList;
	private LiveObj liveObj;
	private FileItem filetItem;
	private Stream stream;
	private List<FileItem> streamItemList;
	private FileItem streamItem;
	private DtObj dtObj;
	private List<DtObj> dtObjs;
	private Logo logo;
	private ArrayList<Logo.LogoItem> logoList;
	private Logo.LogoItem logoItem;

	@Override
	public PlayObj parseXml(String xml) {
		PlayObj contentObj = super.parseXml(xml);
		contentObj.setPlayInfo(xml);
		return contentObj;
	}

	@Override
	@SuppressWarnings("incomplete-switch")
	protected void xmlStartElement(String localName, PlayObj content, final Attributes attributes) {
		// code is required: Integer.valueOf throws NumberFormatException when it is missing or not
		// numeric.
		if ("error".equalsIgnoreCase(localName)) {
			com.ixraren.protocols.error.Error uError = new com.ixraren.protocols.error.Error();
			uError.code = Integer.valueOf(attributes.getValue("code"));
			String msg = attributes.getValue("message");
			// a message sent by the server is kept; otherwise one is chosen by code
			if (msg == null) {
			// Codes outside 1 to 5 leave msg null. Code 2 reads its sub-code from type and code 3
			// from pay, and each stores it as a string in subCode.
			switch (uError.code) {
			case 1:
				msg = "用户被屏蔽";
				break;
			case 2:
				// An empty or missing type gives the generic message and no subCode.
				if (TextUtils.isEmpty(attributes.getValue("type"))) {
					msg = "未知异常";
				} else {
					int subcode = Integer.valueOf(attributes.getValue("type"));
					uError.subCode = "" + subcode;
					switch (subcode) {
					case 1:
						msg = "快速下线";
						break;
					case 0:
						msg = "节目已过期";
						break;
					case 6:
						msg = "节目被废弃";
						break;
					case 4:
						msg = "剧集BPP下线";
						break;
					case 2:
						msg = "基础频道bpp下线";
						break;
					case 5:
						msg = "剧集/合集分端epg下线";
						break;
					case 3:
						msg = "分端epg下线";
						break;
					case -1:
						msg = "频道不存在";
						break;
					default:
						msg = "未知异常";
					}

				}
				break;
			case 3:
				if (attributes.getValue("pay") != null) {
				int payCode = Integer.valueOf(attributes.getValue("pay"));
				uError.subCode = "" + payCode;
				// Pay codes without a case leave msg null while subCode is still set.
				switch (payCode) {
				case 1:
					msg = "可播放";
					break;
				case 2:
					msg = "未购买";
					break;
				case 3:
					msg = "购买过期";
					break;
				case 99:
					msg = "付费接口异常";
					break;
				case 4:
					msg = "数据异常";
					break;
				case -1:
					msg = "用户名为空";
					break;
				}
				}else{
					msg = "未知数据异常";
				}
				break;
			case 4:
				msg = "表示播放不支持老版本，需要升级";
				break;
			case 5:
				msg = "token校验失败";
				break;
			}
			}
			uError.msg = msg;
			content.setError(uError);
		} else if ("channel".equalsIgnoreCase(localName)) {
			// Every numeric attribute here is parsed without a guard, so a missing dur, pt, fdn,
			// fd, sectionStart, sectionEnd or ts makes valueOf throw; string attributes may simply
			// be null.
			channelObj = new ChannelObj();
			content.setChannelObj(channelObj);
			channelObj.setId(attributes.getValue("id"));
			channelObj.setDur(Integer.valueOf(attributes.getValue("dur")));
			channelObj.setVt(attributes.getValue("vt"));
			channelObj.setNm(attributes.getValue("nm"));
			channelObj.setPno(attributes.getValue("pno"));
			channelObj.setPayType(Integer.valueOf(attributes.getValue("pt")));
			channelObj.setFdn(Integer.valueOf(attributes.getValue("fdn")));
			channelObj.setFd(Integer.valueOf(attributes.getValue("fd")));
			channelObj.setSectionId(attributes.getValue("sectionId"));
			channelObj.setSectionStart(Long.valueOf(attributes.getValue("sectionStart")));
			channelObj.setSectionEnd(Long.valueOf(attributes.getValue("sectionEnd")));
			channelObj.setTs(Long.valueOf(attributes.getValue("ts")));
			channelObj.setClid(attributes.getValue("cl"));
			channelObj.setSectionTitle(attributes.getValue("sectionTitle"));
		} else if ("live".equalsIgnoreCase(localName)) {
			liveObj = new LiveObj();
			liveObj.setStart(attributes.getValue("start"));
			liveObj.setEnd(attributes.getValue("end"));
			channelObj.setLiveObj(liveObj);
		} else if ("innerLogo".equalsIgnoreCase(localName)) {
			// A missing or malformed coordinate is swallowed here, which leaves the channel
			// without an inner logo, so parsePlayInfoXml falls back to its default.
			try {
				InnerLogoObj innerLogoObj = new InnerLogoObj();
				innerLogoObj.align = attributes.getValue("align");
				innerLogoObj.innerLogo_ax = Double.valueOf(attributes.getValue("ax"));
				innerLogoObj.innerLogo_ay = Double.valueOf(attributes.getValue("ay"));
				innerLogoObj.innerLogo_awidth = Double.valueOf(attributes.getValue("width"));
				innerLogoObj.innerLogo_aheight = Double.valueOf(attributes.getValue("height"));
				channelObj.setInnerLogoObj(innerLogoObj);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if ("point".equalsIgnoreCase(localName)) {
			point = new Point();
			channelObj.setPoint(point);
		} else if (preTag != null && "point".equalsIgnoreCase(preTag) && "item".equalsIgnoreCase(localName)) {
			if (pointItemList == null) {
				pointItemList = new ArrayList<PointItem>();
				point.setItemList(pointItemList);
			}
			pointItem = new PointItem();
			pointItem.setType(attributes.getValue("type"));
			pointItem.setTime(Integer.valueOf(attributes.getValue("time")));
			pointItem.setTitle(attributes.getValue("title"));
			pointItemList.add(pointItem);
		} else if ("file".equalsIgnoreCase(localName)) {
			file = new File();
			file.setCur(Integer.valueOf(attributes.getValue("cur")));
			channelObj.setFile(file);
		} else if (preTag != null && "file".equalsIgnoreCase(preTag) && "item".equalsIgnoreCase(localName)) {
			if (fileItemList == null) {
				fileItemList = new ArrayList<FileItem>();
				file.setItemList(fileItemList);
			}
			filetItem = new FileItem();
			filetItem.setBitrate(attributes.getValue("bitrate"));
			filetItem.setFormat(attributes.getValue("format"));
			filetItem.setFt(Integer.valueOf(attributes.getValue("ft")));
			filetItem.setRid(attributes.getValue("rid"));
			filetItem.setWidth(Integer.valueOf(attributes.getValue("width")));
			filetItem.setHeight(Integer.valueOf(attributes.getValue("height")));
			filetItem.setVip(Integer.valueOf(attributes.getValue("vip")));
			filetItem.setWatch(attributes.getValue("watch"));
			filetItem.setDrm(attributes.getValue("drm"));
			filetItem.setToken(attributes.getValue("token"));
			fileItemList.add(filetItem);
		} else if ("stream".equalsIgnoreCase(localName)) {
			stream = new Stream();
			stream.delay = attributes.getValue("delay");
			stream.interval = attributes.getValue("interval");
			stream.cft = Integer.valueOf(attributes.getValue("cft"));
			channelObj.setStream(stream);
		} else if (preTag != null && "stream".equalsIgnoreCase(preTag) && "item".equalsIgnoreCase(localName)) {
			if (streamItemList == null) {
				streamItemList = new ArrayList<FileItem>();
				stream.setItemList(streamItemList);
			}
			streamItem = new FileItem();
			streamItem.setBitrate(attributes.getValue("bitrate"));
			streamItem.setFormat(attributes.getValue("format"));
			streamItem.setFt(Integer.valueOf(attributes.getValue("ft")));
			streamItem.setRid(attributes.getValue("rid"));
			streamItem.setWidth(Integer.valueOf(attributes.getValue("width")));
			streamItem.setHeight(Integer.valueOf(attributes.getValue("height")));
			streamItem.setVip(Integer.valueOf(attributes.getValue("vip")));
			streamItem.setWatch(attributes.getValue("watch"));
			streamItemList.add(streamItem);
		} else if ("dt".equalsIgnoreCase(localName)) {
			// The list is attached to the playObj field once; ft is optional and left at DtObj's
			// default when absent.
			if (dtObjs == null) {
				dtObjs = new ArrayList<DtObj>();
				playObj.setDtObjs(dtObjs);
			}
			dtObj = new DtObj();
			if (attributes.getValue("ft") != null) {
				dtObj.setFt(Integer.valueOf(attributes.getValue("ft")));
			}
			dtObjs.add(dtObj);
		} else if ("img".equalsIgnoreCase(localName)) {
			// img elements are ignored
		} else if ("logo".equalsIgnoreCase(localName)) {
			// Starts a fresh logo list, which is attached to the logo only when the logo element
			// ends.
			logo = new Logo();
			logo.setAlign(attributes.getValue("align"));
			logo.setAx(Double.parseDouble(attributes.getValue("ax")));
			logo.setAy(Double.parseDouble(attributes.getValue("ay")));
			logoList = new ArrayList<Logo.LogoItem>();
		} else if ("logo".equalsIgnoreCase(preTag) && "url".equalsIgnoreCase(localName)) {
			// The item waits for its text, which xmlEndElement adds as the URL.
			logoItem = new Logo.LogoItem();
			logoItem.setExt(attributes.getValue("ext"));
		}
		// Only these names update preTag; item, url and the dt children leave it unchanged.
		if ("file".equalsIgnoreCase(localName) || "channel".equalsIgnoreCase(localName)
				|| "dt".equalsIgnoreCase(localName) || "drag".equalsIgnoreCase(localName)
				|| "stream".equalsIgnoreCase(localName) || "point".equalsIgnoreCase(localName)
				|| "logo".equalsIgnoreCase(localName) || "drag".equalsIgnoreCase(localName)
				|| "e".equalsIgnoreCase(localName) || "rtmp".equalsIgnoreCase(localName)) {
			preTag = localName;
		}
	}

	@Override
	protected void xmlEndElement(String localName, String chars, PlayObj content) {
		// An end element with no text is ignored entirely, including the closing logo tag, so a
		// logo is attached only when that callback carries non-null text.
		if (chars == null) {
			return;
		}
		if (preTag != null) {
			// Child text goes to the most recent dt while preTag remains "dt", so
			// <dt><sh>host</sh></dt> sets sh on that DtObj; key is stored through setK.
			if ("dt".equalsIgnoreCase(preTag) && dtObj != null) {
				if ("sh".equalsIgnoreCase(localName)) {
					dtObj.setSh(chars.toString().trim());
				} else if ("st".equalsIgnoreCase(localName)) {
					dtObj.setSt(chars.toString().trim());
				} else if ("bwt".equalsIgnoreCase(localName)) {
					dtObj.setBwt(chars.toString().trim());
				} else if ("bh".equalsIgnoreCase(localName)) {
					dtObj.setBh(chars.toString().trim());
				} else if ("port".equalsIgnoreCase(localName)) {
					dtObj.setPort(chars.toString().trim());
				} else if ("key".equalsIgnoreCase(localName)) {
					dtObj.setK(chars.toString().trim());
				}
			}
		}
		// The closing logo tag attaches the collected items. Each url end appends the pending item
		// with its text and then clears it.
		if ("logo".equalsIgnoreCase(localName)) {
			logo.setLogos(logoList);
			playObj.setLogo(logo);
		} else if ("logo".equalsIgnoreCase(preTag)) {
			if ("url".equalsIgnoreCase(localName)) {
				logoItem.setUrl(chars);
				logoList.add(logoItem);
				logoItem = null;
			}
		}
		// uh is read at any depth and set on the playObj field.
		if ("uh".equalsIgnoreCase(localName)) {
			playObj.setUh(chars.toString().trim());
		}
	}

	@Override
	protected PlayObj createContent() {
		// Reuses one PlayObj per parser instance, so a second parse on the same parser would add
		// to the first result.
		if (playObj == null) {
			playObj = new PlayObj();
		}
		return playObj;
	}

}
