/*
 * Chooses, from an ordered list of rule strings, which running package should act. Each rule has
 * the form 'name#priority'. The name part is a literal package name or an '@'-prefixed regex. The
 * priority part is a number, an '@' regex, or an IntegerRule expression. findPriorRunningPackage
 * walks the rules in list order and, for each rule, the running package names in ascending order,
 * and returns the first name that satisfies the rule. Priorities come from
 * AndroidUtil.queryPackagePriority through a cache kept for one call.
 */
package com.google.android.aio.common.util;

import android.content.Context;

import com.google.android.aio.common.util.log.CommonMyLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 优先级相关的功能
 */

public class PriorityUtil {
    /**
     * 优先级信息
     */
    public static class PriorityInfo {
        /**
         * 包名
         */
        public final String name;

        /**
         * 包名(@regex)
         */
        public final Pattern namePattern;

        /**
         * 包名优先级(i.e., name#10)
         */
        public final String priorityText;

        /**
         * 包名优先级(i.e., name#@regex)
         */
        public final Pattern priorityPattern;

        /**
         * 包名优先级(i.e., name#lt 10)
         */
        public final IntegerRule priorityRule;

        /**
         * 构建对象
         */
        public PriorityInfo(String pk) {
            // Splitting on '#' turns 'com.a.b#lt 10' into the name 'com.a.b' and the priority 'lt
            // 10'; any parts after the second are ignored. A leading '#', as in '#10', gives an
            // empty name, which matchesName accepts for any package.
            final String[] parts = pk.split("#");

            // 有包名信息?
            name = (parts.length > 0) && !parts[0].startsWith("@") ? parts[0] : null;

            // 有包名信息, 采用正则表达式形式?
            namePattern = (parts.length > 0) && parts[0].startsWith("@")
                    ? Pattern.compile(parts[0].substring(1))
                    : null;

            // 有包名优先级信息?
            priorityText = (parts.length > 1) && !parts[1].startsWith("@")
                    ? normalizeNumber(parts[1])
                    : null;

            // 有包名优先级信息, 采用正则表达式形式?
            priorityPattern = (parts.length > 1) && parts[1].startsWith("@")
                    ? Pattern.compile(parts[1].substring(1))
                    : null;

            // 有包名优先级信息, 采用范围规则形式?
            priorityRule = (parts.length > 1) && !parts[1].startsWith("@")
                    ? IntegerRule.parse(parts[1])
                    : null;
        }

