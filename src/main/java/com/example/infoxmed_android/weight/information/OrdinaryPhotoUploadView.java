/*
 * Builds an identity-verification form: ID-card number and photos, certificate number fields, and
 * one certificate image section per identity type, all filled from a saved profile bean. With
 * mSeeState 1 every field is locked and only saved images are shown; otherwise taps start an
 * upload chain. That chain runs selectionPhoto (camera-permission gate) → picker →
 * handleSelectedPhoto (Luban compression) → uploadFile (fetches an upload token) → uploadFileQiniu
 * (puts the file) → a delayed accessibility check → the new URL is added to the slot chosen by
 * selectionPhotoType and the listener gets a full snapshot. selectionPhotoType and fileName hold
 * the state of the single pending upload. The host calls updatingState when the chosen title
 * changes, which swaps the sections shown for types 2, 3 and 5.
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
import java.util.function.Consumer;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 普通图片上传
 */
public class OrdinaryPhotoUploadView extends LinearLayout implements View.OnClickListener {

    /**
     * Prefix for both the placeholder images and uploaded files; an uploaded file's URL is this
     * prefix plus the upload key stored in fileName.
     */
    private static final String BASE_IMG = "https://img.photo-cdn.example/";

    /**
     * Only the value 1 means read-only; any other value is treated as editable and creates the
     * upload objects in initView.
     */
    private int mSeeState; // 查看1，可编辑0
    /**
     * Identity type code; initView and initImparity handle 2 through 8, and any other value shows
     * no type-specific certificate section.
     */
    private int mType;
    /**
     * Saved profile data read once in the constructor and initView, and again for its title in
     * view mode.
     */
    private IdentityGetInfoBean.DataBean identityGetInfoBeanData;

    //证书地址
    private Object mPracticingCertificateUrl, mTitleImg, mLicenseImg;
    //证件地址
    private String mIdentityFrontUrl, mIdentityBackUrl;

    /**
     * Each ID-card view first shows a remote placeholder image and is then replaced by the saved
     * or newly uploaded photo.
     */
    private ImageView mIvIdentityFront, mIvIdentityBack; //身份证正面、身份证反面
    private EditText mEtIdentificationNumber, mEtPhysicianCode, mEtPhysicianCode1; //身份证号、执业证号
    private TextView mTvLicensedPharmacistTitle, mTvCertificateTip1, mTvCertificateTip2, mTvCertificateTip3, mTvCertificateTip4, mTvCertificateTip5, mTvCertificateTip6, mTvCertificateTip7, mTvCertificateTip8, mTvCertificateTip9, mTvCertificateTip10, mTvSample; //执业药师证明标题、证书示例提示、示例
    private LinearLayout mLinPhysicianCode, mLinPharmacistCertificate, mLinPharmacistCertificate1, mLinPharmacistCertificate5, mLinPharmacistCertificate6, mLinPharmacistCertificate8, mLinPharmacistCertificate9, mLinPharmacistCertificate10;
    private View mViewPharmacist; //执业药师分隔线

    /**
     * Image group for the pharmacist certificate; its upload code is 3 and its URLs go to
     * mLicensedPharmacistCertificate.
     */
    private ImageTextViewUploadGroup mImageTextViewUploadGroup1;
    //执业药师证明地址
    private List<String> mLicensedPharmacistCertificate = new ArrayList<>();

    /**
     * True when the pharmacist title equals "未定级药师"; it switches the prompt text, placeholder
     * image, sample image and the visibility of the certificate-number row.
     */
    private boolean isRequiredMedicine = false; //是否为未定级药师
    /**
     * Upload codes 4, 5 and 6 respectively, bound in initView.
     */
    private ImageTextViewUploadGroup mLinPharmacistCertificate2, mLinPharmacistCertificate3, mLinPharmacistCertificate4; //护士执业证、护士资格证、护士职称证
    //注册护士执业证地址
    private List<String> mNursePracticeListUrl = new ArrayList<>();
    //护士资格证地址
    private List<String> mNurseQualificationListUrl = new ArrayList<>();
    //护士职称证地址
    private List<String> mProfessionalTitleListUrl = new ArrayList<>();

    //技术资格证地址
    private List<String> mTechnicianCertificateListUrl = new ArrayList<>();
    //研究员工作牌或工作证明
    private List<String> mResearcherCertificationListUrl = new ArrayList<>();
    //研究员职称证明
    private List<String> mProfessionalTitleResearcherListUrl = new ArrayList<>();
    //工作牌或工作证明
    private List<String> mTeachingListUrl = new ArrayList<>();
    //学生证照片
    private List<String> mStudentListUrl = new ArrayList<>();
    //企业工作牌或工作证明
    private List<String> mEnterpriseListUrl = new ArrayList<>();

    /**
     * Row containers toggled by type and title; the nurse rows 3 and 4 are mutually exclusive, as
     * are the researcher rows 6 and 7.
     */
    private LinearLayout mLinCertificate2, mLinCertificate3, mLinCertificate4, mLinCertificate6, mLinCertificate7; //执业证明2、执业证明、执业证明4、执业证明6、执业证明7

    /**
     * Groups 5 to 10 use upload codes 7 to 12 in that order.
     */
    private ImageTextViewUploadGroup mImageTextViewUploadGroup5, mImageTextViewUploadGroup6, mImageTextViewUploadGroup7, mImageTextViewUploadGroup8, mImageTextViewUploadGroup9, mImageTextViewUploadGroup10;

    /**
     * Created only in edit mode, so it is null whenever mSeeState is 1.
     */
    private UploadManager mUploadManager;

    /**
     * Also edit-mode only; used after a successful upload to poll the public URL before it is
     * shown.
     */
    private QiniuFileChecker mQiniuFileChecker;
    /**
     * Null in view mode, and the code uses that null check to skip popup and toast handling there.
     */
    private LoadingPopupManager mLoadingPopupManager;
    /**
     * Key of the most recent upload; the token, put and accessibility callbacks read this field
     * rather than a local copy, so it reflects whichever upload started last.
     */
    private String fileName;

    /**
     * 1 is ID front, 2 is ID back, 3 to 12 are the groups bound in initView, and 0 matches no case
     * in uploadFileQiniu's switch.
     */
    private int selectionPhotoType = 0; //当前选择的图片类型

