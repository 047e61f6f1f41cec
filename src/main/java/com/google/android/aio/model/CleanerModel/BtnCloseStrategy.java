/*
 * Wraps an int code as a TEnum, with shared constants for 0, 1 and 2.
 */
package com.google.android.aio.model.CleanerModel;

import com.google.android.aio.common.thrift.TEnum;

public class BtnCloseStrategy implements TEnum {
  public static final BtnCloseStrategy STRATEGY_0 = new BtnCloseStrategy(0);

  public static final BtnCloseStrategy STRATEGY_1 = new BtnCloseStrategy(1);

  public static final BtnCloseStrategy STRATEGY_2 = new BtnCloseStrategy(2);

  public final int value;

  /**
   * Accepts any int, and equality is object identity, so compare getValue() results.
   */
  public BtnCloseStrategy(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }


}
