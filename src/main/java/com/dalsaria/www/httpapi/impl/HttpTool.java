package com.dalsaria.www.httpapi.impl;

import android.text.TextUtils;

import com.dalsaria.www.httpapi.bean.BaseBean;
import com.dalsaria.www.httpapi.bean.DataHull;
import com.dalsaria.www.httpapi.http.HttpJavaHandler;
import com.dalsaria.www.httpapi.http.HttpLog;

/** Sends one request on the calling thread and parses its answer into a DataHull. */
public class HttpTool<T extends BaseBean> {

    public <D> DataHull<T> requsetData(HttpBaseParameter<T, D, ?> params) {
        DataHull<T> hull = new DataHull<T>();
        HttpJavaHandler handler = new HttpJavaHandler();
        hull.setUpdataId(params.getUpdataId());
        String response;
        try {
            switch (params.getType()) {
                case HttpBaseParameter.Type.POST:
                    response = handler.doPost(params);
                    break;
                case HttpBaseParameter.Type.POSTJSON:
                    response = handler.doPostJson(params);
                    break;
                default:
                    response = handler.doGet(params);
                    break;
            }
        } catch (Exception e) {
            HttpLog.Err(String.valueOf(e));
            hull.setDataType(DataHull.DataType.NET_ERROR);
            hull.setMessage(e.getMessage());
            hull.setErrorInfo(handler.requestErrorInfo());
            return hull;
        }
        hull.setErrorInfo(handler.requestErrorInfo());
        if (TextUtils.isEmpty(response)) {
            hull.setDataType(DataHull.DataType.DATA_IS_NULL);
            return hull;
        }
        try {
            T entity = params.getParser().initialParse(response);
            hull.setDataEntity(entity);
            hull.setDataType(entity == null ? DataHull.DataType.DATA_IS_NULL : DataHull.DataType.DATA_IS_INTEGRITY);
        } catch (Exception e) {
            HttpLog.Err(String.valueOf(e));
            hull.setDataType(DataHull.DataType.PARSE_ERROR);
            hull.setMessage(e.getMessage());
        }
        return hull;
    }
}
