/*
 * Invite screen that lists the users the current user has invited, page by page, shows how many
 * have been rewarded, and opens a QR-code share dialog. Pull-to-refresh and load-more drive
 * loadInfo and loadMore. These share mPage, mTotalPage and mLoadRefresh with the InviteApi
 * callback. mLoadRefresh decides whether a returned page replaces or extends the list, and
 * mTotalPage decides whether another page may be asked for. initData starts an automatic refresh,
 * so the first page loads without any user action.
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
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.adpter.activity.ShareUserAdapter;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.app.ui.dialog.ShareDialog;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.aop.SingleClick;
import com.raltefen.kuaikanba.library.widget.layout.WrapRecyclerView;
import com.raltefen.kuaikanba.uilibrary.entity.request.account.InviteApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.account.ShareApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.task.TaskShareApi;
import com.raltefen.kuaikanba.uilibrary.entity.response.account.InviteBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.PageBean;

public class ShareActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    private TextView tvNotice;
    private TextView btnShare;
    private WrapRecyclerView rvUser;
    private SmartRefreshLayout layRefresh;

    private ShareUserAdapter mAdapter;
    private TextView mFooterView;
    /**
     * Items requested per page. mPage holds the page last asked for, and mTotalPage is worked out
     * from the server's total count.
     */
    private int mPageSize = 10;
    private int mPage;
    private int mTotalPage;
    /**
     * True while a pull-to-refresh is in flight, so the callback replaces the list; false during
     * load-more, so it appends.
     */
    private boolean mLoadRefresh = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initView() {
        tvNotice = findViewById(R.id.tvNotice);
        btnShare = findViewById(R.id.btnShare);
        rvUser = findViewById(R.id.rvUser);
        layRefresh = findViewById(R.id.layRefresh);
        rvUser.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        mAdapter = new ShareUserAdapter(getContext());
        rvUser.setAdapter(mAdapter);
        // The share button is the only view wired to onClick.
        btnShare.setOnClickListener(this::onClick);
        layRefresh.setOnRefreshLoadMoreListener(this);
        //调用自动刷新的方法
        layRefresh.autoRefresh();
    }

    @Override
    @SingleClick
    public void onLeftClick(View view){
        finish();
    }

    /**
     * Does not check the view id; any registered click starts the share request.
     */
    @Override
    @SingleClick
    public void onClick(View view) {
        //分享
        loadShare();
    }

    private void taskShare() {
        requestApi(new TaskShareApi());
    }

    private void loadShare() {
        requestApi(new ShareApi());
    }

    private void requestApi(Object request) {
        if (request instanceof TaskShareApi){
            EasyHttp.post(this)
                    .api((IRequestApi) request)
                    .request(new HttpCallback<HttpData>(this) {
                        @Override
                        public void onSucceed(HttpData result) {
                            if (result.getCode() == HttpState.OK.code()){

                            }else {
                                toast(result.getMessage());
                            }
                        }
                    });
        }else if (request instanceof ShareApi){
            EasyHttp.post(this)
                    .api((IRequestApi) request)
                    .request(new HttpCallback<HttpData>(this) {

                        @Override
                        public void onSucceed(HttpData result) {
                            // The dialog opens only for an OK code with non-null data. The data is
                            // cast to String and used as the QR link, so the server must send a
                            // string there.
                            if (result.getCode() == HttpState.OK.code()){
                                if (result.getData() != null){
                                    //显示二维码弹窗
                                    new ShareDialog.Builder(getContext())
                                            .setQRUrl((String)result.getData())
                                            .show();
                                }
                            }else {
                                toast(result.getMessage());
                            }
                        }
                    });
        }else if (request instanceof InviteApi){
            EasyHttp.post(this)
                    .api((IRequestApi) request)
                    .request(new HttpCallback<HttpData<PageBean<InviteBean>>>(this) {
                        @Override
                        public void onSucceed(HttpData<PageBean<InviteBean>> result) {
                            if (result.getCode() == HttpState.OK.code()){
                                //总人数
                                int totalCount = result.getData() != null ? result.getData().getTotalCount() : 0;
                                //显示获奖人数
                                String template = "-目前已经有*人获得奖励-";
                                tvNotice.setText(template.replace("*", String.valueOf(totalCount)));
                                // Ceiling division: a total of 25 gives (25 + 9) / 10 = 3 pages,
                                // and a total of 0 gives 0.
                                mTotalPage = (totalCount + mPageSize - 1) / mPageSize;
                                if (result.getData() != null){
                                    // A non-empty page replaces the list on refresh and is
                                    // appended on load-more.
                                    if (result.getData().getItemList() != null && result.getData().getItemList().size() > 0) {
                                        if (mLoadRefresh) {
                                            mAdapter.setData(result.getData().getItemList());
                                        } else {
                                            mAdapter.addData(result.getData().getItemList());
                                        }
                                    }else {
                                        //最后一页
                                        mTotalPage = 0;
                                        // On refresh an empty page still replaces the list,
                                        // clearing old rows. On load-more the list is left as is,
                                        // and mTotalPage = 0 makes the next onLoadMore show the
                                        // end footer.
                                        if (mLoadRefresh) {
                                            mAdapter.setData(result.getData().getItemList());
                                        }
                                    }
                                }
                                //刷新成功
                                layRefresh.finishRefresh();
                                //加载成功
                                layRefresh.finishLoadMore();
                            }else {
                                toast(result.getMessage());
                                // Both indicators are finished in every branch because the
                                // callback cannot tell whether a refresh or a load-more started
                                // it.
                                layRefresh.finishRefresh();
                                layRefresh.finishLoadMore();
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                            //刷新失败
                            layRefresh.finishRefresh();
                            //加载失败
                            layRefresh.finishLoadMore();
                        }
                    });
        }
    }

    private void loadInfo(){
        // A refresh always restarts at page 1.
        mPage = 1;
        requestApi(new InviteApi().putParam(mPage, mPageSize));
    }

    private void loadMore(){
        // The page number is advanced before the request goes out, so mPage is the page being
        // fetched.
        mPage ++;
        requestApi(new InviteApi().putParam(mPage, mPageSize));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mLoadRefresh = false;
        // With mTotalPage 3, a load-more at mPage 2 fetches page 3. At mPage 3 it instead disables
        // load-more, finishes the indicator and adds an end footer.
        if (mTotalPage > mPage){
            //加载更多
            loadMore();
        }else {
            refreshLayout.setEnableLoadMore(false);
            layRefresh.finishLoadMore();
            // The footer is kept in mFooterView so onRefresh can remove it.
            mFooterView = rvUser.addFooterView(R.layout.picker_item);
            mFooterView.setText("我也是有底线的哦");
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The flag is set before loadInfo so that the callback replaces the list rather than
        // appending to it.
        mLoadRefresh = true;
        loadInfo();
        // onLoadMore checks the new total again and puts the end back when no page is left.
        refreshLayout.setEnableLoadMore(true);
        rvUser.removeFooterView(mFooterView);
    }
}