    /**
     * Main-looper handler used for the 500 ms pre-check delay and for failure UI posted from
     * upload callbacks.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 上传 监听
     */
    public interface onListener {
        /**
         * @param mEtIdentificationNumber 身份证号
         * @param mIdentityFrontUrl       身份证正面
         * @param mIdentityBackUrl        身份证反面
         * @param mEtPhysicianCode        执业证号1
         * @param mEtPhysicianCode1       执业证号2
         * @param mLicensedPharmacistCertificate 执业药师证明地址
         * @param mNursePracticeListUrl   注册护士执业证明地址
         * @param mNurseQualificationListUrl 护士资格证明地址
         * @param mProfessionalTitleListUrl 护士职称证地址
         * @param mTechnicianCertificateListUrl 技术资格证地址
         * @param mResearcherCertificationListUrl 工作牌或工作证明
         * @param mProfessionalTitleResearcherListUrl 研究员职称证明
         * @param mTeachingListUrl        工作牌或工作证明
         * @param mStudentListUrl         学生证照片
         * @param mEnterpriseListUrl      企业工作牌或工作证明
         */
        void OnListener(String mEtIdentificationNumber,
                        String mIdentityFrontUrl,
                        String mIdentityBackUrl,
                        String mEtPhysicianCode,
                        String mEtPhysicianCode1,
                        List<String> mLicensedPharmacistCertificate,
                        List<String> mNursePracticeListUrl,
                        List<String> mNurseQualificationListUrl,
                        List<String> mProfessionalTitleListUrl,
                        List<String> mTechnicianCertificateListUrl,
                        List<String> mResearcherCertificationListUrl,
                        List<String> mProfessionalTitleResearcherListUrl,
                        List<String> mTeachingListUrl,
                        List<String> mStudentListUrl,
                        List<String> mEnterpriseListUrl);
    }

    /**
     * May stay null; every notification checks it first.
     */
    private onListener listener;

    /**
     * It can be set after construction, because notifications fire only from later text edits and
     * finished uploads.
     */
    public void setListener(onListener listener) {
        this.listener = listener;
    }


    /**
     * 普通图片上传
     *
     * @param context
     * @param mType     身份类型
     * @param mSeeState 1查看，其他可编辑
     */
    public OrdinaryPhotoUploadView(Context context, IdentityGetInfoBean.DataBean identityGetInfoBeanData, int mType, int mSeeState) {
        // The bean must be non-null: its getters are called below without a check.
        super(context);
        this.mSeeState = mSeeState;
        this.mType = mType;
        this.identityGetInfoBeanData = identityGetInfoBeanData;

        //执业证
        mPracticingCertificateUrl = identityGetInfoBeanData.getCertificationImg();
        //身份证证书地址
        mIdentityFrontUrl = identityGetInfoBeanData.getIdCardImg();
        // The ID-card URLs are plain strings, and an empty value keeps the placeholder image in
        // initView.
        mIdentityBackUrl = identityGetInfoBeanData.getIdCardBackImg();
        // The title and license images are kept as Object because the bean may return either one
        // String URL or a List of URLs, and initView branches on which.
        mTitleImg = identityGetInfoBeanData.getTitleImg();
        mLicenseImg = identityGetInfoBeanData.getLicenseImg();

        // Must run last, since initView reads the fields assigned above.
        initView();
    }

