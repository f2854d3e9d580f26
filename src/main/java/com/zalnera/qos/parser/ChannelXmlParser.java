/*
 * Turns a channel play-info XML string into one PlayInfo2 object using a SAX parser, with this
 * instance acting as the content handler. startElement builds model objects from attributes and
 * records the latest container element in parentTag. characters gathers text into textBuffer, and
 * endElement stores that text in the object that parentTag currently points at. parentTag,
 * currentData, currentLive, currentDrag and logoExt carry state between callbacks. Because result
 * is created only in the constructor, a second parse on the same instance adds to the same result
 * lists. parse returns that result even when parsing stops early with an exception.
 */
package com.zalnera.qos.parser;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zalnera.qos.utils.NumberParser;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ChannelXmlParser extends BaseXmlHandler<Bundle, PlayInfo2> {

    /**
     * Holds the ext attribute of the latest logo url element, used as the map key when that url's
     * text arrives in endElement. It is null when the attribute is absent, and such a url is then
     * not stored.
     */
    public String logoExt;
    /**
     * Holds the most recent e element's item, which is already in result.liveItems. liveEndTime
     * and sectionID text is written into it while parentTag is e.
     */
    public PlayInfo2.LiveItem currentLive;

    /**
     * Holds the most recent dt item, which is already added to result.dataItems, so text children
     * filled in later update the listed object.
     */
    public PlayInfo2.DataItem currentData;

    // last container element seen (channel, file, stream, dt, ...)
    public String parentTag;

    /**
     * Holds the drag element that is currently receiving sgm segments; it is already in
     * result.dragList.
     */
    public PlayInfo2.DragInfo currentDrag;

    /**
     * Holds the text since the latest element start. It is null until the first element starts, so
     * text before the root is dropped. It is never cleared at element end, so a container's end
     * sees only the text after its last child started.
     */
    public StringBuilder textBuffer;

    /**
     * params stays null and nothing here reads it. result exists before parsing so the callbacks
     * can fill it, and its timestamp comes from the elapsed-since-boot clock.
     */
    public ChannelXmlParser(Context context) {
        super(null);
        result = new PlayInfo2();
        result.context = context;
        result.timestamp = SystemClock.elapsedRealtime();
    }

    /**
     * Runs the SAX parse over the given string and returns result. Any exception, including
     * runtime ones thrown from the callbacks, is printed and swallowed. The caller therefore gets
     * whatever was filled so far and can only tell a failed parse apart by inspecting fields.
     */
    public PlayInfo2 parse(String xml) {
        try {
            // Kept so that endDocument can store the raw text as result.source.
            this.xml = xml;
            // A default factory is not namespace-aware, so localName can arrive empty; that is why
            // both callbacks fall back to qName.
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            XMLReader xmlReader = parser.getXMLReader();
            // do not resolve external entities
            try {
                // setFeature throws if the reader does not support a feature. That is caught below
                // and parsing continues with the reader's defaults, and a throw on the first call
                // also skips the second.
                xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException ignored) {
            }
            // Routes all callbacks to this instance, which is why the handler methods share state
            // through fields.
            xmlReader.setContentHandler(this);
            // Parsed as characters, so the declared encoding does not apply.
            xmlReader.parse(new InputSource(new StringReader(this.xml)));
        } catch (ParserConfigurationException e) {
            e.printStackTrace();

        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // Catches everything else, including errors raised in the handler methods, so parse
            // itself never throws.
            e.printStackTrace();
        }
        // Returned even after a failure, possibly only partly filled.
        return result;
    }

    /**
     * SAX may split one text node across several calls, so chunks are appended rather than
     * assigned.
     */
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        if (textBuffer != null) {
            textBuffer.append(ch, start, length);
        }
    }

    @Override
    public void endDocument() throws SAXException {
        // Stores the raw XML text that parse kept in xml.
        result.setSource(xml);
    }

    /**
     * Routes a finished element's trimmed text by parentTag, testing dt, e, logo url, lang, then
     * stream or file end, and only the first match runs. parentTag is the last container started
     * and is not reset on end, so a leaf goes to the most recently opened container. Example:
     * <dt><sh> a.b </sh></dt> sets currentData.showHost to a.b.
     */
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (localName.length() <= 0) {
            localName = qName;
        }

        // No element has started yet, so there is no text to route.
        if (null == textBuffer) {
            return;
        }

        // Applies only while parentTag is dt. currentData was listed at dt start, so these
        // assignments update the listed item, and child names other than the six below are
        // ignored.
        if ((null != parentTag) && "dt".equalsIgnoreCase(parentTag) && (null != currentData)) {
            if ("sh".equalsIgnoreCase(localName)) {
                currentData.showHost = textBuffer.toString().trim();
            } else if ("st".equalsIgnoreCase(localName)) {
                currentData.streamPath = textBuffer.toString().trim();
            } else if ("bwt".equalsIgnoreCase(localName)) {
                currentData.bandwidth = textBuffer.toString().trim();
            } else if ("bh".equalsIgnoreCase(localName)) {
                currentData.backupHost = textBuffer.toString().trim();
            } else if ("port".equalsIgnoreCase(localName)) {
                currentData.port = textBuffer.toString().trim();
            } else if ("key".equalsIgnoreCase(localName)) {
                currentData.key = textBuffer.toString().trim();
            }
        } else if ((parentTag != null) && "e".equalsIgnoreCase(parentTag) && currentLive != null) {
            if ("liveEndTime".equalsIgnoreCase(localName)) {
                currentLive.liveEndTime = textBuffer.toString().trim();
            } else if ("sectionID".equalsIgnoreCase(localName)) {
                currentLive.sectionId = textBuffer.toString().trim();
            }
        } else if (("logo".equalsIgnoreCase(parentTag)
                && "url".equalsIgnoreCase(localName)) && logoExt != null && result.logo != null) {
            // The key is the ext captured at the url start, so a later url with the same ext
            // overwrites the earlier one.
            result.logo.urls.put(logoExt, textBuffer.toString().trim());
        } else if ((parentTag != null) && "lang".equalsIgnoreCase(parentTag)) {
            if ("start".equalsIgnoreCase(localName)) {
                result.langStart = textBuffer.toString().trim();
            } else if ("end".equalsIgnoreCase(localName)) {
                result.langEnd = textBuffer.toString().trim();
            }
        } else if ((parentTag != null) && "stream".equalsIgnoreCase(localName)) {
            for (int i = 0; i < result.channel.stream.bitrates.size(); i++) {
                result.bitrates.add(result.channel.stream.bitrates.get(i).fileType);
            }
        } else if ((parentTag != null) && "file".equalsIgnoreCase(localName)) {
            for (int i = 0; i < result.channel.file.bitrates.size(); i++) {
                result.bitrates.add(result.channel.file.bitrates.get(i).fileType);
            }
        }
        // Tested apart from the chain above, so a uh element's text is taken under any parent.
        if ("uh".equalsIgnoreCase(localName)) {
            result.uhValue = textBuffer.toString().trim();
        }
    }

    /**
     * Builds model objects from attributes, while their text content arrives later through
     * endElement. Branches are tested in order and only the first match runs, so an item element
     * is told apart only by the current parentTag. The point, file and stream branches and their
     * items write into result.channel, so they expect a channel element to have started first.
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // TextUtils.isEmpty also covers a null localName.
        String name = TextUtils.isEmpty(localName) ? qName : localName;

        if ("error".equalsIgnoreCase(name)) {
            // Attributes.getValue returns null for an absent attribute, so an error element
            // without code leaves errorCode null.
            result.errorCode = attributes.getValue("code");
            result.payFlag = attributes.getValue("pay");
        } else if ("channel".equalsIgnoreCase(name)) {
            // A new channel element replaces any earlier channel, together with its point, file
            // and stream.
            result.channel = new PlayInfo2.ChannelInfo();
            result.channel.channelId = attributes.getValue("id");
            result.channel.duration = NumberParser.parseInt(attributes.getValue("dur"));
            result.channel.videoType = attributes.getValue("vt");
            result.channel.name = attributes.getValue("nm");
            result.channel.mv = attributes.getValue("mv");
            // ts is scaled by 1000 in long arithmetic; for example, ts 1500 gives 1500000.
            result.channel.timestamp = NumberParser.parseLong(attributes.getValue("ts")) * 1000L;
            result.channel.shareSlogan = attributes.getValue("share_slogan");
            result.channel.programNo = attributes.getValue("pno");
            result.channel.payType = NumberParser.parseInt(attributes.getValue("pt"));
        } else if ("point".equalsIgnoreCase(name)) {
            result.channel.point = new PlayInfo2.ChannelInfo.PointInfo();
        } else if ((parentTag != null) && "point".equalsIgnoreCase(parentTag) && "item".equalsIgnoreCase(name)) {
            PlayInfo2.ChannelInfo.PointInfo.PointItem item = new PlayInfo2.ChannelInfo.PointInfo.PointItem();
            item.type = attributes.getValue("type");
            item.time = NumberParser.parseInt(attributes.getValue("time"));
            item.title = attributes.getValue("title");
            result.channel.point.items.add(item);
        } else if ("file".equalsIgnoreCase(name)) {
            result.channel.file = new PlayInfo2.ChannelInfo.FileInfo();
            result.channel.file.current = NumberParser.parseInt(attributes.getValue("cur"));
        } else if ((parentTag != null) && "file".equalsIgnoreCase(parentTag) && "item".equalsIgnoreCase(name)) {
            PlayInfo2.ChannelInfo.BitrateItem item = new PlayInfo2.ChannelInfo.BitrateItem();
            item.bitrate = attributes.getValue("bitrate");
            item.fileType = NumberParser.parseInt(attributes.getValue("ft"));
            item.resourceId = attributes.getValue("rid");
            item.width = NumberParser.parseInt(attributes.getValue("width"));
            item.height = NumberParser.parseInt(attributes.getValue("height"));
            item.vip = NumberParser.parseInt(attributes.getValue("vip"));

            result.channel.file.bitrates.add(item);
        } else if ("stream".equalsIgnoreCase(name)) {
            PlayInfo2.ChannelInfo.StreamInfo streamInfo = new PlayInfo2.ChannelInfo.StreamInfo();
            streamInfo.delay = attributes.getValue("delay");
            streamInfo.interval = attributes.getValue("interval");
            streamInfo.clientFileType = NumberParser.parseInt(attributes.getValue("cft"));
            result.channel.stream = streamInfo;
        } else if ((parentTag != null) && "stream".equalsIgnoreCase(parentTag) && "item".equalsIgnoreCase(name)) {
            PlayInfo2.ChannelInfo.BitrateItem item = new PlayInfo2.ChannelInfo.BitrateItem();
            item.resourceId = attributes.getValue("rid");
            item.width = NumberParser.parseInt(attributes.getValue("width"));
            item.height = NumberParser.parseInt(attributes.getValue("height"));
            item.bitrate = attributes.getValue("bitrate");
            item.fileType = NumberParser.parseInt(attributes.getValue("ft"));
            item.vip = NumberParser.parseInt(attributes.getValue("vip"));

            result.channel.stream.bitrates.add(item);
        } else if ("dt".equalsIgnoreCase(name)) {
            currentData = new PlayInfo2.DataItem();
            // type keeps its default 0 when ft is absent, since parseInt is only called when the
            // attribute exists.
            if (attributes.getValue("ft") != null) {
                currentData.type = NumberParser.parseInt(attributes.getValue("ft"));
            }
            // Listed at start so the item exists even with no text children; endElement fills it
            // through currentData.
            result.dataItems.add(currentData);
        } else if ("img".equalsIgnoreCase(name)) {
            PlayInfo2.ImageInfo image = new PlayInfo2.ImageInfo();
            // width is read from the c attribute, and a later img replaces an earlier one.
            image.width = NumberParser.parseInt(attributes.getValue("c"));
            image.height = NumberParser.parseInt(attributes.getValue("h"));
            image.ratio = NumberParser.parseInt(attributes.getValue("r"));
            image.index = NumberParser.parseInt(attributes.getValue("i"));

            result.image = image;
        } else if ("logo".equalsIgnoreCase(name)) {
            PlayInfo2.LogoInfo logoInfo = new PlayInfo2.LogoInfo();
            result.logo = logoInfo;
            result.logo.align = attributes.getValue("align");
            logoInfo.offsetX = NumberParser.parseDouble(attributes.getValue("ax"));
            logoInfo.offsetY = NumberParser.parseDouble(attributes.getValue("ay"));
            logoInfo.width = NumberParser.parseDouble(attributes.getValue("width"));
        } else if ("logo".equalsIgnoreCase(parentTag) && "url".equalsIgnoreCase(name)) {
            // Remembered until the url ends, when endElement stores the url text under this key.
            logoExt = attributes.getValue("ext");
        } else if ("drag".equalsIgnoreCase(name)) {
            currentDrag = new PlayInfo2.DragInfo();
            currentDrag.type = NumberParser.parseInt(attributes.getValue("ft"));

            // Listed now, and sgm children are appended to it through currentDrag.
            result.dragList.add(currentDrag);
        } else if ("drag".equalsIgnoreCase(parentTag) && "sgm".equalsIgnoreCase(name)) {
            if (currentDrag != null) {
                PlayInfo2.DragInfo.Segment segment = new PlayInfo2.DragInfo.Segment();
                segment.index = attributes.getValue("no");
                segment.highlight = attributes.getValue("hl");
                segment.duration = attributes.getValue("dur");
                segment.fileSize = attributes.getValue("fs");
                currentDrag.segments.add(segment);
            }
        } else if ("e".equals(name)) {
            // The item is listed immediately, and its text children arrive in endElement through
            // currentLive.
            currentLive = new PlayInfo2.LiveItem();
            result.liveItems.add(currentLive);
        } else if ((parentTag != null) && "lang".equalsIgnoreCase(parentTag) && "item".equalsIgnoreCase(name)) {
            PlayInfo2.LangItem langItem = new PlayInfo2.LangItem();
            langItem.title = attributes.getValue("title");
            langItem.channelId = attributes.getValue("cId");
            result.languages.add(langItem);
        } else if ("barrage".equalsIgnoreCase(name)) {
            result.barrageDisplay = attributes.getValue("default_display");
        }
        // A fresh buffer for every element means a leaf's text excludes the text of earlier
        // siblings.
        textBuffer = new StringBuilder();

        // Only these names become parentTag, while item, url, sgm, img and other leaves do not.
        // Those leaves are therefore matched against the container that started before them.
        if ("file".equalsIgnoreCase(name)
                || "channel".equalsIgnoreCase(name)
                || "dt".equalsIgnoreCase(name)
                || "drag".equalsIgnoreCase(name)
                || "stream".equalsIgnoreCase(name)
                || "point".equalsIgnoreCase(name)
                || "logo".equalsIgnoreCase(name)
                || "drag".equalsIgnoreCase(name)
                || "e".equalsIgnoreCase(name)
                || "lang".equalsIgnoreCase(name)
                ) {
            parentTag = name;
        }
    }


}
