/*
 * Keeps a per-key list of recent search terms as one delimited string, stored and read through
 * SPFactory. The list is newest first, capped at fifteen, and a repeated term is moved to the
 * front.
 */
package com.example.infoxmed_android.weight.searchhistory.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SearchHistoryUtils {
    public static String TABLE_MAKER_SEARCH = "TABLE_MAKER_SEARCH";
    public static String TABLE_GUIDE_SEARCH = "TABLE_GUIDE_SEARCH";
    public static String AI_MESH_SEARCH = "ai_mesh_search";
    public static String TARGET_ANALYSIS_SEARCH = "target_analysis_search";
    public static String INTERNATIONAL_CONFERENCE_SEARCH = "international_conference_search";

    public static String HOME_SEARCH = "home_search";
    private static final String DELIMITER = "%%";
    private static final int MAX_SAVE_NUM = 15;
    /**
     * Example: with a%%b%%c stored, saving b yields b%%a%%c, and a sixteenth distinct term drops
     * the oldest. Blank input is ignored.
     */
    public static void saveSearchHistory(String content, Context context,String key){
        if (!StringUtils.isNotBlank(content)){
            return;
        }
        String history = SPFactory.getSearchHistoryData(context,key);
        List<String> contentList = new ArrayList<>(Arrays.asList(history.split(DELIMITER)));
        contentList.removeIf(item -> content.equals(item));
        contentList.add(0,content);
        List<String> saveList = (contentList.size()>MAX_SAVE_NUM) ? contentList.subList(0,MAX_SAVE_NUM) : contentList;
        SPFactory.setSearchHistoryData(context,String.join(DELIMITER,saveList),key);
    }

    public static List<String> getSearchHistory(Context context,String key){
        String history = SPFactory.getSearchHistoryData(context,key);
        List<String> contentList = new ArrayList<>(Arrays.asList(history.split(DELIMITER)));
        // Splitting an empty stored string yields one empty element, so that case is turned into
        // an empty list.
        if (contentList.size() == 1 && contentList.get(0).isEmpty()){
            contentList.clear();
        }
        return contentList;
    }

    public static void clearAllSearchHistory(Context context,String key){
        // An empty stored string is the empty state, which getSearchHistory maps back to an empty
        // list.
        SPFactory.setSearchHistoryData(context,"",key);
    }
}
