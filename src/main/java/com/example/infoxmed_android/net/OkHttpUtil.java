/*
 * Sends the app's requests to its backend and turns the replies into beans for screens. Several
 * calls also write their results into local storage that later calls read. Every public method is
 * static and returns at once: it fills a fresh parameter map and starts an asynchronous POST or
 * GET through OkHttpUtils.build(). Results come back through a NetworkCallback or, for some
 * methods, only through SharedPreferences, SpzUtils and EventBus. getUserEnterpriseInfo stores the
 * deptId that getids and getDeptTree later put into their URLs, and dialogueTread stores on a
 * message bean the id that cancelDialogueTread later sends. Several calls run only when
 * SystemUtil.isLogin() is true and otherwise do nothing, not even a callback.
 */
package com.example.infoxmed_android.net;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.example.infoxmed_android.App;
import com.example.infoxmed_android.bean.AiAttentionLeadingDynamicBean;
import com.example.infoxmed_android.bean.CancelSuccesBean;
import com.example.infoxmed_android.bean.ChartBean;
import com.example.infoxmed_android.bean.HomeCustomMenuBean;
import com.example.infoxmed_android.bean.InfoMedBean;
import com.example.infoxmed_android.bean.PdfFileLinkBean;
import com.example.infoxmed_android.bean.SubscribedJournalList;
import com.example.infoxmed_android.bean.SuccessBean;
import com.example.infoxmed_android.bean.college.CreationContentBean;
import com.example.infoxmed_android.bean.college.SuggesTionBean;
import com.example.infoxmed_android.bean.community.comment.CommentsSuccessBean;
import com.example.infoxmed_android.bean.community.comment.GetCommentBean;
import com.example.infoxmed_android.bean.home.DocumentMaterialByIdBean;
import com.example.infoxmed_android.bean.home.SaveReviewWritingDocumentsBean;
import com.example.infoxmed_android.bean.home.SearchPubMedCheckBean;
import com.example.infoxmed_android.bean.home.SearchPubMedHistoryBean;
import com.example.infoxmed_android.bean.home.StatsByIdBean;
import com.example.infoxmed_android.bean.home.VipDayBean;
import com.example.infoxmed_android.bean.home.VipIpBean;
import com.example.infoxmed_android.callback.NetworkCallback;
import com.example.infoxmed_android.net.OkHttpUtils.OkHttpCallback;
import com.example.infoxmed_android.util.LogUtil;
import com.example.infoxmed_android.util.PermissionUtils;
import com.example.infoxmed_android.util.SharedPreferencesUtil;
import com.example.infoxmed_android.util.SharedPreferencesUtils;
import com.example.infoxmed_android.util.SystemUtil;
import com.example.infoxmed_android.util.ToastUtil;
import com.google.gson.Gson;
import com.yf.module_base.constants.eventbus.EventBusCode;
import com.yf.module_base.util.sp.SpzUtils;
import com.yf.module_data.event.EventMessageBean;
import com.yf.module_data.home.ai.AiChartMessageBean;
import com.yf.module_data.home.ai.ChartMessageBean;
import com.yf.module_data.home.ai.expert_insight.DeptTreeBean;
import com.yf.module_data.home.ai.expert_insight.GetidsBean;
import com.yf.module_data.my.user.PersonalBean;
import com.yf.module_data.my.user.UserEnterpriseInfoBean;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Static wrappers around the app's HTTP endpoints. Each method builds a parameter map, sends it
 * asynchronously through OkHttpUtils and, for JSON endpoints, parses the body with Gson into the
 * matching bean. Results arrive only through the NetworkCallback; nothing is returned directly. A
 * null body is dropped without a callback. Where parsing sits inside try/catch, a parse failure is
 * logged and, in most methods, the callback is not called. Some methods forward network failures to onError. Those
 * with an empty onError leave the caller without any notice.
 */
public class OkHttpUtil {

