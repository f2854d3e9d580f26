package com.tv.wellavex.ui.main.base;

/**
 * The screen base under the name the older screens extend (ui/more's MoreActivity): the built
 * screen base, com.tv.wellavex.ui.base.BaseActivity, with all its members.
 */
public class BaseActivity extends com.tv.wellavex.ui.base.BaseActivity {
}
