/*
 * Loads a channel list with a MovieLiveApi request and selects the channel whose id matches the
 * MovieDetailBean given at creation. It follows the same steps as CCTVFragment but sends a
 * different request argument. The bean travels in the arguments and is read back in initData,
 * which runs after initView has built the adapter. The success callback refills mMovieLiveBeans
 * and gives it to the adapter. Item clicks reach an OnSatelliteTVItemClick listener with only the
 * view and position.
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

public final class SatelliteTVFragment extends BaseFragment<BaseActivity> implements AbsAdapter.OnItemClickListener{
    private RecyclerView mRecyclerView;
    private MovieLiveAdapter mAdapter;
    private OnSatelliteTVItemClick onSatelliteTVItemClick;
    private List<MovieLiveBean> mMovieLiveBeans = new ArrayList<>();
    /**
     * Null until initData reads it from the arguments. The response handler compares its id with
     * every channel id.
     */
    private MovieDetailBean bean;

    /** The system recreates the fragment through this one; the bean comes back from the arguments. */
    public SatelliteTVFragment() {
    }

    /**
     * The bean, kept in the arguments, has its id compared with each channel id when the response
     * arrives.
     */
    public SatelliteTVFragment(MovieDetailBean bean) {
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        setArguments(args);
    }

    public static SatelliteTVFragment newInstance(MovieDetailBean bean) {
        return new SatelliteTVFragment(bean);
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
        bean = (MovieDetailBean) getArguments().getSerializable("bean");
        // Sent only after the bean is read, so the callback finds it set.
        requestApi(new MovieLiveApi("6_93"));
    }

    private void requestApi(Object api) {
        if(api instanceof MovieLiveApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) api)
                    .request(new HttpCallback<HttpData<List<MovieLiveBean>>>(this) {
                        @Override
                        public void onSucceed(HttpData<List<MovieLiveBean>> data) {
                            // Other codes leave the shown list unchanged.
                            if(data.getCode() == HttpState.OK.code()) {
                                List<MovieLiveBean> movieLiveBeans = data.getData();
                                // Each flag is reset, then set where the ids match. For channel
                                // ids "7" and "8" with bean id "8", only the second is selected;
                                // no match leaves all unselected.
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

    /**
     * Unlike the CCTVFragment listener, no list is passed. A listener that needs the clicked
     * channel can read it from getData at the given position.
     */
    public interface OnSatelliteTVItemClick {
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    public void setOnViewClickListener(OnSatelliteTVItemClick listener){
        onSatelliteTVItemClick = listener;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // setOnViewClickListener must have been called before the first click.
        onSatelliteTVItemClick.onItemClick(recyclerView,itemView,position);
    }

    public List<MovieLiveBean> getData(){
        // Reads from the adapter rather than from mMovieLiveBeans, so initView must have run
        // first.
        return mAdapter.getData();
    }

    public void setData(List<MovieLiveBean> data){
        // A copy, so a later reload refills this fragment's list and not the caller's.
        this.mMovieLiveBeans = new ArrayList<>(data);
        mAdapter.setData(mMovieLiveBeans);
    }
}
