/*
 * Shows the manor score total, today's score and a paged list of score records with
 * pull-to-refresh and pull-up loading. initData wires both refresh-layout listeners, then requests
 * the two totals and the first page. requestApi picks one of three EasyHttp POST callbacks by the
 * request's runtime type. The list callback shares mPage, mTotalPage and mLoadRefresh with the
 * listeners to decide whether to replace or append rows and whether pull-up stays enabled. A
 * refresh resets mPage to 1 through loadRecord, and a pull-up advances it through moreRecord only
 * while pages remain.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.adpter.activity.ManorScoreAdapter;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.aop.SingleClick;
import com.raltefen.kuaikanba.library.widget.layout.WrapRecyclerView;
import com.raltefen.kuaikanba.uilibrary.entity.request.manor.ManorScoreApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.manor.ManorScoreListApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.manor.ManorScoreTodayApi;
import com.raltefen.kuaikanba.uilibrary.entity.response.manor.ManorScoreRecordBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.PageBean;

public class ManorScoreActivity extends BaseActivity {

    private TextView tvScore;
    private TextView tvToday;
    private TextView tvLock;
    private SmartRefreshLayout layRefresh;
    private WrapRecyclerView rvScore;

    private ManorScoreAdapter mAdapter;
    private TextView mFooterView;

    /**
     * Page count derived from the server's total in the list callback. It is zero until the first
     * reply and is forced to zero when a page comes back empty.
     */
    private int mTotalPage;
    /**
     * Sent with every list request and also used as the divisor when computing mTotalPage.
     */
    private int mPageSize = 10;
    /**
     * The 1-based page last requested; loadRecord resets it to 1 and moreRecord advances it.
     */
    private int mPage;
    /**
     * True for a refresh or the initial load, so the callback replaces the adapter data; false for
     * a pull-up, so it appends. The listeners set it before each request, and the default of true
     * covers the first page loaded from initData.
     */
    private boolean mLoadRefresh = true;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_manor_score;
    }

    @Override
    protected void initView() {
        tvScore = findViewById(R.id.tvScore);
        tvToday = findViewById(R.id.tvToday);
        tvLock = findViewById(R.id.tvLock);
        layRefresh = findViewById(R.id.layRefresh);
        rvScore = findViewById(R.id.rvScore);
        rvScore.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        mAdapter = new ManorScoreAdapter(this);
        rvScore.setAdapter(mAdapter);

        layRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mLoadRefresh = false;
                // Asks for another page only while pages remain. For example, a total of 25 at
                // size 10 gives 3 pages, so a pull-up after page 3 takes the else branch.
                if (mTotalPage > mPage) {
                    moreRecord();
                } else {
                    // Turns off further pull-ups and keeps the footer in mFooterView so a later
                    // refresh that finds more pages can remove it.
                    refreshLayout.setEnableLoadMore(false);
                    layRefresh.finishLoadMore();
                    mFooterView = rvScore.addFooterView(R.layout.picker_item);
                    mFooterView.setText("我也是有底线的哦");
                }
            }
        });

        layRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mLoadRefresh = true;
                loadRecord();
            }
        });
        // The totals and the first page are requested together when the screen opens; their
        // callbacks touch separate views, so their order does not matter.
        loadInfo();
        loadRecord();
    }

    @SingleClick
    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @SingleClick
    @Override
    public void onRightClick(View view) {
        startActivity(ManorScoreRuleActivity.class);
    }

    /**
     * Two independent requests; each callback writes only its own TextView.
     */
    private void loadInfo() {
        requestApi(new ManorScoreApi());
        requestApi(new ManorScoreTodayApi());
    }


    /**
     * Restarts at page 1; because the refresh listener or the default set mLoadRefresh to true,
     * the reply replaces the rows.
     */
    private void loadRecord() {
        mPage = 1;
        requestApi(new ManorScoreListApi().putParam(mPage, mPageSize));
    }

    private void moreRecord() {
        // Advances the page before the request, so the callback always sees the page just
        // requested; a failed reply steps it back.
        mPage++;
        requestApi(new ManorScoreListApi().putParam(mPage, mPageSize));
    }

    /**
     * Dispatches on the runtime type of the request, and any other type sends nothing. Each branch
     * shows the server message as a toast when the reply code is not OK.
     */
    private void requestApi(Object request) {
        if (request instanceof ManorScoreApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) request)
                    .request(new HttpCallback<HttpData>(this) {
                        @Override
                        public void onSucceed(HttpData data) {
                            if (data.getCode() == HttpState.OK.code()) {
                                if (data.getData() != null) {
                                    // The payload is shown through String.valueOf, so whatever
                                    // type the server returns appears as its string form.
                                    tvScore.setText(String.valueOf(data.getData()));
                                }
                            } else {
                                toast(data.getMessage());
                            }
                        }
                    });
        } else if (request instanceof ManorScoreTodayApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) request)
                    .request(new HttpCallback<HttpData>(this) {
                        @Override
                        public void onSucceed(HttpData data) {
                            if (data.getCode() == HttpState.OK.code()) {
                                if (data.getData() != null) {
                                    tvToday.setText(String.valueOf(data.getData()));
                                }
                            } else {
                                toast(data.getMessage());
                            }
                        }
                    });
        } else if (request instanceof ManorScoreListApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) request)
                    .request(new HttpCallback<HttpData<PageBean<ManorScoreRecordBean>>>(this) {
                        @Override
                        public void onSucceed(HttpData<PageBean<ManorScoreRecordBean>> data) {
                            if (data.getCode() == HttpState.OK.code()) {
                                if (data.getData() != null) {
                                    int total = data.getData().getTotalCount();
                                    // Ceiling division: a total of 25 at size 10 gives (25 + 9) /
                                    // 10 = 3, and a total of 0 gives 0.
                                    mTotalPage = (total + mPageSize - 1) / mPageSize;
                                    if (data.getData().getItemList() != null && data.getData().getItemList().size() > 0) {
                                        if (mLoadRefresh) {
                                            mAdapter.setData(data.getData().getItemList());
                                        } else {
                                            mAdapter.addData(data.getData().getItemList());
                                        }
                                    } else {
                                        // An empty or missing item list ends paging whatever the
                                        // total says; on a refresh that list is still handed to
                                        // setData in place of the earlier rows.
                                        mTotalPage = 0;
                                        if (mLoadRefresh) {
                                            mAdapter.setData(data.getData().getItemList());
                                        }
                                    }
                                }
                                // After a refresh the new page count decides whether paging
                                // resumes; the end-of-list footer added by load-more is removed
                                // then, so it does not stay under refreshed data.
                                if (mLoadRefresh && mTotalPage > mPage) {
                                    layRefresh.setEnableLoadMore(true);
                                    rvScore.removeFooterView(mFooterView);
                                }
                                // Both spinners are stopped because either gesture may have
                                // started this request.
                                layRefresh.finishRefresh();
                                layRefresh.finishLoadMore();
                            } else {
                                toast(data.getMessage());
                                // A failed page is asked for again on the next pull-up.
                                if (!mLoadRefresh) {
                                    mPage--;
                                }
                                layRefresh.finishRefresh();
                                layRefresh.finishLoadMore();
                            }
                        }
                    });
        }
    }


}
