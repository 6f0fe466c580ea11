/*
 * Drives the task page's rotating banner, where each page shows either a ready-made View carried
 * by the bean or an image loaded from its picture address. The two modes share one page layout and
 * switch by toggling which container is visible.
 */
package com.raltefen.kuaikanba.app.adpter.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.bean.TaskBannerBean;
import com.raltefen.kuaikanba.uilibrary.mechanic.glide.GlideApp;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 任务页面轮播图banner
 */
public class TaskBannerAdapter extends BannerAdapter<TaskBannerBean, TaskBannerAdapter.BannerViewHolder> {
    /**
     * Kept for inflating pages and for Glide loading, since the banner base class receives only
     * the data list.
     */
    private Context context;

    public TaskBannerAdapter(Context context, List<TaskBannerBean> datas) {
        super(datas);
        this.context = context;
    }


    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent leaves the layout root without size parameters, so match-parent
        // size is set here to make the page fill the banner.
        View view = LayoutInflater.from(context).inflate(R.layout.item_task_banner, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, TaskBannerBean data, int position, int size) {
        // A bean that carries its own View wins over its picture, and the image view is hidden in
        // that case.
        if (data.getView() != null) {
            holder.layAd.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.GONE);
            // Clears any view left in this holder by an earlier page, so a recycled holder shows
            // only the current one.
            holder.layAd.removeAllViews();
            ViewGroup viewGroup = (ViewGroup) data.getView().getParent();
            // A View can have only one parent, and Android throws if it is added while still
            // attached elsewhere. Detaching it from its previous container lets the same view move
            // between recycled holders.
            if (viewGroup != null) { //防止重复添加
                viewGroup.removeView(data.getView());
            }
            holder.layAd.addView(data.getView());
        } else {
            // Both visibilities are set in each branch because a holder may last have shown the
            // other mode.
            holder.layAd.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
            GlideApp.with(context).load(data.getPic())
                    .placeholder(R.mipmap.loading_err_top_banner)
                    .error(R.mipmap.loading_err_top_banner)
                    .into(holder.imageView);
        }
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        FrameLayout layAd;

        public BannerViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.imgBanner);
            layAd = view.findViewById(R.id.layAd);
        }
    }
}
