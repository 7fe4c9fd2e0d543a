/*
 * Drives an identity-certification form. On creation it shows a loading popup and posts an empty
 * JSON body to "identity/getInfoNew". The reply's data bean then seeds an identity picker, a list
 * of profile rows and one photo-upload view chosen by identity. Row edits come back through
 * startActivityForResult or an option picker, while the upload views push ID numbers and image URL
 * lists into fields through callbacks. Submitting checks the rows, the ID data and the photo list
 * required for the current identity, fills a map and posts it to "identity/uploadInfo"; a zero
 * result code hands control back to the hosting AuthenticationActivity.
 */
package com.example.infoxmed_android.activity.my.authentication.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.activity.my.DepartmentsActivity;
import com.example.infoxmed_android.activity.my.HospitalActivity;
import com.example.infoxmed_android.activity.my.MajorActivity;
import com.example.infoxmed_android.activity.my.RealNameActivity;
import com.example.infoxmed_android.activity.my.SchoolActivity;
import com.example.infoxmed_android.activity.my.UnitActivity;
import com.example.infoxmed_android.activity.my.authentication.AuthenticationActivity;
import com.example.infoxmed_android.activity.my.authentication.IAChooseTitleActivity;
import com.example.infoxmed_android.adapter.DentityAdapter;
import com.example.infoxmed_android.adapter.InformationAdapter;
import com.example.infoxmed_android.bean.InformationBean;
import com.example.infoxmed_android.bean.MyFunctionBean;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.persenter.MyPresenterImpl;
import com.example.infoxmed_android.util.OptionPickerUtils;
import com.example.infoxmed_android.view.MyView;
import com.example.infoxmed_android.weight.ItemDecorationPowerful;
import com.example.infoxmed_android.weight.information.DoctorPhotoUploadView;
import com.example.infoxmed_android.weight.information.OrdinaryPhotoUploadView;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.yf.module_data.my.user.IdentityGetInfoBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/**
 * Acts as the presenter's MyView, so both network replies arrive in success and are told apart by
 * bean type. mSeeState 1 makes the screen view-only, and studentState 1 locks the identity to 学生.
 */
public class NoAuthenticationFragment extends Fragment implements View.OnClickListener , MyView {

    private FrameLayout mFrameLayout;
    private LinearLayout lin_submit;
    private TextView mTvYourCurrent,tv_submit_hint;
    /**
     * Options for the 学历 row, loaded from a string array resource in initData; the picker's
     * selected position indexes straight into this list.
     */
    private List<String> educationLevels;
    private DoctorPhotoUploadView doctorPhotoUploadView;
    private OrdinaryPhotoUploadView ordinaryPhotoUploadView;
    /**
     * JSON request body shared by both posts: it is still empty for the initial load, and it is
     * cleared and refilled on each submit attempt.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Built with this fragment as its view, so replies come back through success and error.
     */
    private MyPresenterImpl presenter = new MyPresenterImpl(this);
    /**
     * Picker entries. Position i stands for identity i + 1, and the entry whose route is 1 is
     * drawn as selected.
     */
    private List<MyFunctionBean> list = new ArrayList<> ();
    private RecyclerView mRecycleIdentity,mRecycleInformation;
    /**
     * 1-based identity code sent as certificationType, in picker order: 1 医生, 2 药师, 3 护士, 4 技师, 5
     * 研究员, 6 教学, 7 学生, 8 企业. It starts at 1 until the server data or a tap changes it.
     */
    private int identity = 1;
    /**
     * Rows of the information list. Row 0 is the name, and the later rows depend on identity.
     * onClick and onActivityResult read rows by position, so the order produced by the add methods
     * must be kept.
     */
    private List<InformationBean> informationBeans = new ArrayList<> ();
    private View rootView;
    /**
     * Department from request code 6, or loaded in success. While it is 0, submission for
     * identities 1 to 4 stops.
     */
    int departmentId = 0;
    private BasePopupView loadingPopupView;
    /**
     * 1 means view-only: no tap listeners are set, no upload callbacks are set, and the submit bar
     * and head image are hidden, except that student mode shows the submit bar again.
     */
    private int mSeeState = 0;
    /**
     * Server data from getInfoNew. It stays null until success runs, and every init method and row
     * builder reads it, so none of them may run earlier. The second field is given a reference to
     * it only for the doctor view.
     */
    private IdentityGetInfoBean.DataBean identityGetInfoBeanData, identityGetInfoBeanData2 = new IdentityGetInfoBean.DataBean();
    /**
     * certificationNumber is submitted for doctors and pharmacists and certificationNumber1 for
     * nurses. Both start from the same server value and are then updated separately by the upload
     * view callbacks.
     */
    private String idCardNumber,certificationNumber,certificationNumber1;
    private InformationAdapter informationAdapter;
    private ImageView mIvHeadImg;
    private int studentState;
    private Handler handler = new Handler(Looper.getMainLooper());
    private String mIdentityFrontUrl,mIdentityBackUrl;
    /**
     * Doctor photo lists. They are pre-filled in success and replaced wholesale by
     * DoctorPhotoUploadView's callback. The doctor branch of onClick reads them.
     */
    private List<String> mPracticingCertificateUrlList = new ArrayList<> ();
    private List<String> mPracticingTitleUrlList = new ArrayList<> ();
    private List<String> mMedicalQualificationUrlList = new ArrayList<> ();
    private List<String> mWorkCardUrlList = new ArrayList<> ();
    private List<String> mScreenshotCommissionList = new ArrayList<> ();
    /**
     * Raw server values, each of which may be a String or a List. success turns them into the list
     * fields.
     */
    private Object mPracticingCertificateUrl, mTitleCertificateUrl = "", mMedicalQualificationUrl = "";
    /**
     * Photo lists for the non-doctor identities, read by onClick: 1 pharmacist, 2 nurse
     * certificate, 3 nurse licence, 4 nurse title, 5 technician, 6 and 7 researcher, 8 teaching, 9
     * student, 10 enterprise.
     */
    private List<String> mList1 = new ArrayList<> () ,
            mList2  = new ArrayList<> (),
            mList3  = new ArrayList<> (),
            mList4  = new ArrayList<> (),
            mList5  = new ArrayList<> (),
            mList6  = new ArrayList<> (),
            mList7  = new ArrayList<> (),
            mList8  = new ArrayList<> (),
            mList9  = new ArrayList<> (),
            mList10  = new ArrayList<> ();

