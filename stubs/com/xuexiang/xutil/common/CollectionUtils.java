/* Replacement for XUtil's CollectionUtils (library not served): a small working version with the members this app calls. */
package com.xuexiang.xutil.common;

/**
 * 集合、数组工具
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * 在数组里找元素（equals），找不到为 -1
     */
    public static <E> int arrayIndexOf(E[] array, E search) {
        if (array == null || search == null) {
            return -1;
        }
        for (int i = 0; i < array.length; i++) {
            if (search.equals(array[i])) {
                return i;
            }
        }
        return -1;
    }
}
