/*
 * Binds a list of CardInfo4 objects to login_galley_item rows, one row per card, and reuses row
 * views through a CardHolder stored as each view's tag. getView picks the card artwork by drawable
 * name and chooses a display name. It then turns the card number into a placeholder, a formatted
 * number or the raw number, depending on the number's length, its prefix and the maskNumbers flag.
 * The list is held by reference, so its size and order at call time decide what getCount and
 * getView return.
 */
package com.brividex.wangfu.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.model.CardInfo4;
import com.brividex.wangfu.util.DialogUtil;
import com.brividex.wangfu.util.StringUtil;

import java.util.List;

public final class CardAdapter2 extends BaseAdapter
{
    private LayoutInflater inflater;
    private List items;  
    private Context context;
    /**
     * When true, numbers of 16 or more characters that start with 531948 or 5387 are passed
     * through StringUtil.formatCardNo, and all other numbers show unchanged.
     */
    private boolean maskNumbers;

    public CardAdapter2(Context context, List items, boolean show)
    {
        // 调用父类构造方法
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.maskNumbers = show;
    }

    public final int getCount()
    {
        return items.size();
    }

    public final Object getItem(int position)
    {
        return items.get(position);
    }

    public final long getItemId(int position)
    {
        // The position doubles as the id, so an id is tied to a place in the list, not to a card.
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {     
        CardHolder holder = null;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.login_galley_item, null);
            holder = new CardHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.iv_vcn_card);
            holder.cardName = (TextView) convertView.findViewById(R.id.tv_cardName);
            holder.cardId = (TextView) convertView.findViewById(R.id.tv_cardId);
            holder.cardIdNo = (TextView) convertView.findViewById(R.id.tv_cardIdNo);
            // The tag lets a recycled row skip the four findViewById lookups.
            convertView.setTag(holder);
        }
        else
            holder = (CardHolder) convertView.getTag();    
        
        // The OCR font is loaded from assets on every bind and applied to both the visible number
        // and the name.
        Typeface mTypeface = Typeface.createFromAsset(context.getAssets(),"fonts/OCRASTD.OTF");  
        holder.cardId.setTypeface(mTypeface);
        holder.cardName.setTypeface(mTypeface);
        CardInfo4 cardInfo = (CardInfo4)items.get(position);  
        String cardNo = cardInfo.getCardNo();
        String userName = cardInfo.getUserName();
        String imageId = cardInfo.getImageId();        
        // getIdentifier returns 0 when no drawable has that name, and a background resource of 0
        // leaves the image without a background.
        int imageIdRes = context.getResources().getIdentifier(imageId, "drawable", context.getPackageName());   
        holder.image.setBackgroundResource(imageIdRes);
        // The resolved id is also kept on the image view's tag, so code holding the view can read
        // it back.
        holder.image.setTag(imageIdRes);
        //为什么卡号为5387， 卡名仍然需要显示为GLOBAL CASH
        if(cardNo != null && (cardNo.equals("531948") || cardNo.equals("5387")))
        	holder.cardName.setText("GLOBAL CASH");
        else if(cardNo != null && cardNo.length() < 16)
            holder.cardName.setText("GLOBAL CASH");
        else if(userName != null)
        {
        	// Reached only for numbers of 16 or more characters, or a null number, when the user
        	// name is present.
        	holder.cardName.setText(userName);
            String usern = "username is " + userName;
            DialogUtil.log();
        }
        else
        	holder.cardName.setText("");
        
        // Examples: "" or "1234" becomes the placeholder; "5387123412341234" goes through
        // formatCardNo when maskNumbers is true; the same number with maskNumbers false, or any
        // other 16-character number, shows as it is.
        if(StringUtil.isEmpty(cardNo))
            cardNo = "5387 **** **** ****";
        else if(cardNo.length() < 16)
            cardNo = "5387 **** **** ****";
        else if((cardNo.startsWith("531948") || cardNo.startsWith("5387")) && maskNumbers)
            cardNo = StringUtil.formatCardNo(cardNo);
            
            
        // Both number views get the same text, but only cardId is left visible and cardIdNo is
        // hidden.
        holder.cardIdNo.setText(cardNo);
        holder.cardId.setText(cardNo);
        holder.cardId.setVisibility(View.VISIBLE);
        holder.cardIdNo.setVisibility(View.GONE);
        return convertView;
    }

}
