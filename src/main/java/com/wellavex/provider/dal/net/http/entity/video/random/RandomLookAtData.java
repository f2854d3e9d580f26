package com.wellavex.provider.dal.net.http.entity.video.random;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Written from its callers (the server answer that the data layer reads): one page of the random
 * videos, with the page reached and the page count.
 */
public class RandomLookAtData implements Serializable {
    public List<RandomLookAtEntity> list = new ArrayList<>();
    public int currentPage;
    public int countPage;

    public List<RandomLookAtEntity> getList() {
        return list;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getCountPage() {
        return countPage;
    }
}
