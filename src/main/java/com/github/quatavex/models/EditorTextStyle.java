package com.github.quatavex.models;

/**
 * Styles of a text block. H1 to H3 exclude one another, and OUTDENT only removes INDENT, so it is
 * never kept in a control's style list.
 */
public enum EditorTextStyle {
    H1,
    H2,
    H3,
    ITALIC,
    INDENT,
    OUTDENT
}
