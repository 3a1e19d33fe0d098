/*
 * getView recycles the row view, turns missing account fields into "", and uses the bank name
 * derived from the bank code when the stored name is empty. The tags carry the full, unmasked
 * values for the listeners, while the visible text shows only the last four digits.
 */
package com.brividex.wangfu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brividex.wangfu.R;
import com.brividex.wangfu.config.BankNames;
import com.brividex.wangfu.model.OrderDetail;

import java.util.List;

/**
 * Shows bound bank accounts (OrderDetail) as mybar_gallery_item cards. The listeners read the
 * tags: tv_gallery_cardId = account number, iv_gallery_link = account name, iv_gallery_logo =
 * code@bankName@accNo@name@mobile.
 */
public final class CardAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<OrderDetail> items;

    public CardAdapter(Context context, List<OrderDetail> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        // The id is the position, so ids follow list order, not the account.
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(R.layout.mybar_gallery_item, parent, false);
        OrderDetail card = items.get(position);
        // Turning null into "" keeps "null" out of both the masked text and the joined tag.
        String accNo = card.getBankAccNo() == null ? "" : card.getBankAccNo();
        String name = card.getBankAccName() == null ? "" : card.getBankAccName();
        String mobile = card.getMobNo() == null ? "" : card.getMobNo();
        // An unknown code gives "" here as well, and that in turn gives icon 0 below.
        String bankName = card.getBankName() == null || card.getBankName().equals("")
                ? BankNames.bankNameFromCode(card.getBankCode()) : card.getBankName();
        TextView cardId = (TextView) convertView.findViewById(R.id.tv_gallery_cardId);
        ImageView link = (ImageView) convertView.findViewById(R.id.iv_gallery_link);
        ImageView logo = (ImageView) convertView.findViewById(R.id.iv_gallery_logo);
        // A number longer than four characters shows only its tail, so "6222001234" becomes "****
        // 1234"; four characters or fewer show in full.
        cardId.setText(bankName + "\n" + name + "  "
                + (accNo.length() > 4 ? "**** " + accNo.substring(accNo.length() - 4) : accNo));
        cardId.setTag(accNo);
        link.setTag(name);
        // The parts are joined with @ in this order, so splitting on @ gives code, bank name,
        // account number, name and mobile.
        logo.setTag(card.getBankCode() + "@" + bankName + "@" + accNo + "@" + name + "@" + mobile);
        // The icon is looked up by the resolved name, so entries that have only a code still get
        // one.
        logo.setImageResource(BankNames.bankIconFromName(bankName));
        return convertView;
    }
}
