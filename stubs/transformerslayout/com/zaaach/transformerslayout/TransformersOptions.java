// Stand-in for TransformersLayout (com.zaaach.transformerslayout), which no registry here serves: the grid and scroll bar settings.
package com.zaaach.transformerslayout;

public class TransformersOptions {
    public int lines = 2;
    public int spanCount = 5;
    public boolean pagingMode;
    public int scrollBarWidth;
    public int scrollBarHeight;
    public float scrollBarRadius;
    public int scrollBarTopMargin;
    public int scrollBarTrackColor = 0xFFF0F0F0;
    public int scrollBarThumbColor = 0xFFFFC107;
    public boolean scrollBarThumbFixedMode;
    public int scrollBarThumbWidth;

    public static class Builder {
        private final TransformersOptions options = new TransformersOptions();

        public Builder lines(int lines) {
            options.lines = lines;
            return this;
        }

        public Builder spanCount(int spanCount) {
            options.spanCount = spanCount;
            return this;
        }

        public Builder pagingMode(boolean pagingMode) {
            options.pagingMode = pagingMode;
            return this;
        }

        public Builder scrollBarWidth(int width) {
            options.scrollBarWidth = width;
            return this;
        }

        public Builder scrollBarHeight(int height) {
            options.scrollBarHeight = height;
            return this;
        }

        public Builder scrollBarRadius(float radius) {
            options.scrollBarRadius = radius;
            return this;
        }

        public Builder scrollBarTopMargin(int margin) {
            options.scrollBarTopMargin = margin;
            return this;
        }

        public Builder scrollBarTrackColor(int color) {
            options.scrollBarTrackColor = color;
            return this;
        }

        public Builder scrollBarThumbColor(int color) {
            options.scrollBarThumbColor = color;
            return this;
        }

        public Builder scrollBarThumbFixedMode(boolean fixed) {
            options.scrollBarThumbFixedMode = fixed;
            return this;
        }

        public Builder scrollBarThumbWidth(int width) {
            options.scrollBarThumbWidth = width;
            return this;
        }

        public TransformersOptions build() {
            return options;
        }
    }
}
