/*
 * Feeds a ViewPager one page per ImageModel, each page an inflated slideimages_layout whose
 * ImageView shows that model's bitmap. Pages are created in instantiateItem and removed in
 * destroyItem. Each page's own view is the key the pager gets back, and isViewFromObject compares
 * against it.
 */
package com.lanvator.mobipro;

import Model.ImageModel;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class SlidingImage_Adapter extends PagerAdapter {
    public final ArrayList<ImageModel> images;
    public final LayoutInflater inflater;

    public SlidingImage_Adapter(Context context, ArrayList<ImageModel> imageModelArrayList) {
        this.images = imageModelArrayList;
        this.inflater = LayoutInflater.from(context);
    }

    // Removes the page view once the pager no longer needs it
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return this.images.size();
    }

    /**
     * The returned page view doubles as the key, so destroyItem can cast it back to View and
     * isViewFromObject can use equals.
     */
    @Override
    public final Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = this.inflater.inflate(R.layout.slideimages_layout, view, false);
        ((ImageView)imageLayout.findViewById(R.id.image)).setImageBitmap(((ImageModel) this.images.get(position)).bitmap);
        view.addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * No pager state is kept: saveState returns null and restoreState ignores its input.
     */
    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public final Parcelable saveState() {
        return null;
    }
}
