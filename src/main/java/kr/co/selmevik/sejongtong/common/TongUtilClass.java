/*
 * Static helpers shared by the app's screens: network and device checks, text cutting and HTML
 * stripping, dp/pixel conversion, bitmap loading, rotation and saving, and several dialogs. The
 * central path is linkURLParser, which splits an '@'-separated link string and starts the matching
 * screen, dialer, browser or external app; the two image popups send their link clicks through it.
 * Dialog helpers reach the application object, cast to WebServiceCall, to read popup and SMS
 * settings or to park an object in mSavedObject. The only mutable state is determineDeviceType,
 * which caches the tablet/phone decision for the life of the process.
 */
package kr.co.selmevik.sejongtong.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Formatter;
import java.util.UUID;
import java.util.regex.Pattern;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.apart.ApartDetailActivity;
import kr.co.selmevik.sejongtong.apart.ApartTabListActivity;
import kr.co.selmevik.sejongtong.apart.NaverRealEstateDealListActivity;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.community.CommunityDetailViewActivity;
import kr.co.selmevik.sejongtong.community.CommunityMainActivity;
import kr.co.selmevik.sejongtong.coupon.CouponDetailActivity;
import kr.co.selmevik.sejongtong.coupon.CouponListV2QueryActivity;
import kr.co.selmevik.sejongtong.delivery.DeliveryFoodDetailActivity;
import kr.co.selmevik.sejongtong.delivery.DeliveryFoodListQueryActivity;
import kr.co.selmevik.sejongtong.drone.DroneListActivity;
import kr.co.selmevik.sejongtong.food.FoodStoreDetailActivity;
import kr.co.selmevik.sejongtong.food.FoodStoreListQueryActivity;
import kr.co.selmevik.sejongtong.home.LinkMenuEventListener;
import kr.co.selmevik.sejongtong.map.SejongMapActivity;
import kr.co.selmevik.sejongtong.member.AccountLoginActivity;
import kr.co.selmevik.sejongtong.member.AccountRealtyMemberAgreeActivity;
import kr.co.selmevik.sejongtong.promotion.PromotionActivity_20161130;
import kr.co.selmevik.sejongtong.sanga.ShopDetailActivity;
import kr.co.selmevik.sejongtong.sanga.ShopListActivity;
import kr.co.selmevik.sejongtong.store.StoreDetailActivity;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * All members are static, so every caller in the process shares the same helpers and the single
 * cached device-type field.
 */
public class TongUtilClass {
    private static final String TAG = "공통처리모듈";
    /**
     * Cache for isTablet: 0 until the first call computes it, then -1 or 1. Only isTablet assigns
     * it, and nothing sets it back to 0, so later configuration changes are not re-evaluated.
     */
    private static int determineDeviceType = 0;   // 0 : 미확인, -1 : 태블릿, 1 : 폰

