/*
 * Client-side entry point, obtained from PptvContext as the "pptv.hotkey" service. An app
 * registers one OnHotkeyListener. The manager binds to the handler service, and a dedicated
 * HandlerThread waits until the remote IHotkeyCallbacksManager connects, then registers the shared
 * mHotkeyCallback stub with the chosen priority. mLock guards the connection field and wakes that
 * waiting thread; on disconnect the manager rebinds and re-registers. The class also lazily
 * creates the server-side binders that HotkeyService returns, and dispatches key events through
 * the local registry.
 */
package com.ixraren.framework.hotkey;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.KeyEvent;

import com.ixraren.framework.PptvContext;

public class HotkeyManager {
    
    private static final String TAG = "HotkeyManager";
    //线程中传参使用的常量
    private static final int MSG_REGISTER_CALLBACK = 0;
    
    OnHotkeyListener mHotkeyListener;
    int mPriority;
    
    private AThread mThread;
    Handler mHandler;
    Object mLock = new Object();
    private boolean mIsWait = false;
    // 服务重新连接时，提示是否需要重新注册
    boolean mNeedReregisterCallback = false;
    
    Context mContext;
    private HandlerThread mHandlerThread;
    private IHotkeyService.Stub mHotkeyServiceStub;
    private IHotkeyCallbacksManager.Stub mHotkeyCallbacksManagerStub;
    
    private String mPackageName;
    
    protected HotkeyManager(Context context) {
        mContext = context;
        
        mPackageName = mContext.getPackageName();
        // The handler thread and service binding are set up only for packages HotkeyAccessManager
        // allows; registerHotkeyListener posts to the mHandler created here.
        if(HotkeyAccessManager.accessHotkeyService(mPackageName)){
            enableHotkeyService();
        }
    }
    
    public static HotkeyManager getInstance(Context context) {
        return (HotkeyManager)PptvContext.getInstance(context).getSystemService("pptv.hotkey");
    }
    
    public void enableHotkeyService() {
        //创建处理注册消息的handler线程，并绑定服务
        mHandlerThread = new HandlerThread("register hotkey callback");
        mHandlerThread.start();
        // Registration runs on this looper, not the caller's thread, because it can block until
        // the service connects.
        mHandler = new Handler(mHandlerThread.getLooper()) {
            public void handleMessage(Message message) {
                int msg = message.what;
                int priority = message.arg1;
                switch (msg) {
                case MSG_REGISTER_CALLBACK:
                    registerHotkeyCallbackBackground(mHotkeyCallback, priority);
                    break;
                default:
                    break;
                }
            }
        };
        mThread = new AThread();
        // run() is called directly, so bindService executes on the calling thread and no new
        // thread starts; connection callbacks arrive later, asynchronously.
        mThread.run();
    }
    
    public void registerHotkeyListener(OnHotkeyListener hotkeyListener) {
        registerHotkeyListener(hotkeyListener, 5);
    }
    
    public void registerHotkeyListener(OnHotkeyListener hotkeyListener, int priority){
        if(hotkeyListener == null){
            throw new IllegalArgumentException("OnHotkeyListener must not be null");
        }
        boolean isPriorityValid = HotkeyAccessManager.isPriorityValid(mPackageName, priority);
        Log.i(TAG, "registerHotkeyListener priority is valid:" + isPriorityValid);
        if(!isPriorityValid){
            int error = HotkeyAccessManager.getError(mPackageName, priority);
            throw new IllegalArgumentException("Error exception:" + HotkeyAccessManager.getErrorMessage(mPackageName,error));
        }
        synchronized (HotkeyManager.class) {
            // One listener per manager; a second call without unregisterHotkeyListener in between
            // throws instead of replacing it.
            if(mHotkeyListener != null){
                throw new IllegalStateException("The one Listener may be registered per process");
            }
            mHotkeyListener = hotkeyListener;
        }
        // 添加注册回调消息
        mPriority = priority;
        Message msg = Message.obtain();
        msg.what = MSG_REGISTER_CALLBACK;
        msg.arg1 = mPriority;
        mHandler.sendMessage(msg);
    }
    
