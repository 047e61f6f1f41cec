package com.core.app.base;

import java.io.Serializable;

/**
 * 数据与事件Bean的基类
 */
public class BaseJson implements Serializable {
}
