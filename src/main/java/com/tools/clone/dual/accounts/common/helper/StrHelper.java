/*
 * Turns a string-array resource into a map from each entry to a rank, where earlier entries get
 * higher numbers.
 */
package com.tools.clone.dual.accounts.common.helper;

import com.tools.clone.dual.accounts.app.CloneApp;

import java.util.HashMap;
import java.util.Map;

public class StrHelper {

    /**
     * 获取字符串数组，根据index转为map（越靠前的值越大）
     *
     * @param id 字符串数组资源id
     * @return 字符串到序号的映射
     */
    public static Map<String, Integer> getStringOrderMap(int id) {
        String[] arrays = CloneApp.getContext().getResources().getStringArray(id);
        Map<String, Integer> data = new HashMap<>();
        int index = arrays.length;
        for (String array : arrays) {
            // Ranks count down from the array length; for example, ["a","b","c"] gives a=3, b=2,
            // c=1. A repeated entry ends up with its later, lower rank, because put overwrites.
            data.put(array, index--);
        }
        return data;
    }
}
