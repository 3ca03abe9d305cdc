// Stand-in for Naver ID login 4.x's OAuthErrorCode: the code of the last sign-in error.
package com.nhn.android.naverlogin.data;

public enum OAuthErrorCode {
	NONE("none", "none"),
	INVALID_REQUEST("invalid_request", "잘못된 요청입니다.");

	private final String code;
	private final String desc;

	OAuthErrorCode(String code, String desc) {
		this.code = code;
		this.desc = desc;
	}

	public String getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}
}
