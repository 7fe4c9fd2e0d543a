/*
 * Collects a project application's fields and validates it in stages: step one needs category,
 * duration and direction, plus text or files for both the basis and the work conditions; step
 * three adds title and abstract on top.
 */
package com.example.infoxmed_android.bean.home;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class FundProjectBean implements Serializable {
    public String projectCategory;
    public String projectDuration;
    public String researchDirection;
    public String researchBasisText;
    public List<Attachment> basisFiles;
    public String workConditionsText;
    public List<Attachment> workFiles;
    public List<Attachment> extraFiles;
    public String title;
    public String abstracts;

    public static class Attachment implements Serializable {
        public String fileName;
        public String filePath;
        public String fileSize;
        public String fileType;
        /**
         * Starts true for every newly built attachment.
         */
        public boolean isDelete = true;
    }

    public boolean isStep1Valid() {
        if (TextUtils.isEmpty(projectCategory) || TextUtils.isEmpty(projectDuration)) {
            return false;
        }
        if (TextUtils.isEmpty(researchDirection)) {
            return false;
        }
        boolean hasBasisText = !TextUtils.isEmpty(researchBasisText);
        // A null list and an empty list both count as no files, so either text or at least one
        // attachment satisfies this section.
        boolean hasBasisFile = basisFiles != null && !basisFiles.isEmpty();
        if (!hasBasisText && !hasBasisFile) {
            return false;
        }
        boolean hasWorkText = !TextUtils.isEmpty(workConditionsText);
        boolean hasWorkFile = workFiles != null && !workFiles.isEmpty();
        return hasWorkText || hasWorkFile;
    }

    public boolean isStep3Valid() {
        // Reuses the step-one rules, so a form failing them is rejected here whatever title and
        // abstract hold.
        if (!isStep1Valid()) {
            return false;
        }
        if (TextUtils.isEmpty(title)) {
            return false;
        }
        return !TextUtils.isEmpty(abstracts);
    }
}
