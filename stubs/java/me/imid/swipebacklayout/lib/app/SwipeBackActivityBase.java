/*
 * Stand-in for SwipeBackActivityBase (me.imid.swipebacklayout.lib.app), with the member the base
 * library calls.
 */
package me.imid.swipebacklayout.lib.app;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public interface SwipeBackActivityBase {
  SwipeBackLayout getSwipeBackLayout();
}
