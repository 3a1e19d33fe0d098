/*
 * Serializable holder for the update metadata filled by VersionChecker, with all five fields
 * stored as strings. After parsing, must holds only "true" or "false".
 */
package com.brividex.wangfu.ui.version;

import java.io.Serializable;

/**
 * 序列化版本信息
 */
public final class VersionInfo implements Serializable{

	private String desc,version,path,optional,must;

	public final String getMust() {
		return must;
	}

	public final void setMust(String must) {
		this.must = must;
	}

	public final String getDesc() {
		return desc;
	}

	public final void setDesc(String desc) {
		this.desc = desc;
	}

	public final String getPath() {
		return path;
	}

	public final void setOptional(String optional) {
		this.optional = optional;
	}

	public final String getVersion() {
		return version;
	}

	public final void setPath(String path) {
		this.path = path;
	}

	public final void setVersion(String version) {
		this.version = version;
	}
}
