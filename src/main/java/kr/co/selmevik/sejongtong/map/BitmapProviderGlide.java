/*
 * Supplies TileView map tiles by downloading each one through Glide synchronously. getBitmap turns
 * the tile's String data into a URL by formatting in the column and row. It then loads a 256x256
 * bitmap with no disk or memory caching and waits at most 10 seconds; every failure path logs and
 * returns null.
 */
package kr.co.selmevik.sejongtong.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qozix.tileview.graphics.BitmapProvider;
import com.qozix.tileview.tiles.Tile;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.common.SLog;

public class BitmapProviderGlide implements BitmapProvider {
    private Bitmap theBitmap = null;

    @Override
    public Bitmap getBitmap( Tile tile, Context context ) {

        // 어떤경우에 절대 오면 안돼고....
        if( !(tile.getData() instanceof String) ) {
            SLog.e("????");
            return null;
        }

        // The data is used as a format pattern: for example, "tiles/%d/%d.png" for column 3, row 7
        // gives "tiles/3/7.png".
        final String url = String.format((String) tile.getData(), tile.getColumn(), tile.getRow());
        Bitmap theBitmap = null;


        try {
            // get blocks the calling thread until the load finishes, fails or times out.
            theBitmap = Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .error(R.drawable.food_category_home_menu_11)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(256, 256)     // (너비, 높이)
                    .get(10L, TimeUnit.SECONDS);

        } catch (InterruptedException ie) {
            SLog.e( ie.getMessage() );
            SLog.e( url );
            Log.e("세종통-ie","지도 화면에서 지도 다운로드 요청이 취소되었습니다.^^");
            Log.e("세종통-ie", String.valueOf(ie.getMessage()) );
            // Restores the interrupt flag that catching the exception cleared, so the caller's
            // thread still sees the interruption.
            Thread.currentThread().interrupt();
            return null;

        } catch (ExecutionException ee) {
            Log.e("세종통-ee","지도 화면에서 지도를 다운로드 하지 못했습니다ㅠㅠ");
            Log.e("세종통-ee", ee.getMessage() );

            return null;
        } catch (TimeoutException te) {
            SLog.e( te.getMessage() );
            Log.e("세종통-ee","지도 화면에서 지도 다운로드중 타임아웃이 발생했습니다.ㅠㅠ");
            return null;
        }

        return theBitmap;
    }


    private int doWait() {
        int i;
        int res = 1;

        for (i = 1; i < 1000000; i++)
            res = ((res * i) + 1) / i;

        return res;
    }
}
