/*
 * Lets the user view a realty item's photo grid, add photos from the camera or a multi-select
 * picker, mark photos for removal, and then send those changes to remote web services. The photo
 * list comes in through the launching intent, or starts empty for the "pic_photo" action, and each
 * added photo is kept as a rotated local copy flagged as local. Deleting only moves checked
 * entries from photoList to delPhotoList. Nothing reaches the server until Save or the close
 * prompt starts AsyncPhotoDataUpdateTask, which first uploads and registers local unsaved photos,
 * then deletes removed server photos, and reports each outcome as a message to the main-thread
 * handler. The activity finishes with an "updated" extra so the caller can tell whether a save
 * took place.
 */
package kr.co.selmevik.sejongtong.realty;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.MultipleSelectGalleryActivity;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.PhotoData;
import kr.co.selmevik.sejongtong.realty.widget.PhotoGridAdapter;

import org.xmlpull.v1.XmlPullParserException;

public class RealtyGalleryActivity extends AppCompatActivity implements View.OnClickListener
{
	/**
	 * Holds this activity and serves as the context for the adapter, the dialogs, the files
	 * directory and the application object the task casts to WebServiceCall.
	 */
	private Context mContext;

	private Button btnPhotoDel, btnPhotoAdd, btnPhotoSave, btnClose;
	private RelativeLayout delRl;
	private TextView txtviewPicCount;
	private GridView galleryGrid;
	private PhotoGridAdapter adapter;
	/**
	 * photoList backs the grid adapter and holds what is shown; delPhotoList collects entries
	 * taken off the grid until the task deletes the server-side ones. Both lists are read and
	 * changed by the UI and by the background task.
	 */
	private ArrayList<PhotoData> photoList, delPhotoList;
	private String title, realtySeq;
	private Menu menu;
	/**
	 * Sent back to the caller as the "updated" extra; set to true when the user confirms Save or
	 * when a save task succeeds.
	 */
	private boolean isUpdated = false;
	
	/**
	 * Handler message codes, numbered consecutively from 10 to 16; each one maps to a toast, and
	 * DEL_COMPLETED also refreshes the grid and the count.
	 */
	final public int DEL_NOT_SELECTED = 10;
	final public int DEL_COMPLETED = DEL_NOT_SELECTED +1;
	final public int PIC_ENLARGE_HELPMSG = DEL_COMPLETED + 1;
	final public int SAVE_NOT_UPDATED = PIC_ENLARGE_HELPMSG + 1;
	final public int SAVE_COMPLETED = SAVE_NOT_UPDATED + 1;
	final public int SAVE_NOTCOMPLETED_DELETE = SAVE_COMPLETED +1;
	final public int SAVE_NOTCOMPLETED_UPLOAD = SAVE_NOTCOMPLETED_DELETE + 1;
	
	/**
	 * Screen size in pixels, read once in initLayout and passed to the grid adapter.
	 */
	private int screenXRes, screenYRes;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		mContext = this;

		this.setContentView(R.layout.realty_gallery_layout);
		
