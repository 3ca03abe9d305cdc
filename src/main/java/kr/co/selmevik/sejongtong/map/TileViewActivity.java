/*
 * Shows a zoomable tiled map in an activity whose whole view tree is built in code. Around the map
 * it places a toolbar of icons, an optional rotating advertisement banner, and apartment, store
 * and drone markers that open callouts or photo viewers when tapped. onCreate and
 * onConfigurationChanged pick the portrait or landscape builder. Each builder tears down the
 * previous tree and attaches the one long-lived TileView and its holder layout to freshly built
 * parents, so the same map view, with its scroll, scale and markers, is kept across rotation.
 * Toolbar icons do no map work themselves; each passes a command string to the listener set
 * through setMenuButtonClickEventListener, while the public methods such as ShowMarkerApart,
 * HideMarkerStore, frameTo and the icon setters are the entry points for changing the map. Banner
 * rotation runs from a java.util.Timer whose task only posts a message to the main-thread handler,
 * which swaps the image in whichever banner view the latest build created.
 */
package kr.co.selmevik.sejongtong.map;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qozix.tileview.TileView;
import com.qozix.tileview.geom.CoordinateTranslater;
import com.qozix.tileview.markers.MarkerLayout;
import com.qozix.tileview.widgets.ZoomPanLayout;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.common.LargePicViewActivity;
import kr.co.selmevik.sejongtong.common.PicViewActivity;
import kr.co.selmevik.sejongtong.common.TongImageNoticePopupDialog;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.CallOutListDataApart;
import kr.co.selmevik.sejongtong.data.CallOutListDataDrone;
import kr.co.selmevik.sejongtong.data.CallOutListDataStore;
import kr.co.selmevik.sejongtong.data.GeometryPoint;
import kr.co.selmevik.sejongtong.data.ListBannerData;

/**
 * Every icon click handler checks mMenuButtonClickListener for null, so until a listener is
 * registered all icon taps are ignored.
 */
public class TileViewActivity extends AppCompatActivity {
    /**
     * onCreate sets this to true at the end of its one-time block; a fresh instance starts at
     * false, so that block runs on each onCreate of a new instance.
     */
    private Boolean isInited = false;
    /**
     * Same object as this activity, kept so the handler callback and the marker tap listener can
     * pass an activity context to Glide and to the alert helpers.
     */
    private Context context = null;
    /**
     * The application object cast to WebServiceCall; its account's login and payment state decide
     * whether a banner is shown and whether drone photos may be opened.
     */
    private WebServiceCall wsCall = null;
    /**
     * Created once by whichever layout builder runs first and then moved between layouts, never
     * recreated, so its scroll, scale and markers stay across rotation; onDestroy sets it to null.
     */
    private TileView tileView = null;

    /**
     * Written by the zoom-pan listener that onCreate registers; mScale takes the scale at each
     * zoom end.
     */
    private int xPos;
    private int yPos;
    private float mScale;

    String[] buildingArray;
    Spinner buildingSpinner;
    /**
     * Holds the text last given to setMarkerTitle; mMarkerTv displays it.
     */
    private String mMarkerTitle = "";
    private TextView mMarkerTv = null;

    /**
     * Root view in portrait: a vertical stack of icon row, map holder and optional banner, created
     * once and emptied on each portrait rebuild.
     */
    LinearLayout linearLayout = null;

    /**
     * Root view in landscape; it holds relativeLinearLayout (icon column plus map) and the banner
     * pinned to its bottom-right corner over the map.
     */
    RelativeLayout relativeLayout = null;
    /**
     * Holder of the TileView, shared by both builders; each builder detaches it from the old root
     * by clearing that root, then gives it a new parent.
     */
    LinearLayout mapLL = null;
    LinearLayout relativeLinearLayout = null;

    /**
     * True while the matching marker layer is on the map; only the Show and Hide marker methods
     * change these, and onConfigurationChanged reads them back to restore icon images on the new
     * views.
     */
    private boolean apartMarkerOnOrOff = false;
    private boolean storeMarkerOnOrOff = false;
    private boolean droneMarkerOnOrOff = false;

    /**
     * Receives the command strings sent by the icons: closeMap, DRONEMARKER, APARTMARKER,
     * STOREMARKER, GPSPOS, defaultMap, 2030PlanMap, daumMap and daumRoadviewMap.
     */
    private MenuButtonEventListener mMenuButtonClickListener = null;

    /**
     * Banner now shown; chosen by getMapAreaBannerInfo on each layout build and replaced by the
     * handler on each timer tick, and the banner click handlers read it at tap time, so a click
     * follows the image currently shown.
     */
    private ListBannerData.ListBannerDataItem banner = null;
    /**
     * Banner view of the latest layout build; the handler loads new images into whatever view this
     * field holds when a tick arrives.
     */
    private ImageView map_Banner;
    /**
     * Both builders schedule the timer only while this is null, so at most one timer exists for
     * the activity and rotation does not stack extra timers; onDestroy cancels it.
     */
    private Timer mBannerTimer = null;
    private TimerTask mBannerChangeTask;
    /**
     * Message code the timer task sends to handler to ask for a banner change.
     */
    public final int TIMER_TASK_BANNER_CHANGE		= 10;


    /**
     * Icons of the current layout build; each rebuild replaces them with new views, so the setters
     * below act on the views now on screen.
     */
    private ImageView map_gpsPos = null;
    private ImageView map_apart = null;
    private ImageView map_store = null;
    private ImageView map_drone = null;

    private ImageView map_2030PlanMap = null;
    private ImageView map_defaultMap = null;
    private ImageView map_daumMap = null;
    private ImageView map_daumRoadView = null;

    /**
     * Orientation of the layout last built; the banner blocks check it so each builder adds a
     * banner only in its own orientation.
     */
    private boolean isLandScapeMode = false;

    TileView tileView001;


