/*
 * Fetches the carousel program list through a lazily created VideoLoaderImpl and forwards the
 * outcome to the caller's callback. getSNCarouselListInfo builds a listener that checks the shared
 * isCancel flag before each callback. Failures are turned into a connection-type NetError.
 * Cancelling cannot be undone, so after setCancel this instance drops every response, including
 * responses to later requests.
 */
package com.ixraren.dataservice.api.carousel;

import com.ixraren.dataservice.api.carousel.contract.ISNCarouselData;
import com.ixraren.dataservice.epg.data.loader.impl.VideoLoaderImpl;
import com.ixraren.ottplayer.data.remote.RemoteDataReaderListener;
import com.ixraren.protocols.databean.epg.bean.SNCarouselProgramListBean;
import com.ixraren.ottplayer.player.error.NetError;
import com.ixraren.ottplayer.player.error.Type;

import java.util.HashMap;

public class SNCarouselDataImp implements ISNCarouselData {

    VideoLoaderImpl loader;
    public RemoteDataReaderListener remoteDataReaderListener;
    /**
     * Set only by setCancel and never cleared, so a cancelled instance stays silent for its whole
     * lifetime.
     */
    private boolean isCancel;

    public SNCarouselDataImp() {
    }

    public void setCancel(){
        isCancel = true;
    }

    public boolean getIsCancel(){
        return isCancel;
    }

    /**
     * Created on the first call and reused after that, so all requests from this instance share
     * one loader.
     */
    public VideoLoaderImpl getVideoImpLoader() {
        if (loader == null) {
            loader = new VideoLoaderImpl();
            return loader;
        }
        return loader;
    }

    @Override
    public void getSNCarouselListInfo(HashMap<String, String> carouselParams, final SNEpgLooplInfoCallback callback) {
        // Replaced on each call; the public field holds only the listener of the latest request.
        remoteDataReaderListener = new RemoteDataReaderListener<SNCarouselProgramListBean>() {
            @Override
            public void querySucceed(SNCarouselProgramListBean bean, String sourceUrl) {
                if (isCancel){
                    return;
                }
                callback.onSuccess(bean);
            }

            @Override
            public void queryFailed(int errType, String errCode, String sourceUrl) {
                if (isCancel){
                    return;
                }
                // The raw errType goes into code_real and errCode becomes the message, both tagged
                // as TYPE_CONN.
                NetError netError = new NetError();
                netError.code_type = Type.TYPE_CONN;
                netError.urlEnum = "L1";
                netError.code_real = errType;
                netError.msg = errCode;
                netError.sourceUrl = sourceUrl;

                callback.onFailed(netError);
            }
        };
        // Values are looked up by key, and a missing key passes null to the loader.
        getVideoImpLoader().getSNCarouselProgramList(carouselParams.get("sn_productLineId"),carouselParams.get("sn_version"),carouselParams.get("sn_ssgwChannel"),carouselParams.get("appver"), carouselParams.get("channel_id"),remoteDataReaderListener);
    }


}
