package com.ixraren.framework.tv.policy;

import com.ixraren.framework.tv.Key;
import com.ixraren.framework.tv.TvScanResult;
import com.ixraren.framework.tv.aidl.ITvScanResult;
import com.ixraren.framework.util.BundleUtil;

/** A scan result that the TV service sent: its properties are read from the result it carried. */
public class TvScanResultPolicy extends TvScanResult implements RemoteProxy<ITvScanResult> {
    private ITvScanResult mResult;

    @Override
    public void setProxy(ITvScanResult proxy) {
        mResult = proxy;
    }

    @Override
    public ITvScanResult getProxy() {
        return mResult;
    }

    @Override
    public <E> E getProp(Key<E> key) {
        return mResult == null ? null : BundleUtil.getValue(mResult.getProps(), key);
    }

    @Override
    public String toString() {
        return "TvScanResultPolicy{" + mResult + "}";
    }
}
