/*
 * Sorts clones by name with the Chinese collator, giving names that start with a Chinese character
 * a pinyin initial so they sort among Latin names. Each name becomes a sort key, the keys are
 * sorted with sortStrings, and the clones are taken back out of a key-to-clones map in key order.
 * The input list is refilled in place with the result.
 */
package com.tools.clone.dual.accounts.common.helper;

import com.tools.clone.dual.accounts.common.db.Clone;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class OrderHelper {

    /**
     * 提取字符串首个汉字的汉语拼音首字母
     *
     * @param chinese 以汉字开头的字符串
     * @return 首字的拼音首字母
     */
    public static String getPinyinInitial(String chinese) {

        //定义一个hanyupinyinoutputformat对象，用来设置拼音的格式
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        //设置大小写格式
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        //设置声调格式
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

        String[] pinyin = null;
        try {
            // Only the first character is converted. For a character with several readings, the
            // first reading returned is used; for example, 微 gives "wei" and so "w".
            pinyin = PinyinHelper.toHanyuPinyinStringArray(chinese.charAt(0), format);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }

        //提取字符首字母
        return pinyin[0].substring(0, 1);
    }

    /**
     * 按名称排序克隆列表，以汉字开头的名称按其拼音首字母参与排序
     *
     * @param list 待排序的克隆列表
     * @return 排序后的列表，输入为空时返回空
     */
    public static List<Clone> sortByName(List<Clone> list) {


        if (list == null || list.size() == 0) {
            return null;
        }

        String target = "";
        String pinyinInitial = "";
        Map<String, List<Clone>> clonesByKey = new HashMap<>();
        String[] strings = new String[list.size()];
        for (int j = 0; j < list.size(); j++) {
            target = list.get(j).getName();
            // The name must be non-empty, since substring(0, 1) needs one character. Only the
            // range U+4E00 to U+9FA5 counts as Chinese; names starting with anything else are used
            // as their own key.
            if (target.substring(0, 1).matches("[\\u4E00-\\u9FA5]+")) {
                pinyinInitial = getPinyinInitial(target);
                // For example, "微信" gets the key "w&微信", so it sorts next to names starting with
                // w.
                strings[j] = pinyinInitial + "&" + target;
            } else {
                strings[j] = target;
            }

            // Equal names give equal keys. The map keeps every clone of a key in list order, and
            // each occurrence of the key takes the next one.
            if (!clonesByKey.containsKey(strings[j]))
                clonesByKey.put(strings[j], new ArrayList<>());
            clonesByKey.get(strings[j]).add(list.get(j));

        }

        //对所有的字段库进行排序
        strings = sortStrings(strings);
        // The argument list is cleared and refilled, so it must be mutable, and the returned list
        // is the same object.
        list.clear();
        for (String item : strings) {
            if (clonesByKey.containsKey(item))
                list.add(clonesByKey.get(item).remove(0));
        }


        return list;
    }

    /**
     * 按中文排序规则给string数组排序
     *
     * @param strings 输入的string数组
     * @return 排序的string数组, 输入为空时返回空
     */
    public static String[] sortStrings(String[] strings) {

        if (strings == null || strings.length == 0) {
            return null;
        }


        //获取一个比较器,此比较器可以给String按汉语拼音顺序排序
        Comparator<Object> comparator = Collator.getInstance(java.util.Locale.CHINA);
        //执行Arrays类的sort进行排序
        Arrays.sort(strings, comparator);

        return strings;

    }
}
