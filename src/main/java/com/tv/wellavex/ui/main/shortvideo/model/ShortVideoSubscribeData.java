/*
 * Empty bean type for short-video subscription data, carrying no fields of its own.
 */
package com.tv.wellavex.ui.main.shortvideo.model;

import com.tv.wellavex.bean.BaseBean;

public class ShortVideoSubscribeData implements BaseBean {

}
