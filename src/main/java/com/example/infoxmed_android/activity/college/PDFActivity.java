package com.example.infoxmed_android.activity.college;

import android.text.TextUtils;

import com.example.infoxmed_android.base.BaseWebViewActivity;
import com.example.infoxmed_android.net.LinkWeb;
import com.yf.module_base.util.sp.SpzUtils;

/**
 * PDF 查看。A file link in "url" is shown in the H5 file viewer (LinkWeb.fileView); college
 * documents that come with only their "id" open the H5 PDF page for that document. "title" names
 * the screen; "author" and "type" are not needed to show the file.
 */
public class PDFActivity extends BaseWebViewActivity {

    @Override
    public void initView() {
        String url = getIntent().getStringExtra("url");
        String id = getIntent().getStringExtra("id");
        String page;
        if (!TextUtils.isEmpty(url)) {
            page = LinkWeb.fileView + url;
        } else {
            page = LinkWeb.pdfPage + "&id=" + (id == null ? "" : id) + "&token=" + SpzUtils.getString("token");
        }
        getIntent().putExtra(WEB_URL, page);
        if (TextUtils.isEmpty(getIntent().getStringExtra(TITLE))) {
            getIntent().putExtra(TITLE, "PDF");
        }
        super.initView();
    }
}
