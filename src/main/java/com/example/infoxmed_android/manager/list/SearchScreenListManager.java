/*
 * Holds two independent sets of search filter state: TEMPORARY, kept only in memory, and
 * PERMANENT, mirrored to SharedPreferences. Every operation has an overload taking StorageType,
 * and the overload without it works on TEMPORARY. getListInternal and the ternaries in the getters
 * pick the fields for the chosen type. Every mutating call ends in saveIfPermanent, which rewrites
 * all permanent fields together. Permanent changes are persisted only after init has run, and init
 * replaces the permanent state with what was last saved.
 */
package com.example.infoxmed_android.manager.list;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.LogUtils;
import com.example.infoxmed_android.bean.SearchAgeBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class SearchScreenListManager {
    /**
     * Keys under which saveIfPermanent writes and loadFromStorage reads the permanent state;
     * renaming one leaves data already stored under the old key unread.
     */
    private static final String PREF_NAME = "SearchScreenPrefs";
    private static final String KEY_LIST = "permanent_list";
    private static final String KEY_CONDITION = "permanent_condition";
    private static final String KEY_SORT = "permanent_sort";
    private static final String KEY_START_TIME = "permanent_start_time";
    private static final String KEY_END_TIME = "permanent_end_time";
    public enum StorageType { TEMPORARY, PERMANENT }

    private final Gson gson = new Gson();
    /**
     * Null until init; while it is null, permanent changes live only in memory.
     */
    private SharedPreferences sharedPreferences;

    // Temporary storage
    private final List<SearchAgeBean> tempStringList = Collections.synchronizedList(new ArrayList<>());
    private final StringBuilder tempCondition = new StringBuilder();
    private int tempSortType = 0;
    private long tempStartTime = 0;
    private long tempEndTime = 0;

    // Permanent storage
    private final List<SearchAgeBean> permStringList = Collections.synchronizedList(new ArrayList<>());
    private final StringBuilder permCondition = new StringBuilder();
    private int permSortType = 0;
    private long permStartTime = 0;
    private long permEndTime = 0;

    private SearchScreenListManager() {
    }

    private static class SingletonHolder {
        private static final SearchScreenListManager INSTANCE = new SearchScreenListManager();
    }

    public static SearchScreenListManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void init(Context context) {
        // The application context ties the preferences to the process rather than to the caller's
        // lifecycle.
        sharedPreferences = context.getApplicationContext()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Permanent values set before init are replaced by the stored ones; the list is replaced
        // only when a saved list exists.
        loadFromStorage();
    }

    public void add(SearchAgeBean bean) {
        add(bean, StorageType.TEMPORARY);
    }

    public void add(SearchAgeBean bean, StorageType type) {
        List<SearchAgeBean> list = getListInternal(type);
        if (bean != null && !list.contains(bean)) {
            list.add(bean);
        }
        normalizeSortTail(type);
        saveIfPermanent(type);
    }

    public void addForIndex(int index, SearchAgeBean bean) {
        addForIndex(index, bean, StorageType.TEMPORARY);
    }

    public void addForIndex(int index, SearchAgeBean bean, StorageType type) {
        List<SearchAgeBean> list = getListInternal(type);
        if (bean != null && !list.contains(bean)) {
            // An index past the end is clamped to the end; a negative index still makes
            // ArrayList.add throw IndexOutOfBoundsException.
            list.add(Math.min(index, list.size()), bean);
        }
        normalizeSortTail(type);
        saveIfPermanent(type);
    }

    public void setForIndex(int index, SearchAgeBean string) {
        setForIndex(index, string, StorageType.TEMPORARY);
    }

    public void setForIndex(int index, SearchAgeBean string, StorageType type) {
        List<SearchAgeBean> list = getListInternal(type);
        // A null bean or an out-of-range index is ignored without error, but the state is still
        // saved; there is no duplicate check and no tail normalizing here.
        if (string != null && index >= 0 && index < list.size()) {
            list.set(index, string);
        }
        saveIfPermanent(type);
    }

    public void addAll(Collection<SearchAgeBean> collection) {
        addAll(collection, StorageType.TEMPORARY);
    }

    public void addAll(Collection<SearchAgeBean> collection, StorageType type) {
        if (collection == null || collection.isEmpty()) {
            return;
        }
        for (SearchAgeBean string : collection) {
            // Each element triggers its own normalize and, for PERMANENT, a full preferences
            // write.
            this.add(string, type);
        }
    }

    public void remove(SearchAgeBean string) {
        remove(string, StorageType.TEMPORARY);
    }

    public void remove(SearchAgeBean string, StorageType type) {
        getListInternal(type).remove(string);
        normalizeSortTail(type);
        saveIfPermanent(type);
    }

    public List<SearchAgeBean> getList() {
        return getList(StorageType.TEMPORARY);
    }

    public List<SearchAgeBean> getList(StorageType type) {
        // Returns the live synchronized list, so direct edits bypass normalizing and are persisted
        // only by the next PERMANENT mutation.
        return getListInternal(type);
    }

    public synchronized List<SearchAgeBean> getListForType(String type) {
        return getListForType(type, StorageType.TEMPORARY);
    }

    public synchronized List<SearchAgeBean> getListForType(String type, StorageType storageType) {
        List<SearchAgeBean> searchAgeBeans = getListInternal(storageType);
        List<SearchAgeBean> filtered = new ArrayList<>();
        for (SearchAgeBean bean : searchAgeBeans) {
            if (bean.getType().equals(type)) {
                filtered.add(bean);
            }
        }
        return filtered;
    }

    public synchronized StringBuilder getCondition() {
        return getCondition(StorageType.TEMPORARY);
    }

    public synchronized StringBuilder getCondition(StorageType type) {
        // The stored builder itself is returned; appending to the PERMANENT one is written out
        // only by a later saving call.
        return type == StorageType.PERMANENT ? permCondition : tempCondition;
    }

    public synchronized void setCondition(String condition) {
        setCondition(condition, StorageType.TEMPORARY);
    }

    public synchronized void setCondition(String condition, StorageType type) {
        StringBuilder target = getCondition(type);
        target.setLength(0);
        target.append(condition);
        saveIfPermanent(type);
    }

    public synchronized int getSort() {
        return getSort(StorageType.TEMPORARY);
    }

    public synchronized int getSort(StorageType type) {
        return type == StorageType.PERMANENT ? permSortType : tempSortType;
    }

    public synchronized void setSort(int sortType) {
        setSort(sortType, StorageType.TEMPORARY);
    }

    public synchronized void setSort(int sortType, StorageType type) {
        if (type == StorageType.PERMANENT) {
            permSortType = sortType;
        } else {
            tempSortType = sortType;
        }
        saveIfPermanent(type);
    }

    public synchronized long getStartTime() {
        return getStartTime(StorageType.TEMPORARY);
    }

    public synchronized long getStartTime(StorageType type) {
        return type == StorageType.PERMANENT ? permStartTime : tempStartTime;
    }

    public synchronized void setStratTime(long startTime) {
        setStratTime(startTime, StorageType.TEMPORARY);
    }

    public synchronized void setStratTime(long startTime, StorageType type) {
        if (type == StorageType.PERMANENT) {
            permStartTime = startTime;
        } else {
            tempStartTime = startTime;
        }
        saveIfPermanent(type);
    }

    public void removeIfForSort() {
        removeIfForSort(StorageType.TEMPORARY);
    }

    public void removeIfForSort(StorageType type) {
        final Set<String> excludedTypes = Set.of("sort", "sortType");
        // Removing every sort entry leaves no tail to reorder, so no normalize is needed.
        getListInternal(type).removeIf(item -> excludedTypes.contains(item.getType()));
        saveIfPermanent(type);
    }

    public synchronized long getEndTime() {
        return getEndTime(StorageType.TEMPORARY);
    }

    public synchronized long getEndTime(StorageType type) {
        return type == StorageType.PERMANENT ? permEndTime : tempEndTime;
    }

    public synchronized void setEndTime(long endTime) {
        setEndTime(endTime, StorageType.TEMPORARY);
    }

    public synchronized void setEndTime(long endTime, StorageType type) {
        if (type == StorageType.PERMANENT) {
            permEndTime = endTime;
        } else {
            tempEndTime = endTime;
        }
        saveIfPermanent(type);
    }

    public void clear() {
        clear(StorageType.TEMPORARY);
    }

    public void clear(StorageType type) {
        getListInternal(type).clear();
        saveIfPermanent(type);
    }

    public void clearAll() {
        clearAll(StorageType.TEMPORARY);
    }

    public void clearAll(StorageType type) {
        // The list and condition are reset first, so the saves inside the three setters already
        // write the cleared list and condition.
        getListInternal(type).clear();
        getCondition(type).setLength(0);
        setSort(0, type);
        setStratTime(0, type);
        setEndTime(0, type);
        saveIfPermanent(type);
    }

    public int size() {
        return size(StorageType.TEMPORARY);
    }

    public int size(StorageType type) {
        return getListInternal(type).size();
    }

    public synchronized void normalizeSortTail() {
        normalizeSortTail(StorageType.TEMPORARY);
    }

    /**
     * Moves only the first sort bean and the first sortType bean to the end, sortType before sort;
     * further beans of those types stay in place. Example: [S1(sort), A, T(sortType), S2(sort)]
     * loses S1, then T, giving [A, S2], and then becomes [A, S2, T, S1].
     */
    public synchronized void normalizeSortTail(StorageType type) {
        List<SearchAgeBean> list = getListInternal(type);
        SearchAgeBean sortItem = null;
        SearchAgeBean sortTypeItem = null;
        for (SearchAgeBean item : list) {
            // Breaking right after list.remove stops the for-each iterator before it can throw
            // ConcurrentModificationException.
            if ("sort".equals(item.getType())) { sortItem = item; list.remove(item); break; }
        }
        for (SearchAgeBean item : list) {
            if ("sortType".equals(item.getType())) { sortTypeItem = item; list.remove(item); break; }
        }
        if (sortItem == null && sortTypeItem == null) {
            return;
        }
        // Ensure sortType is before sort.
        if (sortTypeItem != null) {
            list.add(sortTypeItem);
        }
        if (sortItem != null) {
            list.add(sortItem);
        }
    }

    public void removeIf() {
        removeIf(StorageType.TEMPORARY);
    }

    public void removeIf(StorageType type) {
        final Set<String> excludedTypes = Set.of("select", "clear", "sort", "sortType");
        // The set names the types that are kept; every other entry is removed.
        getListInternal(type).removeIf(item -> !excludedTypes.contains(item.getType()));
        normalizeSortTail(type);
        saveIfPermanent(type);
    }

    public void removeIfForCondition() {
        removeIfForCondition(StorageType.TEMPORARY);
    }

    public void removeIfForCondition(StorageType type) {
        final Set<String> excludedTypes = Set.of("sort", "sortType");
        // Keeps only sort and sortType entries, clearing all filter conditions but the sort
        // choice.
        getListInternal(type).removeIf(item -> !excludedTypes.contains(item.getType()));
        normalizeSortTail(type);
        saveIfPermanent(type);
    }

    private List<SearchAgeBean> getListInternal(StorageType type) {
        return type == StorageType.PERMANENT ? permStringList : tempStringList;
    }

    private void saveIfPermanent(StorageType type) {
        // TEMPORARY changes are never written; PERMANENT ones stay unsaved until init sets the
        // preferences.
        if (type != StorageType.PERMANENT || sharedPreferences == null) {
            return;
        }
        // One editor writes the list, condition, sort and times together; apply updates the
        // in-memory preferences at once and writes to disk in the background.
        sharedPreferences.edit()
                .putString(KEY_LIST, gson.toJson(permStringList))
                .putString(KEY_CONDITION, permCondition.toString())
                .putInt(KEY_SORT, permSortType)
                .putLong(KEY_START_TIME, permStartTime)
                .putLong(KEY_END_TIME, permEndTime)
                .apply();
    }

    private void loadFromStorage() {
        if (sharedPreferences == null) {
            return;
        }
        // When nothing is stored under KEY_LIST, the default is returned and the in-memory
        // permanent list is left untouched.
        String listJson = sharedPreferences.getString(KEY_LIST, "");
        LogUtils.d("listJson",listJson);
        if (!listJson.isEmpty()) {

            // TypeToken keeps the generic element type, so Gson builds SearchAgeBean objects
            // rather than maps.
            java.lang.reflect.Type type = new TypeToken<List<SearchAgeBean>>() {}.getType();
            List<SearchAgeBean> savedList = gson.fromJson(listJson, type);
            LogUtils.d("savedList",savedList);
            permStringList.clear();
            permStringList.addAll(savedList);
        }
        // The scalar fields are always overwritten, falling back to empty text and zeros when
        // nothing was stored.
        permCondition.setLength(0);
        permCondition.append(sharedPreferences.getString(KEY_CONDITION, ""));
        permSortType = sharedPreferences.getInt(KEY_SORT, 0);
        permStartTime = sharedPreferences.getLong(KEY_START_TIME, 0);
        permEndTime = sharedPreferences.getLong(KEY_END_TIME, 0);
    }
}
