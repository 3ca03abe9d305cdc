// Stand-in for Naver ID login 4.x's OAuthLoginState: where the sign-in stands, as OAuthLogin.getState tells it.
package com.nhn.android.naverlogin.data;

public enum OAuthLoginState {
	NEED_INIT, NEED_LOGIN, NEED_REFRESH_TOKEN, OK
}
