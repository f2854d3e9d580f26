/*
 * Callback receiving an UpdateBean once an update result is available.
 */
package com.tv.wellavex.model;

import com.tv.wellavex.bean.UpdateBean;

public interface UpdateListener
{
	void onUpdate(UpdateBean upBean);
}