    private void initView() {
        // Inflated with attach set to true, so the layout's root views become children of this
        // LinearLayout and findViewById below finds them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_ordinary_photo_upload, this, true);

        mEtIdentificationNumber = findViewById(R.id.et_identification_number);

        mIvIdentityFront = findViewById(R.id.iv_identity_front);
        mIvIdentityBack = findViewById(R.id.iv_identity_back);

        mLinPhysicianCode = findViewById(R.id.lin_physician_code);
        //执业药师
        mLinPharmacistCertificate = findViewById(R.id.lin_pharmacist_certificate);
        mEtPhysicianCode = findViewById(R.id.et_physician_code);
        mTvLicensedPharmacistTitle = findViewById(R.id.tv_licensed_pharmacist_title);

        mLinPharmacistCertificate1 = findViewById(R.id.lin_pharmacist_certificate1);
        mImageTextViewUploadGroup1 = findViewById(R.id.imageTextViewUploadGroup1);

        mEtPhysicianCode1 = findViewById(R.id.et_physician_code1);

        //护士
        mLinCertificate2 = findViewById(R.id.lin_certificate2);
        mLinPharmacistCertificate2 = findViewById(R.id.imageTextViewUploadGroup2);
        mLinCertificate3 = findViewById(R.id.lin_certificate3);
        mLinPharmacistCertificate3 = findViewById(R.id.imageTextViewUploadGroup3);
        mLinCertificate4 = findViewById(R.id.lin_certificate4);
        mLinPharmacistCertificate4 = findViewById(R.id.imageTextViewUploadGroup4);

        //技师
        mLinPharmacistCertificate5 = findViewById(R.id.lin_pharmacist_certificate5);
        mImageTextViewUploadGroup5 = findViewById(R.id.imageTextViewUploadGroup5);

        //研究员
        mLinPharmacistCertificate6 = findViewById(R.id.lin_pharmacist_certificate6);
        mLinCertificate6 = findViewById(R.id.lin_certificate6);
        mLinCertificate7 = findViewById(R.id.lin_certificate7);
        mImageTextViewUploadGroup6 = findViewById(R.id.imageTextViewUploadGroup6);
        mImageTextViewUploadGroup7 = findViewById(R.id.imageTextViewUploadGroup7);

        //学校老师
        mLinPharmacistCertificate8 = findViewById(R.id.lin_pharmacist_certificate8);
        mImageTextViewUploadGroup8 = findViewById(R.id.imageTextViewUploadGroup8);

        //学校学生
        mLinPharmacistCertificate9 = findViewById(R.id.lin_pharmacist_certificate9);
        mImageTextViewUploadGroup9 = findViewById(R.id.imageTextViewUploadGroup9);

        //企业
        mLinPharmacistCertificate10 = findViewById(R.id.lin_pharmacist_certificate10);
        mImageTextViewUploadGroup10 = findViewById(R.id.imageTextViewUploadGroup10);

        mTvCertificateTip1 = findViewById(R.id.tv_certificate_tip1);
        mTvCertificateTip2 = findViewById(R.id.tv_certificate_tip2);
        mTvCertificateTip3 = findViewById(R.id.tv_certificate_tip3);
        mTvCertificateTip4 = findViewById(R.id.tv_certificate_tip4);
        mTvCertificateTip5 = findViewById(R.id.tv_certificate_tip5);
        mTvCertificateTip6 = findViewById(R.id.tv_certificate_tip6);
        mTvCertificateTip7 = findViewById(R.id.tv_certificate_tip7);
        mTvCertificateTip8 = findViewById(R.id.tv_certificate_tip8);
        mTvCertificateTip9 = findViewById(R.id.tv_certificate_tip9);
        mTvCertificateTip10 = findViewById(R.id.tv_certificate_tip10);
        mTvSample = findViewById(R.id.tv_sample);
        mViewPharmacist = findViewById(R.id.view_pharmacist);

        // The placeholder loads first so the image view is never blank; a saved URL below then
        // starts a second load into the same view.
        GlideUtils.loadImage(getContext(), BASE_IMG + "icon_information_identity_front.png", mIvIdentityFront);
        GlideUtils.loadImage(getContext(), BASE_IMG + "icon_information_identity_back.png", mIvIdentityBack);

        // StringUtils.isEmpty treats null and "" alike, so a missing URL keeps the placeholder.
        if (!StringUtils.isEmpty(mIdentityFrontUrl)) {
            GlideUtils.loadImage(getContext(), mIdentityFrontUrl, mIvIdentityFront);
        }
        if (!StringUtils.isEmpty(mIdentityBackUrl)) {
            GlideUtils.loadImage(getContext(), mIdentityBackUrl, mIvIdentityBack);
        }

        // Prefills the ID number; in edit mode this happens before the TextWatcher is attached, so
        // it does not notify the listener.
        if (!StringUtils.isEmpty(identityGetInfoBeanData.getIdCardNumber())) {
            mEtIdentificationNumber.setText(identityGetInfoBeanData.getIdCardNumber());
        }

        // A single saved certificate number fills both number fields, since the bean has one
        // number.
        if (!StringUtils.isEmpty(identityGetInfoBeanData.getCertificationNumber())) {
            mEtPhysicianCode.setText(identityGetInfoBeanData.getCertificationNumber());
            mEtPhysicianCode1.setText(identityGetInfoBeanData.getCertificationNumber());
        }

        // The pharmacist group starts hidden; view mode below or updatingState makes it visible
        // once the title is known.
        if (mType == 2) {//执业药师
            mLinPharmacistCertificate1.setVisibility(GONE);
        } else if (mType == 3) {//护士
            // The same three-way pattern repeats per type: a non-empty String becomes a one-item
            // list and one image; a non-empty List is adopted as the field and each entry is
            // added; otherwise a placeholder prompt is shown. For example, a List of two URLs
            // gives two images and a list of size 2.
            if (mPracticingCertificateUrl != null && mPracticingCertificateUrl instanceof String && !StringUtils.isEmpty((String) mPracticingCertificateUrl)) {
                mNursePracticeListUrl.add((String) mPracticingCertificateUrl);
                mLinPharmacistCertificate2.addImageWithText((String) mPracticingCertificateUrl, "请上传护士执业证照片", mSeeState != 1);
            } else if (mPracticingCertificateUrl != null && mPracticingCertificateUrl instanceof List && !((List) mPracticingCertificateUrl).isEmpty()) {
                // The unchecked cast makes the field refer to the bean's own list object, so later
                // uploads and deletes change that same list.
                mNursePracticeListUrl = (List<String>) mPracticingCertificateUrl;
                for (int i = 0; i < mNursePracticeListUrl.size(); i++) {
                    mLinPharmacistCertificate2.addImageWithText(mNursePracticeListUrl.get(i), "请上传护士执业证照片", mSeeState != 1);
                }
            } else {
                // Neither a usable String nor a non-empty List was found, so the group shows only
                // its placeholder and prompt.
                mLinPharmacistCertificate2.refreshView("https://img.photo-cdn.example/icon_certificate4.png", "请上传护士执业证照片");
            }

            // Nurse qualification images come from the license image field rather than the
            // certification field.
            if (mLicenseImg != null && mLicenseImg instanceof String && !StringUtils.isEmpty((String) mLicenseImg)) {
                mNurseQualificationListUrl.add((String) mLicenseImg);
                mLinPharmacistCertificate3.addImageWithText((String) mLicenseImg, "请上传护士资格证照片", mSeeState != 1);
            } else if (mLicenseImg != null && mLicenseImg instanceof List && !((List) mLicenseImg).isEmpty()) {
                mNurseQualificationListUrl = (List<String>) mLicenseImg;
                for (int i = 0; i < mNurseQualificationListUrl.size(); i++) {
                    mLinPharmacistCertificate3.addImageWithText(mNurseQualificationListUrl.get(i), "请上传护士资格证照片", mSeeState != 1);
                }
            } else {
                mLinPharmacistCertificate3.refreshView("https://img.photo-cdn.example/icon_certificate3.png", "请上传护士资格证照片");
            }

            // Nurse professional-title images come from the title image field.
            if (mTitleImg != null && mTitleImg instanceof String && !StringUtils.isEmpty((String) mTitleImg)) {
                mProfessionalTitleListUrl.add((String) mTitleImg);
                mLinPharmacistCertificate4.addImageWithText((String) mTitleImg, "请上传护士职称证照片", mSeeState != 1);
            } else if (mTitleImg != null && mTitleImg instanceof List && !((List) mTitleImg).isEmpty()) {
                mProfessionalTitleListUrl = (List<String>) mTitleImg;
                for (int i = 0; i < mProfessionalTitleListUrl.size(); i++) {
                    mLinPharmacistCertificate4.addImageWithText(mProfessionalTitleListUrl.get(i), "请上传护士职称证照片", mSeeState != 1);
                }
            } else {
                mLinPharmacistCertificate4.refreshView("https://img.photo-cdn.example/icon_certificate5.png", "请上传护士职称证照片");
            }
        } else if (mType == 4) {//医技
            // Technicians reuse the certification field, stored under upload code 7's list.
            if (mPracticingCertificateUrl != null && mPracticingCertificateUrl instanceof String && !StringUtils.isEmpty((String) mPracticingCertificateUrl)) {
                mTechnicianCertificateListUrl.add((String) mPracticingCertificateUrl);
                mImageTextViewUploadGroup5.addImageWithText((String) mPracticingCertificateUrl, "请上传技术资格证照片", mSeeState != 1);
            } else if (mPracticingCertificateUrl != null && mPracticingCertificateUrl instanceof List && !((List) mPracticingCertificateUrl).isEmpty()) {
                mTechnicianCertificateListUrl = (List<String>) mPracticingCertificateUrl;
                for (int i = 0; i < mTechnicianCertificateListUrl.size(); i++) {
                    mImageTextViewUploadGroup5.addImageWithText(mTechnicianCertificateListUrl.get(i), "请上传技术资格证照片", mSeeState != 1);
                }
            } else {
                mImageTextViewUploadGroup5.refreshView("https://img.photo-cdn.example/icon_certificate6.png", "请上传技术资格证照片");
            }
        } else if (mType == 5) {//研究员
            // Both researcher rows stay hidden until the title is known, from view-mode handling
            // below or from updatingState.
            mLinCertificate6.setVisibility(GONE);
            mLinCertificate7.setVisibility(GONE);
        } else if (mType == 6) {//学校老师
            // Teachers, students (type 7) and enterprises (type 8) all read the same certification
            // field into their own list and group.
            if (mPracticingCertificateUrl != null && mPracticingCertificateUrl instanceof String && !StringUtils.isEmpty((String) mPracticingCertificateUrl)) {
                mTeachingListUrl.add((String) mPracticingCertificateUrl);
                mImageTextViewUploadGroup8.addImageWithText((String) mPracticingCertificateUrl, "请上传工作牌或工作证明", mSeeState != 1);
            } else if (mPracticingCertificateUrl != null && mPracticingCertificateUrl instanceof List && !((List) mPracticingCertificateUrl).isEmpty()) {
                mTeachingListUrl = (List<String>) mPracticingCertificateUrl;
                for (int i = 0; i < mTeachingListUrl.size(); i++) {
                    mImageTextViewUploadGroup8.addImageWithText(mTeachingListUrl.get(i), "请上传工作牌或工作证明", mSeeState != 1);
                }
            } else {
                mImageTextViewUploadGroup8.refreshView("https://img.photo-cdn.example/icon_certificate9.png", "请上传工作牌或工作证明");
            }
        } else if (mType == 7) {//学校学生
            if (mPracticingCertificateUrl != null && mPracticingCertificateUrl instanceof String && !StringUtils.isEmpty((String) mPracticingCertificateUrl)) {
                mStudentListUrl.add((String) mPracticingCertificateUrl);
                mImageTextViewUploadGroup9.addImageWithText((String) mPracticingCertificateUrl, "请上传学生证照片", mSeeState != 1);
            } else if (mPracticingCertificateUrl != null && mPracticingCertificateUrl instanceof List && !((List) mPracticingCertificateUrl).isEmpty()) {
                mStudentListUrl = (List<String>) mPracticingCertificateUrl;
                for (int i = 0; i < mStudentListUrl.size(); i++) {
                    mImageTextViewUploadGroup9.addImageWithText(mStudentListUrl.get(i), "请上传学生证照片", mSeeState != 1);
                }
            } else {
                mImageTextViewUploadGroup9.refreshView("https://img.photo-cdn.example/icon_certificate10.png", "请上传学生证照片");
            }
        } else if (mType == 8) {//企业
            if (mPracticingCertificateUrl != null && mPracticingCertificateUrl instanceof String && !StringUtils.isEmpty((String) mPracticingCertificateUrl)) {
                mEnterpriseListUrl.add((String) mPracticingCertificateUrl);
                mImageTextViewUploadGroup10.addImageWithText((String) mPracticingCertificateUrl, "请上传工作牌或工作证明", mSeeState != 1);
            } else if (mPracticingCertificateUrl != null && mPracticingCertificateUrl instanceof List && !((List) mPracticingCertificateUrl).isEmpty()) {
                mEnterpriseListUrl = (List<String>) mPracticingCertificateUrl;
                for (int i = 0; i < mEnterpriseListUrl.size(); i++) {
                    mImageTextViewUploadGroup10.addImageWithText(mEnterpriseListUrl.get(i), "请上传工作牌或工作证明", mSeeState != 1);
                }
            } else {
                mImageTextViewUploadGroup10.refreshView("https://img.photo-cdn.example/icon_certificate11.png", "请上传工作牌或工作证明");
            }
        }

        // View mode: fields are made non-focusable rather than disabled, no click or text
        // listeners are attached, and no upload objects are created.
        if (mSeeState == 1) {//查看
            mEtIdentificationNumber.setFocusable(false);
            mEtPhysicianCode.setFocusable(false);
            mEtPhysicianCode1.setFocusable(false);
            if (mType == 2) {//执业药师
                mLinPharmacistCertificate1.setVisibility(VISIBLE);
                // The title is compared exactly, so any other text, or a null title, counts as a
                // graded pharmacist.
                isRequiredMedicine = "未定级药师".equals(identityGetInfoBeanData.getTitle());
                mImageTextViewUploadGroup1.setImageTextViewTint(isRequiredMedicine ? "上传药学相关学历证明或工作证明" : "上传职称证或执业药师注册证照片");
                mViewPharmacist.setVisibility(isRequiredMedicine ? GONE : VISIBLE);
                mLinPhysicianCode.setVisibility(!isRequiredMedicine ? VISIBLE : GONE);
                mTvLicensedPharmacistTitle.setText(isRequiredMedicine ? "药学身份证明材料" : "职称证或执业药师注册证");

                // Pharmacist images are filled only here, in view mode; in edit mode the list
                // stays empty until uploads or updatingState run.
                if (mPracticingCertificateUrl != null && mPracticingCertificateUrl instanceof String && !StringUtils.isEmpty((String) mPracticingCertificateUrl)) {
                    mLicensedPharmacistCertificate.add((String) mPracticingCertificateUrl);
                    mImageTextViewUploadGroup1.addImageWithText((String) mPracticingCertificateUrl, !isRequiredMedicine ? "上传职称证或执业药师注册证照片" : "上传药学相关学历证明或工作证明", mSeeState != 1);
                } else if (mPracticingCertificateUrl != null && mPracticingCertificateUrl instanceof List && !((List) mPracticingCertificateUrl).isEmpty()) {
                    mLicensedPharmacistCertificate = (List<String>) mPracticingCertificateUrl;
                    for (int i = 0; i < mLicensedPharmacistCertificate.size(); i++) {
                        mImageTextViewUploadGroup1.addImageWithText(mLicensedPharmacistCertificate.get(i), isRequiredMedicine ? "上传药学相关学历证明或工作证明" : "上传职称证或执业药师注册证照片", mSeeState != 1);
                    }
                } else {
                    mImageTextViewUploadGroup1.refreshView(isRequiredMedicine ? "https://img.photo-cdn.example/icon_certificate2.png" : "https://img.photo-cdn.example/icon_certificate12.png", !isRequiredMedicine ? "上传职称证或执业药师注册证照片" : "上传药学相关学历证明或工作证明");
                }

            } else if (mType == 3) {//护士
                // Only the exact title "护士" shows the qualification row; every other title shows
                // the professional-title row instead.
                if ("护士".equals(identityGetInfoBeanData.getTitle())) {
                    mLinCertificate3.setVisibility(VISIBLE);
                    mLinCertificate4.setVisibility(GONE);
                } else {
                    mLinCertificate3.setVisibility(GONE);
                    mLinCertificate4.setVisibility(VISIBLE);
                }
            } else if (mType == 5) {//研究员
                // The titles "未定级" and "实习研究员" need a work badge or work proof; any other title
                // needs the researcher title certificate.
                boolean isProfessionalTitle = "未定级".equals(identityGetInfoBeanData.getTitle()) || "实习研究员".equals(identityGetInfoBeanData.getTitle());

                if (isProfessionalTitle) {//未定级、实习研究员
                    mLinCertificate6.setVisibility(VISIBLE);
                    mLinCertificate7.setVisibility(GONE);
                    // When neither branch matches, no image or placeholder is added, and the group
                    // keeps its inflated state.
                    if (mPracticingCertificateUrl != null && mPracticingCertificateUrl instanceof String && !StringUtils.isEmpty((String) mPracticingCertificateUrl)) {
                        mResearcherCertificationListUrl.add((String) mPracticingCertificateUrl);
                        mImageTextViewUploadGroup6.addImageWithText((String) mPracticingCertificateUrl, "请上传工作牌或工作证明", mSeeState != 1);
                    } else if (mPracticingCertificateUrl != null && mPracticingCertificateUrl instanceof List && !((List) mPracticingCertificateUrl).isEmpty()) {
                        mResearcherCertificationListUrl = (List<String>) mPracticingCertificateUrl;
                        for (int i = 0; i < mResearcherCertificationListUrl.size(); i++) {
                            mImageTextViewUploadGroup6.addImageWithText(mResearcherCertificationListUrl.get(i), "请上传工作牌或工作证明", mSeeState != 1);
                        }
                    }
                } else {//研究员
                    mLinCertificate6.setVisibility(GONE);
                    mLinCertificate7.setVisibility(VISIBLE);
                    if (mPracticingCertificateUrl != null && mPracticingCertificateUrl instanceof String && !StringUtils.isEmpty((String) mPracticingCertificateUrl)) {
                        mProfessionalTitleResearcherListUrl.add((String) mPracticingCertificateUrl);
                        mImageTextViewUploadGroup7.addImageWithText((String) mPracticingCertificateUrl, "请上传研究员职称证照片", mSeeState != 1);
                    } else if (mPracticingCertificateUrl != null && mPracticingCertificateUrl instanceof List && !((List) mPracticingCertificateUrl).isEmpty()) {
                        mProfessionalTitleResearcherListUrl = (List<String>) mPracticingCertificateUrl;
                        for (int i = 0; i < mProfessionalTitleResearcherListUrl.size(); i++) {
                            mImageTextViewUploadGroup7.addImageWithText(mProfessionalTitleResearcherListUrl.get(i), "请上传研究员职称证照片", mSeeState != 1);
                        }
                    }
                }
            }
        } else {
            // Edit mode: the ID images and all ten tip views use this view as their click handler,
            // and onClick decides per view id.
            mIvIdentityFront.setOnClickListener(this);
            mIvIdentityBack.setOnClickListener(this);
            mTvCertificateTip1.setOnClickListener(this);
            mTvCertificateTip2.setOnClickListener(this);
            mTvCertificateTip3.setOnClickListener(this);
            mTvCertificateTip4.setOnClickListener(this);
            mTvCertificateTip5.setOnClickListener(this);
            mTvCertificateTip6.setOnClickListener(this);
            mTvCertificateTip7.setOnClickListener(this);
            mTvCertificateTip8.setOnClickListener(this);
            mTvCertificateTip9.setOnClickListener(this);
            mTvCertificateTip10.setOnClickListener(this);

            // Upload settings: HTTPS, connect and response timeouts of 90, resumable upload with 3
            // concurrent tasks, and AutoZone to choose the storage region automatically.
            Configuration config = new Configuration.Builder().connectTimeout(90).useHttps(true).useConcurrentResumeUpload(true).concurrentTaskCount(3).responseTimeout(90).zone(new AutoZone()).build();

            // 创建上传对象
            mUploadManager = new UploadManager(config);

            // Used only after a successful put, to confirm the public URL answers before it is
            // shown.
            mQiniuFileChecker = new QiniuFileChecker();

            // Its null check in the upload callbacks is what separates edit mode from view mode.
            mLoadingPopupManager = new LoadingPopupManager(getContext());

            //绑定数据改变监听
            bindEditTextListener(mEtIdentificationNumber);
            // The watchers are attached after the prefill above, so only the user's own edits
            // trigger notifications.
            bindEditTextListener(mEtPhysicianCode);
            bindEditTextListener(mEtPhysicianCode1);

            //上传管理
            bindUploadListener(mImageTextViewUploadGroup1, 3, mLicensedPharmacistCertificate);
            // Each group is bound to the list object the field holds at this moment, after any
            // reassignment earlier in this method; the type codes here must match the cases in
            // uploadFileQiniu's switch.
            bindUploadListener(mLinPharmacistCertificate2, 4, mNursePracticeListUrl);
            bindUploadListener(mLinPharmacistCertificate3, 5, mNurseQualificationListUrl);
            bindUploadListener(mLinPharmacistCertificate4, 6, mProfessionalTitleListUrl);
            bindUploadListener(mImageTextViewUploadGroup5, 7, mTechnicianCertificateListUrl);
            bindUploadListener(mImageTextViewUploadGroup6, 8, mResearcherCertificationListUrl);
            bindUploadListener(mImageTextViewUploadGroup7, 9, mProfessionalTitleResearcherListUrl);
            bindUploadListener(mImageTextViewUploadGroup8, 10, mTeachingListUrl);
            bindUploadListener(mImageTextViewUploadGroup9, 11, mStudentListUrl);
            bindUploadListener(mImageTextViewUploadGroup10, 12, mEnterpriseListUrl);

        }
        // Runs in both modes, after the branches above, so the per-type section visibility is
        // always applied last.
        initImparity();
    }