    /**
     * Records the application object and builds the layout for the current orientation, which also
     * creates tileView; then, on first init, it hooks the zoom-pan listener and schedules the
     * start-up popup. The builder must run before the listener is added, because tileView is still
     * null until then.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        // The application class must be WebServiceCall, or this cast throws ClassCastException.
        wsCall = (WebServiceCall) getApplicationContext();

        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandScapeMode = false;
            portraitScreenOrientDisplayConfig();
        } else {
            isLandScapeMode = true;
            landscapeScreenOrientDisplayConfig();
        }

        if(!isInited) {
            // Only the end callbacks store anything; begin and update are left empty, so the
            // stored values change once per gesture.
            tileView.addZoomPanListener(new ZoomPanLayout.ZoomPanListener() {
                @Override
                public void onPanBegin(int x, int y, Origination origination) {
                }

                @Override
                public void onPanUpdate(int x, int y, Origination origination) {
                }

                @Override
                public void onPanEnd(int x, int y, Origination origination) {
                    // These values record the last pan-end position.
                    xPos = x;
                    yPos = y;
                }

                @Override
                public void onZoomBegin(float scale, Origination origination) {
                }

                @Override
                public void onZoomUpdate(float scale, Origination origination) {
                }

                @Override
                public void onZoomEnd(float scale, Origination origination) {
                    mScale = scale;
                }
            });

            // Waits one second before reading the popup, then shows it either as a separate
            // image-notice activity (type "2") or as a dialog drawn over this activity (type "1");
            // any other type, or no popup, shows nothing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Looks up the popup registered under the map main screen key; null means none
                    // is set.
                    ListBannerData.PopupDataItem popupItem = ((WebServiceCall) getApplicationContext()).getListBannerAndPopup().getPopupData("지도메인");
                    if(popupItem != null) {
                        if(popupItem.getPopupType().equals("2")){
                            Intent popupView = new Intent(getApplicationContext(), TongImageNoticePopupDialog.class);

                            popupView.putExtra("SEQ", popupItem.getPopupSeq());
                            popupView.putExtra("TITLE", popupItem.getTitle());
                            popupView.putExtra("LINKTYPE", popupItem.getLinkUrlType());
                            popupView.putExtra("URL", popupItem.getLinkUrl());
                            // The image URL is the fixed host followed by the popup's directory
                            // and file name, joined with no separator added.
                            popupView.putExtra("IMAGEURL", "http://tong.example" + popupItem.getImageDir() + popupItem.getImageFile());
                            // The start goes through the application context, which is not an
                            // activity, and Android requires FLAG_ACTIVITY_NEW_TASK for that.
                            popupView.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getApplicationContext().startActivity(popupView);

                        } else if(popupItem.getPopupType().equals("1") && tileView != null) {
                            TongUtilClass.showPopupDialog(getTileView().getContext(), getApplicationContext(), popupItem.getPopupSeq(), popupItem.getLinkUrlType(), true, "세종지도", "팝업창", popupItem.getTitle(), "", popupItem.getLinkUrl(), "http://tong.example" + popupItem.getImageDir() + popupItem.getImageFile(), popupItem.getImageWidth(), popupItem.getImageHeight());
                        }
                    }
                }
            }, 1000);

            isInited = true;
        }
    }

    /**
     * Android calls this without recreating the activity for changes the manifest declares as
     * handled; it rebuilds the tree for the new orientation and reapplies the three marker icons.
     */
    @Override
    public void onConfigurationChanged( Configuration newConfig ) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandScapeMode = false;
            portraitScreenOrientDisplayConfig();
        } else {
            isLandScapeMode = true;
            landscapeScreenOrientDisplayConfig();
        }
        // The rebuild made new marker icons that show their off images, so the stored flags are
        // applied again to show the real state.
        setDroneMarkerOnOff(droneMarkerOnOrOff);
        setApartMarkerOnOff(apartMarkerOnOrOff);
        setStoreMarkerOnOff(storeMarkerOnOrOff);
    }


    /**
     * Builds the portrait tree: a horizontal icon row on top, the map holder filling the middle,
     * and a full-width banner at the bottom for users who are not logged in or have not paid. It
     * first empties any landscape tree so mapLL and tileView lose their old parents before being
     * added here.
     */
    private void portraitScreenOrientDisplayConfig() {
        // Clearing both landscape containers detaches mapLL; if it still had a parent, adding it
        // below would throw, because a view may have only one parent.
        if(relativeLayout != null) {
            relativeLinearLayout.removeAllViews();
            relativeLayout.removeAllViews();
        }

        if (linearLayout != null) {
            // On a repeat portrait build, tileView is taken out of mapLL first, and clearing
            // linearLayout then detaches mapLL itself.
            mapLL.removeView(tileView);
            linearLayout.removeAllViews();
        } else {
            linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setBackgroundColor(0xFFFFFFFF);
        }

        setContentView(linearLayout);

        LinearLayout btnLL = new LinearLayout(this);
        btnLL.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams btnLLParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // Sizes are given in dp and converted to pixels for the current screen density, so icons
        // keep the same physical size across devices.
        btnLLParams.topMargin = (int)TongUtilClass.convertDpToPixel(5, this);
        btnLLParams.bottomMargin = (int)TongUtilClass.convertDpToPixel(5, this);

        // The close icon exists only in this portrait row; the landscape column has none.
        ImageView map_Close = new ImageView(this);
        map_Close.setImageResource(R.drawable.map_close);

        LinearLayout.LayoutParams map_CloseParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        map_CloseParams.width = (int)TongUtilClass.convertDpToPixel(40, this);
        map_CloseParams.height = (int)TongUtilClass.convertDpToPixel(40, this);
        map_CloseParams.weight = 0;
        map_CloseParams.leftMargin = (int)TongUtilClass.convertDpToPixel(2, this);
        map_CloseParams.rightMargin = (int)TongUtilClass.convertDpToPixel(2, this);

        btnLL.addView(map_Close, map_CloseParams);

        map_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mMenuButtonClickListener != null) {
                    mMenuButtonClickListener.onMenuButtonClickEvent("closeMap");
                }
            }
        });


        // Invisible spacer with width 0 and weight 1: it takes all spare row width, pushing the
        // close icon to the left edge and the other icons to the right. INVISIBLE, unlike GONE,
        // keeps it in the layout pass.
        ImageView gubun = new ImageView(this);
        gubun.setVisibility(View.INVISIBLE);

        LinearLayout.LayoutParams gubunParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        gubunParams.width = 0;
        gubunParams.height = (int)TongUtilClass.convertDpToPixel(40, this);
        gubunParams.weight = 1;

        ImageView sep = gubun;
        btnLL.addView(sep, gubunParams);

        // The drone, apartment and store icons start with their off images; onConfigurationChanged
        // restores their real state after a rebuild.
        map_drone = new ImageView(this);
        map_drone.setImageResource(R.drawable.map_drone_off);
        map_drone.setId(R.id.sejong_default_map);
        LinearLayout.LayoutParams map_droneParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        map_droneParams.width = (int)TongUtilClass.convertDpToPixel(40, this);
        map_droneParams.height = (int)TongUtilClass.convertDpToPixel(40, this);
        map_droneParams.weight = 0;
        map_droneParams.leftMargin = (int)TongUtilClass.convertDpToPixel(2, this);
        map_droneParams.rightMargin = (int)TongUtilClass.convertDpToPixel(2, this);

        btnLL.addView(map_drone, map_droneParams);

        map_drone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mMenuButtonClickListener != null) {
                    mMenuButtonClickListener.onMenuButtonClickEvent("DRONEMARKER");
                }
            }
        });

        map_apart = new ImageView(this);
        map_apart.setImageResource(R.drawable.map_apart_off);
        map_apart.setId(R.id.sejong_default_map);
        LinearLayout.LayoutParams map_apartParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        map_apartParams.width = (int)TongUtilClass.convertDpToPixel(40, this);
        map_apartParams.height = (int)TongUtilClass.convertDpToPixel(40, this);
        map_apartParams.weight = 0;
        map_apartParams.leftMargin = (int)TongUtilClass.convertDpToPixel(2, this);
        map_apartParams.rightMargin = (int)TongUtilClass.convertDpToPixel(2, this);

        btnLL.addView(map_apart, map_apartParams);

        map_apart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mMenuButtonClickListener != null) {
                    mMenuButtonClickListener.onMenuButtonClickEvent("APARTMARKER");
                }
            }
        });
        map_store = new ImageView(this);
        map_store.setImageResource(R.drawable.map_store_off);
        map_store.setId(R.id.sejong_default_map);
        LinearLayout.LayoutParams map_storeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        map_storeParams.width = (int)TongUtilClass.convertDpToPixel(40, this);
        map_storeParams.height = (int)TongUtilClass.convertDpToPixel(40, this);
        map_storeParams.weight = 0;
        map_storeParams.leftMargin = (int)TongUtilClass.convertDpToPixel(2, this);
        map_storeParams.rightMargin = (int)TongUtilClass.convertDpToPixel(2, this);

        btnLL.addView(map_store, map_storeParams);

        map_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mMenuButtonClickListener != null) {
                    mMenuButtonClickListener.onMenuButtonClickEvent("STOREMARKER");
                }
            }
        });

        map_gpsPos = new ImageView(this);
        map_gpsPos.setImageResource(R.drawable.map_gps_pos);
        map_gpsPos.setId(R.id.sejong_2030_plan_map);
        LinearLayout.LayoutParams map_GpsPosParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        map_GpsPosParams.width = (int)TongUtilClass.convertDpToPixel(40, this);
        map_GpsPosParams.height = (int)TongUtilClass.convertDpToPixel(40, this);
        map_GpsPosParams.weight = 0;
        map_GpsPosParams.leftMargin = (int)TongUtilClass.convertDpToPixel(2, this);
        map_GpsPosParams.rightMargin = (int)TongUtilClass.convertDpToPixel(2, this);

        btnLL.addView(map_gpsPos, map_GpsPosParams);

        map_gpsPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mMenuButtonClickListener != null) {
                    mMenuButtonClickListener.onMenuButtonClickEvent("GPSPOS");
                }
            }
        });

        // Starts in its on image; setRoadPlanMarkerOnOff and set2030PlanMarkerOnOff swap the
        // default-map and 2030-plan images later.
        map_defaultMap = new ImageView(this);
        map_defaultMap.setImageResource(R.drawable.map_default_on);
        map_defaultMap.setId(R.id.sejong_default_map);
        LinearLayout.LayoutParams map_defaultMapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        map_defaultMapParams.width = (int)TongUtilClass.convertDpToPixel(40, this);
        map_defaultMapParams.height = (int)TongUtilClass.convertDpToPixel(40, this);
        map_defaultMapParams.weight = 0;
        map_defaultMapParams.leftMargin = (int)TongUtilClass.convertDpToPixel(2, this);
        map_defaultMapParams.rightMargin = (int)TongUtilClass.convertDpToPixel(2, this);

        btnLL.addView(map_defaultMap, map_defaultMapParams);

        map_defaultMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mMenuButtonClickListener != null) {
                    mMenuButtonClickListener.onMenuButtonClickEvent("defaultMap");
                }
            }
        });

        map_2030PlanMap = new ImageView(this);
        map_2030PlanMap.setImageResource(R.drawable.map_2030plan);
        map_2030PlanMap.setId(R.id.sejong_2030_plan_map);
        LinearLayout.LayoutParams map_2030PlanMapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        map_2030PlanMapParams.width = (int)TongUtilClass.convertDpToPixel(40, this);
        map_2030PlanMapParams.height = (int)TongUtilClass.convertDpToPixel(40, this);
        map_2030PlanMapParams.weight = 0;
        map_2030PlanMapParams.leftMargin = (int)TongUtilClass.convertDpToPixel(2, this);
        map_2030PlanMapParams.rightMargin = (int)TongUtilClass.convertDpToPixel(2, this);

        btnLL.addView(map_2030PlanMap, map_2030PlanMapParams);

        map_2030PlanMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mMenuButtonClickListener != null) {
                    mMenuButtonClickListener.onMenuButtonClickEvent("2030PlanMap");
                }
            }
        });

        map_daumMap = new ImageView(this);
        map_daumMap.setImageResource(R.drawable.map_daummap);

        LinearLayout.LayoutParams map_daumMapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        map_daumMapParams.width = (int)TongUtilClass.convertDpToPixel(40, this);
        map_daumMapParams.height = (int)TongUtilClass.convertDpToPixel(40, this);
        map_daumMapParams.weight = 0;
        map_daumMapParams.leftMargin = (int)TongUtilClass.convertDpToPixel(2, this);
        map_daumMapParams.rightMargin = (int)TongUtilClass.convertDpToPixel(2, this);

        btnLL.addView(map_daumMap, map_daumMapParams);

        map_daumMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mMenuButtonClickListener != null) {
                    mMenuButtonClickListener.onMenuButtonClickEvent("daumMap");
                }
            }
        });

        map_daumRoadView = new ImageView(this);
        map_daumRoadView.setImageResource(R.drawable.map_daumroadview);
        LinearLayout.LayoutParams map_daumRoadViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        map_daumRoadViewParams.width = (int)TongUtilClass.convertDpToPixel(40, this);
        map_daumRoadViewParams.height = (int)TongUtilClass.convertDpToPixel(40, this);
        map_daumRoadViewParams.weight = 0;
        map_daumRoadViewParams.leftMargin = (int)TongUtilClass.convertDpToPixel(2, this);
        map_daumRoadViewParams.rightMargin = (int)TongUtilClass.convertDpToPixel(2, this);

        btnLL.addView(map_daumRoadView, map_daumRoadViewParams);

        map_daumRoadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mMenuButtonClickListener != null) {
                    mMenuButtonClickListener.onMenuButtonClickEvent("daumRoadviewMap");
                }
            }
        });

        // Marker title label, kept GONE so it takes no row width until setMarkerTitle fills and
        // shows it.
        mMarkerTv = new TextView(this);

        mMarkerTv.setSingleLine(true);
        mMarkerTv.setVisibility(View.GONE);
        mMarkerTv.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams mMarkerTvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        mMarkerTv.setTextSize(15);
        mMarkerTvParams.height = (int)TongUtilClass.convertDpToPixel(40, this);
        mMarkerTvParams.weight = 0;
        mMarkerTvParams.gravity = Gravity.LEFT;

        btnLL.addView(mMarkerTv, mMarkerTvParams);

        // The row goes in first, so it sits above the map holder.
        linearLayout.addView(btnLL, btnLLParams);

        if(mapLL == null) {
            mapLL = new LinearLayout(this);
            mapLL.setOrientation(LinearLayout.HORIZONTAL);
        }
        // Weight 1 lets the map holder take the height left over after the icon row and the
        // banner, which both have weight 0.
        LinearLayout.LayoutParams mapLLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        mapLLParams.weight = 1;

        // The first build creates the TileView with a fixed id and saving enabled, so the
        // framework's view-state saving includes it; later builds only detach it from mapLL before
        // adding it again.
        if(tileView == null) {
            tileView = new TileView(this);
            tileView.setId(R.id.tileview_id);
            tileView.setSaveEnabled(true);
        } else {
            mapLL.removeView(tileView);
        }

        mapLL.addView(tileView);

        linearLayout.addView(mapLL, mapLLParams);

        // A banner is shown to anyone not logged in, or logged in without payment; a logged-in
        // paying account sees none.
        if(!wsCall.getAccount().isLogin() || !wsCall.getAccount().getPayYN()) {
            // True at this point on each call, since both callers set isLandScapeMode to false
            // before calling this builder.
            if (!isLandScapeMode) {
                // Picks a new random banner on each build; null when the banner list has no type
                // "0" item, and then no banner area is added.
                banner = getMapAreaBannerInfo();
                if (banner != null) {
                    LinearLayout bannerLL = new LinearLayout(this);
                    bannerLL.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams bannerLLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    map_Banner = new ImageView(this);
                    map_Banner.setAdjustViewBounds(true);
                    // FIT_XY with adjustViewBounds stretches the image across the full row width
                    // while letting the view height follow the image's aspect ratio.
                    map_Banner.setScaleType(ImageView.ScaleType.FIT_XY);

                    String BannerUrl = "http://tong.example" + banner.getImageDir() + banner.getImageFile();

                    // Both listener callbacks return false, meaning not consumed, so Glide keeps
                    // its normal handling and puts the loaded image into map_Banner.
                    Glide.with(TileViewActivity.this).load(BannerUrl)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException glideException, Object o, Target<Drawable> target, boolean b) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                    return false;
                                }
                            })
                            .into(map_Banner);

                    LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    bannerParams.weight = 0;
                    bannerParams.leftMargin = 0;
                    bannerParams.rightMargin = 0;

                    bannerLL.addView(map_Banner, bannerParams);

                    map_Banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The link type must be a numeric string, since Integer.parseInt
                            // throws NumberFormatException otherwise.
                            TongUtilClass.linkURLParser(getApplicationContext(), Integer.parseInt(banner.getLinkUrlType()), true, "세종지도", "배너", "롤링배너", banner.getLinkUrl(), "", null);
                        }
                    });
                    // Added last, so the banner sits under the map holder in the vertical stack.
                    linearLayout.addView(bannerLL, bannerLLParams);

                    // Rotation is scheduled only once and only when more than one type "0" banner
                    // exists: first tick after 10 seconds, then every 5 seconds. The task runs on
                    // the Timer's own thread and only sends a message, so the view change happens
                    // on the handler's thread.
                    if (mBannerTimer == null) {
                        if (getMapAreaBannerCount() > 1) {
                            mBannerChangeTask = new TimerTask() {
                                @Override
                                public void run() {
                                    handler.sendEmptyMessage(TIMER_TASK_BANNER_CHANGE);
                                }
                            };
                            mBannerTimer = new Timer();
                            mBannerTimer.schedule(mBannerChangeTask, 10000, 5000);
                        }
                    }
                }
            }
        }
    }


    /**
     * Builds the landscape tree: a vertical icon column on the left and the map holder on the
     * right inside relativeLinearLayout, plus a banner anchored to the bottom-right corner over
     * the map. It follows the portrait builder but has no close icon and no side margins on the
     * icons.
     */
    private void landscapeScreenOrientDisplayConfig() {
        // Clearing the portrait root detaches mapLL from it so it can be added to the landscape
        // row.
        if (linearLayout != null) {
            linearLayout.removeAllViews();
        }

        if(relativeLayout != null) {
            relativeLinearLayout.removeAllViews();
            relativeLayout.removeAllViews();
        } else {
            relativeLayout = new RelativeLayout(this);
            relativeLayout.setBackgroundColor(0xFFFFFFFF);

            relativeLinearLayout = new LinearLayout(this);
            relativeLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        }

        setContentView(relativeLayout);

        LinearLayout.LayoutParams relativeLLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        relativeLinearLayout.setBackgroundColor(0xFFFFFFFF);

        LinearLayout btnLL = new LinearLayout(this);
        btnLL.setOrientation(LinearLayout.VERTICAL);
        // The icon column keeps its natural width and full height; mapLL, with weight 1, takes the
        // rest of the row width.
        LinearLayout.LayoutParams btnLLParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
        btnLLParams.leftMargin = (int)TongUtilClass.convertDpToPixel(5, this);
        btnLLParams.rightMargin = (int)TongUtilClass.convertDpToPixel(5, this);

        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);

        map_drone = new ImageView(this);
        map_drone.setImageResource(R.drawable.map_drone_off);
        map_drone.setId(R.id.sejong_default_map);
        LinearLayout.LayoutParams map_droneParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        map_droneParams.width = (int)TongUtilClass.convertDpToPixel(40, this);
        map_droneParams.height = (int)TongUtilClass.convertDpToPixel(40, this);
        map_droneParams.weight = 0;

        btnLL.addView(map_drone, map_droneParams);

        map_drone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mMenuButtonClickListener != null) {
                    mMenuButtonClickListener.onMenuButtonClickEvent("DRONEMARKER");
                }
            }
        });

        map_apart = new ImageView(this);
        map_apart.setImageResource(R.drawable.map_apart_off);
        map_apart.setId(R.id.sejong_default_map);
        LinearLayout.LayoutParams map_apartParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        map_apartParams.width = (int)TongUtilClass.convertDpToPixel(40, this);
        map_apartParams.height = (int)TongUtilClass.convertDpToPixel(40, this);
        map_apartParams.weight = 0;

        btnLL.addView(map_apart, map_apartParams);

        map_apart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mMenuButtonClickListener != null) {
                    mMenuButtonClickListener.onMenuButtonClickEvent("APARTMARKER");
                }
            }
        });
        map_store = new ImageView(this);
        map_store.setImageResource(R.drawable.map_store_off);
        map_store.setId(R.id.sejong_default_map);
        LinearLayout.LayoutParams map_storeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        map_storeParams.width = (int)TongUtilClass.convertDpToPixel(40, this);
        map_storeParams.height = (int)TongUtilClass.convertDpToPixel(40, this);
        map_storeParams.weight = 0;
        btnLL.addView(map_store, map_storeParams);

        map_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mMenuButtonClickListener != null) {
                    mMenuButtonClickListener.onMenuButtonClickEvent("STOREMARKER");
                }
            }
        });

        map_gpsPos = new ImageView(this);
        map_gpsPos.setImageResource(R.drawable.map_gps_pos);
        map_gpsPos.setId(R.id.sejong_2030_plan_map);
        LinearLayout.LayoutParams map_GpsPosParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        map_GpsPosParams.width = (int)TongUtilClass.convertDpToPixel(40, this);
        map_GpsPosParams.height = (int)TongUtilClass.convertDpToPixel(40, this);
        map_GpsPosParams.weight = 0;
        btnLL.addView(map_gpsPos, map_GpsPosParams);

        map_gpsPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mMenuButtonClickListener != null) {
                    mMenuButtonClickListener.onMenuButtonClickEvent("GPSPOS");
                }
            }
        });

        map_defaultMap = new ImageView(this);
        map_defaultMap.setImageResource(R.drawable.map_default_on);
        map_defaultMap.setId(R.id.sejong_default_map);
        LinearLayout.LayoutParams map_defaultMapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        map_defaultMapParams.width = (int)TongUtilClass.convertDpToPixel(40, this);
        map_defaultMapParams.height = (int)TongUtilClass.convertDpToPixel(40, this);
        map_defaultMapParams.weight = 0;

        btnLL.addView(map_defaultMap, map_defaultMapParams);

        map_defaultMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mMenuButtonClickListener != null) {
                    mMenuButtonClickListener.onMenuButtonClickEvent("defaultMap");
                }
            }
        });

        map_2030PlanMap = new ImageView(this);
        map_2030PlanMap.setImageResource(R.drawable.map_2030plan);
        map_2030PlanMap.setId(R.id.sejong_2030_plan_map);
        LinearLayout.LayoutParams map_2030PlanMapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        map_2030PlanMapParams.width = (int)TongUtilClass.convertDpToPixel(40, this);
        map_2030PlanMapParams.height = (int)TongUtilClass.convertDpToPixel(40, this);
        map_2030PlanMapParams.weight = 0;

        btnLL.addView(map_2030PlanMap, map_2030PlanMapParams);

        map_2030PlanMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mMenuButtonClickListener != null) {
                    mMenuButtonClickListener.onMenuButtonClickEvent("2030PlanMap");
                }
            }
        });

        map_daumMap = new ImageView(this);
        map_daumMap.setImageResource(R.drawable.map_daummap);

        LinearLayout.LayoutParams map_daumMapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        map_daumMapParams.width = (int)TongUtilClass.convertDpToPixel(40, this);
        map_daumMapParams.height = (int)TongUtilClass.convertDpToPixel(40, this);
        map_daumMapParams.weight = 0;

        btnLL.addView(map_daumMap, map_daumMapParams);

        map_daumMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mMenuButtonClickListener != null) {
                    mMenuButtonClickListener.onMenuButtonClickEvent("daumMap");
                }
            }
        });

        map_daumRoadView = new ImageView(this);
        map_daumRoadView.setImageResource(R.drawable.map_daumroadview);
        LinearLayout.LayoutParams map_daumRoadViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        map_daumRoadViewParams.width = (int)TongUtilClass.convertDpToPixel(40, this);
        map_daumRoadViewParams.height = (int)TongUtilClass.convertDpToPixel(40, this);
        map_daumRoadViewParams.weight = 0;

        btnLL.addView(map_daumRoadView, map_daumRoadViewParams);

        map_daumRoadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mMenuButtonClickListener != null) {
                    mMenuButtonClickListener.onMenuButtonClickEvent("daumRoadviewMap");
                }
            }
        });

        mMarkerTv = new TextView(this);

        mMarkerTv.setSingleLine(true);
        mMarkerTv.setVisibility(View.GONE);
        mMarkerTv.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams mMarkerTvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        mMarkerTv.setTextSize(15);
        mMarkerTvParams.height = (int)TongUtilClass.convertDpToPixel(40, this);
        mMarkerTvParams.weight = 0;
        mMarkerTvParams.gravity = Gravity.LEFT;
        btnLL.addView(mMarkerTv, mMarkerTvParams);

        // The column is added before mapLL, which places it on the left.
        relativeLinearLayout.addView(btnLL, btnLLParams);

        if(mapLL == null) {
            mapLL = new LinearLayout(this);
            mapLL.setOrientation(LinearLayout.HORIZONTAL);
        }
        LinearLayout.LayoutParams mapLLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        mapLLParams.weight = 1;

        // Same create-once rule for tileView as in the portrait builder.
        if(tileView == null) {
            tileView = new TileView(this);
            tileView.setId(R.id.tileview_id);
            tileView.setSaveEnabled(true);
        } else {
            mapLL.removeView(tileView);
        }

        mapLL.addView(tileView);

        relativeLinearLayout.addView(mapLL, mapLLParams);
        relativeLayout.addView(relativeLinearLayout);

        // Same rule as portrait: no banner for a logged-in paying account.
        if(!wsCall.getAccount().isLogin() || !wsCall.getAccount().getPayYN()) {
            // True at this point on each call, as both callers set the flag before this builder
            // runs.
            if (isLandScapeMode) {
                banner = getMapAreaBannerInfo();
                if (banner != null) {
                    RelativeLayout bannerLL = new RelativeLayout(this);

                    RelativeLayout.LayoutParams bannerLLParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    map_Banner = new ImageView(this);
                    map_Banner.setAdjustViewBounds(true);
                    map_Banner.setScaleType(ImageView.ScaleType.FIT_XY);

                    String BannerUrl = "http://tong.example" + banner.getImageDir() + banner.getImageFile();

                    Glide.with(TileViewActivity.this).load(BannerUrl)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException glideException, Object o, Target<Drawable> target, boolean b) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                    return false;
                                }
                            })
                            .into(map_Banner);

                    LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    bannerParams.leftMargin = 0;
                    bannerParams.rightMargin = 0;

                    bannerLL.addView(map_Banner, bannerParams);

                    map_Banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TongUtilClass.linkURLParser(getApplicationContext(), Integer.parseInt(banner.getLinkUrlType()), true, "세종지도", "배너", "롤링배너", banner.getLinkUrl(), "", null);
                        }
                    });
                    // Pins the banner box to the bottom-right corner of the root; a RelativeLayout
                    // lets children overlap, so the banner is drawn over the map instead of taking
                    // space from it.
                    bannerLLParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    bannerLLParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                    relativeLayout.addView(bannerLL, bannerLLParams);

                    // Shares the single timer with the portrait builder; if a portrait build
                    // already started it, nothing is scheduled here.
                    if (mBannerTimer == null) {
                        if (getMapAreaBannerCount() > 1) {
                            mBannerChangeTask = new TimerTask() {
                                @Override
                                public void run() {
                                    handler.sendEmptyMessage(TIMER_TASK_BANNER_CHANGE);
                                }
                            };
                            mBannerTimer = new Timer();
                            mBannerTimer.schedule(mBannerChangeTask, 10000, 5000);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a uniformly random item among the banners whose list type is "0", or null when there
     * is none or the list is empty. It walks the list twice: once to count matches and note the
     * first one, once to step to the drawn one.
     */
    private ListBannerData.ListBannerDataItem getMapAreaBannerInfo() {
        int bannerListCount = 0;
        int startListIndex = -1;
        Random rand = new Random();

        ArrayList<ListBannerData.ListBannerDataItem> mapBannerList = ((WebServiceCall) getApplicationContext()).getMapBannerList();

        for(int i=0 ; i<mapBannerList.size() ; i++) {
            // Entries of any other list type are skipped by both passes.
            if(mapBannerList.get(i).getListType().equals("0")) {
                bannerListCount++;
                if(startListIndex == -1) {
                    startListIndex = i;
                }
            }
        }

        if(bannerListCount > 0 ) {
            // A random position among the type "0" items is drawn, and the item holding that
            // position is returned, wherever it sits in the list.
            int pick = rand.nextInt(bannerListCount);
            // Example: list types 1,0,0,1,0 give a count of 3 and a start of 1; a pick of 2 passes
            // index 1 (pick 2 to 1) and index 2 (1 to 0), skips index 3 without counting down, and
            // returns index 4.
            for(int i=startListIndex ; i<mapBannerList.size() ; i++) {
                // The type test comes first, so pick counts down only on type "0" items; the
                // post-decrement compares the old value before subtracting.
                if(mapBannerList.get(i).getListType().equals("0") && pick-- == 0) {
                    return mapBannerList.get(i);
                }
            }
            // Not reached while the list is unchanged, since pick is below the number of matches
            // the second loop will meet.
            return null;
        } else {
            return null;
        }
    }

    /**
     * Counts type "0" banners the same way as getMapAreaBannerInfo; the builders start rotation
     * only when this is above 1.
     */
    private int getMapAreaBannerCount() {
        int bannerListCount = 0;
        ArrayList<ListBannerData.ListBannerDataItem> mapBannerList = ((WebServiceCall) getApplicationContext()).getMapBannerList();

        for(int i=0 ; i<mapBannerList.size() ; i++) {
            if(mapBannerList.get(i).getListType().equals("0")) {
                bannerListCount++;
            }
        }
        return bannerListCount;
    }


    /**
     * Passes the activity's pause and resume on to the TileView.
     */
    @Override
    public void onPause() {
        super.onPause();
        tileView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        tileView.resume();
    }

    @Override
    public void onDestroy() {
        // Everything sits in one try, so the first failure skips the rest. When no banner timer
        // was ever made, mBannerTimer is null and its cancel throws, which is caught after
        // tileView is already destroyed; keeping the TileView steps first lets them run in that
        // case.
        super.onDestroy();
        try {
            tileView.destroy();
            // With tileView null, the delayed popup in onCreate skips its type "1" dialog if it
            // fires after this.
            tileView = null;

            mBannerTimer.cancel();
            mBannerChangeTask.cancel();
        } catch (Exception e) {}
    }

    /**
     * Created while the activity is being constructed on the main thread, so it is bound to the
     * main looper; timer messages are therefore handled where views may be changed.
     */
    public final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {

            try {
                // Only TIMER_TASK_BANNER_CHANGE is handled; any other code returns true at once.
                // The handled path returns false, which lets the Handler's own handleMessage run
                // too.
                switch (message.what) {
                    case TIMER_TASK_BANNER_CHANGE:
                        try {
                            ListBannerData.ListBannerDataItem newBanner;

                            // The loop keeps drawing random banners until one has a different link
                            // URL, so each tick shows a change. When no type "0" banner has a
                            // different link URL, the current banner is kept.
                            boolean hasOther = false;
                            for (ListBannerData.ListBannerDataItem item : ((WebServiceCall) getApplicationContext()).getMapBannerList()) {
                                // Compares by link URL rather than by object, so two entries with
                                // the same link count as the same banner. A null banner throws
                                // here, and the catch of this case ends the tick with no change.
                                if (item.getListType().equals("0") && !banner.getLinkUrl().equals(item.getLinkUrl())) {
                                    hasOther = true;
                                    break;
                                }
                            }
                            if (!hasOther) {
                                // This break leaves the switch and skips the image load; the
                                // method then returns false.
                                break;
                            }
                            // The loop ends because at least one other link exists and each draw
                            // is random: with N type "0" banners of which K have a different link,
                            // each draw succeeds with chance K/N, for example 2/3 with three
                            // banners and one matching.
                            do {
                                newBanner = getMapAreaBannerInfo();
                                if (!banner.getLinkUrl().equals(newBanner.getLinkUrl())) {
                                    banner = newBanner;
                                    break;
                                }
                            } while (true);

                            // Loads into map_Banner as held now, which is the view of the latest
                            // layout build.
                            String bannerUrl = "http://tong.example" + banner.getImageDir() + banner.getImageFile();
                            Glide.with(context).load(bannerUrl).listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            }).into(map_Banner);

                        } catch (Exception ex) {
                            // Any error during a tick leaves the old image in place and ends the
                            // tick.
                            break;
                        }
                        break;
                    default:
                        return true;
                }
            } catch(Exception ex) {

            }
            return false;
        }
    });

    /**
     * Replaces any earlier listener; passing null makes every icon tap do nothing.
     */
    public void setMenuButtonClickEventListener(MenuButtonEventListener listener) {
        mMenuButtonClickListener = listener;
    }

    /**
     * Returns null before the first layout build and after onDestroy has run.
     */
    public TileView getTileView() {
        return tileView;
    }

    /**
     * Centres the view on the given point. The scroll is posted through the view's message queue,
     * so it runs after work already queued on the UI thread.
     */
    public void frameTo( final double x, final double y ) {
        getTileView().post( new Runnable() {
            @Override
            public void run() {
                getTileView().scrollToAndCenter( x, y );
            }
        });
    }

    /**
     * Same deferral as frameTo, but slides to the point while changing to the given scale.
     */
    public void setPositionWithScale( final float scale, final double x, final double y ) {
        getTileView().post( new Runnable() {
            @Override
            public void run() {
                getTileView().slideToAndCenterWithScale( x, y, scale );
            }
        });
    }

    /**
     * Returns the map point at the centre of the visible area, in the tile view's relative
     * coordinate system. It reads the current scroll position of the tile view.
     */
    public GeometryPoint getCenterPosition( ) {
        GeometryPoint retPos = new GeometryPoint();
        TileView tileView = getTileView();
        double zoomScale = tileView.getScale();

        int mScrollX = tileView.getScrollX();
        int mScrollY = tileView.getScrollY();

        // Half the view size in screen pixels, the offset from the scroll origin to the centre.
        int tileViewWidth = tileView.getWidth() / 2;
        int tileViewHeight = tileView.getHeight() / 2;

        int xPos = mScrollX + tileViewWidth;
        int yPos = mScrollY + tileViewHeight;

        // The centre comes from the scroll values read above. Both are divided by the scale to get
        // unscaled map pixels. For example, a scroll at x 1000 with scale 2 and a view width of
        // 800 gives 1000/2 + 400/2 = 700.
        double xAbsolute = (double)(mScrollX/zoomScale) + (double)(tileViewWidth/zoomScale);
        double yAbsolute = (double)(mScrollY/zoomScale) + (double)(tileViewHeight/zoomScale);

        CoordinateTranslater coordinateTranslater = tileView.getCoordinateTranslater();
        // Converts the unscaled pixel position, truncated to int, into the relative coordinates
        // set on the tile view's CoordinateTranslater; for example 700.8 becomes 700 before
        // conversion.
        double x = coordinateTranslater.translateAbsoluteToRelativeX((int)xAbsolute);
        double y = coordinateTranslater.translateAbsoluteToRelativeY((int)yAbsolute);

        retPos.setXPos(x);
        retPos.setYPos(y);

        return retPos;
    }

    /**
     * Needs a built layout, since mMarkerTv is created by the builders.
     */
    public void setMarkerTitle(String markerTitle) {
        mMarkerTitle = markerTitle;
        mMarkerTv.setText(mMarkerTitle);
        mMarkerTv.setVisibility(View.VISIBLE);
    }

    /**
     * These three setters use INVISIBLE rather than GONE, so a hidden icon keeps its slot and the
     * other icons do not shift.
     */
    public void setGPSPosBtn(Boolean onOff) {
        map_gpsPos.setVisibility(onOff ? View.VISIBLE : View.INVISIBLE);
    }

    public void setApartBtn(Boolean onOff) {
        map_apart.setVisibility(onOff ? View.VISIBLE : View.INVISIBLE);
    }

    public void setStoreBtn(Boolean onOff) {
        map_store.setVisibility(onOff ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Only swaps the icon image and leaves droneMarkerOnOrOff alone, so isDroneMarkerDisplayed
     * still reports what the Show and Hide methods did; the apartment and store setters below work
     * the same way.
     */
    public void setDroneMarkerOnOff(Boolean onOrOff) {
        if (onOrOff) {
            map_drone.setImageResource(R.drawable.map_drone_on);
        } else {
            map_drone.setImageResource(R.drawable.map_drone_off);
        }
    }

    public void setApartMarkerOnOff(Boolean onOrOff) {
        if (onOrOff) {
            map_apart.setImageResource(R.drawable.map_apart_on);
        } else {
            map_apart.setImageResource(R.drawable.map_apart_off);
        }
    }

    public void setStoreMarkerOnOff(Boolean onOrOff) {
        if (onOrOff) {
            map_store.setImageResource(R.drawable.map_store_on);
        } else {
            map_store.setImageResource(R.drawable.map_store_off);
        }
    }

    /**
     * Swaps the default-map icon between its on and plain images; no flag records this state.
     */
    public void setRoadPlanMarkerOnOff(Boolean onOrOff) {
        if (onOrOff) {
            map_defaultMap.setImageResource(R.drawable.map_default_on);
        } else {
            map_defaultMap.setImageResource(R.drawable.map_default);
        }
    }

    public void set2030PlanMarkerOnOff(Boolean onOrOff) {
        if (onOrOff) {
            map_2030PlanMap.setImageResource(R.drawable.map_2030plan_on);
        } else {
            map_2030PlanMap.setImageResource(R.drawable.map_2030plan);
        }
    }

    /**
     * These three report the flags kept by the Show and Hide marker methods.
     */
    public boolean isApartMarkerDisplayed() {
        return apartMarkerOnOrOff;
    }

    public boolean isStoreMarkerDisplayed() {
        return storeMarkerOnOrOff;
    }

    public boolean isDroneMarkerDisplayed() {
        return droneMarkerOnOrOff;
    }

    /**
     * Adds one apartment marker per item, first removing any markers this list already put on the
     * map so that a second call does not duplicate them. Each marker's tag holds its data item,
     * which the tap listener reads back, and the data item keeps its marker so that
     * HideMarkerApart can remove it.
     */
    public void ShowMarkerApart(CallOutListDataApart mCallOutListDataApart) {
        if(mCallOutListDataApart.getMarkerDisplayed()){
            HideMarkerApart(mCallOutListDataApart);
        }

        // One tap listener serves all three marker kinds and is set again on each Show call; it
        // tells the kinds apart by the class of the tag.
        tileView.getMarkerLayout().setMarkerTapListener(markerTapListener);

        for (int i = 0; i < mCallOutListDataApart.getCount(); i++) {
            CallOutListDataApart.CallOutDataApart data = mCallOutListDataApart.arrayList.get(i);

            ImageView locationMarker = new ImageView(this);
            locationMarker.setAdjustViewBounds(true);
            locationMarker.setScaleType(ImageView.ScaleType.FIT_XY);
            locationMarker.setImageResource(R.drawable.map_marker_apart);
            locationMarker.setTag(data);
            data.setMarker(locationMarker);

            // Null anchors leave the TileView's default marker anchor in effect.
            tileView.addMarker(locationMarker, data.getXPos(), data.getYPos(), null, null);
        }
        // Marks the list as shown, turns the icon on, and sets the flag read by
        // onConfigurationChanged and isApartMarkerDisplayed.
        mCallOutListDataApart.setMarkerDisplayed(true);
        setApartMarkerOnOff(true);
        apartMarkerOnOrOff = true;
    }

    /**
     * Does nothing if the list is not marked shown; otherwise removes each stored marker and turns
     * the list flag, the icon and the activity flag off.
     */
    public void HideMarkerApart(CallOutListDataApart mCallOutListDataApart) {
        if(!mCallOutListDataApart.getMarkerDisplayed()){
            return;
        }

        for (int i = 0; i < mCallOutListDataApart.getCount(); i++) {
            CallOutListDataApart.CallOutDataApart data = mCallOutListDataApart.arrayList.get(i);

            // Uses the marker stored on each item when it was shown.
            tileView.removeMarker(data.getMarker());
        }
        mCallOutListDataApart.setMarkerDisplayed(false);
        setApartMarkerOnOff(false);
        apartMarkerOnOrOff = false;

    }

    /**
     * Same steps as ShowMarkerApart for drone data, which gives its positions through getX and
     * getY.
     */
    public void ShowMarkerDrone(CallOutListDataDrone mCallOutListDataDrone) {
        if(mCallOutListDataDrone.getMarkerDisplayed()){
            HideMarkerDrone(mCallOutListDataDrone);
        }

        tileView.getMarkerLayout().setMarkerTapListener(markerTapListener);

        for (int i = 0; i < mCallOutListDataDrone.getCount(); i++) {
            CallOutListDataDrone.CallOutDataDrone data = mCallOutListDataDrone.arrayList.get(i);

            ImageView locationMarker = new ImageView(this);
            locationMarker.setAdjustViewBounds(true);
            locationMarker.setScaleType(ImageView.ScaleType.FIT_XY);
            locationMarker.setImageResource(R.drawable.map_marker_drone);
            locationMarker.setTag(data);
            data.setMarker(locationMarker);

            tileView.addMarker(locationMarker, data.getX(), data.getY(), null, null);
        }
        mCallOutListDataDrone.setMarkerDisplayed(true);
        setDroneMarkerOnOff(true);
        droneMarkerOnOrOff = true;
    }

    /**
     * Same as HideMarkerApart, for drone markers.
     */
    public void HideMarkerDrone(CallOutListDataDrone mCallOutListDataDrone) {
        if(!mCallOutListDataDrone.getMarkerDisplayed()){
            return;
        }

        for (int i = 0; i < mCallOutListDataDrone.getCount(); i++) {
            CallOutListDataDrone.CallOutDataDrone data = mCallOutListDataDrone.arrayList.get(i);

            tileView.removeMarker(data.getMarker());
        }
        mCallOutListDataDrone.setMarkerDisplayed(false);
        setDroneMarkerOnOff(false);
        droneMarkerOnOrOff = false;
    }

    /**
     * Same steps as ShowMarkerApart for store data.
     */
    public void ShowMarkerStore(CallOutListDataStore mCallOutListDataStore) {
        if(mCallOutListDataStore.getMarkerDisplayed()){
            HideMarkerStore(mCallOutListDataStore);
        }

        tileView.getMarkerLayout().setMarkerTapListener(markerTapListener);

        for (int i = 0; i < mCallOutListDataStore.getCount(); i++) {
            CallOutListDataStore.CallOutDataStore data = mCallOutListDataStore.arrayList.get(i);

            ImageView locationMarker = new ImageView(this);
            locationMarker.setAdjustViewBounds(true);
            locationMarker.setScaleType(ImageView.ScaleType.FIT_XY);
            locationMarker.setImageResource(R.drawable.map_marker_store);
            locationMarker.setTag(data);
            data.setMarker(locationMarker);

            tileView.addMarker(locationMarker, data.getXPos(), data.getYPos(), null, null);
        }
        mCallOutListDataStore.setMarkerDisplayed(true);
        setStoreMarkerOnOff(true);
        storeMarkerOnOrOff = true;
    }

    /**
     * Same as HideMarkerApart, for store markers.
     */
    public void HideMarkerStore(CallOutListDataStore mCallOutListDataStore) {
        if(!mCallOutListDataStore.getMarkerDisplayed()){
            return;
        }

        for (int i = 0; i < mCallOutListDataStore.getCount(); i++) {
            CallOutListDataStore.CallOutDataStore data = mCallOutListDataStore.arrayList.get(i);

            tileView.removeMarker(data.getMarker());
        }
        mCallOutListDataStore.setMarkerDisplayed(false);
        setStoreMarkerOnOff(false);
        storeMarkerOnOrOff = false;

    }

    /**
     * Handles taps on markers added by the Show methods: apartment and store markers centre the
     * map and open a callout, while drone markers check access and open a photo viewer.
     */
    private MarkerLayout.MarkerTapListener markerTapListener = new MarkerLayout.MarkerTapListener() {
        @Override
        public void onMarkerTap(View view, int x, int y) {
            TileView tileView = getTileView();

            CallOutListDataApart.CallOutDataApart tempCalloutApart = null;
            CallOutListDataStore.CallOutDataStore tempCalloutStore = null;
            CallOutListDataDrone.CallOutDataDrone tempCalloutDrone = null;
            int markerType = 0; // 1:apart 2:store 3:drone

            // Finds the kind by trying casts in turn: a tag of another class throws
            // ClassCastException, which moves on to the next cast. The order is apartment, then
            // store, and drone is assumed when both fail.
            try {
                tempCalloutApart = (CallOutListDataApart.CallOutDataApart)view.getTag();
                markerType = 1;
            } catch (Exception e)
            {
                try {
                    tempCalloutStore = (CallOutListDataStore.CallOutDataStore)view.getTag();
                    markerType = 2;
                } catch (Exception e2) {
                    tempCalloutDrone = (CallOutListDataDrone.CallOutDataDrone)view.getTag();
                    markerType = 3;
                }
            }

            if(markerType == 1) {
                // Slides the map so the marker is centred, then adds the callout at the same
                // point.
                tileView.slideToAndCenter(tempCalloutApart.getXPos(), tempCalloutApart.getYPos());

                TongCalloutView calloutView = new TongCalloutView(view.getContext(), tempCalloutApart);
                // Anchor -0.5, -1.0 shifts the callout left by half its width and up by its full
                // height, so it sits centred just above the point.
                tileView.addCallout(calloutView, tempCalloutApart.getXPos(), tempCalloutApart.getYPos(), -0.5f, -1.0f);

                calloutView.transitionIn();
                calloutView.setTitle(tempCalloutApart.getApartName());
                calloutView.setBody(tempCalloutApart.getDesc());
                calloutView.setThumbnailImage(tempCalloutApart.getPhotoURL());
            } else if(markerType == 2) {
                tileView.slideToAndCenter(tempCalloutStore.getXPos(), tempCalloutStore.getYPos());

                TongCalloutView calloutView = new TongCalloutView(view.getContext(), tempCalloutStore);
                tileView.addCallout(calloutView, tempCalloutStore.getXPos(), tempCalloutStore.getYPos(), -0.5f, -1.0f);

                calloutView.transitionIn();
                calloutView.setTitle(tempCalloutStore.getShopName());
                calloutView.setBody(tempCalloutStore.getDesc());
                calloutView.setThumbnailImage(tempCalloutStore.getPhotoURL());
            } else if(markerType == 3) {
                // Decides access to the drone photo. Example: on a menu marked as charge service,
                // a logged-in unpaid account leaves bHasPermission false and gets the charge
                // alert; a login-only menu lets any logged-in account through; a menu marked as
                // neither lets everyone through.
                boolean bHasPermission = false;

                // Either service flag means login is required; only the charge flag also needs a
                // paid account.
                if(((WebServiceCall) getApplicationContext()).getListBannerAndPopup().isFragmentMenuChargeService("1", "MapActivity") || ((WebServiceCall) getApplicationContext()).getListBannerAndPopup().isFragmentMenuLoginService("1", "MapActivity")) {
                    // A guest on a restricted menu gets the login alert and no viewer.
                    if (!wsCall.getAccount().isLogin()) {
                        // 회원인증이 필요한 메뉴입니다.
                        TongUtilClass.needLoginAlert(context, -1, null);
                        return;
                    } else {
                        if(((WebServiceCall) getApplicationContext()).getListBannerAndPopup().isFragmentMenuChargeService("1", "MapActivity")) {
                            if(wsCall.getAccount().getPayYN()) {
                                bHasPermission = true;
                            }
                        } else {
                            bHasPermission = true;
                        }
                    }
                } else {
                    bHasPermission = true;
                }

                if(!bHasPermission) {
                    // Reached only for a logged-in account without payment on a charge-service
                    // menu.
                    TongUtilClass.chargeServiceAlert(context);
                    return;
                }


                // w : 4096 , h : 4096 이상이면 큰화면 보기
                if(tempCalloutDrone.getImageWidth() >= 4096 || tempCalloutDrone.getImageHeight() >= 4096) {
                    Intent intent = new Intent(view.getContext(), LargePicViewActivity.class);
                    intent.putExtra("TITLE", tempCalloutDrone.getTitle());
                    intent.putExtra("URL", tempCalloutDrone.getImageFileURL());
                    view.getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(view.getContext(), PicViewActivity.class);
                    intent.putExtra("TITLE", tempCalloutDrone.getTitle());
                    intent.putExtra("URL", tempCalloutDrone.getImageFileURL());
                    view.getContext().startActivity(intent);
                }

            }

        }
    };

}
