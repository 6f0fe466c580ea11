/*
 * Shows one movie's detail screen. It fetches the detail for the id in the launching intent, then
 * fills the cover, text fields and collapsible introduction, and lists the movie's source groups
 * and the episodes of the selected group. A successful detail response first reloads play history
 * from the local Realm database, then renders, then sends a visit report and a recommendation
 * request. Tapping a recommendation reruns this flow inside the same screen. Picking an episode,
 * from the horizontal list or from the grid dialog, sets mCurrPosition, starts an asynchronous
 * history write and opens PlayActivity; the Realm instance opened in initData serves every history
 * read and write until onDestroy closes it.
 */
package com.raltefen.kuaikanba.app.ui.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.adpter.activity.home.MovieCollectionAdapter;
import com.raltefen.kuaikanba.app.adpter.activity.home.MovieSourcesAdapter;
import com.raltefen.kuaikanba.app.adpter.fragment.MovieRecommendAdapter;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.app.constant.MovieConstant;
import com.raltefen.kuaikanba.app.ui.dialog.DramaDetailDialog;
import com.raltefen.kuaikanba.app.util.GDTAdUtil;
import com.raltefen.kuaikanba.app.util.ToggleEllipsizeUtil;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.AbsDialog;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.utils.StringUtils;
import com.raltefen.kuaikanba.uilibrary.entity.request.account.UserInfoApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.home.MovieDetailApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.home.MovieRecommendApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.home.MovieVisitApi;
import com.raltefen.kuaikanba.uilibrary.entity.response.account.UserInfoBean;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.CollectionBean;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.CollectionTypeBean;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.MovieBean;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.MovieDetailBean;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.MoviePlayHistoryBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.glide.GlideApp;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 电影详情页
 */
public class DetailActivity extends BaseActivity {

    private RecyclerView mTypeRecyclerView; //type分类适配器
    private RecyclerView mUrlRecyclerView; //url地址适配器
    private RecyclerView mRecommendRecyclerView; //影片推荐列表适配器
    private TextView mNoteTxt; //更新状态
    private RoundedImageView mCoverView; //影片封面
    private TextView mYearTxt; //年份
    private TextView mAreaTxt; //地区
    private TextView mTypeTxt; //语言
    private TextView mDirectorTxt; //导演
    private TextView mActorsTxt; //主演
    private TextView mIntroductionTxt; //剧情介绍
    private LinearLayout mTypeLayout; //剧集列表
    private LinearLayout mMoreLayout; //查看更多
    private LinearLayout mAdLayout; //广告
    private LinearLayout mRecommendLayout; //影片推荐
    private LinearLayout mLayout; //详情内容
    /**
     * Flipped by taps on the introduction; setDetailData reuses its current value, so a newly
     * loaded movie opens in whatever state the last tap left.
     */
    private boolean isExpandIntroduction = false; //是否展开剧情介绍
    /**
     * Null until the first detail response arrives, then replaced by each successful one,
     * including those requested from a recommendation tap; onClick, startActivity and
     * savePlayHistory read it without a null check.
     */
    private MovieDetailBean bean; //详情
    /**
     * The current movie's source groups, cleared and refilled in place on each detail that has
     * any.
     */
    private List<CollectionTypeBean> mCollectionBeans = new ArrayList<>(); //封装集合
    /**
     * Episodes of the selected source group; this same list is given to mCollectionAdapter and to
     * the episode dialog, and startActivity looks up mCurrPosition in the adapter's data, so both
     * must hold the same episodes in the same order.
     */
    private List<CollectionBean> mUrlsBeans = new ArrayList<>(); //URL链接集合
    private MovieSourcesAdapter mMovieSourcesAdapter; //type分类适配器
    private MovieCollectionAdapter mCollectionAdapter; //url地址适配器
    private MovieRecommendAdapter mMovieAdapter; //影片推荐适配器
    private Realm mRealm; //数据库
    /**
     * Unmanaged snapshot of every stored history record, refreshed by getPlayHistoryData and read
     * only by setDetailData to mark the last played episode.
     */
    private List<MoviePlayHistoryBean> mMoviePlayHistoryBeans = new ArrayList<>(); //历史播放集合
    /**
     * Index into the episode list, written by a row tap or a dialog pick just before startActivity
     * reads it.
     */
    private int mCurrPosition; //当前播放位置
    /**
     * Starts false and is only ever set to true, by the UserInfoApi callback; passed to
     * PlayActivity as the "VIP" extra.
     */
    private boolean isVip; //是否为会员状态

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void initView() {
        mLayout = findViewById(R.id.mLayout);
        mTypeLayout = findViewById(R.id.mTypeLayout);
        mMoreLayout = findViewById(R.id.mMoreLayout);
        mAdLayout = findViewById(R.id.mAdLayout);
        mRecommendLayout = findViewById(R.id.mRecommendLayout);
        mTypeRecyclerView = findViewById(R.id.mTypeRecyclerView);
        mUrlRecyclerView = findViewById(R.id.mUrlRecyclerView);
        mRecommendRecyclerView = findViewById(R.id.mRecommendRecyclerView);
        mNoteTxt = findViewById(R.id.mNoteTxt);
        mCoverView = findViewById(R.id.mCoverView);
        mYearTxt = findViewById(R.id.mYearTxt);
        mAreaTxt = findViewById(R.id.mAreaTxt);
        mTypeTxt = findViewById(R.id.mTypeTxt);
        mDirectorTxt = findViewById(R.id.mDirectorTxt);
        mActorsTxt = findViewById(R.id.mActorsTxt);
        mIntroductionTxt = findViewById(R.id.mIntroductionTxt);
        // Both the introduction text and the "more" row are dispatched to onClick by view id.
        setOnClickListener(R.id.mIntroductionTxt, R.id.mMoreLayout);
    }

