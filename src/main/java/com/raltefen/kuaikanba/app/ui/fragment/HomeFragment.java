/*
 * Builds a home screen from a category strip, a fixed row of five shortcuts, a list of movie rows
 * and a banner. Categories and movie rows are fetched through requestApi, which picks the callback
 * by the request's type and fills the matching list before passing it to its adapter. Tapping a
 * category stores its id in mCategoryPosition, clears the movie rows and fetches them again for
 * that id. Pull-to-refresh repeats that fetch unless the stored id is the live id. Tapping a movie
 * row either opens the live screen or fetches new movies and writes them back into that same row
 * object.
 */
package com.raltefen.kuaikanba.app.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.duoyou.task.openapi.DyAdApi;
import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.adpter.fragment.CategoryAdapter;
import com.raltefen.kuaikanba.app.adpter.fragment.CategoryMovieAdapter;
import com.raltefen.kuaikanba.app.adpter.fragment.ProfitAdapter;
import com.raltefen.kuaikanba.app.adpter.fragment.TaskBannerAdapter;
import com.raltefen.kuaikanba.app.bean.TaskBannerBean;
import com.raltefen.kuaikanba.app.bean.UserInfo;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.app.constant.MovieConstant;
import com.raltefen.kuaikanba.app.ui.activity.MainActivity;
import com.raltefen.kuaikanba.app.ui.activity.VipActivity;
import com.raltefen.kuaikanba.app.ui.activity.home.FilterActivity;
import com.raltefen.kuaikanba.app.ui.activity.home.LiveActivity;
import com.raltefen.kuaikanba.app.ui.activity.home.RecordActivity;
import com.raltefen.kuaikanba.app.ui.activity.home.SearchActivity;
import com.raltefen.kuaikanba.app.util.GDTAdUtil;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseFragment;
import com.raltefen.kuaikanba.library.action.StatusAction;
import com.raltefen.kuaikanba.library.aop.SingleClick;
import com.raltefen.kuaikanba.library.widget.view.HintLayout;
import com.raltefen.kuaikanba.uilibrary.entity.request.home.CategoryApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.home.HomeDataApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.home.MovieChangeApi;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.CategoryBean;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.ModularBean;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.MovieBean;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.TypeBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own StatusAction by returning mHintLayout from getHintLayout.
 */
public final class HomeFragment extends BaseFragment<MainActivity> implements StatusAction {

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    private HintLayout mHintLayout;
    private SmartRefreshLayout mRefreshLayout;

    private RecyclerView mCategoryRecyclerView;
    private RecyclerView mProfitRecyclerView;
    private RecyclerView mMovieRecyclerView;

    private CategoryAdapter mCategoryAdapter;
    private ProfitAdapter mProfitAdapter;
    private CategoryMovieAdapter mMovieAdapter;

    private Banner mBannerView;

    private Realm mRealm;
    /**
     * Filled only by a successful category reply, which also marks the first entry as selected.
     */
    private List<CategoryBean> mCategories = new ArrayList<>();
    private List<ModularBean> mProfits = new ArrayList<>();
    /**
     * Passed to mMovieAdapter by setData and cleared before each new category fetch, so the list
     * empties while a fetch is in flight.
     */
    private List<TypeBean> mMovieBeans = new ArrayList<>();

    /**
     * The movie row tapped last; requestApi copies it when a fetch starts, because a later tap
     * overwrites this field.
     */
    private TypeBean mTypeBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mHintLayout = findViewById(R.id.mHintLayout);
        mCategoryRecyclerView = findViewById(R.id.mCategoryRecyclerView);
        mProfitRecyclerView = findViewById(R.id.mProfitRecyclerView);
        mMovieRecyclerView = findViewById(R.id.mMovieRecyclerView);
        mBannerView = findViewById(R.id.mBannerView);

