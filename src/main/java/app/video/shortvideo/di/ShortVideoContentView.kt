/*
 * Content view contract; inherits ShortVideoBaseView unchanged, implemented by
 * ShortVideoPresenter.
 */
package app.video.shortvideo.di

interface ShortVideoContentView : ShortVideoBaseView {
}