		this.initLayout();
	}
	
	private void initLayout()
	{
		Intent intent = getIntent();

		screenXRes = TongUtilClass.getScreenWidth(this);
		screenYRes = TongUtilClass.getScreenHeight(this);

		btnPhotoAdd = (Button)this.findViewById(R.id.realty_gallery_btnAdd);
		btnPhotoAdd.setOnClickListener(this);
		btnPhotoDel = (Button)this.findViewById(R.id.realty_gallery_btnDelete);
		btnPhotoDel.setOnClickListener(this);
		btnPhotoSave = (Button)this.findViewById(R.id.realty_gallery_btnSave);
		btnPhotoSave.setOnClickListener(this);
		btnClose = (Button)this.findViewById(R.id.realty_gallery_btnClose);
		btnClose.setOnClickListener(this);

		// The share action hides the whole command button area, which leaves the grid for viewing
		// only.
		if(intent.getAction() != null && intent.getAction().equals("realty_share_gallery") == true)
			((LinearLayout)this.findViewById(R.id.realty_gallery_cmdBtn_area)).setVisibility(View.GONE);
		
		if(intent.getAction() != null && intent.getAction().equals("pic_photo") == true)
		{
			// Opens the camera/gallery chooser at once. The click only shows a dialog, so
			// photoList is still created before any result can reach onActivityResult.
			btnPhotoAdd.performClick();
			photoList = new ArrayList<PhotoData>();
		}
		else
		{
			photoList = intent.getParcelableArrayListExtra("photoList");
			// Drops the final entry of the received list before it is shown. The extra must be
			// present and non-empty: a missing extra gives null, and remove(size() - 1) on an
			// empty list throws.
			photoList.remove(photoList.size() - 1);
		}
		
		delPhotoList = new ArrayList<PhotoData>();
		title = intent.getStringExtra("title");
		realtySeq = intent.getStringExtra("realtySeq");

		((TextView)this.findViewById(R.id.realty_gallery_title)).setText(title);
		txtviewPicCount = (TextView)this.findViewById(R.id.thumbs_count);
		txtviewPicCount.setText(photoList.size() + " pics");

		// The adapter gets this same photoList instance, so later adds and removes appear once
		// notifyDataSetChanged is called.
		adapter = new PhotoGridAdapter(R.layout.realty_gallery_item, mContext, photoList, false, title, screenXRes, screenYRes);

		galleryGrid = (GridView) this.findViewById(R.id.gallery_grid);
		galleryGrid.setAdapter(adapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		// Cancelled or failed results are ignored for every request code.
		if(resultCode != RESULT_OK)
			return;
		
		// Request 4 comes from MultipleSelectGalleryActivity and carries a list of chosen file
		// paths.
		if(requestCode == 4)
		{
			ArrayList<String> filePaths = new ArrayList<String>();
			String temp;
			String fileAdditionalName;

			filePaths = intent.getStringArrayListExtra("filePaths");
			if(filePaths == null)
				return;
			
			for(int i=0;i < filePaths.size();i++)
			{
				PhotoData photo = new PhotoData();
				
				temp = filePaths.get(i).toString();
				
				// Each picked file is decoded, turned upright from its EXIF orientation and
				// written to a new millisecond-named JPEG in app-private storage. The original
				// path stays the photo link, which uploadFile later reads. The rotated copy serves
				// as both the file number and the local thumbnail.
				Bitmap realImage = TongUtilClass.getBitmapFromFilePath(temp);
				int degrees = TongUtilClass.GetExifOrientation(temp);
				realImage = TongUtilClass.rotateBitmap(realImage, degrees);
				fileAdditionalName = mContext.getFilesDir() + File.separator + System.currentTimeMillis() + ".jpg";
				TongUtilClass.SaveBitmapToFileCache(realImage, fileAdditionalName);
				photo.setPhotoLink(temp);
				photo.setFileNo(fileAdditionalName);
				// Flagged local so that isDataChanged and doImageUpload consider it; both act on
				// it only while getIsSaved() is false.
				photo.setIsLocalFile(true);
				photo.setLocalThumbNameFileName(fileAdditionalName);
				photoList.add(photo);
			}

			txtviewPicCount.setText(photoList.size() + " pics");
			adapter.notifyDataSetChanged();
			
			// The toast tells the user that a long touch on a photo enlarges it.
			handler.sendEmptyMessage(PIC_ENLARGE_HELPMSG);
		}
		else if(requestCode == 1)
		{
			PhotoData photo = new PhotoData();
			Uri ImgUri = intent.getData();
			String temp;
			// The camera result holds either a content Uri, which is resolved to a file path, or
			// only a small bitmap in the "data" extra. That bitmap is first written to a
			// camera_-prefixed file, so both cases go on with a path.
			if(ImgUri != null)
				temp = TongUtilClass.getRealImagePath(this, ImgUri);
			else
			{
				temp = mContext.getFilesDir() + File.separator + "camera_" + System.currentTimeMillis() + ".jpg";
				TongUtilClass.SaveBitmapToFileCache((Bitmap)intent.getExtras().get("data"), temp);
			}
			
			// Same rotate-and-copy steps as for gallery picks, which keeps camera photos in the
			// same local, unsaved form.
			Bitmap realImage = TongUtilClass.getBitmapFromFilePath(temp);
			int degrees = TongUtilClass.GetExifOrientation(temp);
			realImage = TongUtilClass.rotateBitmap(realImage, degrees);
			
			String fileAdditionalName = mContext.getFilesDir() + File.separator + System.currentTimeMillis() + ".jpg";
			TongUtilClass.SaveBitmapToFileCache(realImage, fileAdditionalName);
			photo.setPhotoLink(temp);
			photo.setFileNo(fileAdditionalName);
			photo.setIsLocalFile(true);
			photo.setLocalThumbNameFileName(fileAdditionalName);
			photoList.add(photo);

			txtviewPicCount.setText(photoList.size() + " pics");
			adapter.notifyDataSetChanged();
			
			handler.sendEmptyMessage(PIC_ENLARGE_HELPMSG);
		}
		else if(requestCode == 2)
		{
			// Request 2 forwards the whole result intent to RealtyConfirmImageActivity. Its answer
			// comes back here as request 3.
			Intent confirmIntent = new Intent(this, RealtyConfirmImageActivity.class);
			confirmIntent.putExtra("requestCode", requestCode);
			confirmIntent.putExtra("title", title);
			confirmIntent.putExtra("realtySeq", realtySeq);
			confirmIntent.putExtra("data", intent);
			startActivityForResult(confirmIntent, 3);
		}
		else if(requestCode == 3)
		{
			// Request 3 adds an already uploaded photo built from the returned link and file
			// number. setIsLocalFile is not called for it, so it is not one of the photos
			// doImageUpload sends.
			PhotoData photo = new PhotoData();

			photo.setPhotoLink(intent.getStringExtra("uploadedFileLink"));
			photo.setFileNo(intent.getStringExtra("fileNo"));
			photoList.add(photo);
			txtviewPicCount.setText(photoList.size() + " pics");
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		return true;
	}

	@Override
	public void onClick(View v)
	{
		// Routes each of the four command buttons to its action; clicks from other views are
		// ignored.
		switch (v.getId())
		{
			case R.id.realty_gallery_btnAdd:
				selPicDialog();
				break;
				
			case R.id.realty_gallery_btnDelete:
				dataDeleteFromList();
				break;
				
			case R.id.realty_gallery_btnSave:
				dataSaveToServer();
				break;
				
			case R.id.realty_gallery_btnClose:
				confirmFinish();
				break;
		}
	}
	
	/**
	 * Returns true at the first checked photo; an empty list gives false.
	 */
	private boolean isCheckedItemExists()
	{
		boolean isExists = false;
		for(PhotoData photo : photoList)
		{
			if(photo.isChecked() == true)
			{
				isExists = true;
				break;
			}	
		}
		return isExists;
	}
	
	private void dataDeleteFromList()
	{
		// With nothing checked, only a toast is shown and no dialog opens.
		if(isCheckedItemExists() == false)
			handler.sendEmptyMessage(DEL_NOT_SELECTED); 
		else
		{
			AlertDialog.Builder alertDlg = new AlertDialog.Builder(this);
			alertDlg.setTitle("사진 삭제 확인")
				.setMessage("선택한 사진을 목록에서 삭제 하시겠습니까?")
				.setCancelable(false)
				.setPositiveButton("예", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						boolean isDeleted = false;
						// rescan from the start after each removal until no checked item is left
						do
						{
							isDeleted = false;
							for(int i=0; i<photoList.size(); i++)
							{
								PhotoData photo = photoList.get(i);
								if(photo.isChecked() == true)
								{
									isDeleted = true;
									// Flagged deleted and moved to delPhotoList in list order.
									// doImageDelete skips entries that are local, so removing a
									// photo that was never saved never contacts the server.
									photo.setIsDeleted(true);
									delPhotoList.add(photo);
									photoList.remove(i);
									break;
								}
							}
						}while(isDeleted == true);
						// The count label and the grid are refreshed in the handler's
						// DEL_COMPLETED branch.
						handler.sendEmptyMessage(DEL_COMPLETED);
						dialog.dismiss();
					}
				})
				.setNegativeButton("아니오", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.cancel();
					}
				});
			
			AlertDialog alert = alertDlg.create();
			alert.show();
		}
	}
	
	/**
	 * Each loop stops at its first hit, so the count is at most two. The result is true when an
	 * added local photo is still unsaved or when a removed photo came from the server. For
	 * example, adding a camera photo and then deleting it leaves only a local entry in
	 * delPhotoList, so neither loop counts it and no change is reported.
	 */
	private boolean isDataChanged()
	{
		int changedCount = 0;
		for(int i=0; i<photoList.size(); i++)
		{
			PhotoData photo = photoList.get(i);
			if(photo.getIsLocalFile() == true)
			{
				if(photo.getIsSaved() == false)
				{
					changedCount++;
					break;
				}
			}	
		}
		
		for(int i=0; i<delPhotoList.size(); i++)
		{
			PhotoData photo = delPhotoList.get(i);
			if(photo.getIsLocalFile() == false)
			{
				changedCount++;
				break;
			}	
		}
		
		return changedCount > 0 ? true : false;
	}
	
	private void confirmFinish()
	{
		if(isDataChanged() == true)
		{
			AlertDialog.Builder alertDlg = new AlertDialog.Builder(this);
			alertDlg.setTitle("닫기 확인")
			.setMessage("사진이 추가/삭제 된 후 저장이 되지 않았습니다.\n저장을 하시겠습니까?")
			.setCancelable(false)
			.setPositiveButton("예", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
					
					// On Yes the task runs. The activity closes only from onPostExecute after
					// success; on failure it stays open with an error toast.
					AsyncPhotoDataUpdateTask uploadTask = new AsyncPhotoDataUpdateTask();
					uploadTask.execute();
				}
			})
			.setNegativeButton("아니오", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.cancel();

					// On No the unsaved changes are dropped, and the caller still learns through
					// "updated" whether an earlier save went through.
					Intent intent = new Intent();
					intent.putExtra("updated", isUpdated);
					setResult(RESULT_OK, intent);
					finish();
				}
			});
		
			AlertDialog alert = alertDlg.create();
			alert.show();
		}
		else
		{
			Intent intent = new Intent();
			intent.putExtra("updated", isUpdated);
			setResult(RESULT_OK, intent);
			finish();
		}
	}
	
	private void dataSaveToServer()
	{
		// With no pending change, the user only gets the "nothing to save" toast.
		if(isDataChanged() == false)
			handler.sendEmptyMessage(SAVE_NOT_UPDATED); 
		else
		{
			// This is set once the user confirms the save.
			AlertDialog.Builder alertDlg = new AlertDialog.Builder(this);
			alertDlg.setTitle("저장 확인")
				.setMessage("사진정보를 서버에 저장하시겠습니까?")
				.setCancelable(false)
				.setPositiveButton("예", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						isUpdated = true;
						dialog.dismiss();
						
						AsyncPhotoDataUpdateTask uploadTask = new AsyncPhotoDataUpdateTask();
						uploadTask.execute();
					}
				})
				.setNegativeButton("아니오", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.cancel();
					}
				});
			
			AlertDialog alert = alertDlg.create();
			alert.show();
		}
	}
	
	private void selPicDialog()
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("사진 가져오기");
		// Choice 0 is the camera and 1 is the stored-photo picker. The -1 starts the list with
		// nothing selected, and tapping an item acts at once without an OK button.
		alert.setSingleChoiceItems(new CharSequence[]
			{ "사진 촬영하기", "저장된 사진 선택" }, -1, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				selPicture(which);
				dialog.dismiss();
			}
		});
		alert.create().show();
	}
	
	private void selPicture(int which) 
	{
		// Camera results come back as request 1 and multi-select results as request 4;
		// onActivityResult branches on these codes.
		if (which == 0) 
		{
			Intent show_camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(show_camera, 1); 
		} 
		else 
		{
			Intent imgIntent = new Intent(mContext, MultipleSelectGalleryActivity.class);
			startActivityForResult(imgIntent, 4); 
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Menu selections are consumed without any action.
		return true;
	}
	
	/**
	 * Created as a field while the activity is built on the main thread, so it is bound to the
	 * main looper. The background task's sendEmptyMessage calls therefore show their toasts and
	 * grid refresh on the UI thread. Returning false lets the Handler's own handleMessage run
	 * afterwards.
	 */
	private final Handler handler = new Handler(new Handler.Callback()
	{
		public boolean handleMessage(Message msg)
		{
			if (msg.what == DEL_NOT_SELECTED)
			{
				Toast.makeText(RealtyGalleryActivity.this,
						"선택된 사진이 없습니다. 먼저 선택을 하고 진행하십시오.",
						Toast.LENGTH_SHORT).show();
			}
			else if (msg.what == DEL_COMPLETED)
			{
				// Runs after the delete loop, so the count reflects the shortened list.
				txtviewPicCount.setText(photoList.size() + " pics");
				adapter.notifyDataSetChanged();

				Toast.makeText(RealtyGalleryActivity.this,
						"선택된 사진이 리스트에서 삭제되었습니다.",
						Toast.LENGTH_SHORT).show();
			}
			else if (msg.what == PIC_ENLARGE_HELPMSG)
			{
				Toast.makeText(RealtyGalleryActivity.this,
						"사진을 크게 보시려면 사진을 길게 터치 하세요.",
						Toast.LENGTH_SHORT).show();
			}
			else if(msg.what == SAVE_NOT_UPDATED)
			{
				Toast.makeText(RealtyGalleryActivity.this,
						"저장할 변경사항이 없습니다.",
						Toast.LENGTH_SHORT).show();
			}
			else if(msg.what == SAVE_COMPLETED)
			{
				Toast.makeText(RealtyGalleryActivity.this,
						"변경사항이 서버에 저장되었습니다.",
						Toast.LENGTH_SHORT).show();
			}
			else if(msg.what == SAVE_NOTCOMPLETED_DELETE)
			{
				Toast.makeText(RealtyGalleryActivity.this,
						"삭제사진 서버 반영중 오류가 발생했습니다.",
						Toast.LENGTH_SHORT).show();
			}
			else if(msg.what == SAVE_NOTCOMPLETED_UPLOAD)
			{
				Toast.makeText(RealtyGalleryActivity.this,
						"사진 업로드중 오류가 발생했습니다.",
						Toast.LENGTH_SHORT).show();
			}
			return false;
		}
	});

	
	/**
	 * Runs uploads and then deletions off the UI thread. The constructor shows a progress dialog,
	 * so instances must be created on the UI thread, as both dialog listeners do. An AsyncTask
	 * instance runs only once, so each save creates a new one.
	 */
	private class AsyncPhotoDataUpdateTask extends AsyncTask<Void, Void, Boolean>
	{
		private final ProgressDialog dialog;
		private final WebServiceCall wsCall;
		private String uploadedFileLink, mFileNo;
		
		/**
		 * Module key passed to callData and parser.parse for most file-service calls;
		 * addAttachFileInfo and RemoveAttachFile use "LOC" instead.
		 */
		private final String KEY = "SYS";
		/**
		 * Server folder prefix; the current yyyyMM is appended to it to form the upload directory.
		 */
		private final String UPLOAD_BASE_PATH = "WinApp/RLT/Tong.Realty.LOC.Win.PopupLocSellMgt/"; 
		
		public AsyncPhotoDataUpdateTask()
		{
			this.dialog = ProgressDialog.show(mContext, "저장중...", "잠시만 기다려주세요");
			this.wsCall = (WebServiceCall)mContext.getApplicationContext();
		}

		@Override
		protected void onPostExecute(Boolean success)
		{
			super.onPostExecute(success);
			
			if ((this.dialog != null) && (this.dialog.isShowing() == true))
				this.dialog.dismiss();
			
			// A null or false result leaves the activity open, because the failure toast was
			// already posted from doInBackground.
			if ((success != null)&&(success == true))
			{
				handler.sendEmptyMessage(SAVE_COMPLETED);

				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				isUpdated = true;
				intent.putExtra("updated", isUpdated);
				finish();
			}
		}
		
		/**
		 * Walks photoList in order and stops at the first failure. Only local, unsaved photos go
		 * through the steps: get a GUID name, create the month folder, upload the bytes, register
		 * the file record, then attach it to realtySeq. A photo is marked saved only when all
		 * checked steps return true, so a later retry skips photos already done. Example: for B
		 * and C both local and unsaved, a failed upload of B returns false before C is tried.
		 */
		private boolean doImageUpload()
		{
			boolean isSuccess = true;
			
			for (int i=0; i<photoList.size(); i++)
			{
				// Reset on each pass, so photos that need no upload count as success.
				isSuccess = true;
				PhotoData photo = photoList.get(i);
				if(photo.getIsLocalFile() == true)
				{
					if(photo.getIsSaved() == false)
					{
						isSuccess = false;
						try 
						{
							String guidFileName = getGuidName();
							if(guidFileName != null && guidFileName.length() > 0)
							{
								this.doMakeDirectory();
								
								if (this.uploadFile(guidFileName, photo.getPhotoLink()) == true)
								{
									if (this.UpdateInsertAttachFileInfo(guidFileName, photo.getPhotoLink()) == true)
									{
										if (this.addAttachFileInfo(guidFileName) == true)
										{
											isSuccess = true;
											photo.setIsSaved(true);
											photoList.set(i, photo);
										}
									}
								}
							}
						} 
						catch (NullPointerException e){e.printStackTrace();} 
						catch (XmlPullParserException e){e.printStackTrace();} 
						catch (Exception e){e.printStackTrace();}
					}
				}
				
				if(isSuccess == false)
					break;
			}
			
			return isSuccess;
		}
		
		/**
		 * Handles only removed photos that came from the server: back up the file, mark its record
		 * deleted, then detach it from realtySeq. On success the entry is re-flagged as local, so
		 * isDataChanged ignores it and a retry skips it. The first failure or exception stops the
		 * loop; an empty list or a list of only local entries returns true.
		 */
		private boolean doImageDelete()
		{
			boolean isSuccess = true;
			for (int i=0; i<delPhotoList.size(); i++)
			{
				PhotoData photo = delPhotoList.get(i);
				if(photo.getIsLocalFile() == false)
				{
					try 
					{
						isSuccess = false;
						if (this.makeBackupfile(photo.getPhotoLink()) == true)
						{
							if (this.UpdateDelAttachFileInfo(photo.getFileNo()) == true)
							{
								if (this.RemoveAttachFile(photo) == true)
								{
									isSuccess = true;
									photo.setIsLocalFile(true);
									delPhotoList.set(i, photo);
								}
							}
						}
					} 
					catch (XmlPullParserException e) {e.printStackTrace(); isSuccess = false;} 
					catch (IOException e) {e.printStackTrace(); isSuccess = false;} 
					catch (NullPointerException e){e.printStackTrace(); isSuccess = false;}
					catch (Exception e) {e.printStackTrace(); isSuccess = false;}
				}
				
				if(isSuccess == false)
					break;
			}
			
			return isSuccess;
		}

		@Override
		protected Boolean doInBackground(Void... params)
		{
			// Deletions run only after every upload has succeeded, and each kind of failure posts
			// its own toast message.
			boolean isSuccess = true;

			if(doImageUpload() == false)
			{
				isSuccess = false;
				handler.sendEmptyMessage(SAVE_NOTCOMPLETED_UPLOAD);
			}
			else
			{
				if(this.doImageDelete() == false)
				{
					isSuccess = false;
					handler.sendEmptyMessage(SAVE_NOTCOMPLETED_DELETE);
				}
				else
				{
					// After all deletions succeed, the pending-delete list is emptied by removing
					// the head delSize times, so the next save finds nothing left to delete.
					int delSize = delPhotoList.size();
					for(int i=0;i<delSize;i++)
						delPhotoList.remove(0);
				}
			}
				
			return isSuccess;
		}
		
		/**
		 * 고유한 GUID 이미지 파일명을 만들기 위해 서버에 요청함
		 */
		private String getGuidName() throws XmlPullParserException, Exception, NullPointerException
		{
			// Asks the file service for a unique name, passing the current yyyyMM as the guidName
			// seed, and returns the parsed string; doImageUpload rejects a null or empty result.
			final String[] arrParam = {"guidName="+ new SimpleDateFormat("yyyyMM").format(new java.util.Date()), "systemType=0", "subSystemType=30"};
			final String req = wsCall.callData("GetGuidFileName", arrParam, KEY);
			final String xmlResult = wsCall.callServiceResultPlain(req, "/Tong.Framework.Service/Controllers/RemoteFileSvc.asmx", false).replace(">", ">\n");
			
			final XMLParserFactory parser = new XMLParserFactory(xmlResult);
			return (String)parser.parse(KEY,"GetGuidFileName");
		}
		
		/**
		 * 파일을 등록할 새로운 디렉토리를 만듬
		 */
		private boolean doMakeDirectory() throws XmlPullParserException, Exception, NullPointerException
		{
			// The directory is UPLOAD_BASE_PATH plus the current yyyyMM, the same path that
			// uploadFile and UpdateInsertAttachFileInfo compute.
			String[] arrParam = {"directoryName="+ this.UPLOAD_BASE_PATH + new SimpleDateFormat("yyyyMM").format(new java.util.Date())};

			String req = wsCall.callData("MakeDirectory", arrParam, this.KEY);
			String xmlResult = wsCall.callServiceResultPlain(req, "/Tong.Framework.Service/Controllers/RemoteFileSvc.asmx", false).replace(">", ">\n");
			
			XMLParserFactory parser = new XMLParserFactory(xmlResult);
			return ((Boolean)parser.parse(this.KEY,"MakeDirectory")).booleanValue();
		}
		
		private boolean makeBackupfile(String fileName) throws XmlPullParserException, IOException
		{
//			Method: MakeBackupFile
//			Summary: 파일을 백업한다.
//			Input Parameters:
//				filePath            Type: String            Description: 현재 파일의 경로
			final String[] arrParam = {"filePath="+ fileName};
			final String req = this.wsCall.callData("MakeBackupFile", arrParam, KEY);
			
			String xmlResult = this.wsCall.callServiceResultPlain(req, "/Tong.Framework.Service/Controllers/RemoteFileSvc.asmx", false);
			// Unlike the other calls, this reply is cut to the span from its first '<' to its last
			// '>'. A reply such as "x<r>1</r>y" reaches the parser as "<r>1</r>". A reply without
			// '<' makes substring throw, which doImageDelete catches as a failure.
			xmlResult = xmlResult.substring(xmlResult.indexOf("<"), xmlResult.lastIndexOf(">") + 1);
			
			final XMLParserFactory parser = new XMLParserFactory(xmlResult);
			return ((Boolean)parser.parse(this.KEY,"MakeBackupFile")).booleanValue();
		}
		
		private boolean uploadFile(String guidFileName, String localPath) throws NullPointerException, XmlPullParserException, Exception
		{
			final String uploadPath = UPLOAD_BASE_PATH + new SimpleDateFormat("yyyyMM").format(new java.util.Date());
			// Reads the whole file at the original photo link into a buffer sized by available(),
			// then sends it Base64-encoded in the FileBinary parameter.
			InputStream in = new FileInputStream(localPath);
			BufferedInputStream bis = new BufferedInputStream(in);
			byte[] buff = new byte[bis.available()];
			bis.read(buff, 0, bis.available());
			in.close();

			final String param = Base64.encodeToString(buff, Base64.DEFAULT);

			// The server file becomes UPLOAD_BASE_PATH, then yyyyMM, then "/" plus the GUID name
			// and ".jpg". The request also asks for thumbnails with the given sizes.
			final String[] arrParam = {"AllowThumnailImage=true", "ThumnailImageSize= 170, 320", "FilePath="+ uploadPath , "FileName="+ uploadPath + "/" + guidFileName + ".jpg", "FileBinary=" + param};
			final String req = this.wsCall.callUploadData_RStyle("UploadFile", arrParam, KEY);
			String xmlResult = this.wsCall.callServiceResultPlain(req, "/Tong.Framework.Service/Controllers/RemoteFileSvc.asmx", false).replace(">", ">\n");
			
			XMLParserFactory parser = new XMLParserFactory(xmlResult);
			// Unboxing throws NullPointerException if the parser yields null; doImageUpload
			// catches it, and the photo counts as failed.
			return (Boolean)parser.parse(KEY,"UploadFile");
		}
	
		private boolean addAttachFileInfo(String fileNo) throws XmlPullParserException, Exception, NullPointerException
		{
//			Method: AddAttachFile
//			Summary: 해당BI에 첨부파일 정보를 추가한다.
//			Input Parameters:
//				biLocSellNo            Type: String            Description: 첨부파일을 추가하고자 하는 대상 BI NO
//				fileNo            Type: String            Description: 첨부파일 번호.
//			Return Type: Boolean
			final String[] arrParam = {"biLocSellNo=" + realtySeq, "fileNo=" + fileNo};
			final String req = this.wsCall.callData("AddAttachFile", arrParam, "LOC");
			final String xmlResult = this.wsCall.callServiceResultPlain(req, "/Tong.Framework.Service/Controllers/RemoteFileSvc.asmx", false).replace(">", ">\n");
			
			XMLParserFactory parser = new XMLParserFactory(xmlResult);
			return (Boolean)parser.parse("LOC","AddAttachFile");
		}
		
		private boolean UpdateDelAttachFileInfo(String fileNo) throws XmlPullParserException, Exception, NullPointerException
		{
//			Method: UpdateAttachFileInfo
//			Summary: 파일 등록/수정/삭제
//			Return Type: Boolean
			final String[] arrParam = {"actionID=DELETE", "fileNo=" + fileNo, "systemType=0", "subSystemType=30", "menuID=0", "menuClass=", "attachFileTypeCD=", "guidName=", "guidFullPathName=", "virtualFullPathName=", "localFileName=", "fileSize=0", "attachUserAccCD=0"};
			final String req = this.wsCall.callData("UpdateAttachFileInfo", arrParam, KEY);
			final String xmlResult = this.wsCall.callServiceResultPlain(req, "/Tong.Framework.Service/Controllers/RemoteFileSvc.asmx", false).replace(">", ">\n");
			
			final XMLParserFactory parser = new XMLParserFactory(xmlResult);
			return (Boolean)parser.parse(KEY,"UpdateAttachFileInfo");
		}
	
		private boolean UpdateInsertAttachFileInfo(String mFileNo, String localPath) throws XmlPullParserException, Exception, NullPointerException
		{
//			Method: UpdateAttachFileInfo
//			Summary: 파일 등록/수정/삭제
//			Return Type: Boolean
			File file = new File(localPath);
			// Uses the same month path as uploadFile, so the record points at the uploaded file.
			// fileSize is the byte length of the local original, and File.length gives 0 if that
			// file is missing.
			final String uploadPath = UPLOAD_BASE_PATH + new SimpleDateFormat("yyyyMM").format(new java.util.Date());
			uploadedFileLink = "UploadFiles/" + uploadPath + "/" + mFileNo + ".jpg";
			this.mFileNo = mFileNo;
			
			final String[] arrParam = {"actionID=INSERT", "fileNo=" + mFileNo, "systemType=0", "subSystemType=30", "menuID=301008", 
					"menuClass=LMR.Realty.LOC.Win.PopupLocSellMgt", "attachFileTypeCD=101", "guidName=" + mFileNo + ".jpg", "guidFullPathName=" + uploadPath, 
					"virtualFullPathName=UploadFiles/" + uploadPath, 
					"localFileName=" + mFileNo + ".jpg", 
					"fileSize=" + file.length(), "attachUserAccCD=" + wsCall.getAccount().getMasterCode()};

			final String req = wsCall.callData("UpdateAttachFileInfo", arrParam, KEY);
			final String xmlResult = wsCall.callServiceResultPlain(req, "/Tong.Framework.Service/Controllers/RemoteFileSvc.asmx", false).replace(">", ">\n");
			
			final XMLParserFactory parser = new XMLParserFactory(xmlResult);
			return (Boolean)parser.parse(KEY,"UpdateAttachFileInfo");
		}
	
		private boolean RemoveAttachFile(PhotoData photo) throws XmlPullParserException, Exception, NullPointerException
		{
//			Method: RmvAttachFile
//			Summary: 해당BI의 첨부파일을 삭제한다.
//			Input Parameters:
//				biLocSellNo            Type: String            Description: 첨부파일을 삭제하고자 하는 대상 BI NO
//				fileNo            Type: String            Description: 첨부파일을 삭제하고자 하는  파일 번호.
//			Return Type: Boolean
			final String[] arrParam = {"biLocSellNo=" + realtySeq, "fileNo=" + photo.getFileNo()};
			final String req = wsCall.callData("RmvAttachFile", arrParam, "LOC");
			final String xmlResult = wsCall.callServiceResultPlain(req, "/Tong.Realty.LOC.Service/Controllers/LocSellSvc.asmx", false).replace(">", ">\n");
			
			final XMLParserFactory parser = new XMLParserFactory(xmlResult);
			return (Boolean)parser.parse("LOC","RmvAttachFile");
		}
	}
}
