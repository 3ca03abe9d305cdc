/*
 * Shows one chosen image, corrected for EXIF rotation, and on save uploads it and reports the
 * stored link back to the caller. onCreate reads the intent extras and loads the image through
 * either the camera path or the gallery path. A save click writes the shown bitmap to a private
 * file, then AsyncTaskFileUpload reads that same file back by name. In the background the task
 * makes a month folder, asks for a file name, uploads the file, registers it and links it to the
 * listing in mRealtySeq. On success, onPostExecute returns uploadedFileLink and fileNo with
 * RESULT_OK, and the activity finishes either way.
 */
package kr.co.selmevik.sejongtong.realty;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.common.TongUtilClass;

import org.xmlpull.v1.XmlPullParserException;

public class RealtyConfirmImageActivity extends AppCompatActivity {

    private ImageView imageView = null;
    private int requestCode = 0;
    /**
     * Name of the private app file that mOnClick writes and the upload task reads back, so both
     * sides must use this same constant.
     */
    private final String IMAGE_FILE_NAME = "ilmsoftRealtyImage.jpg";
    private WebServiceCall wsCall = null;
    private String mRealtySeq = null;

    private Context mContext = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        wsCall = (WebServiceCall)getApplicationContext();
        setContentView(R.layout.realty_confirm_image_layout);
        this.imageView = (ImageView) this.findViewById(R.id.image);
        // The layout's image drawable must be an AnimationDrawable or this cast throws; the
        // animation plays until a loaded bitmap replaces it.
        AnimationDrawable frameAnimation = (AnimationDrawable) this.imageView.getDrawable();
        frameAnimation.start();

        Intent it = getIntent();
        // A missing extra defaults to 1, which selects the camera branch below.
        this.requestCode = it.getIntExtra("requestCode", 1);
        mRealtySeq = it.getStringExtra("realtySeq");

        final String title = getIntent().getStringExtra("title");
        TextView titleTextView = (TextView)findViewById((R.id.realty_gallery_title));
        titleTextView.setText(title);

