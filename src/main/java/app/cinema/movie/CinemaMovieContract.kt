/*
 * Declares the presenter contract, which adds nothing to basic destroy handling.
 */
package app.cinema.movie

import app.mvp.presenter.BasicDestroyable

interface CinemaMovieContract : BasicDestroyable
