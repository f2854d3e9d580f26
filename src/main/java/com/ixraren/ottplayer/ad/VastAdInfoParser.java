package com.ixraren.ottplayer.ad;

import android.text.TextUtils;

import com.ixraren.ottplayer.ad.entity.VastAdInfo;
import com.ixraren.ottplayer.ad.entity.VastAdInfo.InLine;
import com.ixraren.ottplayer.ad.entity.VastAdInfo.InLine.Creative;
import com.ixraren.ottplayer.ad.entity.VastAdInfo.InLine.Creative.Linear;
import com.ixraren.ottplayer.ad.entity.VastAdInfo.InLine.Creative.Linear.ClickThrough;
import com.ixraren.ottplayer.ad.entity.VastAdInfo.InLine.Creative.Linear.ClickTracking;
import com.ixraren.ottplayer.ad.entity.VastAdInfo.InLine.Creative.Linear.CreativeExtension;
import com.ixraren.ottplayer.ad.entity.VastAdInfo.InLine.Creative.Linear.Extension;
import com.ixraren.ottplayer.ad.entity.VastAdInfo.InLine.Creative.Linear.IFrameResource;
import com.ixraren.ottplayer.ad.entity.VastAdInfo.InLine.Creative.Linear.MediaFile;
import com.ixraren.ottplayer.ad.entity.VastAdInfo.InLine.Creative.Linear.TrackingEvent;
import com.ixraren.ottplayer.ad.entity.VastAdInfo.InLine.Creative.Linear.Wrapper;
import com.ixraren.protocols.utils.LogUtils;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads a VAST document: each &lt;Ad&gt; with its &lt;InLine&gt; or &lt;Wrapper&gt; (impressions, the
 * linear creatives' duration, tracking events, clicks, media files, iframe resource and creative
 * extensions, and the backup ads of its &lt;Extension&gt;s).
 */
public final class VastAdInfoParser {
    private final String xml;

    public VastAdInfoParser(String xml) {
        this.xml = xml;
    }

    /** The document's ads; null when it holds none or isn't VAST. */
    public ArrayList<VastAdInfo> parse() {
        if (TextUtils.isEmpty(xml)) {
            return null;
        }
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
            ArrayList<VastAdInfo> ads = parseAds(root);
            return ads.isEmpty() ? null : ads;
        } catch (Exception e) {
            LogUtils.e("AD--", "vast parse fails: " + e);
            return null;
        }
    }

    private ArrayList<VastAdInfo> parseAds(Element parent) {
        ArrayList<VastAdInfo> ads = new ArrayList<>();
        for (Element ad : children(parent, "Ad")) {
            VastAdInfo.Builder builder = new VastAdInfo.Builder().setId(ad.getAttribute("id"));
            Element inLine = child(ad, "InLine");
            Element wrapper = child(ad, "Wrapper");
            if (inLine != null) {
                InLine in = new InLine();
                fill(inLine, in.getImpressions(), in.getCreatives(), in.getExtensions());
                builder.setInLine(in);
            } else if (wrapper != null) {
                Wrapper w = new Wrapper();
                w.setVastAdTagUri(text(child(wrapper, "VASTAdTagURI")));
                fill(wrapper, w.getImpressions(), w.getCreatives(), w.getExtensions());
                builder.setWrapper(w);
            } else {
                continue;
            }
            ads.add(builder.getAd());
        }
        return ads;
    }

    private void fill(Element element, List<String> impressions, List<Creative> creatives, List<Extension> extensions) {
        for (Element impression : children(element, "Impression")) {
            impressions.add(text(impression));
        }
        Element creativesElement = child(element, "Creatives");
        if (creativesElement != null) {
            for (Element creative : children(creativesElement, "Creative")) {
                Creative c = new Creative();
                Element linear = child(creative, "Linear");
                if (linear != null) {
                    c.setLinear(parseLinear(linear));
                }
                creatives.add(c);
            }
        }
        Element extensionsElement = child(element, "Extensions");
        if (extensionsElement != null) {
            for (Element extension : children(extensionsElement, "Extension")) {
                Extension e = new Extension();
                e.getBackupAdList().addAll(parseAds(extension));
                extensions.add(e);
            }
        }
    }

    private Linear parseLinear(Element element) {
        Linear linear = new Linear();
        linear.setDuration(text(child(element, "Duration")));
        Element events = child(element, "TrackingEvents");
        if (events != null) {
            for (Element tracking : children(events, "Tracking")) {
                TrackingEvent.Builder builder = new TrackingEvent.Builder()
                        .setEvent(tracking.getAttribute("event")).setTracking(text(tracking));
                linear.getTrackingEvents().add(builder.getTrackingEvent());
            }
        }
        Element clicks = child(element, "VideoClicks");
        if (clicks != null) {
            for (Element through : children(clicks, "ClickThrough")) {
                ClickThrough c = new ClickThrough();
                c.setClickThroughUrl(text(through));
                linear.getVideoClicks().add(c);
            }
            for (Element tracking : children(clicks, "ClickTracking")) {
                ClickTracking c = new ClickTracking();
                c.setClickTrackingUrl(text(tracking));
                linear.getClickTrackings().add(c);
            }
        }
        Element mediaFiles = child(element, "MediaFiles");
        if (mediaFiles != null) {
            for (Element media : children(mediaFiles, "MediaFile")) {
                MediaFile.Builder builder = new MediaFile.Builder().setUrl(text(media)).setType(media.getAttribute("type"));
                linear.getMediaFiles().add(builder.getMediaFile());
            }
        }
        Element iframe = child(element, "IFrameResource");
        if (iframe != null) {
            IFrameResource resource = new IFrameResource();
            resource.setIFrameResourceUrl(text(iframe));
            linear.setIFrameResource(resource);
        }
        Element extensions = child(element, "CreativeExtensions");
        if (extensions != null) {
            for (Element extension : children(extensions, "CreativeExtension")) {
                CreativeExtension e = new CreativeExtension();
                for (Element field : children(extension, null)) {
                    if ("Macros".equals(field.getTagName())) {
                        for (Element macro : children(field, "Macro")) {
                            e.addMacro(macro.getAttribute("name"), text(macro));
                        }
                    } else {
                        e.put(field.getTagName(), text(field));
                    }
                }
                linear.getCreativeExtensions().add(e);
            }
        }
        return linear;
    }

    private static List<Element> children(Element parent, String name) {
        List<Element> list = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (name == null || name.equals(((Element) n).getTagName()))) {
                list.add((Element) n);
            }
        }
        return list;
    }

    private static Element child(Element parent, String name) {
        List<Element> list = children(parent, name);
        return list.isEmpty() ? null : list.get(0);
    }

    private static String text(Element element) {
        return element == null ? null : element.getTextContent().trim();
    }
}
