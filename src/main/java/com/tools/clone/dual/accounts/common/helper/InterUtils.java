/*
 * Builds an explicit intent for MainActivity in the running package. Two package names map the
 * class prefix to one fixed prefix, a third package maps it to another, and any other package uses
 * its own name as the prefix.
 */
package com.tools.clone.dual.accounts.common.helper;

import android.content.Context;
import android.content.Intent;

public class InterUtils {
    public static Intent getMainActivityIntent(Context context){
        Intent mainIntent = new Intent();
        String packageName = context.getPackageName();
        if(packageName.equals("com.app.clone.paralle.accounts") || packageName.equals("com.go.parallel.multiple.accounts"))
            packageName = "com.tools.clone.dual.accounts.view.core.ui";
        else if(packageName.equals("com.pop.parallel.space.multiple.clone.app.accounts"))
            packageName = "pop.parallel";

        // The component's package is always the running package; only the class prefix changes, so
        // for the third package the class becomes "pop.parallel.MainActivity".
        mainIntent.setClassName(context.getPackageName(), packageName + ".MainActivity");

        return mainIntent;
    }
}
