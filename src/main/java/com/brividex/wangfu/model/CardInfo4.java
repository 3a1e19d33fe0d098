package com.brividex.wangfu.model;

/** A card of the login/VCN gallery: drawable name ("global_cash_NN"), card number, holder name. */
public class CardInfo4 {
	private String imageId, cardNo, userName;

	public CardInfo4(String imageId, String cardNo) { this(imageId, cardNo, null); }
	public CardInfo4(String imageId, String cardNo, String userName) {
		this.imageId = imageId; this.cardNo = cardNo; this.userName = userName;
	}

	public String getImageId() { return imageId; }
	public String getImageName() { return imageId; }
	public String getCardNo() { return cardNo; }
	public String getUserName() { return userName; }
}
