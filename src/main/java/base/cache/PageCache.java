package base.cache;

import java.util.HashMap;
import java.util.Map;

import base.page.PageView;

/** Pages kept by tag, to be shown again without being built anew; null for a tag not kept. */
public final class PageCache {
    private static final Map<String, PageView> pages = new HashMap<String, PageView>();

    public static synchronized PageView get(String tag) {
        return pages.get(tag);
    }
}
