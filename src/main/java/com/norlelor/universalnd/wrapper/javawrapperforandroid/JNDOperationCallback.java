/*
 * Owns one native operation-callback handle, made by a native call at construction and deleted in
 * finalize. cancel() passes that handle to native code. onStep and onDownloadProcess are empty, so
 * only a subclass override acts on them.
 */
package com.norlelor.universalnd.wrapper.javawrapperforandroid;

public class JNDOperationCallback {
    // 取消回调
    public void cancel() {
        nativeSetCancelCallback(nativeOperationCallback);
    }

    public void onStep(String id, JNDPlayerStep nStep, String value) {}
    public void onDownloadProcess(String id, double progress, double speed, double remindTime, double downloaded) {}

    @Override
    public void finalize(){
        nativeDeleteOperationCallback(nativeOperationCallback);
    }

    private native void nativeSetCancelCallback(long nativeOperationCallback);
    private native long natvieCreateOperationCallback();
    private native void nativeDeleteOperationCallback(long nativeOperationCallback);

    public long getNativeOperationCallback() {
        return nativeOperationCallback;
    }

    /**
     * A field initializer, so the handle exists before any constructor body runs.
     */
    public long nativeOperationCallback = natvieCreateOperationCallback();

}
