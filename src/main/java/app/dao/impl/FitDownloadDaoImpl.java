/*
 * Reads and writes download entries through the generic base DAO. findByUrl reduces a URL to its
 * host plus path, runs a broad LIKE query on the stored URL column, and returns the first row
 * whose stored URL has that exact host and path. save uses that lookup to choose between update
 * and insert. As a result, two URLs that differ only in scheme, port, query or fragment count as
 * the same entry.
 */
package app.dao.impl;

import app.dao.BaseDaoImpl;
import app.dao.api.FitDownloadDao;
import app.dbquery.builder.Conditions;
import app.dbquery.builder.QueryBuilder;

import com.wellavex.provider.dal.db.model.FitDownloadEntry;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * 健身下载记录的读写
 *
 */
public class FitDownloadDaoImpl extends BaseDaoImpl<FitDownloadEntry> implements FitDownloadDao {

    public FitDownloadDaoImpl() {
        super(FitDownloadEntry.class);
    }

    @Override
    public FitDownloadEntry findByUrl(String url) throws Exception {
        // A malformed URL throws here, so both the lookup and save fail before any query runs.
        URL _url = new URL(url);
        url = _url.getHost() + _url.getPath();
        QueryBuilder<FitDownloadEntry> queryBuilder = queryBuilder();
        // Substring LIKE on the column name, not the field key url; candidates are then compared
        // by exact host and path.
        queryBuilder.where(Conditions.like("download_url", "%" + url + "%"));
        for (FitDownloadEntry entry : queryBuilder.list()) {
            if (url.equals(hostAndPath(entry.getUrl()))) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Returns null for stored text that does not parse as a URL, so such rows can never equal the
     * non-null key.
     */
    private static String hostAndPath(String stored) {
        try {
            URL u = new URL(stored);
            return u.getHost() + u.getPath();
        } catch (MalformedURLException e) {
            return null;
        }
    }

    @Override
    public List<FitDownloadEntry> findAllByPlanId(String planId) throws Exception {
        QueryBuilder<FitDownloadEntry> queryBuilder = queryBuilder();
        queryBuilder.where(Conditions.eq("planId", planId));
        return queryBuilder.list();
    }


    @Override
    public void save(FitDownloadEntry entity) throws Exception {
        FitDownloadEntry dl = findByUrl(entity.getUrl());
        if (dl != null) {
            // 已经存在
            update(entity);
        } else {
            // 不存在
            insert(entity);
        }
    }

}