        /**
         * 将表达式转换为数字
         */
        public static String normalizeNumber(String any) {
            // The round trip through parseInt turns '007' into '7', while ' 7' or 'lt 7' give
            // null. A null leaves the IntegerRule form to handle that text.
            try {
                return Integer.toString(Integer.parseInt(any));
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * 检测当前规则是否包含包名优先级的约束?
         */
        public boolean hasPriorityConstraint() {
            // Priority text that is neither a number, an '@' regex, nor an accepted rule, such as
            // 'abc', leaves all three fields null. The rule then places no limit on priority.
            return priorityText != null || priorityPattern != null || priorityRule != null;
        }

        /**
         * 包名优先级是否符合约束
         */
        public boolean matchesPriority(int priority) {
            final String priorityValue = Integer.toString(priority);

            // At most one of priorityText and priorityRule is set for any text, because a plain
            // integer never starts with an operator.
            if (priorityText != null) {
                return priorityText.isEmpty() || priorityText.equals(priorityValue);
            } else if (priorityPattern != null) {
                // The regex must match the whole decimal string: '@1\d' accepts 10 to 19 but not
                // 110.
                return priorityPattern.matcher(Integer.toString(priority)).matches();
            } else if (priorityRule != null) {
                return priorityRule.matches(priority);
            } else {
                return true; // 没有任何优先级设置
            }
        }

        /**
         * 包名是否符合约束?
         */
        public boolean matchesName(String packageName) {
            if (name != null) {
                return name.isEmpty() || name.equals(packageName);
            } else if (namePattern != null) {
                // matches() needs the whole package name to match, so '@com\.a' does not accept
                // 'com.a.b'.
                return namePattern.matcher(packageName).matches();
            } else {
                return true; // 没有任何包名过滤设置
            }
        }
    }

    /**
     * 查找优先级高的运行中包名(如果没有找到, 则返回自身包名)
     */
    public static String findPriorRunningPackage(Context context, String selfName,
            List<String> priorities) {
        // With no rules, the caller's own name is returned without looking at running processes.
        if (priorities != null && priorities.size() > 0) {
            // 获取当前正在运行中的进程, 按字母顺序升序排序
            final long startTime = System.currentTimeMillis();
            final List<String> packageNames = AndroidUtil.getRunningPackageNames(context);

            if (packageNames != null && packageNames.size() > 0) {
                // The caller is added so that a rule naming it can select it. The returned list is
                // changed in place, so it has to be mutable.
                if (!packageNames.contains(selfName)) {
                    packageNames.add(selfName);
                }

                // Sorting makes the choice among several matching packages repeatable: the one
                // first in alphabetical order wins.
                Collections.sort(packageNames);

                // 缓存包名优先级
                final HashMap<String, Integer> priorityCache = new HashMap<>();

                CommonMyLog.logDebug(CommonMyLog.COMMON_TAG, "findPriorRunningPackageName start priorities:"
                        + priorities + " runningPackageNames:" + packageNames);

                // Rule order is precedence. The first rule that any running package satisfies
                // decides the result, and later rules are never tried.
                for (String i : priorities) {
                    final PriorityInfo priorityInfo =
                            i == null ? null : new PriorityInfo(i);

                    if (priorityInfo == null) continue;

                    // 依次检查每一个运行中包名的优先级
                    packageNames:
                    for (String j : packageNames) {
                        // 当前包名符合当前规则吗?
                        if (!priorityInfo.matchesName(j)) {
                            continue packageNames;
                        }

                        // A priority is queried only for a package whose name already matched, and
                        // only when the rule constrains priority.
                        if (priorityInfo.hasPriorityConstraint()) {
                            // Unboxing to int requires a non-null priority.
                            final int priority = getPackagePriority(context, j, priorityCache);
                            if (priorityInfo.matchesPriority(priority)) {
                                CommonMyLog.logDebug(CommonMyLog.COMMON_TAG, "findPriorRunningPackageName finded priority:"
                                        + i + " packageName:" + j + " used:" + (System.currentTimeMillis() - startTime) + "ms");
                                return j;
                            }
                        } else {
                            CommonMyLog.logDebug(CommonMyLog.COMMON_TAG, "findPriorRunningPackageName finded priority:"
                                    + i + " packageName:" + j + " used:" + (System.currentTimeMillis() - startTime) + "ms");
                            return j;
                        }
                    }
                }

                CommonMyLog.logDebug(CommonMyLog.COMMON_TAG, "findPriorRunningPackageName not found used:"
                        + (System.currentTimeMillis() - startTime) + "ms");
                // No rule matched any running package, so the caller's own name is the fallback.
                return selfName;
            }

            // 没有运行中的进程, 这就很悲催了, 自身进程都不在进程列表里头
            return null;
        } else {
            return selfName;
        }
    }

    /**
     * 查找优先级高的运行中包名(如果没有找到, 则返回自身包名)
     */
    public static String findPriorRunningPackage(Context context, List<String> priorities) {
        // The caller's own package name is used as the fallback.
        return findPriorRunningPackage(context, context.getPackageName(), priorities);
    }

    /**
     * 查询(相当于, 对{@link com.google.android.aio.common.util.AndroidUtil#queryPackagePriority(Context, String)}做cache)
     */
    public static Integer getPackagePriority(Context context, String packageName,
            Map<String, Integer> priorityCache) {
        // The same map serves every rule within one findPriorRunningPackage call, so a package
        // that several rules ask about is queried once when its priority is non-null.
        final Integer priority = priorityCache.get(packageName);

        if (priority != null) {
            return priority;
        } else {
            final Integer i = AndroidUtil.queryPackagePriority(context, packageName);

            priorityCache.put(packageName, i);

            return i;
        }
    }
}
