/*
 * Fetches the collect state for the exit dialog's item through ApiRequests.postCollectInfo and
 * reports back to the dialog. A returned item of type "1" means collected, and any other type
 * means not collected. A missing item or a failed request calls onCollectFailed, while a null
 * response is ignored.
 */
package app.exit;

import com.wellavex.provider.dal.net.http.entity.album.CollectInfoEntity;
import com.wellavex.provider.dal.net.http.response.album.CollectInfoResponse;

import app.http.callback.HttpCallback;
import app.net.ApiRequests;

import okhttp3.Call;

public class ExitPresenter {
    public final ExitDialog exitDialog;

    public ExitPresenter(ExitDialog exitDialog) {
        this.exitDialog = exitDialog;
    }


    /**
     * type is passed unchanged to the request; ExitDialog sends "1".
     */
    public void loadCollectInfo(String aid, String type) {
        ApiRequests.postCollectInfo(aid, type, new HttpCallback<CollectInfoResponse>() {
            @Override
            public void onSuccess(CollectInfoResponse collectInfoResponse) {
                if(collectInfoResponse == null){
                    return;
                }
                CollectInfoEntity data = collectInfoResponse.getItems();
                if(data!=null){
                    String type = data.getType();
                    if (exitDialog!=null){
                        exitDialog.setCollected("1".equals(type) );
                    }
                }else {
                    if (exitDialog!=null){
                        exitDialog.onCollectFailed();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                if (exitDialog!=null){
                    exitDialog.onCollectFailed();
                }
            }

            @Override
            public void onResponse(String s) {

            }
        });
    }


}
