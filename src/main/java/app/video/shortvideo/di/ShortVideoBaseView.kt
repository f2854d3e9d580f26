/*
 * Makes a short-video view a BasicDestroyable without adding members.
 */
package app.video.shortvideo.di

import app.mvp.presenter.BasicDestroyable

interface ShortVideoBaseView : BasicDestroyable{

}
