/*
 * Wraps the screen-saver entity list at the root of the data. list stays null until it is set, so
 * check it before iterating.
 */
package com.wellavex.provider.dal.net.http.entity.pingbao;

import java.io.Serializable;
import java.util.List;

/*
   屏保数据的根节点类
 */

public class ScreenSaverRootEntity implements Serializable{

    public List<ScreenSaverEntity> list;

    public List<ScreenSaverEntity> getList() {
        return list;
    }

    public void setList(List<ScreenSaverEntity> list) {
        this.list = list;
    }

}
