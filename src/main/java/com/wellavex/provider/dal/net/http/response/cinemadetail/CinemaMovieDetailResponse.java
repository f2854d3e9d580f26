/*
 * Response wrapper that carries one cinema movie detail entity, under the field name film, on top
 * of BaseHttpResponse.
 */
package com.wellavex.provider.dal.net.http.response.cinemadetail;

import com.wellavex.provider.dal.net.http.entity.cinemadetail.CinemaMovieDetailEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class CinemaMovieDetailResponse extends BaseHttpResponse {

    /**
     * Null until setFilm or a direct assignment stores an entity.
     */
    public CinemaMovieDetailEntity film;

    public CinemaMovieDetailEntity getFilm() {
        return film;
    }

    public void setFilm(CinemaMovieDetailEntity film) {
        this.film = film;
    }

}
