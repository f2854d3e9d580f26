/*
 * Contract for download entries that can look one up by its URL and list every entry that shares a
 * plan id.
 */
package app.dao.api;

import app.dao.BaseDao;

import com.wellavex.provider.dal.db.model.FitDownloadEntry;

import java.util.List;

/**
 * 健身下载记录的读写
 *
 */
public interface FitDownloadDao extends BaseDao<FitDownloadEntry> {
    FitDownloadEntry findByUrl(String url) throws Exception;

    List<FitDownloadEntry> findAllByPlanId(String planId) throws Exception;

}
