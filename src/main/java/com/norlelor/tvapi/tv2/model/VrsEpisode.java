/*
 * Holds four string identifiers for an episode, with its order kept as text; the constructor sets
 * each one to empty rather than null.
 */
package com.norlelor.tvapi.tv2.model;

public class VrsEpisode extends  Model
{
    public static final long serialVersionUID = 1L;
    public String vrsAlbumId;
    public String vrsTvId;
    public String videoOrder;
    public String vrsVid;
    public VrsEpisode(){
    	vrsAlbumId = "";
    	vrsTvId = "";
    	videoOrder = "";
    	vrsVid = "";
    }
}
