/*
 * Stand-in for the banner library (com.youth.banner 1.x), which no registry serves (2.x has another
 * API). start() shows one page per image through the image loader, with the page's title and dots
 * for the pages; with autoplay on it turns to the next page every delay; a tap on a page tells the
 * OnBannerListener its position.
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    /**
     * Style 0 shows no dots; indicator gravity 5 puts them left, 7 right, anything else centred.
     */
    private static final int NO_INDICATOR = 0;
    private static final int LEFT = 5;
    private static final int RIGHT = 7;

    private final ViewPager viewPager;
    private final TextView titleView;
    private final LinearLayout dots;
    private ImageLoader imageLoader;
    private List<?> images = new ArrayList<>();
    private List<String> titles;
    private int bannerStyle;
    private int indicatorGravity;
    /**
     * Autoplay stays off until isAutoPlay(true) is called here, unlike the 1.x banner, which plays
     * by default and pauses while the banner is touched; this stub has no touch pause.
     */
    private boolean autoPlay;
    private int delayTime = 2000;
    private OnBannerListener listener;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            // After the last page the modulo sends the pager back to page 0, so it scrolls
            // backwards across every page, unlike the 1.x banner, which loops forward through
            // extra wrap-around pages.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size());
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setShadowLayer(2, 0, 0, Color.BLACK);
        dots = new LinearLayout(context);
        bottom.addView(titleView);
        bottom.addView(dots, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        bottom.setPadding(16, 8, 16, 8);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setImages(List<?> images) {
        this.images = images == null ? new ArrayList<>() : images;
    }

    public void setBannerAnimation(ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(true, transformer);
    }

    public void setBannerTitles(List<String> titles) {
        this.titles = titles;
    }

    public void isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    public void start() {
        removeCallbacks(turnPage);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageLoader.displayImage(getContext(), images.get(position), imageView);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.OnBannerClick(position);
                        }
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        dots.removeAllViews();
        dots.setGravity(indicatorGravity == LEFT ? Gravity.START : indicatorGravity == RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL);
        dots.setVisibility(bannerStyle == NO_INDICATOR ? GONE : VISIBLE);
        for (int i = 0; i < images.size(); i++) {
            TextView dot = new TextView(getContext());
            dot.setText("●");
            dot.setPadding(6, 0, 6, 0);
            dots.addView(dot);
        }
        if (!images.isEmpty()) {
            showPage(0);
        }
        if (autoPlay && images.size() > 1) {
            postDelayed(turnPage, delayTime);
        }
    }

    private void showPage(int position) {
        titleView.setText(titles != null && position < titles.size() ? titles.get(position) : null);
        titleView.setVisibility(titles == null ? GONE : VISIBLE);
        for (int i = 0; i < dots.getChildCount(); i++) {
            ((TextView) dots.getChildAt(i)).setTextColor(i == position ? Color.WHITE : Color.GRAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }
}
