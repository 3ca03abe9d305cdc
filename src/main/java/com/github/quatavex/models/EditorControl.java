/*
 * Public holder of one editor control's type, styles, subtype, Cords, path and url.
 */
package com.github.quatavex.models;

import java.util.List;

public class EditorControl {
    public EditorType Type;
    public List<EditorTextStyle> _ControlStyles;
    public EditorSubType subTyep = EditorSubType.none;
    public String Cords;
    public String path;
    public String url;
}
