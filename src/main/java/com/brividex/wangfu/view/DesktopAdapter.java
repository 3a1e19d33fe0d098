/*
 * Feeds the desktop ListView that DesktopView builds, pairing each title in the array it is given
 * with the drawable at the same index of icons. Rows are inflated once and then recycled through a
 * DesktopItemHolder stored as the view tag. Each bind attaches a new DesktopItemClickListener
 * carrying the row position, which that listener uses to choose an action. The static
 * CheckUpdateTask.updateState decides the red spot on row 6.
 */
package com.brividex.wangfu.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.ui.version.CheckUpdateTask;

public final class DesktopAdapter
    extends BaseAdapter {

    /**
     * Indexed in step with titles. getView reads icons[i] for every position, so a titles array
     * longer than these 8 entries makes the bind throw ArrayIndexOutOfBoundsException.
     */
    private int icons[] = {
        R.drawable.my_ico9, R.drawable.my_ico28, R.drawable.my_ico30, R.drawable.my_ico10, R.drawable.my_ico17, R.drawable.my_ico13, R.drawable.my_ico18, R.drawable.my_ico14
    };
    /**
     * Holds only the holder of the row bound last; each getView call overwrites it before using
     * it.
     */
    private DesktopItemHolder holder;
    private Context context;
    public final DesktopView view;
    /**
     * This is the same array that DesktopView changes in refresh, and getCount returns its length,
     * 8 for the desktop menu.
     */
    private String titles[];
    
    
    public DesktopAdapter(DesktopView desktopview, 
            Context context1, String as[]) {
        holder = null;
        view = desktopview;
        context = context1;
        titles = as;
    }

    public final int getCount() {
        return titles.length;
    }

    public final Object getItem(int i) {
        return titles[i];
    }

    /**
     * The ids are just the positions.
     */
    public final long getItemId(int i) {
        return (long)i;
    }

    public final View getView(int i, View view1, ViewGroup viewgroup) {
        if(view1 == null) {
            // Inflating with a null parent means the layout_* attributes on desktop_item's root
            // are not resolved against the ListView.
            view1 = LayoutInflater.from(context).inflate(R.layout.desktop_item, null);
            holder = new DesktopItemHolder(this);
            holder.layout = (LinearLayout)view1.findViewById(R.id.desktop_item_layout);
            holder.icon = (ImageView)view1.findViewById(R.id.desktop_item_icon);
            holder.title = (TextView)view1.findViewById(R.id.desktop_item_name);
            holder.redSpot = (ImageView)view1.findViewById(R.id.desktop_update_red_spot);
            view1.setTag(holder);
        } else {
            holder = (DesktopItemHolder)view1.getTag();
        }
        // Every field, red spot included, is set on each bind because recycled rows keep their old
        // state. The spot shows only when CheckUpdateTask.updateState is 2.
        holder.title.setText(titles[i]);
        holder.icon.setBackgroundResource(icons[i]);
        // item 6 is the online upgrade entry
        if(i == 6 && CheckUpdateTask.updateState == 2)
            holder.redSpot.setVisibility(View.VISIBLE);
        else
            holder.redSpot.setVisibility(View.GONE);
        // A new listener is set on each bind, so a recycled row reports its current position
        // rather than the one it was first built for.
        view1.setOnClickListener(new DesktopItemClickListener(this, i));

        return view1;
    }
}
