// Stand-in for Naver ID login 4.x's OAuthLoginButton: a "네이버 아이디로 로그인" button that starts the sign-in with its
// handler when clicked.
package com.nhn.android.naverlogin.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.nhn.android.naverlogin.OAuthLogin;
import com.nhn.android.naverlogin.OAuthLoginHandler;

public class OAuthLoginButton extends Button {
	private OAuthLoginHandler oAuthLoginHandler;

	public OAuthLoginButton(Context context) {
		this(context, null);
	}

	public OAuthLoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("네이버 아이디로 로그인");
		setTextColor(Color.WHITE);
		setBackgroundColor(0xFF03C75A);
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OAuthLogin.getInstance().startOauthLoginActivity((Activity) getContext(), oAuthLoginHandler);
			}
		});
	}

	public void setOAuthLoginHandler(OAuthLoginHandler oAuthLoginHandler) {
		this.oAuthLoginHandler = oAuthLoginHandler;
	}
}
