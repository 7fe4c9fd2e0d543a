package com.example.infoxmed_android.weight.tiktok;

/**
 * Page events of RecyViewLayoutManager (one full-screen video per page).
 */
public interface OnRecyViewListener {
    /** The first page is laid out and can start playing. */
    void onInitComplete();

    /** The page at position left the screen; isNext tells the direction of the swipe. */
    void onPageRelease(Boolean isNext, int position);

    /** The page at position settled on screen; isBottom when it is the last one. */
    void onPageSelected(int position, Boolean isBottom);
}
