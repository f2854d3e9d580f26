package com.wellavex.provider.bll.interactor.event;

import java.io.Serializable;

/**
 * AppKeyUpEvent
 */

public class AppKeyUpEvent implements Serializable {
}
