/*
 * Reuses ManorAnimalAdapter's rows unchanged for the list of finished breeding records.
 */
package com.raltefen.kuaikanba.app.adpter.activity;

import android.content.Context;

/**
 * 养殖记录：养殖周期已结束的动物，与我的动物同样的行
 */
public class ManorRecordAdapter extends ManorAnimalAdapter {

    public ManorRecordAdapter(Context context) {
        super(context);
    }
}
