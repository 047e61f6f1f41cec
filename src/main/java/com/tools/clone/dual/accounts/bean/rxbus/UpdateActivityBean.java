package com.tools.clone.dual.accounts.bean.rxbus;

import com.core.app.base.BaseJson;

/**
 * Sent when a stored clone changed (renamed): the main screen shows its clones again.
 */
public class UpdateActivityBean extends BaseJson {
}
