/*
 * A circular rotation control for a map. A ball image rides a ring around the widget center, and
 * touching the navigator image turns the touch point into an angle in degrees. That angle moves
 * the ball and is passed to the attached iMapView. The constructors inflate the layout and wire
 * the views, so ivBall exists before any positioning; init is called afterwards to attach the map
 * and align the ball with its current rotation. Angle 0 is the top of the ring and angles grow
 * clockwise on screen, and tapping the close image only notifies the listener with the tag
 * "rotateControlHide".
 */
package kr.co.selmevik.sejongtong.daummap.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.daummap.iMapView;

public class MapViewRotate extends LinearLayout implements View.OnClickListener {
    private final Context context;
    private RelativeLayout parentRL;
    private Animation viewAni, viewBackAni;
    private RelativeLayout barRl, extendBarRl;

    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * view.
     */
    Handler handler = new Handler();
    /**
     * Step counter for runnableCode, wrapped back to 0 on reaching 360.
     */
    private int angle = 0;

    private iMapView mMapView = null;

    /**
     * Widget diameter in dp; half of it, converted to pixels, is the radius every position and
     * angle calculation uses.
     */
    final private int viewDPSize = 150;
    private ImageView ivNavigator, ivBall;

    private ImageButton idvBTn, shareBtn, bothBtn, memoBTn, cusBtn;

    private customBtnClickEventListener customBtnClickEvent = null;

    /**
     * Places the ball at the map's current rotation, truncated to whole degrees; with a null map
     * nothing moves, and later touches move only the ball.
     */
    public void init(iMapView mapView) {
        mMapView = mapView;
        if (mMapView != null) {
            moveToAnglePosition((int) mMapView.getMapRotationAngle());
        }
    }
    public MapViewRotate(Context context) {
        super(context);
        this.context = context;
        initLayout();
    }

    public void setCustomBtnClickEventListener(customBtnClickEventListener listener) {
        customBtnClickEvent = listener;
    }

    public MapViewRotate(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    /**
     * Inflated without a parent, so explicit match-parent params are set before adding it;
     * initButton must run after this because it looks views up inside parentRL.
     */
    private void initLayout() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        parentRL = (RelativeLayout) inflater.inflate(R.layout.map_view_rotate_wiget, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parentRL.setLayoutParams(params);
        addView(parentRL);
        initButton();
    }

    /**
     * Moves the ball one degree per tick; the counter is used before it is incremented, so 359 is
     * drawn and then the counter wraps to 0.
     */
    private Runnable runnableCode = new Runnable() {
        @Override
        public void run() {
            moveToAnglePosition(angle++);
            if (angle >= 360) {
                angle = 0;
            }
            // Repeat every 100 ms
            handler.postDelayed(runnableCode, 100);
        }
    };

    // Places the ball on a circle around the widget center at the given angle (0 = top)
    private void moveToAnglePosition(int angle) {

        // Example with 150 dp at 1 px per dp and a 32 dp ball: localRadius is 75, ballRadius is 16
        // and the ring radius is 60 (80%). At 90 degrees sin is 1 and cos is 0, so the ball's
        // top-left lands at (119, 59), with its center 60 px right of the widget center.
        float localRadius = TongUtilClass.convertDpToPixel(viewDPSize, context) / 2.f;
        float ballRadius = TongUtilClass.convertDpToPixel(32, context) / 2.f;

        float navigatorMaxLength = (localRadius - (float) ((double) localRadius * 0.2));
        float anglePI = (float) (angle * 3.1415926535/180.0);
        double x = Math.sin(anglePI);
        double y = Math.cos(anglePI);

        ivBall.setX(localRadius - ballRadius + (float) ((double) navigatorMaxLength * x));
        // Y is negated because screen y grows downward, which puts 0 degrees at the top and makes
        // angles run clockwise.
        ivBall.setY(localRadius - ballRadius + (-(float) ((double) navigatorMaxLength * y)));
    }


    /**
     * Differences are truncated to int before squaring, so fractional pixels are dropped; a 3.9 px
     * offset counts as 3.
     */
    private float calcLength(float x1, float y1, float x2, float y2) {
        int tx = (int) (x2 - x1);
        int ty = (int) (y2 - y1);

        return (float) Math.sqrt(tx * tx + ty * ty);
    }

    private void initButton() {
        ivNavigator = (ImageView) parentRL.findViewById(R.id.iv_navigator);
        ivBall = (ImageView) parentRL.findViewById(R.id.iv_ball);
        ImageView ivClose = (ImageView)parentRL.findViewById(R.id.iv_close);

        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (customBtnClickEvent != null) {
                    customBtnClickEvent.onCustomBtnClickEvent("rotateControlHide");
                }

            }
        });

        ivNavigator.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                float x, y;
                float localRadius = TongUtilClass.convertDpToPixel(viewDPSize, context) / 2.f;
                int action = event.getAction();

                x = event.getX();
                y = event.getY();

                // Angle at the center between the top point and the touch point (law of cosines)
                float a = calcLength(x, y, localRadius, 0);
                // a is the distance from the touch to the top point, b from the center to the
                // touch, and c from the center to the top, which is the radius.
                float b = calcLength(localRadius, localRadius, x, y);
                float c = calcLength(localRadius, localRadius, localRadius, 0);
                // A is the cosine of the angle at the center, (b²+c²−a²)/(2bc) rearranged; acos
                // gives only 0..180, so left and right are told apart below.
                float A = (a * a - b * b - c * c) / (-2 * b * c);
                float B = (a * a + b * b - c * c) / (-2 * a * c);
                float C = (c * c + b * b - a * a) / (2 * a * b);

                // Example with localRadius 75: a touch at (15, 75) gives a²=9225, b=60 and c=75,
                // so A=(9225−3600−5625)/(−9000)=0, which is 90 degrees; since x is left of center,
                // it becomes 270.
                float degreeF = (float) Math.toDegrees(Math.acos(A));

                // Rounded to hundredths and then truncated by the int cast, so 89.996 becomes 90
                // while 89.4 becomes 89.
                double converDegreeD = (double) Math.round(degreeF * 100);
                int degree = (int) (converDegreeD / 100);

                // A touch exactly on the vertical center line is fixed at 0 above the center or
                // 180 otherwise; this includes the center itself, where b is zero and A is not a
                // number.
                if (x == localRadius) {
                    if (y < localRadius) {
                        degree = 0;
                    } else
                        degree = 180;
                } else {
                    if (x > localRadius) {

                    } else {
                        // The left half mirrors the angle, so 90 becomes 270 and the full circle
                        // is covered clockwise from the top.
                        degree = 180 - degree + 180;
                    }

                }
                // Runs for every touch event alike, so the ball and the map follow a drag
                // continuously.
                moveToAnglePosition(degree);
                if (mMapView != null) {
                    mMapView.setMapRotationAngle(degree);
                }


                // Returning true consumes the event so that move events follow.
                return true;


            }
        });
    }

}