        System.gc();
        // The extra is itself an Intent; only its data Uri is used, and both branches below
        // resolve that Uri to a file path.
        Intent takenData = it.getParcelableExtra("data");
        // requestCode 1: 카메라 촬영 이미지
        if(this.requestCode == 1) {
            setCameraFromPath(TongUtilClass.getRealImagePath(this, takenData.getData()));
        } else {
            setImageFromUri(takenData.getData());
        }
    }

    /**
     * Loads the bitmap from a file path and turns it upright from the EXIF orientation tag. Any
     * failure, including an unreadable file or missing EXIF, shows a toast and closes the
     * activity.
     */
    private void setCameraFromPath(String realPath) {
        try {
            Bitmap bitmap = TongUtilClass.getBitmapFromFilePath(realPath);
            int rotate = 0;

            //카메라 데이터 회전 체크
            ExifInterface exif = new ExifInterface(realPath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            rotate = exifOrientationToDegree(orientation);

            // rotate is above 0 only for the 90, 180 and 270 EXIF cases, so a normal or flipped
            // orientation leaves the bitmap as decoded.
            if(rotate > 0){
                bitmap = TongUtilClass.rotate(bitmap, rotate);
            }

            imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            Toast.makeText(this, "파일을 가져오지 못했습니다.",
                    Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Like setCameraFromPath, but it also re-encodes the rotated bitmap as a JPEG at quality 80
     * and decodes it again at 2 bytes per pixel before showing it.
     */
    private void setImageFromUri(Uri uri) {
        try {
            String realPath = TongUtilClass.getRealImagePath(this, uri);
            Bitmap bitmap = TongUtilClass.getBitmapFromFilePath(realPath);
            int rotate = 0;

            //카메라 데이터 회전 체크
            ExifInterface exif = new ExifInterface(realPath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            rotate = exifOrientationToDegree(orientation);

            //카메라 데이터 회전 처리
            if(rotate > 0){
                bitmap = TongUtilClass.rotate(bitmap, rotate);
            }

            //이미지 리사이징
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 1 keeps full dimensions; only the pixel format shrinks memory, e.g.
            // 4000x3000 takes 24,000,000 bytes in RGB_565 against 48,000,000 in ARGB_8888.
            options.inSampleSize = 1;

            options.inPreferredConfig = Bitmap.Config.RGB_565;//비트맵 사용 포맷 지정(픽셀당 2바이트로 사용됨)
            options.inPurgeable = true;//시스템이 메모리가 필요할때 장소를 회수하도록
            options.inDither = true;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG,80,baos);//바이트배열로 변환
            byte[] byteArray = baos.toByteArray();//바이트 배열을 Bitmap 으로 변환
            bitmap = BitmapFactory.decodeByteArray( byteArray, 0,byteArray.length, options);
            // Scaling to the bitmap's own width and height leaves its dimensions unchanged.
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
            BitmapDrawable d = new BitmapDrawable(bitmap);
            bitmap = d.getBitmap();


            imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            Toast.makeText(this, "파일을 가져오지 못했습니다.",
                    Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Click handler for the save and cancel buttons; any other view id is ignored.
     */
    public void mOnClick(View v){
        switch(v.getId()){
            case R.id.save_btn:
                // The cast holds because both loaders show the image with setImageBitmap, and a
                // failed load has already finished the activity.
                Bitmap b = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                try {
                    // MODE_PRIVATE replaces any earlier file of the same name. The JPEG is written
                    // at quality 100 before the task starts, so the background read sees the
                    // complete image.
                    OutputStream fos = openFileOutput(IMAGE_FILE_NAME, Context.MODE_PRIVATE);
                    b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    AsyncTaskFileUpload asyncTask = new AsyncTaskFileUpload();
                    asyncTask.execute();

                } catch (FileNotFoundException e) {
                    new AlertDialog.Builder(this)
                            .setMessage("선택한 파일을 가져올수가 없습니다.")
                            .setTitle("알림")
                            .setPositiveButton("확인", null)
                            .show();
                }
                break;
            case R.id.add_cancel_btn:
                finish();
                break;
            default:
                break;
        }

    }

    private class Size {
        int width;
        int height;
    }

    /**
     * Returns the default display's width and height in pixels.
     */
    private Size getMaxWindwoSize(Bitmap b) {
        Display dis = ((WindowManager) getSystemService(WINDOW_SERVICE))
                .getDefaultDisplay();
        Size size = new Size();
        size.width = dis.getWidth();
        size.height = dis.getHeight();
        return size;
    }

    @Override
    protected void onDestroy() {
        // Releases the shown bitmap once the activity is gone.
        SLog.d("bitmap destroy");
        TongUtilClass.recycleBitmap((ImageView)findViewById(R.id.image));
        System.gc();
        super.onDestroy();

    }

    //카메라 회전 정보 처리
    public int exifOrientationToDegree(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }

    /**
     * 첨부 이미지 업로드
     */
    private class AsyncTaskFileUpload extends AsyncTask<String, String, Boolean> {

        /**
         * Service key passed to callData and used as the parse key for every file-service call
         * here.
         */
        private final String KEY = "SYS";
        private final String UPLOAD_BASE_PATH = "WinApp/RLT/Tong.Realty.LOC.Win.PopupLocSellMgt/";
        /**
         * Set by UpdateAttachFileInfo and read by onPostExecute, which returns both to the caller
         * only when all steps succeed.
         */
        private String uploadedFileLink;
        private String mFileNo;

        ProgressDialog dialog = null;

        @Override
        protected void onPostExecute(Boolean isCompleted) {
            // dialog is created in onPreExecute, which runs on the UI thread before
            // doInBackground.
            dialog.dismiss();
            if (isCompleted) {
                Intent intent = new Intent();
                intent.putExtra("uploadedFileLink", uploadedFileLink);
                intent.putExtra("fileNo", mFileNo);
                // No result is set on failure, so the caller receives RESULT_CANCELED when the
                // activity finishes.
                setResult(RESULT_OK, intent);
            } else {
                Toast.makeText(mContext, "파일 전송 실패!\n 네트워크 상태 및 서버상태를 체크하세요", Toast.LENGTH_LONG).show();
            }
            RealtyConfirmImageActivity.this.finish();
        }

        @Override
        protected void onPreExecute() {
            dialog = ProgressDialog.show(mContext, "업로드", "이미지를 업로드중입니다...", true);
        }

        @Override
        protected void onProgressUpdate(String... values) {
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                //디렉토리 생성 (결과는 사용하지 않음)
                doMakeDirectory();

                //guid 생성
                String fileNo = getGuidName();

                // Because && short-circuits, a failed upload skips both registration calls, and a
                // failed registration skips the listing link. Any step returning false, or
                // throwing, ends in false.
                if (uploadFile(fileNo) && UpdateAttachFileInfo(fileNo) &&
                        addAttachFileInfo(fileNo)
                ) {
                    return true;
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }

        /**
         * 디렉토리 생성
         */
        private boolean doMakeDirectory() throws XmlPullParserException, Exception, NullPointerException {
            String xpath = "/Tong.Framework.Service/Controllers/RemoteFileSvc.asmx";
            String methodName = "MakeDirectory";
            // Each step rebuilds the yyyyMM month folder from the current date, so the folder,
            // upload path and registered path share the same format.
            String todayFolder = new SimpleDateFormat("yyyyMM").format(new Date());
            String dirPath = UPLOAD_BASE_PATH + todayFolder;
            String[] params = new String[1];
            params[0] = "directoryName=" + dirPath;

            String result = wsCall.callData(methodName, params, KEY);
            SLog.i(result);
            // 태그마다 줄바꿈(\n)을 붙여준다

            String resultXml = wsCall.callServiceResultPlain(result, xpath, false).replace(">", ">\n");

            XMLParserFactory factory = new XMLParserFactory(resultXml);
            // The parsed Object is unboxed into a boolean on return, so a null result throws
            // NullPointerException, which doInBackground catches and turns into false.
            Boolean mRet = (Boolean) factory.parse("SYS", methodName);
            return mRet;
        }

        /**
         * 첨부파일 업로드
         * 디렉토리를 생성한 후에 파일을 upload 해줌
         */
        private boolean uploadFile(String str) throws NullPointerException, XmlPullParserException, Exception {

            String xpath = "/Tong.Framework.Service/Controllers/RemoteFileSvc.asmx";
            String methodName = "UploadFile";
            String todayFolder = new SimpleDateFormat("yyyyMM").format(new Date());
            String dirPath = UPLOAD_BASE_PATH + todayFolder;
            String[] params = new String[5];

            FileInputStream fis = mContext.openFileInput(IMAGE_FILE_NAME);
            BufferedInputStream bis = new BufferedInputStream(fis);
            // Sizes the buffer from available() on the private file and reads the JPEG into memory
            // in one call.
            byte[] buffer = new byte[bis.available()];
            bis.read(buffer, 0, bis.available());

            // A flag of 0 is Base64.DEFAULT, which wraps the output with line breaks.
            String base64 = (String) Base64.encodeToString(buffer, 0);

            params[0] = "AllowThumnailImage=true";
            params[1] = "ThumnailImageSize= 170, 320";
            params[2] = "FilePath=" + dirPath;
            // The server file name is the folder plus the GUID, e.g. GUID abc becomes
            // UPLOAD_BASE_PATH + month + "/abc.jpg".
            params[3] = "FileName=" + dirPath + "/" + str + ".jpg";
            params[4] = "FileBinary=" + base64;

            String result = wsCall.callUploadData_RStyle(methodName, params, KEY);

            String resultXml = wsCall.callServiceResultPlain(result, xpath, false).replace(">", ">\n");

            XMLParserFactory factory = new XMLParserFactory(resultXml);
            Boolean mRet = (Boolean) factory.parse(KEY, methodName);
            return mRet;
        }


        /**
         * 첨부파일 guid 이름을 가져옴
         */
        private String getGuidName() throws XmlPullParserException, Exception, NullPointerException {
            String xpath = "/Tong.Framework.Service/Controllers/RemoteFileSvc.asmx";
            String methodName = "GetGuidFileName";
            String todayFolder = new SimpleDateFormat("yyyyMM").format(new Date());
            String[] params = new String[3];
            params[0] = "guidName=" + todayFolder;
            params[1] = "systemType=0";
            params[2] = "subSystemType=30";

            String result = wsCall.callData(methodName, params, KEY);
            String resultXml = wsCall.callServiceResultPlain(result, xpath, false).replace(">", ">\n");

            XMLParserFactory factory = new XMLParserFactory(resultXml);
            String mRet = (String) factory.parse("SYS", methodName);
            return mRet;
        }

        /**
         * 첨부파일 정보를 INSERT 해 줍니다.
         */
        private boolean UpdateAttachFileInfo(String str) throws XmlPullParserException, Exception, NullPointerException {

            String xpath = "/Tong.Framework.Service/Controllers/RemoteFileSvc.asmx";
            String methodName = "UpdateAttachFileInfo";
            File file = new File(getFilesDir() + "/" + IMAGE_FILE_NAME);
            String todayFolder = new SimpleDateFormat("yyyyMM").format(new Date());
            String dirPath = UPLOAD_BASE_PATH + todayFolder;

            // The link is the upload path prefixed with UploadFiles/, matching the
            // virtualFullPathName sent below.
            uploadedFileLink = "UploadFiles/" + dirPath + "/" + str + ".jpg";
            mFileNo = str;

            String[] params = new String[13];
            params[0] = "actionID=INSERT";
            params[1] = "fileNo=" + str;
            params[2] = "systemType=0";
            params[3] = "subSystemType=30";
            params[4] = "menuID=301008";
            params[5] = "menuClass=LMR.Realty.LOC.Win.PopupLocSellMgt";
            params[6] = "attachFileTypeCD=101";
            params[7] = "guidName=" + str + ".jpg";
            params[8] = "guidFullPathName=" + dirPath;
            params[9] = "virtualFullPathName=" + "UploadFiles/" + dirPath;
            params[10] = "localFileName=" + str + ".jpg";
            // Reports the size of the private file that was uploaded, in bytes.
            params[11] = "fileSize=" + file.length();
            // Attributes the attachment to the logged-in account's master code held by the
            // application object.
            params[12] = "attachUserAccCD=" + wsCall.getAccount().getMasterCode();

            String result = wsCall.callData(methodName, params, KEY);
            SLog.i(result);
            String resultXml = wsCall.callServiceResultPlain(result, xpath, false).replace(">", ">\n");

            XMLParserFactory factory = new XMLParserFactory(resultXml);
            Boolean mRet = (Boolean) factory.parse(KEY, methodName);

            return mRet;
        }


        /**
         * 매물의 첨부파일 키 INSERT
         */
        private boolean addAttachFileInfo(String fileNo) throws XmlPullParserException, Exception, NullPointerException {

            String xpath = "/Tong.Realty.LOC.Service/Controllers/LocSellSvc.asmx";
            String methodName = "AddAttachFile";
            final String SYS = "LOC";

            String realtySeq = mRealtySeq;
            String[] params = new String[2];
            params[0] = "biLocSellNo=" + realtySeq; //매물번호
            params[1] = "fileNo=" + fileNo;         //첨부파일번호

            String result = wsCall.callData(methodName, params, SYS);

            String resultXml = wsCall.callServiceResultPlain(result, xpath, false).replace(">", ">\n");
            SLog.i(resultXml);

            XMLParserFactory factory = new XMLParserFactory(resultXml);
            Boolean mRet = (Boolean) factory.parse(SYS, methodName);
            return mRet;
        }
    }

}
