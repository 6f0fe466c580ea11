/*
 * Shows one paged list for a tab number and a side, both read from the fragment arguments.
 * initData wires pull-to-refresh to loadList and pull-up to moreList. Each builds a request for
 * the current tab and page and sends it through requestApi. The shared callback derives the page
 * count, then either replaces or appends adapter rows and closes whichever spinner is running.
 * Each listener sets mLoadRefresh before it calls, which tells that one callback whether the reply
 * is a fresh first page or a further page.
 */
package com.raltefen.kuaikanba.app.ui.fragment;

import android.os.Bundle;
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
import com.raltefen.kuaikanba.app.adpter.fragment.ManorIndexTabAdapter;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.app.ui.activity.ManorIndexActivity;
import com.raltefen.kuaikanba.library.abs.base.BaseFragment;
import com.raltefen.kuaikanba.library.widget.layout.WrapRecyclerView;
import com.raltefen.kuaikanba.uilibrary.entity.request.manor.ManorIndexAuthApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.manor.ManorIndexTaskApi;
import com.raltefen.kuaikanba.uilibrary.entity.response.manor.ManorIndexSupBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.PageBean;

public class ManorIndexTabFragment extends BaseFragment<ManorIndexActivity> {

    /**
     * Only INDEX_LEFT is sent as side value 0; any other index, INDEX_RIGHT included, is sent as
     * 1.
     */
    public final static int INDEX_LEFT = 0x11;
    public final static int INDEX_RIGHT = 0x12;

    private SmartRefreshLayout layRefresh;
    private WrapRecyclerView rvInfo;

    private ManorIndexTabAdapter mAdapter;
    private TextView mFooterView;
    /**
     * Used both as the request page size and as the divisor when deriving mTotalPage, so the two
     * must stay the same value.
     */
    private int mPageSize = 10;
    private int mPage;
    /**
     * Stays 0 until the first successful reply, so a pull-up before any reply goes straight to the
     * end-of-list branch.
     */
    private int mTotalPage;
    /**
     * Starts true so the first loadList, called from initData, replaces adapter data instead of
     * appending.
     */
    private boolean mLoadRefresh = true;
    /**
     * 1 selects ManorIndexTaskApi and 2 selects ManorIndexAuthApi; any other value makes loadList
     * and moreList send nothing.
     */
    private int mTab;
    private int mIndex;

    /** For the system, which recreates the fragment with the arguments kept below. */
    public ManorIndexTabFragment() {
    }

    /**
     * The tab and side are kept in the arguments Bundle, so a fragment the system recreates gets
     * them back in initData.
     */
    public ManorIndexTabFragment(int tab, int index) {
        Bundle args = new Bundle();
        args.putInt("tab", tab);
        args.putInt("index", index);
        setArguments(args);
    }

    public static ManorIndexTabFragment newInstance(int tab, int index) {
        return new ManorIndexTabFragment(tab, index);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manor_index_tab;
    }

    @Override
    protected void initView() {
        layRefresh = findViewById(R.id.layRefresh);
        rvInfo = findViewById(R.id.rvInfo);
        rvInfo.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initData() {
        // getArguments() returns null unless the two-argument constructor set them, so the
        // fragment must be built through newInstance or that constructor.
        mTab = getArguments().getInt("tab");
        mIndex = getArguments().getInt("index");
        mAdapter = new ManorIndexTabAdapter(getContext());
        rvInfo.setAdapter(mAdapter);

        layRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Cleared so the reply is appended to the rows already shown, not put in their
                // place.
                mLoadRefresh = false;
                // Example: 25 items give mTotalPage 3; after page 3 loads, 3 > 3 is false, so the
                // footer branch runs and no request is sent.
                if (mTotalPage > mPage) {
                    moreList();
                } else {
                    // Load-more stays off until a refresh reply finds more pages and turns it back
                    // on.
                    refreshLayout.setEnableLoadMore(false);
                    layRefresh.finishLoadMore();
                    mFooterView = rvInfo.addFooterView(R.layout.picker_item);
                    mFooterView.setText("我也是有底线的哦");
                }
            }
        });

        layRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mLoadRefresh = true;
                loadList();
            }
        });
        loadList();
    }

    private void loadList() {
        mPage = 1;
        // The first argument is 0 for the task list and 1 for the auth list; the second is the
        // side value derived from mIndex.
        if (mTab == 1) {
            this.requestApi(new ManorIndexTaskApi().putParam(0, mIndex == INDEX_LEFT ? 0 : 1, mPage, mPageSize));
        } else if (mTab == 2) {
            this.requestApi(new ManorIndexAuthApi().putParam(1, mIndex == INDEX_LEFT ? 0 : 1, mPage, mPageSize));
        }
    }

    /**
     * Advances the page before the request; a failed reply steps the counter back.
     */
    private void moreList() {
        mPage++;
        if (mTab == 1) {
            this.requestApi(new ManorIndexTaskApi().putParam(0, mIndex == INDEX_LEFT ? 0 : 1, mPage, mPageSize));
        } else if (mTab == 2) {
            this.requestApi(new ManorIndexAuthApi().putParam(1, mIndex == INDEX_LEFT ? 0 : 1, mPage, mPageSize));
        }
    }

    private void requestApi(Object api) {
        // Any other request object is ignored without a callback, so the spinners would not be
        // closed for it.
        if (api instanceof ManorIndexTaskApi ||
                api instanceof ManorIndexAuthApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) api)
                    .request(new HttpCallback<HttpData<PageBean<ManorIndexSupBean>>>(this) {
                        @Override
                        public void onSucceed(HttpData<PageBean<ManorIndexSupBean>> data) {
                            if (data.getCode() == HttpState.OK.code()) {
                                if (data.getData() != null) {
                                    int totalCount = data.getData().getTotalCount();
                                    // Ceiling division: a totalCount of 25 with page size 10 gives
                                    // (25 + 9) / 10 = 3, and a count of 0 gives 0.
                                    mTotalPage = (totalCount + mPageSize - 1) / mPageSize;
                                    if (data.getData().getItemList() != null && data.getData().getItemList().size() > 0) {
                                        if (mLoadRefresh) {
                                            mAdapter.setData(data.getData().getItemList());
                                        } else {
                                            mAdapter.addData(data.getData().getItemList());
                                        }
                                    } else {
                                        // An empty page forces the count to 0, so the next pull-up
                                        // shows the footer. A load-more reply with no items leaves
                                        // the existing rows in place.
                                        mTotalPage = 0;
                                        if (mLoadRefresh) {
                                            mAdapter.setData(data.getData().getItemList());
                                        }
                                    }
                                }
                                // After a refresh the new page count decides whether paging
                                // resumes; the end-of-list footer is removed then.
                                if (mLoadRefresh && mTotalPage > mPage) {
                                    layRefresh.setEnableLoadMore(true);
                                    rvInfo.removeFooterView(mFooterView);
                                }
                                // Both spinners are closed because the same callback serves
                                // refresh and load-more replies.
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
