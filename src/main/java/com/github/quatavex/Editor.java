/*
 * Post editor whose child views are the body's blocks, each tagged with an EditorControl from
 * createTag. Insert commands place a block at the index determineIndex gives, then move focus or
 * add a text block after it. getContentAsHTML writes each block's fragment in child order, and
 * render(html) parses a body with Jsoup and rebuilds the blocks. Text, list items and captions are
 * converted through InputExtensions, and images go through imageExtensions. insertLink fetches the
 * page's OpenGraph tags in an AsyncTask and hands the result to the listener.
 */
package com.github.quatavex;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.quatavex.Components.InputExtensions;
import com.github.quatavex.OpenGraph.OGPHtmlTool;
import com.github.quatavex.models.EditorControl;
import com.github.quatavex.models.EditorSubType;
import com.github.quatavex.models.EditorTextStyle;
import com.github.quatavex.models.EditorType;
import com.github.quatavex.models.OGMeta;
import com.github.quatavex.models.RenderType;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * The rich-text editor of a post body. getContentAsHTML writes the blocks in order:
 * <pre>
 * text     &lt;p data-tag="input"&gt;text&lt;/p&gt; (see InputExtensions)
 * image    &lt;div data-tag="img"&gt;&lt;img src="path" /&gt;&lt;p data-tag="img-sub"&gt;caption&lt;/p&gt;&lt;/div&gt; (no p without a caption)
 * preview  &lt;div data-tag="img"&gt;&lt;img src="path" /&gt;&lt;p data-tag="img-sub" data-url="link"&gt;title&lt;br&gt;description&lt;br&gt;site&lt;/p&gt;&lt;/div&gt;
 * divider  &lt;hr data-tag="hr"/&gt;
 * list     &lt;ul data-tag="ul"&gt;&lt;li&gt;item&lt;/li&gt;&lt;/ul&gt; or &lt;ol data-tag="ol"&gt;…&lt;/ol&gt;
 * map      &lt;div data-tag="map" data-cords="latitude,longitude"&gt;&lt;/div&gt;
 * </pre>
 * and render(html) reads such a body back into blocks.
 */
public class Editor extends EditorCore {
    /**
     * Layout resource for divider blocks; it must be set before any divider is inserted or
     * rendered.
     */
    private int dividerLayout;
    /**
     * Layout resource for list rows; it must contain txtText and lblOrder views, and must be set
     * before any list is built.
     */
    private int listItemLayout;

    public Editor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEditorImageLayout(int editorImageLayout) {
        imageExtensions.setEditorImageLayout(editorImageLayout);
    }

    public void setDividerLayout(int dividerLayout) {
        this.dividerLayout = dividerLayout;
    }

    public void setListItemLayout(int listItemLayout) {
        this.listItemLayout = listItemLayout;
    }

    public void setAdminRole(boolean isAdminRole) {
        this.isAdminRole = isAdminRole;
    }

    /**
     * Removes every block. In edit mode one empty text block is left to type into.
     */
    public void clearAllContents() {
        // Besides removing the views, this resets the active view and the image download counter,
        // so a fresh body starts from a clean state.
        removeAllViews();
        setActiveView(null);
        downloadingImgCnt = 0;
        if (getRenderType() == RenderType.Editor) {
            inputExtensions.insertEditText(0, placeHolder, null);
        }
    }

    /**
     * Starts an empty body.
     */
    public void render() {
        clearAllContents();
    }

