/*
 * Rebuilds BankItem objects from an Android Parcel by reading three strings in a fixed order, and
 * makes typed arrays for the Parcelable framework.
 */
package com.brividex.wangfu.model;

import android.os.Parcel;
import android.os.Parcelable;

final class BankItemCreator implements Parcelable.Creator
{

    BankItemCreator()
    {
    }

    @Override
    public final Object createFromParcel(Parcel source)
    {
        // The reads must follow the order the strings were written: id, then code, then name.
        // Swapping any two would put each value in the wrong field.
        BankItem item = new BankItem();
        item.id = source.readString();
        item.code = source.readString();
        item.name = source.readString();
        return item;
    }

    @Override
    public final Object[] newArray(int size)
    {
        // Returns a BankItem[] rather than a plain Object[], so casting the result to BankItem[]
        // succeeds. Every entry starts as null.
        return new BankItem[size];
    }
}
