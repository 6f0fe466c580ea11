/*
 * Wraps one BroadcastReceiver for five battery and power actions. register builds it and registers
 * it on the stored context, and unregister removes it and clears the field. Calls must alternate
 * register then unregister, since a new register overwrites mReceiver.
 */
package com.raltefen.kuaikanba.app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Hands the system's battery broadcasts to a BatteryStateListener while registered.
 */
public class PowerBatteryUtil {

    private final Context mContext;
    /**
     * Null before register and after unregister. unregister checks it, so calling unregister
     * twice, or without register, does nothing.
     */
    private BroadcastReceiver mReceiver;

    public PowerBatteryUtil(Context context) {
        mContext = context;
    }

    public void register(BatteryStateListener listener) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_BATTERY_LOW);
        filter.addAction(Intent.ACTION_BATTERY_OKAY);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The filter admits only these five actions, so default stands for
                // ACTION_POWER_DISCONNECTED. ACTION_BATTERY_CHANGED is a sticky broadcast, so
                // onStateChanged can arrive right after registering.
                switch (intent.getAction()) {
                    case Intent.ACTION_BATTERY_CHANGED:
                        listener.onStateChanged();
                        break;
                    case Intent.ACTION_BATTERY_LOW:
                        listener.onStateLow();
                        break;
                    case Intent.ACTION_BATTERY_OKAY:
                        listener.onStateOkay();
                        break;
                    case Intent.ACTION_POWER_CONNECTED:
                        listener.onStatePowerConnected();
                        break;
                    default:
                        listener.onStatePowerDisconnected();
                        break;
                }
            }
        };
        // The receiver is registered on the constructor's context, so unregister must be called on
        // this same instance before that context goes away.
        mContext.registerReceiver(mReceiver, filter);
    }

    public void unregister() {
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    public interface BatteryStateListener {
        void onStateChanged();

        void onStateLow();

        void onStateOkay();

        void onStatePowerConnected();

        void onStatePowerDisconnected();
    }
}
