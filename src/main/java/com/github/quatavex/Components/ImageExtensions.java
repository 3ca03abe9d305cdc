/*
 * Builds and manages the image blocks of a rich-text editor held by EditorCore. Each block is
 * inflated from one layout, inserted as a child of the editor's parent view, and tagged with an
 * EditorControl whose path first holds a generated id and, after onPostUpload, the uploaded URL.
 * Local bitmaps go through insertImage and are handed to the editor listener for upload, while
 * remote images and OGP link previews get a view first and are filled in later by
 * DownloadImageTask on a background thread. In Editor render mode, BindEvents gives blocks remove,
 * set-default and focus handlers; in other modes blocks are read-only and report clicks to the
 * listener.
 */
package com.github.quatavex.Components;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.github.quatavex.EditorCore;
import com.github.quatavex.R;
import com.github.quatavex.models.EditorControl;
import com.github.quatavex.models.EditorSubType;
import com.github.quatavex.models.EditorType;
import com.github.quatavex.models.RenderType;
import com.squareup.picasso.Picasso;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class ImageExtensions {
    /**
     * Shared editor state: the parent view whose children are the blocks, the render type, the
     * listener and the counters read and written below.
     */
    private EditorCore editorCore;
    /**
     * Layout inflated for every image block. Any replacement must still contain the ids looked up
     * below (imageView, lblStatus, desc, progress, btn_remove, btn_set_default), or the
     * findViewById casts and calls fail.
     */
    private int editorImageLayout = R.layout.tmpl_image_view;

    public ImageExtensions(EditorCore editorCore) {
        this.editorCore = editorCore;
    }

    /**
     * Only affects blocks inflated after the call, so set it before inserting or loading images.
     */
    public void setEditorImageLayout(int editorImageLayout) {
        this.editorImageLayout = editorImageLayout;
    }

    /**
     * Inserts a placeholder block at once so the image keeps its position, then fills it from the
     * network when the download finishes.
     */
    public void executeDownloadImageTask(String url, int InsertIndex, String sub_title) {
        ImageView iv = insertImage_20170920(null, InsertIndex, sub_title, url);
        new DownloadImageTask(InsertIndex, iv).execute(url, sub_title);
    }

    /**
     * OGP variant: the preview title becomes the caption and sub_title is stored as the block's
     * link URL.
     */
    public void executeDownloadImageTask(String imgUrlPath, int InsertIndex, String sub_title, SpannableString title) {
        // A path without any dot is treated as having no image. For example, "localhost" is
        // cleared to "", so insertImage_ogp hides the image view and no download starts below.
        if (imgUrlPath.indexOf(".") < 0) {
            imgUrlPath = "";
        }
        ImageView iv = insertImage_ogp(null, InsertIndex, title, imgUrlPath, sub_title);

        if (imgUrlPath.length() > 0)
            new DownloadImageTask(InsertIndex, iv).execute(imgUrlPath, "");
    }

    public void openImageGallery() {
        // The editor allows at most 10 image blocks, OGP blocks included, since getImageCount
        // counts every img control.
        if (getImageCount() < 10) {
            Matisse.from((Activity) editorCore.getContext())
                    .choose(MimeType.ofAll())
                    .countable(true)
                    .maxSelectable(10-getImageCount())
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, "com.example.editor.fileprovider"))
                    .gridExpectedSize(((Activity) editorCore.getContext()).getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .theme(R.style.Matisse_Zhihu)
                    .imageEngine(new GlideEngine())
                    .forResult(1);
        }
        else {
            // At the limit no picker opens; a short toast tells the user instead.
            Toast.makeText(editorCore.getContext(), "이미지는 최대 10장 첨부가 가능합니다.", Toast.LENGTH_SHORT).show();
        }

    }

    // 사용자가 선택한 이미지 하나씩 에디터에 붙인다.
    public void insertImage(Bitmap bitmap, int InsertIndex, String sub_title) {


        LayoutInflater inflater = ((Activity) editorCore.getContext()).getLayoutInflater();
        View imageLayout = inflater.inflate(editorImageLayout, null);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.imageView);
        TextView imgStatus = (TextView) imageLayout.findViewById(R.id.lblStatus);
        CustomEditText imgDesc = (CustomEditText) imageLayout.findViewById(R.id.desc);

        imgDesc.setBackgroundColor(Color.TRANSPARENT);
        imgDesc.setGravity(Gravity.CENTER_HORIZONTAL);

        imageView.setImageBitmap(bitmap);

        String uuid = generateUUID();
        // -1 means "at the current position"; EditorCore picks the index for an img block.
        if (InsertIndex == -1) {
            // insert at current index.
            InsertIndex = editorCore.determineIndex(EditorType.img);
        }

        // Runs before addView, so the child now at InsertIndex is the one that will sit right
        // after the new image; if it is an input, it gets the placeholder hint.
        showNextInputHint(InsertIndex);

        // INFO: ImageView 자식을 추가한다.
        editorCore.getParentView().addView(imageLayout, InsertIndex);
        // An image may not be the last row; appending an empty input after it leaves the user
        // somewhere to keep typing.
        if (editorCore.isLastRow(imageLayout)) {
            editorCore.getInputExtensions().insertEditText(InsertIndex + 1, null, null);
        }
        EditorControl control = editorCore.createTag(EditorType.img);
        // The generated id is the key onPostUpload uses to find this block once the upload
        // answers.
        control.path = uuid;
        imageLayout.setTag(control);
        if (!TextUtils.isEmpty(sub_title))
            imgDesc.setText(sub_title);
        // Editor mode shows the status label and spinner and starts the upload; the spinner is
        // hidden again in onPostUpload.
        if (editorCore.getRenderType() == com.github.quatavex.models.RenderType.Editor) {
            imgStatus.setVisibility(View.VISIBLE);

            // INFO: Set Event
            BindEvents(imageLayout, null);
            View progress = imageLayout.findViewById(R.id.progress);
            progress.setVisibility(View.VISIBLE);
            // Passes an empty URL because the bitmap is local.
            editorCore.getEditorListener().onUpload(bitmap, uuid, "");
        } else {
            // Viewer mode: the caption is read-only and tapping the block reports the block's
            // current path, which is the URL once the upload has replaced the id.
            imgDesc.setEnabled(false);
            imgStatus.setVisibility(View.GONE);
            imageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditorControl tag = editorCore.getControlTag(imageLayout);
                    editorCore.getEditorListener().onImageClicked(tag.path);

                }
            });
        }
    }

    /**
     * Same flow as insertImage, but the bitmap may be null while a download is pending, no
     * trailing input is added, and the image view is returned so DownloadImageTask can fill it.
     */
    public ImageView insertImage_20170920(Bitmap bitmap, int InsertIndex, String sub_title, final String url) {
        LayoutInflater inflater = ((Activity) editorCore.getContext()).getLayoutInflater();
        View imageLayout = inflater.inflate(editorImageLayout, null);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.imageView);
        TextView imgStatus = (TextView) imageLayout.findViewById(R.id.lblStatus);
        CustomEditText imgDesc = (CustomEditText) imageLayout.findViewById(R.id.desc);

        imgDesc.setBackgroundColor(Color.TRANSPARENT);
        imgDesc.setGravity(Gravity.CENTER_HORIZONTAL);


        // A loading drawable holds the space until the downloaded bitmap replaces it.
        if (bitmap == null) {
            imageView.setImageResource(R.drawable.community_img_loading);
        } else {
            imageView.setImageBitmap(bitmap);
        }

        String uuid = generateUUID();
        if (InsertIndex == -1) {
            // insert at current index.
            InsertIndex = editorCore.determineIndex(EditorType.img);
        }

        showNextInputHint(InsertIndex);

        // INFO: ImageView 자식을 추가한다.
        editorCore.getParentView().addView(imageLayout, InsertIndex);
        EditorControl control = editorCore.createTag(EditorType.img);
        control.path = uuid;
        imageLayout.setTag(control);
        if (!TextUtils.isEmpty(sub_title))
            imgDesc.setText(sub_title);
        if (editorCore.getRenderType() == com.github.quatavex.models.RenderType.Editor) {
            imgStatus.setVisibility(View.VISIBLE);

            // INFO: Set Event
            BindEvents(imageLayout, null);
            View progress = imageLayout.findViewById(R.id.progress);
            progress.setVisibility(View.VISIBLE);
            // The remote URL goes along with the possibly null bitmap, so the listener receives
            // both.
            editorCore.getEditorListener().onUpload(bitmap, uuid, url);
        } else {
            imgDesc.setEnabled(false);
            imgStatus.setVisibility(View.GONE);
            // In viewer mode a tap reports the original URL passed in, not the tag's path.
            imageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditorControl tag = editorCore.getControlTag(imageLayout);
                    editorCore.getEditorListener().onImageClicked(url);
                }
            });
        }

        // Handed to DownloadImageTask, which sets the bitmap once the download is done.
        return imageView;
    }

    // images with title from OGP tag
    public ImageView insertImage_ogp(Bitmap bitmap, int InsertIndex, SpannableString sub_title, String imageUrl, final String url) {
        LayoutInflater inflater = ((Activity) editorCore.getContext()).getLayoutInflater();
        View imageLayout = inflater.inflate(editorImageLayout, null);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.imageView);
        TextView imgStatus = (TextView) imageLayout.findViewById(R.id.lblStatus);
        CustomEditText imgDesc = (CustomEditText) imageLayout.findViewById(R.id.desc);

        // A preview with neither a bitmap nor an image URL shows only the title card.
        if (bitmap == null && (imageUrl == null || imageUrl.length() == 0)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }

        // setBackground exists only from API 16 (Jelly Bean); older devices need the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            imgDesc.setBackgroundDrawable(ContextCompat.getDrawable(editorCore.getContext(), R.drawable.community_image_caption_ogp_style_background_1));
            imageView.setBackgroundDrawable(ContextCompat.getDrawable(editorCore.getContext(), R.drawable.community_image_caption_ogp_style_background));
        } else {
            imgDesc.setBackground(ContextCompat.getDrawable(editorCore.getContext(), R.drawable.community_image_caption_ogp_style_background_1));
            imageView.setBackground(ContextCompat.getDrawable(editorCore.getContext(), R.drawable.community_image_caption_ogp_style_background));
        }

        imgDesc.setGravity(Gravity.LEFT);

        // Places the caption directly under the image with no margin so the two backgrounds join
        // into one card.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, R.id.imageView);

        // 5dp of extra line spacing and 10dp of padding, converted to pixels for the current
        // screen density.
        int linespace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, editorCore.getContext().getResources().getDisplayMetrics());
        int padddingSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, editorCore.getContext().getResources().getDisplayMetrics());

        params.setMargins(0, 0, 0, 0);
        imgDesc.setLayoutParams(params);

        imgDesc.setPadding(padddingSize, padddingSize, padddingSize, padddingSize);
        imgDesc.setLineSpacing(linespace, 1);


        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            // Without a local bitmap, the remove button becomes a 40dp square with a black
            // background, aligned to the right of the parent.
            final int btnWidthHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, editorCore.getContext().getResources().getDisplayMetrics());

            RelativeLayout.LayoutParams params_btn = new RelativeLayout.LayoutParams(btnWidthHeight, btnWidthHeight);
            params_btn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.desc);
            ImageButton imageButton = (ImageButton) imageLayout.findViewById(R.id.btn_remove);
            imageButton.setBackgroundColor(0xFF000000);
            imageButton.setLayoutParams(params_btn);
        }

        // The id is generated even when a remote URL will be used as the path instead.
        String uuid = generateUUID();
        if (InsertIndex == -1) {
            // insert at current index.
            InsertIndex = editorCore.determineIndex(EditorType.img);
        }

        showNextInputHint(InsertIndex);

        // INFO: ImageView 자식을 추가한다.
        editorCore.getParentView().addView(imageLayout, InsertIndex);
        EditorControl control = editorCore.createTag(EditorType.img);

        // A remote preview image is identified by its URL; a local bitmap gets the generated id so
        // onPostUpload can find it later.
        if (bitmap == null && (imageUrl != null && imageUrl.length() > 0)) {
            control.path = imageUrl;
        } else {
            control.path = uuid;
        }
        // The OGP subtype makes the delete dialog name a link photo and keeps
        // isValidPathAllUploadedImages from checking this block.
        control.subTyep = EditorSubType.OGP;
        control.url = url;
        imageLayout.setTag(control);
        if (!TextUtils.isEmpty(sub_title))
            imgDesc.setText(sub_title);
        // In Editor mode the caption takes focus, so BindEvents also gets it to toggle the remove
        // button.
        if (editorCore.getRenderType() == com.github.quatavex.models.RenderType.Editor) {
            imgDesc.setClickable(true);
            imgDesc.setFocusable(true);
            BindEvents(imageLayout, imgDesc);

            // Only a local bitmap needs uploading; a remote preview image is already addressable
            // by its URL.
            if (bitmap != null) {
                imgStatus.setVisibility(View.VISIBLE);
                View progress = imageLayout.findViewById(R.id.progress);
                progress.setVisibility(View.VISIBLE);

                editorCore.getEditorListener().onUpload(bitmap, uuid, imageUrl);
            }
        } else {
            imgDesc.setClickable(false);
            imgDesc.setFocusable(false);
            imgStatus.setVisibility(View.GONE);
            // In viewer mode both the caption and the whole block open the linked page URL.
            imgDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditorControl tag = editorCore.getControlTag(imageLayout);
                    editorCore.getEditorListener().onOGPImageClicked(url);
                }
            });

            imageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditorControl tag = editorCore.getControlTag(imageLayout);
                    editorCore.getEditorListener().onOGPImageClicked(url);
                }
            });
        }

        return imageView;
    }

    /**
     * Shows the editor's placeholder on the child at InsertIndex, but only when that child is an
     * input.
     */
    private void showNextInputHint(int InsertIndex) {
        // INFO: next set next default input hint.
        View nextView = editorCore.getParentView().getChildAt(InsertIndex);
        if (editorCore.getControlType(nextView) != EditorType.INPUT) {
            return;
        }
        TextView textView = (TextView) nextView;
        textView.setHint(editorCore.placeHolder);
    }

    /**
     * Called after a block at InsertIndex has been removed, so the child there is the one that
     * followed it.
     */
    private void hideInputHint(int InsertIndex) {
        View nextView = editorCore.getParentView().getChildAt(InsertIndex);
        if (editorCore.getControlType(nextView) != EditorType.INPUT) {
            return;
        }

        String placeHolder = editorCore.placeHolder;

        // Two inputs now side by side: only the first keeps a hint. For example, removing the
        // image from [input, image, input] puts the second input at index 1 with an input at index
        // 0, so its hint is cleared.
        if (InsertIndex > 0) {
            View prevView = editorCore.getParentView().getChildAt(InsertIndex - 1);
            if (editorCore.getControlType(prevView) == EditorType.INPUT) {
                placeHolder = null;
            }
        }

        TextView textView = (TextView) nextView;
        textView.setHint(placeHolder);
    }

    /**
     * Builds the temporary block id from the last group of a random UUID (12 hex characters)
     * followed by a 14-digit local timestamp, 26 characters in all.
     */
    public String generateUUID() {
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMddHHmmss");
        String timestamp = dateFormatter.format(new Date(System.currentTimeMillis()));

        String uid = UUID.randomUUID().toString();
        String[] uuids = uid.split("-");
        String uuid = uuids[uuids.length - 1];

        return uuid + timestamp;
    }

    // 이미지 URL(path)로 이미지 로드.
    public void loadImage(String path, String imageDesc) {
        LayoutInflater inflater = ((Activity) editorCore.getContext()).getLayoutInflater();
        View imageLayout = inflater.inflate(editorImageLayout, null);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.imageView);
        CustomEditText desc = (CustomEditText) imageLayout.findViewById(R.id.desc);
        // An empty description hides the caption; otherwise it is shown but cannot be edited.
        if (TextUtils.isEmpty(imageDesc)) {
            desc.setVisibility(View.GONE);
        } else {
            desc.setText(imageDesc);
            desc.setEnabled(false);
        }


        final Context context = editorCore.getContext();
        Picasso.with(context).load(path).into(imageView);
        editorCore.getParentView().addView(imageLayout);
    }

    /**
     * Linear scan returning the first child whose control path equals path, or null. The path is a
     * generated id before upload and a URL afterwards, so both kinds of key work.
     */
    public View findImageById(String path) {
        for (int i = 0; i < editorCore.getParentChildCount(); i++) {
            View v = editorCore.getParentView().getChildAt(i);
            EditorControl control = editorCore.getControlTag(v);
            // Children with an empty path are skipped, so an empty search key never matches.
            if (TextUtils.isEmpty(control.path) == false && control.path.equals(path)) {
                return v;
            }
        }
        return null;
    }

    public void onPostUpload(String url, String uuid) {

        // No match means the block was removed, or its path already changed, before the upload
        // finished; the result is then dropped.
        View targetImageView = findImageById(uuid);
        if (targetImageView == null) {
            return;
        }
        final TextView lblStatus = (TextView) targetImageView.findViewById(R.id.lblStatus);

        // An empty URL is taken as a failed upload; the label then stays visible and the path
        // keeps the id.
        String text = (TextUtils.isEmpty(url)) ? "서버저장 실패" : "서버저장 완료";
        lblStatus.setText(text);
        // On success the URL replaces the id, so a later lookup by this id no longer finds the
        // block.
        if (!TextUtils.isEmpty(url)) {
            EditorControl tag = editorCore.getControlTag(targetImageView);
            if (tag == null) {
                EditorControl imgcontrol = editorCore.createTag(EditorType.img);
                imgcontrol.path = url;
                targetImageView.setTag(imgcontrol);
            } else {
                tag.path = url;
            }


            // Hides the status label 3000 ms after success. Timer runs its task on a background
            // thread, so the view change is posted to the UI thread, and cancel ends the timer's
            // thread after the one run.
            final Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    ((Activity) editorCore.getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            lblStatus.setVisibility(View.GONE);
                        }
                    });
                    timer.cancel();
                }
            };

            timer.schedule(task, 3000);
        }
        // The spinner is hidden whether the upload succeeded or failed.
        targetImageView.findViewById(R.id.progress).setVisibility(View.GONE);
    }

    /**
     * Refreshes the set-default buttons after the default image changes. The block whose path
     * matches gets the filled icon; every other image block gets the plain icon and a hidden
     * button. Blocks with a null path are left as they are.
     */
    private void setDefaultImageStateClear(String path) {
        for (int i = 0; i < editorCore.getParentChildCount(); i++) {
            View v = editorCore.getParentView().getChildAt(i);
            EditorControl ctrl = editorCore.getControlTag(v);
            if (ctrl.Type == EditorType.img && ctrl.path != null) {
                ImageButton button_set_default = (ImageButton) v.findViewById(R.id.btn_set_default);
                if (ctrl.path.equals(path)) {
                    button_set_default.setImageResource(R.drawable.ic_default_image_background_24dp);
                } else {
                    button_set_default.setImageResource(R.drawable.ic_default_image_white_24dp);
                    button_set_default.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * True when any image block carries the "defaultImg" marker under imageview_setdefault_id,
     * which the set-default handler puts on a single block at a time.
     */
    private boolean isDefaultImageSetState() {
        for (int i = 0; i < editorCore.getParentChildCount(); i++) {
            View v = editorCore.getParentView().getChildAt(i);
            EditorControl ctrl = editorCore.getControlTag(v);
            if (ctrl.Type == EditorType.img) {
                if (v.getTag(R.id.imageview_setdefault_id) != null
                        && v.getTag(R.id.imageview_setdefault_id).toString().equals("defaultImg")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Records in selectedImageIndex the child index of the first image block whose view id equals
     * the given view's id.
     */
    private void setSelectedImagePostion(ImageView imageView) {
        // INFO: Set selected image index
        for (int i = 0; i < editorCore.getParentChildCount(); i++) {
            View v = editorCore.getParentView().getChildAt(i);
            EditorControl ctrl = editorCore.getControlTag(v);
            if (ctrl.Type == EditorType.img) {
                if (v.getId() == imageView.getId()) {
                    editorCore.selectedImageIndex = i;
                    break;
                }
            }
        }
    }

    /**
     * Wires a block's remove button, set-default button, image touch and focus feedback, and, for
     * OGP blocks, the caption's focus. Only blocks built in Editor mode get these handlers.
     */
    private void BindEvents(final View view, @Nullable CustomEditText editText) {
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        final View button = view.findViewById(R.id.btn_remove);
        final View button_set_default = view.findViewById(R.id.btn_set_default);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                // The message names a link photo for OGP blocks and a plain photo otherwise.
                final EditorControl tag = (EditorControl) view.getTag();
                new android.app.AlertDialog.Builder(editorCore.getContext())
                        .setTitle("확인")
                        .setMessage(String.format("%s을 삭제 하시겠습니까?", (tag.subTyep == EditorSubType.OGP) ? "웹주소 링크용 사진" : "사진"))
                        .setCancelable(false)
                        .setPositiveButton("예", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Re-read when the user confirms, so the path reflects any upload
                                // that finished while the dialog was open.
                                EditorControl tag = (EditorControl) view.getTag();
                                // Deleting the default image resets the listener's default image
                                // to empty.
                                if ("defaultImg".equals(view.getTag(R.id.imageview_setdefault_id)))
                                    editorCore.getEditorListener().onSetDefaultImageChanged("");
                                // Called with the removed block's path, so the other blocks fall
                                // back to the plain, hidden set-default button.
                                setDefaultImageStateClear(tag.path);

                                // The index is taken before removal; afterwards the block that
                                // followed the removed one sits at the same index.
                                int InsertIndex = editorCore.getParentView().indexOfChild(view);
                                editorCore.getParentView().removeView(view);

                                // Focus goes to the block above when there is one; at index 0 it
                                // goes to the new first block.
                                if (InsertIndex > 0) {

                                    hideInputHint(InsertIndex);
                                    editorCore.getInputExtensions().setFocusToPrevious(InsertIndex);
                                } else {
                                    hideInputHint(InsertIndex);
                                    editorCore.getInputExtensions().setFocusToNext(InsertIndex);
                                }
                            }
                        }).setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                }).show();
            }
        });

        // Makes this block the one default image: the listener is told its path, all set-default
        // markers are cleared, and only this layout gets the marker.
        button_set_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                EditorControl tag = (EditorControl) view.getTag();
                editorCore.getEditorListener().onSetDefaultImageChanged(tag.path);
                setDefaultImageStateClear(tag.path);
                for (int i = 0; i < editorCore.getParentChildCount(); i++) {
                    editorCore.getParentView().getChildAt(i).setTag(R.id.imageview_setdefault_id, null);
                }
                view.setTag(R.id.imageview_setdefault_id, "defaultImg");
            }
        });

        // Pressed-state feedback: a 50/255 black overlay on press, removed on release or once the
        // finger moves outside the bounds recorded at the press.
        imageView.setOnTouchListener(new View.OnTouchListener() {
            private Rect rect;

            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    imageView.setColorFilter(Color.argb(50, 0, 0, 0));
                    rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    imageView.setColorFilter(Color.argb(0, 0, 0, 0));
                }

                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (!rect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
                        imageView.setColorFilter(Color.argb(0, 0, 0, 0));
                    }
                }
                // Returning false leaves the event unconsumed, so the click and focus listeners
                // still receive it.
                return false;
            }
        });


        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 이미지 풀 스크린으로 보게 하는 로직을 추가해주세요.
            }
        });

        // The remove button shows only while the image has focus. While a default image exists,
        // losing focus leaves the set-default buttons as they are.
        imageView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                if (!isFocus) {
                    if (!isDefaultImageSetState())
                        button_set_default.setVisibility((isFocus) ? View.VISIBLE : View.GONE);
                    button.setVisibility(View.GONE);
                } else {
                    // On focus, the set-default icon shows as filled when the focused view carries
                    // the "defaultImg" marker and plain otherwise.
                    button_set_default.setVisibility((isFocus) ? View.VISIBLE : View.GONE);
                    button.setVisibility(View.VISIBLE);
                    if (view.getTag(R.id.imageview_setdefault_id) == null) {
                        ((ImageView) button_set_default).setImageResource(R.drawable.ic_default_image_white_24dp);
                    } else if (view.getTag(R.id.imageview_setdefault_id).toString().equals("defaultImg")) {
                        ((ImageView) button_set_default).setImageResource(R.drawable.ic_default_image_background_24dp);
                    } else {
                        ((ImageView) button_set_default).setImageResource(R.drawable.ic_default_image_white_24dp);
                    }
                }
            }
        });

        // For OGP captions only the remove button follows focus; set-default always stays hidden.
        if (editText != null) {
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean isFocus) {
                    if (!isFocus) {
                        button_set_default.setVisibility(View.GONE);
                        button.setVisibility(View.GONE);
                    } else {
                        button_set_default.setVisibility(View.GONE);
                        button.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    // INFO: Get image files count in editor
    public int getImageCount() {
        // Counts every child whose control type is img, OGP previews included. The gallery limit
        // and the download-complete check both use this count.
        int count = 0;
        for (int i = 0; i < editorCore.getParentChildCount(); i++) {
            View v = editorCore.getParentView().getChildAt(i);
            EditorControl ctrl = editorCore.getControlTag(v);
            if (ctrl.Type == EditorType.img) {
                count++;
            }
        }

        return count;
    }

    // INFO: check uploaded images in Editor view
    public Boolean isValidPathAllUploadedImages() {
        Boolean bRet = true;
        for (int i = 0; i < editorCore.getParentChildCount(); i++) {
            View v = editorCore.getParentView().getChildAt(i);
            EditorControl ctrl = editorCore.getControlTag(v);
            if (ctrl.Type == EditorType.img &&
                    ctrl.subTyep == EditorSubType.none &&
                    ctrl.path.toLowerCase().indexOf("http://") < 0) {
                bRet = false;
                break;
            }
        }

        return bRet;
    }

    /**
     * Downloads one image off the UI thread and puts it into the block created for it. Arguments
     * are the URL followed by a subtitle.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        private String urlPath;
        private String subTitle;
        private int InsertIndex;
        private ImageView iv = null;

        public DownloadImageTask(int InsertIndex, ImageView iv) {
            this.InsertIndex = InsertIndex;
            this.iv = iv;
        }

        protected Bitmap doInBackground(String... urls) {
            Bitmap mIcon = null;
            urlPath = urls[0];
            this.subTitle = urls[1];
            // try-with-resources closes the stream even when decoding fails. Any exception is
            // logged and a null bitmap is returned.
            try (InputStream in = new URL(urlPath).openStream()) {
                mIcon = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return mIcon;
        }


        /**
         * Runs on the UI thread. A null result leaves the image view empty.
         */
        protected void onPostExecute(Bitmap result) {
            if (editorCore.getRenderType() == com.github.quatavex.models.RenderType.Editor) {
                if (iv != null)
                    iv.setImageBitmap(result);
            } else {
                if (iv != null)
                    iv.setImageBitmap(result);
                // Outside Editor mode, each finished download raises the shared counter; once it
                // equals the number of image blocks, the listener hears that all content images
                // are in. For example, with 3 image blocks, the third completion makes 3 == 3.
                editorCore.downloadingImgCnt++;

                if (getImageCount() == editorCore.downloadingImgCnt) {
                    editorCore.getEditorListener().onContentImagesDownloadComplete();
                }
            }
        }
    }
}
