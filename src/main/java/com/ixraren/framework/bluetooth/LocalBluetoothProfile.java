package com.ixraren.framework.bluetooth;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;

/** A Bluetooth profile as the settings show it: whether and how a device uses it. */
interface LocalBluetoothProfile {
    boolean isConnectable();

    boolean isAutoConnectable();

    boolean connect(BluetoothDevice device);

    boolean disconnect(BluetoothDevice device);

    int getConnectionStatus(BluetoothDevice device);

    boolean isPreferred(BluetoothDevice device);

    int getPreferred(BluetoothDevice device);

    void setPreferred(BluetoothDevice device, boolean preferred);

    boolean isProfileReady();

    int getDrawableResource(BluetoothClass btClass);

    int getOrdinal();

    int getNameResource(BluetoothDevice device);

    int getSummaryResourceForDevice(BluetoothDevice device);
}
