package com.github.quatavex.models;

/**
 * Editor builds editable blocks that upload their images. Renderer only shows a stored body.
 */
public enum RenderType {
    Editor,
    Renderer
}
