/*
 * Shows a pull-to-refresh, paged list of activity records above two summary values. initData
 * attaches the adapter and listeners, then sends the two summary requests and the first page
 * request. A refresh resets to page 1 and replaces the rows; a load-more steps mPage forward and
 * appends. The single list callback uses mLoadRefresh to choose between replacing and appending,
 * and to decide whether paging resumes. When no pages remain, load-more is disabled and an
 * end-of-list footer is added.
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
import com.raltefen.kuaikanba.app.adpter.activity.ManorActiveAdapter;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.aop.SingleClick;
import com.raltefen.kuaikanba.library.widget.layout.WrapRecyclerView;
import com.raltefen.kuaikanba.uilibrary.entity.request.manor.ManorActiveAddApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.manor.ManorActiveBasicApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.manor.ManorActiveListApi;
import com.raltefen.kuaikanba.uilibrary.entity.response.manor.ManorActiveBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.PageBean;

public class ManorActiveActivity extends BaseActivity {
    private TextView tvDedic, tvAdd, tvBasics;
    private SmartRefreshLayout layRefresh;
    private WrapRecyclerView rvActive;
    private ManorActiveAdapter mAdapter;
    /**
     * mPage is the last page requested (1-based), stepped back when a load-more fails. mTotalPage
     * is derived from the server's total count.
     */
    private int mPage, mPageSize = 10, mTotalPage;
    /**
     * The end-of-list footer. It is added when a pull-up finds no further page and removed after a
     * refresh that reports more pages.
     */
    private TextView mFooterView;
    /**
     * True for the first load and for refreshes, so the reply replaces the rows; false for
     * load-more, so it appends. The listeners set it before each request and the list callback
     * reads it.
     */
    private boolean mLoadRefresh = true;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_manor_active;
    }

    @Override
    protected void initView() {
        tvBasics = findViewById(R.id.tvBasics);
        tvAdd = findViewById(R.id.tvAdd);
        tvDedic = findViewById(R.id.tvDedic);
        layRefresh = findViewById(R.id.layRefresh);
        rvActive = findViewById(R.id.rvActive);

        rvActive.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        mAdapter = new ManorActiveAdapter(this);
        rvActive.setAdapter(mAdapter);

        layRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mLoadRefresh = false;
                // Example: 25 records give mTotalPage 3, so pull-ups fetch pages 2 and 3, and the
                // next one takes the end branch. Before the first list reply, mTotalPage is still
                // 0, so a pull-up then also takes the end branch.
                if (mTotalPage > mPage) {
                    moreRecord();
                } else {
                    //禁用上拉加载
                    refreshLayout.setEnableLoadMore(false);
                    layRefresh.finishLoadMore();
                    //添加布局
                    mFooterView = rvActive.addFooterView(R.layout.picker_item);
                    mFooterView.setText("我也是有底线的哦");
                }
            }
        });

        //刷新
        layRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Set before loadRecord so the reply replaces the rows instead of adding to them.
                mLoadRefresh = true;
                loadRecord();
            }
        });

        // The summary requests and the list request are independent, and their replies may arrive
        // in any order.
        loadInfo();
        loadRecord();
    }

    @SingleClick
    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @SingleClick
    @Override
    public void onRightClick(View v) {
        startActivity(ManorActiveRuleActivity.class);
    }

    //请求基础数据和加成数据
    private void loadInfo() {
        // Each summary reply fills only its own TextView.
        requestApi(new ManorActiveBasicApi());
        requestApi(new ManorActiveAddApi());
    }

    //请求记录清单
    private void loadRecord() {
        mPage = 1;
        requestApi(new ManorActiveListApi().putParam(mPage, mPageSize));
    }

    //请求更多记录清单
    private void moreRecord() {
        // Stepped forward before sending; the list callback steps it back if the server returns an
        // error code.
        mPage++;
        requestApi(new ManorActiveListApi().putParam(mPage, mPageSize));
    }

    private void requestApi(Object request) {
        if (request instanceof ManorActiveBasicApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) request)
                    .request(new HttpCallback<HttpData>(this) {
                        @Override
                        public void onSucceed(HttpData data) {
                            if (data.getCode() == HttpState.OK.code()) {
                                if (data.getData() != null) {
                                    // The value is shown through String.valueOf, whatever type the
                                    // server returns.
                                    tvBasics.setText(String.valueOf(data.getData()));
                                }
                            } else {
                                toast(data.getMessage());
                            }
                        }
                    });
        } else if (request instanceof ManorActiveAddApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) request)
                    .request(new HttpCallback<HttpData>(this) {
                        @Override
                        public void onSucceed(HttpData data) {
                            if (data.getCode() == HttpState.OK.code()) {
                                if (data.getData() != null) {
                                    tvAdd.setText(String.valueOf(data.getData()));
                                }
                            } else {
                                toast(data.getMessage());
                            }
                        }
                    });
        } else if (request instanceof ManorActiveListApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) request)
                    .request(new HttpCallback<HttpData<PageBean<ManorActiveBean>>>(this) {
                        @Override
                        public void onSucceed(HttpData<PageBean<ManorActiveBean>> data) {
                            if (data.getCode() == HttpState.OK.code()) {
                                if (data.getData() != null) {
                                    //总共有多少页
                                    int totalCount = data.getData().getTotalCount();
                                    // Ceiling division: 25 records give (25+9)/10 = 3 pages, 20
                                    // give 29/10 = 2, and 0 give 0.
                                    mTotalPage = (totalCount + mPageSize - 1) / mPageSize;
                                    if (data.getData().getItemList() != null && data.getData().getItemList().size() > 0) {
                                        if (mLoadRefresh) {
                                            mAdapter.setData(data.getData().getItemList());
                                        } else {
                                            mAdapter.addData(data.getData().getItemList());
                                        }
                                    } else {
                                        // An empty or missing item list ends paging for the next
                                        // pull-up. On a refresh the adapter receives that list so
                                        // old rows are cleared; on a load-more the existing rows
                                        // stay.
                                        mTotalPage = 0;
                                        if (mLoadRefresh) {
                                            mAdapter.setData(data.getData().getItemList());
                                        }
                                    }
                                }
                                // After a refresh the new page count decides whether paging
                                // resumes; the end-of-list footer is undone then.
                                if (mLoadRefresh && mTotalPage > mPage) {
                                    layRefresh.setEnableLoadMore(true);
                                    rvActive.removeFooterView(mFooterView);
                                }
                                // Both finish calls run whichever gesture started the request, so
                                // neither spinner is left running. If the data is null, mTotalPage
                                // keeps its previous value.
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