    /**
     * 后台执行注册任务，等待服务连接后再注册回调
     * @param hotkeyCallback
     * @param priority
     */
    final void registerHotkeyCallbackBackground(IHotkeyCallback hotkeyCallback,
            int priority) {
        Log.i(TAG, "registerHotkeyCallbackBackground");
        IHotkeyCallbacksManager manager;
        // Loops until onServiceConnected sets the manager and calls notifyAll. The null check is
        // repeated inside the lock so that a notify between the outer check and wait() is not
        // missed, and an interrupt only logs and waits again.
        while ((manager = mThread.mHotkeyCallbackManager) == null) {
            synchronized (mLock) {
                //如果查找的处于null状态，处于等待状态
                if ( null == mThread.mHotkeyCallbackManager ) {
                    try {
                        mLock.wait();
                    } catch (InterruptedException e) {
                        Log.e(TAG, "InterruptedException");
                    }
                }
            }
        }
        Log.i(TAG, "registerHotkeyCallbackBackground mThread.mHotkeyCallbackManager");
        //已经拿到有效的IHotkeyCallbacksManager对象，进行常规注册操作
        try {
            manager.registerHotkeyCallbackWithPriority(mHotkeyCallback,priority);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // 取消其他注册消息
        mHandler.removeMessages(MSG_REGISTER_CALLBACK);
    }

    public void unregisterHotkeyListener() {
        synchronized (HotkeyManager.class) {
            // The listener is cleared first, so mHotkeyCallback returns false from now on even if
            // the remote removal fails.
            mHotkeyListener = null;
        }
        IHotkeyCallbacksManager manager;
        synchronized (mLock) {
            manager = mThread.mHotkeyCallbackManager;
            if ( manager == null ) {
                //查找对象为null，不用执行移除操作
                return;
            }
        }
        try {
            manager.unregisterHotkeyCallback(mHotkeyCallback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    
    protected boolean notifyHotkeyListener(KeyEvent keyEvent){
        Log.i(TAG, "notifyHotkeyListener");
        boolean notifyCallbacks = false;
            //分发执行键值
        try {
            // Calls the in-process registry directly, not through Binder; the result is true if a
            // callback consumed the event, and false otherwise or on RemoteException.
            return getHotkeyCallbacksManager().notifyCallbacks(keyEvent);
        } catch (RemoteException e) {
            e.printStackTrace();
            return notifyCallbacks;
        }
    }
    
    //HotkeyService需要通过此方法传递stub
    protected IHotkeyService.Stub getHotkeyService(){
        // Created once and reused, so every bind with ACTION_HOTKEY gets the same binder; the
        // registry below is shared the same way by all clients and notifyHotkeyListener.
        if( null == mHotkeyServiceStub){
            mHotkeyServiceStub = new HotkeyServiceBinder(mContext);
        }
        return mHotkeyServiceStub;
    }
    
    protected IHotkeyCallbacksManager.Stub getHotkeyCallbacksManager(){
        if (null == mHotkeyCallbacksManagerStub) {
            mHotkeyCallbacksManagerStub = new HotkeyCallbacksManager();
        }
        return mHotkeyCallbacksManagerStub;
    }
    
    // 返回给应用层使用的回调收到消息后调用的对象
    final IHotkeyCallback mHotkeyCallback = new IHotkeyCallback.Stub() {
        @Override
        public boolean dispatchKeyEvents(KeyEvent keyEvent) {
            if ( mHotkeyListener == null ) {
                return false;
            }
            return mHotkeyListener.handleKeyEvent(keyEvent);
        }
    };

    class AThread extends Thread{
        IHotkeyCallbacksManager mHotkeyCallbackManager;
        private final ServiceConnection mHotkeyServiceConnection = new ServiceConnection() {
            public void onServiceDisconnected(ComponentName name) {
                Log.e("HotkeyManager", "HotkeyService disconnected!");
                // Setting the flag makes the next onServiceConnected post a fresh register
                // message, and clearing the manager under the lock makes any pending background
                // registration wait again.
                mNeedReregisterCallback = true;
                synchronized (mLock) {
                    //服务断开，重新绑定，连接后重新注册
                    mHotkeyCallbackManager = null;
                    bindService();
                }
            }

            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.i("HotkeyManager", "HotkeyService connected! Return IHotkeyCallbacksManager");
                synchronized (mLock) {
                    //绑定成功，获取服务端返回的IHotkeyCallbacksManager
                    mHotkeyCallbackManager = IHotkeyCallbacksManager.Stub
                            .asInterface(service);
                    //如果已经注册了listener，并且需要重新注册，发送注册消息
                    if( ( mHotkeyListener != null ) && ( mNeedReregisterCallback == true ) ){
                        // 当前状态不需要再刷新注册信息
                        mNeedReregisterCallback = false;
                        //向handler线程发送注册消息
                        Message msg = Message.obtain();
                        msg.what = MSG_REGISTER_CALLBACK;
                        msg.arg1 = mPriority;
                        mHandler.sendMessage(msg);
                    }
                    mLock.notifyAll();
                }
            }
        };
        
        final void bindService() {
            //开启绑定服务，连接后在onServiceConnected中获取mHotkeyCallbackManager对象
            Intent hotkeyService = new Intent(HotkeyService.ACTION_HOTKEY_HANDLER);
            hotkeyService.setPackage("com.ixraren.framework.tvservice");
            mContext.bindService(hotkeyService, mHotkeyServiceConnection, Context.BIND_AUTO_CREATE);
            Log.i("HotkeyManager","BindService");
        }
        
        public void run() {
            bindService();
        }
    }
}
