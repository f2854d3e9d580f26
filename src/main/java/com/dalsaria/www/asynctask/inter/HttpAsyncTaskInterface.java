package com.dalsaria.www.asynctask.inter;

import com.dalsaria.www.httpapi.bean.BaseBean;
import com.dalsaria.www.httpapi.bean.DataHull;

/** HttpAsynTask Method decoration */
public interface HttpAsyncTaskInterface<T extends BaseBean> {

    /** 前置条件操作（必须执行），返回false时取消任务 */
    boolean onPreExecute();

    /**
     * 具体加载数据执行(必须执行)
     * 
     * @return DataHull<T> 返回请求结果
     */
    DataHull<T> doInBackground();

    /** 正常结束UI加载 */
    void onPostExecute(int responseCode, T procResult);
}
