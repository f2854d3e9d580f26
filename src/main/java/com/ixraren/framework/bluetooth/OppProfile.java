/*
 * Describes the OPP profile as one that is never connected through this interface: connect and
 * disconnect return false, status and preference queries return 0 or false, and setPreferred does
 * nothing. Only identity data carries real values: the profile is always reported ready, its
 * string form is NAME, its ordinal is 2 and its display name comes from a string resource.
 */
package com.ixraren.framework.bluetooth;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;

import com.tv.wellavex.R;

final class OppProfile implements LocalBluetoothProfile {
    static final String NAME = "OPP";

    @Override
    public boolean isConnectable() {
        return false;
    }

    @Override
    public boolean isAutoConnectable() {
        return false;
    }

    @Override
    public boolean connect(BluetoothDevice device) {
        return false;
    }

    @Override
    public boolean disconnect(BluetoothDevice device) {
        return false;
    }

    @Override
    public int getConnectionStatus(BluetoothDevice device) {
        return 0;
    }

    @Override
    public boolean isPreferred(BluetoothDevice device) {
        return false;
    }

    @Override
    public int getPreferred(BluetoothDevice device) {
        return 0;
    }

    /**
     * Ignores the request, so isPreferred and getPreferred keep answering false and 0 afterwards.
     */
    @Override
    public void setPreferred(BluetoothDevice device, boolean preferred) {
    }

    @Override
    public boolean isProfileReady() {
        return true;
    }

    public String toString() {
        return NAME;
    }

    @Override
    public int getDrawableResource(BluetoothClass btClass) {
        return 0;
    }

    @Override
    public int getOrdinal() {
        return 2;
    }

    @Override
    public int getNameResource(BluetoothDevice device) {
        return R.string.bluetooth_profile_opp;
    }

    @Override
    public int getSummaryResourceForDevice(BluetoothDevice device) {
        return 0;
    }

}
