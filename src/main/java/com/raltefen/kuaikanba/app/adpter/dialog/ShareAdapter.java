/*
 * Supplies poster cards to a ViewPager and exposes them to CardAdapter users. mData and mViews are
 * kept the same length and indexed together, and mViews holds the live CardView for a position, or
 * null while the pager has none. instantiateItem inflates a card and sets its poster and a QR
 * bitmap encoded fresh from the item's URL. It also takes the base elevation from the first card
 * that has one and sets the card's maximum elevation from that base. destroyItem removes the card
 * and clears its slot, so getCardViewAt can return null.
 */
package com.raltefen.kuaikanba.app.adpter.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.raltefen.kuaikanba.app.R;
import com.raltefen.kuaikanba.app.bean.SharePosterEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The share posters as cards: each card shows its poster background with the QR code of its URL.
 */
public class ShareAdapter extends PagerAdapter implements CardAdapter {

    /**
     * The QR bitmap is 240 by 240 pixels, which is 57,600 entries in the pixel array.
     */
    private static final int QR_SIZE = 240;

    private final Context mContext;
    private final List<SharePosterEntity> mData = new ArrayList<>();
    private final List<CardView> mViews = new ArrayList<>();
    /**
     * This stays 0 until a card with a non-zero elevation in its layout has been inflated.
     */
    private float mBaseElevation;

    public ShareAdapter(Context context) {
        mContext = context;
    }

    /**
     * Each item gets a null slot in mViews so that indices match mData. An empty list adds nothing
     * but still notifies the pager.
     */
    public void addCardItems(List<SharePosterEntity> items) {
        for (SharePosterEntity item : items) {
            mData.add(item);
            mViews.add(null);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    /** The card at the position, or null while the pager holds no view for it. */
    @Override
    public CardView getCardViewAt(int position) {
        return mViews.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the card itself, so identity comparison is enough to match a
        // view to its page.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        CardView card = (CardView) LayoutInflater.from(mContext).inflate(R.layout.item_share_card, container, false);
        SharePosterEntity item = mData.get(position);
        ((ImageView) card.findViewById(R.id.imgPoster)).setImageResource(item.getPoster());
        ((ImageView) card.findViewById(R.id.imgQR)).setImageBitmap(qrCode(item.getQrUrl()));
        // Only the first non-zero layout elevation is kept. If the layout's elevation is 0, the
        // value stays 0 and is read again for each card.
        if (mBaseElevation == 0) {
            mBaseElevation = card.getCardElevation();
        }
        // MAX_ELEVATION_FACTOR comes from CardAdapter. Setting a larger maximum elevation makes
        // the CardView reserve room for the shadow, so the card can later be raised up to that
        // factor times the base.
        card.setMaxCardElevation(mBaseElevation * MAX_ELEVATION_FACTOR);
        container.addView(card);
        // Storing the card is what lets getCardViewAt find it while this page is alive.
        mViews.set(position, card);
        return card;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        // Clearing the slot keeps getCardViewAt from returning a view that has already been
        // removed from the pager.
        mViews.set(position, null);
    }

    /** The QR code of the text, black on white; null when there is no text. */
    private static Bitmap qrCode(String text) {
        // A null or empty URL gives no bitmap, so the QR ImageView is simply left empty.
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            // encode scales the code to the requested 240 by 240 size. An encoding failure lands
            // in the catch block and returns null.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
            int[] pixels = new int[QR_SIZE * QR_SIZE];
            for (int y = 0; y < QR_SIZE; y++) {
                for (int x = 0; x < QR_SIZE; x++) {
                    // The array is row-major, so x 5 and y 2 land at index 2 * 240 + 5 = 485.
                    pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }
}
