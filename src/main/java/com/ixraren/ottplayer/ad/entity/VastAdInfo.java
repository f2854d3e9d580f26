package com.ixraren.ottplayer.ad.entity;

import com.ixraren.ottplayer.ad.AdProgressTracker;
import com.ixraren.ottplayer.ad.entity.VastAdInfo.InLine.Creative.Linear.ClickThrough;
import com.ixraren.ottplayer.ad.entity.VastAdInfo.InLine.Creative.Linear.ClickTracking;
import com.ixraren.ottplayer.ad.entity.VastAdInfo.InLine.Creative.Linear.CreativeExtension.Macro;
import com.ixraren.ottplayer.ad.entity.VastAdInfo.InLine.Creative.Linear.MediaFile;
import com.ixraren.ottplayer.ad.entity.VastAdInfo.InLine.Creative.Linear.TrackingEvent;
import com.ixraren.ottplayer.ad.entity.VastAdInfo.InLine.Creative.Linear.Wrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * One VAST ad: its InLine or Wrapper tree as parsed, plus what the loader resolves from it for
 * playback (media file, duration, play mode, the collected tracking URLs and the extension flags).
 */
public class VastAdInfo {

    public enum AdOrder {INLINE_FIRST, WRAPPER_FIRST}

    public enum PlayMode {UNKNOW, VIDEO, IMAGE, HTML, MARQUEE}

    private String id;
    private AdOrder order;
    private InLine inLine;
    private Wrapper wrapper;
    private VastAdInfo thirdAdInfo;
    private VastAdInfo backupAd;

    public MediaFile currentMediaFile;
    public int duration;
    public PlayMode playMode = PlayMode.UNKNOW;
    public String localPath;
    public boolean isFileDownSuc;
    public int playIndex;
    public boolean isbackup;
    public int storage;
    public int interval;

    public final ArrayList<String> impressions = new ArrayList<>();
    public ArrayList<TrackingEvent> trackingEvents = new ArrayList<>();
    public final ArrayList<ClickTracking> clickTrackings = new ArrayList<>();
    public final ArrayList<ClickThrough> videoClicks = new ArrayList<>();

    public String sdkMonitor;
    public String mute;
    public String owner;
    public int ignoreAdvert;
    public boolean isOral;
    public String adUi;
    public String noAdReturnNoticeUrl;
    public ArrayList<Macro> macros;
    public AdProgressTracker monitor = new AdProgressTracker();

    public String getId() {
        return id;
    }

    public AdOrder getOrder() {
        return order;
    }

    public InLine getInLine() {
        return inLine;
    }

    public Wrapper getWrapper() {
        return wrapper;
    }

    public VastAdInfo getThirdAdInfo() {
        return thirdAdInfo;
    }

    public void setThirdAdInfo(VastAdInfo thirdAdInfo) {
        this.thirdAdInfo = thirdAdInfo;
    }

    public VastAdInfo getBackupAd() {
        return backupAd;
    }

    public void setBackupAd(VastAdInfo backupAd) {
        this.backupAd = backupAd;
    }

    /** Fills one ad while it is parsed. */
    public static class Builder {
        private final VastAdInfo ad = new VastAdInfo();

        public VastAdInfo getAd() {
            return ad;
        }

        public Builder setId(String id) {
            ad.id = id;
            return this;
        }

        public Builder setInLine(InLine inLine) {
            ad.inLine = inLine;
            ad.order = AdOrder.INLINE_FIRST;
            return this;
        }

        public Builder setWrapper(Wrapper wrapper) {
            ad.wrapper = wrapper;
            ad.order = AdOrder.WRAPPER_FIRST;
            return this;
        }
    }

    /** The &lt;InLine&gt; element. */
    public static class InLine {
        private final List<String> impressions = new ArrayList<>();
        private final List<Creative> creatives = new ArrayList<>();
        private final List<Creative.Linear.Extension> extensions = new ArrayList<>();

        public List<String> getImpressions() {
            return impressions;
        }

        public List<Creative> getCreatives() {
            return creatives;
        }

        public List<Creative.Linear.Extension> getExtensions() {
            return extensions;
        }

        public static class Creative {
            private Linear linear;

