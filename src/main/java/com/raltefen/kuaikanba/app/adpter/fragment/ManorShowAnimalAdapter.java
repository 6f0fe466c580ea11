/*
 * Shows each manor record as an animated animal picture chosen by the record's zid. getAnimal is
 * public and static, so other code can use the same type-to-image mapping without an adapter
 * instance.
 */
package com.raltefen.kuaikanba.app.adpter.fragment;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.library.abs.AbsAdapter;
import com.raltefen.kuaikanba.library.abs.base.BaseAdapter;
import com.raltefen.kuaikanba.uilibrary.entity.response.manor.ManorRecordBean;

public class ManorShowAnimalAdapter extends BaseAdapter<ManorRecordBean> {

    public ManorShowAnimalAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private class ViewHolder extends AbsAdapter.ViewHolder {

        private ImageView imgAnimal;

        private ViewHolder() {
            super(R.layout.item_manor_show_animal);
            imgAnimal = findViewById(R.id.imgAnimal);
        }

        @Override
        public void onBindView(int position) {
            ManorRecordBean bean = getItem(position);
            // asGif makes Glide decode the drawable as an animated GIF, so the picture plays
            // instead of showing a single frame.
            Glide.with(getContext())
                    .asGif()
                    .load(getAnimal(bean.getZid()))
                    .into(imgAnimal);
        }
    }

    /**
     * Maps animal types 1 to 9 to their images. Any other value, including 0 or a negative number,
     * falls back to the rabbit, which is also the image for type 1, so every input yields an
     * image.
     */
    public static @DrawableRes int getAnimal(int animalType) {
        switch (animalType) {
            case 1:
                return R.mipmap.manor_animal_rabbit;
            case 2:
                return R.mipmap.manor_animal_chichen;
            case 3:
                return R.mipmap.manor_animal_dog;
            case 4:
                return R.mipmap.manor_animal_pig;
            case 5:
                return R.mipmap.manor_animal_sheep;
            case 6:
                return R.mipmap.manor_animal_cow;
            case 7:
                return R.mipmap.manor_animal_tiger;
            case 8:
                return R.mipmap.manor_animal_monkey;
            case 9:
                return R.mipmap.manor_animal_dragon;
            default:
                return R.mipmap.manor_animal_rabbit;
        }
    }
}
