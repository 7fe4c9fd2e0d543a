/*
 * Holds a fund-application form as one FundProjectBean in LiveData, starting from an empty bean.
 * Attachment changes pick one of three lists by the upload view's resource id and edit the held
 * bean in place. They then set the same bean again so observers are notified.
 */
package com.example.infoxmed_android.model.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.example.infoxmed_android.R;
import com.example.infoxmed_android.bean.home.FundProjectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 基金项目申请ViewModel
 * 使用LiveData管理表单数据
 */
public class FundProjectViewModel extends ViewModel {

    private final MutableLiveData<FundProjectBean> projectLiveData = new MutableLiveData<>(new FundProjectBean());

    /**
     * 获取数据变更
     * @return LiveData对象
     */
    public LiveData<FundProjectBean> getProjectLiveData() {
        return projectLiveData;
    }

    /**
     * 获取当前数据
     * @return 当前数据快照
     */
    public FundProjectBean getBean() {
        return projectLiveData.getValue();
    }

    /**
     * 更新完整数据对象
     * @param newBean 新的数据对象
     */
    public void updateProjectBean(FundProjectBean newBean) {
        // The new bean replaces the held one, so later attachment calls edit newBean itself.
        projectLiveData.setValue(newBean);
    }

    /**
     * 数据重置
     */
    public void resetProjectData() {
        projectLiveData.setValue(new FundProjectBean());
    }

    /**
     * 添加附件
     * @param resId 控件ID
     * @param attachment 附件信息
     */
    public void addAttachment(int resId, FundProjectBean.Attachment attachment) {
        // getBean returns null only after updateProjectBean(null), and this check turns the call
        // into a no-op then. Each list is created on first use. An id that matches none of the
        // three views adds nothing but still republishes the bean.
        FundProjectBean bean = getBean();
        if (bean == null) return;

        // 按控件ID选择附件列表
        if (resId == R.id.researchFundProjectAttachmentUploadView) { // 课题设计和研究基础文件
            if (bean.basisFiles == null) bean.basisFiles = new ArrayList<>();
            bean.basisFiles.add(attachment);
        } else if (resId == R.id.workFundProjectAttachmentUploadView) { // 工作条件和特色文件
            if (bean.workFiles == null) bean.workFiles = new ArrayList<>();
            bean.workFiles.add(attachment);
        } else if (resId == R.id.extraFundProjectAttachmentUploadView) { // 其他文件
            if (bean.extraFiles == null) bean.extraFiles = new ArrayList<>();
            bean.extraFiles.add(attachment);
        }

        // 触发LiveData更新
        projectLiveData.setValue(bean);
    }

    /**
     * 移除附件
     * @param resId 控件ID
     * @param position 附件索引
     */
    public void removeAttachment(int resId, int position) {
        FundProjectBean bean = getBean();
        if (bean == null) return;

        List<FundProjectBean.Attachment> list = null;
        // 按控件ID选择附件列表
        if (resId == R.id.researchFundProjectAttachmentUploadView) {
            list = bean.basisFiles;
        } else if (resId == R.id.workFundProjectAttachmentUploadView) {
            list = bean.workFiles;
        } else if (resId == R.id.extraFundProjectAttachmentUploadView) {
            list = bean.extraFiles;
        }

        // position must be non-negative. An index at or past the end, a null list or an unknown id
        // changes nothing and sends no update. Example: with two files, position 1 removes the
        // second file and position 2 is ignored.
        if (list != null && position < list.size()) {
            list.remove(position);
            projectLiveData.setValue(bean); // 触发更新
        }
    }
}
