/*
 * Shows a paged list of system messages with pull-to-refresh and load-more. initData attaches the
 * adapter and requests page 1. Refresh resets to page 1 and load-more advances mCurrPage, and both
 * go through requestApi. Its success callback recomputes the page count from totalCount and,
 * depending on mLoadRefresh, either replaces the rows or appends them. A failed request shows an
 * error hint whose click re-requests the current page.
 */
package com.raltefen.kuaikanba.app.ui.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.adpter.activity.home.MessageListAdapter;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.action.StatusAction;
import com.raltefen.kuaikanba.library.aop.SingleClick;
import com.raltefen.kuaikanba.library.widget.layout.WrapRecyclerView;
import com.raltefen.kuaikanba.library.widget.view.HintLayout;
import com.raltefen.kuaikanba.uilibrary.entity.request.account.MessageListApi;
import com.raltefen.kuaikanba.uilibrary.entity.response.account.MessageListBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息列表
 */
public class MessageActivity extends BaseActivity implements StatusAction {

    private SmartRefreshLayout mRefreshLayout;
    private WrapRecyclerView mRecyclerView;
    /**
     * Null until the last page is reached during load-more, when the end-of-list footer is
     * created.
     */
    private TextView mFooterView;
    private HintLayout mHintLayout;
    private MessageListAdapter messageAdapter;
    /**
     * Page numbers are 1-based; page 1 is both the first load and the target of every refresh.
     */
    private int mCurrPage = 1;
    /**
     * Zero until the first response arrives, so a load-more pull before then just ends.
     */
    private int mTotalPage;
    private int mPageSize = 10;
    /**
     * Set by whichever listener fired last and read by the response callback to choose replacing
     * over appending; it starts true so the first load replaces.
     */
    private boolean mLoadRefresh = true;
    /**
     * Mirrors every row shown, accumulating across load-more pages, while the adapter is given
     * only each new page when appending.
     */
    private List<MessageListBean.ItemListBean> mMessageBeans = new ArrayList<>();//消息列表

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_message;
    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mHintLayout = findViewById(R.id.mHintLayout);
    }

    @Override
    protected void initData() {
        messageAdapter = new MessageListAdapter(this);//消息列表item
        messageAdapter.setOnItemClickListener(onItemClickListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(messageAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);
        requestApi(new MessageListApi(mPageSize, mCurrPage));//消息列表
    }

    @SingleClick
    @Override
    public void onClick(View v) {
    }

    private AbsAdapter.OnItemClickListener onItemClickListener = new AbsAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

        }
    };
    private OnRefreshLoadMoreListener onRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            mLoadRefresh = false;
            // A further page is only requested while pages remain. Once the new page number
            // reaches the total, load-more is turned off and an end-of-list footer is added right
            // away, without waiting for the response. With no page left the pull just ends.
            if (mTotalPage > mCurrPage) {
                mCurrPage = mCurrPage + 1;
                requestApi(new MessageListApi(mPageSize, mCurrPage));
                // Example: totalCount 25 gives 3 pages; a pull while on page 2 requests page 3,
                // and since 3 equals 3, load-more is switched off.
                if (mTotalPage == mCurrPage) {
                    refreshLayout.setEnableLoadMore(false);
                    mFooterView = mRecyclerView.addFooterView(R.layout.picker_item);
                    mFooterView.setText("我也是有底线的哦");
                }
            } else {
                // No request is made on this branch, so no response will stop the load-more
                // spinner and it must be stopped here.
                mRefreshLayout.finishLoadMore();
            }
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            mLoadRefresh = true;
            mCurrPage = 1;
            requestApi(new MessageListApi(mPageSize, mCurrPage));
            // This check uses the page count from the previous response, because the new one has
            // not arrived yet; load-more is re-enabled and the footer removed only when more than
            // one page was known.
            if (mTotalPage > mCurrPage) {
                refreshLayout.setEnableLoadMore(true);
                mRecyclerView.removeFooterView(mFooterView);
            }
        }
    };

    /**
     * 把发起请求的Api实例回传进来，方便开发者重新发起请求
     */
    private void requestApi(Object api) {

        if (api instanceof MessageListApi) {//列表
            EasyHttp.post(this)
                    .api((IRequestApi) api)
                    .request(new HttpCallback<HttpData<MessageListBean>>(this) {

                        @Override
                        public void onSucceed(HttpData<MessageListBean> data) {
                            if (data.getCode() == HttpState.OK.code()) {
                                List<MessageListBean.ItemListBean> messageBeans = data.getData().getItemList();
                                int totalCount = data.getData().getTotalCount();

                                // Ceiling division: 25 items at 10 per page gives (25 + 9) / 10 =
                                // 3 pages, 20 gives 2 and 0 gives 0.
                                mTotalPage = (totalCount + mPageSize - 1) / mPageSize;
                                if (messageBeans != null && messageBeans.size() > 0) {
                                    if (mLoadRefresh) {//刷新
                                        mMessageBeans.clear();
                                        mMessageBeans.addAll(messageBeans);
                                        messageAdapter.setData(mMessageBeans);
                                    } else {//加载更多
                                        mMessageBeans.addAll(messageBeans);
                                        messageAdapter.addData(messageBeans);
                                    }
                                } else {
                                    // An empty page forces the count to 0 so later load-more pulls
                                    // just finish; a refresh then clears the list, while an empty
                                    // load-more page keeps the rows already shown.
                                    mTotalPage = 0;
                                    if (mLoadRefresh) {//刷新
                                        mMessageBeans.clear();
                                        messageAdapter.setData(mMessageBeans);
                                    }
                                }
                                // The hint is cleared only for an OK code, but both spinners below
                                // are stopped after any successful HTTP response.
                                showComplete();
                            }
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }

                    });
        }

    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The retry reuses the current page and leaves mLoadRefresh as it was, so the result
            // is handled like the request that failed.
            requestApi(new MessageListApi(mPageSize, mCurrPage));
        }
    };

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        // Replaces the content with an error hint whose click runs onClickListener to retry.
        showError(onClickListener);
    }

    @Override
    public HintLayout getHintLayout() {
        // Supplies the layout that StatusAction's showComplete and showError draw into.
        return mHintLayout;
    }
}