    /**
     * Shows exactly one type section for types 3 to 8 and hides the rest; type 2's section is
     * handled separately through mLinPharmacistCertificate1.
     */
    public void initImparity() {
        mLinCertificate2.setVisibility(mType == 3 ? VISIBLE : GONE);
        mLinPharmacistCertificate5.setVisibility(mType == 4 ? VISIBLE : GONE);
        mLinPharmacistCertificate6.setVisibility(mType == 5 ? VISIBLE : GONE);
        mLinPharmacistCertificate8.setVisibility(mType == 6 ? VISIBLE : GONE);
        mLinPharmacistCertificate9.setVisibility(mType == 7 ? VISIBLE : GONE);
        mLinPharmacistCertificate10.setVisibility(mType == 8 ? VISIBLE : GONE);
    }

    /**
     * Handles the ID front, the ID back and the first tip view; other registered tip ids reach no
     * branch.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_identity_front) {//身份证正面
            // The picker result arrives asynchronously, so setting the type right after the launch
            // still happens before uploadFileQiniu reads it.
            selectionPhoto();
            selectionPhotoType = 1;
        } else if (v.getId() == R.id.iv_identity_back) {//身份证反面
            selectionPhoto();
            selectionPhotoType = 2;
        } else if (v.getId() == R.id.tv_certificate_tip1) {//示例图
            // The sample shown depends on the current pharmacist grade, so it tracks changes made
            // by updatingState.
            ImageViewerManager.getInstance().showImage(
                    getContext(),
                    isRequiredMedicine ? "https://img.photo-cdn.example/img-相关材料示例药师.png" : "https://img.photo-cdn.example/img-证书示例药师.png"
            );
        }

    }

    /**
     * 更新状态
     *
     * @param titleContent
     */
    public void updatingState(String titleContent) {
        // A null or empty title leaves the form unchanged.
        if (!StringUtils.isEmpty(titleContent)) {
            if (mType == 2) {//执业药师
                // The list is cleared in place rather than replaced, so the reference captured by
                // bindUploadListener still points at the list the listener receives.
                mLicensedPharmacistCertificate.clear();
                isRequiredMedicine = "未定级药师".equals(titleContent);
                mViewPharmacist.setVisibility(isRequiredMedicine ? GONE : VISIBLE);
                mLinPhysicianCode.setVisibility(!isRequiredMedicine ? VISIBLE : GONE);
                mTvLicensedPharmacistTitle.setText(isRequiredMedicine ? "药学身份证明材料" : "职称证或执业药师注册证");
                // Removes the images already shown, matching the cleared list, before the new
                // prompt and placeholder are applied.
                mImageTextViewUploadGroup1.clearImageList();
                mImageTextViewUploadGroup1.setImageTextViewTint(isRequiredMedicine ? "上传药学相关学历证明或工作证明" : "上传职称证或执业药师注册证照片");
                mImageTextViewUploadGroup1.refreshView(isRequiredMedicine ? "https://img.photo-cdn.example/icon_certificate2.png" : "https://img.photo-cdn.example/icon_certificate12.png", !isRequiredMedicine ? "上传职称证或执业药师注册证照片" : "上传药学相关学历证明或工作证明");
                // Reveals the pharmacist group that initView hid in edit mode, the first time a
                // title arrives.
                if (mLinPharmacistCertificate1.getVisibility() == GONE) {
                    mLinPharmacistCertificate1.setVisibility(VISIBLE);
                }
            } else if (mType == 3) {//护士
                if ("护士".equals(titleContent)) {
                    mLinCertificate3.setVisibility(VISIBLE);
                    mLinCertificate4.setVisibility(GONE);
                } else {
                    mLinCertificate3.setVisibility(GONE);
                    mLinCertificate4.setVisibility(VISIBLE);
                }
            } else if (mType == 5) {//研究员
                // Same title rule as in initView's view-mode branch, applied to the newly chosen
                // title.
                boolean isProfessionalTitle = "未定级".equals(titleContent) || "实习研究员".equals(titleContent);

                if (isProfessionalTitle) {//未定级、实习研究员
                    mLinCertificate6.setVisibility(VISIBLE);
                    mLinCertificate7.setVisibility(GONE);
                    // Only the visible group's placeholder is refreshed; the list of the hidden
                    // group is not cleared.
                    mImageTextViewUploadGroup6.refreshView("https://img.photo-cdn.example/icon_certificate7.png", "请上传工作牌或工作证明");
                } else {//研究员
                    mLinCertificate6.setVisibility(GONE);
                    mLinCertificate7.setVisibility(VISIBLE);
                    mImageTextViewUploadGroup7.refreshView("https://img.photo-cdn.example/icon_certificate8.png", "请上传研究员职称证照片");
                }
            }
        }
    }

