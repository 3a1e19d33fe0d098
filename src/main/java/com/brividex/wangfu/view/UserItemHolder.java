/*
 * Keeps a user_item row's image and title views; UserItemAdapter attaches it as the row's tag for
 * reuse.
 */
package com.brividex.wangfu.view;

import android.widget.ImageView;
import android.widget.TextView;

final class UserItemHolder {

    ImageView image;
    TextView title;


     final UserItemAdapter owner;
    UserItemHolder(UserItemAdapter useritemadapter) {
        super();
        owner = useritemadapter;
    }
}
