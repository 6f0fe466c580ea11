/*
 * Shows category titles as a strip in which the item with its select flag set is drawn bold, black
 * and larger, with a visible round indicator. Selection lives in each CategoryBean, so the caller
 * moves it by flipping flags and refreshing the list.
 */
package com.raltefen.kuaikanba.app.adpter.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;
import com.raltefen.kuaikanba.uilibrary.entity.response.home.CategoryBean;

public final class CategoryAdapter extends BaseAdapter<CategoryBean> {

    public CategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AbsAdapter.ViewHolder  {

        public TextView mCategoryTxt;
        public ImageView mSelectView;

        private ViewHolder() {
            super(R.layout.item_video_category);
            mCategoryTxt = findViewById(R.id.mCategoryTxt);
            mSelectView = findViewById(R.id.mSelectView);
        }

        @Override
        public void onBindView(int position) {
            CategoryBean bean = getItem(position);
            mCategoryTxt.setText(bean.getTitle());

            // Typeface, color and size are set in both branches because rows are recycled. For
            // example, a row that was selected at size 16 goes back to 14 and normal weight when
            // it is bound to an unselected item.
            if (bean.getIsSelect()) {
                mSelectView.setVisibility(View.VISIBLE);
                mCategoryTxt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mCategoryTxt.setTextColor(getResources().getColor(R.color.black));
                mCategoryTxt.setTextSize(16);
                mSelectView.setBackground(getResources().getDrawable(R.drawable.bg_black_circular));
            } else {
                // Invisible, not gone, keeps the indicator's space so titles do not shift when the
                // selection moves.
                mSelectView.setVisibility(View.INVISIBLE);
                mCategoryTxt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mCategoryTxt.setTextColor(getResources().getColor(R.color.text_color_middle));
                mCategoryTxt.setTextSize(14);
            }
        }
    }
}
