package com.ixraren.ottplayer.data.bean;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import com.ixraren.protocols.databean.epg.bean.OTTCarouselChannelListBean;
import com.ixraren.protocols.databean.epg.bean.SNCarouselProgramListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoBeanTest {

    @Test
    public void newerCarouselsSurviveAParcel() {
        SimpleVideoBean program = new SimpleVideoBean();
        program.title = "News";
        program.url = "42";
        SNCarouselProgramListBean.CataLinkCarouselsBean.CarouselsBean channel =
                new SNCarouselProgramListBean.CataLinkCarouselsBean.CarouselsBean();
        channel.setId(7);
        channel.setList(Collections.singletonList(program));
        SNCarouselProgramListBean.CataLinkCarouselsBean catalog = new SNCarouselProgramListBean.CataLinkCarouselsBean();
        catalog.setCarousels(Collections.singletonList(channel));
        SNCarouselProgramListBean sn = new SNCarouselProgramListBean();
        sn.setCataLinkCarousels(Collections.singletonList(catalog));
        VideoBean bean = new VideoBean();
        bean.setOTTCarsouChannelListBean(OTTCarouselChannelListBean.constructOTTCarsouChannelListBean(
                Collections.singletonList(program)));
        bean.setSNCarouselProgramListBean(sn);

        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        VideoBean read = VideoBean.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("News", read.getOTTCarsouChannelListBean().getData().getCurrentCategory()
                .getCurrentChannel().getCurrentProgram().title);
        assertEquals(7, read.getSnCarouselProgramListBean().getCurrentCategory().getCurrentChannel().getId());
        assertEquals("42", read.getSnCarouselProgramListBean().getCurrentCategory().getCurrentChannel()
                .getCurrentProgram().url);
    }
}
