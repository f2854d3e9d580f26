/*
 * Groups the list data behind one playback: the ListVideoBean, a carousel program list, a wrapper
 * bean and two carousel beans from the protocols library. It is a Parcelable: the first two beans
 * go through writeParcelable and the two protocol beans as Gson JSON strings. wrapperBeanList is
 * never written and has no accessor, so it is always null on the receiving side.
 */
package com.ixraren.ottplayer.data.bean;

import com.google.gson.Gson;
import com.ixraren.protocols.databean.epg.bean.OTTCarouselChannelListBean;
import com.ixraren.protocols.databean.epg.bean.SNCarouselProgramListBean;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoBean implements Parcelable {

    private ListVideoBean mEpgVideoBean;

    private CarsoulProgramListBean carsouProgramListBean;//轮播的节目列表数据;

    /**
     * Never written to a Parcel and not reachable through any method of this class.
     */
    private WrapperBean wrapperBeanList;

    /** The newer engine's carousels: the SDK gateway's channel list and the SN carousel. */
    private OTTCarouselChannelListBean ottCarsouChannelListBean;
    private SNCarouselProgramListBean snCarouselProgramListBean;

    public VideoBean() {
    }

    /**
     * Reads the four beans in the same order writeToParcel writes them. Swapping either side
     * misreads them. The newer carousels are not Parcelable and travel as JSON.
     */
    protected VideoBean(Parcel in) {
        mEpgVideoBean = in.readParcelable(ListVideoBean.class.getClassLoader());
        carsouProgramListBean = in.readParcelable(CarsoulProgramListBean.class.getClassLoader());
        // Gson writes a null bean as the text null, and fromJson on that text returns null, so a
        // missing carousel round-trips as null.
        ottCarsouChannelListBean = new Gson().fromJson(in.readString(), OTTCarouselChannelListBean.class);
        snCarouselProgramListBean = new Gson().fromJson(in.readString(), SNCarouselProgramListBean.class);
    }

    public static final Creator<VideoBean> CREATOR = new VideoBeanCreator();

    public ListVideoBean getEpgVideoBean() {
        return mEpgVideoBean;
    }

    public void setEpgVideoBean(ListVideoBean epgVideoBean) {
        mEpgVideoBean = epgVideoBean;
    }

    public CarsoulProgramListBean getCarsouProgramListBean() {
        return carsouProgramListBean;
    }

    public void setCarsouProgramListBean(CarsoulProgramListBean carsouProgramListBean) {
        this.carsouProgramListBean = carsouProgramListBean;
    }

    public OTTCarouselChannelListBean getOTTCarsouChannelListBean() {
        return ottCarsouChannelListBean;
    }

    public void setOTTCarsouChannelListBean(OTTCarouselChannelListBean ottCarsouChannelListBean) {
        this.ottCarsouChannelListBean = ottCarsouChannelListBean;
    }

    public SNCarouselProgramListBean getSnCarouselProgramListBean() {
        return snCarouselProgramListBean;
    }

    public void setSNCarouselProgramListBean(SNCarouselProgramListBean snCarouselProgramListBean) {
        this.snCarouselProgramListBean = snCarouselProgramListBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // To add a field, append its write here and its read in the Parcel constructor at the same
        // position.
        dest.writeParcelable(mEpgVideoBean, flags);
        dest.writeParcelable(carsouProgramListBean, flags);
        // The whole carousel object graph becomes one string in the Parcel, so large program lists
        // grow the Parcel by the same amount.
        dest.writeString(new Gson().toJson(ottCarsouChannelListBean));
        dest.writeString(new Gson().toJson(snCarouselProgramListBean));
    }
}
