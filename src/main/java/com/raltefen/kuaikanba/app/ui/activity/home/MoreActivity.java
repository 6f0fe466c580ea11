/*
 * Shows one category's movies as a paged two-column grid, with pull-to-refresh, load-more and a
 * detail screen opened on tap. initData reads the category from the launching intent, sets the
 * title, wires the list and requests page 1. Every request, whether first load, refresh, load-more
 * or retry, goes through requestApi, and its callback updates the shared paging state (mTotalPage,
 * mCurrPage, mLoadRefresh, mMovieBeans). Errors show the hint layout with a retry button.
 */
package com.raltefen.kuaikanba.app.ui.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.adpter.activity.home.MovieMoreAdapter;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.app.constant.MovieConstant;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.action.StatusAction;
import com.raltefen.kuaikanba.library.aop.SingleClick;
import com.raltefen.kuaikanba.library.widget.layout.WrapRecyclerView;
import com.raltefen.kuaikanba.library.widget.view.HintLayout;
import com.raltefen.kuaikanba.uilibrary.entity.request.home.MovieMoreApi;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.MovieBean;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.TypeBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.PageBean;

import java.util.ArrayList;
import java.util.List;

public class MoreActivity extends BaseActivity implements StatusAction {
    /**
     * Holds the intent's "number" extra and is sent as a request parameter; for the recommend
     * category it is replaced by the parsed category id.
     */
    private int type = 0;
    private SmartRefreshLayout mRefreshLayout;
    private WrapRecyclerView mRecyclerView;
    private MovieMoreAdapter mMovieAdapter;
    private TypeBean mTypeBean;
    private HintLayout mHintLayout;
    private TextView mFooterView;
    /**
     * Page count derived from the response's total count; stays 0 until the first successful
     * response.
     */
    private int mTotalPage;
    /**
     * One-based index of the most recently requested page.
     */
    private int mCurrPage = 1;
    private int mPageSize = 10;
    /**
     * True means the next successful response replaces the list; false means it is appended, as
     * load-more sets it.
     */
    private boolean mLoadRefresh = true;
    /**
     * The list handed to the adapter when a response replaces the data.
     */
    private List<MovieBean> mMovieBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_more;
    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mHintLayout = findViewById(R.id.mHintLayout);
    }

    @Override
    protected void initData() {
        // Falls back to 0 when the extra is absent.
        type = getIntent().getIntExtra("number", 0);
        mTypeBean = (TypeBean) getIntent().getSerializableExtra("bean");
        Logger.i("Type: %s, Bean: %s", type, mTypeBean);

        // When type matches none of these codes, no title is set.
        if (MovieConstant.RECOMMEND.code() == type) {
            setTitle(MovieConstant.RECOMMEND.title() + "-" + mTypeBean.getTitle());
            // 请求参数是整型
            type = Integer.parseInt(mTypeBean.getCategoryId());
        } else if (MovieConstant.MOVIE.code() == type) {
            setTitle(MovieConstant.MOVIE.title() + "-" + mTypeBean.getTitle());
        } else if (MovieConstant.TV.code() == type) {
            setTitle(MovieConstant.TV.title() + "-" + mTypeBean.getTitle());
        } else if (MovieConstant.VARIETY.code() == type) {
            setTitle(MovieConstant.VARIETY.title() + "-" + mTypeBean.getTitle());
        } else if (MovieConstant.ANIMATION.code() == type) {
            setTitle(MovieConstant.ANIMATION.title() + "-" + mTypeBean.getTitle());
        }

        mMovieAdapter = new MovieMoreAdapter(this);
        mMovieAdapter.setOnItemClickListener(onItemClickListener);
        // Two columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mMovieAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);
        // The first request uses page 1 with mLoadRefresh still true, so its response replaces the
        // empty list.
        requestApi(new MovieMoreApi(mPageSize, mCurrPage, type, mTypeBean.getCategoryId(), mTypeBean.getTitle()));
    }

    private AbsAdapter.OnItemClickListener onItemClickListener = new AbsAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            Intent intent = new Intent();
            // position indexes the adapter's data, and its id is passed to DetailActivity as the
            // "id" extra.
            intent.putExtra("id", mMovieAdapter.getData().get(position).getId());
            intent.setClass(getContext(), DetailActivity.class);
            getContext().startActivity(intent);
        }
    };

    private OnRefreshLoadMoreListener onRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            mLoadRefresh = false;
            // Load more only requests while a further page exists. mTotalPage starts at 0, so
            // nothing is requested before the first response sets it. With no further page the
            // load-more indicator is closed at once.
            if (mTotalPage > mCurrPage) {
                mCurrPage += 1;
                requestApi(new MovieMoreApi(mPageSize, mCurrPage, type, mTypeBean.getCategoryId(), mTypeBean.getTitle()));
                // Reaching the last page here disables further load-more and adds the footer
                // before that page's response arrives. For example, with mTotalPage 3 and
                // mCurrPage 2, page 3 is requested and the footer is shown.
                if (mTotalPage == mCurrPage) {
                    // 当没有上拉更多的时候
                    refreshLayout.setEnableLoadMore(false);
                    mFooterView = mRecyclerView.addFooterView(R.layout.picker_item);
                    mFooterView.setText("我也是有底线的哦");
                }
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            mLoadRefresh = true;
            // Refresh always restarts at page 1. The check below uses mTotalPage from the previous
            // response, because the new one has not yet arrived.
            mCurrPage = 1;
            requestApi(new MovieMoreApi(mPageSize, mCurrPage, type, mTypeBean.getCategoryId(), mTypeBean.getTitle()));
            if (mTotalPage > mCurrPage) {
                refreshLayout.setEnableLoadMore(true);
                // Undoes the footer and disabled load-more that were set when the last page was
                // reached.
                mRecyclerView.removeFooterView(mFooterView);
            }
        }
    };

    @SingleClick
    @Override
    public void onClick(View view) {

    }

    /**
     * Only MovieMoreApi objects are sent; any other object is ignored.
     */
    private void requestApi(Object requestApi) {
        if (requestApi instanceof MovieMoreApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) requestApi)
                    .request(new HttpCallback<HttpData<PageBean<MovieBean>>>(this) {
                        @Override
                        public void onSucceed(HttpData<PageBean<MovieBean>> result) {
                            // Data and paging state change only when the server code equals
                            // HttpState.OK.
                            if (result.getCode() == HttpState.OK.code()) {
                                List<MovieBean> pageBeans = result.getData().getItemList();
                                int totalCount = result.getData().getTotalCount();
                                // Rounds up to whole pages with integer math. For example,
                                // totalCount 25 gives (25+9)/10 = 3, 20 gives 2, and 0 gives 0.
                                mTotalPage = (totalCount + mPageSize - 1) / mPageSize;
                                if (null != pageBeans && pageBeans.size() > 0) {
                                    // A refresh response replaces the list, while a load-more
                                    // response is appended to both the backing list and the
                                    // adapter.
                                    if (mLoadRefresh) {
                                        mMovieBeans.clear();
                                        mMovieBeans.addAll(pageBeans);
                                        mMovieAdapter.setData(mMovieBeans);
                                    } else {
                                        mMovieBeans.addAll(pageBeans);
                                        mMovieAdapter.addData(pageBeans);
                                    }
                                } else {
                                    // An empty refresh result clears the grid, but an empty
                                    // load-more result leaves it unchanged.
                                    if (mLoadRefresh) {
                                        mMovieBeans.clear();
                                        mMovieAdapter.setData(mMovieBeans);
                                    }
                                }
                                showComplete();
                            }
                            // Both indicators are closed whatever the server code is, so neither
                            // spinner stays open.
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    });

        }
    }

    /**
     * 根据请求结果去展示
     */
    @Override
    public void onFail(Exception e) {
        // A failed request shows the error hint, and its retry button repeats the request for
        // mCurrPage. Both indicators are closed, as on success.
        super.onFail(e);
        showError(onClickListener);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }

    /**
     * 重新加载
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Retry repeats the request for the current mCurrPage, and the mLoadRefresh flag is
            // left as it was, so a failed load-more that is retried still appends.
            requestApi(new MovieMoreApi(mPageSize, mCurrPage, type, mTypeBean.getCategoryId(), mTypeBean.getTitle()));
        }
    };

}
