/*
 * Orders OpenLines by lineName. Names starting with 地铁 are reduced to their first digit run, and
 * pairs that TFTUtils.isNumber accepts compare numerically. Otherwise the first character picks a
 * type rank: other symbols before digits, digits before letters, and Chinese last. Two Chinese-led
 * names use a Chinese Collator, and two names of the same other type compare by String.compareTo.
 */
package com.talvatro.yc.app.utils;

import com.talvatro.yc.mvp.model.entity.OpenLines;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 开通线路排序  数字排在前 字母其次 中文最后
 * */
public class OpenLinesSortComparator implements Comparator<OpenLines> {
    //其他类型
    private final int TYPE_OHTER = 1;
    //数字类型
    private final int TYPE_DIGIT = 2;
    //字母类型
    private final int TYPE_LETTER = 3;
    //汉字类型
    private final int TYPE_CHINESE = 4;

    //获取真正的线路，比如 地铁1号线 ==》 1
    private String getSubLine(String line) {
        Matcher matcher = Pattern.compile("\\d+")
                .matcher(line);
        // The loop returns on the first match, so "地铁10号线" gives "10". A name with no digits is
        // returned whole.
        while (matcher.find()) {
            return matcher.group(0);
        }
        return line;
    }

    @Override
    public int compare(OpenLines one, OpenLines other) {
        String o1 = one.lineName;
        String o2 = other.lineName;

        if (o1.startsWith("地铁")) {
            o1 = getSubLine(o1);
        }

        if (o2.startsWith("地铁")) {
            o2 = getSubLine(o2);
        }

        if (TFTUtils.isNumber(o1) && TFTUtils.isNumber(o2)) {
            // The difference is returned directly; for example, "3" and "10" give -7, so 3 sorts
            // first.
            return Integer.parseInt(o1) - Integer.parseInt(o2);
        }

        char[] arr = new char[2];
        //判断字符串类型 数字，字母，汉字
        arr[0] = o1.toLowerCase().charAt(0);
        arr[1] = o2.toLowerCase().charAt(0);


        String[] substring = new String[2];
        //判断字符串类型 数字，字母，汉字
        substring[0] = o1.substring(0, 1);
        substring[1] = o2.substring(0, 1);

        int[] chs = new int[2];

        for(int i = 0;i<arr.length;i++){

            chs[i] = TYPE_OHTER;

            if(substring[i].matches("[\\u4e00-\\u9fbb]+")){
                chs[i] = TYPE_CHINESE;
            }else{
                if (arr[i] >= 'a' && arr[i] <= 'z')
                    chs[i] = TYPE_LETTER;//is letter
                else if (arr[i] >= '0' && arr[i] <= '9')
                    chs[i] = TYPE_DIGIT;//is digit
                else
                    chs[i] = TYPE_OHTER;//is other, such as . - /
            }

        }

        if(chs[0] == TYPE_CHINESE && chs[1] == TYPE_CHINESE){
            //执行中文排序
            Collator instance = Collator.getInstance(Locale.CHINESE);
            return instance.compare(o1,o2);
        }else{
            //判断是否相等
            if (chs[0] == chs[1]) {
                return o1.compareTo(o2);
            } else {
                // The TYPE constants are ranked by value. For example, a digit-led name against a
                // letter-led one gives 2 - 3 = -1, so the digit-led name sorts first.
                return chs[0] - chs[1];
            }
        }
    }
}
