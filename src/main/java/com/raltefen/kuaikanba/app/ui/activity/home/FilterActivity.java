/*
 * Runs a screen that lists movies in a three-column grid, narrowed by five horizontal chip rows:
 * category, year, area, tag and sort order. initData fills the category and sort rows from fixed
 * lists, asks the server for the year, area and tag rows, and sends the first FilterApi query.
 * Every chip click stores its choice in one of the shared filter fields, clears the grid, resets
 * paging and sends FilterApi again, so each query is built from all five fields together.
 * requestApi routes each request class to its own callback, and the FilterApi callback works with
 * the refresh and load-more listener to keep mCurrPage, mTotalPage and mLoadRefresh in step.
 */
package com.raltefen.kuaikanba.app.ui.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.adpter.activity.home.MovieTagAdapter;
import com.raltefen.kuaikanba.app.adpter.fragment.MovieAdapter;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.action.StatusAction;
import com.raltefen.kuaikanba.library.widget.layout.WrapRecyclerView;
import com.raltefen.kuaikanba.library.widget.view.HintLayout;
import com.raltefen.kuaikanba.uilibrary.entity.request.home.AreaApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.home.FilterApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.home.TagApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.home.YearApi;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.CategoryBean;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.MovieBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.PageBean;

import java.util.ArrayList;
import java.util.List;

public class FilterActivity extends BaseActivity implements StatusAction {
    private RecyclerView mCategoryRecyclerView;
    private RecyclerView mYearRecyclerView;
    private RecyclerView mAreaRecyclerView;
    private RecyclerView mTagRecyclerView;
    private RecyclerView mTypeRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private WrapRecyclerView mRecyclerView;
    private HintLayout mHintLayout;
    private MovieTagAdapter mMovieCategoryAdapter;
    private MovieTagAdapter mMovieYearAdapter;
    private MovieTagAdapter mMovieAreaAdapter;
    private MovieTagAdapter mMovieTagAdapter;
    private MovieTagAdapter mMovieTypeAdapter;
    private MovieAdapter mMovieAdapter;
    private int type = 0;
    /**
     * Page number of the last FilterApi request, counted from 1. Chip clicks and refresh reset it
     * to 1, and load-more raises it by one.
     */
    private int mCurrPage = 1;
    /**
     * Page size sent with every FilterApi request, and also the divisor used to derive mTotalPage.
     */
    private int mPageSize = 15;
    private TextView mFooterView;
    /**
     * Selected category id sent to FilterApi. It starts at 1, the id of the first category chip,
     * which starts selected.
     */
    private Integer id = 1;
    /**
     * region, subSet and year stay empty until a chip other than an all chip is chosen, because
     * each all chip has id "0" and that id maps to an empty string. typeName takes the tapped tag
     * chip's title instead.
     */
    private String region = "";
    private String subSet = "";
    private String typeName = "";
    private String year = "";
    /**
     * Sort key sent to FilterApi, copied unchanged from the sort chip id. Its default matches the
     * first sort chip, which starts selected.
     */
    private String htc = "hit";
    /**
     * Page count from the last FilterApi response. It stays 0 until a response arrives, so a
     * load-more before then finds no page left.
     */
    private int mTotalPage;
    /**
     * When true, the next FilterApi response replaces the grid. When false, it is appended. A chip
     * change and a refresh set it, a load-more clears it.
     */
    private boolean mLoadRefresh = true;
    /**
     * Movies shown in the grid. The FilterApi callback rebuilds or extends it, and each chip click
     * clears it.
     */
    private List<MovieBean> mMovieBeans = new ArrayList<>();
    /**
     * Backing lists for the five chip rows. Each chip carries an id, a title and a selected flag.
     */
    private List<CategoryBean> mCategories = new ArrayList<CategoryBean>();
    private List<CategoryBean> mYears = new ArrayList<CategoryBean>();
    private List<CategoryBean> mAreas = new ArrayList<CategoryBean>();
    private List<CategoryBean> mTags = new ArrayList<CategoryBean>();
    private List<CategoryBean> mTypes = new ArrayList<CategoryBean>();


