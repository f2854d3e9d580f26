/*
 * Binder interface in the AIDL form with one call, dispatchKeyEvents, which returns whether the
 * receiver consumed a KeyEvent. Stub is the receiving side and unpacks transactions; Proxy is the
 * calling side and packs the same layout, so the two must stay in step. The layout is the
 * interface token, an int flag (1 if an event follows, 0 for null) and the parcelled KeyEvent,
 * then a reply with the exception header and an int result.
 */
package com.ixraren.framework.hotkey;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.KeyEvent;

public interface IHotkeyCallback extends IInterface {
    
    boolean dispatchKeyEvents(KeyEvent keyEvent) throws RemoteException;
    
    public static abstract class Stub extends Binder implements IHotkeyCallback {
        private static final String DESCRIPTOR = "com.ixraren.framework.hotkey.IHotkeyCallback";
        static final int TRANSACTION_dispatchKeyEvents = 1;
        
        public Stub(){
            attachInterface(this, DESCRIPTOR);
        }
        
        /**
         * In the same process, queryLocalInterface finds the Stub itself and calls go directly
         * without parcelling; otherwise the binder is wrapped in a Proxy.
         */
        public static IHotkeyCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            
            if ((localInterface != null) && (localInterface instanceof IHotkeyCallback)) {
                return (IHotkeyCallback) localInterface;
            } else {
                return new Proxy(iBinder);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                int flags) throws RemoteException {
            switch (code) {
            default:
                return super.onTransact(code, data, reply, flags);
            // Answers the standard descriptor query, so the framework can check which interface
            // this binder implements.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_dispatchKeyEvents:
                data.enforceInterface(DESCRIPTOR);
                // 取bool变量确定keyevent是否为null
                int nullBool = data.readInt();
                KeyEvent keyEvent = null;
                // A zero flag means the caller sent null, and dispatchKeyEvents then receives
                // null.
                if(nullBool!=0){
                 // 拿到callback送来的keyevent
                    keyEvent = KeyEvent.CREATOR.createFromParcel(data);
                }
                boolean result = this.dispatchKeyEvents(keyEvent);
                reply.writeNoException();
                // 处理完成后，告诉方bool变量
                reply.writeInt(result ? 1 : 0);
                return true;
            }
        }
        
        private static class Proxy implements IHotkeyCallback {
            private IBinder mRemote;
            
            Proxy(IBinder remote) {
                super();
                this.mRemote = remote;
            }
            
            public IBinder asBinder() {
                // Returns the remote binder, which HotkeyCallbacksManager compares when
                // unregistering.
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.ixraren.framework.hotkey.IHotkeyCallback";
            }

            public boolean dispatchKeyEvents(KeyEvent keyEvent) throws RemoteException {
                // Starts true and becomes false only when the reply value is 0, so any non-zero
                // reply counts as consumed.
                boolean result = true;
                
                int replyValue = 0;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken("com.ixraren.framework.hotkey.IHotkeyCallback");
                    if(keyEvent!=null){
                        data.writeInt(1);
                        keyEvent.writeToParcel(data, 0);
                    }else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(Stub.TRANSACTION_dispatchKeyEvents, data, reply, 0);

                    // Rethrows any exception the remote side reported before the result is read.
                    reply.readException();
                    // dispatchKeyEvent方法处理完成后，取bool型返回值
                    replyValue = reply.readInt();
                    if( replyValue == 0 ) {
                        result = false;
                    }
                }finally {
                    // Both parcels are recycled even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
                return result;
                
                }
        }
    }
}
