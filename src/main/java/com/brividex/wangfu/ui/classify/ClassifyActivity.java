/*
 * Shows the classify screen: onCreate inflates the layout, binds views, looks up the add-classify
 * container, the background image and the bottom bar, and starts the lazy scroll view. Scroll
 * events go to ClassifyPanelListener and taps on the image go to ImageClickListener. Both toggle
 * the image and bottom bar through this activity's package-visible fields, so those fields must be
 * assigned before either listener fires.
 */
package com.brividex.wangfu.ui.classify;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.MainToolActivity;
import com.brividex.wangfu.view.ClassifyItemHolder;
import com.brividex.wangfu.view.LazyScrollView;

/**
 * 分类Activity
 */
public class ClassifyActivity extends MainToolActivity {
    private LinearLayout addClassifyLayout;
    private LazyScrollView waterfallScroll;

    ImageView imgBg;
    LinearLayout bottomLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classify);
        bindViews();

        setClickListeners(R.id.ly_classify);

        addClassifyLayout = (LinearLayout) this.findViewById(R.id.ly_addclassify);
        imgBg = (ImageView) this.findViewById(R.id.iv_imgbg);
        bottomLayout = (LinearLayout) this.findViewById(R.id.lly_bottom);

        waterfallScroll = (LazyScrollView) this.findViewById(R.id.waterfall_scroll);
        waterfallScroll.init();

        waterfallScroll.setScrollListener(new ClassifyPanelListener(this));

        imgBg.setOnClickListener(new ImageClickListener(this));

        // Appends exactly three item holders to the container.
        for (int i = 0; i < 3; i++) {
            ClassifyItemHolder holder = new ClassifyItemHolder(this);
            addClassifyLayout.addView(holder.itemView);
        }
    }

}