    //请求相机权限
    private void requestCameraPermission() {
        // Requests the camera permission alone, the same one selectionPhoto checks before opening
        // the picker.
        XXPermissions.with(getContext()).permission(PermissionLists.getCameraPermission()).request(new OnPermissionCallback() {
            @Override
            public void onResult(List<IPermission> grantedList, List<IPermission> deniedList) {
                // When granted, the picker opens again immediately, so one tap is enough after the
                // user grants access.
                if (grantedList.contains(PermissionLists.getCameraPermission())) {
                    selectionPhoto();
                } else {
                    // When denied, a dialog explains the purpose, and its confirm action opens the
                    // app's permission settings screen.
                    PermissionsAimDescribeDialog permissionsAimDescribeDialog = new PermissionsAimDescribeDialog(getContext(), "访问摄像头/相册", "用于上传身份类型，便于审核。");
                    permissionsAimDescribeDialog.setListener(() -> XXPermissions.startPermissionActivity(getContext()));
                    permissionsAimDescribeDialog.show();
                }
            }
        });
    }

    /**
     * 处理选中的照片
     */
    private void handleSelectedPhoto(ArrayList<LocalMedia> result) {
        // An empty or null result reports a selection failure without showing the loading popup.
        if (result == null || result.isEmpty()) {
            ToastUtils.showShort("选择失败");
            return;
        }
        // The popup shown here is dismissed only by a later success or failure path in the upload
        // chain.
        if (mLoadingPopupManager != null) {
            mLoadingPopupManager.showLoadingPopup(0L);
        }
        //压缩图片大小
        File file = new File(result.get(0).getRealPath());

        // Only the first selected file is used (the picker allows one); Luban skips compressing
        // files below its ignoreBy threshold of 3000, measured in kilobytes, and writes output to
        // getPath().
        Luban.with(getContext()).load(file).ignoreBy(3000).setTargetDir(getPath()).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File zipFile) {
                // The compressed or passed-through file continues to the token request.
                uploadFile(zipFile);
            }

