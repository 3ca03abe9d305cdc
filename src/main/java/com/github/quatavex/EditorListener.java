package com.github.quatavex;

import android.graphics.Bitmap;
import android.text.Editable;
import android.widget.EditText;

import com.github.quatavex.models.OGMeta;

public interface EditorListener {
    void onTextChanged(EditText editText, Editable text);

    /**
     * Called when an image block is added in edit mode. uuid is the block's temporary path, which
     * onImageUploadComplete or onImageUploadFailed later names. localImagePath is the url of an
     * image taken from a stored body, the local file of a link preview image, or "".
     */
    void onUpload(Bitmap image, String uuid, String localImagePath);

    void onImageClicked(String url);

    /**
     * The link preview read by insertLink. Its image, when there is one, has been saved to a local
     * file and getImage() returns that file's path.
     */
    void onOGPFetchResult(OGMeta ogmeta);

    void onOGPImageClicked(String imagePath);

    void onSetDefaultImageChanged(String defaultContentImageUrl);

    void onContentImagesDownloadComplete();

    void onUrlLinkClicked(String url);
}
