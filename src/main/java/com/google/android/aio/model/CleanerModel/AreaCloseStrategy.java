/*
 * Wraps an int code as a TEnum, with shared constants for 0, 1 and 2.
 */
package com.google.android.aio.model.CleanerModel;

import com.google.android.aio.common.thrift.TEnum;

public class AreaCloseStrategy implements TEnum {
  public static final AreaCloseStrategy STRATEGY_0 = new AreaCloseStrategy(0);

  public static final AreaCloseStrategy STRATEGY_1 = new AreaCloseStrategy(1);

  public static final AreaCloseStrategy STRATEGY_2 = new AreaCloseStrategy(2);

  public final int value;

  /**
   * Accepts any int, and equality is object identity, so compare getValue() results.
   */
  public AreaCloseStrategy(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }


}
