// Stand-in for Naver ID login 4.x's OAuthLoginHandler: told on the main thread whether a sign-in succeeded.
package com.nhn.android.naverlogin;

public abstract class OAuthLoginHandler {
	public abstract void run(boolean success);
}
