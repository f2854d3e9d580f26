/*
 * Plain holder for a link: an ActionPara plus action URI, package class and package name strings,
 * each with a getter and setter that store values as given. ProgramBean carries one as
 * link_package, and its toString embeds this one's, which in turn embeds ActionPara's.
 */
package com.ixraren.ottplayer.data.bean;

public class LinkPackage {

    /**
     * action_para : {"DETAIL_ID_EXTRA":""}
     * action_uri :
     * package_class :
     * package_name :
     */


    private ActionPara action_para;
    private String action_uri;
    private String package_class;
    private String package_name;

    public ActionPara getAction_para() {
        return action_para;
    }

    public void setAction_para(ActionPara action_para) {
        this.action_para = action_para;
    }

    public String getAction_uri() {
        return action_uri;
    }

    public void setAction_uri(String action_uri) {
        this.action_uri = action_uri;
    }

    public String getPackage_class() {
        return package_class;
    }

    public void setPackage_class(String package_class) {
        this.package_class = package_class;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    @Override
    public String toString() {
        // Null fields print as the text null; action_para is not quoted because it is rendered by
        // ActionPara's own toString.
        return "LinkPackage{" +
                "action_para=" + action_para +
                ", action_uri='" + action_uri + '\'' +
                ", package_class='" + package_class + '\'' +
                ", package_name='" + package_name + '\'' +
                '}';
    }
}
