package com.dalsaria.flames.provider.bll.application.configuration.message;

/** How the host shows the message bar, and whether the bar is showing now. */
public class MessageConfig {

    private boolean messageViewShown;

    public boolean isMessageViewShown() {
        return messageViewShown;
    }

    public void setMessageViewShown(boolean messageViewShown) {
        this.messageViewShown = messageViewShown;
    }
}
