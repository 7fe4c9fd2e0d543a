/*
 * Builds a form that collects a doctor's ID-card number, physician code and certificate photos,
 * pre-filled from an IdentityGetInfoBean.DataBean, and reports each change to an onListener. The
 * constructor copies the bean's image fields, then initView inflates the layout and shows existing
 * images or placeholders. Unless seeState is 1, initView also wires clicks that record a target in
 * selectionPhotoType and open the gallery. A chosen photo then goes through handleSelectedPhoto
 * (Luban compression), uploadFile (token request) and uploadFileQiniu (Qiniu put, then a delayed
 * accessibility check). A switch then stores the public URL in the field or list that
 * selectionPhotoType names. selectionPhotoType and fileName are shared by these asynchronous
 * steps, and each step reads their current values rather than values passed along.
 */
package com.example.infoxmed_android.weight.information;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.manager.glide.ImageViewerManager;
import com.example.infoxmed_android.manager.qiniu.QiniuFileChecker;
import com.example.infoxmed_android.net.OkHttpUtils;
import com.example.infoxmed_android.net.Urls;
import com.example.infoxmed_android.util.GlideEngine;
import com.example.infoxmed_android.util.GlideUtils;
import com.example.infoxmed_android.util.loading.LoadingPopupManager;
import com.example.infoxmed_android.util.picture.PictureSelectorUtil;
import com.example.infoxmed_android.weight.dialog.PermissionsAimDescribeDialog;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.lxj.xpopup.core.BasePopupView;
import com.qiniu.android.common.AutoZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.yf.module_data.my.user.IdentityGetInfoBean;
import com.yf.module_data.qiniu.QiNiuTokenBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 普通医生 照片上传布局
 */
public class DoctorPhotoUploadView extends LinearLayout implements View.OnClickListener {

    private ImageView mIvIdentityFront;
    private ImageView mIvIdentityBack;
    private EditText mEtIdentificationNumber;
    private EditText mEtPhysicianCode;
    /**
     * The four numbered groups map to documents by the comments and labels used below: the
     * unnumbered group holds practicing certificates, 1 title certificates, 2 medical
     * qualification certificates and 3 work cards.
     */
    private ImageTextViewUploadGroup mImageTextViewUploadGroup;
    private ImageTextViewUploadGroup mImageTextViewUploadGroup1;
    private ImageTextViewUploadGroup mImageTextViewUploadGroup2;
    private ImageTextViewUploadGroup mImageTextViewUploadGroup3;
    private ImageTextViewUploadGroup mImageTextViewUploadGroupScreenshotCommission;

    /**
     * Shown in handleSelectedPhoto when a photo is chosen, and dismissed by whichever later step
     * finishes or fails; it is created at the end of initView, so callbacks check it for null.
     */
    private LoadingPopupManager mLoadingPopupManager;
    private TextView mTvBiTian;
    private TextView mTvTitleFile;


    //0 默认 1身份证正面 2身份证反面 3执业证 4职称证 5医师资格证书 6工作牌 7卫健委截图
    private int selectionPhotoType = 0;

    //执业证书
    private List<String> mPracticingCertificateUrlList = new ArrayList<>();

    //职称证
    private List<String> mPracticingTitleUrlList = new ArrayList<>();

    //工作牌
    private List<String> mWorkCardUrlList = new ArrayList<>();

    // 截图委办
    private List<String> mScreenshotCommissionList = new ArrayList<>();

    //医师资格证书
    private List<String> mMedicalQualificationUrlList = new ArrayList<>();

    /**
     * Starts as the bean's ID-card image and is replaced by the uploaded URL when an upload
     * finishes with selectionPhotoType 1; the listener receives it as the identityFront argument.
     */
    private String mIdentityFrontUrl;
    /**
     * Same as the front URL, but replaced when an upload finishes with selectionPhotoType 2.
     */
    private String mIdentityBackUrl;
    //执业证书
    private Object mPracticingCertificateUrl;
    //职称证
    private Object mTitleCertificateUrl;
    //医师资格证书
    private Object mMedicalQualificationUrl;
    //工作牌
    private Object mWorkCardUrl;
    // 截图委办
    private Object mScreenshotCommissionUrl;

    /**
     * Built in initView with the Qiniu configuration there; uploadFileQiniu uses it for every put.
     */
    private UploadManager uploadManager;
    /**
     * Polls the public URL of a finished upload; only when it reports the file accessible is the
     * URL stored and the listener called.
     */
    private QiniuFileChecker mQiniuFileChecker;

