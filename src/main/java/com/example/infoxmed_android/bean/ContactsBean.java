/*
 * Holds a named entry with an id, ordered by an upper-cased pinyin key with entries whose key is
 * "#" placed last. The name-only constructors build that key from PinYinUtils, falling back to "#"
 * when it returns null, while the three-argument constructor sets only a one-letter category.
 */
package com.example.infoxmed_android.bean;

import com.example.infoxmed_android.util.PinYinUtils;

/**
 * 标记联系人对象
 *
 */
public class ContactsBean implements Comparable<ContactsBean>{

    public String name;

    // 标记类型
    public char category;

    // 汉字转换成拼音
    public String pinyin;

    public int id;

    // 判断两个标记的大小，拼音为"#"的排在最后
    @Override
    public int compareTo(ContactsBean another) {

        if (another == null) {
            return 1;
        }

        // Example: "#" against "#" gives 0 and "#" against "ZHANG" gives 1, so every "#" entry
        // sorts after every lettered key.
        if (pinyin.equals("#")) {
            return another.pinyin.equals("#") ? 0 : 1;
        } else if (another.pinyin.equals("#")) {
            return -1;
        } else {
            return pinyin.compareTo(another.pinyin);
        }
    }


    /**
     * 构造方法，初始化对象
     * @param name 标记名称
     * @param category 分类类型
     */
    public ContactsBean(int id,String name,String category) {
        this.id = id;
        this.name = name;
        // A null or empty category becomes '#'; otherwise only the first character is kept,
        // upper-cased, so "abc" gives 'A'.
        this.category = (category == null || category.length() == 0) ? '#' : Character.toUpperCase(category.charAt(0));
    }
    public ContactsBean(String name) {
        this.name = name;
        String py = PinYinUtils.getPinYinHeadChar(name);
        if (py == null) {
            this.pinyin = "#";                              //如果没查找到
        } else {
            this.pinyin = py.toUpperCase();
        }
    }

    public ContactsBean(int id,String name) {
        this.id = id;
        this.name = name;
        String py = PinYinUtils.getPinYinHeadChar(name);
        if (py == null) {
            this.pinyin = "#";                              //如果没查找到
        } else {
            this.pinyin = py.toUpperCase();
        }
    }
}