    /**
     * Rebuilds the blocks from a body written by getContentAsHTML. In edit mode each image is
     * reported through onUpload with its url, and the body always ends with a text block.
     */
    public void render(String html) {
        // Same reset as clearAllContents, but the placeholder block is added only at the end, if
        // the body turns out empty.
        removeAllViews();
        setActiveView(null);
        downloadingImgCnt = 0;

        Document document = Jsoup.parseBodyFragment(html);
        // Without pretty printing, html() and outerHtml() add no extra whitespace that would turn
        // into text.
        document.outputSettings().prettyPrint(false);
        // Text and inline markup between blocks (a body from elsewhere) make one text block.
        StringBuilder inline = new StringBuilder();
        for (Node node : document.body().childNodes()) {
            // Text nodes and non-block elements are collected into one text block. img is inline
            // in Jsoup, so it is excluded here to become its own image block.
            if (node instanceof TextNode || (node instanceof Element && !((Element) node).isBlock() && !((Element) node).tagName().equals("img"))) {
                inline.append(node.outerHtml());
                continue;
            }
            // Flushing before each block keeps inline text in its place in the document order.
            // Comment nodes flush the buffer but add nothing.
            renderInline(inline);
            if (node instanceof Element) {
                renderElement((Element) node);
            }
        }
        renderInline(inline);

        if (getRenderType() == RenderType.Editor) {
            int count = getParentChildCount();
            // An empty body gets the placeholder block. A body ending in a non-text block gets an
            // empty text block after it, so there is somewhere to type.
            if (count == 0) {
                inputExtensions.insertEditText(0, placeHolder, null);
            } else if (getControlType(getChildAt(count - 1)) != EditorType.INPUT) {
                inputExtensions.insertEditText(count, null, null);
            }
        }
    }

    private void renderInline(StringBuilder inline) {
        CharSequence text = InputExtensions.fromHtml(inline.toString());
        // Whitespace-only text adds no block; the buffer is cleared either way.
        if (text.toString().trim().length() > 0) {
            inputExtensions.insertEditText(getParentChildCount(), null, text);
        }
        inline.setLength(0);
    }

    private void renderElement(Element element) {
        // Each block is appended at the current end of the parent.
        int index = getParentChildCount();
        String tagName = element.tagName();
        String dataTag = element.attr("data-tag");
        if (tagName.equals("p") || tagName.equals("h1") || tagName.equals("h2") || tagName.equals("h3")) {
            inputExtensions.renderEditText(index, tagName, element.attr("style"), element.html());
        } else if (tagName.equals("hr")) {
            addDivider(index);
        } else if (tagName.equals("ul") || tagName.equals("ol")) {
            LinearLayout list = addList(index, tagName.equals("ol"));
            // Every child element becomes an item, whatever its tag.
            for (Element item : element.children()) {
                addListItem(list, list.getChildCount(), InputExtensions.fromHtml(item.html()));
            }
        } else if (tagName.equals("img")) {
            // A bare img becomes an image block with an empty caption.
            imageExtensions.executeDownloadImageTask(element.attr("src"), index, "");
        } else if (tagName.equals("div") && dataTag.equals("img")) {
            Element image = element.selectFirst("img");
            // A div without an img gets an empty src.
            String src = image == null ? "" : image.attr("src");
            Element sub = element.selectFirst("p[data-tag=img-sub]");
            // data-url marks a link preview. Its caption keeps its spans, such as the bold title;
            // a plain caption is turned into a String, which drops inline markup.
            if (sub != null && sub.hasAttr("data-url")) {
                imageExtensions.executeDownloadImageTask(src, index, sub.attr("data-url"), new SpannableString(InputExtensions.fromHtml(sub.html())));
            } else {
                imageExtensions.executeDownloadImageTask(src, index, sub == null ? "" : InputExtensions.fromHtml(sub.html()).toString());
            }
        } else if (tagName.equals("div") && dataTag.equals("map")) {
            addMap(index, element.attr("data-cords"));
        } else {
            // Other blocks from elsewhere are shown as text.
            inputExtensions.insertEditText(index, null, InputExtensions.fromHtml(element.outerHtml()));
        }
    }

    public String getContentAsHTML() {
        StringBuilder html = new StringBuilder();
        for (int i = 0; i < getParentChildCount(); i++) {
            View view = getChildAt(i);
            EditorControl control = getControlTag(view);
            // Each block writes one fragment, in child order; a control type not listed here
            // writes nothing.
            switch (control.Type) {
                case INPUT:
                    html.append(inputExtensions.getInputHtml((TextView) view));
                    break;
                case hr:
                    html.append("<hr data-tag=\"hr\"/>");
                    break;
                case img:
                    html.append(getImageHtml(view, control));
                    break;
                case ul:
                case ol:
                    // The enum name, ul or ol, serves as both the tag name and the data-tag value.
                    html.append(getListHtml((LinearLayout) view, control.Type.name()));
                    break;
                case map:
                    html.append("<div data-tag=\"map\" data-cords=\"").append(InputExtensions.escape(control.Cords)).append("\"></div>");
                    break;
            }
        }
        return html.toString();
    }

