/*
 * Shows a fixed list in a vertical RecyclerView. initView sets the layout manager, and initData
 * fills an adapter from TeachingCourseEntity.getDatas() with no network request. The fragment is
 * typed to SchoolActivity as its host.
 */
package com.raltefen.kuaikanba.app.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.adpter.fragment.TeachingCourseAdapter;
import com.raltefen.kuaikanba.app.bean.TeachingCourseEntity;
import com.raltefen.kuaikanba.app.ui.activity.SchoolActivity;
import com.raltefen.kuaikanba.library.abs.base.BaseFragment;

/**
 * The school's course tab: the fixed questions and answers, one under another.
 */
public class TeachingCourseFragment extends BaseFragment<SchoolActivity> {

    private RecyclerView rvTeaching;

    public static TeachingCourseFragment newInstance() {
        return new TeachingCourseFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teaching;
    }

    @Override
    protected void initView() {
        rvTeaching = findViewById(R.id.rvTeaching);
        rvTeaching.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initData() {
        // The adapter is attached before setData fills it. It is kept only in this local variable,
        // not in a field.
        TeachingCourseAdapter adapter = new TeachingCourseAdapter(getContext());
        rvTeaching.setAdapter(adapter);
        adapter.setData(TeachingCourseEntity.getDatas());
    }
}
