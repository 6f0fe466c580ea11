/*
 * Lists team members as rows showing avatar, id, level name, time, personal and team counts, a
 * farm-to-invite ratio and a dial button. Each bind reads the ManorIndexSupBean at that position
 * and fills every field, so recycled rows carry nothing over from earlier items.
 */
package com.raltefen.kuaikanba.app.adpter.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.ui.fragment.ManorFragment;
import com.raltefen.kuaikanba.app.util.AppUtil;
import com.raltefen.kuaikanba.app.widght.CircleImageView;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;
import com.raltefen.kuaikanba.library.utils.StringUtils;
import com.raltefen.kuaikanba.uilibrary.entity.response.manor.ManorIndexSupBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.glide.GlideApp;

public class ManorIndexTabAdapter extends BaseAdapter<ManorIndexSupBean> {

    public ManorIndexTabAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private class ViewHolder extends AbsAdapter.ViewHolder {

        private CircleImageView imgHead;
        private TextView tvOnlyId;
        private TextView tvLv;
        private TextView tvTime;
        private ImageView btnPhone;
        private TextView tvPer;
        private TextView tvTeam;
        private TextView tvRate;

        private ViewHolder() {
            super(R.layout.item_manor_index_tab);
            imgHead = findViewById(R.id.imgHead);
            tvOnlyId = findViewById(R.id.tvOnlyId);
            tvLv = findViewById(R.id.tvLv);
            tvTime = findViewById(R.id.tvTime);
            btnPhone = findViewById(R.id.btnPhone);
            tvPer = findViewById(R.id.tvPer);
            tvTeam = findViewById(R.id.tvTeam);
            tvRate = findViewById(R.id.tvRate);
        }

        @Override
        public void onBindView(int position) {
            ManorIndexSupBean bean = getItem(position);
            // The avatar address is passed through AppUtil.initString before Glide loads it into
            // the circular view.
            GlideApp.with(getContext())
                    .load(AppUtil.initString(bean.getAvatar()))
                    .into(imgHead);
            tvOnlyId.setText("ID: " + bean.getId());
            // The level is used directly as an index into ManorFragment.LV_NAME, so it must lie
            // within that array's bounds or the bind throws ArrayIndexOutOfBoundsException.
            tvLv.setText(ManorFragment.LV_NAME[bean.getLevel()]);
            tvTime.setText(bean.getTime());
            // The counts are converted with String.valueOf because setText with an int would be
            // read as a string resource id.
            tvPer.setText(String.valueOf(bean.getMine()));
            tvTeam.setText(String.valueOf(bean.getTeam()));
            // Shown as farm over invite, e.g. farm 3 and invite 5 give "3/5".
            tvRate.setText(bean.getFarm() + "/" + bean.getInvite());
            btnPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping does nothing when no phone number is stored. Otherwise ACTION_DIAL
                    // opens the dialer with the number filled in; it needs no call permission and
                    // does not place the call.
                    if (!StringUtils.isEmpty(bean.getPhone())) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + bean.getPhone());
                        intent.setData(data);
                        getContext().startActivity(intent);
                    }
                }
            });
        }
    }
}
