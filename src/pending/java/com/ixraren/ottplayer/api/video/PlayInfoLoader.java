/*
 * Implements PlayInfoRequester by delegating to a lazily created VideoLoaderImpl and adapting its
 * RemoteDataReaderListener results onto the VideoListCallback: success hands the ListVideoBean to
 * onListVideo, and failure becomes an SdkError passed to onSdkError.
 */
package com.ixraren.ottplayer.api.video;

import com.ixraren.ottplayer.api.video.callback.PlayInfoRequester;
import com.ixraren.ottplayer.api.listvideo.VideoListCallback;
import com.ixraren.ottplayer.epg.data.loader.impl.VideoLoaderImpl;
import com.ixraren.ottplayer.data.remote.RemoteDataReaderListener;
import com.ixraren.ottplayer.data.bean.ListVideoBean;
import com.ixraren.protocols.error.SdkError;
import com.ixraren.ottplayer.player.error.Type;

public class PlayInfoLoader implements PlayInfoRequester {

    public VideoLoaderImpl loader;
    public RemoteDataReaderListener listener;

    /**
     * Creates the loader on first use and reuses the same instance afterwards.
     */
    public VideoLoaderImpl getLoader() {
        if (loader == null) {
            loader = new VideoLoaderImpl();
        }
        return loader;
    }

    @Override
    public void requestPlayInfo(String gslbCode, String decode, String vvid, String cn, String token, String definition, final VideoListCallback callback) {
        // Each call replaces the stored listener field, while earlier adapters already handed to
        // the loader keep their own callback.
        listener= new RemoteDataReaderListener() {
            @Override
            public void querySucceed(Object ret, String rawContent) {
                // The loader's result is cast to ListVideoBean; any other type throws
                // ClassCastException here.
                handleSucceed((ListVideoBean)ret,rawContent);

            }

            @Override
            public void queryFailed(int code, String message, String rawContent) {
                SdkError error=new SdkError();
                // Every failure is tagged as a connection-type error with urlEnum D1, and the raw
                // content is stored in sourceUrl.
                error.code_type= Type.TYPE_CONN;
                error.urlEnum="D1";
                error.code_real=code;
                error.msg=message;
                error.sourceUrl=rawContent;
                callback.onSdkError(error);

            }

            public void handleSucceed(ListVideoBean vol, String rawContent) {
                callback.onListVideo(vol);
            }

        };
        getLoader().getPlayVideoInfo(gslbCode,decode,vvid,cn,token,definition,listener);
    }

}