    @Override
    protected void initData() {
        setEnableShowDialog(true);
        // This Realm instance is opened on the UI thread and used both for reading history and for
        // starting async writes; onDestroy closes it.
        mRealm = Realm.getDefaultInstance();
        // The id arrives as a long extra and is narrowed to int: a missing extra gives 0, and a
        // value past Integer.MAX_VALUE wraps, for example 2147483648 becomes -2147483648.
        int id = (int) getIntent().getLongExtra("id", 0);
        // setDetailData, run from this request's response, uses the three adapters created below.
        requestApi(new MovieDetailApi(id));

        /* -------------------------------------1、type分类适配器 -------------------------------------*/
        LinearLayoutManager typeLayoutManager = new LinearLayoutManager(getContext());
        typeLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mMovieSourcesAdapter = new MovieSourcesAdapter(getContext());
        // All three adapters share one listener, which tells them apart by the RecyclerView's id.
        mMovieSourcesAdapter.setOnItemClickListener(onItemClickListener);
        mTypeRecyclerView.setLayoutManager(typeLayoutManager);
        mTypeRecyclerView.setAdapter(mMovieSourcesAdapter);

        /* -------------------------------------2、url地址适配器-------------------------------------*/
        LinearLayoutManager urlLayoutManager = new LinearLayoutManager(getContext());
        urlLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mCollectionAdapter = new MovieCollectionAdapter(getContext());
        mCollectionAdapter.setOnItemClickListener(onItemClickListener);
        mUrlRecyclerView.setLayoutManager(urlLayoutManager);
        mUrlRecyclerView.setAdapter(mCollectionAdapter);

        /* -------------------------------------3、影片推荐适配器-------------------------------------*/
        GridLayoutManager movieLayoutManager = new GridLayoutManager(getContext(), 3);
        mMovieAdapter = new MovieRecommendAdapter(getContext());
        mMovieAdapter.setOnItemClickListener(onItemClickListener);
        mRecommendRecyclerView.setLayoutManager(movieLayoutManager);
        mRecommendRecyclerView.setAdapter(mMovieAdapter);

        /* -------------------------------------广告写入 -------------------------------------*/
        GDTAdUtil.loadNativeAd(getActivity(), new GDTAdUtil.OnBannerAdListener() {
            @Override
            public void resultAdView(View resultAdView) {
                mAdLayout.removeAllViews();
                mAdLayout.addView(resultAdView);
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in initData; it must not be used for history reads or writes
        // after this point.
        mRealm.close();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIntroductionTxt: //可伸缩式
                // Each tap flips between a three-line limit and no limit.
                if (isExpandIntroduction) {
                    isExpandIntroduction = false;
                    mIntroductionTxt.setMaxLines(3);
                } else {
                    isExpandIntroduction = true;
                    mIntroductionTxt.setMaxLines(Integer.MAX_VALUE);
                }
                // Runs after setMaxLines with the new flag, so the "展开" label is redrawn to match
                // the new line limit.
                ToggleEllipsizeUtil.toggleEllipsize(getContext(), mIntroductionTxt, 3, bean.getIntroduction(), "展开", R.color.colorConfirm, isExpandIntroduction);
                break;
            case R.id.mMoreLayout: //url选择式
                // Opens a four-column grid of mUrlsBeans titled with the movie's title; inside
                // onSelected the parameter bean is the picked episode and hides the detail field.
                new DramaDetailDialog.Builder(getContext())
                        .setText(R.id.mTitleTxt, bean.getTitle())
                        .setList(mUrlsBeans)
                        .setLayoutManager(new GridLayoutManager(getContext(), 4))
                        .setListener(new DramaDetailDialog.OnListener<CollectionBean>() {
                            @Override
                            public void onSelected(AbsDialog dialog, int position, CollectionBean bean) {
                                // The position indexes the dialog's list, while startActivity
                                // looks it up in mCollectionAdapter's data.
                                mCurrPosition = position;
                                startActivity();
                            }
                        })
                        .show();
                break;
        }
    }

    /*
     * @Describe: 进入播放控制中心
     */
    private void startActivity() {

        // get throws IndexOutOfBoundsException if mCurrPosition lies outside the adapter's current
        // episode list.
        CollectionBean collectionBean = mCollectionAdapter.getData().get(mCurrPosition);
        // The history write is only queued here and may finish after PlayActivity has already
        // opened.
        savePlayHistory(collectionBean);

        Intent intent = new Intent();
        intent.putExtra("VIP", isVip);
        intent.putExtra("name", bean.getTitle());
        intent.putExtra("bean", collectionBean);
        intent.setClass(getActivity(), PlayActivity.class);
        startActivity(intent);

    }

    /*
     * @Describe: 请求网络数据
     */
    private void requestApi(Object requestApi) {
        // Dispatches on the request object's runtime type; each of the three known types gets its
        // own response type, and any other object sends nothing.
        if (requestApi instanceof MovieDetailApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) requestApi)
                    .request(new HttpCallback<HttpData<MovieDetailBean>>(this) {
                        @Override
                        public void onSucceed(HttpData<MovieDetailBean> result) {
                            // History is reloaded on every detail response, OK or not, and before
                            // setDetailData, which needs it to mark the last played episode.
                            getPlayHistoryData();
                            // On a non-OK code nothing is rendered and the content layout keeps
                            // its previous visibility.
                            if (result.getCode() == HttpState.OK.code()) {
                                mLayout.setVisibility(View.VISIBLE);
                                bean = result.getData();

                                setDetailData();

                                // The visit report's result is ignored. Here and in the
                                // recommendation request below, the id goes through String.valueOf
                                // and parseInt, so it must print as a plain integer, for example
                                // 42 becomes "42" and then 42; any other text throws
                                // NumberFormatException.
                                EasyHttp.post(DetailActivity.this)
                                        .api(new MovieVisitApi(Integer.parseInt(String.valueOf(bean.getId()))))
                                        .request(new HttpCallback<HttpData<Void>>(DetailActivity.this));

                                // 推荐列表
                                requestApi(new MovieRecommendApi(Integer.parseInt(String.valueOf(bean.getId())), bean.getCategoryId(), bean.getCategotySubset(), ""));

                            }
                        }
                    });
        } else if (requestApi instanceof MovieRecommendApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) requestApi)
                    .request(new HttpCallback<HttpData<List<MovieBean>>>(this) {
                        @Override
                        public void onSucceed(HttpData<List<MovieBean>> result) {
                            if (result.getCode() == HttpState.OK.code()) {
                                List<MovieBean> beans = result.getData();
                                // The section becomes visible on the first OK response and stays
                                // visible; later responses only replace the adapter's data.
                                mRecommendLayout.setVisibility(View.VISIBLE);
                                mMovieAdapter.setData(beans);
                            }
                        }
                    });
        } else if (requestApi instanceof UserInfoApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) requestApi)
                    .request(new HttpCallback<HttpData<UserInfoBean>>(this) {
                        @Override
                        public void onSucceed(HttpData<UserInfoBean> result) {
                            if (result.getCode() == HttpState.OK.code()) {
                                UserInfoBean bean = result.getData();
                                Logger.d(bean);
                                // Any one of three conditions sets isVip to true, for example a
                                // member value of "10" contains "0"; no branch here sets it back
                                // to false.
                                if (StringUtils.isEmpty(bean.getMember()) || bean.getMember().contains("0")
                                        || bean.getMemberExpire().isEmpty()) {
                                    isVip = true;
                                }
                            }
                        }
                    });

        }
    }

    /*
     * @Describe: Item回调
     */
    private AbsAdapter.OnItemClickListener onItemClickListener = new AbsAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // The clicked list's id selects which adapter's data the position belongs to.
            switch (recyclerView.getId()) {
                case R.id.mTypeRecyclerView: //type分类适配器
                    CollectionTypeBean collectionTypeBean = mMovieSourcesAdapter.getData().get(position);
                    // The tag marks the selected source group, and the full refresh redraws both
                    // the old and the new selection.
                    mMovieSourcesAdapter.setTag(position);
                    mMovieSourcesAdapter.notifyDataSetChanged();

                    // The shared episode list is refilled in place with the tapped group's
                    // episodes, then handed back to the episode adapter.
                    mUrlsBeans.clear();
                    mUrlsBeans.addAll(collectionTypeBean.getMoviesUrl());

                    mCollectionAdapter.setData(mUrlsBeans);
                    break;
                case R.id.mUrlRecyclerView: //选取url播放
                    mCurrPosition = position;
                    // A row tap plays the tapped episode straight away, with no dialog.
                    startActivity();
                    break;
                case R.id.mRecommendRecyclerView: // 影片推荐

                    // Loads the recommended movie into this same activity; its response reruns
                    // history loading, rendering and the recommendation request.
                    requestApi(new MovieDetailApi(Integer.parseInt(String.valueOf(mMovieAdapter.getData().get(position).getId()))));

                    break;
            }
        }
    };

    /*
     * @Describe: 读取历史播放记录
     */
    private void getPlayHistoryData() {
        // copyFromRealm returns unmanaged copies, so the cached list stays readable apart from the
        // Realm instance and its later changes.
        RealmResults<MoviePlayHistoryBean> histories = mRealm.where(MoviePlayHistoryBean.class).findAll();
        List<MoviePlayHistoryBean> historyBeans = mRealm.copyFromRealm(histories);
        mMoviePlayHistoryBeans.clear();
        mMoviePlayHistoryBeans.addAll(historyBeans);
    }

    /*
     * @Describe: 写入播放记录
     */
    private void savePlayHistory(CollectionBean collectionBean) {
        // Realm runs execute on a background thread with its own Realm passed in, then calls
        // onSuccess or onError back on this thread; mRealm itself is not written to directly.
        mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                MoviePlayHistoryBean moviePlayHistoryBean = new MoviePlayHistoryBean();
                moviePlayHistoryBean.setId(bean.getId());
                moviePlayHistoryBean.setCover(bean.getCover());
                moviePlayHistoryBean.setNote(bean.getNote());
                moviePlayHistoryBean.setTitle(bean.getTitle());
                moviePlayHistoryBean.setCategoryId(bean.getCategoryId());
                moviePlayHistoryBean.setCategotySubset(bean.getCategotySubset());
                moviePlayHistoryBean.setCollect(collectionBean.getCollect());
                moviePlayHistoryBean.setUrl(collectionBean.getSourceUrl());
                // The play time is the moment the transaction body runs, not the moment of the
                // tap.
                moviePlayHistoryBean.setPlayTime(new Date());

                // Inserts the record or replaces the stored one with the same primary key; its url
                // is what setDetailData later matches against the episode list.
                realm.copyToRealmOrUpdate(moviePlayHistoryBean);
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
    }

    /*
     * @Describe: 设置详情视图信息
     */
    private void setDetailData() {

        // The screen title follows each newly loaded movie.
        setTitle(bean.getTitle());

        // 影片海报
        if (StringUtils.isEmpty(bean.getCover()) || !bean.getCover().contains("=")) {
            GlideApp.with(getContext())
                    .load(bean.getCover())
                    .placeholder(R.mipmap.movie_loading_err)
                    .error(R.mipmap.movie_loading_err)
                    .into(mCoverView);
        } else {
            // The cover loads the text after the first "=": "a=b=c" splits into a, b, c and loads
            // "b". "x=" splits into only "x", because split drops trailing empty strings, so the
            // whole cover string is loaded instead.
            String[] url = bean.getCover().split("=");
            if (url.length > 1) {
                GlideApp.with(getContext())
                        .load(url[1])
                        .placeholder(R.mipmap.movie_loading_err)
                        .error(R.mipmap.movie_loading_err)
                        .into(mCoverView);
            } else {
                GlideApp.with(getContext())
                        .load(bean.getCover())
                        .placeholder(R.mipmap.movie_loading_err)
                        .error(R.mipmap.movie_loading_err)
                        .into(mCoverView);
            }
        }

        // 影片详情
        mYearTxt.setText(StringUtils.isEmpty(bean.getYear()) ? "年份：不详" : "年份：" + bean.getYear());
        // Each detail line falls back to "不详" when its value is empty.
        mAreaTxt.setText(StringUtils.isEmpty(bean.getArea()) ? "地区：不详" : "地区：" + bean.getArea());
        mTypeTxt.setText(StringUtils.isEmpty(bean.getLanguage()) ? "语言：不详" : "语言：" + bean.getLanguage());
        mDirectorTxt.setText(StringUtils.isEmpty(bean.getDirector()) ? "导演：不详" : "导演：" + bean.getDirector());
        mActorsTxt.setText(StringUtils.isEmpty(bean.getActors()) ? "主演：不详" : "主演：" + bean.getActors());
        if (StringUtils.isEmpty(bean.getIntroduction())) {
            // An empty introduction shows "暂无" and skips the ellipsize toggle, so there is no "展开"
            // label.
            mIntroductionTxt.setText("暂无");
        } else {
            mIntroductionTxt.setText(bean.getIntroduction());
            ToggleEllipsizeUtil.toggleEllipsize(getContext(), mIntroductionTxt, 3, bean.getIntroduction(), "展开", R.color.colorConfirm, isExpandIntroduction);
        }


        // 是否显示更新状态与是否展开url选项卡
        if (bean.getCategoryId() == MovieConstant.TV.code()
                || bean.getCategoryId() == MovieConstant.VARIETY.code()
                || bean.getCategoryId() == MovieConstant.ANIMATION.code()) {
            // Only TV, variety and animation categories show the update note and the entry to the
            // episode dialog.
            mNoteTxt.setVisibility(View.VISIBLE);
            mNoteTxt.setText(bean.getNote());
            mMoreLayout.setVisibility(View.VISIBLE);
        } else {
            mNoteTxt.setVisibility(View.GONE);
            mMoreLayout.setVisibility(View.GONE);
        }

        // No episode is marked until the history below matches one of this movie's.
        mCollectionAdapter.setTag(null);

        // 解析列表
        if (bean.getJsonArray() != null && bean.getJsonArray().size() > 0) {
            mTypeLayout.setVisibility(View.VISIBLE);
            mCollectionBeans.clear();
            mCollectionBeans.addAll(bean.getJsonArray());

            // type分类适配器
            mMovieSourcesAdapter.setTag(0);
            mMovieSourcesAdapter.setData(mCollectionBeans);

            // 存在集合并设置URL适配器
            if (mCollectionBeans.size() > 0) {
                mUrlsBeans.clear();
                // By default the first group's episodes are listed.
                mUrlsBeans.addAll(mCollectionBeans.get(0).getMoviesUrl());
                mCollectionAdapter.setData(mUrlsBeans);
            }

        } else {
            // A movie without sources shows none, not the previous movie's episodes.
            mTypeLayout.setVisibility(View.GONE);
            // The layout is hidden and the shared list cleared, so the episode adapter and dialog
            // show nothing for this movie.
            mUrlsBeans.clear();
            mCollectionAdapter.setData(mUrlsBeans);
        }

        // 存在历史记录与当前ID所对应的信息
        if (mMoviePlayHistoryBeans.size() > 0) {
            // For each history record whose id equals this movie's, every episode of the first
            // source group whose source url equals the stored url gets tagged; if several match,
            // the last index wins.
            for (MoviePlayHistoryBean moviePlayHistoryBean : mMoviePlayHistoryBeans) {
                Logger.i("历史ID:%s， 详情ID: %s",moviePlayHistoryBean.getId(), bean.getId());
                if (moviePlayHistoryBean.getId().equals(bean.getId())) {
                    Logger.i("=======历史ID:%s， 详情ID: %s",moviePlayHistoryBean.getId(), bean.getId());
                    Logger.d(mUrlsBeans);
                    for (int i = 0; i < mUrlsBeans.size(); i++) {
                        if (mUrlsBeans.get(i).getSourceUrl().equals(moviePlayHistoryBean.getUrl())) {
                            mCollectionAdapter.setTag(i);
                            // A full refresh makes the new tag visible.
                            mCollectionAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }

    }

}
