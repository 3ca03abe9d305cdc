/*
 * Shows a horizontal strip of photos for one listing. Unless viewOnly is set, it also lets the
 * user add photos from the camera or the gallery and delete checked ones. Adding takes two steps:
 * the host activity receives the camera or picker result, then calls addImageFromCamera or
 * addImageFromFile, and then setAdapterRefresh. doImageUpload starts AsyncPhotoDataUpdateTask,
 * which in the background sends each new local photo to a remote file service or removes each
 * photo marked for deletion, and for uploads reports to the caller's Handler. The adapter, the
 * view and the task all share photoList, and the progressText and progressStatus fields link the
 * task to a polling progress dialog.
 */
package kr.co.selmevik.sejongtong.realty.customview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.PhotoData;

import org.xmlpull.v1.XmlPullParserException;

public class customViewRealtyPicInfo extends LinearLayout {
	/**
	 * Both requests are started on the Activity behind context, so that activity receives these
	 * codes with its results: 10001 for gallery picks and 10002 for camera captures.
	 */
	private final int REQUEST_CODE_IMAGE_CHOOSE = 10001;
	private final int REQUEST_CODE_CAPTURE_IMAGE = 10002;
	private final String FILE_WEB_SERVICE_KEY = "SYS";
	/**
	 * The upload task declares its own UPLOAD_BASE_PATH, which shadows this field inside the task.
	 */
	private final String UPLOAD_BASE_PATH = "WinApp/RLT/TONG.Realty.LOC.Win.PopupLocSellMgt/";

	private Context context;
	private WebServiceCall wsCall = null;
	/**
	 * Absolute path of the file the camera writes to. createImageFile sets it before a capture,
	 * and addImageFromCamera clears it once the photo is added.
	 */
	private String imageFilePath = null;
	/**
	 * Listing number that the delete button passes to doImageUpload, so set_biLocSellNo must be
	 * called before a delete.
	 */
	private long biLocSellNo = 0L;
	//progress view ----------------------------------------------------
	private ProgressDialog progressDialog = null;
	/**
	 * Set true when a task starts and false in onPostExecute. The progress handler keeps polling
	 * until it turns false.
	 */
	private boolean progressStatus = false;
	/**
	 * Written by the background loop with the current position and read by the handler on the main
	 * thread every 300 ms.
	 */
	private String progressText;
	private Handler progressHandler;
	//------------------------------------------------------------------

	private int headColor = 0xffeaeaea;  //default light gray color

	//===============================================================
	private ArrayList<PhotoData> photoList = new ArrayList<PhotoData>();
	private RecyclerView picListView = null;
	private customViewRealtyPicAdapter pciListAdpater = null;
	private LinearLayoutManager layoutManager = null;
	/**
	 * initView reads this to show or hide the add and delete controls and passes it to the
	 * adapter, so any XML value must be loaded before initView. The one-argument constructor
	 * leaves it true.
	 */
	private Boolean viewOnly = true;      // Customizing 속성.
	//===============================================================
	public customViewRealtyPicInfo(Context context) {
		super(context);
		this.context = context;
		// The application object must be a WebServiceCall; otherwise this cast throws
		// ClassCastException.
		wsCall = (WebServiceCall) context.getApplicationContext();
		initView();
	}

	public customViewRealtyPicInfo(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		wsCall = (WebServiceCall) context.getApplicationContext();
		// Attributes are read before initView, so viewOnly and headColor already hold their XML
		// values when the controls are built.
		getAttrs(attrs);
		initView();
	}

	public customViewRealtyPicInfo(Context context, AttributeSet attrs,
								   int defStyle) {
		// defStyle is used only when reading attributes; the superclass gets the two-argument
		// constructor.
		super(context, attrs);
		this.context = context;
		wsCall = (WebServiceCall) context.getApplicationContext();
		getAttrs(attrs, defStyle);
		initView();
	}

