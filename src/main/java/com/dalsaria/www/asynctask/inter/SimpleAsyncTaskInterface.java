package com.dalsaria.www.asynctask.inter;

/**
 * 通用AsyncTask功能描述
 * 
 * @param <D> 加载数据对象
 */
public interface SimpleAsyncTaskInterface<D> {

    /** 前置条件操作（必须执行） */
    public boolean onPreExecute();

    /** 具体加载数据执行(必须执行) */
    public D doInBackground();

    /** 正常结束UI加载(必须执行) */
    public void onPostExecute(D procResult);
}
