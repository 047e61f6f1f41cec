package com.tools.clone.dual.accounts.bean.rxbus;

import com.core.app.base.BaseJson;

/**
 * Sent on the bus when a clone is launched.
 */
public class OpenBean extends BaseJson {
}
