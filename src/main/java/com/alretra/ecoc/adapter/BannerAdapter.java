/*
 * Supplies a ViewPager with one full-width banner per BannerBean. Each page is an ImageView
 * created in instantiateItem and removed in destroyItem. The view itself serves as the page key,
 * which is why isViewFromObject compares by identity. A tap opens the banner's ad title and URL in
 * a web screen.
 */
package com.alretra.ecoc.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sudao.basemodule.common.util.ImageHelper;
import com.sudao.basemodule.common.util.ScreenHelper;
import com.alretra.ecoc.R;
import com.alretra.ecoc.http.bean.discover.BannerBean;
import com.alretra.ecoc.util.UIHelper;

import java.util.List;

public class BannerAdapter extends PagerAdapter {

    /**
     * Banner width divided by height; on a 1080-pixel-wide screen each banner is 1080 / 2.0 = 540
     * pixels tall.
     */
    private static final float RATIO = 2.0f;
    private Context mContext;
    private List<BannerBean> mData;
    /**
     * Read once in the constructor, and every page uses this width.
     */
    private int mScreenWidth = 0;

    public BannerAdapter(Context context, List<BannerBean> datas) {
        this.mContext = context;
        this.mData = datas;

        mScreenWidth = ScreenHelper.getScreenWidth(context);
    }


    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        // The container's own LayoutParams object is sized here and then set on the image; no new
        // params instance is made.
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.width = mScreenWidth;
        layoutParams.height = (int) (mScreenWidth / RATIO);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        final BannerBean bannerBean = mData.get(position);
        // A null bean skips loading entirely, and a bean with a null path shows the default
        // drawable.
        if (bannerBean != null) {
            String photoPath = bannerBean.getPhotoPath();
            if (photoPath != null) {
                ImageHelper.load(mContext, photoPath, imageView);
            } else {
                imageView.setImageResource(R.drawable.ic_default_ecoc);
            }
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.gotoAdvertisementWebActivity(mContext, bannerBean.getAdTitle(), bannerBean.getAdURL());
            }
        });

        // The page has to be in the container before it is returned, because the pager only keeps
        // the returned object.
        container.addView(imageView);

        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


}