    private String getImageHtml(View view, EditorControl control) {
        TextView desc = (TextView) view.findViewById(R.id.desc);
        String caption = InputExtensions.toHtml(new SpannableString(desc.getText()));
        StringBuilder html = new StringBuilder();
        html.append("<div data-tag=\"img\"><img src=\"").append(InputExtensions.escape(control.path)).append("\" />");
        // A preview always writes its caption paragraph, because data-url is what render uses to
        // tell it apart. A plain image writes the paragraph only when it has a caption.
        if (control.subTyep == EditorSubType.OGP) {
            html.append("<p data-tag=\"img-sub\" data-url=\"").append(InputExtensions.escape(control.url)).append("\">").append(caption).append("</p>");
        } else if (caption.length() > 0) {
            html.append("<p data-tag=\"img-sub\">").append(caption).append("</p>");
        }
        html.append("</div>");
        return html.toString();
    }

    private String getListHtml(LinearLayout list, String tag) {
        StringBuilder html = new StringBuilder();
        html.append("<").append(tag).append(" data-tag=\"").append(tag).append("\">");
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row's text is found by R.id.txtText; an empty row still writes <li></li>.
            TextView text = (TextView) list.getChildAt(i).findViewById(R.id.txtText);
            html.append("<li>").append(InputExtensions.toHtml(new SpannableString(text.getText()))).append("</li>");
        }
        html.append("</").append(tag).append(">");
        return html.toString();
    }

    /**
     * True when there is no block but text blocks, and these hold nothing but spaces.
     */
    public boolean isEmpty() {
        // With no children at all the loop never runs, and the body counts as empty.
        for (int i = 0; i < getParentChildCount(); i++) {
            View view = getChildAt(i);
            if (getControlType(view) != EditorType.INPUT) {
                return false;
            }
            if (((TextView) view).getText().toString().trim().length() > 0) {
                return false;
            }
        }
        return true;
    }

    public int getImageCount() {
        return imageExtensions.getImageCount();
    }

    public boolean isValidPathAllUploadedImages() {
        return imageExtensions.isValidPathAllUploadedImages();
    }

    public void openImagePicker() {
        imageExtensions.openImageGallery();
    }

    public void updateTextStyle(EditorTextStyle style) {
        View view = getActiveView();
        // Styles apply only when the active block is a text block; otherwise the call does
        // nothing.
        if (getControlType(view) == EditorType.INPUT) {
            inputExtensions.updateTextStyle(style, (TextView) view);
        }
    }

    /**
     * Adds a picked image after the active block and reports it through onUpload.
     */
    public void insertImage(Bitmap bitmap) {
        int index = determineIndex(EditorType.img);
        imageExtensions.insertImage(bitmap, index, null);
        // Moves focus to the first text block after the image, without adding one if the image is
        // last.
        inputExtensions.setFocusToNext(index + 1);
    }

    /**
     * Adds a link preview: the page's title, description and site name under its image. With a
     * bitmap the image is reported through onUpload; without one the preview has no image.
     */
    public void insertImage(Bitmap bitmap, OGMeta ogMeta) {
        int index = determineIndex(EditorType.img);
        // ogMeta.getImage() holds the local path that saveImage wrote, or an empty string.
        imageExtensions.insertImage_ogp(bitmap, index, getOGPCaption(ogMeta), ogMeta.getImage(), ogMeta.getUrl());
        focusAfter(getChildAt(index), index);
    }

    private SpannableString getOGPCaption(OGMeta ogMeta) {
        // The title is bold, and description and site name follow it, each on a new line; empty
        // parts are skipped. For example, title "T", no description and site "S" give "T\nS" with
        // "T" bold. toHtml writes these newlines as br.
        SpannableStringBuilder caption = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(ogMeta.getTitle())) {
            caption.append(ogMeta.getTitle());
            caption.setSpan(new StyleSpan(Typeface.BOLD), 0, caption.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        for (String line : new String[]{ogMeta.getDescription(), ogMeta.getSiteName()}) {
            if (!TextUtils.isEmpty(line)) {
                if (caption.length() > 0) {
                    caption.append("\n");
                }
                caption.append(line);
            }
        }
        return new SpannableString(caption);
    }

    public void onImageUploadComplete(String url, String imageId) {
        imageExtensions.onPostUpload(url, imageId);
    }

    /**
     * The image keeps its temporary path and shows the failure, so the body cannot be saved until
     * it is removed.
     */
    public void onImageUploadFailed(String imageId) {
        imageExtensions.onPostUpload(null, imageId);
    }

    public void insertDivider() {
        int index = determineIndex(EditorType.hr);
        focusAfter(addDivider(index), index);
    }

    private View addDivider(int index) {
        // Inflated against this view without attaching, so it gets this layout's params and is
        // then added at index.
        View divider = LayoutInflater.from(getContext()).inflate(dividerLayout, this, false);
        divider.setTag(createTag(EditorType.hr));
        addView(divider, index);
        return divider;
    }

    // A block left last gets a text block after it; otherwise the next text block takes focus.
    private void focusAfter(View block, int index) {
        if (isLastRow(block)) {
            inputExtensions.insertEditText(index + 1, null, null);
        } else {
            inputExtensions.setFocusToNext(index + 1);
        }
    }

    /**
     * Adds a list with one item. Enter in an item starts the next item.
     */
    public void insertList(boolean isOrdered) {
        // The order matters: the list is added, a text block follows it if the list is last, and
        // only then does the first item get focus.
        int index = determineIndex(isOrdered ? EditorType.ol : EditorType.ul);
        LinearLayout list = addList(index, isOrdered);
        if (isLastRow(list)) {
            inputExtensions.insertEditText(index + 1, null, null);
        }
        TextView item = addListItem(list, 0, null);
        // The list itself, not the row, becomes active, so updateTextStyle ignores list items.
        setActiveView(list);
        item.requestFocus();
    }

    private LinearLayout addList(int index, boolean isOrdered) {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(VERTICAL);
        list.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        list.setTag(createTag(isOrdered ? EditorType.ol : EditorType.ul));
        addView(list, index);
        return list;
    }

    private TextView addListItem(final LinearLayout list, int position, CharSequence text) {
        // Each row is inflated into the list's layout, and its text view is found by R.id.txtText.
        final View item = LayoutInflater.from(getContext()).inflate(listItemLayout, list, false);
        final TextView itemText = (TextView) item.findViewById(R.id.txtText);
        if (text != null) {
            // The text is set before the watcher is attached, so line breaks inside it do not
            // split it further.
            itemText.setText(text);
        }
        list.addView(item, position);
        // Listeners are attached only in edit mode; in read-only mode rows are disabled.
        if (getRenderType() == RenderType.Editor) {
            itemText.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        setActiveView(list);
                    }
                }
            });
            itemText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Splits at the first line break; for example, "ab\ncd" keeps "ab" and a new
                    // row after it gets "cd". The delete triggers this watcher again, which then
                    // finds no line break and returns.
                    int enter = s.toString().indexOf('\n');
                    if (enter < 0) {
                        return;
                    }
                    // The text after the line break moves to a new item.
                    CharSequence rest = new SpannableStringBuilder(s, enter + 1, s.length());
                    s.delete(enter, s.length());
                    // indexOfChild is read at the time of the split, so the new row goes right
                    // after this one even if rows were added earlier.
                    TextView next = addListItem(list, list.indexOfChild(item) + 1, rest);
                    next.requestFocus();
                }
            });
        } else {
            itemText.setEnabled(false);
        }
        // Every row is renumbered after each insertion, so positions stay in sequence.
        numberListItems(list);
        return itemText;
    }

    private void numberListItems(LinearLayout list) {
        boolean isOrdered = getControlType(list) == EditorType.ol;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView order = (TextView) list.getChildAt(i).findViewById(R.id.lblOrder);
            // Ordered rows get "1.", "2." and so on; unordered rows get a bullet.
            order.setText(isOrdered ? (i + 1) + "." : "•");
        }
    }

    /**
     * Asks for a location as "latitude,longitude" and adds it as a map block.
     */
    public void insertMap() {
        final EditText input = new EditText(getContext());
        input.setHint("위도,경도");
        new AlertDialog.Builder(getContext())
                .setTitle("지도 위치")
                .setView(input)
                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Spaces are removed, so "37.5, 127.0" becomes "37.5,127.0". The format is
                        // not checked beyond being non-empty.
                        String cords = input.getText().toString().replace(" ", "");
                        if (cords.length() > 0) {
                            int index = determineIndex(EditorType.map);
                            focusAfter(addMap(index, cords), index);
                        }
                    }
                })
                .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                }).show();
    }

    private View addMap(int index, String cords) {
        TextView map = new TextView(getContext());
        map.setText("지도 위치: " + cords);
        EditorControl control = createTag(EditorType.map);
        // The coordinates are kept on the control, because getContentAsHTML writes data-cords from
        // there, not from the displayed text.
        control.Cords = cords;
        map.setTag(control);
        addView(map, index);
        return map;
    }

    /**
     * Asks for a web address, adds it as a link and reads the page's OpenGraph tags. The preview
     * reaches onOGPFetchResult, which adds it with insertImage(Bitmap, OGMeta).
     */
    public void insertLink() {
        final EditText input = new EditText(getContext());
        input.setHint("http://");
        new AlertDialog.Builder(getContext())
                .setTitle("웹주소 링크")
                .setView(input)
                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Surrounding whitespace is trimmed, and an empty entry inserts nothing.
                        String url = input.getText().toString().trim();
                        if (url.length() > 0) {
                            insertLink(url);
                        }
                    }
                })
                .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                }).show();
    }

    /**
     * The link goes into the active text block when that is empty, otherwise into a new text
     * block after it.
     */
    public void insertLink(String url) {
        if (url.indexOf("://") < 0) {
            url = "http://" + url;
        }
        SpannableString link = new SpannableString(url);
        link.setSpan(new URLSpan(url), 0, url.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        View active = getActiveView();
        // An empty active text block receives the link directly; otherwise a new text block is
        // added at the index determineIndex gives.
        if (getControlType(active) == EditorType.INPUT && ((TextView) active).getText().length() == 0) {
            ((TextView) active).setText(link);
        } else {
            inputExtensions.insertEditText(determineIndex(EditorType.INPUT), null, link);
        }
        new FetchOGPTask().execute(url);
    }

    /**
     * Fetches the page off the main thread; onPostExecute runs on the UI thread, where calling the
     * listener is allowed.
     */
    private class FetchOGPTask extends AsyncTask<String, Void, OGMeta> {
        protected OGMeta doInBackground(String... urls) {
            OGMeta ogMeta = new OGMeta(Editor.this);
            boolean fetched = OGPHtmlTool.FetchOG(urls[0], ogMeta, false);
            // A page that only forwards by script or frame leaves its target in the url.
            if (!fetched && ogMeta.getUrl() != null && !ogMeta.getUrl().equals(urls[0])) {
                String forwardedUrl = ogMeta.getUrl();
                // A fresh OGMeta keeps fields from the first attempt out of the second.
                ogMeta = new OGMeta(Editor.this);
                fetched = OGPHtmlTool.FetchOG(forwardedUrl, ogMeta, false);
            }
            // When fetching fails, null is returned and the listener hears nothing.
            if (!fetched) {
                return null;
            }
            if (!TextUtils.isEmpty(ogMeta.getImage())) {
                // The remote image url is replaced by a local path, or by an empty string if it
                // could not be saved.
                ogMeta.setImage(saveImage(ogMeta.getImage()));
            }
            return ogMeta;
        }

        protected void onPostExecute(OGMeta ogMeta) {
            if (ogMeta != null) {
                getEditorListener().onOGPFetchResult(ogMeta);
            }
        }
    }

    // The listener takes the preview image as a local file. "" when it cannot be read.
    private String saveImage(String imageUrl) {
        String scheme = Uri.parse(imageUrl).getScheme();
        // Only http and https urls are downloaded; any other scheme gives an empty string.
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return "";
        }
        // The file goes in the cache directory, named by the current time in milliseconds, with
        // .jpg whatever the content actually is.
        File file = new File(getContext().getCacheDir(), "ogp_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = new URL(imageUrl).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e("Error", "" + e.getMessage());
            return "";
        }
        return file.getAbsolutePath();
    }
}
