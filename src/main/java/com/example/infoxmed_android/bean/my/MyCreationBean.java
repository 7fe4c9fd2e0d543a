/*
 * Holds a three-level Serializable data tree: an outer bean with an int code, a message and a
 * DataBean; a DataBean with a count and a list of ListBean entries; and ListBean entries that each
 * carry many int, long, String, Boolean and string-list fields. Every field is public and also has
 * a getter and setter, so callers can read or write it either way. Equality and hash codes cascade
 * down the levels: the outer bean compares its DataBean, which compares its List, which compares
 * each ListBean field by field. Two trees are therefore equal only when every nested value
 * matches, and toString nests each level's text inside its parent's.
 */
package com.example.infoxmed_android.bean.my;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable is declared on all three levels, so the whole tree can be written as one object
 * stream. The List fields are typed only as List, so whether a given instance actually serializes
 * also depends on the runtime List implementation stored in them.
 */
public class MyCreationBean implements Serializable {

    /**
     * code is a primitive int, so a new bean reads 0 here until it is set, while msg and data
     * start as null.
     */
    public int code;
    public String msg;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }
    /**
     * Builds the text from the getters rather than the fields, so a subclass that overrides a
     * getter changes the output; a null msg or data appears as the word null through string
     * concatenation.
     */
    @Override
    public String toString() {
        return "MyCreationBean(code=" + this.getCode() + ", msg=" + this.getMsg() + ", data=" + this.getData() + ")";
    }
    /**
     * Keeps equals symmetric with subclasses: a subclass that overrides canEqual to accept only
     * its own type makes a plain MyCreationBean refuse to equal it as well, because equals asks
     * the other object rather than itself.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof MyCreationBean;
    }
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof MyCreationBean)) return false;
        final MyCreationBean other = (MyCreationBean) o;
        // Calling other.canEqual(this), not this.canEqual(other), is what gives a subclass the
        // veto; swapping the receiver would let a base bean equal a subclass that does not equal
        // it back.
        if (!other.canEqual((Object) this)) return false;
        // The cheap int comparison runs first and returns early, before any String or nested
        // DataBean comparison is done.
        if (this.getCode() != other.getCode()) return false;
        final Object this$msg = this.getMsg();
        final Object other$msg = other.getMsg();
        // Two null msg values count as equal; a null on only one side makes the beans unequal
        // instead of throwing.
        if (this$msg == null ? other$msg != null : !this$msg.equals(other$msg)) return false;
        final Object this$data = this.getData();
        final Object other$data = other.getData();
        // This recurses into DataBean.equals and from there into every ListBean, so the cost grows
        // with the length of the list.
        if (this$data == null ? other$data != null : !this$data.equals(other$data)) return false;
        return true;
    }

    /**
     * Folds each field into result as result * 59 + fieldHash, using 43 in place of a null
     * reference's hash, and covers the same fields as equals so equal beans always hash equally.
     * Example: code 0, msg null, data null gives ((1*59+0)*59+43)*59+43 = (3481+43)*59+43 =
     * 3524*59+43 = 207959.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // int arithmetic here can overflow and wrap silently; that changes only the resulting
        // value and never throws.
        result = result * PRIME + this.getCode();
        final Object $msg = this.getMsg();
        result = result * PRIME + ($msg == null ? 43 : $msg.hashCode());
        final Object $data = this.getData();
        result = result * PRIME + ($data == null ? 43 : $data.hashCode());
        return result;
    }

    public void setCode(final int code) {
        this.code = code;
    }

    public void setMsg(final String msg) {
        this.msg = msg;
    }

    /**
     * Stores the reference as given, with no copy, so later changes to that DataBean show through
     * this bean and change its equals and hashCode results. A bean mutated after it has been put
     * into a hash-based collection can then no longer be found there.
     */
    public void setData(final DataBean data) {
        this.data = data;
    }

    /**
     * Nothing in this class ties count to list.size(), so the two can disagree and callers should
     * not derive one from the other.
     */
    public static class DataBean implements Serializable {
        public int count;
        /**
         * list starts as null and getList returns it unchanged, so callers need a null check
         * before iterating.
         */
        public List<ListBean> list;

        @Override
        public String toString() {
            return "MyCreationBean.DataBean(count=" + this.getCount() + ", list=" + this.getList() + ")";
        }
        protected boolean canEqual(final Object other) {
            return other instanceof DataBean;
        }
        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof DataBean)) return false;
            final DataBean other = (DataBean) o;
            if (!other.canEqual((Object) this)) return false;
            // A count mismatch returns here, so the element-by-element list comparison only runs
            // when the counts agree.
            if (this.getCount() != other.getCount()) return false;
            final Object this$list = this.getList();
            final Object other$list = other.getList();
            // List equality is order-sensitive and delegates to each ListBean.equals, so the same
            // entries in a different order make two DataBeans unequal.
            if (this$list == null ? other$list != null : !this$list.equals(other$list)) return false;
            return true;
        }

        /**
         * Same 59/43 scheme as the outer bean. Example: count 0 with a null list gives
         * (1*59+0)*59+43 = 3524, while an empty list contributes its hash of 1 instead, giving
         * 3481+1 = 3482.
         */
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getCount();
            final Object $list = this.getList();
            result = result * PRIME + ($list == null ? 43 : $list.hashCode());
            return result;
        }

        public void setCount(final int count) {
            this.count = count;
        }

        /**
         * Keeps the caller's list reference, so adding to or removing from that list afterwards
         * changes this DataBean's equality and hash.
         */
        public void setList(final List<ListBean> list) {
            this.list = list;
        }

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Mixes primitive fields, which read 0 until set, with reference fields, which read null
         * until set; modifiedTime and createdTime are longs, and status is the only boxed field.
         */
        public static class ListBean implements Serializable {
            public long modifiedTime;
            public String verifyReason;
            public int likeCount;
            public int type;
            public String title;
            public String hospital;
            public String company;
            public String major;
            public String school;
            public int certificationtype;
            public String userTitle;
            public String firstLevel;
            public String secondLevel;
            public String secondLevelForums;
            public int ifCollect;
            public int verify;
            public long createdTime;
            public int id;
            public String ext4;
            public String ext3;
            public String introduction;
            public String ext2;
            public String ext1;
            public String iconImg;
            public int collectCount;
            public String label;
            public int userId;
            public int pageView;
            public int commentNum;
            /**
             * A nested list of strings; it starts null, and its equality and hash depend on both
             * element order and content.
             */
            public List<String> mediaList;
            public String name;
            public String header;
            public int ifLike;
            public String typeValue;
            /**
             * A boxed Boolean, unlike the int flag fields, so it can hold null as well as true and
             * false; assigning it to a plain boolean throws NullPointerException when it is null.
             */
            public Boolean status;

            @Override
            public String toString() {
                // Lists every field in declaration order; a null String or List prints as null,
                // and mediaList prints through the List's own toString.
                return "MyCreationBean.DataBean.ListBean(modifiedTime=" + this.getModifiedTime() + ", verifyReason=" + this.getVerifyReason() + ", likeCount=" + this.getLikeCount() + ", type=" + this.getType() + ", title=" + this.getTitle() + ", hospital=" + this.getHospital() + ", company=" + this.getCompany() + ", major=" + this.getMajor() + ", school=" + this.getSchool() + ", certificationtype=" + this.getCertificationtype() + ", userTitle=" + this.getUserTitle() + ", firstLevel=" + this.getFirstLevel() + ", secondLevel=" + this.getSecondLevel() + ", secondLevelForums=" + this.getSecondLevelForums() + ", ifCollect=" + this.getIfCollect() + ", verify=" + this.getVerify() + ", createdTime=" + this.getCreatedTime() + ", id=" + this.getId() + ", ext4=" + this.getExt4() + ", ext3=" + this.getExt3() + ", introduction=" + this.getIntroduction() + ", ext2=" + this.getExt2() + ", ext1=" + this.getExt1() + ", iconImg=" + this.getIconImg() + ", collectCount=" + this.getCollectCount() + ", label=" + this.getLabel() + ", userId=" + this.getUserId() + ", pageView=" + this.getPageView() + ", commentNum=" + this.getCommentNum() + ", mediaList=" + this.getMediaList() + ", name=" + this.getName() + ", header=" + this.getHeader() + ", ifLike=" + this.getIfLike() + ", typeValue=" + this.getTypeValue() + ", status=" + this.getStatus() + ")";
            }
            protected boolean canEqual(final Object other) {
                return other instanceof ListBean;
            }
            @Override
            public boolean equals(final Object o) {
                // Compares all thirteen primitive fields first, then the twenty-two reference
                // fields, and returns at the first difference, so every field takes part in
                // equality.
                if (o == this) return true;
                if (!(o instanceof ListBean)) return false;
                final ListBean other = (ListBean) o;
                // As in the outer classes, asking the other object whether it accepts this one
                // keeps equals symmetric with subclasses.
                if (!other.canEqual((Object) this)) return false;
                // long values compared with != are exact, and the primitive checks run before any
                // String comparison, so a differing timestamp or id returns quickly.
                if (this.getModifiedTime() != other.getModifiedTime()) return false;
                if (this.getLikeCount() != other.getLikeCount()) return false;
                if (this.getType() != other.getType()) return false;
                if (this.getCertificationtype() != other.getCertificationtype()) return false;
                if (this.getIfCollect() != other.getIfCollect()) return false;
                if (this.getVerify() != other.getVerify()) return false;
                if (this.getCreatedTime() != other.getCreatedTime()) return false;
                if (this.getId() != other.getId()) return false;
                if (this.getCollectCount() != other.getCollectCount()) return false;
                if (this.getUserId() != other.getUserId()) return false;
                if (this.getPageView() != other.getPageView()) return false;
                if (this.getCommentNum() != other.getCommentNum()) return false;
                if (this.getIfLike() != other.getIfLike()) return false;
                final Object this$status = this.getStatus();
                final Object other$status = other.getStatus();
                // Boolean.equals treats two nulls as equal here, and a null on one side only as
                // different; a value of true never equals false or null.
                if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
                final Object this$verifyReason = this.getVerifyReason();
                final Object other$verifyReason = other.getVerifyReason();
                if (this$verifyReason == null ? other$verifyReason != null : !this$verifyReason.equals(other$verifyReason))
                    return false;
                final Object this$title = this.getTitle();
                final Object other$title = other.getTitle();
                if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
                final Object this$hospital = this.getHospital();
                final Object other$hospital = other.getHospital();
                if (this$hospital == null ? other$hospital != null : !this$hospital.equals(other$hospital))
                    return false;
                final Object this$company = this.getCompany();
                final Object other$company = other.getCompany();
                if (this$company == null ? other$company != null : !this$company.equals(other$company)) return false;
                final Object this$major = this.getMajor();
                final Object other$major = other.getMajor();
                if (this$major == null ? other$major != null : !this$major.equals(other$major)) return false;
                final Object this$school = this.getSchool();
                final Object other$school = other.getSchool();
                if (this$school == null ? other$school != null : !this$school.equals(other$school)) return false;
                final Object this$userTitle = this.getUserTitle();
                final Object other$userTitle = other.getUserTitle();
                if (this$userTitle == null ? other$userTitle != null : !this$userTitle.equals(other$userTitle))
                    return false;
                final Object this$firstLevel = this.getFirstLevel();
                final Object other$firstLevel = other.getFirstLevel();
                if (this$firstLevel == null ? other$firstLevel != null : !this$firstLevel.equals(other$firstLevel))
                    return false;
                final Object this$secondLevel = this.getSecondLevel();
                final Object other$secondLevel = other.getSecondLevel();
                if (this$secondLevel == null ? other$secondLevel != null : !this$secondLevel.equals(other$secondLevel))
                    return false;
                final Object this$secondLevelForums = this.getSecondLevelForums();
                final Object other$secondLevelForums = other.getSecondLevelForums();
                if (this$secondLevelForums == null ? other$secondLevelForums != null : !this$secondLevelForums.equals(other$secondLevelForums))
                    return false;
                final Object this$ext4 = this.getExt4();
                final Object other$ext4 = other.getExt4();
                if (this$ext4 == null ? other$ext4 != null : !this$ext4.equals(other$ext4)) return false;
                final Object this$ext3 = this.getExt3();
                final Object other$ext3 = other.getExt3();
                if (this$ext3 == null ? other$ext3 != null : !this$ext3.equals(other$ext3)) return false;
                final Object this$introduction = this.getIntroduction();
                final Object other$introduction = other.getIntroduction();
                if (this$introduction == null ? other$introduction != null : !this$introduction.equals(other$introduction))
                    return false;
                final Object this$ext2 = this.getExt2();
                final Object other$ext2 = other.getExt2();
                if (this$ext2 == null ? other$ext2 != null : !this$ext2.equals(other$ext2)) return false;
                final Object this$ext1 = this.getExt1();
                final Object other$ext1 = other.getExt1();
                if (this$ext1 == null ? other$ext1 != null : !this$ext1.equals(other$ext1)) return false;
                final Object this$iconImg = this.getIconImg();
                final Object other$iconImg = other.getIconImg();
                if (this$iconImg == null ? other$iconImg != null : !this$iconImg.equals(other$iconImg)) return false;
                final Object this$label = this.getLabel();
                final Object other$label = other.getLabel();
                if (this$label == null ? other$label != null : !this$label.equals(other$label)) return false;
                final Object this$mediaList = this.getMediaList();
                final Object other$mediaList = other.getMediaList();
                // The string lists must match element for element and in the same order.
                if (this$mediaList == null ? other$mediaList != null : !this$mediaList.equals(other$mediaList))
                    return false;
                final Object this$name = this.getName();
                final Object other$name = other.getName();
                if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
                final Object this$header = this.getHeader();
                final Object other$header = other.getHeader();
                if (this$header == null ? other$header != null : !this$header.equals(other$header)) return false;
                final Object this$typeValue = this.getTypeValue();
                final Object other$typeValue = other.getTypeValue();
                if (this$typeValue == null ? other$typeValue != null : !this$typeValue.equals(other$typeValue))
                    return false;
                return true;
            }
            /**
             * Folds the same fields that equals compares, in the same order, into one int, so
             * equal entries hash equally. A field added to equals without also being added here,
             * or the reverse, would break that agreement.
             */
            public int hashCode() {
                final int PRIME = 59;
                int result = 1;
                final long $modifiedTime = this.getModifiedTime();
                // (int)(x >>> 32 ^ x) mixes a 64-bit value into 32 bits by XORing its upper half
                // into its lower half, the same mix Long.hashCode uses. For example, x =
                // 0x0000000100000002 gives 0x100000003, and the cast keeps 3.
                result = result * PRIME + (int) ($modifiedTime >>> 32 ^ $modifiedTime);
                result = result * PRIME + this.getLikeCount();
                result = result * PRIME + this.getType();
                result = result * PRIME + this.getCertificationtype();
                result = result * PRIME + this.getIfCollect();
                result = result * PRIME + this.getVerify();
                final long $createdTime = this.getCreatedTime();
                result = result * PRIME + (int) ($createdTime >>> 32 ^ $createdTime);
                result = result * PRIME + this.getId();
                result = result * PRIME + this.getCollectCount();
                result = result * PRIME + this.getUserId();
                result = result * PRIME + this.getPageView();
                result = result * PRIME + this.getCommentNum();
                result = result * PRIME + this.getIfLike();
                final Object $status = this.getStatus();
                // Boolean.hashCode gives 1231 for true and 1237 for false, and null falls back to
                // 43, so all three states of status hash differently.
                result = result * PRIME + ($status == null ? 43 : $status.hashCode());
                final Object $verifyReason = this.getVerifyReason();
                result = result * PRIME + ($verifyReason == null ? 43 : $verifyReason.hashCode());
                final Object $title = this.getTitle();
                result = result * PRIME + ($title == null ? 43 : $title.hashCode());
                final Object $hospital = this.getHospital();
                result = result * PRIME + ($hospital == null ? 43 : $hospital.hashCode());
                final Object $company = this.getCompany();
                result = result * PRIME + ($company == null ? 43 : $company.hashCode());
                final Object $major = this.getMajor();
                result = result * PRIME + ($major == null ? 43 : $major.hashCode());
                final Object $school = this.getSchool();
                result = result * PRIME + ($school == null ? 43 : $school.hashCode());
                final Object $userTitle = this.getUserTitle();
                result = result * PRIME + ($userTitle == null ? 43 : $userTitle.hashCode());
                final Object $firstLevel = this.getFirstLevel();
                result = result * PRIME + ($firstLevel == null ? 43 : $firstLevel.hashCode());
                final Object $secondLevel = this.getSecondLevel();
                result = result * PRIME + ($secondLevel == null ? 43 : $secondLevel.hashCode());
                final Object $secondLevelForums = this.getSecondLevelForums();
                result = result * PRIME + ($secondLevelForums == null ? 43 : $secondLevelForums.hashCode());
                final Object $ext4 = this.getExt4();
                result = result * PRIME + ($ext4 == null ? 43 : $ext4.hashCode());
                final Object $ext3 = this.getExt3();
                result = result * PRIME + ($ext3 == null ? 43 : $ext3.hashCode());
                final Object $introduction = this.getIntroduction();
                result = result * PRIME + ($introduction == null ? 43 : $introduction.hashCode());
                final Object $ext2 = this.getExt2();
                result = result * PRIME + ($ext2 == null ? 43 : $ext2.hashCode());
                final Object $ext1 = this.getExt1();
                result = result * PRIME + ($ext1 == null ? 43 : $ext1.hashCode());
                final Object $iconImg = this.getIconImg();
                result = result * PRIME + ($iconImg == null ? 43 : $iconImg.hashCode());
                final Object $label = this.getLabel();
                result = result * PRIME + ($label == null ? 43 : $label.hashCode());
                final Object $mediaList = this.getMediaList();
                // List.hashCode combines its elements' hashes in order, so reordering mediaList
                // changes this entry's hash as well as its equality.
                result = result * PRIME + ($mediaList == null ? 43 : $mediaList.hashCode());
                final Object $name = this.getName();
                result = result * PRIME + ($name == null ? 43 : $name.hashCode());
                final Object $header = this.getHeader();
                result = result * PRIME + ($header == null ? 43 : $header.hashCode());
                final Object $typeValue = this.getTypeValue();
                result = result * PRIME + ($typeValue == null ? 43 : $typeValue.hashCode());
                return result;
            }

            public void setModifiedTime(final long modifiedTime) {
                this.modifiedTime = modifiedTime;
            }

            public void setVerifyReason(final String verifyReason) {
                this.verifyReason = verifyReason;
            }

            public void setLikeCount(final int likeCount) {
                this.likeCount = likeCount;
            }

            public void setType(final int type) {
                this.type = type;
            }

            public void setTitle(final String title) {
                this.title = title;
            }

            public void setHospital(final String hospital) {
                this.hospital = hospital;
            }

            public void setCompany(final String company) {
                this.company = company;
            }

            public void setMajor(final String major) {
                this.major = major;
            }

            public void setSchool(final String school) {
                this.school = school;
            }

            public void setCertificationtype(final int certificationtype) {
                this.certificationtype = certificationtype;
            }

            public void setUserTitle(final String userTitle) {
                this.userTitle = userTitle;
            }

            public void setFirstLevel(final String firstLevel) {
                this.firstLevel = firstLevel;
            }

            public void setSecondLevel(final String secondLevel) {
                this.secondLevel = secondLevel;
            }

            public void setSecondLevelForums(final String secondLevelForums) {
                this.secondLevelForums = secondLevelForums;
            }

            public void setIfCollect(final int ifCollect) {
                this.ifCollect = ifCollect;
            }

            public void setVerify(final int verify) {
                this.verify = verify;
            }

            public void setCreatedTime(final long createdTime) {
                this.createdTime = createdTime;
            }

            public void setId(final int id) {
                this.id = id;
            }

            public void setExt4(final String ext4) {
                this.ext4 = ext4;
            }

            public void setExt3(final String ext3) {
                this.ext3 = ext3;
            }

            public void setIntroduction(final String introduction) {
                this.introduction = introduction;
            }

            public void setExt2(final String ext2) {
                this.ext2 = ext2;
            }

            public void setExt1(final String ext1) {
                this.ext1 = ext1;
            }

            public void setIconImg(final String iconImg) {
                this.iconImg = iconImg;
            }

            public void setCollectCount(final int collectCount) {
                this.collectCount = collectCount;
            }

            public void setLabel(final String label) {
                this.label = label;
            }

            public void setUserId(final int userId) {
                this.userId = userId;
            }

            public void setPageView(final int pageView) {
                this.pageView = pageView;
            }

            public void setCommentNum(final int commentNum) {
                this.commentNum = commentNum;
            }

            /**
             * Stores the reference without copying, so changes to the caller's list later alter
             * this entry's equals and hashCode.
             */
            public void setMediaList(final List<String> mediaList) {
                this.mediaList = mediaList;
            }

            public void setName(final String name) {
                this.name = name;
            }

            public void setHeader(final String header) {
                this.header = header;
            }

            public void setIfLike(final int ifLike) {
                this.ifLike = ifLike;
            }

            public void setTypeValue(final String typeValue) {
                this.typeValue = typeValue;
            }

            public void setStatus(final Boolean status) {
                this.status = status;
            }

            public long getModifiedTime() {
                return modifiedTime;
            }

            public String getVerifyReason() {
                return verifyReason;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getHospital() {
                return hospital;
            }

            public String getCompany() {
                return company;
            }

            public String getMajor() {
                return major;
            }

            public String getSchool() {
                return school;
            }

            public int getCertificationtype() {
                return certificationtype;
            }

            public String getUserTitle() {
                return userTitle;
            }

            public String getFirstLevel() {
                return firstLevel;
            }

            public String getSecondLevel() {
                return secondLevel;
            }

            public String getSecondLevelForums() {
                return secondLevelForums;
            }

            public int getIfCollect() {
                return ifCollect;
            }

            public int getVerify() {
                return verify;
            }

            public long getCreatedTime() {
                return createdTime;
            }

            public int getId() {
                return id;
            }

            public String getExt4() {
                return ext4;
            }

            public String getExt3() {
                return ext3;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getExt2() {
                return ext2;
            }

            public String getExt1() {
                return ext1;
            }

            public String getIconImg() {
                return iconImg;
            }

            public int getCollectCount() {
                return collectCount;
            }

            public String getLabel() {
                return label;
            }

            public int getUserId() {
                return userId;
            }

            public int getPageView() {
                return pageView;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public List<String> getMediaList() {
                return mediaList;
            }

            public String getName() {
                return name;
            }

            public String getHeader() {
                return header;
            }

            public int getIfLike() {
                return ifLike;
            }

            public String getTypeValue() {
                return typeValue;
            }

            /**
             * May return null because status is boxed; check it before unboxing.
             */
            public Boolean getStatus() {
                return status;
            }
        }
    }
}
