/*
 * Wraps an integer code as a TEnum with two shared constants, NONE (0) and ALL (1); the public
 * constructor also accepts any other value.
 */
package com.google.android.aio.model.CleanerModel;

import com.google.android.aio.common.thrift.TEnum;

public class DismissStrategy
        implements TEnum
{

    public static final DismissStrategy NONE = new DismissStrategy(0);
    public static final DismissStrategy ALL = new DismissStrategy(1);
    public final int value;

    public DismissStrategy(int i)
    {
        value = i;
    }

    public int getValue()
    {
        return value;
    }

}
