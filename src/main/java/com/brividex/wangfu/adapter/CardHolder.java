/*
 * Holds the four views of one card row, so CardAdapter2 can rebind a recycled row without looking
 * them up again.
 */
package com.brividex.wangfu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CardHolder
{

    TextView cardName;

    TextView cardId;

    TextView cardIdNo;

    ImageView image;

    CardHolder()
    {
    }
}
