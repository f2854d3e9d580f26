package app.shortvideo.injection

import app.video.shortvideo.di.ShortVideoBaseView

/**
 * File description：短视频InfoList界面View
 */
interface ShortVideoListView : ShortVideoBaseView
