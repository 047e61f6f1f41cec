package com.tools.clone.dual.accounts.common.delegate;

import com.elrozo.virtual.client.hook.delegate.TaskDescriptionDelegate;

/**
 * The recent-tasks entries of clones are left as the engine gives them.
 */
public class MyTaskDescriptionDelegate implements TaskDescriptionDelegate {
}
