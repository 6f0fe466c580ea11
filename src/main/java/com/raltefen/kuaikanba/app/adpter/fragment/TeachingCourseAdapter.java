/*
 * Lists beginner tutorial entries, each a title and body text. An extra table section is shown
 * only for certain titles, and every bind sets all three views so that reused holders do not keep
 * stale state.
 */
package com.raltefen.kuaikanba.app.adpter.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.bean.TeachingCourseEntity;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;

/**
 * 新手教学文字
 */
@Keep
public class TeachingCourseAdapter extends BaseAdapter<TeachingCourseEntity> {


    public TeachingCourseAdapter(Context c) {
        super(c);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    @Keep
    private final class ViewHolder extends AbsAdapter.ViewHolder {

        private TextView tvTitle;
        private TextView tvContent;
        private LinearLayout layTable;

        private ViewHolder() {
            super(R.layout.item_teaching_course);
            tvTitle = findViewById(R.id.tvTitle);
            tvContent = findViewById(R.id.tvContent);
            layTable = findViewById(R.id.layTable);
        }

        @Override
        public void onBindView(final int position) {

            final TeachingCourseEntity bean = getItem(position);
            tvTitle.setText(bean.getTitle());
            tvContent.setText(bean.getContent());
            // The table is chosen only by whether the title contains the characters "18": "Step
            // 18" shows it, while "Step 1" hides it. A null title would fail here, since contains
            // is called on it directly.
            if (bean.getTitle().contains("18"))
                layTable.setVisibility(View.VISIBLE);
            else
                layTable.setVisibility(View.GONE);
        }

    }
}
