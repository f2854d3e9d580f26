/*
 * Callback that receives one integer key code per result.
 */
package com.tv.wellavex.input;

public interface ResultListener {
   public abstract void onResult(int vkCode);
}
