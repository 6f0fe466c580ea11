/*
 * Lists the play history stored locally in Realm, newest first, and lets the user select and
 * delete entries. onResume reloads the list from Realm each time the screen comes back, and the
 * Realm opened in initData is closed in onDestroy. The right title button toggles edit mode, in
 * which the select-all and delete buttons act on the choose flag of each entry in mMovieBeans. A
 * paging listener and network request path are attached to the refresh layout, which initData
 * keeps disabled for both refresh and load-more.
 */
package com.raltefen.kuaikanba.app.ui.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.adpter.activity.home.MovieRecordAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.action.StatusAction;
import com.raltefen.kuaikanba.library.aop.SingleClick;
import com.raltefen.kuaikanba.library.widget.layout.WrapRecyclerView;
import com.raltefen.kuaikanba.library.widget.view.HintLayout;
import com.raltefen.kuaikanba.uilibrary.entity.request.home.MovieMoreApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.home.MovieRecordApi;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.MovieBean;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.MoviePlayHistoryBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.PageBean;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class RecordActivity extends BaseActivity implements StatusAction {

    private LinearLayout mEditLayout;
    private TextView mAllTxt, mDeleteTxt;
    private SmartRefreshLayout mRefreshLayout;//刷新组件
    private WrapRecyclerView mRecyclerView;
    private HintLayout mHintLayout;
    private Realm mRealm;

    /**
     * mCurrPage counts pages from 1; mTotalPage stays 0 until something assigns it, which keeps
     * the load-more branch inactive.
     */
    private int type = 0, mCurrPage = 1, mPageSize = 10, mTotalPage;
    private boolean mLoadRefresh = true, isEditState;
    private TextView mFooterView;
    private MovieRecordAdapter mMovieRecordAdapter;
    /**
     * Holds copies detached from Realm, so toggling their choose flag never writes to the
     * database.
     */
    private List<MoviePlayHistoryBean> mMovieBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_record;
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        mEditLayout = findViewById(R.id.mEditLayout);
        mAllTxt = findViewById(R.id.mAllTxt);
        mDeleteTxt = findViewById(R.id.mDeleteTxt);
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mHintLayout = findViewById(R.id.mHintLayout);
        setOnClickListener(R.id.mAllTxt, R.id.mDeleteTxt);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // This Realm is used by getHistoryData from onResume, which runs after initData, and by
        // the delete handler; onDestroy closes it.
        mRealm = Realm.getDefaultInstance();
        mMovieRecordAdapter = new MovieRecordAdapter(this);
        mRecyclerView.setAdapter(mMovieRecordAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
    }

    private void getHistoryData() {
        // Sorting by playTime descending puts the most recently played entry first.
        RealmResults<MoviePlayHistoryBean> histories = mRealm.where(MoviePlayHistoryBean.class).findAllSorted("playTime", Sort.DESCENDING);
        // Copying detaches the rows so the list can be edited outside a transaction and stays
        // readable regardless of later Realm changes.
        List<MoviePlayHistoryBean> historyBeans = mRealm.copyFromRealm(histories);
        // The list is cleared and refilled rather than replaced, so the adapter and the click
        // handlers keep working on one list instance.
        mMovieBeans.clear();
        mMovieBeans.addAll(historyBeans);
        mMovieRecordAdapter.setEditShow(false);
        mMovieRecordAdapter.setData(mMovieBeans);
        // With no history, the empty-state image is shown and the right title is blanked, so edit
        // mode cannot be entered; the edit bar is hidden.
        if (mMovieBeans.size() <= 0) {
            showLayout(R.mipmap.movie_no_record, "");
            setRightTitle("");
            mMovieRecordAdapter.setEditShow(false);
            mEditLayout.setVisibility(View.GONE);
        } else {
            setRightTitle("编辑");
        }
    }

    @Override
    public void onRightClick(View v) {
        // Each press flips between edit mode, titled 取消, and normal mode, titled 编辑.
        isEditState = !isEditState;
        if (isEditState) {
            setRightTitle("取消");
            mMovieRecordAdapter.setEditShow(true);
            mEditLayout.setVisibility(View.VISIBLE);
        } else {
            setRightTitle("编辑");
            // Leaving edit mode clears every selection, so re-entering it starts with nothing
            // chosen.
            for (MoviePlayHistoryBean bean : mMovieBeans) {
                bean.setChoose(false);
            }
            mMovieRecordAdapter.setData(mMovieBeans);
            mMovieRecordAdapter.setEditShow(false);
            mEditLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 具体逻辑处理
     *
     * @param v View
     */
    @Override
    @SingleClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mAllTxt:
                for (MoviePlayHistoryBean bean : mMovieBeans) {
                    bean.setChoose(true);
                }
                // The same list is handed to the adapter again so it redraws the newly checked
                // entries.
                mMovieRecordAdapter.setData(mMovieBeans);
                Logger.d(mMovieBeans);
                break;
            case R.id.mDeleteTxt:
                //从数据库中移除播放记录
                for (MoviePlayHistoryBean bean : mMovieBeans) {
                    if (bean.isChoose()) {
                        // Entries in mMovieBeans are detached copies, so the managed row is looked
                        // up by id before it can be deleted.
                        MoviePlayHistoryBean history = mRealm.where(MoviePlayHistoryBean.class).equalTo("id", bean.getId()).findFirst();
                        // Each chosen entry gets its own transaction: one is begun only if none is
                        // open, and it is committed right after that single delete.
                        if (!mRealm.isInTransaction()) mRealm.beginTransaction();
                        history.deleteFromRealm();
                        mRealm.commitTransaction();
                    }
                }
                // Edit mode is left and the list reloaded; getHistoryData then sets the right
                // title to 编辑, or blanks it if nothing is left.
                isEditState = false;
                mMovieRecordAdapter.setEditShow(false);
                mEditLayout.setVisibility(View.GONE);
                getHistoryData();
                break;
        }
    }

    /**
     * 刷新加载监听
     */
    private OnRefreshLoadMoreListener onRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            mLoadRefresh = false;
            // With mTotalPage 3 and mCurrPage 2, page 3 is requested; the counter then equals the
            // total, so load-more is disabled and the end-of-list footer is added.
            if (mTotalPage > mCurrPage) {
                mCurrPage++;
                requestApi(new MovieRecordApi(mPageSize, mCurrPage, 1));
                if (mTotalPage == mCurrPage) {
                    refreshLayout.setEnableLoadMore(false);
                    mFooterView = mRecyclerView.addFooterView(R.layout.picker_item);
                    mFooterView.setText("我也是有底线的哦");
                }
            }
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            mLoadRefresh = true;
            // Refresh always restarts at page 1, re-enabling load-more and removing the footer
            // only when more than one page exists.
            mCurrPage = 1;
            requestApi(new MovieRecordApi(mPageSize, mCurrPage, 1));
            if (mTotalPage > mCurrPage) {
                refreshLayout.setEnableLoadMore(true);
                mRecyclerView.removeFooterView(mFooterView);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        getHistoryData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRealm.close();
    }

    private void requestApi(Object request) {
        // Only a MovieMoreApi is posted, and its success callback is empty; any other request
        // object makes no call.
        if (request instanceof MovieMoreApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) request)
                    .request(new HttpCallback<HttpData<PageBean<MovieBean>>>(this) {
                        @Override
                        public void onSucceed(HttpData<PageBean<MovieBean>> data) {

                        }
                    });
        }
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        // The error view's retry click re-requests the current page through onClickListener.
        showError(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            requestApi(new MovieRecordApi(mPageSize, mCurrPage, 1));
        }
    };

    @Override
    public HintLayout getHintLayout() {
        // Hands mHintLayout to StatusAction, whose showLayout and showError calls in this class
        // draw into it.
        return mHintLayout;
    }
}
