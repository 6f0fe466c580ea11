/*
 * Fetches a list of live channels from the server and marks as selected the channel whose id
 * matches the MovieDetailBean given at creation. initView builds the adapter, then initData reads
 * the bean back from the arguments and posts a MovieLiveApi request. The success callback refills
 * mMovieLiveBeans in place and hands it to the adapter. Item clicks from the adapter reach an
 * OnCCTVItemClick listener together with that list. initView must run before a response or a
 * setData call, since both use mAdapter.
 */
package com.raltefen.kuaikanba.app.ui.activity.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.adpter.activity.home.MovieLiveAdapter;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.abs.base.BaseFragment;
import com.raltefen.kuaikanba.uilibrary.entity.request.home.MovieLiveApi;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.MovieDetailBean;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.MovieLiveBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;

import java.util.ArrayList;
import java.util.List;

public final class CCTVFragment extends BaseFragment<BaseActivity> implements AbsAdapter.OnItemClickListener{
    private RecyclerView mRecyclerView;
    private MovieLiveAdapter mAdapter;
    private OnCCTVItemClick onCCTVItemClick;
    /**
     * Shared by the response handler, getData and the click callback. It is refilled in place on
     * each response, so a list obtained earlier shows the new channels, until setData swaps in
     * another list.
     */
    private List<MovieLiveBean> mMovieLiveBeans = new ArrayList<>();
    private MovieDetailBean bean;

    /** The system recreates the fragment through this one; the bean comes back from the arguments. */
    public CCTVFragment() {
    }

    /**
     * The bean is kept in the arguments so its id can be matched against the channel list when
     * the response arrives.
     */
    public CCTVFragment(MovieDetailBean bean) {
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        setArguments(args);
    }

    public static CCTVFragment newInstance(MovieDetailBean movieDetailBean) {
        return new CCTVFragment(movieDetailBean);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_movie_live;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mAdapter = new MovieLiveAdapter(getAttachActivity());
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        setEnableShowDialog(true);
        // This must come before the request is sent, because the success callback reads
        // bean.getId() for every channel.
        bean = (MovieDetailBean) getArguments().getSerializable("bean");
        requestApi(new MovieLiveApi("6_92"));
    }

    private void requestApi(Object api) {
        if(api instanceof MovieLiveApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) api)
                    .request(new HttpCallback<HttpData<List<MovieLiveBean>>>(this) {
                        @Override
                        public void onSucceed(HttpData<List<MovieLiveBean>> data) {
                            // Any other code leaves the list and adapter as they were.
                            if(data.getCode() == HttpState.OK.code()) {
                                List<MovieLiveBean> movieLiveBeans = data.getData();
                                // Every flag is cleared first, then each channel whose id equals
                                // the bean's id is selected. For example, channel ids "1", "2",
                                // "3" with bean id "2" select only the second. No match leaves
                                // none selected, and several matches select them all.
                                for(int i = 0; i < movieLiveBeans.size(); i++) {
                                    movieLiveBeans.get(i).setSelect(false);
                                    if(bean.getId().equals(movieLiveBeans.get(i).getId())) {
                                        movieLiveBeans.get(i).setSelect(true);
                                    }
                                }
                                mMovieLiveBeans.clear();
                                mMovieLiveBeans.addAll(movieLiveBeans);
                                mAdapter.setData(mMovieLiveBeans);
                            }
                         }
                    });
        }
    }

    public interface OnCCTVItemClick {
        void onItemClick(RecyclerView recyclerView, View itemView, int position, List<MovieLiveBean> data);
    }

    public void setOnCCTVClickListener(OnCCTVItemClick listener){
        onCCTVItemClick = listener;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        onCCTVItemClick.onItemClick(recyclerView,itemView,position,mMovieLiveBeans);
    }

    public List<MovieLiveBean> getData(){
        return mMovieLiveBeans;
    }

    public void setData(List<MovieLiveBean> data){
        // A copy, so a later reload refills this fragment's list and not the caller's.
        this.mMovieLiveBeans = new ArrayList<>(data);
        mAdapter.setData(mMovieLiveBeans);
    }
}
