/*
 * Null and emptiness checks for any object, plus short aliases that forward to them for lists and
 * objects.
 */
package com.core.lib.helper;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 空值与空集合判断
 */
public class Helper {

  public static boolean isNull(Object object) {
    return object == null;
  }

  public static boolean isNotNull(Object object) {
    return object != null;
  }

  /** Null, an empty string, collection, map or array. */
  public static boolean isEmpty(Object object) {
    if (object == null) {
      return true;
    }
    if (object instanceof CharSequence) {
      return ((CharSequence) object).length() == 0;
    }
    if (object instanceof Collection) {
      return ((Collection) object).isEmpty();
    }
    if (object instanceof Map) {
      return ((Map) object).isEmpty();
    }
    // Arrays of any element type, primitive ones included, are measured through reflection.
    if (object.getClass().isArray()) {
      return java.lang.reflect.Array.getLength(object) == 0;
    }
    // A string of only spaces has a length above 0, so it is not empty, and any other non-null
    // type also returns false.
    return false;
  }

  public static boolean isNotEmpty(Object object) {
    return !isEmpty(object);
  }

  public static boolean a(List list) {
    return isEmpty(list);
  }

  public static boolean b(List list) {
    return isNotEmpty(list);
  }

  public static boolean d(Object object) {
    return isNull(object);
  }
}
