/*
 * Holds the real-name file upload reply; getCode returns Result and getMessage returns ErrMsg.
 */
package com.brividex.wangfu.model;

/** RealNameFileUpload reply (RealNameFileUploadParser). */
public class RealNameFileUploadResult {
	private String packId, result, errMsg, regId, fileType, realNameFileType, respTime;

	public void setPackId(String v) { packId = v; }
	public void setResult(String v) { result = v; }
	public void setErrMsg(String v) { errMsg = v; }
	public void setRegId(String v) { regId = v; }
	/**
	 * FileType and RealNameFileType are separate fields, each set by its own setter.
	 */
	public void setFileType(String v) { fileType = v; }
	public void setRealNameFileType(String v) { realNameFileType = v; }
	public void setRespTime(String v) { respTime = v; }
	public String getCode() { return result; }
	public String getMessage() { return errMsg; }
}