        // Only pull-to-refresh is used; onLoadMore in the listener below is empty.
        mRefreshLayout.setEnableLoadMore(false);
        setOnClickListener(R.id.mViewingRecordView, R.id.mCategoryView,R.id.mSearchView);
    }

    @Override
    protected void initData() {
        // Held until onDestroy closes it.
        mRealm = Realm.getDefaultInstance();
        requestApi(new CategoryApi());
        // mCategoryPosition is still 0 here, so the first movie fetch is for category id 0.
        requestApi(new HomeDataApi(mCategoryPosition));

        // The order of these five entries matters: the shortcut click handler branches on adapter
        // position 0 to 4, so reordering them changes what each tap opens.
        mProfits.add(new ModularBean(1, "庄园", R.mipmap.home_ceshi_zhuangyuan));
        mProfits.add(new ModularBean(2, "游戏", R.mipmap.home_ceshi_youxi));
        mProfits.add(new ModularBean(3, "资讯", R.mipmap.home_ceshi_zixun));
        mProfits.add(new ModularBean(4, "现金红包", R.mipmap.home_ceshi_hongbao));
        mProfits.add(new ModularBean(5, "VIP会员", R.mipmap.home_ceshi_vip));
        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(getContext());
        categoryLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mCategoryAdapter = new CategoryAdapter(getContext());
        // The category strip and the shortcut row share one listener, which tells them apart by
        // the RecyclerView's id.
        mCategoryAdapter.setOnItemClickListener(onItemClickListener);
        mCategoryRecyclerView.setLayoutManager(categoryLayoutManager);
        mCategoryRecyclerView.setAdapter(mCategoryAdapter);

        LinearLayoutManager profitLayoutManager = new LinearLayoutManager(getContext());
        profitLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mProfitAdapter = new ProfitAdapter(getContext());
        mProfitAdapter.setOnItemClickListener(onItemClickListener);
        mProfitRecyclerView.setLayoutManager(profitLayoutManager);
        mProfitRecyclerView.setAdapter(mProfitAdapter);

        mProfitAdapter.setData(mProfits);
        // Shown at start; later category taps keep it only for the RECOMMEND id.
        mProfitRecyclerView.setVisibility(View.VISIBLE);


        mMovieAdapter = new CategoryMovieAdapter(getContext());
        mMovieAdapter.setOnItemClickListener(onChangeItemClickListener);
        mMovieRecyclerView.setAdapter(mMovieAdapter);

        mRefreshLayout.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);

        // The banner is built only when this callback returns: with the ad view on success, or
        // with the four picture slides alone on error.
        GDTAdUtil.addBanner(getActivity(), new GDTAdUtil.OnBannerAdListener() {
            @Override
            public void resultAdView(View view) {
                initBanner(view);
            }

            @Override
            public void error() {
                initBanner(null);
            }
        });
    }

    /**
     * Slides 0 to 3 each carry a picture and no view. When view is null the loop stops after index
     * 3; otherwise index 4 takes the last branch with an empty picture and the given view.
     */
    private void initBanner(View view) {
        ArrayList<TaskBannerBean> beans = new ArrayList<>();
        // a fifth slot holds the ad view when one was loaded
        for (int i = 0; i < (null == view ? 4 : 5); i++) {
            TaskBannerBean bannerBean = new TaskBannerBean();
            if (i == 0) {
                bannerBean.setPic("https://images.example/banner/1.png");
                bannerBean.setView(null);
            } else if (i == 1) {
                bannerBean.setPic("https://images.example/banner/home1.png");
                bannerBean.setView(null);
            } else if (i == 2) {
                bannerBean.setPic("https://images.example/banner/home2.png");
                bannerBean.setView(null);
            } else if (i == 3) {
                bannerBean.setPic("https://images.example/banner/home3.png");
                bannerBean.setView(null);
            } else {
                bannerBean.setPic("");
                bannerBean.setView(view);
            }
            beans.add(bannerBean);
        }
        mBannerView.setBannerRound(15);
        // Passing this fragment as the lifecycle observer ties the banner's lifecycle to the
        // fragment's.
        mBannerView.setAdapter(new TaskBannerAdapter(getAttachActivity(), beans))
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(getAttachActivity()));
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // The record screen opens through the base class's startActivity(Class), and the other two
        // through this explicit Intent. The transition override for search comes after
        // startActivity so it applies to that launch.
        Intent intent = new Intent();
        switch (v.getId()) {
            //查看历史记录
            case R.id.mViewingRecordView:
                startActivity(RecordActivity.class);
                break;

            case R.id.mCategoryView:
                intent.setClass(getContext(), FilterActivity.class);
                startActivity(intent);
                break;
            case R.id.mSearchView:
                intent.setClass(getContext(), SearchActivity.class);
                startActivity(intent);
                getAttachActivity().overridePendingTransition(R.anim.ios_in_window, R.anim.ios_out_window);
                break;
        }
    }

    /**
     * Dispatches on the request's runtime type; a request of any other type is ignored without a
     * call.
     */
    private void requestApi(Object request) {
        if (request instanceof CategoryApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) request)
                    .request(new HttpCallback<HttpData<List<CategoryBean>>>(this) {
                        @Override
                        public void onSucceed(HttpData<List<CategoryBean>> userData) {
                            // A non-OK code or an empty list keeps the categories already shown.
                            if (userData.getCode() != HttpState.OK.code()) {
                                return;
                            }
                            List<CategoryBean> beans = userData.getData();
                            if (null == beans || beans.size() <= 0) {
                                return;
                            }
                            mCategories.clear();
                            mCategories.addAll(beans);
                            mCategories.get(0).setIsSelect(true);
                            mCategoryAdapter.setData(mCategories);
                        }
                    });

        } else if (request instanceof HomeDataApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) request)
                    .request(new HttpCallback<HttpData<List<TypeBean>>>(this) {
                        @Override
                        public void onSucceed(HttpData<List<TypeBean>> homeData) {
                            // Finished before the code check, so the refresh indicator stops even
                            // for an error code or empty data; network failures stop it in onFail
                            // instead.
                            mRefreshLayout.finishRefresh();
                            if (homeData.getCode() != HttpState.OK.code()) {
                                return;
                            }
                            List<TypeBean> beans = homeData.getData();
                            // After a category tap mMovieBeans was already cleared, so an empty
                            // reply leaves the list empty.
                            if (null == beans || beans.size() <= 0) {
                                return;
                            }
                            mMovieBeans.clear();
                            mMovieBeans.addAll(beans);
                            // mMovieBeans is handed to the adapter by reference on each reply.
                            mMovieAdapter.setData(mMovieBeans);
                        }
                    });
        } else if (request instanceof MovieChangeApi) {
            // The row that asked, not whichever row is tapped before the reply arrives.
            final TypeBean typeBean = mTypeBean;
            EasyHttp.post(this)
                    .api((IRequestApi) request)
                    .request(new HttpCallback<HttpData<List<MovieBean>>>(this) {
                        @Override
                        public void onSucceed(HttpData<List<MovieBean>> movieData) {
                            if (movieData.getCode() != HttpState.OK.code()) {
                                return;
                            }
                            // Adapter rows and mMovieBeans are the same list, so setMovies below
                            // changes the row objects that mMovieBeans holds.
                            List<MovieBean> beans = movieData.getData();
                            if (null != beans && beans.size() > 0) {
                                for (int i = 0; i < mMovieAdapter.getData().size(); i++) {
                                    // Rows are matched by reference, not by id, so only the exact
                                    // TypeBean that sent the request gets the new movies; an equal
                                    // copy would not match.
                                    if (mMovieAdapter.getData().get(i) == typeBean) {
                                        mMovieAdapter.getData().get(i).setMovies(beans);
                                    }
                                }
                            }
                            // Runs even when no row matched or the reply was empty, and then
                            // redraws the rows unchanged.
                            mMovieAdapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    /**
     * The category branch uses the tapped item's id, not its position, for every decision;
     * Integer.parseInt throws NumberFormatException on an id that is not a whole number.
     */
    private AbsAdapter.OnItemClickListener onItemClickListener = new AbsAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            switch (recyclerView.getId()) {
                case R.id.mCategoryRecyclerView: {
                    setEnableShowDialog(true);
                    CategoryBean bean = mCategoryAdapter.getData().get(position);
                    // Refresh is turned off for the live id, and onRefresh also skips the fetch
                    // for that id.
                    if (Integer.parseInt(bean.getId()) == MovieConstant.LIVE.code()) {
                        mRefreshLayout.setEnableRefresh(false);
                    } else {
                        mRefreshLayout.setEnableRefresh(true);
                    }

                    // Every entry is cleared first so that only the tapped one ends up selected.
                    for (CategoryBean categoryBean : mCategoryAdapter.getData()) {
                        categoryBean.setIsSelect(false);
                    }
                    mCategoryPosition = Integer.parseInt(bean.getId());
                    bean.setIsSelect(true);
                    // The same list is set again only so the adapter redraws the new selection.
                    mCategoryAdapter.setData(mCategoryAdapter.getData());
                    if (Integer.parseInt(bean.getId()) == MovieConstant.RECOMMEND.code()) {
                        mProfitRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        mProfitRecyclerView.setVisibility(View.GONE);
                    }
                    mMovieBeans.clear();
                    mMovieAdapter.setData(mMovieBeans);
                    requestApi(new HomeDataApi(Integer.parseInt(bean.getId())));

                } break;
                // The positions match the order in which mProfits was filled in initData; a
                // position outside 0 to 4 does nothing.
                case R.id.mProfitRecyclerView:
                    if (position == 0) {
                        ((MainActivity) getActivity()).goManor();
                    } else if (position == 1) {
                        DyAdApi.getDyAdApi().setTitleBarColor(R.color.video_tab_bg);
                        DyAdApi.getDyAdApi().jumpAdList(getContext(), UserInfo.getInstance().getUserId(), 0);
                    } else if (position == 2) {
                        ((MainActivity) getActivity()).goVideo(0);
                    } else if (position == 3) {
                        ((MainActivity) getActivity()).goTaskMoney();
                    } else if (position == 4) {
                        startActivity(VipActivity.class);
                    }
                    break;
            }
        }
    };
    /**
     * Holds a category id, not an adapter position. It is set on each category tap and read by
     * onRefresh; it starts at 0, the id used by the first fetch.
     */
    private int mCategoryPosition = 0;

    private CategoryMovieAdapter.OnItemClickListener onChangeItemClickListener = new CategoryMovieAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            mTypeBean = mMovieAdapter.getData().get(position);
            // A categoryId containing an underscore is cut at the first one, so "3_7" gives 3,
            // while "5" is parsed whole as 5; only this number is checked against the live id.
            int id = Integer.parseInt(mTypeBean.getCategoryId().contains("_") ? mTypeBean.getCategoryId().split("_")[0] : mTypeBean.getCategoryId());
            if (id == MovieConstant.LIVE.code()) {
                Intent intent = new Intent();
                // The live screen always gets this fixed value under "id", whichever row was
                // tapped.
                intent.putExtra("id", -42960L);
                intent.setClass(getContext(), LiveActivity.class);
                startActivity(intent);
            } else {
                // No dialog for this fetch, unlike a category tap, which turns the dialog on.
                setEnableShowDialog(false);
                // The row's current movie count is sent along with its full, uncut categoryId and
                // title.
                requestApi(new MovieChangeApi(id, mTypeBean.getMovies().size(), mTypeBean.getCategoryId(), mTypeBean.getTitle()));
            }
        }
    };

    private OnRefreshLoadMoreListener onRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            setEnableShowDialog(false);
            // For the live id no fetch is made and finishRefresh is never called, which relies on
            // refresh being turned off for that id.
            if (mCategoryPosition != MovieConstant.LIVE.code()) {
                requestApi(new HomeDataApi(mCategoryPosition));
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the fragment is destroyed before initData set
        // mRealm.
        if (mRealm != null) {
            mRealm.close();
        }
    }

    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        mRefreshLayout.finishRefresh();
    }

    @Override
    public boolean isStatusBarEnabled() {
        // 使用沉浸式状态栏
        return !super.isStatusBarEnabled();
    }
}
