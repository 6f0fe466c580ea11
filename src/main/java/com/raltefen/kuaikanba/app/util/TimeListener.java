/*
 * Callbacks for a countdown: the remaining milliseconds on each tick, then one finish call.
 */
package com.raltefen.kuaikanba.app.util;

public interface TimeListener {

    void onTick(long millisUntilFinished);

    void onFinish();

}