    /**
     * Category chip tap. It unmarks every chip in the row and marks the tapped one, so exactly one
     * chip stays selected. It then resets the grid and paging and queries again.
     */
    private AbsAdapter.OnItemClickListener onItemCategoryClickListener = new AbsAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            CategoryBean categoryBean = mMovieCategoryAdapter.getData().get(position);
            for (CategoryBean item : mMovieCategoryAdapter.getData()) {
                item.setIsSelect(false);
            }
            // The id is parsed as an int, so a category id must be numeric or parseInt throws. The
            // fixed ids are "1" to "4", and the first two chips share id 1, so either one sends
            // the same category.
            id = Integer.parseInt(categoryBean.getId());
            categoryBean.setIsSelect(true);
            mMovieCategoryAdapter.notifyDataSetChanged();
            // The old results are cleared and paging, load-more and the end footer are reset before
            // the new query, so results from a different filter are never shown alongside the new
            // ones.
            mMovieBeans.clear();
            mMovieAdapter.notifyDataSetChanged();
            mCurrPage = 1;
            mLoadRefresh = true;
            mRefreshLayout.setEnableLoadMore(true);
            mRecyclerView.removeFooterView(mFooterView);
            requestApi(new FilterApi(mPageSize, mCurrPage, id, region, subSet, typeName, year, htc));
        }
    };

    /**
     * Year chip tap. It repeats the category row's single-selection and reset steps and stores the
     * chip id in year.
     */
    private AbsAdapter.OnItemClickListener onItemYearClickListener = new AbsAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            CategoryBean categoryBean = mMovieYearAdapter.getData().get(position);
            for (CategoryBean item : mMovieYearAdapter.getData()) {
                item.setIsSelect(false);
            }
            // The inserted all-years chip has id "0", which becomes an empty year. Any other id is
            // sent as it is.
            year = categoryBean.getId().equals("0") ? "" : categoryBean.getId();
            categoryBean.setIsSelect(true);
            mMovieYearAdapter.notifyDataSetChanged();
            mMovieBeans.clear();
            mMovieAdapter.notifyDataSetChanged();
            mCurrPage = 1;
            mLoadRefresh = true;
            mRefreshLayout.setEnableLoadMore(true);
            mRecyclerView.removeFooterView(mFooterView);
            requestApi(new FilterApi(mPageSize, mCurrPage, id, region, subSet, typeName, year, htc));
        }
    };

    /**
     * Area chip tap. It stores the chosen id in region, using the same mapping of "0" to an empty
     * string.
     */
    private AbsAdapter.OnItemClickListener onItemAreaClickListener = new AbsAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            CategoryBean categoryBean = mMovieAreaAdapter.getData().get(position);
            for (CategoryBean item : mMovieAreaAdapter.getData()) {
                item.setIsSelect(false);
            }
            region = categoryBean.getId().equals("0") ? "" : categoryBean.getId();
            categoryBean.setIsSelect(true);
            mMovieAreaAdapter.notifyDataSetChanged();
            mMovieBeans.clear();
            mMovieAdapter.notifyDataSetChanged();
            mCurrPage = 1;
            mLoadRefresh = true;
            mRefreshLayout.setEnableLoadMore(true);
            mRecyclerView.removeFooterView(mFooterView);
            requestApi(new FilterApi(mPageSize, mCurrPage, id, region, subSet, typeName, year, htc));
        }
    };
    /**
     * Tag chip tap. It sets subSet, with "0" mapped to empty, and also sets typeName to the chip
     * title for every chip, the all-types chip included.
     */
    private AbsAdapter.OnItemClickListener onItemTagClickListener = new AbsAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            CategoryBean categoryBean = mMovieTagAdapter.getData().get(position);
            for (CategoryBean item : mMovieTagAdapter.getData()) {
                item.setIsSelect(false);
            }
            subSet = categoryBean.getId().equals("0") ? "" : categoryBean.getId();
            typeName = categoryBean.getTitle();
            categoryBean.setIsSelect(true);
            mMovieTagAdapter.notifyDataSetChanged();
            mMovieBeans.clear();
            mMovieAdapter.notifyDataSetChanged();
            mCurrPage = 1;
            mLoadRefresh = true;
            mRefreshLayout.setEnableLoadMore(true);
            mRecyclerView.removeFooterView(mFooterView);
            requestApi(new FilterApi(mPageSize, mCurrPage, id, region, subSet, typeName, year, htc));
        }
    };
    /**
     * Sort chip tap. The chip id ("hit", "time" or "command") goes straight into htc with no "0"
     * mapping, because this row has no all chip.
     */
    private AbsAdapter.OnItemClickListener onItemTypeClickListener = new AbsAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            CategoryBean categoryBean = mMovieTypeAdapter.getData().get(position);
            for (CategoryBean item : mMovieTypeAdapter.getData()) {
                item.setIsSelect(false);
            }
            htc = categoryBean.getId();
            categoryBean.setIsSelect(true);
            mMovieTypeAdapter.notifyDataSetChanged();
            mMovieBeans.clear();
            mMovieAdapter.notifyDataSetChanged();
            mCurrPage = 1;
            mLoadRefresh = true;
            mRefreshLayout.setEnableLoadMore(true);
            mRecyclerView.removeFooterView(mFooterView);
            requestApi(new FilterApi(mPageSize, mCurrPage, id, region, subSet, typeName, year, htc));
        }
    };

    /**
     * Opens DetailActivity for the tapped movie and passes its id under the "id" extra. The
     * position indexes the adapter's data, not mMovieBeans.
     */
    private AbsAdapter.OnItemClickListener onItemMovieClickListener = new AbsAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            Intent intent = new Intent();
            intent.putExtra("id", mMovieAdapter.getData().get(position).getId());
            intent.setClass(getContext(), DetailActivity.class);
            getContext().startActivity(intent);
        }
    };

    /**
     * Pull-to-refresh and load-more send the same current filter fields. Only the page number and
     * mLoadRefresh differ between the two.
     */
    private OnRefreshLoadMoreListener onRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            mLoadRefresh = false;
            // More pages are requested only while pages remain. Example: 31 items give mTotalPage
            // 3, so load-more fetches pages 2 and 3 and then stops. With no page left the
            // load-more indicator is closed at once.
            if (mTotalPage > mCurrPage) {
                mCurrPage++;
                requestApi(new FilterApi(mPageSize, mCurrPage, id, region, subSet, typeName, year, htc));
                // The end footer is added, and load-more switched off, as soon as the last page is
                // requested, before its response arrives. Example: with mTotalPage 3, the second
                // load-more raises mCurrPage to 3, and 3 equals 3.
                if (mTotalPage == mCurrPage) {
                    refreshLayout.setEnableLoadMore(false);
                    // mFooterView keeps a reference to the footer so that a chip click or a
                    // refresh can remove it later.
                    mFooterView = mRecyclerView.addFooterView(R.layout.picker_item);
                    mFooterView.setText("我也是有底线的哦");
                }
            } else {
                // Reached when mTotalPage is 0 or 1, or when the last page has already been
                // requested. No request is sent.
                mRefreshLayout.finishLoadMore();
            }
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // The loaded movies stay on screen until the page-1 response replaces them, because
            // mLoadRefresh is set and mMovieBeans is not cleared here.
            mLoadRefresh = true;
            mCurrPage = 1;
            requestApi(new FilterApi(mPageSize, mCurrPage, id, region, subSet, typeName, year, htc));
            // The request is asynchronous, so mTotalPage here still holds the count from the
            // previous response. Example: after all 3 pages were loaded, 3 > 1 turns load-more
            // back on and removes the end footer.
            if (mTotalPage > mCurrPage) {
                refreshLayout.setEnableLoadMore(true);
                mRecyclerView.removeFooterView(mFooterView);
            }
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retry action passed to showError. It sends FilterApi again with the current page and
            // filters.
            requestApi(new FilterApi(mPageSize, mCurrPage, id, region, subSet, typeName, year, htc));
        }
    };


    /**
     * Layout holding the chip rows, the refresh layout, the grid and the hint layout that initView
     * looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_filter;
    }

    /**
     * Looks up every view that initData and the listeners use, so these fields must be set before
     * initData runs.
     */
    @Override
    protected void initView() {
        mCategoryRecyclerView = findViewById(R.id.mCategoryRecyclerView);
        mTagRecyclerView = findViewById(R.id.mTagRecyclerView);
        mAreaRecyclerView = findViewById(R.id.mAreaRecyclerView);
        mYearRecyclerView = findViewById(R.id.mYearRecyclerView);
        mTypeRecyclerView = findViewById(R.id.mTypeRecyclerView);
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mHintLayout = findViewById(R.id.mHintLayout);
    }

    @Override
    protected void initData() {
        // Fixed category chips. The first one is preselected to match the initial id of 1.
        mCategories.add(new CategoryBean("1", "推荐", true));
        mCategories.add(new CategoryBean("1", "电影", false));
        mCategories.add(new CategoryBean("2", "电视剧", false));
        mCategories.add(new CategoryBean("3", "综艺", false));
        mCategories.add(new CategoryBean("4", "动漫", false));

        // Fixed sort chips. The first one, "hit", is preselected to match the initial value of
        // htc.
        mTypes.add(new CategoryBean("hit", "最近热播", true));
        mTypes.add(new CategoryBean("time", "最近更新", false));
        mTypes.add(new CategoryBean("command", "评价最高", false));

        // These three requests fill the year, area and tag rows, which show no chips until their
        // responses arrive. The rows' adapters are created further down in this method. TagApi is
        // built with a fixed 1, and a later category change does not request the tag row again.
        requestApi(new YearApi());
        requestApi(new AreaApi());
        requestApi(new TagApi(1));

        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(getContext());
        categoryLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mMovieCategoryAdapter = new MovieTagAdapter(getContext());
        mMovieCategoryAdapter.setOnItemClickListener(onItemCategoryClickListener);
        mCategoryRecyclerView.setLayoutManager(categoryLayoutManager);
        mCategoryRecyclerView.setAdapter(mMovieCategoryAdapter);
        // Only the category and sort rows get their data here. The other rows get theirs from the
        // responses.
        mMovieCategoryAdapter.setData(mCategories);

        LinearLayoutManager yearLayoutManager = new LinearLayoutManager(getContext());
        yearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mMovieYearAdapter = new MovieTagAdapter(getContext());
        mMovieYearAdapter.setOnItemClickListener(onItemYearClickListener);
        mYearRecyclerView.setLayoutManager(yearLayoutManager);
        mYearRecyclerView.setAdapter(mMovieYearAdapter);

        LinearLayoutManager areaLayoutManager = new LinearLayoutManager(getContext());
        areaLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mMovieAreaAdapter = new MovieTagAdapter(getContext());
        mMovieAreaAdapter.setOnItemClickListener(onItemAreaClickListener);
        mAreaRecyclerView.setLayoutManager(areaLayoutManager);
        mAreaRecyclerView.setAdapter(mMovieAreaAdapter);


        LinearLayoutManager tagLayoutManager = new LinearLayoutManager(getContext());
        tagLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mMovieTagAdapter = new MovieTagAdapter(getContext());
        mMovieTagAdapter.setOnItemClickListener(onItemTagClickListener);
        mTagRecyclerView.setLayoutManager(tagLayoutManager);
        mTagRecyclerView.setAdapter(mMovieTagAdapter);

        LinearLayoutManager typeLayoutManager = new LinearLayoutManager(getContext());
        typeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mMovieTypeAdapter = new MovieTagAdapter(getContext());
        mMovieTypeAdapter.setOnItemClickListener(onItemTypeClickListener);
        mTypeRecyclerView.setLayoutManager(typeLayoutManager);
        mTypeRecyclerView.setAdapter(mMovieTypeAdapter);
        mMovieTypeAdapter.setData(mTypes);

        // Three columns for the movie grid.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 3);

        mMovieAdapter = new MovieAdapter(this);
        mMovieAdapter.setOnItemClickListener(onItemMovieClickListener);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mMovieAdapter);

        mRefreshLayout.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);
        setEnableShowDialog(true);

        // First page with the default filters: category 1, no year, area or tag, sorted by "hit".
        requestApi(new FilterApi(mPageSize, mCurrPage, id, region, subSet, typeName, year, htc));
    }

    /**
     * 接口请求
     */
    private void requestApi(Object api) {
        // Dispatches on the request's class, and an object of any other class is ignored. All four
        // requests are sent as POST, each with its own callback.
        if (api instanceof AreaApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) api)
                    .request(new HttpCallback<HttpData<List<CategoryBean>>>(this) {
                        @Override
                        public void onSucceed(HttpData<List<CategoryBean>> data) {
                            // A response code other than OK leaves the area row as it was.
                            if (!(data.getCode() == HttpState.OK.code())) {
                                return;
                            }
                            List<CategoryBean> items = data.getData();
                            // A null or empty list also keeps the old row. Otherwise a selected
                            // all-areas chip is put at index 0, and the row is rebuilt from a
                            // cleared mAreas, so repeated responses do not stack chips.
                            if ((items != null && items.size() > 0)) {
                                mAreas.clear();
                                CategoryBean allChip = new CategoryBean();
                                allChip.setId("0");
                                allChip.setTitle("全部地区");
                                allChip.setIsSelect(true);
                                items.add(0, allChip);
                                mAreas.addAll(items);
                                mMovieAreaAdapter.setData(mAreas);
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            // A chip row that fails to load leaves the grid in sight.
                            toast(e.getMessage());
                        }
                    });
        } else if (api instanceof YearApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) api)
                    .request(new HttpCallback<HttpData<List<CategoryBean>>>(this) {
                        @Override
                        public void onSucceed(HttpData<List<CategoryBean>> data) {
                            // A response code other than OK leaves the year row unchanged.
                            if (!(data.getCode() == HttpState.OK.code())) {
                                return;
                            }
                            List<CategoryBean> items = data.getData();
                            // Same rebuild as the area row, with a selected all-years chip placed
                            // first.
                            if ((items != null && items.size() > 0)) {
                                mYears.clear();
                                CategoryBean allChip = new CategoryBean();
                                allChip.setId("0");
                                allChip.setTitle("全部年份");
                                allChip.setIsSelect(true);
                                items.add(0, allChip);
                                mYears.addAll(items);
                                mMovieYearAdapter.setData(mYears);
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            // A chip row that fails to load leaves the grid in sight.
                            toast(e.getMessage());
                        }
                    });
        } else if (api instanceof TagApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) api)
                    .request(new HttpCallback<HttpData<List<CategoryBean>>>(this) {
                        @Override
                        public void onSucceed(HttpData<List<CategoryBean>> data) {
                            // A response code other than OK leaves the tag row unchanged.
                            if (!(data.getCode() == HttpState.OK.code())) {
                                return;
                            }
                            List<CategoryBean> items = data.getData();
                            // Same rebuild as the area row, with a selected all-types chip placed
                            // first.
                            if ((items != null && items.size() > 0)) {
                                mTags.clear();
                                CategoryBean allChip = new CategoryBean();
                                allChip.setId("0");
                                allChip.setTitle("全部类型");
                                allChip.setIsSelect(true);
                                items.add(0, allChip);
                                mTags.addAll(items);
                                mMovieTagAdapter.setData(mTags);
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            // A chip row that fails to load leaves the grid in sight.
                            toast(e.getMessage());
                        }
                    });
        } else if (api instanceof FilterApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) api)
                    .request(new HttpCallback<HttpData<PageBean<MovieBean>>>(this) {
                        // This callback overrides only onSucceed. Failures are left to
                        // HttpCallback, which is constructed with this activity.
                        @Override
                        public void onSucceed(HttpData<PageBean<MovieBean>> data) {
                            // A code other than OK changes neither the grid nor the hint layout,
                            // but the indicators below are still closed.
                            if (data.getCode() == HttpState.OK.code()) {
                                List<MovieBean> movieItems = data.getData().getItemList();

                                int totalCount = data.getData().getTotalCount();
                                // Ceiling division of totalCount by mPageSize. With 15 per page,
                                // 30 gives (15 + 30 - 1) / 15 = 2 pages, and 0 gives 14 / 15 = 0.
                                mTotalPage = ((mPageSize + totalCount - 1) / mPageSize);

                                if ((movieItems != null && movieItems.size() > 0)) {

                                    // mLoadRefresh chooses between replacing and appending. When
                                    // appending, only the new page goes to addData, while
                                    // mMovieBeans also gets it.
                                    if (mLoadRefresh) {
                                        mMovieBeans.clear();
                                        mMovieBeans.addAll(movieItems);
                                        mMovieAdapter.setData(mMovieBeans);
                                    } else {
                                        mMovieBeans.addAll(movieItems);
                                        mMovieAdapter.addData(movieItems);
                                    }

                                    showComplete();
                                } else {
                                    // An empty page from a refresh or a chip click clears the grid
                                    // first. An empty page from load-more keeps the movies already
                                    // loaded. showEmpty is called in both cases.
                                    if (mLoadRefresh) {
                                        mMovieBeans.clear();
                                        mMovieAdapter.setData(mMovieBeans);
                                    }
                                    showEmpty();
                                }
                            }
                            // Runs after every successful callback, whatever the code, so neither
                            // the refresh nor the load-more indicator is left open.
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    });
        }
    }

    /**
     * Overrides the BaseActivity failure handler, and the base behaviour runs first.
     */
    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        // A failed grid request replaces the content with the error view, and clicking it runs
        // onClickListener. Both indicators are closed, as on success.
        showError(onClickListener);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * Returns the HintLayout found in initView for StatusAction. It is null until initView has
     * run.
     */
    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }

}