    /**
     * Object key for the current upload, set in uploadFile and read again by uploadFileQiniu and
     * its callbacks; a later uploadFile call overwrites it before earlier callbacks read it.
     */
    private String fileName;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posts the 500 ms delayed accessibility check in uploadFileQiniu on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Receives a full snapshot of both text fields, both ID-card URLs and all five URL lists after
     * each text edit and each finished upload; null means nobody is notified.
     */
    private onListener listener;
    /**
     * 1 makes the form read-only: no picker clicks are wired, text fields are not focusable, and
     * image groups get false as their third argument; any other value makes it editable.
     */
    private int mSeeState = 0;
    private IdentityGetInfoBean.DataBean identityGetInfoBeanData;

    private BasePopupView loadingPopupView;

    /**
     * The image fields must be set before initView, because initView decides between showing the
     * bean's images and showing placeholders from these fields.
     */
    public DoctorPhotoUploadView(Context context, IdentityGetInfoBean.DataBean dataBean, int seeState) {
        super(context);
        mSeeState = seeState;
        this.identityGetInfoBeanData = dataBean;
        mIdentityFrontUrl = identityGetInfoBeanData.getIdCardImg();
        mIdentityBackUrl = identityGetInfoBeanData.getIdCardBackImg();
        // The certificate fields are kept as Object because initView accepts either a String or a
        // List from the bean for them.
        mPracticingCertificateUrl = identityGetInfoBeanData.getCertificationImg();
        mTitleCertificateUrl = identityGetInfoBeanData.getTitleImg();
        mMedicalQualificationUrl = identityGetInfoBeanData.getLicenseImg();
        mWorkCardUrl = identityGetInfoBeanData.getWorkCardImg();
        mScreenshotCommissionUrl = identityGetInfoBeanData.getWjwImg();
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Inflates with attachToRoot true, so the layout's views become children of this
        // LinearLayout and findViewById below finds them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_doctor_photo_upload, this, true);
        mEtIdentificationNumber = findViewById(R.id.et_identification_number);
        mEtPhysicianCode = findViewById(R.id.et_physician_code);
        mIvIdentityFront = findViewById(R.id.iv_identity_front);
        mIvIdentityBack = findViewById(R.id.iv_identity_back);
        TextView tvPracticingCertificateTip1 = findViewById(R.id.tv_practicing_certificate_tip1);
        TextView tvPracticingCertificateTip2 = findViewById(R.id.tv_practicing_certificate_tip2);
        TextView tvPracticingCertificateTip3 = findViewById(R.id.tv_practicing_certificate_tip3);
        mImageTextViewUploadGroup = findViewById(R.id.imageTextViewUploadGroup);
        mImageTextViewUploadGroup1 = findViewById(R.id.imageTextViewUploadGroup1);
        mImageTextViewUploadGroup2 = findViewById(R.id.imageTextViewUploadGroup2);
        mImageTextViewUploadGroup3 = findViewById(R.id.imageTextViewUploadGroup3);

        mImageTextViewUploadGroupScreenshotCommission = findViewById(R.id.imageTextViewUploadGroupScreenshotCommission);

        // The three tip texts open sample images in onClick; they are wired in both read-only and
        // editable modes.
        tvPracticingCertificateTip1.setOnClickListener(this);
        tvPracticingCertificateTip2.setOnClickListener(this);
        tvPracticingCertificateTip3.setOnClickListener(this);

        mTvBiTian = findViewById(R.id.tv_bitian);
        mTvTitleFile = findViewById(R.id.tv_title_file);

        // Placeholder artwork for the ID-card slots; it is replaced by the bean's images further
        // down when those are non-empty.
        GlideUtils.loadImage(getContext(), "https://img.medimages.example/icon_information_identity_front.png",
                mIvIdentityFront);

        GlideUtils.loadImage(getContext(), "https://img.medimages.example/icon_information_identity_back.png",
                mIvIdentityBack);

        // Setting the text here, before the TextWatchers are added, keeps the pre-fill from
        // calling the listener.
        if (!StringUtils.isEmpty(identityGetInfoBeanData.getIdCardNumber()))
            mEtIdentificationNumber.setText(identityGetInfoBeanData.getIdCardNumber());

        if (!StringUtils.isEmpty(identityGetInfoBeanData.getCertificationNumber()))
            mEtPhysicianCode.setText(identityGetInfoBeanData.getCertificationNumber());


        // Each edit sends the whole form state, with the edited text taken from s and everything
        // else read from the current fields.
        mEtIdentificationNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The URL lists passed here are the live fields, so a receiver that keeps them
                // sees later additions and removals.
                if (listener != null)
                    listener.OnListener(s.toString(), mEtPhysicianCode.getText().toString(), mIdentityFrontUrl, mIdentityBackUrl, mPracticingCertificateUrlList, mPracticingTitleUrlList, mMedicalQualificationUrlList, mWorkCardUrlList, mScreenshotCommissionList);
            }
        });

        // Mirror of the watcher above for the physician code: here s supplies the second argument
        // and the ID-card number is read from its EditText.
        mEtPhysicianCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null)
                    listener.OnListener(mEtIdentificationNumber.getText().toString(), s.toString(), mIdentityFrontUrl, mIdentityBackUrl, mPracticingCertificateUrlList, mPracticingTitleUrlList, mMedicalQualificationUrlList, mWorkCardUrlList, mScreenshotCommissionList);
            }
        });


        // Only editable mode wires uploads and deletes; the read-only branch instead adjusts the
        // title-certificate label.
        if (mSeeState != 1) {
            // setFocusable(true) undoes any non-focusable state from the layout so the user can
            // type.
            mEtIdentificationNumber.setFocusable(true);
            mEtPhysicianCode.setFocusable(true);

            mIvIdentityFront.setOnClickListener(this);
            mIvIdentityBack.setOnClickListener(this);

            //执业证书
            mImageTextViewUploadGroup.setOnUploadClickListener(new ImageTextViewUploadGroup.OnUploadClickListener() {
                @Override
                public void onImageLoadedFailed() {
                    // Every group uses the same pair of load callbacks to end the loading popup
                    // that handleSelectedPhoto opened; a failure also shows a toast.
                    if (mLoadingPopupManager != null) {
                        ToastUtils.showShort("上传失败");
                        mLoadingPopupManager.dismissLoadingPopup();
                    }
                }

                @Override
                public void onImageLoadedSuccess() {
                    if (mLoadingPopupManager != null)
                        mLoadingPopupManager.dismissLoadingPopup();
                }

                @Override
                public void onUploadClick() {
                    // The target type is set right after the picker is launched; it is read only
                    // when the upload of the chosen photo completes, so it still applies then. A
                    // cancel resets it to 0.
                    selectionPhoto();
                    selectionPhotoType = 3;
                }

                @Override
                public void onDeleteClick(int position) {
                    // Removes by the position the group reports, which assumes the group's item
                    // order matches this list; the listener is not called here, so receivers learn
                    // of the removal only at the next edit or upload.
                    mPracticingCertificateUrlList.remove(position);
                }
            });


            //职称证
            mImageTextViewUploadGroup1.setOnUploadClickListener(new ImageTextViewUploadGroup.OnUploadClickListener() {
                @Override
                public void onImageLoadedFailed() {
                    if (mLoadingPopupManager != null) {
                        ToastUtils.showShort("上传失败");
                        mLoadingPopupManager.dismissLoadingPopup();
                    }
                }

                @Override
                public void onImageLoadedSuccess() {
                    if (mLoadingPopupManager != null)
                        mLoadingPopupManager.dismissLoadingPopup();
                }

                @Override
                public void onUploadClick() {
                    selectionPhoto();
                    // Type 4 routes the uploaded URL to mPracticingTitleUrlList and group 1.
                    selectionPhotoType = 4;
                }

                @Override
                public void onDeleteClick(int position) {
                    mPracticingTitleUrlList.remove(position);
                }
            });


            //医师资格证书
            mImageTextViewUploadGroup2.setOnUploadClickListener(new ImageTextViewUploadGroup.OnUploadClickListener() {
                @Override
                public void onImageLoadedFailed() {
                    if (mLoadingPopupManager != null) {
                        ToastUtils.showShort("上传失败");
                        mLoadingPopupManager.dismissLoadingPopup();
                    }
                }

                @Override
                public void onImageLoadedSuccess() {
                    if (mLoadingPopupManager != null)
                        mLoadingPopupManager.dismissLoadingPopup();
                }

                @Override
                public void onUploadClick() {
                    selectionPhoto();
                    // Type 5 routes the uploaded URL to mMedicalQualificationUrlList and group 2.
                    selectionPhotoType = 5;
                }

                @Override
                public void onDeleteClick(int position) {
                    mMedicalQualificationUrlList.remove(position);
                }
            });


            //工作牌照片
            mImageTextViewUploadGroup3.setOnUploadClickListener(new ImageTextViewUploadGroup.OnUploadClickListener() {
                @Override
                public void onImageLoadedFailed() {
                    if (mLoadingPopupManager != null) {
                        ToastUtils.showShort("上传失败");
                        mLoadingPopupManager.dismissLoadingPopup();
                    }
                }

                @Override
                public void onImageLoadedSuccess() {
                    if (mLoadingPopupManager != null)
                        mLoadingPopupManager.dismissLoadingPopup();
                }

                @Override
                public void onUploadClick() {
                    selectionPhoto();
                    // Type 6 routes the uploaded URL to mWorkCardUrlList and group 3.
                    selectionPhotoType = 6;
                }

                @Override
                public void onDeleteClick(int position) {
                    mWorkCardUrlList.remove(position);
                }
            });

            //截图委办
            mImageTextViewUploadGroupScreenshotCommission.setOnUploadClickListener(new ImageTextViewUploadGroup.OnUploadClickListener() {
                @Override
                public void onImageLoadedFailed() {
                    if (mLoadingPopupManager != null) {
                        ToastUtils.showShort("上传失败");
                        mLoadingPopupManager.dismissLoadingPopup();
                    }
                }

                @Override
                public void onImageLoadedSuccess() {
                    if (mLoadingPopupManager != null)
                        mLoadingPopupManager.dismissLoadingPopup();
                }

                @Override
                public void onUploadClick() {
                    selectionPhoto();
                    // Type 7 routes the uploaded URL to mScreenshotCommissionList and the
                    // screenshot group.
                    selectionPhotoType = 7;
                }

                @Override
                public void onDeleteClick(int position) {
                    mScreenshotCommissionList.remove(position);
                }
            });


        } else {
            // The bean's title decides whether the title certificate is marked required; see
            // updatingState.
            updatingState(identityGetInfoBeanData.getTitle());
            // Non-focusable text fields cannot be edited, so the TextWatchers fire only for
            // programmatic changes.
            mEtIdentificationNumber.setFocusable(false);
            mEtPhysicianCode.setFocusable(false);
        }


        // 身份证照片
        if (!StringUtils.isEmpty(mIdentityFrontUrl))
            GlideUtils.loadImage(getContext(), mIdentityFrontUrl, mIvIdentityFront);
        // An empty or null URL leaves the placeholder loaded above in place.
        if (!StringUtils.isEmpty(mIdentityBackUrl))
            GlideUtils.loadImage(getContext(), mIdentityBackUrl, mIvIdentityBack);
        // 执业证书
        if (mPracticingCertificateUrl != null && mPracticingCertificateUrl instanceof String && !StringUtils.isEmpty((String) mPracticingCertificateUrl)) {
            // A single String from the bean becomes a one-element list, so the listener always
            // gets lists.
            mPracticingCertificateUrlList.add((String) mPracticingCertificateUrl);
            mImageTextViewUploadGroup.addImageWithText((String) mPracticingCertificateUrl, "上传执业医师证照片", mSeeState != 1);
        } else if (mPracticingCertificateUrl != null && mPracticingCertificateUrl instanceof List && !((List<?>) mPracticingCertificateUrl).isEmpty()) {
            // For a List, the field takes the bean's list object itself, so later adds and
            // removals act on that same list; its elements are cast to String without a check.
            mPracticingCertificateUrlList = (List<String>) mPracticingCertificateUrl;
            for (int i = 0; i < mPracticingCertificateUrlList.size(); i++) {
                mImageTextViewUploadGroup.addImageWithText(mPracticingCertificateUrlList.get(i), "上传执业医师证照片", mSeeState != 1);
            }
        } else {
            // null, an empty String, an empty List or any other type leads to this placeholder,
            // and the list stays empty.
            mImageTextViewUploadGroup.refreshView("https://img.medimages.example/icon_information_practicing_certificate1.png", "上传执业医师证照片");
        }

        // 职称证
        if (mTitleCertificateUrl != null && mTitleCertificateUrl instanceof String && !StringUtils.isEmpty((String) mTitleCertificateUrl)) {
            // Same String-or-List handling as the practicing certificate, for the title
            // certificate and group 1.
            mPracticingTitleUrlList.add((String) mTitleCertificateUrl);
            mImageTextViewUploadGroup1.addImageWithText((String) mTitleCertificateUrl, "上传职称证照片", mSeeState != 1);
        } else if (mTitleCertificateUrl != null && mTitleCertificateUrl instanceof List && !((List<?>) mTitleCertificateUrl).isEmpty()) {
            mPracticingTitleUrlList = (List<String>) mTitleCertificateUrl;
            for (int i = 0; i < mPracticingTitleUrlList.size(); i++) {
                mImageTextViewUploadGroup1.addImageWithText(mPracticingTitleUrlList.get(i), "上传职称证照片", mSeeState != 1);
            }
        } else {
            mImageTextViewUploadGroup1.refreshView("https://img.medimages.example/icon_information_title_certificate1.png", "上传职称证照片");
        }

        // 医师资格证
        if (mMedicalQualificationUrl != null && mMedicalQualificationUrl instanceof String && !StringUtils.isEmpty((String) mMedicalQualificationUrl)) {
            // Same String-or-List handling, for the medical qualification certificate and group 2.
            mMedicalQualificationUrlList.add((String) mMedicalQualificationUrl);
            mImageTextViewUploadGroup2.addImageWithText((String) mMedicalQualificationUrl, "上传医师资格证照片", mSeeState != 1);
        } else if (mMedicalQualificationUrl != null && mMedicalQualificationUrl instanceof List && !((List<?>) mMedicalQualificationUrl).isEmpty()) {
            mMedicalQualificationUrlList = (List<String>) mMedicalQualificationUrl;
            for (int i = 0; i < mMedicalQualificationUrlList.size(); i++) {
                mImageTextViewUploadGroup2.addImageWithText(mMedicalQualificationUrlList.get(i), "上传医师资格证照片", mSeeState != 1);
            }
        } else {
            mImageTextViewUploadGroup2.refreshView("https://img.medimages.example/icon_information_medical_qualification1.png", "上传医师资格证照片");
        }
        // 工作牌
        if (mWorkCardUrl != null && mWorkCardUrl instanceof List && !((List<?>) mWorkCardUrl).isEmpty()) {
            mWorkCardUrlList = (List<String>) mWorkCardUrl;
            for (int i = 0; i < mWorkCardUrlList.size(); i++) {
                mImageTextViewUploadGroup3.addImageWithText(mWorkCardUrlList.get(i), "上传工作牌照片", mSeeState != 1);
            }
        } else {
            mImageTextViewUploadGroup3.refreshView("https://img.medimages.example/img-%E5%B7%A5%E4%BD%9C%E7%89%8C.png", "上传工作牌照片");
        }
        // 截图委办
        if (mScreenshotCommissionUrl != null && mScreenshotCommissionUrl instanceof List && !((List<?>) mScreenshotCommissionUrl).isEmpty()) {
            mScreenshotCommissionList = (List<String>) mScreenshotCommissionUrl;
            for (int i = 0; i < mScreenshotCommissionList.size(); i++) {
                mImageTextViewUploadGroupScreenshotCommission.addImageWithText(mScreenshotCommissionList.get(i), "上传卫健委截图", mSeeState != 1);
            }
        } else {
            mImageTextViewUploadGroupScreenshotCommission.refreshView("https://img.medimages.example/img-%E5%B7%A5%E4%BD%9C%E7%89%8C.png", "上传卫健委截图");
        }

        // Timeouts are in seconds (90 each); resumable uploads run with up to 3 concurrent tasks,
        // and AutoZone lets the SDK pick the upload region for the bucket in the token.
        Configuration config = new Configuration.Builder()
                .connectTimeout(90)
                .useHttps(true)
                .useConcurrentResumeUpload(true)
                .concurrentTaskCount(3)
                .responseTimeout(90)
                .zone(new AutoZone())
                .build();

        uploadManager = new UploadManager(config);
        mQiniuFileChecker = new QiniuFileChecker();

        // Created last, so any load callback that fires before this line finds it null and does
        // nothing.
        mLoadingPopupManager = new LoadingPopupManager(getContext());
    }

    /**
     * Only the three titles compared here make the title certificate required: they show the
     * required marker and a label without the optional suffix. Any other non-empty title hides the
     * marker and adds the optional suffix. An empty or null title leaves both views as they are.
     */
    public void updatingState(String identityType) {
        if (!StringUtils.isEmpty(identityType)) {
            boolean isMatch = "主任医师".equals(identityType) || "副主任医师".equals(identityType) || "主治医师".equals(identityType);
            mTvBiTian.setVisibility(isMatch ? View.VISIBLE : View.GONE);

            mTvTitleFile.setText(
                    isMatch ? "职称证：" : "职称证（非必填）："
            );
        }
    }

    /**
     * 点击事件监听
     */
    @Override
    public void onClick(View v) {
        // Only the two ID-card images and the three tip texts are routed here; the ID-card images
        // are wired only in editable mode.
        if (v.getId() == R.id.iv_identity_front) {
            selectionPhoto();
            selectionPhotoType = 1;
        } else if (v.getId() == R.id.iv_identity_back) {
            selectionPhoto();
            selectionPhotoType = 2;
        } else if (v.getId() == R.id.tv_practicing_certificate_tip1) {
            // Each tip text opens a fixed sample image in the viewer and does not change
            // selectionPhotoType.
            ImageViewerManager.getInstance().showImage(getContext(), "https://img.medimages.example/%E6%89%A7%E4%B8%9A%E8%AF%81%E6%A0%B7%E5%BC%8F.jpg");
        } else if (v.getId() == R.id.tv_practicing_certificate_tip2) {
            ImageViewerManager.getInstance().showImage(getContext(), "https://img.medimages.example/%E8%81%8C%E7%A7%B0%E8%AF%81%E4%B9%A6%E6%A0%B7%E5%BC%8F.jpg");
        } else if (v.getId() == R.id.tv_practicing_certificate_tip3) {
            ImageViewerManager.getInstance().showImage(getContext(), "https://img.medimages.example/%E5%8C%BB%E5%B8%88%E8%B5%84%E6%A0%BC%E8%AF%81.jpg");
        }
    }

    /**
     * 打开相册
     */
    private void selectionPhoto() {
        // Only the camera permission is checked before opening the gallery; without it, the
        // permission flow runs and calls this method again once it is granted.
        if (XXPermissions.isGrantedPermission(getContext(), PermissionLists.getCameraPermission())) {
            PictureSelectorStyle selectorStyle = PictureSelectorUtil.getPictureSelectorStyle(getContext());
            PictureSelector.create(getContext())
                    .openGallery(SelectMimeType.ofImage())
                    .setSelectorUIStyle(selectorStyle)
                    .isOriginalControl(false)//原图开关
                    .setCameraImageFormat(".jpeg")
                    .setCameraImageFormatForQ("image/jpeg")
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setMaxSelectNum(1)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            handleSelectedPhoto(result);

                        }

                        @Override
                        public void onCancel() {
                            // Resetting to 0 means no upload route matches if a stale callback
                            // arrives later.
                            selectionPhotoType = 0;
                        }
                    });
        } else {
            requestCameraPermission();
        }
    }

    /**
     * 处理选中的照片（选中照片一张）
     */
    private void handleSelectedPhoto(ArrayList<LocalMedia> result) {
        // An empty or null result shows a failure toast and never opens the loading popup.
        if (result != null && !result.isEmpty()) {
            if (mLoadingPopupManager != null)
                mLoadingPopupManager.showLoadingPopup(0);
            // Uses the picked item's real filesystem path, because Luban compresses from a File.
            final File file = new File(result.get(0).getRealPath());

            String targetDirPath = getPath();

            Luban.with(getContext())
                    .load(file)
                    .ignoreBy(3000)
                    .setTargetDir(targetDirPath)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            LogUtils.d("Luban", "----onStart");
                        }

                        @Override
                        public void onSuccess(File outFile) {
                            // The compressed file, or the original for small inputs, is what gets
                            // uploaded.
                            LogUtils.d("Luban", "----onSuccess");
                            //上传压缩后的图片
                            uploadFile(outFile);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A compression error is logged and reported; no upload follows.
                            LogUtils.d("Luban", "----onError" + e.toString());
                            // Goes through dismissLoadingWithToast because Luban callbacks may
                            // arrive off the main thread.
                            dismissLoadingWithToast("上传失败");
                        }
                    }).launch();
        } else {
            ToastUtils.showShort("选择失败");
        }
    }

    /**
     * 上传文件
     *
     * @param file 待上传的文件
     */
    private void uploadFile(File file) {

        // The key is certificationImg/ plus epoch milliseconds, "-android-" and the local file
        // name; for a file a.jpg picked at time T it is certificationImg/T-android-a.jpg, which
        // keeps repeated uploads of the same file apart.
        fileName = "certificationImg/" + TimeUtils.getNowMills() + "-android-" + file.getName();
        // A fresh upload token is fetched for each file with an empty form body; the bucket is
        // fixed in the query string.
        OkHttpUtils.build()
                .postAsync(Urls.BASEURL + "system/getTokenBybucket?bucket=infoxmed", new HashMap<>())
                .setCallback(new OkHttpUtils.OkHttpCallback() {
                    @Override
                    public void onResponse(String response) {
                        // When response is null neither the upload nor the toast runs.
                        if (response != null) {
                            QiNiuTokenBean tokenBean = new Gson().fromJson(response, QiNiuTokenBean.class);
                            // Code 0 means the token is usable; any other code shows the server's
                            // msg as the toast.
                            if (tokenBean.getCode() == 0) {
                                uploadFileQiniu(file, tokenBean);
                            } else
                                dismissLoadingWithToast(tokenBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // A network error toasts the same way.
                        dismissLoadingWithToast("上传失败");
                    }
                });
    }


    /**
     * 请求相机权限
     */
    private void requestCameraPermission() {
        XXPermissions.with(getContext())
                .permission(PermissionLists.getCameraPermission())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onResult(List<IPermission> grantedList, List<IPermission> deniedList) {
                        // Calls selectionPhoto again, which re-checks the permission and opens the
                        // gallery.
                        if (grantedList.contains(PermissionLists.getCameraPermission())) {
                            selectionPhoto();
                        } else {
                            // When the camera is denied, this dialog explains why it is needed;
                            // its confirm action opens the app's permission settings.
                            PermissionsAimDescribeDialog informationIsFilledDialog = new PermissionsAimDescribeDialog(getContext(), "访问摄像头/相册", "用于上传身份类型，便于审核。");
                            informationIsFilledDialog.setListener(() -> {
                                XXPermissions.startPermissionActivity(getContext());
                            });
                            informationIsFilledDialog.show();
                        }
                    }
                });
    }

    /**
     * Returns the LubanImages folder under the external cache directory, creating it when missing
     * and logging whether mkdirs succeeded. When the external cache directory is unavailable, it
     * returns "".
     */
    private String getPath() {
        File outputDir = getContext().getExternalCacheDir();
        if (outputDir != null) {
            outputDir = new File(outputDir, "LubanImages");
            if (!outputDir.exists()) {
                boolean created = outputDir.mkdirs();
                LogUtils.d("Luban", "创建目录：" + outputDir.getAbsolutePath() + "，是否成功：" + created);
            }
        }
        return outputDir != null ? outputDir.getAbsolutePath() : "";
    }

    private void dismissLoadingWithToast(String msg) {
        // Callers include OkHttp, Luban and Qiniu callbacks, so the toast and dismissal are moved
        // to the UI thread; with no popup manager nothing is shown.
        ViewUtils.runOnUiThread(() -> {
            if (mLoadingPopupManager != null) {
                ToastUtils.showShort(msg);
                mLoadingPopupManager.dismissLoadingPopup();
            }
        });
    }

    private void uploadFileQiniu(File file, QiNiuTokenBean qiNiuTokenBean) {
        // Reads the shared fileName instead of taking a parameter; a null or empty name ends here
        // without dismissing the loading popup.
        if (StringUtils.isEmpty(fileName))
            return;
        // The token comes from the response of uploadFile; the key is the shared fileName, which
        // also forms the public URL checked below.
        uploadManager.put(file, fileName, qiNiuTokenBean.getData().getToken(),
                //上传完成后的回调接口
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // Responses that are not OK dismiss the loading popup and show a message.
                        if (info.isOK()) {
                            // The upload is reported OK before the file may be served, so the
                            // check starts 500 ms later and the checker then decides within its
                            // own time limit.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The public URL is the fixed image host plus the object key;
                                    // the same string is what gets stored and shown below.
                                    mQiniuFileChecker.isFileAccessible("https://img.medimages.example/" + fileName, new QiniuFileChecker.FileCheckListener() {

                                        @Override
                                        public void onAccessible() {
                                            // The checker's callback thread is not assumed, so all
                                            // view and field updates run on the UI thread.
                                            ViewUtils.runOnUiThread(() -> {
                                                // Routes by the type recorded when the picker
                                                // opened. Types 1 and 2 load into the ID-card
                                                // ImageViews with their own Glide listener to end
                                                // the popup. Types 3 to 7 append to a list and a
                                                // group, and the group callbacks from initView end
                                                // the popup. Type 0 matches no case.
                                                switch (selectionPhotoType) {
                                                    case 1: //身份证正面
                                                        GlideUtils.loadImage(getContext(), "https://img.medimages.example/" + fileName, mIvIdentityFront, R.color.color_00FFFFFF, R.color.color_FFFFFF, new RequestListener<Drawable>() {
                                                            @Override
                                                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                                if (mLoadingPopupManager != null) {
                                                                    ToastUtils.showShort("上传失败");
                                                                    mLoadingPopupManager.dismissLoadingPopup();
                                                                }
                                                                // Returning false lets Glide run its normal failure
                                                                // handling on the target.
                                                                return false;
                                                            }

                                                            @Override
                                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                                if (mLoadingPopupManager != null)
                                                                    mLoadingPopupManager.dismissLoadingPopup();
                                                                // Returning false lets Glide set the loaded drawable
                                                                // on the ImageView.
                                                                return false;
                                                            }

                                                        });
                                                        // The field is updated right after the load starts,
                                                        // without waiting for it, so the listener below
                                                        // already sees the new front URL.
                                                        mIdentityFrontUrl = "https://img.medimages.example/" + fileName;
                                                        break;
                                                    case 2: //身份证反面
                                                        GlideUtils.loadImage(getContext(), "https://img.medimages.example/" + fileName, mIvIdentityBack, R.color.color_00FFFFFF, R.color.color_FFFFFF, new RequestListener<Drawable>() {
                                                            @Override
                                                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                                if (mLoadingPopupManager != null) {
                                                                    ToastUtils.showShort("上传失败");
                                                                    mLoadingPopupManager.dismissLoadingPopup();
                                                                }
                                                                return false;
                                                            }

                                                            @Override
                                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                                if (mLoadingPopupManager != null)
                                                                    mLoadingPopupManager.dismissLoadingPopup();
                                                                return false;
                                                            }

                                                        });
                                                        // Same as the front side, for the back image.
                                                        mIdentityBackUrl = "https://img.medimages.example/" + fileName;
                                                        break;
                                                    case 3:  //执业证
                                                        // The list and the group are both appended, keeping
                                                        // list positions in step with the group for
                                                        // onDeleteClick.
                                                        mPracticingCertificateUrlList.add("https://img.medimages.example/" + fileName);
                                                        mImageTextViewUploadGroup.addImageWithText("https://img.medimages.example/" + fileName, "上传执业医师证照片", mSeeState != 1);
                                                        break;
                                                    case 4:  //职称证
                                                        mPracticingTitleUrlList.add("https://img.medimages.example/" + fileName);
                                                        mImageTextViewUploadGroup1.addImageWithText("https://img.medimages.example/" + fileName, "上传职称证照片", mSeeState != 1);
                                                        break;
                                                    case 5:  //医师资格证书
                                                        mMedicalQualificationUrlList.add("https://img.medimages.example/" + fileName);
                                                        mImageTextViewUploadGroup2.addImageWithText("https://img.medimages.example/" + fileName, "上传医师资格证照片", mSeeState != 1);
                                                        break;
                                                    case 6:  //工作牌
                                                        mWorkCardUrlList.add("https://img.medimages.example/" + fileName);
                                                        mImageTextViewUploadGroup3.addImageWithText("https://img.medimages.example/" + fileName, "上传工作牌照片", mSeeState != 1);
                                                        break;
                                                    case 7:  //截图委办
                                                        mScreenshotCommissionList.add("https://img.medimages.example/" + fileName);
                                                        mImageTextViewUploadGroupScreenshotCommission.addImageWithText("https://img.medimages.example/" + fileName, "上传卫健委截图", mSeeState != 1);
                                                        break;
                                                }

                                                // The listener gets a complete snapshot after each
                                                // accessible upload, even when no case matched.
                                                if (listener != null)
                                                    listener.OnListener(mEtIdentificationNumber.getText().toString(), mEtPhysicianCode.getText().toString(), mIdentityFrontUrl, mIdentityBackUrl, mPracticingCertificateUrlList, mPracticingTitleUrlList, mMedicalQualificationUrlList, mWorkCardUrlList, mScreenshotCommissionList);
                                            });
                                        }

                                        @Override
                                        public void onNotAccessible() {
                                            // 文件在设定的时间内不可访问
                                            LogUtils.d("ContentValues", "---------检测完成-------" + "" + "文件在设定的时间内不可访问");
                                            // Timeout of the accessibility check: nothing is
                                            // stored and the user sees a failure toast.
                                            dismissLoadingWithToast("上传失败");
                                        }
                                    });
                                }
                            }, 500);

                        } else {
                            // Any response that is not OK, such as a network error or a rejected
                            // token, ends the same way.
                            dismissLoadingWithToast("上传失败");
                        }
                    }
                }, new UploadOptions(null, null, true,
                        //上传进度监听
                        new UpProgressHandler() {
                            @Override
                            public void progress(String key, double percent) {
                            }
                        }, new UpCancellationSignal() {
                    @Override
                    public boolean isCancelled() {
                        // Always false, so an upload started here is never cancelled by this code.
                        return false;
                    }
                }));
    }


    /**
     * Only one listener is kept; a new call replaces the old one, and null stops notifications.
     */
    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        /**
         * The seventh argument, LicenseImgTwo, receives mMedicalQualificationUrlList at every call
         * site, while licenseImg gets the practicing certificate list; both ID-card arguments can
         * be null when the bean had none and nothing was uploaded.
         */
        void OnListener(String identificationNumber, String physicianCode, String identityFront, String identityBack, List<String> licenseImg, List<String> titleImg, List<String> LicenseImgTwo, List<String> workCardImg, List<String> screenshotCommissionList);
    }


}
