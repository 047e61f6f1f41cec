/*
 * Contract for enums that map each constant to an integer value.
 */
package com.google.android.aio.common.thrift;

public interface TEnum {
  int getValue();
}
