package com.brividex.wangfu.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A bank entry (id, code, name) passed between screens. */
public class BankItem implements Parcelable {
	public static final Parcelable.Creator CREATOR = new BankItemCreator();
	String id, code, name;

	public int describeContents() { return 0; }

	/** Same order as BankItemCreator reads. */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(code);
		dest.writeString(name);
	}
}
