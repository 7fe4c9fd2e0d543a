package com.example.infoxmed_android.bean.home;

import java.io.File;

import lombok.Data;

/**
 * 下载进度。state 为 0 表示下载中、1 表示完成，完成时 file 为下载好的文件；progress 为 0 到 100。
 */
@Data
public class DownloadStatusBean {

    public int state;
    public int progress;
    public File file;

    public DownloadStatusBean(int state, int progress) {
        this.state = state;
        this.progress = progress;
    }
}