            public Linear getLinear() {
                return linear;
            }

            public void setLinear(Linear linear) {
                this.linear = linear;
            }

            /** The &lt;Linear&gt; creative and the element types found in and around it. */
            public static class Linear {
                private String duration;
                private final List<MediaFile> mediaFiles = new ArrayList<>();
                private final List<TrackingEvent> trackingEvents = new ArrayList<>();
                private final List<ClickTracking> clickTrackings = new ArrayList<>();
                private final List<ClickThrough> videoClicks = new ArrayList<>();
                private final List<CreativeExtension> creativeExtensions = new ArrayList<>();
                private IFrameResource iFrameResource;

                public String getDuration() {
                    return duration;
                }

                public void setDuration(String duration) {
                    this.duration = duration;
                }

                public List<MediaFile> getMediaFiles() {
                    return mediaFiles;
                }

                public List<TrackingEvent> getTrackingEvents() {
                    return trackingEvents;
                }

                public List<ClickTracking> getClickTrackings() {
                    return clickTrackings;
                }

                public List<ClickThrough> getVideoClicks() {
                    return videoClicks;
                }

                public List<CreativeExtension> getCreativeExtensions() {
                    return creativeExtensions;
                }

                public IFrameResource getIFrameResource() {
                    return iFrameResource;
                }

                public void setIFrameResource(IFrameResource iFrameResource) {
                    this.iFrameResource = iFrameResource;
                }

                public static class MediaFile {
                    public String url;
                    public String type;

                    public String getUrl() {
                        return url;
                    }

                    public String getType() {
                        return type;
                    }

                    public static class Builder {
                        private final MediaFile mediaFile = new MediaFile();

                        public MediaFile getMediaFile() {
                            return mediaFile;
                        }

                        public Builder setUrl(String url) {
                            mediaFile.url = url;
                            return this;
                        }

                        public Builder setType(String type) {
                            mediaFile.type = type;
                            return this;
                        }
                    }
                }

                /** &lt;Tracking event="..."&gt;url&lt;/Tracking&gt;. */
                public static class TrackingEvent {
                    private String event;
                    private String tracking;
                    private String clickTrackingUrl;

                    public String getEvent() {
                        return event;
                    }

                    public String getTracking() {
                        return tracking;
                    }

                    public void setTracking(String tracking) {
                        this.tracking = tracking;
                    }

                    public String getClickTrackingUrl() {
                        return clickTrackingUrl;
                    }

                    public void setClickTrackingUrl(String clickTrackingUrl) {
                        this.clickTrackingUrl = clickTrackingUrl;
                    }

                    public static class Builder {
                        private final TrackingEvent trackingEvent = new TrackingEvent();

                        public TrackingEvent getTrackingEvent() {
                            return trackingEvent;
                        }

                        public Builder setEvent(String event) {
                            trackingEvent.event = event;
                            return this;
                        }

                        public Builder setTracking(String tracking) {
                            trackingEvent.tracking = tracking;
                            return this;
                        }
                    }
                }

                public static class ClickTracking {
                    private String clickTrackingUrl;

                    public String getClickTrackingUrl() {
                        return clickTrackingUrl;
                    }

                    public void setClickTrackingUrl(String clickTrackingUrl) {
                        this.clickTrackingUrl = clickTrackingUrl;
                    }
                }

                public static class ClickThrough {
                    private String clickThroughUrl;

                    public String getClickThroughUrl() {
                        return clickThroughUrl;
                    }

                    public void setClickThroughUrl(String clickThroughUrl) {
                        this.clickThroughUrl = clickThroughUrl;
                    }
                }

                public static class IFrameResource {
                    private String iFrameResourceUrl;

                    public String getIFrameResourceUrl() {
                        return iFrameResourceUrl;
                    }

                    public void setIFrameResourceUrl(String iFrameResourceUrl) {
                        this.iFrameResourceUrl = iFrameResourceUrl;
                    }
                }

                /** &lt;Extension&gt; of an InLine: the backup (third-party) ads. */
                public static class Extension {
                    private final List<VastAdInfo> backupAdList = new ArrayList<>();

                    public List<VastAdInfo> getBackupAdList() {
                        return backupAdList;
                    }
                }

