/*
 * SAX handler that builds one BoxPlay2 from a play response XML string. parseXMLforStreamSDK saves
 * the string, runs a SAX reader over its bytes with this object as the content handler, and
 * returns the result. During the parse, startElement creates model objects from attributes,
 * characters collects text, and endElement assigns the trimmed text to the open dt, e, logo or
 * lang context. The preTag field records the latest container element opened, and it decides
 * whether an item, url, sgm or text child belongs to a file, stream, point, lang, logo, drag, dt
 * or e element. Parse errors are printed, and the result filled so far is still returned.
 */
package com.zalnera.qos.xml;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zalnera.qos.utils.NumberParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * The box play handler 2.
 */
public class BoxPlayHandler2 extends
		BaseXmlHandler<Bundle, BoxPlay2> {
	/**
	 * Latest drag element; each sgm start tag is appended to its list.
	 */
	private BoxPlay2.Drag drag;
	/**
	 * Latest dt element; its text children set fields on it until another dt starts.
	 */
	private BoxPlay2.Dt dt;
	/**
	 * ext attribute of the logo url being read, used as the urlMap key when that url element ends.
	 */
	private String ext;
	private BoxPlay2.Programs mPrograms;
	/**
	 * Tag name of the most recent container opened. It is replaced only when another container
	 * opens and is not cleared on close, so later siblings still see it.
	 */
	private String preTag;
	/**
	 * A new buffer is created at every start tag, so endElement sees only the text gathered since
	 * the latest start tag.
	 */
	private StringBuilder sb;

	/**
	 * Instantiates a new box play handler 2.
	 * 
	 * @param mContext the m context
	 */
	public BoxPlayHandler2(Context mContext) {
		// No Bundle parameter is used. The result is created once here, so every parse on this
		// instance fills the same BoxPlay2.
		super(null);
		result = new BoxPlay2();
		result.mContext = mContext;
		result.boxplayRequestTime = SystemClock.elapsedRealtime();
	}

	/**
	 * Text can arrive in several chunks for one element, so chunks are appended to the buffer
	 * instead of replacing it.
	 */
	public void characters(char[] ch, int start, int length) {
		if (sb != null) {
			sb.append(ch, start, length);
		}
	}

	public void endDocument() {
		// Copies the string saved by parseXMLforStreamSDK into the result once the document ends.
		result.setRawXML(mRawXML);
	}

	public void endElement(String uri, String localName, String name) {
		// With the default factory, which is not namespace-aware, localName is usually empty, so
		// the qualified name is kept.
		if (localName.length() > 0) {
			name = localName;
		}
		if (sb != null) {
			// Text children of a dt go to the current dt; e.g. <dt ft="2"><sh>host</sh></dt> sets
			// dt.sh to "host".
			if (preTag != null && "dt".equalsIgnoreCase(preTag) && this.dt != null) {
				if ("sh".equalsIgnoreCase(name)) {
					dt.sh = sb.toString().trim();
				} else if ("st".equalsIgnoreCase(name)) {
					dt.st = sb.toString().trim();
				} else if ("bwt".equalsIgnoreCase(name)) {
					dt.bwt = sb.toString().trim();
				} else if ("bh".equalsIgnoreCase(name)) {
					dt.bh = sb.toString().trim();
				} else if ("port".equalsIgnoreCase(name)) {
					dt.port = sb.toString().trim();
				} else if ("key".equalsIgnoreCase(name)) {
					dt.k = sb.toString().trim();
				}
			} else if (preTag != null  && "e".equalsIgnoreCase(preTag) && this.mPrograms != null) {
				// Inside an e element, liveEndTime and sectionID fill the latest Programs entry.
				if ("liveEndTime".equalsIgnoreCase(name)) {
					mPrograms.liveEndTime = sb.toString().trim();
				} else if ("sectionID".equalsIgnoreCase(name)) {
					mPrograms.sectionId = sb.toString().trim();
				}
			} else if ("logo".equalsIgnoreCase(preTag)
					&& "url".equalsIgnoreCase(name) && this.ext != null
					&& result.logo != null)
				result.logo.urlMap.put(ext, sb.toString().trim());
			else if (preTag != null  && "lang".equalsIgnoreCase(preTag)) {
				if ("start".equalsIgnoreCase(name)) {
					result.startTime = sb.toString().trim();
				} else if ("end".equalsIgnoreCase(name)) {
					result.endTime = sb.toString().trim();
				}
			} else if (preTag != null  && "stream".equalsIgnoreCase(name) ) {
				for( int i = 0; i < result.channel.stream.itemList.size(); i ++){
					result.fts.add(result.channel.stream.itemList.get(i).ft);
				}
			} else if (preTag != null  && "file".equalsIgnoreCase(name) ) {
				for( int i = 0; i < result.channel.file.itemList.size(); i ++){
					result.fts.add(result.channel.file.itemList.get(i).ft);
				}
			} 
			// Checked outside the context chain, so a uh element anywhere sets the field.
			if ("uh".equalsIgnoreCase(name))
				result.uh = this.sb.toString().trim();
		}
	}

	public void startElement(String uri, String localName, String tag,
			Attributes attributes) {
		// TextUtils.isEmpty also treats a null localName as empty, so the qualified tag is then
		// kept.
		if (!TextUtils.isEmpty(localName)) {
			tag = localName;
		}
		if ("error".equalsIgnoreCase(tag)) {
			result.error = attributes.getValue("code");
			result.pay = attributes.getValue("pay");
		} else if ("channel".equalsIgnoreCase(tag)) {
			BoxPlay2.Channel channel = new BoxPlay2.Channel();
			result.channel = channel;
			channel.id = attributes.getValue("id");
			channel.dur = NumberParser.parseInt(attributes.getValue("dur"));
			channel.vt = attributes.getValue("vt");
			channel.nm = attributes.getValue("nm");
			channel.mv = attributes.getValue("mv");
			channel.serverTime = 1000L * NumberParser.parseLong(attributes.getValue("ts"));
			channel.share_slogan = attributes.getValue("share_slogan");
			channel.pno = attributes.getValue("pno");
			channel.pt = NumberParser.parseInt(attributes.getValue("pt"));
		} else if ("point".equalsIgnoreCase(tag)) {
			// point, file and stream children are attached to result.channel, so a channel element
			// has to start before them.
			result.channel.point = new BoxPlay2.Channel.Point();
		} else if (preTag != null  && "point".equalsIgnoreCase(preTag)
				&& "item".equalsIgnoreCase(tag)) {
			BoxPlay2.Channel.Point.Item pointItem = new BoxPlay2.Channel.Point.Item();
			pointItem.type = attributes.getValue("type");
			pointItem.time = NumberParser.parseInt(attributes.getValue("time"));
			pointItem.title = attributes.getValue("title");
			result.channel.point.itemList.add(pointItem);
		} else if ("file".equalsIgnoreCase(tag)) {
			result.channel.file = new BoxPlay2.Channel.File();
			result.channel.file.cur = NumberParser.parseInt(attributes.getValue("cur"));
		} else if (preTag != null  && "file".equalsIgnoreCase(preTag)
				&& "item".equalsIgnoreCase(tag)) {
			BoxPlay2.Channel.Item fileItem = new BoxPlay2.Channel.Item();
			fileItem.bitrate = attributes.getValue("bitrate");
			fileItem.ft = NumberParser.parseInt(attributes.getValue("ft"));
			fileItem.rid = attributes.getValue("rid");
			fileItem.width = NumberParser.parseInt(attributes.getValue("width"));
			fileItem.height = NumberParser.parseInt(attributes.getValue("height"));
			fileItem.vip = NumberParser.parseInt(attributes.getValue("vip"));
			result.channel.file.itemList.add(fileItem);
		} else if ("stream".equalsIgnoreCase(tag)) {
			BoxPlay2.Channel.Stream stream = new BoxPlay2.Channel.Stream();
			stream.delay = attributes.getValue("delay");
			stream.interval = attributes.getValue("interval");
			stream.cft = NumberParser.parseInt(attributes.getValue("cft"));
			result.channel.stream = stream;
		} else if ((this.preTag != null)
				&& ("stream".equalsIgnoreCase(this.preTag))
				&& "item".equalsIgnoreCase(tag)) {
			BoxPlay2.Channel.Item streamItem = new BoxPlay2.Channel.Item();
			streamItem.rid = attributes.getValue("rid");
			streamItem.width = NumberParser.parseInt(attributes.getValue("width"));
			streamItem.height = NumberParser.parseInt(attributes.getValue("height"));
			streamItem.bitrate = attributes.getValue("bitrate");
			streamItem.ft = NumberParser.parseInt(attributes.getValue("ft"));
			streamItem.vip = NumberParser.parseInt(attributes.getValue("vip"));
			result.channel.stream.itemList.add(streamItem);
		} else if ("dt".equalsIgnoreCase(tag)) {
			this.dt = new BoxPlay2.Dt();
			if(attributes.getValue("ft") != null){
				dt.ft = NumberParser.parseInt(attributes.getValue("ft"));
			}
			result.dtList.add(this.dt);
		} else if ("img".equalsIgnoreCase(tag)) {
			BoxPlay2.Image image = new BoxPlay2.Image();
			image.c = NumberParser.parseInt(attributes.getValue("c"));
			image.h = NumberParser.parseInt(attributes.getValue("h"));
			image.r = NumberParser.parseInt(attributes.getValue("r"));
			image.i = NumberParser.parseInt(attributes.getValue("i"));
			result.image = image;
		} else if ("logo".equalsIgnoreCase(tag)) {
			BoxPlay2.Logo logo = new BoxPlay2.Logo();
			result.logo = logo;
			logo.align = attributes.getValue("align");
			logo.ax = NumberParser.parseDouble(attributes.getValue("ax"));
			logo.ay = NumberParser.parseDouble(attributes.getValue("ay"));
			logo.width = NumberParser.parseDouble(attributes.getValue("width"));
		} else if ("logo".equalsIgnoreCase(this.preTag)
				&& "url".equalsIgnoreCase(tag)) {
			// Only ext is captured here; the URL text is stored when the element ends.
			this.ext = attributes.getValue("ext");
		} else if ("drag".equalsIgnoreCase(tag)) {
			this.drag = new BoxPlay2.Drag();
			this.drag.ft = NumberParser.parseInt(attributes.getValue("ft"));
			result.dragList.add(this.drag);
		} else if ("drag".equalsIgnoreCase(preTag)
				&& "sgm".equalsIgnoreCase(tag)) {
			// A sgm is kept only after some drag element has started.
			if (this.drag != null) {
				BoxPlay2.Drag.Sgm sgm = new BoxPlay2.Drag.Sgm();
				sgm.no = attributes.getValue("no");
				sgm.hl = attributes.getValue("hl");
				sgm.dur = attributes.getValue("dur");
				sgm.fs = attributes.getValue("fs");
				this.drag.sgmList.add(sgm);
			}
		} else if ("e".equals(tag)){
			mPrograms = new BoxPlay2.Programs();
			result.programList.add(mPrograms);
		} else if (preTag != null  && "lang".equalsIgnoreCase(preTag)
				&& "item".equalsIgnoreCase(tag)) {
			BoxPlay2.LangItem langItem = new BoxPlay2.LangItem();
			langItem.langtitle  = attributes.getValue("title");
			langItem.langcid = attributes.getValue("cId");
			result.langList.add(langItem);
		} else if ("barrage".equalsIgnoreCase(tag)) {
			result.default_display = attributes.getValue("default_display");
		}
		// Each start tag discards the text gathered before it, so only leaf elements carry their
		// own text into endElement.
		this.sb = new StringBuilder();
		// Only these container tags become preTag. Leaf tags such as item, url, sh or sgm leave it
		// unchanged, so the siblings that follow still resolve to the same container.
		if ("file".equalsIgnoreCase(tag)
				|| "channel".equalsIgnoreCase(tag)
				|| "dt".equalsIgnoreCase(tag) 
				|| "drag".equalsIgnoreCase(tag)
				|| "stream".equalsIgnoreCase(tag)
				|| "point".equalsIgnoreCase(tag)
				|| "logo".equalsIgnoreCase(tag)
				|| "drag".equalsIgnoreCase(tag)
				|| "e".equalsIgnoreCase(tag)
				|| "lang".equalsIgnoreCase(tag))
			this.preTag = tag;
	}

	public BoxPlay2 parseXMLforStreamSDK(String rawXML) {
		try {
			// Kept in mRawXML so that endDocument can copy it into the result.
			mRawXML = rawXML;
			XMLReader xmlReader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
			xmlReader.setContentHandler(this);
			// external entities resolve to empty content
			xmlReader.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			// getBytes encodes with the platform default charset, and the SAX parser then works
			// out the encoding from the bytes and any XML declaration.
			ByteArrayInputStream stream = new ByteArrayInputStream(BoxPlayHandler2.this.mRawXML .getBytes());
			xmlReader.parse(new InputSource(stream));
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
}
