/*
 * Shows the wallet balance from getIntegral, today's figure and a paged list of wallet records
 * inside a pull-to-refresh layout. loadInfo resets to page 1 and fires the today, balance and
 * first record requests. Each load-more then asks for the next page of ten while the page count
 * from the last response allows it. The mLoadRefresh flag, set by the gesture that started the
 * request, tells the record callback whether to replace the list or append to it, and every record
 * outcome ends both the refresh and load-more indicators.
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
import com.raltefen.kuaikanba.app.adpter.activity.WalletAdapter;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.app.util.AppUtil;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.aop.SingleClick;
import com.raltefen.kuaikanba.library.widget.layout.WrapRecyclerView;
import com.raltefen.kuaikanba.uilibrary.entity.request.account.WalletBalanceApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.account.WalletRecordApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.account.WalletTodayApi;
import com.raltefen.kuaikanba.uilibrary.entity.response.account.WalletBalanceBean;
import com.raltefen.kuaikanba.uilibrary.entity.response.account.WalletRecordBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.PageBean;

public class WalletActivity extends BaseActivity {

    private TextView tvScore, tvToday;
    private WrapRecyclerView rvScore;
    private WalletAdapter mAdapter;
    private SmartRefreshLayout layRefresh;
    /**
     * mPage is the last page requested and mPageSize the page size sent with every record request.
     * mTotalPage is the page count derived from the server's total in the last record response.
     */
    private int mPage, mPageSize = 10, mTotalPage;
    /**
     * True for the first load and for pull-to-refresh, false for load-more. It is read when the
     * record response arrives, not when the request is sent.
     */
    private boolean mLoadRefresh = true;
    /**
     * End-of-list label added when no pages remain; kept so that a refresh can remove it.
     */
    private TextView mFooterView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initView() {
        tvScore = findViewById(R.id.tvScore);
        tvToday = findViewById(R.id.tvToday);
        layRefresh = findViewById(R.id.layRefresh);
        rvScore = findViewById(R.id.rvScore);
        rvScore.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        mAdapter = new WalletAdapter(this);
        rvScore.setAdapter(mAdapter);
        layRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mLoadRefresh = false;
                // More pages remain only while the page count is above the last requested page.
                // For example, 23 records give 3 pages: two pulls load pages 2 and 3, and the
                // third pull shows the end label.
                if (mTotalPage > mPage) {
                    loadMore();
                } else {
                    // Disabling load-more keeps later pulls out of this branch, so the label is
                    // added once until a refresh enables load-more again.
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
                loadInfo();
                // The new total is not in yet, so load-more comes back on and onLoadMore checks
                // the new total again.
                refreshLayout.setEnableLoadMore(true);
                // Drops the end label so the reloaded list starts without it.
                rvScore.removeFooterView(mFooterView);
            }
        });
        loadInfo();
    }

    @SingleClick
    @Override
    public void onLeftClick(View v) {
        finish();
    }

    private void loadInfo() {
        // Resets to the first page before the record request, so a refresh always restarts paging.
        // The three requests go out together, and their callbacks may arrive in any order.
        mPage = 1;
        requestApi(new WalletTodayApi());
        requestApi(new WalletBalanceApi());
        requestApi(new WalletRecordApi().putParam(mPage, mPageSize));
    }

    private void loadMore() {
        // The page number is advanced before the request is sent, so it counts pages asked for
        // rather than pages received.
        mPage += 1;
        requestApi(new WalletRecordApi().putParam(mPage, mPageSize));
    }

    private void requestApi(Object item) {
        if (item instanceof WalletTodayApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) item)
                    .request(new HttpCallback<HttpData>(this) {
                        @Override
                        public void onSucceed(HttpData data) {
                            if (data.getCode() == HttpState.OK.code()) {
                                if (data.getData() != null) {
                                    // This callback has no bean type, so today's figure is shown
                                    // as String.valueOf of the raw data object.
                                    tvToday.setText(AppUtil.initString(String.valueOf(data.getData())));
                                }
                            } else {
                                toast(data.getMessage());
                            }
                        }
                    });
        } else if (item instanceof WalletBalanceApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) item)
                    .request(new HttpCallback<HttpData<WalletBalanceBean>>(this) {
                        @Override
                        public void onSucceed(HttpData<WalletBalanceBean> data) {
                            if (data.getCode() == HttpState.OK.code()) {
                                if (data.getData() != null) {
                                    tvScore.setText(AppUtil.initString(String.valueOf(data.getData().getIntegral())));
                                }
                            } else {
                                toast(data.getMessage());
                            }
                        }
                    });
        } else if (item instanceof WalletRecordApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) item)
                    .request(new HttpCallback<HttpData<PageBean<WalletRecordBean>>>(this) {
                        @Override
                        public void onSucceed(HttpData<PageBean<WalletRecordBean>> data) {
                            if (data.getCode() == HttpState.OK.code()) {
                                if (data.getData() != null) {
                                    int totalCount = data.getData().getTotalCount();
                                    // Rounds up to whole pages. With a page size of 10, 23 records
                                    // give (23 + 9) / 10 = 3 pages, 20 give 2 and 0 give 0.
                                    mTotalPage = (totalCount + mPageSize - 1) / mPageSize;
                                    if (data.getData().getItemList() != null &&
                                            data.getData().getItemList().size() > 0) {
                                        // A refresh replaces the list with page 1, while a
                                        // load-more appends the new page after the records already
                                        // shown.
                                        if (mLoadRefresh) {
                                            mAdapter.setData(data.getData().getItemList());
                                        } else {
                                            mAdapter.addData(data.getData().getItemList());
                                        }
                                    } else {
                                        // An empty or missing page ends paging: the count drops to
                                        // 0, so the next pull shows the end label. A refresh also
                                        // passes that empty or null list to setData, while an
                                        // empty load-more page leaves the shown records as they
                                        // are.
                                        mTotalPage = 0;
                                        if (mLoadRefresh) {
                                            mAdapter.setData(data.getData().getItemList());
                                        }
                                    }
                                }
                                // Ends both refresh and load-more states for either kind of
                                // request, as a server error code or a failure below does too.
                                layRefresh.finishRefresh();
                                layRefresh.finishLoadMore();
                            } else {
                                toast(data.getMessage());
                                layRefresh.finishRefresh();
                                layRefresh.finishLoadMore();
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            // Keeps the base class failure handling, then stops both indicators so
                            // a failed request does not leave the list spinning.
                            super.onFail(e);
                            layRefresh.finishRefresh();
                            layRefresh.finishLoadMore();
                        }
                    });
        }
    }
}