            @Override
            public void onError(Throwable e) {
                // A compression error ends the chain with the shared failure toast and popup
                // dismissal.
                onUploadFailed();
            }
        }).launch();
    }

    //获取七牛token
    private void uploadFile(File file) {
        // The key combines a fixed folder, the current time in milliseconds and the file name; for
        // example, time 123 and file a.jpg give "certificationImg/123-android-a.jpg".
        fileName = "certificationImg/" + TimeUtils.getNowMills() + "-android-" + file.getName();
        // Fetches an upload token for the bucket named in the query string with an empty form
        // body; the upload itself happens in uploadFileQiniu.
        OkHttpUtils.build().postAsync(Urls.BASEURL + "system/getTokenBybucket?bucket=infoxmed", new HashMap<>()).setCallback(new OkHttpUtils.OkHttpCallback() {
            @Override
            public void onResponse(String listStr) {
                LogUtils.d("uploadFile", "----onResponse");
                // A null body falls through with no toast and no popup change.
                if (listStr != null) {
                    QiNiuTokenBean qiNiuTokenBean = new Gson().fromJson(listStr, QiNiuTokenBean.class);
                    // Code 0 means the token is usable; any other code shows the server message
                    // and closes the popup.
                    if (qiNiuTokenBean.getCode() == 0) {

                        uploadFileQiniu(file, qiNiuTokenBean);
                    } else {
                        ToastUtils.showShort(qiNiuTokenBean.getMsg());
                        if (mLoadingPopupManager != null) {
                            mLoadingPopupManager.dismissLoadingPopup();
                        }
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                onUploadFailed();
            }
        });
    }

    //上传到七牛
    private void uploadFileQiniu(File file, QiNiuTokenBean qiNiuTokenBean) {
        // Guards against an empty key, returning before any upload is attempted.
        if (StringUtils.isEmpty(fileName)) {
            return;
        }
        // Puts the file under fileName using the server token; the handler below reports the
        // result for this key.
        mUploadManager.put(file, fileName, qiNiuTokenBean.getData().getToken(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // A successful put goes through a 500 ms delay and a URL accessibility check
                // before the image is shown.
                if (info.isOK()) {
                    // 延迟后确认文件可访问，再显示图片
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Polls the public URL built the same way as the stored URL, so the
                            // image added below should load.
                            mQiniuFileChecker.isFileAccessible(BASE_IMG + fileName, new QiniuFileChecker.FileCheckListener() {
                                @Override
                                public void onAccessible() {
                                    // Switches to the UI thread before touching the views and the
                                    // URL lists.
                                    ViewUtils.runOnUiThread(() -> {
                                        // Routes the new URL by the code saved when the picker was
                                        // opened; code 0 or any unknown value adds nothing, but
                                        // the listener is still notified.
                                        switch (selectionPhotoType) {
                                            case 1:
                                                // The Consumer stores the URL into the ID-card field
                                                // before the listener call below, because
                                                // loadIdentityImage calls it synchronously.
                                                loadIdentityImage(fileName, mIvIdentityFront, (s) -> mIdentityFrontUrl = s);
                                                break;
                                            case 2:
                                                loadIdentityImage(fileName, mIvIdentityBack, (s) -> mIdentityBackUrl = s);
                                                break;
                                            case 3:
                                                // Group cases add to the list first and then to the
                                                // view; the loading popup is left to the
                                                // onImageLoaded callbacks registered in
                                                // bindUploadListener.
                                                mLicensedPharmacistCertificate.add(BASE_IMG + fileName);
                                                mImageTextViewUploadGroup1.addImageWithText(BASE_IMG + fileName, isRequiredMedicine ? "上传药学相关学历证明或工作证明" : "上传职称证或执业药师注册证照片", mSeeState != 1);
                                                break;
                                            case 4:
                                                mNursePracticeListUrl.add(BASE_IMG + fileName);
                                                mLinPharmacistCertificate2.addImageWithText(BASE_IMG + fileName, "请上传护士执业证照片", mSeeState != 1);
                                                break;
                                            case 5:
                                                mNurseQualificationListUrl.add(BASE_IMG + fileName);
                                                mLinPharmacistCertificate3.addImageWithText(BASE_IMG + fileName, "请上传护士资格证照片", mSeeState != 1);
                                                break;
                                            case 6:
                                                mProfessionalTitleListUrl.add(BASE_IMG + fileName);
                                                mLinPharmacistCertificate4.addImageWithText(BASE_IMG + fileName, "请上传护士职称证照片", mSeeState != 1);
                                                break;
                                            case 7:
                                                mTechnicianCertificateListUrl.add(BASE_IMG + fileName);
                                                mImageTextViewUploadGroup5.addImageWithText(BASE_IMG + fileName, "请上传技术资格证照片", mSeeState != 1);
                                                break;
                                            case 8:
                                                mResearcherCertificationListUrl.add(BASE_IMG + fileName);
                                                mImageTextViewUploadGroup6.addImageWithText(BASE_IMG + fileName, "请上传工作牌或工作证明", mSeeState != 1);
                                                break;
                                            case 9:
                                                mProfessionalTitleResearcherListUrl.add(BASE_IMG + fileName);
                                                mImageTextViewUploadGroup7.addImageWithText(BASE_IMG + fileName, "请上传研究员职称证照片", mSeeState != 1);
                                                break;
                                            case 10:
                                                mTeachingListUrl.add(BASE_IMG + fileName);
                                                mImageTextViewUploadGroup8.addImageWithText(BASE_IMG + fileName, "请上传工作牌或工作证明", mSeeState != 1);
                                                break;
                                            case 11:
                                                mStudentListUrl.add(BASE_IMG + fileName);
                                                mImageTextViewUploadGroup9.addImageWithText(BASE_IMG + fileName, "请上传学生证照片", mSeeState != 1);
                                                break;
                                            case 12:
                                                mEnterpriseListUrl.add(BASE_IMG + fileName);
                                                mImageTextViewUploadGroup10.addImageWithText(BASE_IMG + fileName, "请上传工作牌或工作证明", mSeeState != 1);
                                                break;
                                        }
                                        // Sends a full snapshot: both number fields as text, both
                                        // ID URLs, and all ten lists as the same list objects this
                                        // view keeps changing.
                                        if (listener != null) {
                                            listener.OnListener(
                                                    mEtIdentificationNumber.getText().toString(),
                                                    mIdentityFrontUrl,
                                                    mIdentityBackUrl,
                                                    mEtPhysicianCode.getText().toString(),
                                                    mEtPhysicianCode1.getText().toString(),
                                                    mLicensedPharmacistCertificate, mNursePracticeListUrl, mNurseQualificationListUrl, mProfessionalTitleListUrl, mTechnicianCertificateListUrl, mResearcherCertificationListUrl, mProfessionalTitleResearcherListUrl, mTeachingListUrl, mStudentListUrl, mEnterpriseListUrl);
                                        }
                                    });
                                }

                                @Override
                                public void onNotAccessible() {
                                    // An unreachable URL is reported as an upload failure, and
                                    // nothing is added to any list.
                                    onUploadFailed();
                                }
                            });
                        }
                    }, 500);
                } else {
                    // A failed put skips the delay and the accessibility check entirely.
                    onUploadFailed();
                }
            }
        }, new UploadOptions(null, null, true, new UpProgressHandler() {
            // Progress is ignored; the popup carries no percentage.
            public void progress(String key, double percent) {
            }
        }, new UpCancellationSignal() {
            // Always returning false means an upload, once started, is never cancelled from here.
            public boolean isCancelled() {
                return false;
            }
        }));

    }

    /**
     * Posts to the main looper because it is called from compression, network and checker
     * callbacks; with no popup manager (view mode) nothing is shown.
     */
    private void onUploadFailed() {
        mHandler.post(() -> {
            if (mLoadingPopupManager != null) {
                ToastUtils.showShort("上传失败");
                mLoadingPopupManager.dismissLoadingPopup();
            }
        });
    }

    /**
     * 加载七牛图片
     */
    private void loadIdentityImage(String fileName, ImageView imageView, Consumer<String> onSuccess) {
        // Builds the same prefix-plus-key URL that was checked for accessibility.
        String url = BASE_IMG + fileName;
        // The two color resources are passed as placeholder and error drawables, and the listener
        // closes the loading popup on either outcome.
        GlideUtils.loadImage(getContext(), url, imageView, R.color.color_00FFFFFF, R.color.color_FFFFFF, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (mLoadingPopupManager != null) {
                    ToastUtils.showShort("上传失败");
                    mLoadingPopupManager.dismissLoadingPopup();
                }
                // Returning false lets Glide continue its normal handling, such as setting the
                // error drawable on the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (mLoadingPopupManager != null) {
                    mLoadingPopupManager.dismissLoadingPopup();
                }
                // Returning false lets Glide set the loaded drawable on the image view as usual.
                return false;
            }
        });
        // The URL is handed back as soon as the load starts, not when it finishes, so the field is
        // set even if the image later fails to load.
        onSuccess.accept(url);
    }

    /**
     * 绑定图片上传回调方法
     *
     * @param group 状态容器
     * @param type  类型
     * @param list  存放地址合集
     */
    private void bindUploadListener(ImageTextViewUploadGroup group, int type, List<String> list) {
        // The callbacks capture type and list, so each group always uploads under its own code and
        // deletes from the list bound in initView.
        group.setOnUploadClickListener(new ImageTextViewUploadGroup.OnUploadClickListener() {

            @Override
            public void onImageLoadedFailed() {
                // These two callbacks close the popup left open after an upload, showing the
                // failure toast in the failure case.
                if (mLoadingPopupManager != null) {
                    ToastUtils.showShort("上传失败");
                    mLoadingPopupManager.dismissLoadingPopup();
                }
            }

            @Override
            public void onImageLoadedSuccess() {
                if (mLoadingPopupManager != null) {
                    mLoadingPopupManager.dismissLoadingPopup();
                }
            }

            @Override
            public void onUploadClick() {
                // Same order as onClick: the picker opens first and the code is saved right after,
                // before any result can arrive.
                selectionPhoto();
                selectionPhotoType = type;
            }

            @Override
            public void onDeleteClick(int index) {
                // 删除逻辑
                if (index >= 0 && index < list.size()) {
                    // An out-of-range index is ignored; a removal does not notify the listener,
                    // which sees the shorter list at its next notification because it holds the
                    // same list object.
                    list.remove(index);
                }
            }
        });
    }


    /**
     * 绑定监听
     *
     * @param editText
     */
    private void bindEditTextListener(EditText editText) {
        // Only afterTextChanged acts; the other two callbacks are required by TextWatcher and do
        // nothing.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each keystroke in any of the three fields sends the full snapshot, so the host
                // always holds current values rather than a diff.
                if (listener != null)
                    listener.OnListener(
                            mEtIdentificationNumber.getText().toString(),
                            mIdentityFrontUrl,
                            mIdentityBackUrl,
                            mEtPhysicianCode.getText().toString(),
                            mEtPhysicianCode1.getText().toString(),
                            mLicensedPharmacistCertificate, mNursePracticeListUrl, mNurseQualificationListUrl, mProfessionalTitleListUrl, mTechnicianCertificateListUrl, mResearcherCertificationListUrl, mProfessionalTitleResearcherListUrl, mTeachingListUrl, mStudentListUrl, mEnterpriseListUrl);
            }
        });
    }

    /**
     * 选择图片
     */
    private void selectionPhoto() {
        // Only the camera permission is checked; without it the request flow runs instead, and it
        // reopens this method if access is granted.
        if (XXPermissions.isGrantedPermission(getContext(), PermissionLists.getCameraPermission())) {
            PictureSelectorStyle pictureSelectorStyle = PictureSelectorUtil.getPictureSelectorStyle(getContext());
            // Single image selection with the original-image option off; camera shots are saved as
            // JPEG, with the MIME type form used on Android Q and later.
            PictureSelector.create(getContext()).openGallery(SelectMimeType.ofImage()).setSelectorUIStyle(pictureSelectorStyle).isOriginalControl(false)//是否开启原图功能
                    .setCameraImageFormat(".jpeg")
                    .setCameraImageFormatForQ("image/jpeg").setImageEngine(GlideEngine.createGlideEngine()).setMaxSelectNum(1).forResult(new OnResultCallbackListener() {
                        @SuppressWarnings("unchecked")
                        @Override
                        public void onResult(ArrayList result) {
                            handleSelectedPhoto(result);
                        }

                        @Override
                        public void onCancel() {
                            // Cancelling resets the code to 0, which no switch case in
                            // uploadFileQiniu handles.
                            selectionPhotoType = 0;
                        }
                    });
        } else {
            // Permission is requested without opening the picker; requestCameraPermission reopens
            // it if access is granted.
            requestCameraPermission();
        }
    }

    /**
     * 获取压缩图片存放目录
     *
     * @return
     */
    private String getPath() {
        // The external cache directory can be null, for example when shared storage is
        // unavailable, so it is checked before use.
        File file = getContext().getExternalCacheDir();
        if (file != null) {
            file = new File(file, "LubanImages");
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        // An empty string is returned when no external cache directory exists; otherwise the path
        // of the LubanImages subfolder is returned.
        return file != null ? file.getAbsolutePath() : "";
    }
}
