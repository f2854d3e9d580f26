/*
 * Builds the header data for a movie detail. Title and score are taken as they are, the
 * show-button value is reduced to a boolean, and each photo entity is wrapped in a
 * CinemaMoviePhotoComb. The flag is final and set once, while the other fields have setters.
 */
package com.wellavex.provider.bll.interactor.comb.cinemadetail;

import androidx.annotation.NonNull;

import com.wellavex.provider.dal.net.http.entity.cinemadetail.CinemaMovieDetailEntity;
import com.wellavex.provider.dal.net.http.entity.cinemadetail.CinemaMoviePhotoEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CinemaMovieHeaderComb implements Serializable {

    public String title;
    public String score;
    public List<CinemaMoviePhotoComb> photo;
    public final boolean isShowBtn;

    public CinemaMovieHeaderComb(@NonNull CinemaMovieDetailEntity cinemaMovieDetailEntity) {
        title = cinemaMovieDetailEntity.getTitle();
        score = cinemaMovieDetailEntity.getScore();
        photo = new ArrayList<>();
        // True only when the raw value is exactly "1"; null, "0" or "1 " all give false. Calling
        // equals on the literal avoids a NullPointerException when the value is null.
        isShowBtn = "1".equals(cinemaMovieDetailEntity.getShow_btn());
        // The list was created just above, so a null photo list skips the loop and leaves photo
        // empty rather than null. Three photo entities give three combs in the same order.
        if (cinemaMovieDetailEntity.getPhoto() != null) {
            for (CinemaMoviePhotoEntity photoEntity : cinemaMovieDetailEntity.getPhoto()) {
                photo.add(new CinemaMoviePhotoComb(photoEntity));
            }
        }
    }

    public List<CinemaMoviePhotoComb> getPhoto() {
        return photo;
    }

    public String getScore() {
        return score;
    }

    public String getTitle() {
        return title;
    }

    public void setPhoto(List<CinemaMoviePhotoComb> photo) {
        this.photo = photo;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowBtn() {
        return isShowBtn;
    }

    @Override
    public String toString() {
        return "CinemaMovieHeaderComb{" +
                "title='" + title + '\'' +
                ", score='" + score + '\'' +
                ", photo=" + photo +
                '}';
    }
}
