package com.ixraren.xplayer.entity;

/** The channel (video) element of a play answer. */
public class ChannelObj {
    private String id;
    private int dur;
    private String vt;
    private String nm;
    private String pno;
    private int payType;
    private int fdn;
    private int fd;
    private String sectionId;
    private long sectionStart;
    private long sectionEnd;
    private long ts;
    private String clid;
    private String sectionTitle;
    private LiveObj liveObj;
    private InnerLogoObj innerLogoObj;
    private Point point;
    private File file;
    private Stream stream;

    public void setId(String id) {
        this.id = id;
    }

    public void setDur(int dur) {
        this.dur = dur;
    }

    public void setVt(String vt) {
        this.vt = vt;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public void setPno(String pno) {
        this.pno = pno;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setFdn(int fdn) {
        this.fdn = fdn;
    }

    public void setFd(int fd) {
        this.fd = fd;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setSectionStart(long sectionStart) {
        this.sectionStart = sectionStart;
    }

    public void setSectionEnd(long sectionEnd) {
        this.sectionEnd = sectionEnd;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setClid(String clid) {
        this.clid = clid;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public void setLiveObj(LiveObj liveObj) {
        this.liveObj = liveObj;
    }

    public void setInnerLogoObj(InnerLogoObj innerLogoObj) {
        this.innerLogoObj = innerLogoObj;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setStream(Stream stream) {
        this.stream = stream;
    }

    public String getId() {
        return id;
    }

    public int getDur() {
        return dur;
    }

    public String getVt() {
        return vt;
    }

    public int getPayType() {
        return payType;
    }

    public int getFdn() {
        return fdn;
    }

    public int getFd() {
        return fd;
    }

    public String getSectionId() {
        return sectionId;
    }

    public long getSectionStart() {
        return sectionStart;
    }

    public long getSectionEnd() {
        return sectionEnd;
    }

    public long getTs() {
        return ts;
    }

    public String getClid() {
        return clid;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public InnerLogoObj getInnerLogoObj() {
        return innerLogoObj;
    }

    public Point getPoint() {
        return point;
    }

    public File getFile() {
        return file;
    }

    public Stream getStream() {
        return stream;
    }
}
