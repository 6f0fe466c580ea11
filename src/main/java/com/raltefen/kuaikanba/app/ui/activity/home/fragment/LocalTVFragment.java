/*
 * Fetches live channels from the server and marks the first one as selected. initView creates the
 * adapter and routes its item clicks to this fragment. initData posts a MovieLiveApi request with
 * the same argument CCTVFragment uses. A successful response refills mMovieLiveBeans in place and
 * passes it to the adapter. Clicks go to an OnCCTVItemClick listener along with that list; the
 * interface is declared in this class under the same name as in CCTVFragment.
 */
package com.raltefen.kuaikanba.app.ui.activity.home.fragment;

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
import com.raltefen.kuaikanba.uilibrary.entity.response.home.MovieLiveBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;

import java.util.ArrayList;
import java.util.List;

public final class LocalTVFragment extends BaseFragment<BaseActivity> implements AbsAdapter.OnItemClickListener{
    private RecyclerView mRecyclerView;
    private MovieLiveAdapter mAdapter;
    private OnCCTVItemClick onCCTVItemClick;
    /**
     * Kept as one object across responses. clear and addAll refill it, so a caller holding it from
     * getData sees each new load, until setData assigns a new list.
     */
    private List<MovieLiveBean> mMovieLiveBeans = new ArrayList<>();

    public static LocalTVFragment newInstance() {
        return new LocalTVFragment();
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
        requestApi(new MovieLiveApi("6_92"));
    }

    private void requestApi(Object api) {
        if(api instanceof MovieLiveApi) {
            EasyHttp.post(this)
                    .api((IRequestApi) api)
                    .request(new HttpCallback<HttpData<List<MovieLiveBean>>>(this) {
                        @Override
                        public void onSucceed(HttpData<List<MovieLiveBean>> data) {
                            // Only the OK code updates the list; any other code leaves the
                            // previous channels on screen.
                            if(data.getCode() == HttpState.OK.code()) {
                                List<MovieLiveBean> movieLiveBeans = data.getData();
                                // With three channels, only index 0 gets its select flag set, and
                                // the others keep whatever the server sent. An empty list skips
                                // this step and simply empties the display.
                                if(!movieLiveBeans.isEmpty()) {
                                    movieLiveBeans.get(0).setSelect(true);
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
        // The listener set through setOnCCTVClickListener must be in place before the first item
        // click, as it is called directly here.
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
