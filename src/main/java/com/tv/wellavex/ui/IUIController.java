/*
 * Adds view creation and Bundle arguments to the lifecycle hooks of UIController.
 */
package com.tv.wellavex.ui;

import android.os.Bundle;
import android.view.View;

public interface IUIController extends UIController {
	public  View onCreateView(Object... args);
	public void setArguments(Bundle args, Object... objs);
}
