package com.wellavex.provider.dal.net.http.entity.children;

import java.io.Serializable;
import java.util.List;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class ChildrenBlackList implements Serializable {
    public List<ChildrenBlackItem> list;

    public List<ChildrenBlackItem> getList() {
        return list;
    }

}
