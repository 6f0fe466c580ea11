/*
 * Shows the feeding screen: a score, today's yield, a rate, a row of five feed slots and a paged
 * list of rate records. initData builds the five slots and calls loadInfo, which sends the score,
 * today, rate and first-page list requests. All replies land in requestApi, which picks a callback
 * by the request's class. A slot tap starts a reward ad through getFeed, first passing a captcha
 * when two feeds are counted, and a granted reward posts the feed request. The feed count lives in
 * shared storage under MANOR_FEED_NUM and is rewritten from each rate reply, so the server's rate
 * decides it in the end.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.raltefen.kuaikanba.app.BuildConfig;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.adpter.activity.ManorFeedAdapter;
import com.raltefen.kuaikanba.app.adpter.activity.ManorFeedSignAdapter;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.app.constant.StringsConstant;
import com.raltefen.kuaikanba.app.ui.dialog.FeedSuccessDialog;
import com.raltefen.kuaikanba.app.util.RewardAdUtil;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.aop.SingleClick;
import com.raltefen.kuaikanba.library.config.ShareUtil;
import com.raltefen.kuaikanba.library.utils.ShareFileUtil;
import com.raltefen.kuaikanba.library.widget.layout.WrapRecyclerView;
import com.raltefen.kuaikanba.uilibrary.entity.request.manor.ManorFeedApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.manor.ManorFeedRateApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.manor.ManorFeedRateListApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.manor.ManorFeedScoreApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.manor.ManorFeedTodayApi;
import com.raltefen.kuaikanba.uilibrary.entity.response.SpaceBean;
import com.raltefen.kuaikanba.uilibrary.entity.response.manor.ManorFeedRateBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.PageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements CaptchaListener so that the captcha started by doValidate reports back to onValidate
 * on this activity.
 */
public class ManorFeedActivity extends BaseActivity implements CaptchaListener {