                /** &lt;CreativeExtension&gt;: monitor URLs, flags and the URL macros of a creative. */
                public static class CreativeExtension {
                    private String sdkMonitor;
                    private String mute;
                    private String owner;
                    private int ignoreAdvert;
                    private boolean oraAd;
                    private String ui;
                    private String noAdReturnNoticeUrl;
                    private ArrayList<Macro> macros;
                    private String startTime;
                    private String horseFont;
                    private String horseFontColor;
                    private String horseImgColor;
                    private String wrapperFillNoticeUrl;
                    private String wrapperBackupNoticeUrl;

                    /** Takes one child element of the &lt;CreativeExtension&gt; by its name. */
                    public void put(String name, String value) {
                        switch (name) {
                            case "SdkMonitor": sdkMonitor = value; break;
                            case "Mute": mute = value; break;
                            case "Owner": owner = value; break;
                            case "IgnoreAdvert": ignoreAdvert = parseInt(value); break;
                            case "OraAd": oraAd = "1".equals(value) || "true".equalsIgnoreCase(value); break;
                            case "Ui": ui = value; break;
                            case "NoAdReturnNoticeUrl": noAdReturnNoticeUrl = value; break;
                            case "StartTime": startTime = value; break;
                            case "HorseFont": horseFont = value; break;
                            case "HorseFontColor": horseFontColor = value; break;
                            case "HorseImgColor": horseImgColor = value; break;
                            case "WrapperFillNoticeUrl": wrapperFillNoticeUrl = value; break;
                            case "WrapperBackupNoticeUrl": wrapperBackupNoticeUrl = value; break;
                            default: break;
                        }
                    }

                    private static int parseInt(String value) {
                        try {
                            return Integer.parseInt(value.trim());
                        } catch (NumberFormatException e) {
                            return 0;
                        }
                    }

                    /** A macro of the &lt;Macros&gt; list. */
                    public void addMacro(String name, String value) {
                        if (macros == null) {
                            macros = new ArrayList<>();
                        }
                        Macro macro = new Macro();
                        macro.name = name;
                        macro.value = value;
                        macros.add(macro);
                    }

                    public String getStartTime() {
                        return startTime;
                    }

                    public String getHorseFont() {
                        return horseFont;
                    }

                    public String getHorseFontColor() {
                        return horseFontColor;
                    }

                    public String getHorseImgColor() {
                        return horseImgColor;
                    }

                    public String getWrapperFillNoticeUrl() {
                        return wrapperFillNoticeUrl;
                    }

                    public String getWrapperBackupNoticeUrl() {
                        return wrapperBackupNoticeUrl;
                    }

                    public String getSdkMonitor() {
                        return sdkMonitor;
                    }

                    public String getMute() {
                        return mute;
                    }

                    public String getOwner() {
                        return owner;
                    }

                    public int getIgnoreAdvert() {
                        return ignoreAdvert;
                    }

                    public boolean isOraAd() {
                        return oraAd;
                    }

                    public String getUi() {
                        return ui;
                    }

                    public String getNoAdReturnNoticeUrl() {
                        return noAdReturnNoticeUrl;
                    }

                    public ArrayList<Macro> getMacros() {
                        return macros;
                    }

                    /** A URL macro: every (case-insensitive) match of name is replaced with value. */
                    public static class Macro {
                        public String name;
                        public String value;
                    }
                }

                /** The &lt;Wrapper&gt; element: a redirect to a third party's VAST tag. */
                public static class Wrapper {
                    private String vastAdTagUri;
                    private final List<String> impressions = new ArrayList<>();
                    private final List<Creative> creatives = new ArrayList<>();
                    private final List<Extension> extensions = new ArrayList<>();

                    public String getVastAdTagUri() {
                        return vastAdTagUri;
                    }

                    public void setVastAdTagUri(String vastAdTagUri) {
                        this.vastAdTagUri = vastAdTagUri;
                    }

                    public List<String> getImpressions() {
                        return impressions;
                    }

                    public List<Creative> getCreatives() {
                        return creatives;
                    }

                    public List<Extension> getExtensions() {
                        return extensions;
                    }
                }
            }
        }
    }
}
