package com.wellavex.provider.bll.interactor.comb.cinemadetail;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class CinemaMoviePhotoComb implements Serializable {

    public boolean pic;
    public String summary;
    public String url;

    public boolean isPic() {
        return pic;
    }

    public boolean getPic() {
        return pic;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }
}
