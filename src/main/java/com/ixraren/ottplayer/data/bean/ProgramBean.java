/*
 * Serializable record for one program with twenty-eight fields, twenty-seven strings and one
 * LinkPackage, each with a plain getter and setter, plus a toString that prints every field.
 * Nothing validates or converts values. Numeric-looking data such as durations, episode number,
 * score and year stays text, so callers parse it and must handle null or malformed values.
 */
package com.ixraren.ottplayer.data.bean;

import java.io.Serializable;

public class ProgramBean implements Serializable {
    /**
     * Java serialization compares this number when reading; a stream written with a different
     * value throws InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String actor;
    private String apk_down_load_url;
    private String area;
    private String content;
    private String director;
    private String dou_ban_score;
    /**
     * Minutes and seconds are two separate string fields; no method here relates or converts them.
     */
    private String duration_minute;
    private String duration_second;
    private String episode_number;
    private String id;
    private String img_h_url;
    private String img_payment_cornermark_url;
    private String img_program_type_cornermark_url;
    private String img_s_url;
    private String img_v_url;
    /**
     * The only field that is not a string.
     */
    private LinkPackage link_package;
    private String olt;
    private String partner_business_type;
    private String program_type;
    private String source;
    private String sub_title;
    private String tags;
    private String third_id;
    private String title;
    private String vs_title;
    private String vs_value;
    private String vt;
    private String year;

    /**
     * Getters return the field as stored, or null if it was never set; no field has a default.
     */
    public String getActor() {
        return actor;
    }

    /**
     * Setters store the value as given, including null or empty text, without trimming or checks.
     */
    public void setActor(String actor) {
        this.actor = actor;
    }

    public String getApk_down_load_url() {
        return apk_down_load_url;
    }

    public void setApk_down_load_url(String apk_down_load_url) {
        this.apk_down_load_url = apk_down_load_url;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    /**
     * The score is text, so sorting needs parsing first: as strings, "10" sorts before "9.5"
     * because '1' is less than '9'.
     */
    public String getDou_ban_score() {
        return dou_ban_score;
    }

    public void setDou_ban_score(String dou_ban_score) {
        this.dou_ban_score = dou_ban_score;
    }

    public String getDuration_minute() {
        return duration_minute;
    }

    public void setDuration_minute(String duration_minute) {
        this.duration_minute = duration_minute;
    }

    public String getDuration_second() {
        return duration_second;
    }

    public void setDuration_second(String duration_second) {
        this.duration_second = duration_second;
    }

    /**
     * As text, episode "10" sorts before "2"; parse to int before ordering episodes.
     */
    public String getEpisode_number() {
        return episode_number;
    }

    public void setEpisode_number(String episode_number) {
        this.episode_number = episode_number;
    }

    /**
     * id is a String, so comparisons need equals rather than ==.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The image getters return URLs exactly as stored; nothing here checks their format or loads
     * them.
     */
    public String getImg_h_url() {
        return img_h_url;
    }

    public void setImg_h_url(String img_h_url) {
        this.img_h_url = img_h_url;
    }

    public String getImg_payment_cornermark_url() {
        return img_payment_cornermark_url;
    }

    public void setImg_payment_cornermark_url(String img_payment_cornermark_url) {
        this.img_payment_cornermark_url = img_payment_cornermark_url;
    }

    public String getImg_program_type_cornermark_url() {
        return img_program_type_cornermark_url;
    }

    public void setImg_program_type_cornermark_url(String img_program_type_cornermark_url) {
        this.img_program_type_cornermark_url = img_program_type_cornermark_url;
    }

    public String getImg_s_url() {
        return img_s_url;
    }

    public void setImg_s_url(String img_s_url) {
        this.img_s_url = img_s_url;
    }

    public String getImg_v_url() {
        return img_v_url;
    }

    public void setImg_v_url(String img_v_url) {
        this.img_v_url = img_v_url;
    }

    /**
     * Getter and setter share the same LinkPackage object, so edits to the returned object change
     * this bean.
     */
    public LinkPackage getLink_package() {
        return link_package;
    }

    public void setLink_package(LinkPackage link_package) {
        this.link_package = link_package;
    }

    public String getOlt() {
        return olt;
    }

    public void setOlt(String olt) {
        this.olt = olt;
    }

    public String getPartner_business_type() {
        return partner_business_type;
    }

    public void setPartner_business_type(String partner_business_type) {
        this.partner_business_type = partner_business_type;
    }

    public String getProgram_type() {
        return program_type;
    }

    public void setProgram_type(String program_type) {
        this.program_type = program_type;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getThird_id() {
        return third_id;
    }

    public void setThird_id(String third_id) {
        this.third_id = third_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVs_title() {
        return vs_title;
    }

    public void setVs_title(String vs_title) {
        this.vs_title = vs_title;
    }

    public String getVs_value() {
        return vs_value;
    }

    public void setVs_value(String vs_value) {
        this.vs_value = vs_value;
    }

    public String getVt() {
        return vt;
    }

    public void setVt(String vt) {
        this.vt = vt;
    }

    /**
     * The year is kept as text, like the other numeric values, and is never parsed here.
     */
    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order. Strings are quoted; link_package is not, since
        // it prints through LinkPackage's toString. Null fields appear as null, and the output
        // includes the full content text and every URL, so it can be long.
        return "ProgramBean{" +
                "actor='" + actor + '\'' +
                ", apk_down_load_url='" + apk_down_load_url + '\'' +
                ", area='" + area + '\'' +
                ", content='" + content + '\'' +
                ", director='" + director + '\'' +
                ", dou_ban_score='" + dou_ban_score + '\'' +
                ", duration_minute='" + duration_minute + '\'' +
                ", duration_second='" + duration_second + '\'' +
                ", episode_number='" + episode_number + '\'' +
                ", id='" + id + '\'' +
                ", img_h_url='" + img_h_url + '\'' +
                ", img_payment_cornermark_url='" + img_payment_cornermark_url + '\'' +
                ", img_program_type_cornermark_url='" + img_program_type_cornermark_url + '\'' +
                ", img_s_url='" + img_s_url + '\'' +
                ", img_v_url='" + img_v_url + '\'' +
                ", link_package=" + link_package +
                ", olt='" + olt + '\'' +
                ", partner_business_type='" + partner_business_type + '\'' +
                ", program_type='" + program_type + '\'' +
                ", source='" + source + '\'' +
                ", sub_title='" + sub_title + '\'' +
                ", tags='" + tags + '\'' +
                ", third_id='" + third_id + '\'' +
                ", title='" + title + '\'' +
                ", vs_title='" + vs_title + '\'' +
                ", vs_value='" + vs_value + '\'' +
                ", vt='" + vt + '\'' +
                ", year='" + year + '\'' +
                '}';
    }
}
