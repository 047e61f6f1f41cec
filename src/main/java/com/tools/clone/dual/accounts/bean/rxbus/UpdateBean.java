/*
 * Holds one Clone record as a payload object that can be read or replaced through its accessors or
 * the public field.
 */
package com.tools.clone.dual.accounts.bean.rxbus;

import com.core.app.base.BaseJson;
import com.tools.clone.dual.accounts.common.db.Clone;

public class UpdateBean extends BaseJson {
    public Clone clone;

    public UpdateBean(Clone clone) {
        this.clone = clone;
    }

    public Clone getClone() {
        return clone;
    }

    public void setClone(Clone clone) {
        this.clone = clone;
    }
}