    private TextView tvRate, tvScore, tvYield, tvNum;
    private RecyclerView rvSign;
    private SmartRefreshLayout layRefresh;
    private WrapRecyclerView rvRecord;
    private ManorFeedAdapter mAdapter;
    private ManorFeedSignAdapter mSignAdapter;
    private int mTotalPage; // 总页数
    /**
     * Page last requested: loadList sets it to 1, moreList raises it before sending, and a failed
     * load-more reply lowers it again.
     */
    private int mPage;
    /**
     * Items per page, used both in the list request and to turn the total record count into a page
     * count.
     */
    private int mPageSize = 10;
    /**
     * End-of-list footer: null until load-more first reaches the end, and taken out again after a
     * page-1 reply that has more pages.
     */
    private TextView mFooterView;
    /**
     * Decides whether a list reply replaces or appends rows: loadList always sets it to true and
     * onLoadMore sets it to false.
     */
    private boolean mLoadRefresh = true; // 是否是下拉刷新

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manor_feed;
    }

    @Override
    protected void initView() {

        tvRate = findViewById(R.id.tvRate);
        tvScore = findViewById(R.id.tvScore);
        tvYield = findViewById(R.id.tvYield);
        tvNum = findViewById(R.id.tvNum);
        rvSign = findViewById(R.id.rvSign);
        // Five columns, so the five feed slots sit in a single row.
        rvSign.setLayoutManager(new GridLayoutManager(this, 5));
        layRefresh = findViewById(R.id.layRefresh);
        rvRecord = findViewById(R.id.rvRecord);
        rvRecord.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the captcha singleton that doValidate initialised.
        Captcha.getInstance().destroy();
    }

    @Override
    protected void initData() {

        // Shows the stored count before any reply arrives, with 0 when nothing is stored; a stored
        // 3 gives "(3/5)".
        tvNum.setText(("(*/5)").replace("*", String.valueOf(ShareFileUtil.getInstance().getInt(ShareUtil.MANOR_FEED_NUM, 0))));

        mSignAdapter = new ManorFeedSignAdapter(this);
        mSignAdapter.setOnItemClickListener(new AbsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Only slots at or past the current count react. With 2 feeds done, taps on
                // positions 0 and 1 do nothing, and position 2 or later starts a feed.
                if (position >= ShareFileUtil.getInstance().getInt(ShareUtil.MANOR_FEED_NUM, 0)) {
                    // At a count of 2 the next feed needs a captcha first, and onValidate then
                    // calls getFeed. Any other count goes straight to the ad.
                    if (ShareFileUtil.getInstance().getInt(ShareUtil.MANOR_FEED_NUM, 0) == 2) {
                        doValidate();
                    } else {
                        getFeed();
                    }
                }
            }
        });
        rvSign.setAdapter(mSignAdapter);

        mAdapter = new ManorFeedAdapter(this);
        rvRecord.setAdapter(mAdapter);

        // Five empty placeholder items give the sign row its five cells.
        List<SpaceBean> datas = new ArrayList<>();
        while (datas.size() < 5) {
            datas.add(new SpaceBean());
        }
        mSignAdapter.setData(datas);

        layRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Marks the next list reply as an append, so that reply goes to addData.
                mLoadRefresh = false;
                // More pages remain while the page count exceeds the current page. For example, 23
                // records give 3 pages, so the pulls after pages 1 and 2 load more and the third
                // pull ends paging.
                if (mTotalPage > mPage) {
                    moreList();
                } else {
                    refreshLayout.setEnableLoadMore(false);
                    layRefresh.finishLoadMore();
                    // A footer is added each time load-more is reached at the end. A page-1 answer
                    // with more pages removes it again and re-enables load-more.
                    mFooterView = rvRecord.addFooterView(R.layout.picker_item);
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

        // Sends the first round of requests, the first list page included.
        loadInfo();
    }

    @SingleClick
    @Override
    public void onRightClick(View v) {
        finish();
    }

    /**
     * Builds a captcha that a tap outside cannot dismiss, that reports to this activity's listener
     * methods and that logs in debug builds, then shows it at once.
     */
    private void doValidate() {
        CaptchaConfiguration configuration = new CaptchaConfiguration.Builder()
                .captchaId(StringsConstant.captchaId)
                .listener(this)
                .debug(BuildConfig.DEBUG)
                .touchOutsideDisappear(false)
                .useDefaultFallback(true)
                .build(this);
        Captcha.getInstance().init(configuration).validate();
    }

    /**
     * Re-reads the stored count into the "(n/5)" label and redraws the slots.
     */
    private void refreshFeedNum() {
        tvNum.setText(("(*/5)").replace("*", String.valueOf(ShareFileUtil.getInstance().getInt(ShareUtil.MANOR_FEED_NUM, 0))));
        mSignAdapter.notifyDataSetChanged();
    }

    /**
     * The four requests are asynchronous and independent, so their replies may arrive in any
     * order.
     */
    private void loadInfo() {
        requestApi(new ManorFeedScoreApi());
        requestApi(new ManorFeedTodayApi());
        requestApi(new ManorFeedRateApi());
        loadList();
    }

    private void loadList() {
        mPage = 1;
        // Page 1 replaces the list, whether a refresh or a feed asked for it.
        mLoadRefresh = true;
        requestApi(new ManorFeedRateListApi().putParam(mPage, mPageSize));
    }

    private void moreList() {
        // The page number is advanced before sending. A failed reply steps it back.
        mPage++;
        requestApi(new ManorFeedRateListApi().putParam(mPage, mPageSize));
    }

    /**
     * A loading dialog stays up until the ad shows or fails. Only the reward callback sends the
     * feed request, so closing the ad or finishing the video alone feeds nothing.
     */
    private void getFeed() {
        showDialog();

        RewardAdUtil.loadAd(this, new RewardAdUtil.OnRewardAdCallbackListener() {
            @Override
            public void showAd() {
                hideDialog();
            }

            @Override
            public void reward() {
                requestApi(new ManorFeedApi());
            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void error() {
                hideDialog();
            }
        });
    }

    /**
     * Sends a POST whose reply type matches the request's class; a request of any other class
     * sends nothing. Every branch toasts the server message when the code is not OK.
     */
    private void requestApi(Object request) {
        if (request instanceof ManorFeedScoreApi) {
            EasyHttp.post(this).api((IRequestApi) request).request(new HttpCallback<HttpData>(this) {
                @Override
                public void onSucceed(HttpData data) {
                    if (data.getCode() == HttpState.OK.code()) {
                        if (data.getData() != null) {
                            tvScore.setText(String.valueOf(data.getData()));
                        }
                    } else {
                        toast(data.getMessage());
                    }
                }
            });
        } else if (request instanceof ManorFeedRateApi) {
            EasyHttp.post(this).api((IRequestApi) request).request(new HttpCallback<HttpData<ManorFeedRateBean>>(this) {
                @Override
                public void onSucceed(HttpData<ManorFeedRateBean> data) {
                    if (data.getCode() == HttpState.OK.code()) {
                        if (data.getData() != null) {
                            tvRate.setText(data.getData().getRate() + "%");
                            // 每 20% 记为一次
                            int num = (int) (data.getData().getRate() / 20.0);
                            // Truncating division: a rate of 59 gives 2 and a rate of 60 gives 3.
                            // The result overwrites the stored count rather than adding to it.
                            ShareFileUtil.getInstance().putInt(ShareUtil.MANOR_FEED_NUM, num);
                        } else {
                            // With no rate data the stored count goes back to 0.
                            ShareFileUtil.getInstance().putInt(ShareUtil.MANOR_FEED_NUM, 0);
                        }

                        // Also runs when the data was null, so a count reset to 0 shows at once.
                        refreshFeedNum();
                    } else {
                        toast(data.getMessage());
                    }
                }
            });
        } else if (request instanceof ManorFeedTodayApi) {
            EasyHttp.post(this).api((IRequestApi) request).request(new HttpCallback<HttpData>(this) {
                @Override
                public void onSucceed(HttpData data) {
                    if (data.getCode() == HttpState.OK.code()) {
                        if (data.getData() != null) {
                            tvYield.setText(String.valueOf(data.getData()));
                        }
                    } else {
                        toast(data.getMessage());
                    }
                }
            });
        } else if (request instanceof ManorFeedApi) {
            EasyHttp.post(this).api((IRequestApi) request).request(new HttpCallback<HttpData>(this) {
                @Override
                public void onSucceed(HttpData data) {
                    if (data.getCode() == HttpState.OK.code()) {
                        // Only a data field of true counts as fed.
                        if (Boolean.TRUE.equals(data.getData())) {
                            new FeedSuccessDialog.Builder(getContext()).show();
                            // Raises the stored count by one straight away; the rate request sent
                            // by loadInfo below later overwrites it with the server's figure.
                            ShareFileUtil.getInstance().putInt(ShareUtil.MANOR_FEED_NUM, ShareFileUtil.getInstance().getInt(ShareUtil.MANOR_FEED_NUM, 0) + 1);
                            mSignAdapter.notifyDataSetChanged();
                            tvNum.setText(("(*/5)").replace("*", String.valueOf(ShareFileUtil.getInstance().getInt(ShareUtil.MANOR_FEED_NUM, 0))));
                            // Reloads every summary and page 1 of the list after a successful
                            // feed.
                            loadInfo();
                        }
                    } else {
                        toast(data.getMessage());
                    }
                }
            });
        } else if (request instanceof ManorFeedRateListApi) {
            EasyHttp.post(this).api((IRequestApi) request).request(new HttpCallback<HttpData<PageBean<ManorFeedRateBean>>>(this) {
                @Override
                public void onSucceed(HttpData<PageBean<ManorFeedRateBean>> data) {
                    if (data.getCode() == HttpState.OK.code()) {
                        if (data.getData() != null) {
                            int totalCount = data.getData().getTotalCount();
                            // Ceiling division: 23 records with a page size of 10 give (23 + 9) /
                            // 10 = 3 pages, and 0 records give 0 pages.
                            mTotalPage = (totalCount + mPageSize - 1) / mPageSize;
                            if (data.getData().getItemList() == null || data.getData().getItemList().size() <= 0) {
                                // An empty page forces the page count to 0 so that onLoadMore ends
                                // paging; on a refresh the empty result is still passed to
                                // setData.
                                mTotalPage = 0;
                                if (mLoadRefresh) {
                                    mAdapter.setData(data.getData().getItemList());
                                }
                            } else {
                                if (mLoadRefresh) {
                                    mAdapter.setData(data.getData().getItemList());
                                } else {
                                    // Load-more replies are appended to the rows already shown.
                                    mAdapter.addData(data.getData().getItemList());
                                }
                            }
                        }
                        // After page 1 the new page count decides whether paging resumes; the
                        // end-of-list footer is removed then.
                        if (mLoadRefresh && mTotalPage > mPage) {
                            layRefresh.setEnableLoadMore(true);
                            rvRecord.removeFooterView(mFooterView);
                        }
                        // Both indicators are stopped whichever action triggered the request.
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

    @Override
    public void onReady() {

    }

    @Override
    public void onValidate(String result, String validate, String msg) {
        // Logs the captcha result and message at error level under the HX tag.
        Log.e("HX", "result =======================> " + result);
        Log.e("HX", "msg =======================> " + msg);
        // A non-empty validate token counts as a pass and starts the ad flow. An empty token does
        // nothing, and the ready, error and close callbacks do nothing either.
        if (!validate.isEmpty()) {
            // 校验成功
            getFeed();
        }

    }

    @Override
    public void onError(int errorCode, String msg) {

    }

    @Override
    public void onClose(Captcha.CloseType closeType) {

    }
}
