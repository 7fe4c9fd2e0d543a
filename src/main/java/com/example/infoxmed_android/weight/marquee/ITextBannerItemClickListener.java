package com.example.infoxmed_android.weight.marquee;

/**
 * Tap on an entry of the scrolling text banner: its text and index.
 */
public interface ITextBannerItemClickListener {
    void onItemClick(String data, int position);
}
