package com.github.quatavex.models;

/**
 * The kind of block an editor child is. Every child of the editor carries an EditorControl tag
 * with one of these types.
 */
public enum EditorType {
    INPUT,
    hr,
    img,
    ul,
    ol,
    map
}
