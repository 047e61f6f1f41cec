/*
 * Tests DBManager's stored Clone rows, starting each test from a fresh session. They save rows,
 * then read them back by package, by package and user, or all at once. They check counts, the
 * highest id, merging of duplicate saves, updates, deletes and rows saved with no id.
 */
package com.tools.clone.dual.accounts.common.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

  /**
   * Robolectric gives each test a new application, and this drops any session a previous test left
   * behind in DBManager.
   */
  @Before
  public void freshSession() {
    DBManager.resetSession();
  }

  /**
   * Sets the id explicitly. The name is "Chat" plus userId + 1, so user 1's clone is "Chat 2", as
   * checked below.
   */
  private static Clone clone(long id, String packageName, int userId) {
    Clone clone = new Clone(packageName, "", "Chat " + (userId + 1), userId, 1, true, new Date(), new Date());
    clone.setId(id);
    return clone;
  }

  @Test
  public void clonesAreKeptPerUserInDualDb() {
    DBManager.saveClone(clone(1, "com.example.chat", 0));
    DBManager.saveClone(clone(2, "com.example.chat", 1));
    DBManager.saveClone(clone(3, "com.example.mail", 0));

    // A reset between the writes and the reads makes the checks see what was stored, not what the
    // session still holds.
    DBManager.resetSession();

    assertEquals(2, DBManager.countByPackageName("com.example.chat"));
    assertEquals(3, DBManager.loadAllClones().size());
    // Ids 1, 2 and 3 were saved, so the highest is 3.
    assertEquals(Long.valueOf(3), DBManager.getLastId());
    assertTrue(DBManager.hasClone("com.example.chat", 1));
    assertFalse(DBManager.hasClone("com.example.mail", 1));
    List<Clone> found = DBManager.findClones("com.example.chat", 1);
    assertEquals(1, found.size());
    assertEquals("Chat 2", found.get(0).getName());
    assertTrue(found.get(0).getIsClone());
  }

  @Test
  public void savingAStoredCloneAgainCountsAnOpen() {
    DBManager.saveClone(clone(1, "com.example.chat", 0));
    DBManager.saveClone(clone(2, "com.example.chat", 0));
    DBManager.incrementOpenCount("com.example.chat", 0);

    List<Clone> all = DBManager.loadAllClones();
    assertEquals(1, all.size());
    assertEquals(3, all.get(0).getOpenCount());
  }

  @Test
  public void updateAndDeleteChangeTheStoredRow() {
    // An empty store reports 0, not null.
    assertEquals(Long.valueOf(0), DBManager.getLastId());
    DBManager.saveClone(clone(1, "com.example.chat", 0));
    DBManager.saveClone(clone(2, "com.example.chat", 1));

    Clone second = DBManager.findClones("com.example.chat", 1).get(0);
    second.setName("Work chat");
    DBManager.updateClone(second);
    DBManager.resetSession();
    assertEquals("Work chat", DBManager.findClones("com.example.chat", 1).get(0).getName());

    DBManager.deleteClone(DBManager.findClones("com.example.chat", 1).get(0));
    assertFalse(DBManager.hasClone("com.example.chat", 1));
    // After the row with id 2 is deleted, the last id falls back to 1. It follows the highest
    // remaining row, not a counter.
    assertEquals(Long.valueOf(1), DBManager.getLastId());
  }

  @Test
  public void clonesSavedWithoutAnIdGetTheirOwnRows() {
    // No id is set, yet two distinct rows are expected.
    DBManager.saveClone(new Clone("com.example.chat", "", "Chat 1", 0, 0, true, new Date(), new Date()));
    DBManager.saveClone(new Clone("com.example.mail", "", "Mail 1", 0, 0, true, new Date(), new Date()));

    assertEquals(2, DBManager.loadAllClones().size());
    assertTrue(DBManager.hasClone("com.example.chat", 0));
  }
}
