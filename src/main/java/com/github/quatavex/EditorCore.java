package com.github.quatavex;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.github.quatavex.Components.ImageExtensions;
import com.github.quatavex.Components.InputExtensions;
import com.github.quatavex.models.EditorControl;
import com.github.quatavex.models.EditorType;
import com.github.quatavex.models.RenderType;

import java.util.ArrayList;
import java.util.Map;

/**
 * The block list of the editor. The editor is its own parent view: each child is one block (a text
 * input, an image, a divider, a list or a map) and carries an EditorControl tag that names its
 * type. A layout that declares the editor with android:enabled="false" gets a read-only renderer
 * (RenderType.Renderer); otherwise the blocks are editable. The attribute is read here because a
 * LinearLayout itself ignores it.
 */
public class EditorCore extends LinearLayout {
    public String placeHolder = "내용을 입력하세요.";
    public int downloadingImgCnt = 0;
    public boolean isAdminRole = false;
    public int selectedImageIndex;

    private final RenderType renderType;
    private EditorListener editorListener;
    private Map<Integer, String> headingTypeface;
    private Map<Integer, String> contentTypeface;
    // The block after which new blocks are inserted: the text input or list last focused.
    private View activeView;

    protected final InputExtensions inputExtensions;
    protected final ImageExtensions imageExtensions;

    public EditorCore(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.enabled});
        renderType = a.getBoolean(0, true) ? RenderType.Editor : RenderType.Renderer;
        a.recycle();
        inputExtensions = new InputExtensions(this);
        imageExtensions = new ImageExtensions(this);
    }

    public RenderType getRenderType() {
        return renderType;
    }

    public EditorListener getEditorListener() {
        return editorListener;
    }

    public void setEditorListener(EditorListener editorListener) {
        this.editorListener = editorListener;
    }

    public InputExtensions getInputExtensions() {
        return inputExtensions;
    }

    public LinearLayout getParentView() {
        return this;
    }

    public int getParentChildCount() {
        return getChildCount();
    }

    public void setHeadingTypeface(Map<Integer, String> headingTypeface) {
        this.headingTypeface = headingTypeface;
    }

    public void setContentTypeface(Map<Integer, String> contentTypeface) {
        this.contentTypeface = contentTypeface;
    }

    /**
     * The font asset set for the given Typeface style.
     */
    public Typeface getTypeface(boolean heading, int style) {
        Map<Integer, String> typefaceMap = heading ? headingTypeface : contentTypeface;
        return Typeface.createFromAsset(getContext().getAssets(), typefaceMap.get(style));
    }

    public EditorControl createTag(EditorType type) {
        EditorControl control = new EditorControl();
        control.Type = type;
        control._ControlStyles = new ArrayList<>();
        return control;
    }

    public EditorControl getControlTag(View view) {
        if (view == null) {
            return null;
        }
        return (EditorControl) view.getTag();
    }

    /**
     * Null for a missing view, e.g. the child after the last block.
     */
    public EditorType getControlType(View view) {
        EditorControl control = getControlTag(view);
        return control == null ? null : control.Type;
    }

    public void setActiveView(View view) {
        activeView = view;
    }

    public View getActiveView() {
        return activeView;
    }

    /**
     * New blocks go right after the active block, or at the end when there is none.
     */
    public int determineIndex(EditorType type) {
        int index = indexOfChild(activeView);
        if (index < 0) {
            return getParentChildCount();
        }
        return index + 1;
    }

    public boolean isLastRow(View view) {
        return indexOfChild(view) == getParentChildCount() - 1;
    }
}
