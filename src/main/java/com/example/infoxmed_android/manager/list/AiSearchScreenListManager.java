/*
 * Keeps one process-wide list of SearchAgeBean filter entries, plus a condition text, a sort value
 * and a start and end time. Each add or remove passes through normalizeSortTail, which moves the
 * entries typed "sort" and "sortType" to the end of the list, with sortType first. The list is a
 * synchronized wrapper that getList hands out live. The scalar fields are guarded by the manager's
 * own monitor.
 */
package com.example.infoxmed_android.manager.list;

import com.example.infoxmed_android.bean.SearchAgeBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class AiSearchScreenListManager {
    /**
     * Entries stay unique by SearchAgeBean.equals, because add and addForIndex skip a bean already
     * present; setForIndex does not check this.
     */
    private final List<SearchAgeBean> stringList = Collections.synchronizedList(new ArrayList<>());
    private final StringBuilder condition = new StringBuilder();

    private int sortType = 0;

    private long startTime = 0;

    private long endTime = 0;

    private static class SingletonHolder {
        private static final AiSearchScreenListManager INSTANCE = new AiSearchScreenListManager();
    }

    private AiSearchScreenListManager() {
    }

    public static AiSearchScreenListManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 添加内容，避免重复
     * @param bean 内容
     */
    public void add(SearchAgeBean bean) {
        // A null bean adds nothing but still reorders the list, so the sort entries end up at the
        // tail.
        if (bean == null) {
            normalizeSortTail();
            return;
        }
        if (!stringList.contains(bean)) {
            stringList.add(bean);
        }
        normalizeSortTail();
    }

    /**
     * 添加内容，避免重复
     * @param index 位置
     * @param bean 内容
     */
    public void addForIndex(int index,SearchAgeBean bean) {
        if (bean == null) {
            normalizeSortTail();
            return;
        }
        if (!stringList.contains(bean)) {
            // ArrayList.add throws IndexOutOfBoundsException when index is negative or above
            // size(); normalizing afterwards may still move a sort bean inserted here to the tail.
            stringList.add(index,bean);
        }
        normalizeSortTail();
    }

    /**
     * 替换下标内容
     * @param index 位置
     * @param string 内容
     */
    public void setForIndex(int index,SearchAgeBean string) {
        if (string == null) {
            return;
        }
        // Neither rejects duplicates nor normalizes, so a sort bean placed here stays at this
        // index until the next add or remove.
        stringList.set(index, string);
    }

    /**
     * 添加集合，避免重复
     * @param collection 集合
     */
    public void addAll(Collection<SearchAgeBean> collection) {
        if (collection == null || collection.isEmpty()) {
            return;
        }
        for (SearchAgeBean string : collection) {
            // Each element goes through add, so duplicates inside the collection are dropped and
            // the tail is normalized once per element.
            this.add(string);
        }
    }

    /**
     * 删除内容
     * @param string 内容
     */
    public void remove(SearchAgeBean string) {
        stringList.remove(string);
        normalizeSortTail();
    }

    public void removeIf() {
        // The set lists the types that are kept: every entry whose type is not select, clear, sort
        // or sortType is removed.
        final Set<String> excludedTypes = Set.of("select", "clear","sort","sortType");
        stringList.removeIf(item -> !excludedTypes.contains(item.getType()));
        normalizeSortTail();
    }

    /**
     * 移除 sort 和 sortType 类型的数据
     */
    public void removeIfForSort(){
        final Set<String> excludedTypes = Set.of("sort","sortType");
        stringList.removeIf(item -> excludedTypes.contains(item.getType()));
    }

    /**
     * 移除所有类型的数据，排除sort和sortType
     */
    public void removeIfForCondition() {
        final Set<String> excludedTypes = Set.of("sort","sortType");
        // Keeps only sort and sortType entries, dropping every filter condition while the sort
        // choice survives.
        stringList.removeIf(item -> !excludedTypes.contains(item.getType()));
    }

    /**
     * 清除所有内容
     */
    public void clear() {
        stringList.clear();
    }

    /**
     * 清空所有数据，包括选定条件和排序状态
     */
    public void clearAll() {
        stringList.clear();
        condition.setLength(0);
        setSort(0);
        setStratTime(0);
        setEndTime(0);
    }

    /**
     * 获取列表
     * @return 内容
     */
    public List<SearchAgeBean> getList() {
        // Returns the live list, not a copy; callers iterating it must hold its lock as
        // normalizeSortTail does, and direct edits skip normalizing.
        return stringList;
    }

    /**
     * 获取指定类型数据
     * @param type 类型
     * @return 类型数据
     */
    public synchronized List<SearchAgeBean> getListForType(String type) {
        List<SearchAgeBean> searchAgeBeans = getList();
        List<SearchAgeBean> filtered = new ArrayList<>();
        if (!searchAgeBeans.isEmpty()){
            for (SearchAgeBean bean : searchAgeBeans) {
                if (bean.getType().equals(type)) {
                    filtered.add(bean);
                }
            }
        }
        return filtered;
    }

    /**
     * 获取查询条件
     * @return 查询条件
     */
    public synchronized StringBuilder getCondition() {
        // Returns the stored builder, so a caller's appends change the condition directly.
        return condition;
    }

    /**
     * 设置查询条件
     * @param condition 查询条件
     */
    public synchronized void setCondition(String condition) {
        this.condition.setLength(0);
        this.condition.append(condition);
    }

    /**
     * 获取排序状态
     * @return 排序状态
     */
    public synchronized int getSort() {
        return sortType;
    }

    /**
     * 设置排序状态
     * @param sortType 排序状态
     */
    public synchronized void setSort(int sortType) {
        this.sortType = sortType;
    }

    /**
     * 获取开始时间
     * @return 开始时间
     */
    public synchronized long getStartTime() {
        return startTime;
    }

    /**
     * 设置开始时间
     * @param startTime 开始时间
     */
    public synchronized void setStratTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * 获取结束时间
     * @return 结束时间
     */
    public synchronized long getEndTime() {
        return endTime;
    }

    /**
     * 设置结束时间
     * @param endTime 结束时间
     */
    public synchronized void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * 获取集合大小
     * @return 集合大小
     */
    public int size() {
        return stringList.size();
    }

    /**
     * Pulls out every sort and sortType bean and puts back only the last one of each type,
     * appended as sortType then sort. Example: [A, S(sort), T(sortType), B] becomes [A, B], then
     * [A, B, T, S].
     */
    public synchronized void normalizeSortTail() {
        // Iterating a synchronizedList requires holding its lock by hand; the synchronized
        // modifier locks the manager, which is a different object.
        synchronized (stringList) {
            SearchAgeBean sortItem = null;
            SearchAgeBean sortTypeItem = null;
            List<SearchAgeBean> toRemove = new ArrayList<>();
            for (SearchAgeBean bean : stringList) {
                if ("sort".equals(bean.getType())) {
                    sortItem = bean;
                    toRemove.add(bean);
                } else if ("sortType".equals(bean.getType())) {
                    sortTypeItem = bean;
                    toRemove.add(bean);
                }
            }
            stringList.removeAll(toRemove);
            if (sortItem == null && sortTypeItem == null) {
                return;
            }
            // Place sortType in front of sort.
            if (sortTypeItem != null) {
                // size() equals stringList.size() here, so sortType is appended at the current
                // end.
                int insertAt = Math.max(size(), 0);
                stringList.add(insertAt, sortTypeItem);
            }
            if (sortItem != null) {
                stringList.add(sortItem);
            }
        }
    }
}
