/*
 * Contract for switching multi-select mode, selecting all items and reading the selected integers.
 */
package com.example.infoxmed_android.activity.my;

import java.util.List;

public interface CollectMultiSelectable {

    void multipleChoice(boolean isMultipleChoice);

    void setItemAllSelect(boolean isSelect);

    List<Integer> getSelect();

    void getList();
}