    /**
     * 获取数据
     *
     * @param mContext
     * @param callback
     */
    public static void getUserInfo(Context mContext, NetworkCallback callback) {

        String deviceId = "";
        Map<String, Object> params = new HashMap<>();
        // The hardware id is read only below API 29, and only when READ_PHONE_STATE is already
        // granted; every other case takes the UUID. For example, a device on API 28 with the
        // permission granted asks getIMEI. A device on API 28 without the permission, or any
        // device on API 30, goes straight to getUUID.
        if (Build.VERSION.SDK_INT < 29 && PermissionUtils.checkPermission(mContext, Manifest.permission.READ_PHONE_STATE)) {
            deviceId = SystemUtil.getIMEI(mContext);
        } else {
            deviceId = SystemUtil.getUUID(mContext);
        }
        params.put("channel", "android");
        // If the lookup chosen above gave null, getUUID is called again so that the request still
        // carries a deviceId key. Channel and deviceId are the only two fields this request sends.
        if (deviceId != null) {
            params.put("deviceId", deviceId);
        } else {
            params.put("deviceId", SystemUtil.getUUID(mContext));
        }
        // Network failures reach onError. The reply is parsed without looking at its status code,
        // so a server-side error still arrives through onSuccess as an InfoMedBean.
        OkHttpUtils.build().postAsync(Urls.BASEURL + "system/getInitInfo", params).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(String result) {
                if (result != null) {
                    // This parse has no try/catch, so a malformed body makes Gson throw inside
                    // this callback and nothing routes it to onError.
                    InfoMedBean bean = new Gson().fromJson(result, InfoMedBean.class);
                    callback.onSuccess(bean);
                }
            }
        });
    }

    /**
     * 获取所有订阅期刊
     *
     * @param callback
     */
    public static void getAllSubscribePeriodicals(NetworkCallback callback) {
        // Each response sums into its own local total, so overlapping calls do not add onto each
        // other's counts.
        OkHttpUtils.build().postAsync(Urls.BASEURL + "home/getSubscribedJournalList", null).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(String result) {
                if (result != null) {
                    int number = 0;
                    SubscribedJournalList bean = new Gson().fromJson(result, SubscribedJournalList.class);
                    // A missing or empty list gives no callback at all, not a zero. A non-empty
                    // list whose entries all fail the checks below still gives onSuccess with 0.
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        for (int i = 0; i < bean.getData().size(); i++) {
                            // Each updateCount is read as an ISO date, a colon, then a count.
                            // String.split drops trailing empty pieces, so a value that ends in a
                            // colon yields one part and the length check skips it. A value with
                            // more than one colon yields three or more parts and is skipped the
                            // same way.
                            String[] updateCountParts = bean.getData().get(i).getUpdateCount().split(":");

                            // 检查数组长度是否为两部分
                            if (updateCountParts.length == 2) {
                                String dateString = updateCountParts[0];
                                String countString = updateCountParts[1];

                                // 检查日期和计数部分是否非空
                                if (!dateString.isEmpty() && !countString.isEmpty()) {
                                    try {
                                        // LocalDate.parse accepts only the ISO year-month-day
                                        // form. Any other text throws DateTimeParseException,
                                        // which is printed, and that entry adds nothing.
                                        LocalDate date = LocalDate.parse(dateString);
                                        // Only entries dated exactly one day before the device's
                                        // current local date count; today's entries and older ones
                                        // are ignored. Example: counts 3 and 5 dated yesterday,
                                        // plus 7 dated two days ago, give a total of 8.
                                        LocalDate yesterday = LocalDate.now().minusDays(1);

                                        if (date.equals(yesterday)) {
                                            // parseInt rejects non-digit text, and values beyond
                                            // the int range, with NumberFormatException. Such an
                                            // entry is printed and skipped, while the entries
                                            // already added stay in the total.
                                            number += Integer.parseInt(countString);
                                        }
                                    } catch (DateTimeParseException e) {
                                        e.printStackTrace();
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        // 提交数据
                        callback.onSuccess(number);
                    }
                }
            }
        });
    }

    /**
     * 获取科研头脑自定义列表
     *
     * @param callback
     */
    public static void getColloegeCustomMenu(NetworkCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // Category is sent as the string "3". The menu bean is passed on whole, with no check of
        // its code, and a network failure goes to onError.
        params.put("category", "3");
        OkHttpUtils.build().postAsync(Urls.BASEURL + "system/getHomeCustomMenu2", params).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(String result) {
                if (result != null) {
                    HomeCustomMenuBean bean = new Gson().fromJson(result, HomeCustomMenuBean.class);
                    callback.onSuccess(bean);
                }
            }
        });
    }


    /**
     * 获取七牛云链接地址
     *
     * @param callback   返回值
     * @param documentId
     */
    public static void getQiNiuUrl(NetworkCallback callback, String documentId) {
        Map<String, Object> params = new HashMap<>();
        params.put("documentId", documentId);
        // channel is fixed to the string "0" on every call; only documentId changes between
        // requests.
        params.put("channel", "0");
        OkHttpUtils.build().postAsync(Urls.BASEURL + "home/getPdfFileLinkView", params).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(String result) {
                if (result != null) {
                    PdfFileLinkBean bean = new Gson().fromJson(result, PdfFileLinkBean.class);
                    // Only the data string is forwarded and the bean's other fields are dropped,
                    // so the caller cannot see the server's status code. A reply with no data
                    // field reaches onSuccess as null.
                    String documentData = bean.getData();
                    callback.onSuccess(documentData);
                }
            }
        });

    }

    /**
     * 回传设备信息
     *
     * @param mContext
     */
    public static void putDevices(Context mContext) {
        // Logged-out users send nothing. userId is read from SpzUtils, so this call depends on
        // login having stored that key first.
        if (SystemUtil.isLogin()) {
            Map<String, Object> params = new HashMap<>();
            params.clear();
            params.put("userId", SpzUtils.getString("userId"));
            // deviceId here always comes from getUUID and never from getIMEI. On a device where
            // getUserInfo takes the IMEI branch, the two requests therefore carry different device
            // ids.
            params.put("deviceId", SystemUtil.getUUID(mContext));
            params.put("deviceName", SystemUtil.getSystemModel());
            params.put("version", SystemUtil.getVersionName(mContext));
            params.put("systemVersion", SystemUtil.getSystemVersion());
            params.put("channel", "android");
            // Both callbacks are empty: the caller gets no result, and a failure or an error reply
            // leaves no trace.
            OkHttpUtils.build().postAsync(Urls.BASEURL + "user/upsertDevice", params).setCallback(new OkHttpCallback() {
                @Override
                public void onError(Exception e) {
                }

                @Override
                public void onResponse(String result) {

                }
            });
        }
    }

    /**
     * 获取周三特惠服务信息
     *
     * @param callback
     */
    public static void getWednesdaySpecial(NetworkCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // An empty map is posted, so the request carries no fields of its own. The VipDayBean is
        // passed on unchecked, and network failures go to onError.
        OkHttpUtils.build().postAsync(Urls.BASEURL + "user/getVipdayGiftStatus", params).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(String result) {
                if (result != null) {
                    VipDayBean bean = new Gson().fromJson(result, VipDayBean.class);
                    callback.onSuccess(bean);
                }
            }
        });
    }

    /**
     * 获取IP类型
     *
     * @param mContext
     */
    public static void getIp(Context mContext) {
        Map<String, Object> params = new HashMap<>();
        // There is no callback parameter. The result is delivered only by writing the "vipIp"
        // preferences and by showing a toast, so a network failure changes nothing that is stored.
        OkHttpUtils.build().postAsync(Urls.BASEURL + "system/getPartnerIpInfo", params).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(String result) {
                if (result != null) {
                    VipIpBean bean = new Gson().fromJson(result, VipIpBean.class);
                    // A zero code and non-null data are both needed. Any other reply only resets
                    // the flag to false, while the stored partner name and expiry keep whatever an
                    // earlier success wrote, so readers must check isPartnerIp before trusting
                    // those two strings.
                    if (bean.getCode() == 0 && bean.getData() != null) {
                        SharedPreferencesUtil.saveBoolean(mContext, "vipIp", "isPartnerIp", true);
                        SharedPreferencesUtil.saveString(mContext, "vipIp", "isPartnerIpName", bean.getData().getPartnerName());
                        SharedPreferencesUtil.saveString(mContext, "vipIp", "vipExpiredTime", bean.getData().getVipExpiredTime());
                        // The Context passed in is held by this callback for the preference writes
                        // and the toast, so it stays referenced until the reply arrives.
                        Toast.makeText(mContext, "您当前网络已通过" + bean.getData().getPartnerName() + "IP认证，可畅享本站所有权益", Toast.LENGTH_LONG).show();
                    } else {
                        SharedPreferencesUtil.saveBoolean(mContext, "vipIp", "isPartnerIp", false);
                    }
                }
            }
        });
    }

    /**
     * 获取用户信息
     */
    public static void getUser() {
        // Runs only when logged in, with no parameters. The reply's code is never read: any reply
        // with non-null data overwrites the stored user info, and everything else, including a
        // failure, changes nothing.
        if (SystemUtil.isLogin()) {
            OkHttpUtils.build().postAsync(Urls.BASEURL + "user/getUserInfo", null).setCallback(new OkHttpCallback() {
                @Override
                public void onError(Exception e) {

                }

                @Override
                public void onResponse(String result) {
                    Gson mGson = new Gson();
                    if (result != null) {
                        PersonalBean userBean = mGson.fromJson(result, PersonalBean.class);

                        if (userBean.getData() != null) {
                            SpzUtils.putUserInfo(userBean.getData());
                        }

                    }
                }
            });
        }
    }

    /**
     * 获取用户信息
     */
    public static void getUser(NetworkCallback callback) {
        // Unlike getUser(), this variant handles an expired login and tells the caller when fresh
        // data has been stored. The logged-out case produces no callback; network errors go to onError.
        if (SystemUtil.isLogin()) {
            OkHttpUtils.build().postAsync(Urls.BASEURL + "user/getUserInfo", null).setCallback(new OkHttpCallback() {
                @Override
                public void onError(Exception e) {
                    callback.onError(e);
                }

                @Override
                public void onResponse(String result) {
                    // The raw body is logged before any check, including when it is null.
                    LogUtils.d("============", result);
                    // Gson returns null for a null or empty body. The check below turns that into
                    // a silent return with no callback.
                    PersonalBean userBean = new Gson().fromJson(result, PersonalBean.class);
                    if (userBean == null) {
                        return;
                    }

                    // Code 401 is treated as an expired login. The stored time is set to 0, all
                    // SpzUtils data is cleared, and OUT_LOGIN is posted on the default EventBus so
                    // that listeners can leave the logged-in state. The callback is not called on
                    // this path.
                    if (userBean.getCode() == 401) {
                        ToastUtil.showTextErrorToast(App.appContext, "登录过期");
                        SharedPreferencesUtils.putLong("time", 0L);
                        SpzUtils.clear();
                        EventMessageBean eventMessageBean = new EventMessageBean("退出登录", EventBusCode.OUT_LOGIN);
                        EventBus.getDefault().post(eventMessageBean);
                    } else {
                        // Any other code with non-null data stores the user first and then calls
                        // onSuccess(null). The null only signals completion, and the caller reads
                        // the fresh values from SpzUtils. A reply with null data gives no
                        // callback.
                        if (userBean.getData() != null) {
                            SpzUtils.putUserInfo(userBean.getData());
                            callback.onSuccess(null);
                        }
                    }

                }
            });
        }
    }

    /**
     * 根据用户Id获取用户个人信息
     */
    public static void getUserInfoByUserId(int id, NetworkCallback callback) {
        // Nothing is cached locally; the parsed bean goes straight to the caller. When not logged
        // in, the callback is never called.
        if (SystemUtil.isLogin()) {
            Map<String, Object> params = new HashMap<>();
            // userId is sent as an int, which lets the caller ask about any user, not only the
            // stored one.
            params.put("userId", id);
            OkHttpUtils.build().postAsync(Urls.BASEURL + "user/getUserInfoAll", params).setCallback(new OkHttpCallback() {
                @Override
                public void onError(Exception e) {
                    callback.onError(e);
                }

                @Override
                public void onResponse(String result) {
                    Gson mGson = new Gson();
                    if (result != null) {
                        PersonalBean userBean = mGson.fromJson(result, PersonalBean.class);
                        // The whole bean goes to the caller whatever its code. Nothing is written
                        // to SpzUtils, and this parse has no try/catch.
                        callback.onSuccess(userBean);
                    }
                }
            });
        }
    }

    /**
     * 获取用户企业信息
     */
    public static void getUserEnterpriseInfo(Context mContext) {
        if (SystemUtil.isLogin()) {
            // Logged-out users send nothing. Network errors are dropped, so the stored enterprise
            // fields simply keep their earlier values.
            OkHttpUtils.build().postAsync(Urls.BASEURL + "userEnterprise/getUserEnterpriseInfo", null).setCallback(new OkHttpCallback() {
                @Override
                public void onError(Exception e) {

                }

                @Override
                public void onResponse(String result) {
                    // The body is logged before parsing. A null or empty body parses to null, and
                    // the check below skips it.
                    LogUtils.d("-------getUserEnterpriseInfo---------:", result);
                    UserEnterpriseInfoBean userEnterpriseInfoBean = new Gson().fromJson(result, UserEnterpriseInfoBean.class);
                    if (userEnterpriseInfoBean != null && userEnterpriseInfoBean.getData() != null) {
                        UserEnterpriseInfoBean.DataBean userEnterpriseInfo = userEnterpriseInfoBean.getData();
                        // Each field is stored under its own SpzUtils key. The deptId saved here
                        // is what getids and getDeptTree later place in their URLs, so they should
                        // run only after this reply has been stored.
                        SpzUtils.putString("logo", userEnterpriseInfo.getLogo());
                        SpzUtils.putString("roleName", userEnterpriseInfo.getRoleName());
                        SpzUtils.putString("enterpriseNames", userEnterpriseInfo.getEnterpriseName());
                        SpzUtils.putString("introduction", userEnterpriseInfo.getIntroduction());
                        SpzUtils.putString("deptName", userEnterpriseInfo.getDeptName());
                        SpzUtils.putInt("isDisabled", userEnterpriseInfo.getIsDisabled());
                        SpzUtils.putInt("isSale", userEnterpriseInfo.getIsSale());
                        SpzUtils.putInt("deptId", userEnterpriseInfo.getDeptId());

                        // An isSale value of -1 posts ENTERPRISE_USER_INFO with a null payload.
                        // Every other value posts nothing, so listeners only hear about that one
                        // state.
                        if (userEnterpriseInfo.getIsSale() == -1) {
                            EventMessageBean eventMessageBean = new EventMessageBean(null, EventBusCode.ENTERPRISE_USER_INFO);
                            EventBus.getDefault().post(eventMessageBean);
                        }
                    }
                }
            });
        }
    }

    /**
     * 获取Banner信息
     *
     * @param category 类型
     */
    public static void getBanner(int category, NetworkCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // category is sent as an int. Network failures reach onError.
        params.put("category", category);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "system/getBannerList", params).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(String result) {
                // 使用 Apache Commons Lang 的 isNotBlank() 方法判断字符串是否不为 null 且不是空白字符串
                if (StringUtils.isNotBlank(result)) {
                    // The raw JSON string is passed on unparsed, so the caller must parse it
                    // itself.
                    callback.onSuccess(result);
                } else {
                    // Unlike most methods here, a null or blank body is still reported, as
                    // onSuccess(null), so the caller must check for null before parsing.
                    callback.onSuccess(null);
                }
            }
        });
    }

    /**
     * 获取当前用户的所在部门id和子部门id
     *
     * @param callback
     */
    public static void getids(NetworkCallback callback) {
        // GET request whose last path segment is the deptId stored in SpzUtils, or 0 when none is
        // stored. Example: a stored deptId of 12 requests NEWBASEURL followed by
        // "system/dept/getids/12". The request uses NEWBASEURL, not the BASEURL that the other
        // calls use.
        OkHttpUtils.build().getAsync(Urls.NEWBASEURL + "system/dept/getids/" + SpzUtils.getInt("deptId", 0)).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(String result) {
                if (StringUtils.isNotBlank(result)) {
                    LogUtils.d("getUserSpecialStatistics-------:", result);
                    GetidsBean bean = new Gson().fromJson(result, GetidsBean.class);
                    callback.onSuccess(bean);
                } else {
                    // A blank or null body is reported as onSuccess(null), as in getBanner, so
                    // callers must handle a null bean.
                    callback.onSuccess(null);
                }
            }
        });
    }

    /**
     * 获取某部门以下所有的树形结构
     *
     * @param callback
     */
    public static void getDeptTree(NetworkCallback callback) {
        // Same URL scheme and deptId source as getids, so it also depends on getUserEnterpriseInfo
        // having stored deptId. Without a stored deptId, department 0 is requested.
        OkHttpUtils.build().getAsync(Urls.NEWBASEURL + "system/dept/getDeptTree/" + SpzUtils.getInt("deptId", 0)).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(String result) {
                if (StringUtils.isNotBlank(result)) {
                    LogUtils.d("getUserSpecialStatistics-------:", result);
                    DeptTreeBean bean = new Gson().fromJson(result, DeptTreeBean.class);
                    callback.onSuccess(bean);
                } else {
                    callback.onSuccess(null);
                }
            }
        });
    }

    /**
     * 保存编辑的综述文章
     *
     * @param mSaveContent
     * @param callback
     */
    public static void saveDocuments(String mSaveContent, String param, NetworkCallback callback) {
        // Content and param go to saveZszxHistory. The two save methods below post to
        // saveAllCanvasDoc instead.
        Map<String, Object> params = new HashMap<>();
        params.put("content", mSaveContent);
        params.put("param", param);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/saveZszxHistory", params).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(String result) {
                if (StringUtils.isNotBlank(result)) {
                    LogUtils.d("saveDocuments-------:", result);
                    // This parse is not guarded, so a malformed body throws here. A blank or null
                    // body gives no callback, while network failures reach onError.
                    SaveReviewWritingDocumentsBean mSaveBean = new Gson().fromJson(result, SaveReviewWritingDocumentsBean.class);
                    callback.onSuccess(mSaveBean);
                }
            }
        });
    }

    /**
     * 保存编辑的论文文章
     *
     * @param mSaveContent
     * @param callback
     */
    public static void savePaperWritingDocuments(String mSaveContent, String functionId, String type,NetworkCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("content", mSaveContent);
        params.put("functionId", functionId);
        // Posts content and functionId to saveAllCanvasDoc, the same endpoint that
        // savePPTDocuments uses with two more fields.
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/saveAllCanvasDoc", params).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(String result) {
                if (StringUtils.isNotBlank(result)) {
                    LogUtils.d("saveDocuments-------:", result);
                    SaveReviewWritingDocumentsBean mSaveBean = new Gson().fromJson(result, SaveReviewWritingDocumentsBean.class);
                    callback.onSuccess(mSaveBean);
                }
            }
        });
    }

    /**
     * 保存编辑的文章
     *
     * @param mSaveContent
     * @param callback
     */
    public static void savePPTDocuments(String mSaveContent, String functionId, String param, String type, NetworkCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("content", mSaveContent);
        params.put("functionId", functionId);
        params.put("param", param);
        params.put("type", type);
        // Sends param and type as well, so this endpoint receives four fields from here and two
        // from savePaperWritingDocuments. A blank body gives no callback.
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/saveAllCanvasDoc", params).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(String result) {
                if (StringUtils.isNotBlank(result)) {
                    LogUtils.d("saveDocuments-------:", result);
                    SaveReviewWritingDocumentsBean mSaveBean = new Gson().fromJson(result, SaveReviewWritingDocumentsBean.class);
                    callback.onSuccess(mSaveBean);
                }
            }
        });
    }

    /**
     * 停止sse回答
     *
     * @param linkID
     * @param sessionId
     * @param functionId
     */
    public static void stopSseReply(String linkID, String sessionId, int functionId, NetworkCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // The value named linkID is sent under the key linkId. All three values are sent as given,
        // with no checks.
        params.put("linkId", linkID);
        params.put("sessionId", sessionId);
        params.put("functionId", functionId);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20sse/cancelSse", params).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(String result) {
                // The body is logged before the blank check, so even an empty reply leaves a log
                // line. A malformed body throws from the unguarded parse below.
                LogUtils.d("result", result);
                if (StringUtils.isNotBlank(result)) {
                    SuccessBean bean = new Gson().fromJson(result, SuccessBean.class);
                    callback.onSuccess(bean);
                }
            }
        });
    }

    /**
     * 智搜对话点赞或踩或取消踩赞
     *
     * @param messageBean
     * @param type
     * @param feedback
     * @param islike
     * @param callback
     */
    public static void dialogueTread(Object messageBean, String type, String feedback, String islike, NetworkCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // Only the two message bean types are recognised. For any other object, or null, no
        // messageId or content is sent, but type, feedback and islike still are.
        if (messageBean instanceof AiChartMessageBean) {
            AiChartMessageBean bean = (AiChartMessageBean) messageBean;
            params.put("messageId", bean.getMessageId());
            // 移除 messageContent 中的 Markdown 格式
            String cleanedMessageContent = removeMarkdown(bean.getContent().toString());
            params.put("content", cleanedMessageContent); // 过滤后的内容
        } else if (messageBean instanceof ChartMessageBean) {
            ChartMessageBean bean = (ChartMessageBean) messageBean;
            params.put("messageId", bean.getMessageId());
            // 移除 messageContent 中的 Markdown 格式
            String cleanedMessageContent = removeMarkdown(bean.getContent().toString());
            params.put("content", cleanedMessageContent); // 过滤后的内容
        }
        // These three fields are sent for every message type exactly as the caller gives them,
        // including null values.
        params.put("type", type);
        params.put("feedback", feedback);
        params.put("islike", islike);

        GsonUtils.toJson(params);
        // Logs the map's toString form before sending, with the cleaned content included.
        LogUtil.d("dialogueTread", params.toString());
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/chatFeedback", params).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(String result) {
                if (StringUtils.isNotBlank(result)) {
                    LogUtils.d("dialogueTread-------:", result);
                    try {
                        // 尝试获取 JSON 中的 id 字段
                        SuccessBean bean = new Gson().fromJson(result, SuccessBean.class);
                        Object mData = bean.getData();
                        // Gson reads a JSON number in an Object field as a Double, so an id of 42
                        // arrives as 42.0. intValue() turns it back into 42, and it is stored as
                        // the string "42".
                        if (mData instanceof Double) {
                            if (messageBean instanceof AiChartMessageBean) {
                                AiChartMessageBean mCurrentBean = (AiChartMessageBean) messageBean;
                                // The id is written onto the caller's own bean.
                                // cancelDialogueTread later sends it as id to delete this
                                // feedback, so that cancel needs this reply to have been handled
                                // first.
                                mCurrentBean.setLikeOrDislikeId(String.valueOf(((Double) mData).intValue()));
                            } else if (messageBean instanceof ChartMessageBean) {
                                ChartMessageBean mCurrentBean = (ChartMessageBean) messageBean;
                                mCurrentBean.setLikeOrDislikeId(String.valueOf(((Double) mData).intValue()));
                            }
                        }
                        // The same bean object is passed back, whether or not an id was set. A
                        // reply whose data is not a number leaves any earlier id in place on the
                        // bean.
                        callback.onSuccess(messageBean);
                    } catch (Exception e) {
                        LogUtils.e("dialogueTread", "Error processing dialogue feedback: " + e.getMessage(), e);
                    }
                }
            }
        });
    }

    /**
     * 清理 Markdown 格式
     *
     * @param markdownText 包含 Markdown 格式的文本
     * @return 去掉 Markdown 格式的纯文本
     */
    private static String removeMarkdown(String markdownText) {
        // 正则过滤 Markdown 格式
        // 这里使用了简单的正则表达式来去除常见的 Markdown 语法（如标题、链接、代码等）
        return markdownText
                .replaceAll("#+", "")  // 去除标题符号
                .replaceAll("[*_]{1,2}", "") // 去除加粗和斜体
                .replaceAll("\\[([^\\]]+)\\]\\(([^\\)]+)\\)", "$1") // 链接转为纯文本
                .replaceAll("```[\\s\\S]*?```", "") // 去除代码块
                .replaceAll("`+", "") // 去除行内代码
                .trim(); // 去除两端的空白
    }

    /**
     * 智搜对话取消点赞或踩
     *
     * @param messageBean
     */
    public static void cancelDialogueTread(Object messageBean, NetworkCallback callback) {
        Map<String, Object> params = new HashMap<>();
        if (messageBean instanceof AiChartMessageBean) {
            AiChartMessageBean bean = (AiChartMessageBean) messageBean;
            // Sends the likeOrDislikeId that dialogueTread wrote on this bean. If dialogueTread
            // never received a numeric id, whatever value the bean already held is sent instead.
            params.put("id", bean.getLikeOrDislikeId());
        } else if (messageBean instanceof ChartMessageBean) {
            ChartMessageBean bean = (ChartMessageBean) messageBean;
            params.put("id", bean.getLikeOrDislikeId());
        }

        // For an unrecognised bean the map stays empty and is still posted. Network failures reach
        // onError.
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/deleteChatFeedback", params).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(String result) {
                if (StringUtils.isNotBlank(result)) {
                    LogUtils.d("cancelDialogueTread-------:", result);
                    try {
                        SuccessBean bean = new Gson().fromJson(result, SuccessBean.class);
                        // Only the reply bean is passed on. The message bean's stored id is not
                        // cleared here, so the caller must reset it if the bean will be liked
                        // again.
                        callback.onSuccess(bean);
                    } catch (Exception e) {
                        LogUtils.e("dialogueTread", "Error processing dialogue feedback: " + e.getMessage(), e);
                    }
                }
            }
        });
    }

    /**
     * 根据文献Id获取图表信息
     *
     * @param pmid
     * @param callback
     */
    public static void getFigures(int pmid, NetworkCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // The int named pmid is sent under the key docId. A parse failure is logged and gives no
        // callback, while a network failure reaches onError.
        params.put("docId", pmid);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "document/getFigureListByDocId", params).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(String result) {
                if (StringUtils.isNotBlank(result)) {
                    LogUtils.d("cancelDialogueTread-------:", result);
                    try {
                        ChartBean bean = new Gson().fromJson(result, ChartBean.class);
                        callback.onSuccess(bean);
                    } catch (Exception e) {
                        LogUtils.e("dialogueTread", "Error processing dialogue feedback: " + e.getMessage(), e);
                    }
                }
            }
        });
    }

    /**
     * 添加分享次数
     *
     * @param category
     * @param itemId
     */
    public static void putPageShare(int category, String itemId) {
        // There is no callback parameter. The reply is only logged and a failure is dropped, so
        // the caller can neither wait for nor check this request.
        Map<String, Object> params = new HashMap<>();
        params.put("category", category);
        params.put("itemId", itemId);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "system/putPageShare", params).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(String result) {
                if (StringUtils.isNotBlank(result)) {
                    LogUtils.d("cancelDialogueTread-------:", result);
                }
            }
        });
    }

    /**
     * 添加关注智搜实时动态
     *
     * @param type
     * @param journalId
     * @param callback
     */
    public static void addAttention(int type, String journalId, NetworkCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // type is sent as an int and journalId as a string, exactly as given.
        params.put("type", type);
        params.put("journalId", journalId);
        // In most methods after this one, onError is empty, so a network failure reaches the
        // caller as silence rather than as an error.
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/saveMySubtoDocumentJournal", params).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(String result) {
                if (StringUtils.isNotBlank(result)) {
                    LogUtils.d("addAttention-------:", result);
                    try {
                        SuccessBean bean = new Gson().fromJson(result, SuccessBean.class);
                        callback.onSuccess(bean);
                    } catch (Exception e) {
                        LogUtils.e("dialogueTread", "Error processing dialogue feedback: " + e.getMessage(), e);
                    }
                }
            }
        });
    }

    /**
     * 取消关注的智搜实时信息流
     *
     * @param type
     * @param id
     */
    public static void cancelAttention(int type, String id, NetworkCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // Any nonzero type is sent as 2, whatever its value, while type 0 sends no type key at
        // all. Example: type 1 or type 5 both post type 2 with the id, and type 0 posts only the
        // id.
        if (type != 0) {
            params.put("type", 2);
        }
        params.put("id", id);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/delMySubtoDocumentJournal", params).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(String result) {
                if (StringUtils.isNotBlank(result)) {
                    LogUtils.d("cancelAttention-------:", result);
                    try {
                        SuccessBean bean = new Gson().fromJson(result, SuccessBean.class);
                        // The bean is passed on without checking its code, so the caller must read
                        // the code to tell success from a refusal.
                        callback.onSuccess(bean);
                    } catch (Exception e) {
                        LogUtils.e("dialogueTread", "Error processing dialogue feedback: " + e.getMessage(), e);
                    }
                }
            }
        });
    }


    /**
     * 获取当前关注是否有更新
     */
    public static void getMySubtoDocumentJournalNewCount(NetworkCallback callback) {
        // Posts no parameters. The SuccessBean comes back untouched, so the caller reads the
        // result from its data, and a network failure gives no callback.
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/getMySubtoDocumentJournalListNewCount", null).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(String result) {
                if (StringUtils.isNotBlank(result)) {
                    try {
                        SuccessBean bean = new Gson().fromJson(result, SuccessBean.class);
                        callback.onSuccess(bean);
                    } catch (Exception e) {
                        LogUtils.e("getMySubtoDocumentJournalNewCount", "Error processing dialogue feedback: " + e.getMessage(), e);
                    }
                }
            }
        });
    }

    /**
     * 获取我关注到的最近更新
     *
     * @param callback
     */
    public static void getMySubtoDocumentJournal(NetworkCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // type is fixed to the string "1". The reply is parsed into AiAttentionLeadingDynamicBean
        // and passed on unchecked.
        params.put("type", "1");
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/getMySubtoDocumentJournal", params).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(String result) {
                if (StringUtils.isNotBlank(result)) {
                    try {
                        AiAttentionLeadingDynamicBean bean = new Gson().fromJson(result, AiAttentionLeadingDynamicBean.class);
                        callback.onSuccess(bean);
                    } catch (Exception e) {
                        LogUtils.e("getMySubtoDocumentJournalNewCount", "Error processing dialogue feedback: " + e.getMessage(), e);
                    }
                }
            }
        });
    }

    /**
     * 公众号文章底部保存模块
     *
     * @param type
     * @param content
     */
    public static void shareWxSave(String type, String content, NetworkCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // type and content are sent as given. This method, unlike shareSave below, forwards
        // network failures to onError.
        params.put("type", type);
        params.put("content", content);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/forums/shareWxSave", params).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(String result) {
                // The body is logged at error level before the blank check, so a null body is
                // logged too.
                LogUtils.e("=======" + result);
                if (StringUtils.isNotBlank(result)) {
                    try {
                        SuccessBean bean = new Gson().fromJson(result, SuccessBean.class);
                        callback.onSuccess(bean);
                    } catch (Exception e) {
                        LogUtils.e("shareWxSave", "Error processing dialogue feedback: " + e.getMessage(), e);
                    }
                }
            }
        });
    }

    /**
     * 综述科普内容卡包-底部保存模块
     *
     * @param type
     * @param content
     */
    public static void shareSave(String type, String trim, String abstractContent, String content, NetworkCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        // The argument named trim is sent as title, and abstractContent as introduction. A network
        // failure here gives no callback.
        params.put("title", trim);
        params.put("introduction", abstractContent);
        params.put("content", content);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/forums/shareSave", params).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(String result) {
                // The body is logged at error level before the blank check. A parse failure is
                // logged and produces no callback.
                LogUtils.e("=======" + result);
                if (StringUtils.isNotBlank(result)) {
                    try {
                        SuccessBean bean = new Gson().fromJson(result, SuccessBean.class);
                        callback.onSuccess(bean);
                    } catch (Exception e) {
                        LogUtils.e("shareWxSave", "Error processing dialogue feedback: " + e.getMessage(), e);
                    }
                }
            }
        });
    }

    /**
     * 获取单词推荐列表
     */
    public static void getUserSearchWords(String type, String content, NetworkCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        // content is sent under the key keywords. Page size and number are fixed below, so every
        // call returns at most the first 20 words.
        params.put("keywords", content);
        // There is no paging argument, so later pages cannot be fetched through this method.
        params.put("pageNum", 1);
        params.put("pageSize", 20);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "home/getMeshSearchWords", params).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(String result) {
                if (StringUtils.isNotBlank(result)) {
                    try {
                        SuggesTionBean bean = new Gson().fromJson(result, SuggesTionBean.class);
                        callback.onSuccess(bean);
                    } catch (Exception e) {
                        LogUtils.e("getUserSearchWords", "Error processing dialogue feedback: " + e.getMessage(), e);
                    }
                }
            }
        });
    }

    /**
     * 获取详情统计信息
     */
    public static void getStatsById(int id, String pageName, int shareCategory, int likeCategory, int collectCategory, NetworkCallback callback) {
        // All five values are sent as given. The three category ints are separate keys for share,
        // like and collect, so one request covers all three for the same item.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("pageName", pageName);
        params.put("shareCategory", shareCategory);
        params.put("likeCategory", likeCategory);
        params.put("collectCategory", collectCategory);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "home/getStatsById", params).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(String result) {
                if (StringUtils.isNotBlank(result)) {
                    try {
                        StatsByIdBean bean = new Gson().fromJson(result, StatsByIdBean.class);
                        callback.onSuccess(bean);
                    } catch (Exception e) {
                        LogUtils.e("getStatsById", "Error processing dialogue feedback: " + e.getMessage(), e);
                    }
                }
            }
        });
    }

    /**
     * 智搜点赞和综述、论文收藏、预学点赞
     *
     * @param id
     * @param category
     * @param callback
     */
    public static void addLike(int id, int category, NetworkCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // The int named id is sent under itemId. removeLike sends the same two keys to its own
        // endpoint.
        params.put("itemId", id);
        params.put("category", category);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "system/addLike", params).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(String result) {
                // The body is logged at error level before the blank check. A network failure
                // gives no callback.
                LogUtils.e("==========", result);
                if (StringUtils.isNotBlank(result)) {
                    try {
                        SuccessBean bean = new Gson().fromJson(result, SuccessBean.class);
                        callback.onSuccess(bean);
                    } catch (Exception e) {
                        LogUtils.e("addLike", "Error processing dialogue feedback: " + e.getMessage(), e);
                    }
                }
            }
        });
    }

    /**
     * 智搜取消点赞和综述、论文收藏、预学
     *
     * @param id
     * @param category
     * @param callback
     */
    public static void removeLike(int id, int category, NetworkCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // Same parameters as addLike, with the reply handled the same way. A network failure is
        // dropped, so the caller cannot tell a failed removal from a slow one.
        params.put("itemId", id);
        params.put("category", category);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "system/removeLike", params).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(String result) {
                LogUtils.e("==========", result);
                if (StringUtils.isNotBlank(result)) {
                    try {
                        SuccessBean bean = new Gson().fromJson(result, SuccessBean.class);
                        callback.onSuccess(bean);
                    } catch (Exception e) {
                        LogUtils.e("addLike", "Error processing dialogue feedback: " + e.getMessage(), e);
                    }
                }
            }
        });
    }

    /**
     * 汇总某天当前登录人的操作记录
     *
     * @param id
     */
    public static void saveMySubtoDocumentJournalDayUser(int id) {
        // There is no callback parameter. The caller learns nothing from the reply, and failures
        // are dropped.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/saveMySubtoDocumentJournalDayUser", params).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(String result) {
                if (StringUtils.isNotBlank(result)) {
                    try {
                        SuccessBean bean = new Gson().fromJson(result, SuccessBean.class);
                    } catch (Exception e) {
                        LogUtils.e("saveMySubtoDocumentJournalDayUser", "Error processing dialogue feedback: " + e.getMessage(), e);
                    }
                }
            }
        });
    }

    /**
     * 高级检索检查
     *
     * @param content
     * @param callback
     */
    public static void advancedSearchPubMedCheck(String content, NetworkCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // content is sent under the key keywords. Network failures reach onError, unlike the
        // history calls below.
        params.put("keywords", content);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "search/keywords/check", params).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(String result) {
                if (StringUtils.isNotBlank(result)) {
                    try {
                        SearchPubMedCheckBean bean = new Gson().fromJson(result, SearchPubMedCheckBean.class);
                        callback.onSuccess(bean);
                    } catch (Exception e) {
                        LogUtils.e("advancedSearchPubMedCheck", "Error processing dialogue feedback: " + e.getMessage(), e);
                    }
                }
            }
        });
    }

    /**
     * 获取文献检索记录
     *
     * @param content
     * @param callback
     */
    public static void getDocumentSearchHistory(String content, NetworkCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // The argument named content is sent under the key type. A network failure gives no
        // callback.
        params.put("type", content);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "home/getDocumentSearchHistory", params).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(String result) {
                if (StringUtils.isNotBlank(result)) {
                    try {
                        SearchPubMedHistoryBean bean = new Gson().fromJson(result, SearchPubMedHistoryBean.class);
                        callback.onSuccess(bean);
                    } catch (Exception e) {
                        LogUtils.e("getDocumentSearchHistory", "Error processing dialogue feedback: " + e.getMessage(), e);
                    }
                }
            }
        });
    }

    /**
     * 删除文献检索历史记录和搜索居存储库的关键词检索历史
     *
     * @param type
     * @param callback
     */
    public static void deleteDocumentSearchHistory(String type, NetworkCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // type is sent as given. The reply is passed on without checking its code.
        params.put("type", type);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "home/deleteDocumentSearchHistory", params).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(String result) {
                if (StringUtils.isNotBlank(result)) {
                    try {
                        SuccessBean bean = new Gson().fromJson(result, SuccessBean.class);
                        callback.onSuccess(bean);
                    } catch (Exception e) {
                        LogUtils.e("deleteDocumentSearchHistory", "Error processing dialogue feedback: " + e.getMessage(), e);
                    }
                }
            }
        });
    }

    /**
     * 判断用户是否是当前作者的粉丝
     *
     * @param userId
     * @param callback
     */
    public static void isCreateCollectAttention(int userId, NetworkCallback callback) {
        // Runs only when logged in; a logged-out caller gets no callback at all. The given userId
        // is sent under the key gzUserId.
        if (SystemUtil.isLogin()) {
            Map<String, Object> params = new HashMap<>();
            params.put("gzUserId", userId);
            OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/forums/user/isGz", params).setCallback(new OkHttpCallback() {
                @Override
                public void onError(Exception e) {
                }

                @Override
                public void onResponse(String result) {
                    Gson mGson = new Gson();
                    // Only a null body is filtered here, not a blank one. A blank body parses to
                    // null and reaches onSuccess as null, and with no try/catch, an exception from
                    // Gson is not caught in this method.
                    if (result != null) {
                        CancelSuccesBean bean = mGson.fromJson(result, CancelSuccesBean.class);
                        callback.onSuccess(bean);
                    }
                }
            });
        }
    }

    /**
     * 添加作者关注
     *
     * @param userId
     * @param callback
     */
    public static void addCreateCollectAttention(int userId, NetworkCallback callback) {
        if (SystemUtil.isLogin()) {
            Map<String, Object> params = new HashMap<>();
            params.put("gzUserId", userId);
            // Same request shape as isCreateCollectAttention, differing only in the endpoint. A
            // network failure is dropped.
            OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/forums/user/addGz", params).setCallback(new OkHttpCallback() {
                @Override
                public void onError(Exception e) {
                }

                @Override
                public void onResponse(String result) {
                    Gson mGson = new Gson();
                    if (result != null) {
                        CancelSuccesBean bean = mGson.fromJson(result, CancelSuccesBean.class);
                        callback.onSuccess(bean);
                    }
                }
            });
        }
    }

    /**
     * 取消作者关注
     *
     * @param userId
     * @param callback
     */
    public static void cancelCreateCollectAttention(int userId, NetworkCallback callback) {
        if (SystemUtil.isLogin()) {
            Map<String, Object> params = new HashMap<>();
            params.put("gzUserId", userId);
            // Same shape as addCreateCollectAttention, posting to delGz instead. Only a null body
            // is filtered, and network failures are dropped.
            OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/forums/user/delGz", params).setCallback(new OkHttpCallback() {
                @Override
                public void onError(Exception e) {
                }

                @Override
                public void onResponse(String result) {
                    Gson mGson = new Gson();
                    if (result != null) {
                        CancelSuccesBean bean = mGson.fromJson(result, CancelSuccesBean.class);
                        callback.onSuccess(bean);
                    }
                }
            });
        }
    }

    /**
     * 删除综述和科普内容
     *
     * @param userId
     * @param callback
     */
    public static void delCreationContent(int userId, NetworkCallback callback) {
        if (SystemUtil.isLogin()) {
            Map<String, Object> params = new HashMap<>();
            params.put("id", userId);
            // The parameter named userId is sent as id. Unlike the three calls above, a network
            // failure here reaches onError.
            OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/forums/user/delShareIds", params).setCallback(new OkHttpCallback() {
                @Override
                public void onError(Exception e) {
                    callback.onError(e);
                }

                @Override
                public void onResponse(String result) {
                    Gson mGson = new Gson();
                    if (result != null) {
                        CancelSuccesBean bean = mGson.fromJson(result, CancelSuccesBean.class);
                        callback.onSuccess(bean);
                    }
                }
            });
        }
    }

    /**
     * 获取综述和科普内容
     *
     * @param userId
     * @param callback
     */
    public static void getCreationContent(int userId, NetworkCallback callback) {
        if (SystemUtil.isLogin()) {
            // GET request with the int appended directly to the query string; an int needs no
            // encoding. Network errors are dropped.
            OkHttpUtils.build().getAsync(Urls.BASEURL + "infoxmed20/forums/shareById?id=" + userId).setCallback(new OkHttpCallback() {
                @Override
                public void onError(Exception e) {

                }

                @Override
                public void onResponse(String result) {
                    Gson mGson = new Gson();
                    if (result != null) {
                        // A blank body parses to null and reaches onSuccess as null. The parse is
                        // not wrapped in try/catch.
                        CreationContentBean contentBean = mGson.fromJson(result, CreationContentBean.class);
                        callback.onSuccess(contentBean);
                    }
                }
            });
        }
    }

    /**
     * 保存智搜对话的最新记录
     *
     * @param sessionID
     * @param callback
     */
    public static void saveChatDetailPartBySid(String sessionID, NetworkCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // sessionID is sent under the key sessionId. A network failure is dropped.
        params.put("sessionId", sessionID);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/saveChatDetailPartBySid", params).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(String result) {
                if (StringUtils.isNotBlank(result)) {
                    try {
                        SuccessBean bean = new Gson().fromJson(result, SuccessBean.class);
                        callback.onSuccess(bean);
                    } catch (Exception e) {
                        LogUtils.e("saveChatDetailPartBySid", "Error processing dialogue feedback: " + e.getMessage(), e);
                    }
                }
            }
        });
    }

    /**
     * 新增或修改我的创建列表的个人文件夹列表
     *
     * @param folderId
     * @param name
     */
    public static void saveOrUpdateFolder(int folderId, String name, int pid, NetworkCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // A folderId of 0 sends no id key, and any other value is sent as id. pid and name are
        // sent in both cases.
        if (folderId != 0) {
            params.put("id", folderId);
        }
        params.put("name", name);
        params.put("pid", pid);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "knowledge/saveOrUpdateFolder", params).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(String result) {
                if (StringUtils.isNotBlank(result)) {
                    try {
                        LogUtils.d("=========" + result);
                        SuccessBean bean = new Gson().fromJson(result, SuccessBean.class);
                        callback.onSuccess(bean);
                    } catch (Exception e) {
                        LogUtils.e("saveOrUpdateFolder", "Error processing dialogue feedback: " + e.getMessage(), e);
                        // The only method here that also reports a parse failure through onError,
                        // so a bad body is reported rather than dropped. An exception thrown by
                        // onSuccess itself is also caught and lands in onError.
                        callback.onError(e);
                    }
                }
            }
        });
    }

    /**
     * 删除我的创建列表的个人文件夹列表
     *
     * @param folderId
     * @param callback
     */
    public static void removeFolderForRepository(int folderId, NetworkCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // folderId is sent under id. A network failure is dropped, unlike saveOrUpdateFolder,
        // which forwards it.
        params.put("id", folderId);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "knowledge/removeFolder", params).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(String result) {
                if (StringUtils.isNotBlank(result)) {
                    try {
                        LogUtils.d("=========" + result);
                        SuccessBean bean = new Gson().fromJson(result, SuccessBean.class);
                        callback.onSuccess(bean);
                    } catch (Exception e) {
                        LogUtils.e("removeFolderForRepository", "Error processing dialogue feedback: " + e.getMessage(), e);
                    }
                }
            }
        });
    }

    /**
     * 新增或修改我的存储库文件列表
     *
     * @param name
     * @param folderId
     */
    public static void saveOrUpdateFileForRepository(String name, Long fileSize, String fileType, String urlStr, int folderId, NetworkCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        // fileSize is a boxed Long, so a null size is put into the map as null. The other four
        // fields are sent as given.
        params.put("fileSize", fileSize);
        params.put("fileType", fileType);
        params.put("url", urlStr);
        params.put("folderId", folderId);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "knowledge/saveOrUpdateFile", params).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(String result) {
                if (StringUtils.isNotBlank(result)) {
                    try {
                        LogUtils.d("=========" + result);
                        SuccessBean bean = new Gson().fromJson(result, SuccessBean.class);
                        callback.onSuccess(bean);
                    } catch (Exception e) {
                        LogUtils.e("saveOrUpdateFileForRepository", "Error processing dialogue feedback: " + e.getMessage(), e);
                    }
                }
            }
        });
    }

    /**
     * 删除我的存储库文件列表
     *
     * @param fileId
     * @param callback
     */
    public static void removeFileForRepository(ArrayList<Integer> fileId, NetworkCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // The list object itself is stored under ids as a single map value, however many ids it
        // holds.
        params.put("ids", fileId);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "knowledge/removeFile", params).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(String result) {
                if (StringUtils.isNotBlank(result)) {
                    try {
                        LogUtils.d("=========" + result);
                        SuccessBean bean = new Gson().fromJson(result, SuccessBean.class);
                        callback.onSuccess(bean);
                    } catch (Exception e) {
                        LogUtils.e("removeFileForRepository", "Error processing dialogue feedback: " + e.getMessage(), e);
                    }
                }
            }
        });
    }

    /**
     * 移动存储库中的文件
     *
     * @param fileId
     * @param folderId
     * @param callback
     */
    public static void moveFilesForRepository(ArrayList<Integer> fileId, int folderId, NetworkCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // All listed ids and the target folderId go in one request, so one reply covers the whole
        // move.
        params.put("ids", fileId);
        params.put("folderId", folderId);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "knowledge/moveFiles", params).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(String result) {
                if (StringUtils.isNotBlank(result)) {
                    try {
                        LogUtils.d("=========" + result);
                        SuccessBean bean = new Gson().fromJson(result, SuccessBean.class);
                        callback.onSuccess(bean);
                    } catch (Exception e) {
                        LogUtils.e("moveFilesForRepository", "Error processing dialogue feedback: " + e.getMessage(), e);
                    }
                }
            }
        });
    }

    /**
     * 更换内容卡包各个模块文件夹
     *
     * @param itemIds        内容ID
     * @param destFolderName 目标文件夹名
     * @param category       类型
     * @param callback
     */
    public static void changeFolderForCollect(ArrayList<Integer> itemIds, String destFolderName, int category, NetworkCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // The target folder is given by name, not by id, unlike the repository calls above that
        // take folderId.
        params.put("itemIds", itemIds);
        params.put("destFolderName", destFolderName);
        params.put("category", category);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "system/collect/changeFolder", params).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(String result) {
                if (StringUtils.isNotBlank(result)) {
                    try {
                        LogUtils.d("=========" + result);
                        SuccessBean bean = new Gson().fromJson(result, SuccessBean.class);
                        callback.onSuccess(bean);
                    } catch (Exception e) {
                        LogUtils.e("changeFolderForCollect", "Error processing dialogue feedback: " + e.getMessage(), e);
                    }
                }
            }
        });
    }

    /**
     * 删除内容卡包各个模块数据
     *
     * @param itemIds  内容ID
     * @param category 类型
     * @param callback
     */
    public static void removeDateForCollect(ArrayList<Integer> itemIds, int category, NetworkCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // Same itemIds and category pair as changeFolderForCollect, but with no folder. A network
        // failure is dropped.
        params.put("itemIds", itemIds);
        params.put("category", category);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "system/removeCollect", params).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(String result) {
                if (StringUtils.isNotBlank(result)) {
                    try {
                        LogUtils.d("=========" + result);
                        SuccessBean bean = new Gson().fromJson(result, SuccessBean.class);
                        callback.onSuccess(bean);
                    } catch (Exception e) {
                        LogUtils.e("removeDateForCollect", "Error processing dialogue feedback: " + e.getMessage(), e);
                    }
                }
            }
        });
    }

    /**
     * 获取所有内容的数量
     *
     * @param callback
     */
    public static void getDefaultFolderCollectAllCount(NetworkCallback callback) {
        // Posts no parameters. The SuccessBean is passed on whole, so the caller reads the counts
        // from its data.
        OkHttpUtils.build().postAsync(Urls.BASEURL + "system/collect/getDefaultFolderCollectAllCount", null).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(String result) {
                if (StringUtils.isNotBlank(result)) {
                    try {
                        LogUtils.d("=========" + result);
                        SuccessBean bean = new Gson().fromJson(result, SuccessBean.class);
                        callback.onSuccess(bean);
                    } catch (Exception e) {
                        LogUtils.e("getDefaultFolderCollectAllCount", "Error processing dialogue feedback: " + e.getMessage(), e);
                    }
                }
            }
        });
    }

    /**
     * 图表翻译
     *
     * @param content
     * @param callback
     */
    public static void getChartTranslation(String content, NetworkCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // content is sent under the key text. A network failure gives no callback.
        params.put("text", content);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "document/translate", params).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(String result) {
                if (StringUtils.isNotBlank(result)) {
                    try {
                        SuccessBean bean = new Gson().fromJson(result, SuccessBean.class);
                        callback.onSuccess(bean);
                    } catch (Exception e) {
                        LogUtils.e("removeDateForCollect", "Error processing dialogue feedback: " + e.getMessage(), e);
                    }
                }
            }
        });
    }

    /**
     * 判断当前用户是否有该文章的讲解
     *
     * @param content
     * @param callback
     */
    public static void getDocumentMaterialById(int content, NetworkCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // The int named content is sent under docId. The reply is parsed into
        // DocumentMaterialByIdBean and passed on unchecked.
        params.put("docId", content);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "home/getdocumentMaterialById", params).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(String result) {
                if (StringUtils.isNotBlank(result)) {
                    try {
                        DocumentMaterialByIdBean bean = new Gson().fromJson(result, DocumentMaterialByIdBean.class);
                        callback.onSuccess(bean);
                    } catch (Exception e) {
                        LogUtils.e("removeDateForCollect", "Error processing dialogue feedback: " + e.getMessage(), e);
                    }
                }
            }
        });
    }

    /**
     * 获取详情评论
     *
     * @param content
     * @param callback
     */
    public static void getComment(int content, NetworkCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // The int named content is sent under chatForumsId. Unlike most of the methods around it,
        // this one forwards network errors.
        params.put("chatForumsId", content);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/forums/app/getComment", params).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(String result) {
                if (StringUtils.isNotBlank(result)) {
                    try {
                        GetCommentBean bean = new Gson().fromJson(result, GetCommentBean.class);
                        callback.onSuccess(bean);
                    } catch (Exception e) {
                        LogUtils.e("removeDateForCollect", "Error processing dialogue feedback: " + e.getMessage(), e);
                    }
                }
            }
        });
    }

    /**
     * 详情评论发布
     *
     * @param chatForumsId
     * @param callback
     */
    public static void addComment(int chatForumsId, int id, int replyCommentId, String content, NetworkCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("chatForumsId", chatForumsId);
        // Zero means absent for both ids: id 0 leaves out commentId, and replyCommentId 0 leaves
        // that key out. Example: (5, 0, 0, text) posts only chatForumsId and content, while (5, 9,
        // 12, text) posts all four keys.
        if (id != 0) {
            params.put("commentId", id);
        }
        if (replyCommentId != 0) {
            params.put("replyCommentId", replyCommentId);
        }

        params.put("content", content);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/forums/app/addComment", params).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(String result) {
                // The body is logged before the blank check. Network failures reach onError.
                LogUtils.d("=========", result);
                if (StringUtils.isNotBlank(result)) {
                    try {
                        CommentsSuccessBean bean = new Gson().fromJson(result, CommentsSuccessBean.class);
                        callback.onSuccess(bean);
                    } catch (Exception e) {
                        LogUtils.e("removeDateForCollect", "Error processing dialogue feedback: " + e.getMessage(), e);
                    }
                }
            }
        });
    }

    /**
     * 删除评论
     *
     * @param chatForumsId
     * @param callback
     */
    public static void getDeleteComment(int chatForumsId, NetworkCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // The int named chatForumsId is sent under the key id. A network failure gives no
        // callback.
        params.put("id", chatForumsId);
        OkHttpUtils.build().postAsync(Urls.BASEURL + "infoxmed20/forums/app/delComment", params).setCallback(new OkHttpCallback() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(String result) {
                if (StringUtils.isNotBlank(result)) {
                    try {
                        SuccessBean bean = new Gson().fromJson(result, SuccessBean.class);
                        callback.onSuccess(bean);
                    } catch (Exception e) {
                        LogUtils.e("removeDateForCollect", "Error processing dialogue feedback: " + e.getMessage(), e);
                    }
                }
            }
        });
    }
}
