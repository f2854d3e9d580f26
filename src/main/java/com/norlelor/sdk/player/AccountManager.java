package com.norlelor.sdk.player;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's sign-in. The video service's account server can't be had, so this is a plain stand-in
 * for it: a login is refused (listeners hear OnStateChanged with ERROR_NO_ACCOUNT_SERVICE), no
 * account is signed in, and no account holds Dolby rights; the outside account handed in is kept,
 * and the video service (the server stand-in) answers its streams by that user's rights.
 */
public class AccountManager {

    public static final int ERROR_NO_ACCOUNT_SERVICE = 1;

    public interface AccountListener {
        void OnStateChanged(Account account, int error, boolean userChanged);

        void OnBenefitChanged(Account account, int delta);
    }

    private final List<AccountListener> mListeners = new CopyOnWriteArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public void addAccountListener(AccountListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /** The outside account last handed in (the host's user): the video service answers by its rights. */
    private volatile Account mAccount;

    public boolean isLogin() {
        return false;
    }

    public Account getAccount() {
        return mAccount;
    }

    public boolean hasDolbyRights() {
        return false;
    }

    public void login(final Account account) {
        mAccount = account;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AccountListener listener : mListeners) {
                    listener.OnStateChanged(account, ERROR_NO_ACCOUNT_SERVICE, false);
                }
            }
        });
    }

    /**
     * Nothing is signed in, so only the outside account handed in is forgotten.
     */
    public void logout() {
        mAccount = null;
    }
}