    /**
     * Stores the two mode flags that initIdentityData and initInformationData branch on.
     */
    public NoAuthenticationFragment(int studentState,int mSeeState) {
        this.studentState = studentState;
        this.mSeeState = mSeeState;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The loading popup is shown before the views are found, and initData then starts the
        // request that fills them.
        rootView = inflater.inflate(R.layout.fragment_no_authentication, container, false);
        showLoadingPopup();
        initView();
        initData();
        return rootView;
    }

    private void initView() {
        mRecycleIdentity = rootView.findViewById(R.id.recycle_identity);
        mRecycleInformation = rootView.findViewById(R.id.recycle_information);
        tv_submit_hint = rootView.findViewById(R.id.tv_submit_hint);
        lin_submit = rootView.findViewById(R.id.lin_submit);
        mTvYourCurrent = rootView.findViewById(R.id.tv_your_current);
        mFrameLayout = rootView.findViewById(R.id.frameLayout);
        mIvHeadImg = rootView.findViewById(R.id.iv_head_img);
        // Only the submit bar is wired here. The list listeners are attached once the server data
        // arrives.
        lin_submit.setOnClickListener(this);
    }

    private void initData() {
        // Loads the education options and then posts the still-empty map. The rest of the screen,
        // including both RecyclerView adapters, is built only when the reply reaches success.
        educationLevels = Arrays.asList(getResources().getStringArray(R.array.education_levels));
        // 网络请求
        presenter.getpost("identity/getInfoNew",
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))),
                IdentityGetInfoBean.class);
    }

    private void initIdentityData() {
        mTvYourCurrent.setText(studentState == 1 ? "您当前的身份" : "选择您当前的身份");
        // In student mode the picker holds a single entry that is already selected, and identity
        // is fixed at 7 whatever the server's certificationType says.
        if(studentState ==1 ){
            // 添加身份数据
            identity = 7;
            list.add(new MyFunctionBean(getResources().getDrawable(R.mipmap.icon_information_student)
                    , getResources().getDrawable(R.mipmap.icon_information_student_no_select), "学生", 1));
        }else {
            // 添加身份数据
            list.add(new MyFunctionBean(getResources().getDrawable(R.mipmap.icon_information_doctor)
                    , getResources().getDrawable(R.mipmap.icon_information_doctor_no_select), "医生", 0));
            // Non-student mode lists all eight identities in code order, so the identity value
            // minus one is the entry's position.
            list.add(new MyFunctionBean(getResources().getDrawable(R.mipmap.icon_information_pharmacist)
                    , getResources().getDrawable(R.mipmap.icon_information_pharmacist_no_select), "药师", 0));
            list.add(new MyFunctionBean(getResources().getDrawable(R.mipmap.icon_information_nurse)
                    , getResources().getDrawable(R.mipmap.icon_information_nurse_no_select), "护士", 0));
            list.add(new MyFunctionBean(getResources().getDrawable(R.mipmap.icon_information_technician)
                    , getResources().getDrawable(R.mipmap.icon_information_technician_no_select), "技师", 0));
            list.add(new MyFunctionBean(getResources().getDrawable(R.mipmap.icon_information_research)
                    , getResources().getDrawable(R.mipmap.icon_information_research_no_select), "研究员", 0));
            list.add(new MyFunctionBean(getResources().getDrawable(R.mipmap.icon_information_teaching)
                    , getResources().getDrawable(R.mipmap.icon_information_teaching_no_select), "教学", 0));
            list.add(new MyFunctionBean(getResources().getDrawable(R.mipmap.icon_information_student)
                    , getResources().getDrawable(R.mipmap.icon_information_student_no_select), "学生", 0));
            list.add(new MyFunctionBean(getResources().getDrawable(R.mipmap.icon_information_enterprise)
                    , getResources().getDrawable(R.mipmap.icon_information_enterprise_no_select), "企业", 0));
            // 设置身份
            if(!StringUtils.isEmpty(identityGetInfoBeanData.getCertificationType())){
                // certificationType is parsed as a number and marks the matching entry. For
                // example, "3" gives identity 3 and selects position 2 (护士). A non-numeric value
                // throws NumberFormatException, and a value outside 1 to 8 throws
                // IndexOutOfBoundsException.
                identity = Integer.parseInt(identityGetInfoBeanData.getCertificationType()); list.get(identity - 1 ).setRoute(1);
            }else {
                // With no stored type, the screen starts on 医生.
                identity = 1; list.get(0).setRoute(1);
            }
        }

        // Both branches above add entries, so this guard holds once the data has arrived.
        if (!list.isEmpty( )) {
            // Four columns, vertical: eight entries make two rows of four, and the single student
            // entry makes one partial row.
            mRecycleIdentity.setLayoutManager(new StaggeredGridLayoutManager(4,
                    StaggeredGridLayoutManager.VERTICAL));
            DentityAdapter dentityAdapter = new DentityAdapter(getActivity( ), list);
            mRecycleIdentity.setAdapter(dentityAdapter);

            // In view-only mode no tap listener is attached, so the selection shown is fixed.
            if(mSeeState != 1){
                dentityAdapter.setListener(new DentityAdapter.onListener( ) {
                    @Override
                    public void OnListener(int index) {
                        // Taps are ignored in student mode and on the entry that is already
                        // selected, because identity - 1 equals its position, so the rows are
                        // rebuilt only on a real change.
                        if(studentState != 1 && identity - 1 != index){
                            // Clears every route before marking the tapped entry, so exactly one
                            // entry is selected.
                            for (int i = 0; i < list.size(); i++) { list.get(i).setRoute(0); }
                            list.get(index).setRoute(1);    dentityAdapter.notifyDataSetChanged( );
                            // Position 4, for example, becomes identity 5 (研究员). The rows are then
                            // rebuilt from the server data, which drops any values the user picked
                            // for the previous identity.
                            identity = index + 1;
                            // 设置信息数据
                            initSetInformationData(identity,false);
                            // The hint is hidden for identities 1 to 3 and shown for 4 to 8.
                            if(identity == 1 || identity == 2 || identity == 3){
                                tv_submit_hint.setVisibility(View.GONE);
                            }else {
                                tv_submit_hint.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        }
    }

    private void initInformationData() {
        // Sets up a vertical list with a 1dp divider between rows.
        mRecycleInformation.setLayoutManager(new LinearLayoutManager(getActivity( ),
                LinearLayoutManager.VERTICAL, false));
        // Item之间分割线
        ItemDecorationPowerful itemDecorationPowerful = new ItemDecorationPowerful ( LinearLayoutManager.VERTICAL,
                getActivity( ).getColor(R.color.color_F1F1F1), ConvertUtils.dp2px(1));
        mRecycleInformation.addItemDecoration(itemDecorationPowerful);

        // The adapter wraps informationBeans itself. Later rebuilds clear and refill that same
        // list and then notify, instead of setting a new adapter.
        informationAdapter = new InformationAdapter(getActivity( ), informationBeans);
        mRecycleInformation.setAdapter(informationAdapter);

        // Edit mode: the submit bar and head image are shown, and row taps open the matching
        // editor.
        if(mSeeState != 1){
            lin_submit.setVisibility(View.VISIBLE);
            mIvHeadImg.setVisibility(View.VISIBLE);
            informationAdapter.setListener(new InformationAdapter.onListener( ) {
                @Override
                public void OnListener(int index) {
                    // Dispatches on the row title rather than its position, so one handler serves
                    // every identity's row set. Each editor activity has its own request code,
                    // which onActivityResult matches.
                    switch (informationBeans.get(index).getTitle( )) {
                        case "姓名":
                            // 跳转到相应的页面传递字符串
                            Intent mIntent = new Intent( getActivity( ), RealNameActivity.class);
                            // Row 0 is the name row, so its current text goes to the editor as a
                            // starting value.
                            mIntent.putExtra("nickName", informationBeans.get(0).getContent());
                            mIntent.putExtra("isSave",false);
                            startActivityForResult(mIntent,4);
                            break;
                        case "医院":
                            // 跳转到相应的页面传递字符串
                            Intent hospital = new Intent( getActivity( ), HospitalActivity.class);
                            hospital.putExtra("isSave",false);
                            startActivityForResult(hospital,5);
                            break;
                        case "科室":
                            // 跳转到相应的页面传递字符串
                            Intent mDepartmentsIntent = new Intent( getActivity( ), DepartmentsActivity.class);
                            mDepartmentsIntent.putExtra("isSave",false);
                            startActivityForResult(mDepartmentsIntent,6);
                            break;
                        case "职称":
                            // 跳转到相应的页面
                            Intent mChooseTitleIntent = new Intent( getActivity( ), IAChooseTitleActivity.class);
                            mChooseTitleIntent.putExtra("isSave",false);
                            // The current identity goes along with the title picker. The title it
                            // returns is routed by identity in onActivityResult.
                            mChooseTitleIntent.putExtra("mIdentityType",identity);
                            startActivityForResult(mChooseTitleIntent,7);
                            break;
                        case "学校":
                            // 跳转到相应的页面传递字符串
                            Intent mSchoolIntent = new Intent( getActivity( ), SchoolActivity.class);
                            mSchoolIntent.putExtra("isSave",false);
                            startActivityForResult(mSchoolIntent,8);
                            break;
                        case "专业":
                            // 跳转到相应的页面传递字符串
                            Intent mMajorIntent = new Intent( getActivity( ), MajorActivity.class);
                            mMajorIntent.putExtra("isSave",false);
                            startActivityForResult(mMajorIntent,9);
                            break;
                        case "单位":
                            // 跳转到相应的页面传递字符串
                            Intent mCompanyIntent = new Intent( getActivity( ), UnitActivity.class);
                            mCompanyIntent.putExtra("isSave",false);
                            // The company editor uses request code 11, and its result is read
                            // under the "hospital" key.
                            startActivityForResult(mCompanyIntent,11);
                            break;
                        case "学历":
                            // Education is picked in place by an option picker, with no activity
                            // result.
                            initHobbyOptionPicker();
                            break;
                    }
                }
            });
        }else {
            // View-only mode hides the submit bar and head image and attaches no row listener.
            lin_submit.setVisibility(View.GONE);
            mIvHeadImg.setVisibility(View.GONE);
        }
        // 设置数据
        if(studentState == 1){
            // Student mode always builds the identity 7 rows and shows the submit bar again, even
            // when view-only mode has just hidden it.
            initSetInformationData(7,true); lin_submit.setVisibility(View.VISIBLE);
        }else {
            initSetInformationData(identity,true);
        }
    }

    /**
     * Rebuilds the rows and the photo-upload view for an identity. Index chooses the rows and
     * chooses between the doctor and ordinary views, while the ordinary view is given the identity
     * field. Every call here passes a value equal to identity, so the two always agree.
     */
    private void initSetInformationData(int index, boolean isFrist) {
        // Clears in place so the adapter keeps pointing at the same list object.
        informationBeans.clear();
        // A blank server name becomes "", so the submit check stops on this row with "请输入真实姓名"
        // until a name is entered.
        informationBeans.add(new InformationBean("姓名", StringUtils.isEmpty(identityGetInfoBeanData.getTrueName()) ? "" :
                identityGetInfoBeanData.getTrueName(), "请输入真实姓名", false));
        // Non-students get rows by identity; student mode gets the school, major and education
        // rows.
        if(studentState != 1){
            addCommonInformation(index,isFrist);
        } else {
            addStudentInformation();
        }
        // 清除view
        mFrameLayout.removeAllViews();
        // 设置不同的身份
        if(index  == 1){ // 医生
            // Identity 1 uses the doctor view. The shared field now refers to the same bean
            // object.
            identityGetInfoBeanData2 = identityGetInfoBeanData;
            doctorPhotoUploadView = new DoctorPhotoUploadView(getActivity(),
                    identityGetInfoBeanData2, mSeeState);
            // Callbacks are attached only in edit mode. In view-only mode the fields keep the
            // values success loaded.
            if(mSeeState != 1){
                doctorPhotoUploadView.setListener(new DoctorPhotoUploadView.onListener( ) {
                    @Override
                    public void OnListener(String mIdentificationNumber, String mPhysicianCode, String identityFrontUrl,
                            String identityBackUrl, List<String> practicingCertificateUrls,
                            List<String> titleCertificateUrls, List<String> medicalQualificationUrl,
                            List<String> workCardUrlList, List<String> screenshotCommissionList) {
                        // Each callback overwrites every field it carries, and the list fields are
                        // replaced by the view's own list objects instead of being merged.
                        idCardNumber = mIdentificationNumber;// 设置身份证号
                        certificationNumber = mPhysicianCode; // 设置执业证编号
                        mIdentityFrontUrl = identityFrontUrl;
                        mIdentityBackUrl = identityBackUrl;
                        mPracticingCertificateUrlList = practicingCertificateUrls;
                        mPracticingTitleUrlList = titleCertificateUrls;
                        mMedicalQualificationUrlList = medicalQualificationUrl;
                        mWorkCardUrlList = workCardUrlList;
                        mScreenshotCommissionList = screenshotCommissionList;
                    }
                });
            }
            // Added after the frame was emptied, so only one upload view is in the frame at a
            // time.
            mFrameLayout.addView(doctorPhotoUploadView);
        }else { // 其他身份
            // Every non-doctor identity, the student one included, shares this view, which varies
            // with the identity passed in.
            ordinaryPhotoUploadView = new OrdinaryPhotoUploadView(getActivity(),
                    identityGetInfoBeanData, identity, mSeeState);
            if(mSeeState != 1){
                ordinaryPhotoUploadView.setListener(new OrdinaryPhotoUploadView.onListener( ) {
                    @Override
                    public void OnListener(String mIdentificationNumber, String identityFrontUrl, String identityBackUrl,
                                           String mPhysicianCode, String mEtPhysicianCode1,
                                           List<String> list1, List<String> list2, List<String> list3, List<String> list4,
                                           List<String> list5, List<String> list6, List<String> list7, List<String> list8,
                                           List<String> list9, List<String> list10) {
                        // Each callback delivers all ten lists together. Which of them onClick
                        // reads depends on identity, following the mapping on the mList fields.
                        idCardNumber = mIdentificationNumber;// 设置身份证号
                        certificationNumber = mPhysicianCode; // 设置执业证编号
                        certificationNumber1 = mEtPhysicianCode1; // 设置执业编号
                        mIdentityFrontUrl = identityFrontUrl;
                        mIdentityBackUrl = identityBackUrl;
                        mList1 = list1;
                        mList2 = list2;
                        mList3 = list3;
                        mList4 = list4;
                        mList5 = list5;
                        mList6 = list6;
                        mList7 = list7;
                        mList8 = list8;
                        mList9 = list9;
                        mList10 = list10;
                    }
                });
            }
            mFrameLayout.addView(ordinaryPhotoUploadView);
        }
        // One notify after the rows and the upload view are rebuilt.
        informationAdapter.notifyDataSetChanged();
    }

    // 添加通用资料
    private void addCommonInformation(int index, boolean isFrist) {
        // Rows after the name, by identity: 1 to 4 add hospital, department and title at rows 1 to
        // 3; 5 and 6 add company and title at rows 1 and 2; 7 adds school, major and education at
        // rows 1 to 3; 8 adds company at row 1. Any other index adds nothing.
        switch (index) {
            case 1: case 2: case 3: case 4: // 医生  药师  护士  技师
                informationBeans.add(new InformationBean("医院", StringUtils.isEmpty(identityGetInfoBeanData.getHospital())
                        ? "" : identityGetInfoBeanData.getHospital(), "未设置", false));
                informationBeans.add(new InformationBean("科室", StringUtils.isEmpty(identityGetInfoBeanData.getDepartmentName())
                        ? "" : identityGetInfoBeanData.getDepartmentName(), "未设置", false));
                // The server title is shown only in view-only mode. In edit mode the row starts as
                // "", so a title must be picked again before the empty-row check lets a submit
                // through.
                informationBeans.add(new InformationBean("职称", mSeeState == 1 ? identityGetInfoBeanData.getTitle() :
                        "", "未设置", false));
                break;
            case 5: case 6: // 研究员  教学
                // The company is used as returned, without the empty-string fallback, so a null
                // company leaves the content null, which the submit check also treats as missing.
                informationBeans.add(new InformationBean("单位", identityGetInfoBeanData.getCompany(), "未设置", false));
                informationBeans.add(new InformationBean("职称", mSeeState == 1 ? identityGetInfoBeanData.getTitle() : "", "未设置", false));
                break;
            // A non-student who taps 学生 gets the same three rows that addStudentInformation
            // builds, so onClick case 7 reads the same positions either way.
            case 7: // 学生
                informationBeans.add(new InformationBean("学校", StringUtils.isEmpty(identityGetInfoBeanData.getSchool())
                        ? "" : identityGetInfoBeanData.getSchool(), "未设置", false));
                informationBeans.add(new InformationBean("专业", StringUtils.isEmpty(identityGetInfoBeanData.getMajor())
                        ? "" : identityGetInfoBeanData.getMajor(), "未设置", false));
                informationBeans.add(new InformationBean("学历", StringUtils.isEmpty(identityGetInfoBeanData.getEducation())
                        ? "" : identityGetInfoBeanData.getEducation(), "未设置", false));
                break;
            case 8: // 企业
                informationBeans.add(new InformationBean("单位", identityGetInfoBeanData.getCompany(), "未设置", false));
                break;
        }
    }

    // 添加在校学生的资料
    private void addStudentInformation() {
        // Student-mode rows at positions 1 to 3, matching the indexes that onClick case 7 reads.
        informationBeans.add(new InformationBean("学校", StringUtils.isEmpty(identityGetInfoBeanData.getSchool()) ?
                "" : identityGetInfoBeanData.getSchool(), "未设置", false));
        informationBeans.add(new InformationBean("专业", StringUtils.isEmpty(identityGetInfoBeanData.getMajor()) ?
                "" : identityGetInfoBeanData.getMajor(), "未设置", false));
        informationBeans.add(new InformationBean("学历", StringUtils.isEmpty(identityGetInfoBeanData.getEducation()) ?
                "" : identityGetInfoBeanData.getEducation(), "未设置", false));
    }

    @Override
    public void onClick(View v) {
        if (v.getId( ) == R.id.lin_submit) {
            // Before the server data has built any rows, a tap does nothing.
            if (informationBeans.isEmpty()) { return; }
            // 提交的时候需要先验证每一个信息是否完善
            for (int i = 0; i < informationBeans.size(); i++) {
                // The first row with null or "" content stops the submit. For example, rows [姓名
                // "X", 医院 ""] show "请选择医院" and nothing is posted.
                if (informationBeans.get(i).getContent() == null || informationBeans.get(i).getContent().equals("")) {
                    String title = informationBeans.get(i).getTitle();
                    if("姓名".equals(title)){ ToastUtils.show("请输入真实姓名"); }
                    else { ToastUtils.show("请选择" + title); }
                    return;
                }
            }
            // Cleared so that keys from an earlier attempt under another identity, such as
            // licenseImg or titleImg, are not carried into this request.
            map.clear();
            // 姓名
            map.put("trueName",informationBeans.get(0).getContent());
            // 设置身份
            map.put("certificationType", identity);
            // 身份证号
            if(StringUtils.isEmpty(idCardNumber)){ ToastUtils.show("请输入身份证号"); return; }
            // The ID number must pass the 18-digit ID card check before it goes into the map.
            if(!RegexUtils.isIDCard18(idCardNumber)){ ToastUtils.show("请输入正确身份证号"); return; }
            map.put("idCardNumber", idCardNumber);
            // 身份证正面
            if(StringUtils.isEmpty(mIdentityFrontUrl)){ ToastUtils.show("请上传身份证照片正面"); return; }
            map.put("idCardImg", mIdentityFrontUrl);
            // 身份证背面
            if(StringUtils.isEmpty(mIdentityBackUrl)){ ToastUtils.show("请上传身份证国徽面"); return;}
            map.put("idCardBackImg", mIdentityBackUrl);
            // Per-identity fields and photos, with rows read at the positions addCommonInformation
            // gives them. Any check that fails returns before the post, which runs only after
            // every check for the identity has passed.
            switch (identity){
                case 1: // 医生 医院  科室   职称  执业证编码
                    // A non-empty showHospital wins over the shown text. For a picked value "X|Y",
                    // the row shows "Y" and "X|Y" is sent.
                    map.put("hospital",informationBeans.get(1).getShowHospital() != null
                            && !informationBeans.get(1).getShowHospital().isEmpty() ?
                            informationBeans.get(1).getShowHospital() : informationBeans.get(1).getContent());
                    // Stops without a toast while no department has been chosen or loaded.
                    if(departmentId==0){
                        return;
                    }
                    map.put("departmentId",departmentId);
                    map.put("title", informationBeans.get(3).getContent());
                    if(StringUtils.isEmpty(certificationNumber)){ ToastUtils.show("请输入执业编码"); return; }
                    map.put("certificationNumber", certificationNumber);
                    // The practising certificate is required for doctors, and the list is sent as
                    // a JSON array.
                    if(mPracticingCertificateUrlList == null || mPracticingCertificateUrlList.isEmpty()){ ToastUtils.show("请上传执业医师证"); return; }
                    map.put("certificationImg", mPracticingCertificateUrlList);
                    // 判断是否需要上传职称证明文件
                    if(informationBeans.get(3).getContent().equals("主任医师") || informationBeans.get(3).getContent().equals("副主任医师")
                            || informationBeans.get(3).getContent().equals("主治医师")){
                        if(mPracticingTitleUrlList == null || mPracticingTitleUrlList.isEmpty()){ ToastUtils.show("请上传职称证明文件"); return; }
                        map.put("titleImg", mPracticingTitleUrlList);
                    } else {
                        // 不是 以上三种职称  判断是否上传职称证明文件
                        if(!mPracticingTitleUrlList.isEmpty()){ map.put("titleImg", mPracticingTitleUrlList); }
                    }
                    // 执业证明信息 不是必须上传的
                    if(mMedicalQualificationUrlList != null && !mMedicalQualificationUrlList.isEmpty()){ map.put("licenseImg", mMedicalQualificationUrlList); }
                    // 工作证 不是必须上传的
                    if(mWorkCardUrlList != null && !mWorkCardUrlList.isEmpty()){ map.put("workCardImg", mWorkCardUrlList); }
                    break;
                case 2: // 药师 医院  科室   职称  执业证证书编码
                    map.put("hospital",informationBeans.get(1).getShowHospital() != null
                            && !informationBeans.get(1).getShowHospital().isEmpty() ?
                            informationBeans.get(1).getShowHospital() : informationBeans.get(1).getContent());
                    if(departmentId==0){
                        return;
                    }
                    map.put("departmentId",departmentId);
                    map.put("title", informationBeans.get(3).getContent());
                    // 判断是否是未定级药师
                    if(!"未定级药师".equals(informationBeans.get(3).getContent())){
                        if(StringUtils.isEmpty(certificationNumber)){ ToastUtils.show("请填写证书编码");return; }
                        map.put("certificationNumber", certificationNumber);
                    }
                    // Photos in mList1 are required, and the toast wording depends on whether the
                    // title is 未定级药师.
                    if(mList1 != null && mList1 instanceof List<?>){
                        if(mList1.isEmpty()){
                            if("未定级药师".equals(informationBeans.get(3).getContent())){
                                ToastUtils.show("请上传药学相关学历证明或工作证明");
                            }else {
                                ToastUtils.show("请上传职称证或执业药师注册证照片");
                            } return;
                        }
                        map.put("certificationImg", mList1);
                    }
                    break;
                case 3: // 护士 医院  科室   职称  执业证证书编码
                    map.put("hospital",informationBeans.get(1).getShowHospital() != null
                            && !informationBeans.get(1).getShowHospital().isEmpty() ?
                            informationBeans.get(1).getShowHospital() : informationBeans.get(1).getContent());
                    if(departmentId==0){
                        return;
                    }
                    map.put("departmentId",departmentId);
                    map.put("title", informationBeans.get(3).getContent());
                    // Nurses are checked against certificationNumber1, which the ordinary view's
                    // callback fills separately from certificationNumber.
                    if(StringUtils.isEmpty(certificationNumber1)){ ToastUtils.show("请输入执业编码"); return; }
                    map.put("certificationNumber", certificationNumber1);
                    if(mList2 != null && mList2 instanceof List<?>){
                        if(mList2.isEmpty()){
                            ToastUtils.show("请上传执业证");
                            return;
                        }
                        map.put("certificationImg", mList2);
                    }
                    // 护士要上传执业证   其他职位要上传职称证明
                    if(informationBeans.get(3).getContent().equals("护士")){
                        // The title 护士 needs licence photos from mList3. Any other nurse title
                        // needs title photos from mList4.
                        if(mList3 != null && mList3 instanceof List<?>){
                            if(mList3.isEmpty()){
                                ToastUtils.show("请上传材料");
                                return;
                            }
                            map.put("licenseImg", mList3);
                        }
                    }else {
                        if(mList4 != null && mList4 instanceof List<?>){
                            if(mList4.isEmpty()){
                                ToastUtils.show("请上传材料");
                                return;
                            }
                            map.put("titleImg", mList4);
                        }
                    }
                    break;
                case 4: // 技师  医院   科室   职称
                    map.put("hospital",informationBeans.get(1).getShowHospital() != null
                            && !informationBeans.get(1).getShowHospital().isEmpty() ?
                            informationBeans.get(1).getShowHospital() : informationBeans.get(1).getContent());
                    if(departmentId==0){
                        return;
                    }
                    map.put("departmentId",departmentId);
                    map.put("title", informationBeans.get(3).getContent());
                    // Technicians need the photos in mList5 sent as certificationImg.
                    if(mList5 != null && mList5 instanceof List<?>){
                        if(mList5.isEmpty()){
                            ToastUtils.show("请上传材料");
                            return;
                        }
                        map.put("certificationImg", mList5);
                    }
                    break;
                case 5: // 研究员  单位   职称   证明文件
                    // Researchers read the company from row 1 and the title from row 2. There is
                    // no department or ID-number step for this identity.
                    map.put("company",informationBeans.get(1).getShowHospital() != null
                            && !informationBeans.get(1).getShowHospital().isEmpty() ?
                            informationBeans.get(1).getShowHospital() : informationBeans.get(1).getContent());
                    map.put("title", informationBeans.get(2).getContent());
                    // 未定级 和 实习研究员 使用另一组证明文件
                    if(informationBeans.get(2).getContent().equals("未定级") ||
                            informationBeans.get(2).getContent().equals("实习研究员")){
                        // 未定级 and 实习研究员 are checked against mList6 and every other title against
                        // mList7. Both lists start with the same server certificate list.
                        if(mList6.isEmpty()){
                            ToastUtils.show("请上传材料");
                            return;
                        }
                        map.put("certificationImg", mList6);
                    }else {
                        if(mList7.isEmpty()){
                            ToastUtils.show("请上传材料");
                            return;
                        }
                        map.put("certificationImg", mList7);
                    }
                    break;
                case 6: // 教学   单位   职称   证明文件
                    map.put("company",informationBeans.get(1).getShowHospital() != null
                            && !informationBeans.get(1).getShowHospital().isEmpty() ?
                            informationBeans.get(1).getShowHospital() : informationBeans.get(1).getContent());
                    map.put("title", informationBeans.get(2).getContent());
                    // Teaching needs the photos in mList8 as certificationImg.
                    if(mList8 != null && mList8 instanceof List<?>){
                        if(mList8.isEmpty()){
                            ToastUtils.show("请上传材料");
                            return;
                        }
                        map.put("certificationImg", mList8);
                    }
                    break;
                case 7: // 学生   学校  专业   学历   照片
                    // Student values come straight from rows 1 to 3, which the empty-row check has
                    // already required.
                    map.put("school",informationBeans.get(1).getContent());
                    map.put("major", informationBeans.get(2).getContent());
                    map.put("education", informationBeans.get(3).getContent());
                    if(mList9 != null && mList9 instanceof List<?>){
                        if(mList9.isEmpty()){
                            ToastUtils.show("请上传材料");
                            return;
                        }
                        map.put("certificationImg", mList9);
                    }
                    break;
                case 8: // 企业   公司
                    // Uses isNotBlank, so a whitespace-only showHospital falls back to the shown
                    // text, whereas the other cases test only for empty.
                    map.put("company",StringUtils.isNotBlank(informationBeans.get(1).getShowHospital()) ?
                            informationBeans.get(1).getShowHospital() : informationBeans.get(1).getContent());
                    if(mList10 != null && mList10 instanceof List<?>){
                        if(mList10.isEmpty()){
                            ToastUtils.show("请上传材料");
                            return;
                        }
                        map.put("certificationImg", mList10);
                    }
                    break;
            }
            // 信息数据
            presenter.getpost("identity/uploadInfo",
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new JSONObject(map))),
                    SuccessBean.class);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor changes nothing. Each branch writes its result into the row position
        // its request code belongs to.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 4) { // 返回姓名
                // Row 0 is the name row.
                informationBeans.get(0).setContent(data.getStringExtra("trueName"));
            } else if (requestCode == 5) { // 返回医院信息
                String stringExtra = data.getStringExtra("hospital");
                // A result of the form "A|B" shows "B" (the text after the first "|"), while
                // showHospital keeps "A|B" for submission. Without a "|", showHospital is cleared.
                informationBeans.get(1).setShowHospital("");
                if (data.getStringExtra("hospital").contains("|")) {
                    stringExtra = data.getStringExtra("hospital").substring(data.getStringExtra("hospital").indexOf("|") + 1, data.getStringExtra("hospital").length());
                    informationBeans.get(1).setShowHospital(data.getStringExtra("hospital"));
                }
                informationBeans.get(1).setContent(stringExtra);
            } else if (requestCode == 6) { // 当前科室
                if(data != null){
                    // departmentId falls back to 0 when the extra is missing, which later blocks
                    // submission for identities 1 to 4.
                    departmentId = data.getIntExtra("departmentId", 0);
                    informationBeans.get(2).setContent(data.getStringExtra("department"));
                }
            } else if (requestCode == 7) { // 返回职称
                // The title row is 3 for identities 1 to 4 and row 2 for 5 and 6. Identities 7 and
                // 8 have no title row, so they fall through.
                switch (identity){ // 根据不同的身份，设置返回的职称
                    case 1:case 4:
                        informationBeans.get(3).setContent(data.getStringExtra("title"));
                        // A non-empty title is also passed to the doctor view.
                        if(identity == 1){
                            if(!StringUtils.isEmpty(data.getStringExtra("title")) && doctorPhotoUploadView != null){
                                doctorPhotoUploadView.updatingState(data.getStringExtra("title"));
                            }
                        }
                        break;
                    case 2:
                        // After success() has loaded a certificate list, mList1 holds its own
                        // copy of it, so this clear empties only mList1.
                        mList1.clear(); // 重新选择职称后清空已选照片
                        // 更新上传状态
                        if(ordinaryPhotoUploadView != null){
                            // The upload view is given the new title before the row is updated.
                            ordinaryPhotoUploadView.updatingState(data.getStringExtra("title"));
                        }
                        informationBeans.get(3).setContent(data.getStringExtra("title"));
                        break;
                    case 5:
                        // 更新上传状态
                        if(ordinaryPhotoUploadView != null){
                            ordinaryPhotoUploadView.updatingState(data.getStringExtra("title"));
                        }
                        informationBeans.get(2).setContent(data.getStringExtra("title"));
                        break;
                    case 3:
                        // 更新上传状态
                        if(ordinaryPhotoUploadView != null){
                            ordinaryPhotoUploadView.updatingState(data.getStringExtra("title"));
                        }
                        informationBeans.get(3).setContent(data.getStringExtra("title"));
                        break;
                    // Teaching updates only the row; no upload view is told about the new title.
                    case 6:
                        informationBeans.get(2).setContent(data.getStringExtra("title"));
                        break;
                }
            } else if (requestCode == 8) { // 学校信息
                // The school goes into row 1 and the major into row 2, matching the student row
                // layout.
                informationBeans.get(1).setContent(data.getStringExtra("schoolName"));
            } else if (requestCode == 9) {
                informationBeans.get(2).setContent(data.getStringExtra("majorName"));
            } else if (requestCode == 11) {
                // The company editor returns its value under "hospital". It goes into row 1, the
                // 单位 row for identities 5, 6 and 8.
                informationBeans.get(1).setContent(data.getStringExtra("hospital"));
            }
            // The list is redrawn after any successful result, whichever branch ran.
            informationAdapter.notifyDataSetChanged();
        }
    }

    // 选择器
    private void initHobbyOptionPicker() {
        // The picker opens on the first level. The chosen level is written to row 3, which is the
        // 学历 row in both student layouts.
        OptionPickerUtils.showOptionPicker(getActivity(), educationLevels, 0, new OptionPickerUtils.OptionPickerCallback( ) {
            @Override
            public void onOptionSelected(int selectedIndex) {
                informationBeans.get(3).setContent(educationLevels.get(selectedIndex));
                informationAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void success(Object data) {
        if (data instanceof IdentityGetInfoBean) {
            // Stores the bean before the two init calls, because both read it.
            identityGetInfoBeanData = ((IdentityGetInfoBean) data).getData();
            // The rows and upload view are built before the fields below are loaded, and the bean
            // is handed to the upload view before the String-to-list steps below change its image
            // values.
            initIdentityData(); // 身份信息
            initInformationData(); // 设置认证资料信息
            // 获取所有的参数信息
            departmentId = identityGetInfoBeanData.getDepartmentId();
            mIdentityFrontUrl = identityGetInfoBeanData.getIdCardImg();
            mIdentityBackUrl = identityGetInfoBeanData.getIdCardBackImg();
            // Certificate, title and licence images may each come back as one String or as a List,
            // and the branches below handle both.
            mPracticingCertificateUrl = identityGetInfoBeanData.getCertificationImg();
            mTitleCertificateUrl = identityGetInfoBeanData.getTitleImg();
            mMedicalQualificationUrl = identityGetInfoBeanData.getLicenseImg();
            idCardNumber = identityGetInfoBeanData.getIdCardNumber();
            certificationNumber = identityGetInfoBeanData.getCertificationNumber();
            certificationNumber1 = identityGetInfoBeanData.getCertificationNumber();
            // 处理证书照片
            if(mPracticingCertificateUrl != null && mPracticingCertificateUrl instanceof String && !StringUtils.isEmpty((String) mPracticingCertificateUrl)){
                // A single URL is wrapped in the doctor list, and the bean's certificate value is
                // replaced with that list.
                mPracticingCertificateUrlList.add((String) mPracticingCertificateUrl);
                identityGetInfoBeanData.setCertificationImg(mPracticingCertificateUrlList);// 证书

                // The same single URL also seeds every non-doctor certificate list. For example,
                // "u" makes mList1, mList2 and mList5 to mList10 each hold ["u"].
                mList1.add((String) mPracticingCertificateUrl);
                mList2.add((String) mPracticingCertificateUrl);
                mList5.add((String) mPracticingCertificateUrl);
                mList6.add((String) mPracticingCertificateUrl);
                mList7.add((String) mPracticingCertificateUrl);
                mList8.add((String) mPracticingCertificateUrl);
                mList9.add((String) mPracticingCertificateUrl);
                mList10.add((String) mPracticingCertificateUrl);
            } else if(mPracticingCertificateUrl != null && mPracticingCertificateUrl instanceof List && !((List<String>) mPracticingCertificateUrl).isEmpty()){
                // The doctor list takes the server list itself, while each non-doctor list gets
                // its own copy made here.
                mPracticingCertificateUrlList = (List<String>) mPracticingCertificateUrl;

                mList1 = new ArrayList<>((List<String>) mPracticingCertificateUrl);
                mList2 = new ArrayList<>((List<String>) mPracticingCertificateUrl);
                mList5 = new ArrayList<>((List<String>) mPracticingCertificateUrl);
                mList6 = new ArrayList<>((List<String>) mPracticingCertificateUrl);
                mList7 = new ArrayList<>((List<String>) mPracticingCertificateUrl);
                mList8 = new ArrayList<>((List<String>) mPracticingCertificateUrl);
                mList9 = new ArrayList<>((List<String>) mPracticingCertificateUrl);
                mList10 = new ArrayList<>((List<String>) mPracticingCertificateUrl);
            }
            // 处理职称照片
            if(mTitleCertificateUrl != null && mTitleCertificateUrl instanceof String && !StringUtils.isEmpty((String) mTitleCertificateUrl)){
                // A single title URL is wrapped in a list, and the bean's value is replaced with
                // that list.
                mPracticingTitleUrlList.add((String) mTitleCertificateUrl);
                identityGetInfoBeanData.setTitleImg(mPracticingTitleUrlList);// 职称
            } else {
                if(mTitleCertificateUrl != null && mTitleCertificateUrl instanceof List &&
                        !((List<String>) mTitleCertificateUrl).isEmpty()){
                    mPracticingTitleUrlList = (List<String>) mTitleCertificateUrl;
                }
            }
            // 执业证证明照片
            if(mMedicalQualificationUrl != null && mMedicalQualificationUrl instanceof String && !StringUtils.isEmpty((String) mMedicalQualificationUrl)){
                // A single licence URL is wrapped the same way, and the bean's value is replaced
                // with the list.
                mMedicalQualificationUrlList.add((String) mMedicalQualificationUrl);
                identityGetInfoBeanData.setLicenseImg(mMedicalQualificationUrlList);
            } else {
                if(mMedicalQualificationUrl != null && mMedicalQualificationUrl instanceof List &&
                        !((List<String>) mMedicalQualificationUrl).isEmpty()){
                    mMedicalQualificationUrlList = (List<String>) mMedicalQualificationUrl;
                }
            }
            // Reads the bean's licence value again after the step above may have replaced a String
            // with a list, and seeds the nurse licence list from whichever form is found.
            if (identityGetInfoBeanData.getLicenseImg() != null && identityGetInfoBeanData.getLicenseImg() instanceof String && !StringUtils.isEmpty((String) identityGetInfoBeanData.getLicenseImg())) {
                mList3.add((String) identityGetInfoBeanData.getLicenseImg());
            } else if (identityGetInfoBeanData.getLicenseImg() != null && identityGetInfoBeanData.getLicenseImg() instanceof List &&
                    !((List<String>) identityGetInfoBeanData.getLicenseImg()).isEmpty()) {
                mList3 = (List<String>) identityGetInfoBeanData.getLicenseImg();
            }

            // Same two-form handling for the nurse title list.
            if (identityGetInfoBeanData.getTitleImg() != null && identityGetInfoBeanData.getTitleImg() instanceof String && !StringUtils.isEmpty((String) identityGetInfoBeanData.getTitleImg()) ) {
                mList4.add((String) identityGetInfoBeanData.getTitleImg());
            } else if( identityGetInfoBeanData.getTitleImg() != null && identityGetInfoBeanData.getTitleImg() instanceof List &&
                     !((List<String>) identityGetInfoBeanData.getTitleImg()).isEmpty()){
                mList4 = (List<String>) identityGetInfoBeanData.getTitleImg();
            }

            // Work card images are taken only in List form.
            if(identityGetInfoBeanData.getWorkCardImg() != null && identityGetInfoBeanData.getWorkCardImg() instanceof List &&
                    !((List<String>) identityGetInfoBeanData.getWorkCardImg()).isEmpty()){
                mWorkCardUrlList = (List<String>) identityGetInfoBeanData.getWorkCardImg();
            }
            // The popup is closed once everything has been loaded.
            dismissLoadingPopup( );
        } else if(data instanceof SuccessBean) {
            SuccessBean mSuccessBean = (SuccessBean) data;
            // Code 0 switches the host to its other fragment. Any other code shows the server's
            // message and leaves the form as it is.
            if(mSuccessBean.getCode() == 0){
                // The cast assumes the host is an AuthenticationActivity; a detached fragment gets
                // null and does nothing.
                AuthenticationActivity activity = (AuthenticationActivity) getActivity( );
                if(activity != null){
                    activity.showAnotherFragment();
                }
            } else {
                ToastUtils.show( mSuccessBean.getMsg() );
            }
        }
    }

    @Override
    public void error(String show) {
        // Closes the popup for either request's failure before showing the message.
        dismissLoadingPopup();
        ToastUtils.show(show);
    }

    public void showLoadingPopup() {

        // Returns early if a popup is already showing, so a second one is not stacked on top.
        if (loadingPopupView != null && loadingPopupView.isShow( )) { // 正在展示
            return;
        }
        // Builds a new popup on each show, since it is destroyed on dismiss. A dismiss is also
        // posted for 100 ms later, so without an earlier dismiss the popup closes on its own after
        // that delay.
        loadingPopupView = new XPopup.Builder(getContext( ))
                .isLightStatusBar(true)
                .hasShadowBg(false)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .asLoading(null, LoadingPopupView.Style.ProgressBar)
                .show( );

        // 通知UI线程关闭动画
        handler.postDelayed(this::dismissLoadingPopup, 100);
    }


    public void dismissLoadingPopup() {
        // Works only while a popup is showing. Setting the field to null lets the next show build
        // a new popup, and removing every Handler message cancels a pending delayed dismiss.
        if (loadingPopupView != null && loadingPopupView.isShow( )) {
            loadingPopupView.dismiss( );
            loadingPopupView = null;
            handler.removeCallbacksAndMessages(null); // 移除Handler中的消息
        }
    }
}
