/*
 * Shows the static list from TeackingVideoEntity.getDatas() in a two-column grid and opens
 * TeachingVideoPlayActivity with the tapped entry. initView must run before initData, because
 * initData attaches the adapter to the RecyclerView that initView looks up.
 */
package com.raltefen.kuaikanba.app.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.adpter.fragment.TeachingVideoAdapter;
import com.raltefen.kuaikanba.app.bean.TeackingVideoEntity;
import com.raltefen.kuaikanba.app.ui.activity.SchoolActivity;
import com.raltefen.kuaikanba.app.ui.activity.TeachingVideoPlayActivity;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseFragment;

public class TeachingVideoFragment extends BaseFragment<SchoolActivity> {

    private TeachingVideoAdapter mAdapter;
    private RecyclerView rvTeaching;

    public static TeachingVideoFragment newInstance() {
        return new TeachingVideoFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teaching;
    }

    @Override
    protected void initView() {
        rvTeaching = findViewById(R.id.rvTeaching);
        // Span count 2 puts two items in each row, so the item at position 5 sits in the third
        // row, right column.
        rvTeaching.setLayoutManager(new GridLayoutManager(getContext(), 2));
    }

    @Override
    protected void initData() {
        mAdapter = new TeachingVideoAdapter(getContext());
        mAdapter.setOnItemClickListener(new AbsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // The adapter position indexes the same list set below, so the clicked entry
                // itself is handed to the player screen.
                TeachingVideoPlayActivity.actionStart(getActivity(), mAdapter.getItem(position));
            }
        });
        rvTeaching.setAdapter(mAdapter);
        mAdapter.setData(TeackingVideoEntity.getDatas());
    }
}