    /**
     * Returns 0 when no network is active, when the active one is neither Wi-Fi nor mobile (for
     * example Ethernet), or when any exception occurs. It returns 1 for Wi-Fi and 2 for mobile
     * data, so any non-zero result means one of those two is active.
     */
    public static int checkNetWork(Context cxt) {
        int isNetWork = 0;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) cxt.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when nothing is connected, which leaves the result
            // at 0 without reaching the type checks.
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo != null) {
                if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    isNetWork = 1;  // wifi 네트워크 연결 상태
                } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    isNetWork = 2;  // 이동통신 연결 상태
                }
            }
        } catch (Exception e) {
        }
        return isNetWork;
    }

    // 하위 뷰의 글꼴을 태그가 있으면 굵게, 없으면 보통으로 설정한다.
    public static void recursiveViewSetTypeFace(ViewGroup viewGroup) {
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = viewGroup.getChildAt(i);
            // A TextView child is styled but not descended into; only ViewGroup children are
            // recursed, so text views nested inside containers at any depth are reached. Any
            // non-null tag selects bold; the tag's value itself is never inspected.
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(null, (child.getTag() != null) ? Typeface.BOLD : Typeface.NORMAL);
            } else if (child instanceof Button) {
                ((Button) child).setTypeface(null, (child.getTag() != null) ? Typeface.BOLD : Typeface.NORMAL);
            } else if (child instanceof EditText) {
                ((EditText) child).setTypeface(null, (child.getTag() != null) ? Typeface.BOLD : Typeface.NORMAL);
            } else if (child instanceof ViewGroup)
                recursiveViewSetTypeFace((ViewGroup) child);
        }
    }

    // 인텐트를 처리할 앱이 있을 때만 실행한다.
    public static boolean tryActivityIntent(Context ctx, Intent intent) {
        boolean isOk = false;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            // resolveActivity returns null when no installed activity matches, so the method
            // returns false without attempting the start. Exceptions from startActivity are
            // swallowed and also reported as false; sendSMSTongInstallRecommend relies on that
            // false to try its fallback intent.
            if (intent.resolveActivity(packageManager) != null) {
                ctx.startActivity(intent);
                isOk = true;
            }
        } catch (Exception e) {
        }
        return isOk;
    }

    /**
     * Rebuilds text from bytes in which a set high bit marks the first byte of a two-byte
     * character. Each such pair is decoded with the platform default charset, other non-zero bytes
     * are appended as single chars, and zero bytes are dropped. Example: {0x41, 0x00, 0x42} yields
     * "AB".
     */
    public static String getStringFromByte(byte[] b) {
        int j = 0;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            if ((b[i] & 0x80) == 0x80) {
                byte[] tmp = new byte[2];
                tmp[j++] = b[i];
                tmp[j++] = b[++i];
                sb.append(new String(tmp));
                j = 0;
            } else if ((b[i] & 0x00ff) != 0x0000) {
                sb.append((char) b[i]);
            }
        }
        return sb.toString();
    }

    /**
     * Each byte becomes two hex digits, with negative bytes formatted as their unsigned value, so
     * the output is twice the input length. Example: {0x0a, (byte) 0xff} gives "0AFF", and an
     * empty array gives "". The no-argument Formatter writes into an internal StringBuilder.
     */
    public static String byteArray2Hex(byte[] bytes) {
        Formatter formatter = new Formatter();
        for (byte b : bytes) {
            formatter.format("%02x", b);
        }
        return formatter.toString().toUpperCase();
    }

    // HTML 태그와 줄바꿈 등을 제거한 뒤, strToken 위치(startIndex 만큼 앞)부터 cutBytes 길이만큼 자른다.
    // 길이는 한글 2바이트, 그 외 1바이트로 센다.
    public static String strCut(String strTarget, String strToken, int cutBytes, int startIndex, boolean removeHTMLTags, boolean isViewDetail) {
        // <XXXX> 형태의 태그만 제거
        final Pattern htmlTag = Pattern.compile("<(/?)([^<>]*)?>", Pattern.CASE_INSENSITIVE);
        // Cleaning happens before any measuring, so cutBytes and startIndex count only the cleaned
        // text. Tags are removed when requested. Then every "!/" sequence, carriage return, line
        // feed and space is deleted outright rather than replaced.
        String finalStr = (removeHTMLTags ? htmlTag.matcher(strTarget).replaceAll("") : strTarget)
                .replaceAll("&", "&").replaceAll("(!/|\r|\n| )", "");
        try {
            // Both walks below step over the UTF-8 bytes. They charge 2 units per non-ASCII
            // character and 1 per ASCII byte, and they advance 3 bytes for every byte with the
            // high bit set. Every non-ASCII character is therefore assumed to take 3 UTF-8 bytes,
            // as Hangul syllables do.
            byte[] strToByte = finalStr.getBytes("UTF-8");
            int korLen = 0;
            // korLen is the width, in the same 2/1 units, of the text before the first occurrence
            // of strToken, minus startIndex. MS949 encodes Hangul in 2 bytes and ASCII in 1, which
            // gives those units directly. Example: for "가나abc" with token "b" and startIndex 2,
            // the prefix "가나a" measures 5, so korLen is 3. A missing token or null/empty token
            // leaves korLen 0 and the cut starts at the beginning.
            if (strToken != null && !strToken.equals("")) {
                int endIndex = finalStr.indexOf(strToken) == -1 ? 0 : finalStr.indexOf(strToken);
                String subKrString = finalStr.substring(0, endIndex);
                korLen = subKrString.getBytes("MS949").length - startIndex;
                if (korLen < 0) {
                    korLen = 0;
                }
            }
            int startByte = 0;
            // Converts korLen units into a UTF-8 byte offset. For non-ASCII, bytes are counted
            // before the fit check, which asks whether another 2-unit character would still fit.
            // Continuing the example with korLen 3: 가 adds 2 units and 3 bytes, then 2+2 > 3
            // breaks, so startByte is 3 and the output starts at 나.
            if (korLen > 0) {
                int l = 0;
                int remainder = 0;
                while (l < strToByte.length) {
                    if ((strToByte[l] & 0x80) != 0) {
                        remainder += 2;
                        startByte += 3;
                        if (remainder + 2 > korLen) {
                            break;
                        }
                        l += 3;
                    } else {
                        remainder++;
                        if (remainder > korLen) {
                            break;
                        }
                        startByte++;
                        l++;
                    }
                }
            }
            // Measures forward from startByte and stops before the character that would exceed
            // cutBytes. endLoopIndex ends up as the byte length kept. Continuing with cutBytes 4:
            // 나 costs 2 (3 bytes), a brings the total to 3 and b to 4, and c would make 5, so 5
            // bytes "나ab" are kept.
            int pos = startByte;
            int countBytes = 0;
            int endLoopIndex = 0;
            while (pos < strToByte.length) {
                if ((strToByte[pos] & 0x80) != 0) {
                    countBytes += 2;
                    if (countBytes > cutBytes) {
                        break;
                    }
                    endLoopIndex += 3;
                    pos += 3;
                } else {
                    countBytes++;
                    if (countBytes > cutBytes) {
                        break;
                    }
                    endLoopIndex++;
                    pos++;
                }
            }
            finalStr = new String(strToByte, startByte, endLoopIndex, "UTF-8");
            // The ellipsis is added only when isViewDetail is set and at least 3 bytes lie beyond
            // the kept range. In the example the array has 9 bytes and 3+5+3 = 11, so no "..." is
            // added even though "c" was dropped.
            if (isViewDetail && (startByte + endLoopIndex + 3) <= strToByte.length) {
                finalStr += "...";
            }
            return finalStr;
        } catch (UnsupportedEncodingException e) {
            // If either charset name is unsupported, the trace is printed and the cleaned but
            // uncut string is returned. finalStr has not yet been reassigned to the cut result at
            // that point.
            e.printStackTrace();
        }
        return finalStr;
    }

    // dp to pixels
    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Scales by densityDpi/160, with 160 dpi as the baseline. On a 480 dpi screen, 10 dp
        // becomes 30 px. The result is not rounded.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    // pixels to dp
    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Inverse of convertDpToPixel: 30 px on a 480 dpi screen gives 10 dp, again without
        // rounding.
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }

    /**
     * Inserts suffix before the last dot: ("a.b.jpg", "_s") gives "a.b_s.jpg". A name with no dot
     * is returned unchanged, without the suffix.
     */
    public static String getImageThumbName(String imgFileName, String suffix) {
        int dotIndex = imgFileName.lastIndexOf(".");
        if (dotIndex != -1) {
            return imgFileName.substring(0, dotIndex) + suffix + "." + imgFileName.substring(dotIndex + 1);
        } else {
            return imgFileName;
        }
    }

    /**
     * Returns the default display's size in pixels. From API 13 (HONEYCOMB_MR2) getSize fills the
     * point; older releases use the separate width and height getters.
     */
    public static Point getScreenResolution(Context context) {
        Point resolution = new Point();
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            display.getSize(resolution);
        } else {
            resolution.x = display.getWidth();
            resolution.y = display.getHeight();
        }
        return resolution;
    }

    /**
     * Each call queries the display again through getScreenResolution; nothing is cached.
     */
    public static int getScreenWidth(Context context) {
        return getScreenResolution(context).x;
    }

    /**
     * Like getScreenWidth, this re-queries the display on every call.
     */
    public static int getScreenHeight(Context context) {
        return getScreenResolution(context).y;
    }

    /**
     * Multiplies square metres by 0.3025 and truncates toward zero. "84.99" gives 25 (from
     * 25.709...), and "1,000" gives 302 after the comma is removed. Blank or unparsable text
     * yields "0"; a null argument throws in trim, which is caught the same way.
     */
    public static String transformPyung(String rentAreaM2) {
        String transformFormat = "0";
        try {
            if (rentAreaM2.trim().length() > 0) {
                Double value = Double.parseDouble(rentAreaM2.replace(",", "")) * 0.3025;
                transformFormat = String.format("%d", value.intValue());
            }
        } catch (Exception ex) {

        }
        return transformFormat;
    }

    public static void linkURLParser(Context ctx, int linkType, boolean linkLog, String strSect, String strCodd, String strTitle, String linkURL, String strDetail, LinkMenuEventListener linkMenuListener) {
        try {
            // split always returns at least one element, so linkParam[0] exists; an empty linkURL
            // gives {""}.
            String[] linkParam = linkURL.split("@");
            // The log call runs before any dispatch, so a click is reported even when starting the
            // target later fails in this method.
            if (linkLog) {
                SLog.toServer2(ctx, strSect, strCodd, "click", strTitle, linkURL, strDetail);
            }
            if (linkType == 0) {
                // Command words are compared exactly against the Korean literals. For linkType 0
                // only the recommend-install and dial words are recognised, and any other
                // non-empty string is treated as a URL.
                if (linkParam != null && linkParam[0].equals("통추천하기")) {
                    TongUtilClass.sendSMSTongInstallRecommend(ctx);
                } else if (linkParam != null && linkParam[0].equals("전화걸기")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // The number is the second '@' field: "전화걸기@1234" opens the dialer with 1234.
                    // ACTION_DIAL only pre-fills the dialer. Without a second field the array
                    // index fails and the outer catch shows a toast.
                    intent.setData(Uri.parse("tel:" + linkParam[1]));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(intent);
                } else if (linkURL.length() > 0) {
                    if (linkURL.startsWith("intent://")) {
                        try {
                            // The parsed intent gets the browsable category and has its component
                            // and selector cleared. It can therefore reach only activities that
                            // accept browsable intents, not an explicitly named component.
                            Intent intent = Intent.parseUri(linkURL, Intent.URI_INTENT_SCHEME);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            if (ctx.getPackageManager().getLaunchIntentForPackage(intent.getPackage()) != null) {
                                ctx.startActivity(intent);
                            } else {
                                // Move To Market
                                Intent intentMarket = new Intent(Intent.ACTION_VIEW);
                                intentMarket.setData(Uri.parse("market://details?id=" + intent.getPackage()));
                                ctx.startActivity(intentMarket);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // DESC combines code and detail as "code(detail)" when detail is
                        // non-empty: strCodd "BANNER" with strDetail "3" gives "BANNER(3)";
                        // otherwise it is just strCodd.
                        Intent intent = new Intent(ctx.getApplicationContext(), WebViewActivity.class);
                        intent.putExtra("SECTION", strSect);
                        if (strDetail != null && strDetail.length() > 0) {
                            intent.putExtra("DESC", strCodd + "(" + strDetail + ")");
                        } else {
                            intent.putExtra("DESC", strCodd);
                        }
                        intent.putExtra("TITLE", strTitle);
                        intent.putExtra("URL", linkURL);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(intent);
                    }
                }
            } else if (linkType == 2) {
                if (linkURL.length() > 0) {
                    // The whole string, '@' fields included, is handed to whatever app handles
                    // ACTION_VIEW for it. If no app does, startActivity throws and the toast shows
                    // the message.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkURL));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(intent);
                }
            } else {
                // Screen routing needs a command word plus at least one argument. Where a branch
                // reads a field beyond the length it checked, a shorter string raises
                // ArrayIndexOutOfBoundsException, which the outer catch turns into a toast.
                if (linkParam != null && linkParam.length >= 2) {
                    if (linkParam[0].equals("생활정보상세")) {
                        Intent intent = new Intent(ctx.getApplicationContext(), StoreDetailActivity.class);
                        intent.putExtra("TITLE", "");
                        intent.putExtra("CODE", linkParam[1]);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(intent);
                    } else if (linkParam[0].equals("배달상세")) {
                        Intent intent = new Intent(ctx.getApplicationContext(), DeliveryFoodDetailActivity.class);
                        intent.putExtra("TITLE", "");
                        intent.putExtra("CODE", linkParam[1]);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(intent);
                    } else if (linkParam[0].equals("맛집상세")) {
                        Intent intent = new Intent(ctx.getApplicationContext(), FoodStoreDetailActivity.class);
                        intent.putExtra("TITLE", "");
                        intent.putExtra("CODE", linkParam[1]);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(intent);
                    } else if (linkParam[0].equals("이벤트상세")) {
                        // TYPE defaults to "응모" when no third field is given.
                        Intent intent = new Intent(ctx.getApplicationContext(), PromotionActivity_20161130.class);
                        intent.putExtra("CODE", linkParam[1]);
                        String strType = "응모";
                        if (linkParam.length >= 3) strType = linkParam[2];
                        intent.putExtra("TYPE", strType);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(intent);
                    } else if (linkParam[0].equals("할인정보상세")) {
                        Intent intent = new Intent(ctx.getApplicationContext(), CouponDetailActivity.class);
                        intent.putExtra("CODE", linkParam[1]);
                        intent.putExtra("TITLE", linkParam[2]);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(intent);
                    } else if (linkParam[0].equals("부동산브리핑상세")) {
                        Intent intent = new Intent(ctx.getApplicationContext(), LargePicViewActivity.class);
                        intent.putExtra("URL", linkParam[1]);
                        intent.putExtra("TITLE", linkParam[2]);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(intent);
                    } else if (linkParam[0].equals("네이버매물") && linkParam.length >= 3) {
                        Intent intent = new Intent(ctx.getApplicationContext(), NaverRealEstateDealListActivity.class);
                        intent.putExtra("CODE", linkParam[1]);      // 단지코드
                        intent.putExtra("NAME", linkParam[2]);          // 단지이름
                        intent.putExtra("TRADERTITLE", (linkParam.length >= 4) ? linkParam[3] : "");           // 중개사명
                        intent.putExtra("TRADERTEL", (linkParam.length >= 5) ? linkParam[4] : "");           // 중개사전화번호
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(intent);
                    } else if (linkParam[0].equals("아파트상세") || linkParam[0].equals("아파트정보상세")) {
                        Intent intent = new Intent(ctx.getApplicationContext(), ApartDetailActivity.class);
                        intent.putExtra("TITLE", "");
                        intent.putExtra("CODE", linkParam[1]);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(intent);
                    } else if (linkParam[0].equals("상가상세") || linkParam[0].equals("상가정보상세")) {
                        Intent intent = new Intent(ctx.getApplicationContext(), ShopDetailActivity.class);
                        intent.putExtra("TITLE", "");
                        intent.putExtra("CODE", linkParam[1]);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(intent);
                    } else if (linkParam[0].equals("게시판상세")) {
                        // Starts the detail screen only for exactly three fields, parsed as ints:
                        // "게시판상세@3@120" opens with BCODE 3, CCODE 120 and CALLMODE 1. Any other
                        // length does nothing, as do later branches, which never see this word
                        // because this one matches first.
                        if (linkParam.length == 3) {
                            Intent intent = new Intent(ctx.getApplicationContext(), CommunityDetailViewActivity.class);
                            intent.putExtra("CALLMODE", 1);
                            intent.putExtra("BCODE", Integer.parseInt(linkParam[1]));
                            intent.putExtra("CCODE", Integer.parseInt(linkParam[2]));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ctx.startActivity(intent);
                        }
                    } else if (linkParam[0].equals("할인정보테마") || linkParam[0].equals("배달테마") || linkParam[0].equals("맛집테마") || linkParam[0].equals("생활정보테마") || linkParam[0].equals("아파트정보테마") || linkParam[0].equals("아파트/매물테마") || linkParam[0].equals("상가정보테마") || linkParam[0].equals("부동산브리핑테마")) {
                        if (linkMenuListener != null) {
                            linkMenuListener.onLinkMenuSelectEvent(linkParam[0].replace("테마", ""), linkParam[1]);
                        }
                    } else if (linkParam[0].equals("할인정보목록")) {
                        Intent intent = new Intent(ctx.getApplicationContext(), CouponListV2QueryActivity.class);
                        intent.putExtra("MENUSEQ", linkParam[1]);
                        intent.putExtra("TITLE", linkParam[2]);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(intent);
                    } else if (linkParam[0].equals("배달목록")) {
                        Intent intent = new Intent(ctx.getApplicationContext(), DeliveryFoodListQueryActivity.class);

                        // Two fields mean a name search: the argument fills both TITLE and NAME,
                        // and QUERYTYPE is "상호". Longer forms read TITLE, MENUSEQ and up to three
                        // keywords from indexes 1 to 5, then MENUSEQ_0..3 from indexes 6 to 9,
                        // defaulting to 2, 0, 0, 0. Example: "배달목록@Pizza@5@cheese" gives MENUSEQ
                        // 5, KEYWORD1 "cheese" and MENUSEQ_0 2.
                        if (linkParam.length == 2) {
                            intent.putExtra("TITLE", linkParam[1]);
                            intent.putExtra("NAME", linkParam[1]);
                            intent.putExtra("MENUSEQ", 0);
                            intent.putExtra("KEYWORD1", "");
                            intent.putExtra("KEYWORD2", "");
                            intent.putExtra("KEYWORD3", "");
                            intent.putExtra("MENUSEQ_0", Integer.parseInt((linkParam.length >= 7) ? linkParam[6] : "2"));
                            intent.putExtra("MENUSEQ_1", Integer.parseInt((linkParam.length >= 8) ? linkParam[7] : "0"));
                            intent.putExtra("MENUSEQ_2", Integer.parseInt((linkParam.length >= 9) ? linkParam[8] : "0"));
                            intent.putExtra("MENUSEQ_3", Integer.parseInt((linkParam.length >= 10) ? linkParam[9] : "0"));
                            intent.putExtra("QUERYTYPE", "상호");
                        } else {
                            intent.putExtra("TITLE", linkParam[1]);
                            intent.putExtra("NAME", "");
                            intent.putExtra("MENUSEQ", (linkParam.length >= 3) ? Integer.parseInt(linkParam[2]) : 0);
                            intent.putExtra("KEYWORD1", (linkParam.length >= 4) ? linkParam[3] : "");
                            intent.putExtra("KEYWORD2", (linkParam.length >= 5) ? linkParam[4] : "");
                            intent.putExtra("KEYWORD3", (linkParam.length >= 6) ? linkParam[5] : "");
                            intent.putExtra("MENUSEQ_0", Integer.parseInt((linkParam.length >= 7) ? linkParam[6] : "2"));
                            intent.putExtra("MENUSEQ_1", Integer.parseInt((linkParam.length >= 8) ? linkParam[7] : "0"));
                            intent.putExtra("MENUSEQ_2", Integer.parseInt((linkParam.length >= 9) ? linkParam[8] : "0"));
                            intent.putExtra("MENUSEQ_3", Integer.parseInt((linkParam.length >= 10) ? linkParam[9] : "0"));
                            intent.putExtra("QUERYTYPE", "");
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(intent);
                    } else if (linkParam[0].equals("맛집목록")) {
                        Intent intent = new Intent(ctx.getApplicationContext(), FoodStoreListQueryActivity.class);
                        if (linkParam.length == 2) {
                            intent.putExtra("TITLE", linkParam[1]);
                            intent.putExtra("NAME", linkParam[1]);
                            intent.putExtra("MENUSEQ", 0);
                            intent.putExtra("KEYWORD1", "");
                            intent.putExtra("KEYWORD2", "");
                            intent.putExtra("KEYWORD3", "");
                            intent.putExtra("MENUSEQ_0", Integer.parseInt((linkParam.length >= 7) ? linkParam[6] : "2"));
                            intent.putExtra("MENUSEQ_1", Integer.parseInt((linkParam.length >= 8) ? linkParam[7] : "0"));
                            intent.putExtra("MENUSEQ_2", Integer.parseInt((linkParam.length >= 9) ? linkParam[8] : "0"));
                            intent.putExtra("MENUSEQ_3", Integer.parseInt((linkParam.length >= 10) ? linkParam[9] : "0"));
                            intent.putExtra("QUERYTYPE", "상호");
                        } else {
                            intent.putExtra("TITLE", linkParam[1]);
                            intent.putExtra("NAME", "");
                            intent.putExtra("MENUSEQ", (linkParam.length >= 3) ? Integer.parseInt(linkParam[2]) : 0);
                            intent.putExtra("KEYWORD1", (linkParam.length >= 4) ? linkParam[3] : "");
                            intent.putExtra("KEYWORD2", (linkParam.length >= 5) ? linkParam[4] : "");
                            intent.putExtra("KEYWORD3", (linkParam.length >= 6) ? linkParam[5] : "");
                            intent.putExtra("MENUSEQ_0", Integer.parseInt((linkParam.length >= 7) ? linkParam[6] : "2"));
                            intent.putExtra("MENUSEQ_1", Integer.parseInt((linkParam.length >= 8) ? linkParam[7] : "0"));
                            intent.putExtra("MENUSEQ_2", Integer.parseInt((linkParam.length >= 9) ? linkParam[8] : "0"));
                            intent.putExtra("MENUSEQ_3", Integer.parseInt((linkParam.length >= 10) ? linkParam[9] : "0"));
                            intent.putExtra("QUERYTYPE", "");
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(intent);
                    } else if (linkParam[0].equals("생활정보목록")) {
                        // This command reuses FoodStoreListQueryActivity but fixes MENUSEQ_0 at 3
                        // and the other three at 0, ignoring indexes 6 to 9. The "맛집목록" branch
                        // instead reads them with a default MENUSEQ_0 of 2.
                        Intent intent = new Intent(ctx.getApplicationContext(), FoodStoreListQueryActivity.class);

                        if (linkParam.length == 2) {
                            intent.putExtra("TITLE", linkParam[1]);
                            intent.putExtra("NAME", linkParam[1]);
                            intent.putExtra("MENUSEQ", 0);
                            intent.putExtra("KEYWORD1", "");
                            intent.putExtra("KEYWORD2", "");
                            intent.putExtra("KEYWORD3", "");
                            intent.putExtra("MENUSEQ_0", 3);
                            intent.putExtra("MENUSEQ_1", 0);
                            intent.putExtra("MENUSEQ_2", 0);
                            intent.putExtra("MENUSEQ_3", 0);
                            intent.putExtra("QUERYTYPE", "상호");
                        } else {
                            intent.putExtra("TITLE", linkParam[1]);
                            intent.putExtra("NAME", "");
                            intent.putExtra("MENUSEQ", (linkParam.length >= 3) ? Integer.parseInt(linkParam[2]) : 0);
                            intent.putExtra("KEYWORD1", (linkParam.length >= 4) ? linkParam[3] : "");
                            intent.putExtra("KEYWORD2", (linkParam.length >= 5) ? linkParam[4] : "");
                            intent.putExtra("KEYWORD3", (linkParam.length >= 6) ? linkParam[5] : "");
                            intent.putExtra("MENUSEQ_0", 3);
                            intent.putExtra("MENUSEQ_1", 0);
                            intent.putExtra("MENUSEQ_2", 0);
                            intent.putExtra("MENUSEQ_3", 0);
                            intent.putExtra("QUERYTYPE", "");
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(intent);
                    } else if (linkParam[0].equals("아파트목록")) {
                        // The "아파트목록", "상가목록" and "부동산브리핑목록" branches pass the same
                        // TITLE/NAME/MENUSEQ/KEYWORD/QUERYTYPE layout as the list commands above,
                        // but no MENUSEQ_n extras.
                        Intent intent = new Intent(ctx.getApplicationContext(), ApartTabListActivity.class);
                        if (linkParam.length == 2) {
                            intent.putExtra("TITLE", linkParam[1]);
                            intent.putExtra("NAME", linkParam[1]);
                            intent.putExtra("MENUSEQ", 0);
                            intent.putExtra("KEYWORD1", "");
                            intent.putExtra("KEYWORD2", "");
                            intent.putExtra("KEYWORD3", "");
                            intent.putExtra("QUERYTYPE", "상호");
                        } else {
                            intent.putExtra("TITLE", linkParam[1]);
                            intent.putExtra("NAME", "");
                            intent.putExtra("MENUSEQ", (linkParam.length >= 3) ? Integer.parseInt(linkParam[2]) : 0);
                            intent.putExtra("KEYWORD1", (linkParam.length >= 4) ? linkParam[3] : "");
                            intent.putExtra("KEYWORD2", (linkParam.length >= 5) ? linkParam[4] : "");
                            intent.putExtra("KEYWORD3", (linkParam.length >= 6) ? linkParam[5] : "");
                            intent.putExtra("QUERYTYPE", "");
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(intent);
                    } else if (linkParam[0].equals("상가목록")) {
                        Intent intent = new Intent(ctx.getApplicationContext(), ShopListActivity.class);
                        if (linkParam.length == 2) {
                            intent.putExtra("TITLE", linkParam[1]);
                            intent.putExtra("NAME", linkParam[1]);
                            intent.putExtra("MENUSEQ", 0);
                            intent.putExtra("KEYWORD1", "");
                            intent.putExtra("KEYWORD2", "");
                            intent.putExtra("KEYWORD3", "");
                            intent.putExtra("QUERYTYPE", "상호");
                        } else {
                            intent.putExtra("TITLE", linkParam[1]);
                            intent.putExtra("NAME", "");
                            intent.putExtra("MENUSEQ", (linkParam.length >= 3) ? Integer.parseInt(linkParam[2]) : 0);
                            intent.putExtra("KEYWORD1", (linkParam.length >= 4) ? linkParam[3] : "");
                            intent.putExtra("KEYWORD2", (linkParam.length >= 5) ? linkParam[4] : "");
                            intent.putExtra("KEYWORD3", (linkParam.length >= 6) ? linkParam[5] : "");
                            intent.putExtra("QUERYTYPE", "");
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(intent);
                    } else if (linkParam[0].equals("게시판목록")) {
                        Intent intent = new Intent(ctx.getApplicationContext(), CommunityMainActivity.class);
                        // Two fields set the category with board number 3 and type "A". Six fields
                        // supply category, category code, board number, board type and caption.
                        // Any other count still starts the screen, but with no extras.
                        if (linkParam.length == 2) {
                            intent.putExtra("CATEGORY", linkParam[1]);
                            intent.putExtra("CATEGORY_CODE", "");
                            intent.putExtra("BOARD_NO", 3);
                            intent.putExtra("BOARD_TYPE", "A");
                        } else if (linkParam.length == 6) {
                            intent.putExtra("CATEGORY", linkParam[1]);
                            intent.putExtra("CATEGORY_CODE", linkParam[2]);
                            intent.putExtra("BOARD_NO", Integer.parseInt(linkParam[3]));
                            intent.putExtra("BOARD_TYPE", linkParam[4]);
                            intent.putExtra("CAPTION_TITLE", linkParam[5]);
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(intent);
                    } else if (linkParam[0].equals("부동산브리핑목록")) {
                        Intent intent = new Intent(ctx.getApplicationContext(), DroneListActivity.class);
                        if (linkParam.length == 2) {
                            intent.putExtra("TITLE", linkParam[1]);
                            intent.putExtra("NAME", linkParam[1]);
                            intent.putExtra("MENUSEQ", 0);
                            intent.putExtra("KEYWORD1", "");
                            intent.putExtra("KEYWORD2", "");
                            intent.putExtra("KEYWORD3", "");
                            intent.putExtra("QUERYTYPE", "상호");
                        } else {
                            intent.putExtra("TITLE", linkParam[1]);
                            intent.putExtra("NAME", "");
                            intent.putExtra("MENUSEQ", (linkParam.length >= 3) ? Integer.parseInt(linkParam[2]) : 0);
                            intent.putExtra("KEYWORD1", (linkParam.length >= 4) ? linkParam[3] : "");
                            intent.putExtra("KEYWORD2", (linkParam.length >= 5) ? linkParam[4] : "");
                            intent.putExtra("KEYWORD3", (linkParam.length >= 6) ? linkParam[5] : "");
                            intent.putExtra("QUERYTYPE", "");
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(intent);
                    } else if (linkParam[0].equals("전화걸기")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + linkParam[1]));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(intent);
                    } else if (linkParam[0].equals("세종지도")) {
                        Intent intent = new Intent(ctx.getApplicationContext(), SejongMapActivity.class);
                        if (linkParam.length >= 2) {
                            intent.putExtra("TITLE", linkParam[1]);
                        }
                        if (linkParam.length >= 4) {
                            if (linkParam[2].trim().length() > 0) {
                                intent.putExtra("XPOS", Float.parseFloat(linkParam[2]));
                            }
                            if (linkParam[3].trim().length() > 0) {
                                intent.putExtra("YPOS", Float.parseFloat(linkParam[3]));
                            }
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(intent);
                    } else if (linkParam[0].equals("게시판상세")) {
                        Intent intent = new Intent(ctx.getApplicationContext(), CommunityDetailViewActivity.class);
                        intent.putExtra("BCODE", Integer.parseInt(linkParam[1]));
                        intent.putExtra("CCODE", Integer.parseInt(linkParam[2]));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(intent);
                    }
                } else if (linkParam != null && linkParam.length == 1) {
                    if (linkParam[0].equals("통추천하기")) {
                        TongUtilClass.sendSMSTongInstallRecommend(ctx);
                    }
                }
            }
        } catch (Exception e) {
            Toast.makeText(ctx, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The application object must be a WebServiceCall. The message comes from its banner/popup
     * data, with the built-in text used when that is empty.
     */
    public static void sendSMSTongInstallRecommend(Context ctx) {
        String smsText = ((WebServiceCall) ctx.getApplicationContext()).getListBannerAndPopup().smsDesc;
        if (smsText.length() == 0) {
            smsText = "세종시 대표 생활정보앱 \"세종통\"입니다.\n아래 주소링크를 누르시면 구글플레이스토어 세종통 설치화면으로 이동합니다.\n\nhttps://goo.gl/Bn3pk9\n\n세종시의 뉴스,맛집,할인,생활정보,부동산등 다양한 정보를 경험해보세요.";
        }
        Intent intentA = new Intent(Intent.ACTION_SEND);
        intentA.putExtra("address", "");
        intentA.putExtra("sms_body", smsText);
        // First tries an explicit component of the platform messaging app with the text in
        // "sms_body"; tryActivityIntent returns false when that component is absent. The
        // ACTION_VIEW fallback uses the SMS type so another messaging app can answer. It is
        // started without a resolve check, so if nothing handles it, the exception goes to the
        // caller, which linkURLParser turns into a toast.
        intentA.setComponent(new ComponentName("com.android.mms", "com.android.mms.ui.ConversationComposer"));
        if (!TongUtilClass.tryActivityIntent(ctx, intentA)) {
            final Intent smsIntent = new Intent(Intent.ACTION_VIEW);

            smsIntent.setType("vnd.android-dir/mms-sms");
            smsIntent.putExtra("address", "");
            smsIntent.putExtra("sms_body", smsText);

            ctx.startActivity(smsIntent);
        }
    }

    // 팝업 공지사항 : 오늘하루 보지않기 시작
    public static void showPopupDialog(final Context frmContext,
                                       final Context ctx,
                                       final int noticeSeq,
                                       final String LinkType,
                                       final boolean linkLog,
                                       final String strSect,
                                       final String strCodd,
                                       final String strTitle,
                                       final String strDetail,
                                       final String LinkURL,
                                       final String noticeImgUrl,
                                       final int noticeWidth,
                                       final int noticeHeight) {
        // Builds a title-less notice dialog that the back key can close but an outside touch
        // cannot. frmContext hosts the dialog and runs the links. ctx is cast directly to
        // WebServiceCall by the "close today" button, so it must be the application object itself.
        final Dialog dialog = new Dialog(frmContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_image_notice_popup_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.noticeContentImage);
        // An empty URL leaves the image view empty; otherwise Glide loads it asynchronously. Both
        // listener callbacks return false, so Glide still handles failures itself and sets the
        // loaded drawable into the view.
        if (noticeImgUrl.length() > 0) {
            Glide.with(frmContext).load(noticeImgUrl).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;    //에러걸렸을때 아무작업도 하지 않고, glide 의 예외처리에 맡김
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(imageView);
        }

        TextView btnCloseToday = (TextView) dialog.findViewById(R.id.btnCloseToday);
        TextView btnLink = (TextView) dialog.findViewById(R.id.btnLink);
        TextView btnClose = (TextView) dialog.findViewById(R.id.btnClose);

        // Records noticeSeq through setLastPopupDate before dismissing. This method never reads
        // that record, so callers decide whether to show the popup again.
        btnCloseToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WebServiceCall) ctx).getListBannerAndPopup().setLastPopupDate(noticeSeq);
                dialog.dismiss();
            }
        });
        // Without a link, the link button is hidden and the image is not clickable. With one, both
        // the button and the image run linkURLParser with a null menu listener. LinkType is parsed
        // inside the click handler, outside linkURLParser's try, so a non-numeric value throws
        // NumberFormatException on the UI thread.
        if (LinkURL.length() == 0) {
            btnLink.setVisibility(View.GONE);
        } else {
            btnLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TongUtilClass.linkURLParser(frmContext, Integer.parseInt(LinkType), linkLog, strSect, strCodd, strTitle, LinkURL, strDetail, null);
                    dialog.dismiss();
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TongUtilClass.linkURLParser(frmContext, Integer.parseInt(LinkType), linkLog, strSect, strCodd, strTitle, LinkURL, strDetail, null);
                    dialog.dismiss();
                }
            });
        }
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The dialog spans the full screen width. Its height is that width times the image's
        // height/width ratio, plus 50 dp when the image is wider than tall. Example: a 1080 px
        // wide screen at 480 dpi with a 600x400 image gives 1080*0.667 + 150 = 870 px.
        DisplayMetrics metrics = frmContext.getResources().getDisplayMetrics();
        double oneRatio = (double) noticeHeight / (double) noticeWidth;
        double mxAdJust = 1.0d;
        int mDialogWidth = (int) (metrics.widthPixels * mxAdJust);
        int yAdjust = 0;
        if (oneRatio < 1.0) {
            yAdjust = (int) (convertDpToPixel(50, frmContext) + (metrics.widthPixels * oneRatio));
        } else {
            yAdjust = (int) (convertDpToPixel(0, frmContext) + (metrics.widthPixels * oneRatio));
        }
        // When that height exceeds the screen height, it becomes screen height squared over the
        // computed height: a 1920 px screen and a computed 2400 px give 1920*1920/2400 = 1536 px.
        // The width is left unchanged.
        if (yAdjust > metrics.heightPixels) {
            mxAdJust = metrics.heightPixels * (metrics.heightPixels / (double) yAdjust);
            yAdjust = (int) mxAdJust;
        }
        dialog.getWindow().setLayout(
                mDialogWidth,
                yAdjust);
        dialog.show();
    }
// 팝업 공지사항 : 오늘하루 보지않기 끝.

    // 이미지 팝업 : 버튼/이미지 클릭 시 옵션에 따라 링크 이동 및 액티비티 종료
    public static void showImagePopupDialog(final Activity frmActivity,
                                            final boolean leftBtnTerm, final boolean leftBtnDetailView,
                                            final boolean imgViewTerm, final boolean rightBtnTerm,
                                            String defaultLColor, String defaultRColor,
                                            final Context frmContext,
                                            final Context ctx,
                                            final String LinkType,
                                            final boolean linkLog,
                                            final String strSect,
                                            final String strCodd,
                                            final String strTitle,
                                            final String LinkURL,
                                            final String noticeImgUrl,
                                            final String strDetail,
                                            final int noticeWidth,
                                            final int noticeHeight) {
        // Message-image variant of the notice popup, with a title and no "close today" button. It
        // cannot be dismissed by the back key or an outside touch, so one of its controls must be
        // used. The two String parameters replace the link and close button labels when non-empty.
        final Dialog dialog = new Dialog(frmContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_image_fcm_popup_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        ProgressBar wait_img_progress = (ProgressBar) dialog.findViewById(R.id.wait_imageLoading_progress);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.noticeContentImage);
        wait_img_progress.setVisibility(View.VISIBLE);
        Glide.with(frmContext).load(noticeImgUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;    //에러걸렸을때 아무작업도 하지 않고, glide 의 예외처리에 맡김
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(imageView);

        TextView siteTitle = (TextView) dialog.findViewById(R.id.headerTitle);
        TextView btnLink = (TextView) dialog.findViewById(R.id.btnLink);
        TextView btnClose = (TextView) dialog.findViewById(R.id.btnClose);
        siteTitle.setText(strTitle);

        if (defaultLColor.length() > 0) {
            btnLink.setText(defaultLColor);
        }
        if (defaultRColor.length() > 0) {
            btnClose.setText(defaultRColor);
        }


        if (LinkURL.length() == 0) {
            btnLink.setVisibility(View.GONE);
        } else {
            // The link button follows the link only when leftBtnDetailView is set, but the image
            // always follows it. After dismissing, each control finishes frmActivity according to
            // its own flag: leftBtnTerm, imgViewTerm or rightBtnTerm. A null frmActivity skips the
            // finish.
            btnLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (leftBtnDetailView) {
                        TongUtilClass.linkURLParser(frmContext, Integer.parseInt(LinkType), linkLog, strSect, strCodd, strTitle, LinkURL, strDetail, null);
                    }
                    dialog.dismiss();
                    if (frmActivity != null && leftBtnTerm) {
                        frmActivity.finish();
                    }
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TongUtilClass.linkURLParser(frmContext, Integer.parseInt(LinkType), linkLog, strSect, strCodd, strTitle, LinkURL, strDetail, null);
                    dialog.dismiss();
                    if (frmActivity != null && imgViewTerm) {
                        frmActivity.finish();
                    }
                }
            });
        }
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (frmActivity != null && rightBtnTerm) {
                    frmActivity.finish();
                }
            }
        });
        // Uses the same sizing as showPopupDialog: full width, ratio-based height with 50 dp extra
        // for wide images, and shrinking to screen height squared over computed height when taller
        // than the screen.
        DisplayMetrics metrics = frmContext.getResources().getDisplayMetrics();
        double oneRatio = (double) noticeHeight / (double) noticeWidth;
        double mxAdJust = 1.0d;
        int mDialogWidth = (int) (metrics.widthPixels * mxAdJust);
        int yAdjust = 0;
        if (oneRatio < 1.0) {
            yAdjust = (int) (convertDpToPixel(50, frmContext) + (metrics.widthPixels * oneRatio));
        } else {
            yAdjust = (int) (convertDpToPixel(0, frmContext) + (metrics.widthPixels * oneRatio));
        }
        if (yAdjust > metrics.heightPixels) {
            mxAdJust = metrics.heightPixels * (metrics.heightPixels / (double) yAdjust);
            yAdjust = (int) mxAdJust;
        }
        dialog.getWindow().setLayout(
                mDialogWidth,
                yAdjust);
        dialog.show();
    }

    /**
     * Reads the MediaStore DATA column of the first row and removes every "/mnt/", so
     * "/mnt/sdcard/a.jpg" becomes "sdcard/a.jpg". managedQuery ties the cursor to the activity. A
     * cursor with no rows makes getString throw.
     */
    public static String getRealImagePath(Activity ctx, Uri bUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = ctx.managedQuery(bUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index).replace("/mnt/", "");
    }

    //Uri 로 비트맵가져오기
    public static Bitmap getBitmapFromUri(Activity frmActivity, Uri bUri) throws IOException {
        // Decodes the image at full size through a read-only descriptor from the content resolver.
        // decodeFileDescriptor returns null for undecodable data. The descriptor is closed once
        // decoding returns.
        ParcelFileDescriptor parcelFileDescriptor = frmActivity.getContentResolver().openFileDescriptor(bUri, "r");
        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
        parcelFileDescriptor.close();
        return image;
    }

    //FileName 으로 비트맵가져오기
    public static Bitmap getBitmapFromFilePath(final String newFileName) {
        // Decodes in two passes. The first, with inJustDecodeBounds, reads only dimensions; -1
        // means the file is not a decodable image, and null is returned. The second samples one
        // pixel in four per side, so a 4000x3000 photo yields 1000x750 at about 1/16 of the
        // memory.
        File sourceImage = new File(newFileName);
        if (!sourceImage.isFile()) return null;
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourceImage.getPath(), bitmapOptions);
        // Get the original width and height
        int originalWidth = bitmapOptions.outWidth;
        int originalHeight = bitmapOptions.outHeight;
        // 이미지로 읽을 수 없는 파일
        if (originalWidth == -1 || originalHeight == -1) return null;
        bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = 4;      // 가로세로 1/4 크기로 디코딩
        return BitmapFactory.decodeFile(sourceImage.getPath(), bitmapOptions);
    }

    //비트맵을 JPEG 파일로 저장하기
    public static void SaveBitmapToFileCache(Bitmap bitmap, String strFilePath) {
        // Writes a JPEG at quality 100, creating the file when absent and overwriting existing
        // contents. The parent directory must already exist. Failures are only printed, so callers
        // cannot tell whether the file was written.
        File fileCacheItem = new File(strFilePath);
        OutputStream out = null;
        try {
            fileCacheItem.createNewFile();
            out = new FileOutputStream(fileCacheItem);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // 비트맵을 회전하고 원본 비트맵은 해제한다.
    public static Bitmap rotate(Bitmap bitmap, int degree) {
        // Rotates about the centre. A degree of 0 or a null bitmap returns the input unchanged.
        // createBitmap can return the same instance, which must not be recycled. When a new bitmap
        // is made, the input is recycled, so callers must use only the returned one. On
        // OutOfMemoryError the still-valid original is returned unrotated.
        if (degree != 0 && bitmap != null) {
            Matrix m = new Matrix();
            m.setRotate(degree, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);

            try {
                Bitmap converted = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                if (bitmap != converted) {
                    bitmap.recycle();
                    bitmap = converted;
                }
            } catch (OutOfMemoryError ex) {
                // 메모리가 부족하여 회전을 시키지 못할 경우 그냥 원본을 반환합니다. //
            }
        }
        return bitmap;
    }

    /**
     * 기기별 가상키 사용 유무를 확인한다.
     *
     * @param context
     * @return true : 가상키 있음.
     */
    public static Boolean checkHasSoftKey(Context context) {
        // The result depends only on whether KeyCharacterMap reports a hardware back key: no back
        // key returns true, and a physical back key returns false.
        ViewConfiguration vc = ViewConfiguration.get(context);
        vc.hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

        // 백키가 없으면 가상키를 사용함.
        if (!hasBackKey) {
            return true;
        } else {
            return false;
        }
    }

    // URL 의 파일명 부분만 URL 인코딩한다.
    public static String filenameEncodingWithWebURL(String webUrl) {
        String encoded = "";
        try {
            // from is just after the last '/', and to is the last '.'. No dot, or a dot before the
            // last slash, makes to the string end, so the whole name is encoded. Example:
            // ".../img/my photo.jpg" gives ".../img/my%20photo.jpg", because URLEncoder's '+' for
            // a space becomes %20. replace substitutes every occurrence of that name text anywhere
            // in the URL.
            int from = webUrl.lastIndexOf('/') + 1;
            int to = webUrl.lastIndexOf('.');
            if (to < from) to = webUrl.length();
            String filename = webUrl.substring(from, to);
            encoded = webUrl.replace(filename, URLEncoder.encode(filename, "utf-8")).replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encoded;
    }

    // &nbsp; 를 공백으로 바꾸고 HTML 태그를 제거한 텍스트를 돌려준다.
    public static String striphtml(String input) {
        // &nbsp; entities become plain spaces before parsing; Html.fromHtml would otherwise yield
        // non-breaking spaces.
        input = input.replace("&nbsp;&nbsp;&nbsp;", "   ")
                .replace("&nbsp;&nbsp;", "  ")
                .replace("&nbsp;", " ")
                .replace("<p data-tag=\"input\"></p>", "_^$^_");
        // Each empty <p data-tag="input"></p> element was replaced above by the literal _^$^_,
        // which is deleted after parsing, so those elements leave neither text nor a paragraph
        // break. FROM_HTML_MODE_LEGACY keeps the same paragraph spacing as the pre-24 overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(input, Html.FROM_HTML_MODE_LEGACY).toString().replace("_^$^_", ""); // for 24 api and more
        } else {
            return Html.fromHtml(input).toString().replace("_^$^_", ""); // or for older api
        }
    }

    //할인정보 서비스에서 사용자 서비스신청체크하는 경우
    public static void chargeServiceAlert(final Context ctx) {
        // Shows a non-cancellable alert naming the app. The negative button opens the inquiry URL
        // from the string resources in WebViewActivity with FLAG_ACTIVITY_NEW_TASK; the positive
        // button only cancels.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);
        // Setting Dialog Title
        alertDialog.setTitle("권한 확인");

        // Setting Dialog Message
        alertDialog.setMessage(String.format("본 서비스는 유료서비스로 사용권한이 없습니다. %s에 문의하세요.", ctx.getString(R.string.app_name)));
        alertDialog.setCancelable(false);

        alertDialog.setNegativeButton(ctx.getString(R.string.app_name) +"카톡문의", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(ctx.getApplicationContext(), WebViewActivity.class);
                intent.putExtra("SECTION", "문의하기");
                intent.putExtra("DESC", "문의하기" + "(" + "유료회원 문의하기" + ")");
                intent.putExtra("TITLE", "세종통카톡문의하기");
                intent.putExtra("URL", ctx.getString(R.string.tong_katalk_uri));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
            }
        });
        alertDialog.setPositiveButton("닫기", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    /*로그인 사용을 유도하는 메시지 메소드 호출(intent 리턴될 객체를 가진상태로) */
    public static void needLoginAlert(final Context ctx, final int ret, final Object savedObject) {
        // mSavedObject is set before the dialog appears, even if the user never taps login, and a
        // later call overwrites it. With ret > 0 the login screen starts for a result with that
        // request code, which requires ctx to be an Activity; otherwise it starts normally. The
        // login button is the only way out of the dialog.
        final WebServiceCall wsCall = (WebServiceCall) ctx.getApplicationContext();
        wsCall.mSavedObject = savedObject;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);
        // Setting Dialog Title
        alertDialog.setTitle("로그인 확인");

        // Setting Dialog Message
        alertDialog.setMessage("본 서비스는 로그인이 필요합니다.");

        alertDialog.setCancelable(false);
        alertDialog.setNegativeButton("로그인", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(ctx, AccountLoginActivity.class);
                intent.putExtra("MODE", "login");
                if (ret > 0) ((Activity) ctx).startActivityForResult(intent, ret);
                else ctx.startActivity(intent);
            }
        });
        alertDialog.show();
    }

    /**
     * Same as needLoginAlert, plus a close button that cancels the dialog and finishes ctx, which
     * must therefore be an Activity even when ret is 0.
     */
    public static void needLoginAlertEx(final Context ctx, final int ret, final Object savedObject) {
        final WebServiceCall wsCall = (WebServiceCall) ctx.getApplicationContext();
        wsCall.mSavedObject = savedObject;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);
        // Setting Dialog Title
        alertDialog.setTitle("로그인 확인");

        // Setting Dialog Message
        alertDialog.setMessage("본 서비스는 로그인이 필요합니다.");

        alertDialog.setCancelable(false);

        alertDialog.setNegativeButton("로그인", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(ctx, AccountLoginActivity.class);
                intent.putExtra("MODE", "login");
                if (ret > 0) ((Activity) ctx).startActivityForResult(intent, ret);
                else ctx.startActivity(intent);
            }
        });
        alertDialog.setPositiveButton("닫기", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                ((Activity) ctx).finish();
            }
        });
        alertDialog.show();
    }

    /**
     * Stores object in mSavedObject like the login alerts. Both buttons finish the calling
     * activity. The sign-up button calls finish first and still starts the agreement screen from
     * the same context, because finish only schedules the activity's end.
     */
    public static void needBrokerAlertEx(final Context ctx, final int i, final Object object) {
        final WebServiceCall wsCall = (WebServiceCall) ctx.getApplicationContext();
        wsCall.mSavedObject = object;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);
        // Setting Dialog Title
        alertDialog.setTitle("권한 확인");

        // Setting Dialog Message
        alertDialog.setMessage("본 서비스는 유료 공인중개사 회원만 이용가능합니다.");

        alertDialog.setCancelable(false);

        alertDialog.setNegativeButton("가입신청", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ((Activity) ctx).finish();
                Intent intent = new Intent(ctx, AccountRealtyMemberAgreeActivity.class);
                ctx.startActivity(intent);
            }
        });
        alertDialog.setPositiveButton("닫기", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                ((Activity) ctx).finish();
            }
        });
        alertDialog.show();
    }

    //유니크아이디 생성하여 가져오는 함수
    public static String GetDevicesUUID(Context context) {
        // Any exception, such as a SecurityException when the phone-state permission is missing,
        // leaves this "gen_uuid_error" result.
        String strRet = "gen_uuid_error";
        TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String tmDevice = "" + tManager.getDeviceId();
            String tmSerial = "" + tManager.getSimSerialNumber();
            String androidId = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // A null identifier becomes the text "null" through the "" + concatenation and still
            // hashes. The Android ID hash forms the high 64 bits. The device ID hash is shifted
            // left 32 and OR-ed with the SIM serial hash for the low 64 bits. Because that hash is
            // an int, a negative value is sign-extended and sets all upper 32 bits of the low
            // half.
            UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
            strRet = deviceUuid.toString();
        } catch (Exception e) {

        }
        return strRet;
    }

    /**
     * getIdentifier takes activityName as the package and returns 0 when nothing matches. -1 is
     * returned only when the lookup throws.
     */
    public static int getResourceId(Context mContext, String name, String resType, String activityName) {
        try {
            return mContext.getResources().getIdentifier(name, resType, activityName);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Returns true for every argument. The cast to WebServiceCall still runs first, so an
     * application object of another type throws ClassCastException.
     */
    public static boolean checkMenuUsable(final Context ctx, final int midx, final boolean bDetailPage) {
        final WebServiceCall wsCall = (WebServiceCall) ctx.getApplicationContext();
        return true;
    }

    /**
     * Reads with the platform default charset and joins lines without separators, so "a\nb"
     * becomes "ab". The stream is closed here when reading completes.
     */
    private static String convertInputStreamToString(java.io.InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line = "";
        String result = "";
        while ((line = bufferedReader.readLine()) != null)
            result += line;
        inputStream.close();
        return result;
    }

    /**
     * Fetches XML for strPNU and takes the text of the first <lndpclAr> element by string search.
     * iPlus 10 is the length of that opening tag, so "...<lndpclAr>123.4</lndpclAr>..." gives
     * "123.4". An empty string results when totalCount is 0, the tag is missing, or any error
     * occurs. This is blocking network I/O, which the platform rejects on the main thread.
     */
    public static String GET_AREA_FROM_DATA_API_ladfrlList(String strPNU) {
        String strArea = "";
        InputStream inputStream = null;
        try {
            String strAddCodeURL = "http://apis.data.go.kr/1611000/nsdi/eios/LadfrlService/ladfrlList.xml?";
            strAddCodeURL += "ServiceKey=YOUR_SERVICE_KEY&";
            strAddCodeURL += "pnu=" + strPNU;
            // The platform's HTTP stack, which follows the device's proxy settings.
            inputStream = new java.net.URL(strAddCodeURL).openStream();
            if (inputStream != null) {
                String result = convertInputStreamToString(inputStream);
                if (result.indexOf("<totalCount>0</totalCount>") == -1) {
                    int iFind = -1;
                    int iPlus = 10;
                    iFind = result.indexOf("<lndpclAr>");
                    if (iFind >= 0) {
                        String strTmp = result.substring(iFind);
                        iFind = strTmp.indexOf("</", 0);
                        if (iFind >= 0) {
                            strArea = strTmp.substring(iPlus, iFind);
                        }
                    }
                }
            }
        } catch (Exception ex) {
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return strArea;
    }

    public static String makeThumbnailUrl(String strImageURL) {
        // Inserts "_thumb_320" before the last dot: ".../a.jpg" becomes ".../a_thumb_320.jpg".
        // Null or empty input returns null. A URL with no dot makes substring(0, -1) throw, unlike
        // getImageThumbName, which returns its input.
        if (TextUtils.isEmpty(strImageURL)) {
            return null;
        }
        String strFileExt = "_thumb_320";
        int dotIndex = strImageURL.lastIndexOf(".");
        return strImageURL.substring(0, dotIndex) + strFileExt + strImageURL.substring(dotIndex);
    }

    // Exif 방향값에 맞춰 비트맵을 회전/대칭한다.
    public static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        // NORMAL and any unlisted value, including 0, return the same bitmap untouched. Every
        // other case builds a new bitmap and recycles the input. FLIP_VERTICAL is a 180-degree
        // turn followed by a horizontal mirror, which together mirror the image vertically.
        try {
            Matrix matrix = new Matrix();
            switch (orientation) {
                // 정방향
                case ExifInterface.ORIENTATION_NORMAL:
                    return bitmap;

                // 좌우대칭
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    matrix.setScale(-1, 1);
                    break;

                // 180도 회전
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.setRotate(180);
                    break;

                // 상하대칭
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    matrix.setRotate(180);
                    matrix.postScale(-1, 1);
                    break;

                // 90도 회전후 좌우대칭
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    matrix.setRotate(90);
                    matrix.postScale(-1, 1);
                    break;

                // 90도 회전
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.setRotate(90);
                    break;

                // -90도 회전후 좌우대칭
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    matrix.setRotate(-90);
                    matrix.postScale(-1, 1);
                    break;

                // -90도 회전
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.setRotate(-90);
                    break;

                default:
                    return bitmap;
            }
            try {
                // Every matrix reaching here changes the image, so createBitmap returns a new
                // object and the input can be recycled. The input is recycled only after a
                // successful copy. On OutOfMemoryError or any other exception the method returns
                // null, not the input.
                Bitmap finalbmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                bitmap.recycle();
                return finalbmp;
            } catch (OutOfMemoryError out) {
                out.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A string containing "://" is treated as a content URI and resolved through getRealImagePath,
     * whose "/mnt/"-stripped path is then measured; anything else is a plain file path.
     * File.length returns 0 for a missing file instead of throwing.
     */
    public static long getFileSizeFromUriOrFileName(Activity frmActivity, String strFileName) throws IOException {
        File newFile = null;  // file 사이즈 File Size get
        if (strFileName.contains("://")) {
            newFile = new File(getRealImagePath(frmActivity, Uri.parse(strFileName)));
        } else {
            newFile = new File(strFileName);
        }
        return newFile.length();
    }

    /**
     * A URI is opened through a read-only descriptor wrapped so that closing the stream also
     * closes the descriptor; a path uses a plain file stream. The array is sized from available()
     * and filled by a single read call.
     */
    public static byte[] getByteArrayFromUriOrFileName(Activity frmActivity, String filename) throws IOException {
        InputStream is = null;
        if (filename.contains("://")) {
            ParcelFileDescriptor parcelFileDescriptor = frmActivity.getContentResolver().openFileDescriptor(Uri.parse(filename), "r");
            is = new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor);
        } else {
            is = new FileInputStream(filename);
        }
        byte[] byteInputstram = null;
        BufferedInputStream bis = new BufferedInputStream(is);
        bis.available();
        byteInputstram = new byte[bis.available()];
        bis.read(byteInputstram, 0, bis.available());
        is.close();
        return byteInputstram;
    }

    /**
     * Dispatches on "://" like the other helpers. URIs decode at full size, while file paths
     * decode at a quarter per side through getBitmapFromFilePath, so the same image can come back
     * at different resolutions.
     */
    public static Bitmap getBitmapFromUriOrFilename(Activity frmActivity, String filename) throws IOException {
        if (filename.contains("://")) {
            return TongUtilClass.getBitmapFromUri(frmActivity, Uri.parse(filename));
        } else {
            return TongUtilClass.getBitmapFromFilePath(filename);
        }
    }

    /**
     * Reads the Exif orientation from a URI or a path. A read failure or a missing tag (reported
     * as -1) returns 0, which is ORIENTATION_UNDEFINED; rotateBitmap and exifOrientationToDegree
     * both treat 0 as no change. The stream is closed in finally once ExifInterface has parsed it.
     */
    public static int GetExifOrientationFileOrUri(Activity frmActivity, String filename) {
        int ret;
        InputStream is = null;
        ExifInterface exif = null;
        try {
            if (filename.contains("://")) {
                ParcelFileDescriptor parcelFileDescriptor = frmActivity.getContentResolver().openFileDescriptor(Uri.parse(filename), "r");
                is = new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor);
            } else {
                is = new FileInputStream(filename);
            }
            exif = new ExifInterface(is);
        } catch (IOException e) {
            SLog.e("cannot read exif");
            e.printStackTrace();
            exif = null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        if (exif != null) {
            ret = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (ret != -1) {
                return ret;
            }
        }
        return 0;
    }

    /**
     * Path-only form of GetExifOrientationFileOrUri, with the same fallback to 0 on a read failure
     * or a missing tag.
     */
    public static int GetExifOrientation(String strFilePath) {
        int ret;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(strFilePath);
        } catch (IOException e) {
            SLog.e("cannot read exif");
            e.printStackTrace();
            exif = null;
        }
        if (exif != null) {
            ret = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (ret != -1) {
                return ret;
            }
        }
        return 0;
    }

    // ImageView 의 비트맵을 해제한다.
    public static void recycleBitmap(ImageView imageView) {
        // The bitmap is recycled only when the drawable is a BitmapDrawable. Afterwards it must
        // not be drawn anywhere, including by other views sharing it. Clearing the callback and
        // the image detaches the drawable from this view.
        Drawable d = imageView.getDrawable();
        if (d instanceof BitmapDrawable) {
            Bitmap b = ((BitmapDrawable) d).getBitmap();
            b.recycle();
        }
        if (d != null) d.setCallback(null);
        imageView.setImageBitmap(null);
    }

    /**
     * True when the telephony service reports PHONE_TYPE_NONE, meaning the device has no voice
     * radio.
     */
    public static boolean _isTablet(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return (manager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE);
    }

    /**
     * True only for the xlarge screen-size class at exactly 160, 240 or 320 dpi; other densities,
     * such as 480, return false. On xlarge screens the context is cast to Activity, so it must be
     * one there.
     */
    public static boolean _isTabletDevice(Context activityContext) {

        boolean device_large = ((activityContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        if (device_large) {
            DisplayMetrics metrics = new DisplayMetrics();
            Activity activity = (Activity) activityContext;
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            if (metrics.densityDpi == DisplayMetrics.DENSITY_DEFAULT
                    || metrics.densityDpi == DisplayMetrics.DENSITY_HIGH
                    || metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM
                    || metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
                return true;
            }
        }
        return false;
    }

    /**
     * 기기별 Tablet/ Phone 여부를 확인한다.
     *
     * @param context
     * @return true : 태블릿, false : 폰
     */
    public static boolean isTablet(Context context) {
        // The first call evaluates both checks and caches -1 or 1; later calls return the cached
        // answer without touching the context. Both checks must pass. _isTabletDevice, with its
        // Activity cast, runs only when there is no phone radio.
        if (determineDeviceType == 0) {

            if (_isTablet(context) && _isTabletDevice(context)) {
                determineDeviceType = -1;
                return true;
            } else {
                determineDeviceType = 1;
                return false;
            }

        } else {
            if (determineDeviceType > 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Only the three pure rotations map to degrees: 90, 180 and 270. NORMAL, the flips, TRANSPOSE,
     * TRANSVERSE and 0 all return 0, so mirrored orientations lose their flip when converted here.
     */
    public static int exifOrientationToDegree(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }
}
