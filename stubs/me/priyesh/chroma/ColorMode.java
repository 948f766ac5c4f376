package me.priyesh.chroma;

/**
 * Stand-in for the Chroma colour picker's modes; see ChromaDialog.
 */
public enum ColorMode {
    RGB
}
