/*
 * Checks that AppPreHelper's preferences persist: a removal from the hot-app set, and a stored
 * add-quick map, both show on the next read.
 */
package com.tools.clone.dual.accounts.common.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppPreHelperTest {

  @Test
  public void hotAppsKeepARemovalAcrossInstances() {
    // Takes the default set before any removal, for comparison.
    HashSet<String> defaults = AppPreHelper.getHotApps();
    assertTrue(defaults.contains("com.whatsapp"));

    AppPreHelper.removeHotApp("com.whatsapp");

    HashSet<String> stored = AppPreHelper.getHotApps();
    assertFalse(stored.contains("com.whatsapp"));
    // Exactly one entry fewer, so the removal touches nothing else.
    assertEquals(defaults.size() - 1, stored.size());
  }

  @Test
  public void addQuickMapIsStoredAndReadBack() {
    // A fresh app yields an empty map, not null.
    assertTrue(AppPreHelper.getAddQuick().isEmpty());
    Map<String, Boolean> map = new HashMap<>();
    map.put("com.whatsapp0", true);
    AppPreHelper.setAddQuick(map);

    Map<String, Boolean> read = AppPreHelper.getAddQuick();
    assertEquals(Boolean.TRUE, read.get("com.whatsapp0"));
  }
}
