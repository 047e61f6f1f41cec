package com.tools.clone.dual.accounts.bean.rxbus;

import com.core.app.base.BaseJson;

/**
 * Sent when the add-app sheet has finished an install, so that the main screen reloads its clones.
 */
public class CloneUpdateBean extends BaseJson {
}
