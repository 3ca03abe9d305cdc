/*
 * BaseAdapter for a realty photo gallery, where each PhotoData either already holds a decoded
 * Bitmap or gets one when it is first shown. getView shows a cached bitmap directly. Otherwise it
 * decodes a local file on the calling thread, or starts a DownloadTask that fetches a thumbnail on
 * a background thread. Each loaded bitmap is stored back into its PhotoData and the adapter is
 * refreshed, so the next getView finds the cached bitmap. A Boolean tag on the ImageView under
 * R.id.realty_gallery_title marks a download in flight, so repeated getView calls do not start
 * duplicates. The link values "allView" and "add_photo" show fixed button drawables instead of
 * downloading.
 */
package kr.co.selmevik.sejongtong.realty;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.PhotoData;

import org.apache.http.util.ByteArrayBuffer;

public class GalleryAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private final int layout;
    final private ArrayList<PhotoData> list;

    public GalleryAdapter(int layout, Context context, ArrayList<PhotoData> list) {
        this.layout = layout;
        this.list = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        if (this.list == null) {
            return 0;
        }
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoData item = (PhotoData) this.getItem(position);
        if (convertView == null) {
            // Inflates without a parent only when no recycled view is available; recycled views
            // are reused as they are.
            convertView = inflater.inflate(layout, null);
        }
        ImageView img = (ImageView) convertView.findViewById(R.id.img);
        SLog.d(String.format("img getView pos = %d", position));

        // A missing tag counts as "not loading", so a newly inflated view starts its load on the
        // first bind.
        boolean isLoading = img.getTag(R.id.realty_gallery_title) != null ? (Boolean) img.getTag(R.id.realty_gallery_title) : false;

        Bitmap resources = item.getBitmapResources();
        if(resources == null ) {
            if(!isLoading) {
                // Local files are decoded in place, so no in-flight tag is needed; only the remote
                // branch sets it before starting a task.
                if (item.getIsLocalFile()) {
                    this.setImageUrl(true, img, item.getFileNo(), position);
                } else {
                    img.setTag(R.id.realty_gallery_title, true);
                    this.setImageUrl(false, img, item.getPhotoLink(), position);
                }
            }
        } else {
            img.setImageBitmap(resources);
        }

        return convertView;
    }

    /**
     * Does the same as the remote branch of the four-argument overload.
     */
    public void setImageUrl(ImageView img, String url, int position) {
        if (url.equals("allView")) {
            img.setImageResource(R.drawable.btn_morephoto);
        } else if (url.equals("add_photo")) {
            img.setImageResource(R.drawable.btn_realty_addphoto);
        } else {
            DownloadTask task = new DownloadTask(img, position);
            // The stored link is turned into a thumbnail path by TongUtilClass.makeThumbnailUrl
            // and then appended to the gallery host prefix.
            task.execute("http://www.gallery.example/" + TongUtilClass.makeThumbnailUrl(url));
        }
    }

    public void setImageUrl(boolean isLocalFile, ImageView img, String url, int position) {
        if(isLocalFile) {
            String imagePath = new File(url).getPath();
            // Decodes at full size with default options; decodeFile returns null if the file is
            // missing or is not an image.
            Bitmap bitmapCrop = BitmapFactory.decodeFile(imagePath, null);

            PhotoData item = (PhotoData)this.getItem(position);
            item.setBitmapResources(bitmapCrop);
            // Writes the same PhotoData back at its position, so the cached bitmap is seen by
            // later getView calls.
            list.set(position, item);

            img.setImageBitmap(bitmapCrop);
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Refreshes only when decoding worked: the rebind then takes the cached-bitmap branch,
            // so it does not decode again. A failed decode leaves the bitmap null, so a later
            // getView for this position tries again.
            if (bitmapCrop != null) {
                this.notifyDataSetChanged();
            }
        } else {
            if (url.equals("allView")) {
                img.setImageResource(R.drawable.btn_morephoto);
            } else if (url.equals("add_photo")) {
                img.setImageResource(R.drawable.btn_realty_addphoto);
            } else {
                DownloadTask task = new DownloadTask(img, position);
                task.execute("http://www.gallery.example/" + TongUtilClass.makeThumbnailUrl(url));
            }
        }

    }

    /**
     * Downloads one image off the UI thread. It keeps the target ImageView and list position from
     * construction, so the result is stored at that position even if the view has since been
     * rebound.
     */
    private class DownloadTask extends AsyncTask<String, Void, Bitmap> {
        private final ImageView imageView;
        private final int position;
        private final int dstWidth = 320;
        private final int dstHeight = 240;
        private AnimationDrawable aniDraw;

        DownloadTask(ImageView mImageView, int pos) {
            imageView = mImageView;
            position = pos;
        }

        @Override    // 기본이미지의 애니메이션 실행
        protected void onPreExecute() {
            // Animates only when the ImageView's current drawable is an AnimationDrawable; any
            // other drawable is left as it is.
            if (imageView.getDrawable() instanceof AnimationDrawable) {
                aniDraw = (AnimationDrawable) imageView.getDrawable();
                aniDraw.start();
            }
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            URL imgURL;
            // Only the first argument is used; setImageUrl always passes exactly one URL.
            String p = urls[0];
            InputStream in = null;
            BufferedInputStream buf = null;

            try {
                imgURL = new URL(p);

                URLConnection conn = imgURL.openConnection();
                in = conn.getInputStream();
                buf = new BufferedInputStream(in);

                // The whole response is read one byte at a time into a buffer that starts at 50
                // bytes and grows, then decoded in one go.
                ByteArrayBuffer bArr = new ByteArrayBuffer(50);
                int current = 0;
                while ((current = buf.read()) != -1) {
                    bArr.append((byte) current);
                }
                byte[] byteImage = bArr.toByteArray();
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // A sample size of 1 decodes at full resolution, with no downscaling.
                opts.inSampleSize = 1;
                Bitmap bitmap = BitmapFactory.decodeByteArray(byteImage, 0, byteImage.length, opts);

                return bitmap;
            } catch (Exception e) {
                return null;
            } finally {
                try {
                    // Closing the BufferedInputStream also closes the stream it wraps, so only one
                    // close is needed; the raw stream is closed directly only when wrapping never
                    // happened.
                    if (buf != null) {
                        buf.close();
                    } else if (in != null) {
                        in.close();
                    }
                } catch (Exception e) {
                    // ignore
                }
            }
        }
 
        /*
         * doInBackground()에서 리턴된 이미지를 항목에 저장하고 목록을 갱신
         */
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (aniDraw != null && aniDraw.isRunning())
                aniDraw.stop();

            if (bitmap != null) {
                // Caches the bitmap at the captured position and refreshes, so getView draws it
                // from the cache.
                PhotoData item = (PhotoData)GalleryAdapter.this.getItem(position);
                item.setBitmapResources(bitmap);
                list.set(position, item);
                GalleryAdapter.this.notifyDataSetChanged();
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
            // The tag is cleared on success and on failure, so a failed download is retried the
            // next time this view is bound.
            imageView.setTag(R.id.realty_gallery_title, false);
        }

    }
}
