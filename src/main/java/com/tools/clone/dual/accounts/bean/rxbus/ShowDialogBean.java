package com.tools.clone.dual.accounts.bean.rxbus;

import com.core.app.base.BaseJson;

/**
 * Sent by the main screen's add entry: the main screen opens its add-app sheet.
 */
public class ShowDialogBean extends BaseJson {
}
