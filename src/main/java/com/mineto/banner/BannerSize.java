/*
 * Holds a fixed width and height pair, set once at construction and read back through the getters.
 */
package com.mineto.banner;

/**
 * A banner's size in pixels.
 */
public class BannerSize {

    public int width;
    public int height;

    public BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
