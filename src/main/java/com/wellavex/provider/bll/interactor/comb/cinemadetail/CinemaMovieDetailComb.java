/*
 * Splits one cinema movie detail entity into a header part, an intro part, the actor list and the
 * cid, so each part can be handed on separately. All four are filled in the constructor from the
 * same entity, and setters can swap any of them later.
 */
package com.wellavex.provider.bll.interactor.comb.cinemadetail;

import com.wellavex.provider.dal.net.http.entity.cinemadetail.CinemaMovieActorEntity;
import com.wellavex.provider.dal.net.http.entity.cinemadetail.CinemaMovieDetailEntity;

import java.io.Serializable;
import java.util.List;

public class CinemaMovieDetailComb implements Serializable {

    public CinemaMovieHeaderComb headerComb;
    public CinemaMovieIntroComb introComb;
    public List<CinemaMovieActorEntity> artors;
    public String cid;

    /**
     * The entity must not be null. Both sub-combs receive the same entity and read their own
     * fields from it. The actor list is stored as returned, so a null list stays null.
     */
    public CinemaMovieDetailComb(CinemaMovieDetailEntity cinemaMovieDetailEntity) {
        headerComb = new CinemaMovieHeaderComb(cinemaMovieDetailEntity);
        introComb = new CinemaMovieIntroComb(cinemaMovieDetailEntity);
        artors = cinemaMovieDetailEntity.getActors();
        cid = cinemaMovieDetailEntity.getCid();
    }

    public List<CinemaMovieActorEntity> getArtors() {
        return artors;
    }

    public String getCid() {
        return cid;
    }

    public CinemaMovieHeaderComb getHeaderComb() {
        return headerComb;
    }

    public CinemaMovieIntroComb getIntroComb() {
        return introComb;
    }

    public void setArtors(List<CinemaMovieActorEntity> artors) {
        this.artors = artors;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setHeaderComb(CinemaMovieHeaderComb headerComb) {
        this.headerComb = headerComb;
    }

    public void setIntroComb(CinemaMovieIntroComb introComb) {
        this.introComb = introComb;
    }

    /**
     * The cid field is left out of this text.
     */
    @Override
    public String toString() {
        return "CinemaMovieDetailComb{" +
                "headerComb=" + headerComb +
                ", introComb=" + introComb +
                ", artors=" + artors +
                '}';
    }
}