	private void initView() {
		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li = (LayoutInflater) getContext().getSystemService(infService);
		View v = li.inflate(R.layout.custom_view_realty_pic_info, this, false);
		addView(v);

		LinearLayout gallery_header_layout = (LinearLayout) v.findViewById(R.id.ll_gallery_header);
		if (gallery_header_layout != null) {
			gallery_header_layout.setBackgroundColor(headColor);
		}

		ImageButton iBtn = (ImageButton) v.findViewById(R.id.btnAddFromCamera);
		if (iBtn != null) {
			// All four controls follow the same rule: hidden in view-only mode, otherwise visible
			// and wired to a dialog. A control missing from the layout is skipped.
			if (viewOnly == true) {
				iBtn.setVisibility(GONE);
			} else {
				iBtn.setVisibility(VISIBLE);
				iBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						askPictureAdd(view);
					}
				});
			}
		}

		TextView txt = (TextView) v.findViewById(R.id.txtAddFromCamera);
		if (txt != null) {
			if (viewOnly == true) {
				txt.setVisibility(GONE);
			} else {
				txt.setVisibility(VISIBLE);
				txt.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						askPictureAdd(view);
					}
				});
			}
		}

		iBtn = (ImageButton) v.findViewById(R.id.btnDelImage);
		if (iBtn != null) {
			if (viewOnly == true) {
				iBtn.setVisibility(GONE);
			} else {
				iBtn.setVisibility(VISIBLE);
				iBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						askPictureDelete(view);
					}
				});
			}
		}

		txt = (TextView) v.findViewById(R.id.txtDelImage);
		if (txt != null) {
			if (viewOnly == true) {
				txt.setVisibility(GONE);
			} else {
				txt.setVisibility(VISIBLE);
				txt.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						askPictureDelete(view);
					}
				});
			}
		}

		picListView = (RecyclerView) v.findViewById(R.id.picListView);
		picListView.setHasFixedSize(true);      //이 설정은 RecyclerView의크기가 변하지 않는다면 설정해서 성능을 높일수 있다. Adapter와 크기에는 상관없음
		layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
		picListView.setNestedScrollingEnabled(false);    // RecyclerView의 중첩 스크롤을 끈다.
		picListView.setLayoutManager(layoutManager);
		// The adapter receives this same photoList instance, so changes made here appear after
		// notifyDataSetChanged.
		pciListAdpater = new customViewRealtyPicAdapter(context, photoList, viewOnly, picListView);
		pciListAdpater.setPageItemCount(0);
		picListView.setAdapter(pciListAdpater);
	}

	private void askPictureAdd(View v) {
		AlertDialog.Builder building = new AlertDialog.Builder(context);
		building.setTitle("사진 가져오기 선택")
				.setSingleChoiceItems(new CharSequence[]{"사진 촬영", "저장된 사진"}, -1, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						selPicture(i);
						dialogInterface.dismiss();
					}
				})
				.create()
				.show();
	}

	private void selPicture(int selectedPos) {
		if (selectedPos == 0) {
			Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// Nothing happens when no app can handle the capture intent or when the temporary file
			// cannot be created.
			if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
				// Create the File where the photo should go
				File photoFile = null;
				try {
					photoFile = createImageFile();
				} catch (IOException ex) {
					// Error occurred while creating the File
				}
				// Continue only if the File was successfully created
				if (photoFile != null) {
					// FileProvider turns the file into a content URI the camera app can write to.
					// The authority must match a provider declared for the app, or getUriForFile
					// throws.
					Uri photoURI = FileProvider.getUriForFile(context, "kr.co.ilmsoft.landmaprealty.provider", photoFile);
					takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
					((Activity) context).startActivityForResult(takePictureIntent, REQUEST_CODE_CAPTURE_IMAGE);
				}
			}
		} else {
			// The gallery allows up to nine images, which are returned to the activity under
			// REQUEST_CODE_IMAGE_CHOOSE.
			Matisse.from((Activity) context)
					.choose(MimeType.ofImage())
					.theme(R.style.Matisse_Dracula)
					.countable(false)
					.maxSelectable(9)
					.imageEngine(new GlideEngine())
					.forResult(REQUEST_CODE_IMAGE_CHOOSE);
		}
	}

	private void askPictureDelete(View v) {
		int selCount = 0;
		for (int i = 0; i < photoList.size(); i++) {
			if (photoList.get(i).isChecked()) selCount++;
		}

		if (selCount > 0) {
			new AlertDialog.Builder(v.getContext())
					.setTitle("확인")
					.setMessage(String.format("선택한 [%d]개의 사진을 삭제 하시겠습니까?", selCount))
					.setCancelable(false)
					.setPositiveButton("예", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							for (int j = 0; j < photoList.size(); j++) {
								if (photoList.get(j).isChecked()) {
									// This only marks the photos. The task does the removal, and
									// resetDeletedImage later drops the ones whose deletion
									// succeeded.
									photoList.get(j).setIsDeleteReq(true);
								}
							}

							// Delete runs with a null handler, so no progress dialog appears, and
							// onPostExecute returns in mode 2 before touching the handler. Because
							// selCount is above 0 the list is non-empty, so the empty-list branch
							// that uses the handler is not reached.
							doImageUpload(null, biLocSellNo, 2);
						}
					})
					.setNegativeButton("아니오", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							dialogInterface.cancel();
						}
					})
					.show();
		} else {
			new AlertDialog.Builder(v.getContext())
					.setTitle("확인")
					.setMessage("선택된 사진이 없습니다.")
					.setCancelable(false)
					.setNegativeButton("확인", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							dialogInterface.cancel();
						}
					})
					.show();
		}
	}

	private void getAttrs(AttributeSet attrs) {
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.view_custom_realty_pic_info, 0, 0);
		setTypeArray(typedArray);
	}

	private void getAttrs(AttributeSet attrs, int defStyle) {
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.view_custom_realty_pic_info, defStyle, 0);
		setTypeArray(typedArray);
	}

	// XML 속성값을 읽어 설정한다. viewOnly 기본값은 true
	private void setTypeArray(TypedArray array) {
		// Indexes 0 and 1 follow the attribute order of the view_custom_realty_pic_info styleable.
		// A missing first attribute means view-only.
		viewOnly = array.getBoolean(0, true);

		String color = array.getString(1);
		if (color == null) {
			headColor = 0xffeaeaea;
		} else {
			// A value starting with # goes through Color.parseColor, so "#ff0000" gives opaque
			// red. Any other value must be a decimal integer such as "-1", or parseInt throws
			// NumberFormatException.
			if (color.indexOf("#") == 0) {
				color = color.replace("#", "");
				headColor = Color.parseColor("#" + color);
			} else {
				headColor = Integer.parseInt(color);
			}
		}
		// The TypedArray is recycled only after both values are read; it must not be used after
		// this.
		array.recycle();
	}

	/**
	 * 사진 촬영 결과를 저장할 임시 파일을 만들고 그 경로를 imageFilePath에 보관한다.
	 *
	 * @throws IOException
	 */
	private File createImageFile() throws IOException {
		// Create an image file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
		// createTempFile inserts random characters between this prefix and the ".jpg" suffix, so
		// two captures in the same second still get distinct names.
		String imageFileName = "IMG_" + timeStamp + "_";
		// Files go to the app-specific external pictures directory, which FileProvider must be
		// configured to expose.
		File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		File image = File.createTempFile(imageFileName,  /* prefix */
				".jpg",         /* suffix */
				storageDir      /* directory */
		);
		// Save a file: path for use with ACTION_VIEW intents
		imageFilePath = image.getAbsolutePath();
		return image;
	}

	/**
	 * Builds a path in the same pictures directory without creating the file. The random 0 to 999
	 * number separates names made within the same second.
	 */
	private String createTempImageFilePath() {
		Random r = new Random();
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
		int num = r.nextInt(1000);
		return String.format("%s/IMG_%s_%d.jpg", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), timeStamp, num);
	}

	//===============================================================================================

	public void set_biLocSellNo(long locSellNo) {
		this.biLocSellNo = locSellNo;
	}

	public long get_biLocSellNo(long locSellNo) {
		return this.biLocSellNo;
	}

	//===============================================================================================

	public void addImageFromCamera() {
		// Acts only after a capture has set imageFilePath. The photo is rotated by its EXIF
		// orientation, saved over the same file and added as an unsaved local photo. The adapter
		// is not refreshed here.
		if (imageFilePath != null) {
			//회전 보정한 이미지로 저장하고 로컬 파일로 처리 해야 한다.
			Bitmap oriBM = TongUtilClass.getBitmapFromFilePath(imageFilePath);
			Bitmap rotate = TongUtilClass.rotateBitmap(oriBM, TongUtilClass.GetExifOrientation(imageFilePath));
			TongUtilClass.SaveBitmapToFileCache(rotate, imageFilePath);

			PhotoData pd = new PhotoData();
			pd.setLocalThumbNameFileName(imageFilePath);
			pd.setPhotoLink(imageFilePath);
			pd.setIsLocalFile(true);
			this.photoList.add(pd);
			// Cleared so that a repeated call without a new capture adds nothing.
			imageFilePath = null;
		}
	}

	public void addImageFromFile(String imagePath) {
		//회전 보정한 이미지로 저장하고 로컬 파일로 처리 해야 한다.
		String strSaveFilePath;
		int rotation = TongUtilClass.GetExifOrientationFileOrUri((Activity) context, imagePath);

		// An EXIF orientation of 1 means the image is already upright, so the original path is
		// used as is.
		if (rotation == 1) {
			// 오리엔테이션이 필요 없다.
			strSaveFilePath = imagePath;
		} else {
			// 오리엔테이션이 필요한 이미지라면 파일 생성을 하다
			try {
				Bitmap oriBM = TongUtilClass.getBitmapFromUriOrFilename((Activity) context, imagePath);
				Bitmap rotate = TongUtilClass.rotateBitmap(oriBM, rotation);
				// The rotated copy is saved in the app's internal files directory, named by the
				// current time in milliseconds, and the source file is left untouched.
				strSaveFilePath = context.getFilesDir() + File.separator + System.currentTimeMillis() + ".jpg";
				TongUtilClass.SaveBitmapToFileCache(rotate, strSaveFilePath);
			} catch (Exception ex) {
				// 회전 처리에 실패하면 원본 경로를 그대로 사용한다.
				strSaveFilePath = imagePath;
			}
		}

		PhotoData pd = new PhotoData();
		pd.setLocalThumbNameFileName(strSaveFilePath);
		pd.setPhotoLink(strSaveFilePath);
		pd.setIsLocalFile(true);
		// Added as local and unsaved, so the next upload sends it. The caller refreshes the
		// adapter.
		this.photoList.add(pd);
	}

	public void setAdapterRefresh() {
		this.pciListAdpater.notifyDataSetChanged();
	}

	/**
	 * Removes every photo flagged as deleted and restarts the scan after each removal, so index
	 * shifts never skip an element. For example, flags [T,T,F] take two removing passes and a
	 * final pass that finds nothing.
	 */
	public void resetDeletedImage() {
		boolean deleted;
		do {
			deleted = false;
			for (int i = 0; i < this.photoList.size(); i++) {
				if (this.photoList.get(i).getIsDeleted() == true) {
					this.photoList.remove(i);
					deleted = true;
					break;
				}
			}
		} while (deleted == true);

		setAdapterRefresh();
	}

	/**
	 * 지도의 IMAGE TABLE에 작업을 수행 한다.
	 *
	 * @param locSellNo
	 */
	public void doImageUpload(Handler parentHandler, long locSellNo, int mode) {
		// With an empty list no task runs.
		if (photoList.size() > 0) {
			progressStatus = true;
			// A progress dialog is shown only when a handler is given, because delete calls pass
			// null.
			if (parentHandler != null) {
				progressText = String.format("잠시만 기다려주세요...(%d/%d)", 0, photoList.size());
				progressDialog = ProgressDialog.show(context, "사진 저장중...", progressText, true);
				// Polls every 300 ms on the thread that created it, copying progressText into the
				// dialog, and dismisses the dialog once progressStatus is false.
				progressHandler = new Handler() {
					public void handleMessage(Message msg) {
						super.handleMessage(msg);

						if (!progressStatus && progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						} else {
							progressDialog.setMessage(progressText);
							sendEmptyMessageDelayed(0, 300);
						}
					}
				};

				progressHandler.sendEmptyMessageDelayed(0, 300);
			}

			// The task receives locSellNo as passed, not the biLocSellNo field. Mode 1 uploads and
			// mode 2 deletes.
			new AsyncPhotoDataUpdateTask(parentHandler, locSellNo, mode).execute();
		} else {
			// Reports 60 immediately, the same code onPostExecute sends after a successful upload.
			parentHandler.sendEmptyMessage(60);
		}
	}

	public void clearImageList() {
		// The adapter is not notified, so callers refresh it afterwards.
		photoList.clear();
	}

	/**
	 * Copies each server photo into a new PhotoData flagged as saved, non-local and not deleted.
	 * Uploads therefore skip these photos, and deletes treat them as server photos.
	 */
	public void setImageFromServerData(ArrayList<PhotoData> pdl) {
		for (int i = 0; i < pdl.size(); i++) {
			PhotoData sPd = pdl.get(i);
			PhotoData dPd = new PhotoData();

			dPd.setLocalThumbNameFileName(sPd.getLocalThumbNameFileName());
			dPd.setPhotoLink(sPd.getPhotoLink());
			dPd.setFileNo(sPd.getFileNo());
			dPd.setIsSelected(sPd.getIsSelected());
			dPd.setVcVirtualFullPathName(sPd.getVcVirtualFullPathName());
			dPd.setVcGuidName(sPd.getVcGuidName());

			dPd.setIsDeleted(false);
			dPd.setIsSaved(true);
			dPd.setIsLocalFile(false);
			this.photoList.add(dPd);
		}
		setAdapterRefresh();
	}

	//===============================================================================================
	private class AsyncPhotoDataUpdateTask extends AsyncTask<Void, Void, Boolean> {
		/**
		 * Passed as the service key to the remote file service calls.
		 */
		private final String KEY = "SYS";
		private final String UPLOAD_BASE_PATH = "WinApp/RLT/Tong.Realty.LOC.Win.PopupLocSellMgt/";
		private Handler parentHandler;
		private long realtySeq;
		/**
		 * doInBackground runs no work for mode 3, so the result is false and onPostExecute sends
		 * 61.
		 */
		private int taskMode; // 1: 업로드작업 2. 삭제작업
		private String mFileNo;
		private String uploadedFileLink;

		//============================================================================================
		public AsyncPhotoDataUpdateTask(Handler handler, long bizSeq, int mode) {
			super();
			this.parentHandler = handler;
			this.taskMode = mode;
			this.realtySeq = bizSeq;
		}

		//-------------------------------------------------------------------------------------------
		// 작업 결과를 parentHandler로 전달한다. 삭제 작업(2)은 메시지 없이 목록만 갱신한다.
		//-------------------------------------------------------------------------------------------
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			progressStatus = false;
			// A null result is handled the same way as false.
			if (result != null && result == true) {
				String mainFileNo = "";
				// When several photos are selected, the last one wins. mainFileNo is that file
				// number followed by @, or empty when none is selected.
				for (int i = 0; i < photoList.size(); i++) {
					if (photoList.get(i).getIsSelected())
						mainFileNo = photoList.get(i).getFileNo() + "@";
				}

				String totalFileNo = "";
				// Comma-joins every photo's file number. For example, file numbers a and b with b
				// selected give msg.obj "b@a,b".
				for (int i = 0; i < photoList.size(); i++) {
					totalFileNo += String.format("%s%s",
							totalFileNo.length() == 0 ? "" : ",",
							photoList.get(i).getFileNo());
				}

				Message msg = new Message();
				if (this.taskMode == 1) {
					msg.what = 60;        //사진 업로드 성공
				} else if (this.taskMode == 2) {
					// The delete result is not sent to the handler; the list is pruned and the
					// method returns.
					msg.what = 62;
					resetDeletedImage();

					return;           //사진 삭제 성공
				} else if (this.taskMode == 3) {
					msg.what = 60;
				}
				msg.obj = mainFileNo + totalFileNo;
				this.parentHandler.sendMessage(msg);
			} else {
				if (this.taskMode == 1) {
					this.parentHandler.sendEmptyMessage(61);
				} else if (this.taskMode == 2) {
					// When a delete fails, every pending request is cleared. Photos deleted before
					// the failure are still removed from the list.
					for (int i = 0; i < photoList.size(); i++) {
						photoList.get(i).setIsDeleteReq(false);
					}
					resetDeletedImage();
					return;
				} else if (this.taskMode == 3) {
					this.parentHandler.sendEmptyMessage(61);
				}
			}
		}

		//===============================================================================================
		// 업로드 순서											type
		// 1. GUID 파일명 발급									GetGuidFileName
		// 2. 디렉토리 생성     								MakeDirectory
		// 3. 파일 업로드										UploadFile
		// 4. 첨부파일 정보 저장								UpdateAttachFileInfo
		// --------------------------------------------------------------------------------------------------
		// 삭제 순서
		// 1. 서버에 백업 파일 생성								MakeBackupFile
		// 2. 첨부파일 정보 삭제								UpdateAttachFileInfo
		// 3. 중개 매물과의 연결 삭제							RmvAttachFile
		//===============================================================================================
		private boolean doImageUpload() {
			boolean result = true;
			for (int i = 0; i < photoList.size(); i++) {
				// Written from the background thread for the main-thread handler to display.
				progressText = String.format("잠시만 기다려주세요...(%d/%d)", i + 1, photoList.size());

				PhotoData mObj = photoList.get(i);
				// Only local, unsaved photos are uploaded; any other photo counts as a success.
				if (mObj.getIsLocalFile() == true && mObj.getIsSaved() == false) {
					String strGuidFileName = "";
					String srcImageFilePath = mObj.getPhotoLink();
					// result stays false until all four steps pass. Any false step or exception
					// ends the loop with false, so later photos are not sent while earlier ones
					// stay saved.
					result = false;

					try {
						//1. Guid Name 을 받아와요
						strGuidFileName = getGuidName();
						if (strGuidFileName != null && strGuidFileName.length() > 0) {
							//2. 디렉토리를 만들어 주어요 (결과는 확인하지 않음)
							doMakeDirectory();
							//3. 파일을 업로드 해주어요.
							if (uploadFile(strGuidFileName, srcImageFilePath) == true) {
								//4. ATTACHFILE INFO 테이블에 업데이트 처리는 해 줌
								if (UpdateInsertAttachFileInfo(strGuidFileName,
										TongUtilClass.getFileSizeFromUriOrFileName((Activity) context, srcImageFilePath)) == true) {
									mObj.setIsSaved(true);
									// The GUID becomes the photo's file number, which the delete
									// steps and onPostExecute's message use later.
									mObj.setFileNo(strGuidFileName);
									photoList.set(i, mObj);
									result = true;
								}
							}
						}
					} catch (NullPointerException e) {
						e.printStackTrace();
						result = false;
					} catch (XmlPullParserException e) {
						e.printStackTrace();
						result = false;
					} catch (Exception e) {
						e.printStackTrace();
						result = false;
					}
				} else {
					result = true;
				}

				if (result == false) {
					// 반복하는 과정에서 오류가 생긴 경우에 반복문을 탈출한다.
					break;
				}
			}
			return result;
		}

		private boolean doImageDelete() {
			boolean result = true;
			for (int i = 0; i < photoList.size(); i++) {
				PhotoData mObj = photoList.get(i);
				// For server or already uploaded photos marked for deletion, a step that returns
				// false leaves the photo in the list without stopping the loop. Only an exception
				// ends the loop.
				if ((mObj.getIsLocalFile() == false || mObj.getIsSaved() == true) && mObj.getIsDeleteReq() == true) {
					String strGuidFileName = mObj.getFileNo();
					String strBackupFileName = mObj.getPhotoLink();
					try {
						// The steps run in order: back up the file on the server using the photo
						// link, mark the attach record deleted, then unlink it from the listing.
						// The photo is flagged deleted only when all three return true.
						if (makeBackupfile(strBackupFileName) == true) {
							//1. ATTACHFILE INFO 테이블에 업데이트 처리는 해 줌
							if (UpdateDelAttachFileInfo(strGuidFileName) == true) {
								if (RemoveAttachFile(mObj) == true) {
									mObj.setIsDeleted(true);
								}
							}
						}
					} catch (XmlPullParserException e) {
						e.printStackTrace();
						result = false;

					} catch (IOException e) {
						e.printStackTrace();
						result = false;
					} catch (NullPointerException e) {
						e.printStackTrace();
						result = false;
					} catch (Exception e) {
						e.printStackTrace();
						result = false;
					}
				} else if (mObj.getIsLocalFile() == true && mObj.getIsSaved() == false && mObj.getIsDeleteReq() == true) {
					mObj.setIsDeleted(true);
				}

				if (result == false) {
					// 반복하는 과정에서 오류가 생긴 경우에 반복문을 탈출한다.
					break;
				}
			}
			return result;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// Modes other than 1 and 2 return false.
			boolean result = false;
			if (this.taskMode == 1) {
				result = doImageUpload();
			} else if (this.taskMode == 2) {
				result = doImageDelete();
			}

			return result;
		}

		//===============================================================================================
		private String getGuidName() throws XmlPullParserException, Exception, NullPointerException {
			final String svcType = "SYS";
			final String svcMethodName = "GetGuidFileName";
			// Sends the current yyyyMM month with the request. An empty or null reply makes
			// doImageUpload fail that photo.
			String[] params = new String[]{
					"guidName=" + new SimpleDateFormat("yyyyMM").format(new Date()),
					"systemType=0",
					"subSystemType=30"
			};

			String xmlData = wsCall.callData_RStyle(svcMethodName, params, KEY, false);
			String resultData = wsCall.callServiceResultPlain(xmlData, "/TONG.Framework.Service/Controllers/RemoteFileSvc.asmx", false);
			// A newline is inserted after every > before parsing. The same step is used for every
			// call except the backup call.
			resultData = resultData.replace(">", ">\n");
			String rtnGuid = (String) new XMLParserFactory(resultData).parse(svcType, svcMethodName);
			return rtnGuid;
		}

		private boolean doMakeDirectory() throws XmlPullParserException, Exception, NullPointerException {
			final String svcType = "SYS";
			final String svcMethodName = "MakeDirectory";
			String[] params = new String[]{
					"directoryName=" + UPLOAD_BASE_PATH + new SimpleDateFormat("yyyyMM").format(new Date()),
			};

			String xmlData = wsCall.callData_RStyle(svcMethodName, params, KEY, false);
			String resultData = wsCall.callServiceResultPlain(xmlData, "/Tong.Framework.Service/Controllers/RemoteFileSvc.asmx", false);
			resultData = resultData.replace(">", ">\n");
			boolean retValue = (Boolean) new XMLParserFactory(resultData).parse(svcType, svcMethodName);
			return retValue;
		}

		private boolean makeBackupfile(String orgFilePath) throws XmlPullParserException, IOException {
			final String svcType = "SYS";
			final String svcMethodName = "MakeBackupFile";
			String[] params = new String[]{"filePath=" + orgFilePath,};

			boolean rtnValue = false;
			String xmlData = wsCall.callData_RStyle(svcMethodName, params, KEY, false);
			String resultData = wsCall.callServiceResultPlain(xmlData, "/Tong.Framework.Service/Controllers/RemoteFileSvc.asmx", false);
			// Keeps only the text from the first < to the last >, dropping anything before or
			// after it. If the reply contains no <, indexOf returns -1 and substring throws.
			resultData = resultData.substring(resultData.indexOf("<"), resultData.lastIndexOf(">") + 1);
			rtnValue = (Boolean) new XMLParserFactory(resultData).parse(svcType, svcMethodName);

			return rtnValue;
		}

		private boolean uploadFile(String guidFileName, String filePath)
				throws NullPointerException, XmlPullParserException, Exception {
			final String svcType = "SYS";
			final String svcMethodName = "UploadFile";
			boolean rtnWebResult = false;
			String datetime = new SimpleDateFormat("yyyyMM").format(new Date());

			// The whole file is read into memory and Base64-encoded. The DEFAULT flag wraps the
			// output with line breaks.
			String encodedString = Base64.encodeToString(TongUtilClass.getByteArrayFromUriOrFileName((Activity) context, filePath), Base64.DEFAULT);

			// FileName repeats the folder, so the GUID g1 gives the base path, the month, then
			// "/g1.jpg". Thumbnail sizes 170 and 320 are also requested.
			String[] params = new String[]{
					"AllowThumnailImage=true",
					"ThumnailImageSize= 170, 320",
					"FilePath=" + UPLOAD_BASE_PATH + datetime,
					"FileName=" + UPLOAD_BASE_PATH + datetime + "/" + guidFileName + ".jpg",
					"FileBinary=" + encodedString
			};

			// Uploads go through callUploadData_RStyle instead of callData_RStyle.
			String xmlData = wsCall.callUploadData_RStyle(svcMethodName, params, KEY);
			String resultData = wsCall.callServiceResultPlain(xmlData, "/Tong.Framework.Service/Controllers/RemoteFileSvc.asmx", false);
			resultData = resultData.replace(">", ">\n");
			rtnWebResult = (Boolean) new XMLParserFactory(resultData).parse(svcType, svcMethodName);

			return rtnWebResult;
		}

		//===========================================================================================
		// 중개매물에 첨부파일을 추가한다.
		private boolean addAttachFileInfo(String fileNo) throws XmlPullParserException, Exception, NullPointerException {
			final String svcType = "LOC";
			final String svcMethodName = "AddAttachFile";
			boolean rtnValue = false;

			// Links the file number to the listing realtySeq through the listing service.
			String[] params = new String[]{"biLocSellNo=" + realtySeq, "fileNo=" + fileNo};
			String xmlData = wsCall.callData(svcMethodName, params, svcType);
			String resultData = wsCall.callServiceResultPlain(xmlData, "/Tong.Realty.LOC.Service/Controllers/LocSellSvc.asmx", false);
			resultData = resultData.replace(">", ">\n");
			rtnValue = (Boolean) new XMLParserFactory(resultData).parse(svcType, svcMethodName);

			return rtnValue;
		}

		private boolean UpdateDelAttachFileInfo(String guidName) throws XmlPullParserException, Exception, NullPointerException {
			final String svcType = "SYS";
			final String svcMethodName = "UpdateAttachFileInfo";
			boolean rtnValue = false;

			// Only actionID and fileNo carry values; every other field is sent empty or zero.
			String[] params = new String[]{
					"actionID=DELETE",
					"fileNo=" + guidName,
					"systemType=0",
					"subSystemType=30",
					"menuID=0",
					"menuClass=",
					"attachFileTypeCD=",
					"guidName=",
					"guidFullPathName=",
					"virtualFullPathName=",
					"localFileName=",
					"fileSize=0",
					"attachUserAccCD=0"
			};

			String xmlData = wsCall.callData(svcMethodName, params, svcType);
			String resultData = wsCall.callServiceResultPlain(xmlData, "/Tong.Framework.Service/Controllers/RemoteFileSvc.asmx", false);
			resultData = resultData.replace(">", ">\n");
			rtnValue = (Boolean) new XMLParserFactory(resultData).parse(svcType, svcMethodName);

			return rtnValue;
		}

		private boolean UpdateInsertAttachFileInfo(String guidName, long fileSize) throws XmlPullParserException, Exception, NullPointerException {
			final String svcType = "SYS";
			final String svcMethodName = "UpdateAttachFileInfo";
			boolean rtnValue = false;

			String datetime = new SimpleDateFormat("yyyyMM").format(new Date());

			// Records the uploaded file's web path and GUID in task fields. The attach record
			// stores the same folder in guidFullPathName and, prefixed with TongUploadFiles/, in
			// virtualFullPathName.
			uploadedFileLink = "TongUploadFiles/" + UPLOAD_BASE_PATH + datetime + "/" + guidName + ".jpg";
			// 업로드한 파일 번호를 보관한다.
			this.mFileNo = guidName;

			// attachUserAccCD comes from the master code of the account returned by wsCall.
			String[] params = new String[]{
					"actionID=INSERT",
					"fileNo=" + guidName,
					"systemType=0",
					"subSystemType=30",
					"menuID=301008",
					"menuClass=LMR.Realty.LOC.Win.PopupLocSellMgt",
					"attachFileTypeCD=101",
					"guidName=" + guidName + ".jpg",
					"guidFullPathName=" + UPLOAD_BASE_PATH + datetime,
					"virtualFullPathName=TongUploadFiles/" + UPLOAD_BASE_PATH + datetime,
					"localFileName=" + guidName + ".jpg",
					"fileSize=" + fileSize,
					"attachUserAccCD=" + wsCall.getAccount().getMasterCode(),
			};

			String xmlData = wsCall.callData_RStyle(svcMethodName, params, svcType, false);
			String resultData = wsCall.callServiceResultPlain(xmlData, "/Tong.Framework.Service/Controllers/RemoteFileSvc.asmx", false);
			resultData = resultData.replace(">", ">\n");
			rtnValue = (Boolean) new XMLParserFactory(resultData).parse(svcType, svcMethodName);

			return rtnValue;
		}

		private boolean RemoveAttachFile(PhotoData photoData) throws XmlPullParserException, Exception, NullPointerException {
			boolean rtnValue = false;
			final String svcType = "LOC";
			final String svcMethodName = "RmvAttachFile";
			// Unlinks this photo's file number from the listing realtySeq through the listing
			// service.
			String[] params = new String[]{"biLocSellNo=" + realtySeq, "fileNo=" + photoData.getFileNo()};
			String xmlData = wsCall.callData(svcMethodName, params, svcType);
			String resultData = wsCall.callServiceResultPlain(xmlData, "/Tong.Realty.LOC.Service/Controllers/LocSellSvc.asmx", false);
			resultData = resultData.replace(">", ">\n");
			rtnValue = (Boolean) new XMLParserFactory(resultData).parse(svcType, svcMethodName);
			return rtnValue;
		}
	}
}
