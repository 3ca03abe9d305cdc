// Stand-in for Naver ID login 4.x's OAuthLogin: a local sign-in. Signing in always succeeds and makes random tokens,
// kept in the app's preferences; the profile API answers, for its own valid access token only, with the profile in
// naver-login.properties (a class-path resource), in the XML shape of Naver's getUserProfile.xml.
package com.nhn.android.naverlogin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.nhn.android.naverlogin.data.OAuthErrorCode;
import com.nhn.android.naverlogin.data.OAuthLoginState;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.UUID;

public class OAuthLogin {
	private static final String VERSION = "4.2.6";
	private static final String PREFERENCES = "naver-login";
	private static final String KEY_ACCESS_TOKEN = "access_token";
	private static final String KEY_REFRESH_TOKEN = "refresh_token";
	private static final String KEY_EXPIRES_AT = "expires_at";
	private static final String KEY_TOKEN_TYPE = "token_type";
	/** Lifetime of an access token, in seconds. */
	private static final long EXPIRES_IN = 3600;
	private static final String PROFILE_URL = "https://openapi.naver.com/v1/nid/getUserProfile.xml";
	private static final String[] PROFILE_FIELDS = { "id", "nickname", "name", "email" };

	private static OAuthLogin instance;

	private String clientId;
	private OAuthErrorCode lastErrorCode = OAuthErrorCode.NONE;
	private String lastErrorDesc = "";

	public static OAuthLogin getInstance() {
		if (instance == null) {
			instance = new OAuthLogin();
		}
		return instance;
	}

	public static String getVersion() {
		return VERSION;
	}

	public void init(Context context, String clientId, String clientSecret, String clientName) {
		this.clientId = clientId;
	}

	/**
	 * Signs in: new tokens are made and kept, then the handler hears of the success on the main looper.
	 */
	public void startOauthLoginActivity(final Activity activity, final OAuthLoginHandler handler) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				preferences(activity).edit()
						.putString(KEY_REFRESH_TOKEN, UUID.randomUUID().toString())
						.putString(KEY_TOKEN_TYPE, "bearer")
						.commit();
				issueAccessToken(activity);
				setLastError(OAuthErrorCode.NONE, "");
				handler.run(true);
			}
		});
	}

	public String getAccessToken(Context context) {
		return preferences(context).getString(KEY_ACCESS_TOKEN, null);
	}

	public String getRefreshToken(Context context) {
		return preferences(context).getString(KEY_REFRESH_TOKEN, null);
	}

	/**
	 * When the access token expires, in seconds since the epoch; 0 without one.
	 */
	public long getExpiresAt(Context context) {
		return preferences(context).getLong(KEY_EXPIRES_AT, 0);
	}

	public String getTokenType(Context context) {
		return preferences(context).getString(KEY_TOKEN_TYPE, null);
	}

	public OAuthLoginState getState(Context context) {
		if (clientId == null) {
			return OAuthLoginState.NEED_INIT;
		}
		if (getAccessToken(context) != null) {
			return OAuthLoginState.OK;
		}
		if (getRefreshToken(context) != null) {
			return OAuthLoginState.NEED_REFRESH_TOKEN;
		}
		return OAuthLoginState.NEED_LOGIN;
	}

	public OAuthErrorCode getLastErrorCode(Context context) {
		return lastErrorCode;
	}

	public String getLastErrorDesc(Context context) {
		return lastErrorDesc;
	}

	/**
	 * A new access token for the kept refresh token; null, with the error set, when there is no refresh token.
	 */
	public String refreshAccessToken(Context context) {
		if (getRefreshToken(context) == null) {
			setLastError(OAuthErrorCode.INVALID_REQUEST, "refresh token이 없습니다.");
			return null;
		}
		setLastError(OAuthErrorCode.NONE, "");
		return issueAccessToken(context);
	}

	public void logout(Context context) {
		deleteTokens(context);
	}

	public boolean logoutAndDeleteToken(Context context) {
		deleteTokens(context);
		setLastError(OAuthErrorCode.NONE, "");
		return true;
	}

	/**
	 * Answers the profile request. The token must be this sign-in's access token and not expired; otherwise the reply
	 * is Naver's authentication error (resultcode 024) and carries no profile. Any other URL gets null.
	 */
	public String requestApi(Context context, String accessToken, String url) {
		if (!PROFILE_URL.equals(url)) {
			return null;
		}

		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" ?><data><result>");
		if (accessToken == null || !accessToken.equals(getAccessToken(context)) || System.currentTimeMillis() / 1000 >= getExpiresAt(context)) {
			xml.append("<resultcode>024</resultcode><message>Authentication failed (인증에 실패했습니다.)</message></result></data>");
			return xml.toString();
		}

		Properties profile = loadProfile();
		xml.append("<resultcode>00</resultcode><message>success</message></result><response>");
		for (String field : PROFILE_FIELDS) {
			xml.append('<').append(field).append("><![CDATA[").append(profile.getProperty(field, "")).append("]]></").append(field).append('>');
		}
		xml.append("</response></data>");
		return xml.toString();
	}

	private String issueAccessToken(Context context) {
		String accessToken = UUID.randomUUID().toString();
		preferences(context).edit()
				.putString(KEY_ACCESS_TOKEN, accessToken)
				.putLong(KEY_EXPIRES_AT, System.currentTimeMillis() / 1000 + EXPIRES_IN)
				.commit();
		return accessToken;
	}

	private void deleteTokens(Context context) {
		preferences(context).edit().clear().commit();
	}

	private void setLastError(OAuthErrorCode code, String desc) {
		lastErrorCode = code;
		lastErrorDesc = desc;
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	private static Properties loadProfile() {
		Properties profile = new Properties();
		try {
			InputStream in = OAuthLogin.class.getResourceAsStream("/naver-login.properties");
			profile.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return profile;
	}
}
