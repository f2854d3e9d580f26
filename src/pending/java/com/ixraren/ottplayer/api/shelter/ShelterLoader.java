/*
 * Queries the shelter information of a live video and reports it through a ShelterCallback, using
 * a lazily created VideoLoaderImpl.
 */
package com.ixraren.ottplayer.api.shelter;

import com.ixraren.ottplayer.api.shelter.query.ShelterCallback;
import com.ixraren.ottplayer.api.shelter.query.ShelterQuery;
import com.ixraren.ottplayer.epg.data.loader.impl.VideoLoaderImpl;
import com.ixraren.ottplayer.data.remote.RemoteDataReaderListener;
import com.ixraren.ottplayer.data.bean.LiveShelterBean;

import java.util.HashMap;

public class ShelterLoader implements ShelterQuery {
    public RemoteDataReaderListener listener;
    public VideoLoaderImpl loader;

    public VideoLoaderImpl getLoader() {
        if (loader == null) {
            loader = new VideoLoaderImpl();
        }
        return loader;
    }


    @Override
    public void queryShelter(HashMap<String, String> params, final ShelterCallback callback) {
        // A new listener replaces the field on each query. Success reports code 1, an empty
        // message and the LiveShelterBean; failure passes the loader's code and message with a
        // null object.
        listener = new RemoteDataReaderListener() {
            @Override
            public void queryFailed(int message, String failedMsg, String url) {
                callback.onResult(message, failedMsg,null);

            }

            public void onShelter(LiveShelterBean bean, String url) {
                callback.onResult(1,"",bean);
            }

            @Override
            public void querySucceed(Object obj, String url) {
                onShelter((LiveShelterBean) obj,url);
            }
        };
        // 查询遮盖接口
        getLoader().getLiveShelterInfo(params.get("video_id"), "1", listener);
    }

}
