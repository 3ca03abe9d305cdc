/*
 * Shows a list of property photos as thumbnail tiles and opens a full-screen view when a tile is
 * tapped. The caller's PhotoData list is the shared state: binding reads each item to build a
 * thumbnail address and the tile's checked and selected states, and the holder's listeners write
 * those states back. The viewOnly flag chooses between two modes. In view-only mode, server links
 * are used and the check box and radio button are hidden. Otherwise the tiles are editable and can
 * show local files, and the radio button keeps exactly one photo selected.
 */
package kr.co.selmevik.sejongtong.realty.customview;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.common.FullImageViewActivity;
import kr.co.selmevik.sejongtong.data.PhotoData;

public class customViewRealtyPicAdapter extends RecyclerView.Adapter {
    /**
     * This is the only view type getItemViewType returns, so onCreateViewHolder never has to
     * branch on viewType.
     */
    private final int VIEW_ITEM = 1;
    private Context context;

    /**
     * The list is stored by reference, so the adapter and its caller share the same PhotoData
     * objects. viewOnly must be set here because each holder reads it once, when it is created.
     */
    public customViewRealtyPicAdapter(Context context, ArrayList<PhotoData> pd, Boolean viewOnly, RecyclerView rcyclv) {
        this.context = context;
        this.picListData = pd;
        this.viewOnly = viewOnly;
        if(rcyclv.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager llman = (LinearLayoutManager) rcyclv.getLayoutManager();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_view_realty_pic_item, parent, false);
        return new picListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int i) {
        if(vh instanceof picListViewHolder){
            PhotoData item = picListData.get(i);
            picListViewHolder h = (picListViewHolder) vh;
            // picItem must be assigned before setChecked. setChecked fires the recycled holder's
            // check listener, which writes into picItem, so the new row's state would otherwise be
            // copied into the item that holder showed before.
            h.picItem = item;
            h.imgCheck.setChecked(item.isChecked());
            h.imgThumbOpt.setChecked(item.getIsSelected());

            String targetImgUrl = "";
            if(viewOnly){
                h.imgV.setVisibility(View.VISIBLE);
                // This assumes the link contains the file number and that vcGuidName begins with
                // it. For example, link "a/b/123.jpg", number "123" and name "123.jpg" give t=4
                // and the address "a/b/123_thumb_320.jpg" under the server. If the name is shorter
                // than the number, substring throws.
                int t = item.getPhotoLink().indexOf(item.getFileNo());
                if( t >= 0){
                    targetImgUrl = "http://www.photo-server.example/" + item.getPhotoLink().substring(0, t)
                                    + item.getFileNo() +
                                    "_thumb_320" + item.getVcGuidName().substring(item.getFileNo().length()) ;
                } else {
                    // If the file number is not found in the link, the full-size link is loaded as
                    // it is.
                    targetImgUrl = "http://www.photo-server.example/" + item.getPhotoLink();
                }
            } else {
                // In editable mode, an item with no thumbnail file name gets no image load and its
                // image view is removed from the layout.
                if(item.getLocalThumbNameFileName() != null && item.getLocalThumbNameFileName().length() > 0) {
                    h.imgV.setVisibility(View.VISIBLE);
                    if(item.getIsLocalFile()){
                        targetImgUrl = item.getLocalThumbNameFileName();
                    } else {
                        // A server item gets the same thumb_320 name, built from the virtual
                        // folder path, the file number and the tail of the GUID name.
                        targetImgUrl = "http://www.photo-server.example/" + item.getVcVirtualFullPathName() + "/" + item.getFileNo() + "_thumb_320" + item.getVcGuidName().substring(item.getFileNo().length());
                    }
                } else {
                    targetImgUrl = "";
                    h.imgV.setVisibility(View.GONE);
                }
            }
            // In view-only mode the address is never empty, so only editable items without a
            // thumbnail name skip loading.
            if(targetImgUrl.length() > 0){
                Glide.with(context)
                        .load(targetImgUrl)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                                // Returning false from both callbacks lets Glide go on with its
                                // usual handling, so it still sets the image or its error
                                // placeholder.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                return false;
                            }
                        })
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(h.imgV);
            }

            h.txtFileName.setText(item.getFileNo());
        }
    }

    private int lastVisibleItem, totalItemCount;
    private boolean loading;
    /**
     * The default is 15. Only the getter and setter below use it.
     */
    private int pageItemCount = 15;
    private int visibleThreshold = 1;

    public void setLoaded() {
        loading = false;
    }

    public void setUnLoaded() {
        loading = true;
    }

    public int getPageItemCount() {
        return pageItemCount;
    }

    public void setPageItemCount(int pageItemCount) {
        this.pageItemCount = pageItemCount;
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, or this call throws.
        return picListData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_ITEM;
    }


    private Boolean viewOnly = true;
    private class picListViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgV;
        public TextView txtFileName;
        public CheckBox imgCheck;
        public RadioButton imgThumbOpt;
        public PhotoData picItem;

        public picListViewHolder(@NonNull View v) {
            super(v);
            imgV = v.findViewById(R.id.pic_img);
            txtFileName = v.findViewById(R.id.pic_text);
            imgCheck = v.findViewById(R.id.pic_check);
            imgThumbOpt = (RadioButton) v.findViewById(R.id.pic_thumb_opt);
            // Visibility is decided once per holder. Changing viewOnly later would not affect
            // holders that already exist.
            if(viewOnly){
                imgCheck.setVisibility(View.GONE);
                imgThumbOpt.setVisibility(View.GONE);
            } else {
                imgCheck.setVisibility(View.VISIBLE);
                imgThumbOpt.setVisibility(View.VISIBLE);
            }
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String imgPath = "";
                    if(viewOnly){
                        // Tapping in view-only mode opens the original link, not the thumb_320
                        // address the tile shows.
                        imgPath = picItem.getPhotoLink();
                    } else {
                        if(picItem.getIsLocalFile()){
                            imgPath = picItem.getLocalThumbNameFileName();
                        } else {
                            imgPath = picItem.getVcVirtualFullPathName() +"/"+picItem.getLocalThumbNameFileName();
                        }
                    }
                    // The "where" extra tells the full-image screen whether the path is a local
                    // file ("local") or a server path ("internet").
                    picDetailViewOpen(context, imgPath, picItem.getFileNo(), picItem.getIsLocalFile()?"local":"internet");
                }
            });
            imgCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    picItem.setChecked(b);
                }
            });

            imgThumbOpt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // All items are cleared before this one is marked, so at most one photo is
                    // selected, even when the tapped item was already selected.
                    for (int i=0; i<picListData.size(); i++){
                        picListData.get(i).setIsSelected(false);
                    }
                    picItem.setIsSelected(true);
                    // A full refresh is needed because the previously selected radio button may be
                    // in any visible row.
                    notifyDataSetChanged();
                }
            });
        }

        private void picDetailViewOpen(Context o, String pth, String imgTitle, String where){
            // The title, path and source kind are passed as string extras named "title",
            // "photoLink" and "where".
            Intent fullImgIntent = new Intent(o, FullImageViewActivity.class);
            fullImgIntent.putExtra("title", imgTitle);
            fullImgIntent.putExtra("photoLink", pth);
            fullImgIntent.putExtra("where", where);
            o.startActivity(fullImgIntent);
        }
    }

    private ArrayList<PhotoData> picListData = null;
}
