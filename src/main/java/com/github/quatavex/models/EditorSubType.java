/*
 * Subtype values for an editor control, defaulting to none.
 */
package com.github.quatavex.models;

public enum EditorSubType {
    none,
    OGP
}
