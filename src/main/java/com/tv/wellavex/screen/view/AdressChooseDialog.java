/*
 * Shows a dialog whose content is an AddressChooseScreen built from a channel list and a Handler.
 * A static builder keeps one shared dialog. When the dialog is created, the screen is constructed,
 * initialised and installed as the dialog's screen.
 */
package com.tv.wellavex.screen.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.tv.wellavex.bean.ChannelNameData;
import com.tv.wellavex.screen.AddressChooseScreen;
import com.tv.wellavex.screen.Screen;
import com.tv.wellavex.widget.ScrollRelativeLayout.Base;
import com.tv.wellavex.widget.ScrollRelativeLayout.BaseDialog;

import java.util.List;

public class AdressChooseDialog extends BaseDialog{
    
    private AddressChooseScreen curScr;
    private List<ChannelNameData.ChannelEntity> channel;
    private Handler mHandler;
    private static AdressChooseDialog instance = null;
    /**
     * Returns the cached dialog. Only the first call's context, channel list and handler are used;
     * arguments to later calls are ignored.
     */
    public static AdressChooseDialog builder( Context context,
    		List<ChannelNameData.ChannelEntity> channel2, Handler mHandler) {
		if (instance == null)
			instance = new AdressChooseDialog(context, channel2, mHandler);
		return instance;
	}
    
    public AdressChooseDialog(Context context,
    		List<ChannelNameData.ChannelEntity> channel2, Handler mHandler) {
        super(context);
        this.context=context;
        this.channel=channel2;
        this.mHandler=mHandler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs before setDialogScr so the screen is ready when it is installed. Until
        // onCreate runs, getCurScr returns null.
        curScr = new AddressChooseScreen(Base.getInstance(),channel,mHandler);
        curScr.init();
        super.setDialogScr(curScr);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public Screen getCurScr() {
        return curScr;
    }
}
