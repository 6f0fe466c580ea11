/*
 * Shows one page of a three-page intro whose page number, 0 to 2, arrives in the arguments bundle.
 * The number picks the image in onResume and shows the enter button only on page 2. Tapping that
 * button stores false under ShareUtil.FIRST_OPEN, opens the login screen and finishes the host
 * activity.
 */
package com.raltefen.kuaikanba.app.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.ui.activity.LeadActivity;
import com.raltefen.kuaikanba.app.ui.activity.LoginActivity;
import com.raltefen.kuaikanba.library.abs.base.BaseFragment;
import com.raltefen.kuaikanba.library.aop.SingleClick;
import com.raltefen.kuaikanba.library.config.ShareUtil;
import com.raltefen.kuaikanba.library.utils.ShareFileUtil;

public class LeadFragment extends BaseFragment<LeadActivity> {

    public static LeadFragment newInstance(int index) {
        return new LeadFragment(index);
    }

    /** For the system, which recreates the page with its arguments. */
    public LeadFragment() {
    }

    /**
     * The index goes into the arguments rather than only into the field, so it still reaches
     * initView after the page is recreated through the no-argument constructor.
     */
    public LeadFragment(int index){
        Bundle args = new Bundle();
        args.putInt("index", index);
        setArguments(args);
    }

    private ImageView imgLead;
    private TextView btnEnter;
    private int index;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lead;
    }

    @Override
    protected void initView() {
        // Needs arguments that hold "index"; a page made with the no-argument constructor and no
        // arguments fails here.
        index = getArguments().getInt("index");
        imgLead = findViewById(R.id.imgLead);
        btnEnter = findViewById(R.id.btnEnter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any index other than 0, 1 or 2 leaves the layout's own image in place.
        if(index == 0){
            imgLead.setImageResource(R.mipmap.lead_icon_1);
        }else if(index == 1){
            imgLead.setImageResource(R.mipmap.lead_icon_2);
        }else if(index == 2){
            imgLead.setImageResource(R.mipmap.lead_icon_3);
        }
    }

    @Override
    protected void initData() {
        btnEnter.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        // This button is the only view wired to onClick.
        btnEnter.setOnClickListener(this::onClick);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        ShareFileUtil.getInstance().putBoolean(ShareUtil.FIRST_OPEN, false);
        startActivity(LoginActivity.class);
        finish();
    }
}
