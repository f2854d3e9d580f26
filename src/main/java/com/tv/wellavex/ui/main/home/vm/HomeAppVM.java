/*
 * Holds an app entity and whether its package is installed. The check runs once in the
 * constructor, through PackageUtil against the application instance. A null entity leaves model
 * null and isInstalled false. Later changes come only through the setters, and setModel does not
 * recheck installation.
 */
package com.tv.wellavex.ui.main.home.vm;

import com.wellavex.provider.dal.net.http.entity.home.HomeAppEntity;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.utils.appUtil.PackageUtil;

import java.io.Serializable;

public class HomeAppVM implements Serializable
{
    public HomeAppEntity model;
    public boolean isInstalled;

    public HomeAppVM(HomeAppEntity model)
    {
        if (null != model)
        {
            this.model = model;
            String pkg = model.getPackname();
            isInstalled = PackageUtil.isAppInstalled(TV_application.getInstance(), pkg);
        }
    }

    public HomeAppEntity getModel()
    {
        return model;
    }

    public boolean isInstalled()
    {
        return isInstalled;
    }

    public void setInstalled(boolean installed)
    {
        isInstalled = installed;
    }

    public void setModel(HomeAppEntity model)
    {
        this.model = model;
    }
}
