/*
 * Lists recommended UIDs and offers a search overlay above them; picking an entry from either list
 * opens UIDBuyActivity for that bean. The recommended list is fetched once at start. The search
 * button reveals a dimmed background and an input field, and each text change posts a search that
 * fills a second list. Tapping the background, choosing a result or pressing back hides the
 * overlay again. requestApi chooses how to handle the response by the type of the request object.
 */
package com.raltefen.kuaikanba.app.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.adpter.activity.UIDCenterAdapter;
import com.raltefen.kuaikanba.app.adpter.activity.UIDSearchAdapter;
import com.raltefen.kuaikanba.app.constant.HttpState;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseActivity;
import com.raltefen.kuaikanba.library.aop.SingleClick;
import com.raltefen.kuaikanba.library.utils.StringUtils;
import com.raltefen.kuaikanba.uilibrary.entity.request.account.UIDRecommendApi;
import com.raltefen.kuaikanba.uilibrary.entity.request.account.UIDSearchApi;
import com.raltefen.kuaikanba.uilibrary.entity.response.account.UIDRecommendBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.model.HttpData;

import java.util.List;

public class UIDCenterActivity extends BaseActivity {

    private TextView btnSearch;
    private RecyclerView rvUid;
    private EditText editSearch;
    private RecyclerView rvSearch;
    private View viewSearchBg;
    /**
     * Holds the recommended list; its items are the beans handed to the buy screen.
     */
    private UIDCenterAdapter mAdapter;
    private UIDSearchAdapter mSearchAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_uid_center;
    }

    @Override
    protected void initView() {
        btnSearch = findViewById(R.id.btnSearch);
        rvUid = findViewById(R.id.rvUid);
        rvUid.setLayoutManager(new LinearLayoutManager(this));
        viewSearchBg = findViewById(R.id.viewSearchBg);
        editSearch = findViewById(R.id.editSearch);
        rvSearch = findViewById(R.id.rvSearch);
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        mAdapter = new UIDCenterAdapter(this);
        // Only the exchange button inside a row opens the buy screen, not a tap on the row itself.
        mAdapter.setOnChildClickListener(R.id.btnExchange, new AbsAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View childView, int position) {
                UIDBuyActivity.actionStart(getActivity(),mAdapter.getItem(position));
            }
        });
        rvUid.setAdapter(mAdapter);

        mSearchAdapter = new UIDSearchAdapter(this);
        mSearchAdapter.setOnItemClickListener(new AbsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // The overlay is closed before leaving, so the recommended list is showing when
                // the user returns to this screen.
                closeSearch();
                UIDBuyActivity.actionStart(getActivity(),mSearchAdapter.getItem(position));
            }
        });
        rvSearch.setAdapter(mSearchAdapter);
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field hides the result list and sends no request.
                if(s == null || StringUtils.isEmpty(s.toString())){
                    rvSearch.setVisibility(View.GONE);
                }else {
                    rvSearch.setVisibility(View.VISIBLE);
                    // The typed text goes to the adapter before the request is sent, so it is
                    // already set when the results arrive.
                    mSearchAdapter.setMarkStr(s.toString());
                    // Each keystroke sends its own request. Only the answer for the text now in
                    // the field is shown, whatever order the answers arrive in.
                    search(s.toString());
                }

            }
        });
        loadRecommend();
        btnSearch.setOnClickListener(this::onClick);
        viewSearchBg.setOnClickListener(this::onClick);
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnSearch:
                showSearch();
                break;

            case R.id.viewSearchBg:
                closeSearch();
                break;
        }
    }

    @Override
    @SingleClick
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first dismisses an open search overlay and only leaves the screen when the overlay
        // is hidden.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(viewSearchBg.getVisibility() == View.VISIBLE){
                closeSearch();
            }else {
                finish();
            }
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void showSearch(){
        viewSearchBg.setVisibility(View.VISIBLE);
        editSearch.setVisibility(View.VISIBLE);
    }

    private void closeSearch(){
        // Clearing the text first fires afterTextChanged with an empty string, which hides the
        // result list without starting a search.
        editSearch.setText("");
        viewSearchBg.setVisibility(View.GONE);
        editSearch.setVisibility(View.GONE);
        rvSearch.setVisibility(View.GONE);
    }

    private void loadRecommend(){
        requestApi(new UIDRecommendApi());
    }

    private void search(String txt){
        requestApi(new UIDSearchApi().putParam(txt));
    }


    private void requestApi(Object api){
        if(api instanceof UIDRecommendApi){
            EasyHttp.post(this)
                    .api((IRequestApi) api)
                    .request(new HttpCallback<HttpData<List<UIDRecommendBean>>>(this) {

                        @Override
                        public void onSucceed(HttpData<List<UIDRecommendBean>> bean) {
                            if(bean.getCode() == HttpState.OK.code()){
                                // A null data list leaves the current recommendations in place.
                                if (bean.getData() != null) {
                                    mAdapter.setData(bean.getData());
                                }

                            }else {
                                toast(bean.getMessage());
                            }
                        }

                    });
        }else if(api instanceof UIDSearchApi){
            EasyHttp.post(this)
                    .api((IRequestApi) api)
                    .request(new HttpCallback<HttpData<List<UIDRecommendBean>>>(this) {

                        @Override
                        public void onSucceed(HttpData<List<UIDRecommendBean>> bean) {
                            // The mismatch check runs before the code check, so a stale answer
                            // also shows no error toast.
                            if (!editSearch.getText().toString().equals(((UIDSearchApi) api).getCode())) {
                                return;
                            }
                            if(bean.getCode() == HttpState.OK.code()){
                                // A null data list keeps the previous results visible.
                                if (bean.getData() != null) {
                                    mSearchAdapter.setData(bean.getData());
                                }

                            }else {
                                toast(bean.getMessage());
                            }
                        }

                    });
        }
    }
}
