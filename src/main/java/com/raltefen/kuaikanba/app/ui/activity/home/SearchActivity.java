/*
 * The search screen: on open it reads saved search terms from Realm into a wrapping tag list, asks
 * HomeDataApi for hot-search types to show in a horizontal list, and loads a banner ad into layAd.
 * Pressing the search button saves the term in Realm, hides that default block and requests page 1
 * of SearchApi results, which fill a three-column grid. Load-more requests the next pages.
 * mCurrPage, mTotalPage, mLoadRefresh and mMovieBeans are shared by onClick, onLoadMore and the
 * response handler in requestApi, which uses mLoadRefresh to choose between replacing and
 * appending results. mRealm is opened in initData and used by every later history read and write.
 */
package com.raltefen.kuaikanba.app.ui.activity.home;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.adpter.activity.home.MovieHistoryTagAdapter;
import com.raltefen.kuaikanba.app.adpter.activity.home.MovieRecommendSearchAdapter;
import com.raltefen.kuaikanba.app.adpter.activity.home.MovieSearchAdapter;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.app.util.TTAdUtil;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.action.StatusAction;
import com.raltefen.kuaikanba.library.aop.SingleClick;
import com.raltefen.kuaikanba.library.widget.layout.WrapRecyclerView;
import com.raltefen.kuaikanba.library.widget.view.ClearEditText;
import com.raltefen.kuaikanba.library.widget.view.HintLayout;
import com.raltefen.kuaikanba.uilibrary.entity.request.home.HomeDataApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.home.SearchApi;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.MovieBean;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.MovieHistoryBean;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.TypeBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.PageBean;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 搜索页
 */
