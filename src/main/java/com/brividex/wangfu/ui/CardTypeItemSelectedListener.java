/*
 * Updates the two description texts of VCNGathingActivity when a card is selected in its list. The
 * selected row's card image carries its drawable resource id as a tag, and that id picks which
 * pair of card_type and card_type_mark strings is shown. Any id not listed falls back to the
 * card_type6 pair.
 */
package com.brividex.wangfu.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.brividex.wangfu.R;

final class CardTypeItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final VCNGathingActivity vcnGathingActivity;

    CardTypeItemSelectedListener(VCNGathingActivity vcnGathingActivity) {
        this.vcnGathingActivity = vcnGathingActivity;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ImageView cardImage = (ImageView) view.findViewById(R.id.iv_vcn_card);
        // The tag must hold the decimal text of an int: a missing tag throws NullPointerException
        // and non-numeric text throws NumberFormatException. Case labels must be compile-time
        // constants, so the R.drawable ids have to be constant fields.
        switch (Integer.parseInt(cardImage.getTag().toString())) {
            // The mapping does not follow the suffixes in order: global_cash_03 shows pair 4, 07
            // shows pair 5, 08 shows the unsuffixed pair, and 09, 10 and 11 show pairs 1, 2 and 3.
            case R.drawable.global_cash_03:
                //开卡说明
                this.vcnGathingActivity.cardTypeText.setText(this.vcnGathingActivity.getResources().getString(R.string.card_type4));
                this.vcnGathingActivity.cardTypeMarkText.setText(this.vcnGathingActivity.getResources().getString(R.string.card_type_mark4));
                break;
            case R.drawable.global_cash_07:
                //开卡说明
                this.vcnGathingActivity.cardTypeText.setText(this.vcnGathingActivity.getResources().getString(R.string.card_type5));
                this.vcnGathingActivity.cardTypeMarkText.setText(this.vcnGathingActivity.getResources().getString(R.string.card_type_mark5));
                break;
            case R.drawable.global_cash_08:
                //开卡说明
                this.vcnGathingActivity.cardTypeText.setText(this.vcnGathingActivity.getResources().getString(R.string.card_type));
                this.vcnGathingActivity.cardTypeMarkText.setText(this.vcnGathingActivity.getResources().getString(R.string.card_type_mark));
                break;
            case R.drawable.global_cash_09:
                //开卡说明
                this.vcnGathingActivity.cardTypeText.setText(this.vcnGathingActivity.getResources().getString(R.string.card_type1));
                this.vcnGathingActivity.cardTypeMarkText.setText(this.vcnGathingActivity.getResources().getString(R.string.card_type_mark1));
                break;
            case R.drawable.global_cash_10:
                //开卡说明
                this.vcnGathingActivity.cardTypeText.setText(this.vcnGathingActivity.getResources().getString(R.string.card_type2));
                this.vcnGathingActivity.cardTypeMarkText.setText(this.vcnGathingActivity.getResources().getString(R.string.card_type_mark2));
                break;
            case R.drawable.global_cash_11:
                //开卡说明
                this.vcnGathingActivity.cardTypeText.setText(this.vcnGathingActivity.getResources().getString(R.string.card_type3));
                this.vcnGathingActivity.cardTypeMarkText.setText(this.vcnGathingActivity.getResources().getString(R.string.card_type_mark3));
                break;
            // Any other tag value, including a valid int for a drawable that is not listed, shows
            // the card_type6 pair.
            default:
                //开卡说明
                this.vcnGathingActivity.cardTypeText.setText(this.vcnGathingActivity.getResources().getString(R.string.card_type6));
                this.vcnGathingActivity.cardTypeMarkText.setText(this.vcnGathingActivity.getResources().getString(R.string.card_type_mark6));
                break;
        }
    }

    /**
     * Clearing the selection leaves both texts as they were.
     */
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