public class SearchActivity extends BaseActivity implements StatusAction {
    //搜索输入框
    private ClearEditText mSearchEdt;
    //搜索按钮
    private TextView mSearchButton;
    //默认页显示历史搜索
    private LinearLayout mHistoryLayout;
    private RecyclerView mHistoryRecyclerView;
    private MovieHistoryTagAdapter mMovieHistoryTagAdapter;
    //默认页显示历史搜索，热门搜索
    private NestedScrollView mReHisAdLayout;
    //默认页显示热门搜索
    private LinearLayout mRecommendLayout;
    private RecyclerView mRecommendRecyclerView;
    private MovieRecommendSearchAdapter mMovieRecommendSearchAdapter;
    //广告
    private FrameLayout layAd;
    //搜索结果列表展示
    private SmartRefreshLayout mRefreshLayout;
    private WrapRecyclerView mRecyclerView;
    private MovieSearchAdapter mMovieAdapter;
    //列表为空显示
    private HintLayout mHintLayout;
    private TextView mFooterView;
    private int type = 0;
    private int mCurrPage = 1;
    /**
     * One page size serves both as the request's page size and as the divisor when the page count
     * is worked out from the total.
     */
    private int mPageSize = 12;
    /**
     * This is the page count of the current search, set by each successful search response.
     * onLoadMore compares it with mCurrPage to decide whether another page exists.
     */
    private int mTotalPage;
    /**
     * When true, the next search response replaces the shown results. When false, the response is
     * appended. The search button sets it to true and onLoadMore sets it to false.
     */
    private boolean mLoadRefresh = true;
    /**
     * This mirrors the results adapter's contents so that results can be cleared or extended in
     * place.
     */
    private List<MovieBean> mMovieBeans = new ArrayList<>();
    private List<MovieHistoryBean> mHistoryBeans = new ArrayList<>();
    private List<TypeBean> mRecommendBeans = new ArrayList<>();
    private Realm mRealm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_search;
    }

    @Override
    protected void initView() {
        mHistoryLayout = findViewById(R.id.mHistoryLayout);
        mRecommendLayout = findViewById(R.id.mRecommendLayout);
        mHistoryRecyclerView = findViewById(R.id.mHistoryRecyclerView);
        mRecommendRecyclerView = findViewById(R.id.mRecommendRecyclerView);
        mReHisAdLayout = findViewById(R.id.mReHisAdLayout);
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mHintLayout = findViewById(R.id.mHintLayout);
        mSearchEdt = findViewById(R.id.mSearchEdt);
        mSearchButton = findViewById(R.id.mSearchButton);
        layAd = findViewById(R.id.layAd);

        // Pull-to-refresh is off and onRefresh does nothing. Only load-more at the bottom of the
        // results is used.
        mRefreshLayout.setEnableRefresh(false);
        mSearchEdt.addTextChangedListener(textWatcher);

        setOnClickListener(R.id.mSearchButton, R.id.mDeleteView);
    }

    @Override
    protected void initData() {
        // The Realm is opened here and used on the UI thread by the history reads and deletes;
        // onDestroy closes it.
        mRealm = Realm.getDefaultInstance();

        // Hot-search types are requested once, when the screen opens, and they aren't re-requested
        // after that.
        requestApi(new HomeDataApi(0));

        // A wrapping row layout lets history tags of different widths flow onto as many lines as
        // they need.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mHistoryRecyclerView.setLayoutManager(flexboxLayoutManager);
        mMovieHistoryTagAdapter = new MovieHistoryTagAdapter(this);
        // The history list and the results list share one click listener, which tells them apart
        // by RecyclerView id.
        mMovieHistoryTagAdapter.setOnItemClickListener(onItemClickListener);
        mHistoryRecyclerView.setAdapter(mMovieHistoryTagAdapter);

        LinearLayoutManager recommendLayoutManager = new LinearLayoutManager(getContext());
        recommendLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mMovieRecommendSearchAdapter = new MovieRecommendSearchAdapter(getContext());
        mRecommendRecyclerView.setLayoutManager(recommendLayoutManager);
        mRecommendRecyclerView.setAdapter(mMovieRecommendSearchAdapter);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        mRecyclerView.setLayoutManager(layoutManager);
        mMovieAdapter = new MovieSearchAdapter(this);
        mMovieAdapter.setOnItemClickListener(onItemClickListener);
        mRecyclerView.setAdapter(mMovieAdapter);

        mRefreshLayout.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);

        // 加载SDK广告
        TTAdUtil.loadBanner(this, new TTAdUtil.OnBannerAdListener() {
            @Override
            public void resultAdView(View adView) {
                layAd.removeAllViews();
                layAd.addView(adView);
            }
        }, TTAdUtil.BANNER_TYPE_75);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // History is re-read on every resume, so terms written or deleted since the last read
        // appear on return to this screen.
        getHistoryData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRealm.close();
    }

    private void getHistoryData() {
        // copyFromRealm gives unmanaged copies, so the adapter keeps plain objects that aren't
        // tied to the open Realm.
        RealmResults<MovieHistoryBean> histories = mRealm.where(MovieHistoryBean.class).findAll();
        List<MovieHistoryBean> historySearch = mRealm.copyFromRealm(histories);
        mHistoryBeans.clear();
        mHistoryBeans.addAll(historySearch);
        // The history section is hidden when no term is stored. It is shown with the tags
        // otherwise.
        if (mHistoryBeans.size() > 0) {
            mHistoryLayout.setVisibility(View.VISIBLE);
            mMovieHistoryTagAdapter.setData(mHistoryBeans);
        } else {
            mHistoryLayout.setVisibility(View.GONE);
        }
        // With an empty field the default page comes back: the results hint is hidden and the
        // history, hot-search and ad block are shown again. A term's results stay, e.g. on return
        // from a film's details.
        if (mSearchEdt.getEditableText().length() == 0) {
            mHintLayout.setVisibility(View.GONE);
            mReHisAdLayout.setVisibility(View.VISIBLE);
        }
    }

    private AbsAdapter.OnItemClickListener onItemClickListener = new AbsAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // A history tag only fills the search field, which through the text watcher shows the
            // search button, and it doesn't start a search. A result opens DetailActivity and
            // passes the film's id under the key "id".
            switch (recyclerView.getId()) {
                case R.id.mHistoryRecyclerView:
                    final MovieHistoryBean bean = mMovieHistoryTagAdapter.getData().get(position);
                    mSearchEdt.setText(bean.getTitle());
                    break;
                case R.id.mRecyclerView:
                    Intent intent = new Intent();
                    intent.putExtra("id", mMovieAdapter.getData().get(position).getId());
                    intent.setClass(getContext(), DetailActivity.class);
                    getContext().startActivity(intent);
                    break;
            }
        }
    };

    //搜索输入框变化监听
    private TextWatcher textWatcher = new TextWatcher() {
        // This holds the sequence passed to beforeTextChanged, so that afterTextChanged can test
        // its length.
        private CharSequence temp;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (temp.length() > 0) {
                mSearchButton.setVisibility(View.VISIBLE);
            } else {
                mSearchButton.setVisibility(View.GONE);
                mMovieBeans.clear();
                mMovieAdapter.setData(mMovieBeans);
                getHistoryData();
            }
            if (mSearchEdt.getEditableText().toString().length() == 0) {
                mSearchButton.setVisibility(View.GONE);
                mMovieBeans.clear();
                mMovieAdapter.setData(mMovieBeans);
                getHistoryData();
            }
            if (mSearchEdt.getEditableText().toString().length() > 0) {
                mSearchButton.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * 刷新加载监听
     */
    private OnRefreshLoadMoreListener onRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Clearing mLoadRefresh makes the response handler append to the list instead of
            // replacing it, until the next search sets it back to true.
            mLoadRefresh = false;
            if (mTotalPage > mCurrPage) {
                mCurrPage++;
                requestApi(new SearchApi(mPageSize, mCurrPage, mSearchEdt.getEditableText().toString()));
                if (mTotalPage == mCurrPage) {
                    refreshLayout.setEnableLoadMore(false);
                    // The footer is kept in mFooterView so that the next search can remove it.
                    mFooterView = mRecyclerView.addFooterView(R.layout.picker_item);
                }
            }
        }
    };

    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mDeleteView:
                // The delete runs synchronously inside a transaction, so getHistoryData right
                // after it finds no entries and hides the history section.
                final RealmResults<MovieHistoryBean> beans = mRealm.where(MovieHistoryBean.class).findAll();
                mRealm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        beans.deleteAllFromRealm();
                    }
                });
                getHistoryData();
                break;
            case R.id.mSearchButton:
                // The term is saved on a background transaction. copyToRealmOrUpdate updates an
                // existing object with the same primary key instead of adding a second one.
                // Success or failure is only logged, and the search below goes ahead either way.
                // The saved term appears in the list on the next getHistoryData call.
                mRealm.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm bgRealm) {
                        MovieHistoryBean bean = new MovieHistoryBean();
                        bean.setTitle(mSearchEdt.getEditableText().toString());
                        bgRealm.copyToRealmOrUpdate(bean);
                    }
                }, new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        Logger.i("写入历史数据成功...");
                    }
                }, new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        Logger.i("写入历史数据失败: " + error.getMessage());
                    }
                });
                // The results area with its hint layout takes the place of the history, hot-search
                // and ad block.
                mHintLayout.setVisibility(View.VISIBLE);
                mReHisAdLayout.setVisibility(View.GONE);
                // A new search starts again from page 1 and replaces the results, as a refresh does.
                mCurrPage = 1;
                mLoadRefresh = true;
                mRefreshLayout.setEnableLoadMore(true);
                // This removes the end-of-list footer that an earlier search's load-more may have
                // added.
                mRecyclerView.removeFooterView(mFooterView);
                requestApi(new SearchApi(mPageSize, mCurrPage, mSearchEdt.getEditableText().toString()));
                break;
        }
    }

    private void requestApi(Object object) {
        if (object instanceof SearchApi) {
            EasyHttp.post(this)
                    .api((SearchApi) object)
                    .request(new HttpCallback<HttpData<PageBean<MovieBean>>>(this) {
                        @Override
                        public void onSucceed(HttpData<PageBean<MovieBean>> result) {
                            // When the response code isn't OK, the results stay as they were, and
                            // the only step taken is closing the load-more indicator at the end.
                            if (result.getCode() == HttpState.OK.code()) {
                                List<MovieBean> beans = result.getData().getItemList();
                                Logger.i("数据大小：%s", (beans == null ? 0 : beans.size()));
                                Logger.d(beans);
                                int totalCount = result.getData().getTotalCount();
                                // This is a ceiling division: 25 results at 12 per page give (25 +
                                // 11) / 12 = 3 pages, and 0 results give 0 pages.
                                mTotalPage = (totalCount + mPageSize - 1) / mPageSize;
                                // With one page or none, there is nothing more to load, so
                                // load-more is turned off right away.
                                if (mTotalPage <= 1) {
                                    mRefreshLayout.setEnableLoadMore(false);
                                }
                                if (beans != null && beans.size() > 0) {
                                    // A new search replaces both the mirror list and the adapter
                                    // data. A load-more page is appended to both of them.
                                    if (mLoadRefresh) {
                                        Logger.i("==========1==========");
                                        mMovieBeans.clear();
                                        mMovieBeans.addAll(beans);
                                        Logger.d(mMovieBeans);
                                        mMovieAdapter.setData(mMovieBeans);
                                    } else {
                                        Logger.i("==========2==========");
                                        mMovieBeans.addAll(beans);
                                        mMovieAdapter.addData(beans);
                                    }
                                    showComplete();
                                } else {
                                    // An empty response to a new search clears the mirror list,
                                    // and either case then shows the empty state through the hint
                                    // layout. After an empty load-more page, the results already
                                    // shown stay in the list.
                                    if (mLoadRefresh) {
                                        Logger.i("==========3==========");
                                        mMovieBeans.clear();
                                        mMovieAdapter.addData(beans);
                                    }
                                    showEmpty();
                                }
                            }
                            // The load-more indicator is closed after every success callback,
                            // whatever the response code was.
                            mRefreshLayout.finishLoadMore();
                        }
                    });
        } else if (object instanceof HomeDataApi) {
            // The hot-search list changes only when a non-empty list comes back. An empty or
            // non-OK response leaves it as it was.
            EasyHttp.post(this)
                    .api((HomeDataApi) object)
                    .request(new HttpCallback<HttpData<List<TypeBean>>>(this) {
                        @Override
                        public void onSucceed(HttpData<List<TypeBean>> result) {
                            if (result.getCode() == HttpState.OK.code()) {
                                List<TypeBean> beans = result.getData();
                                if (beans != null && beans.size() > 0) {
                                    mRecommendBeans.clear();
                                    mRecommendBeans.addAll(beans);
                                    mMovieRecommendSearchAdapter.setData(mRecommendBeans);
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        // Any request failure shows the error page, and its retry repeats a search with the
        // current page and text, even when the failed call was the hot-search request. The
        // load-more indicator is closed, as on success.
        showError(onClickListener);
        mRefreshLayout.finishLoadMore();
    }

    /**
     * This is the retry action of the error page. It repeats the search request with the current
     * page number and field text, and it keeps the current value of mLoadRefresh.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            requestApi(new SearchApi(mPageSize, mCurrPage, mSearchEdt.getEditableText().toString()));
        }
    };

    /**
     * The StatusAction calls showComplete, showEmpty and showError show their states in this
     * layout.
     */
    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }
}
