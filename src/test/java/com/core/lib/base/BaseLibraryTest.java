/*
 * Tests the base activity and the lazy fragment by driving their Android lifecycle through
 * Robolectric controllers and fragment transactions. The small PageActivity and LazyFragment
 * subclasses supply only the hooks that the base classes call back. LazyFragment counts those
 * calls in package-visible fields, so the tests read the counts directly. The lazy tests set the
 * "intent_boolean_lazyLoad" argument and a false visibility hint before committing the fragment,
 * because the later hint changes are what set off loading.
 */
package com.core.lib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.core.lib.R;
import com.core.lib.base.mvp.BasePresenter;
import com.core.lib.base.mvp.BaseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import androidx.fragment.app.FragmentActivity;

@RunWith(RobolectricTestRunner.class)
public class BaseLibraryTest {

  /**
   * PageActivity gives a plain presenter and sets its layout in initData; the test expects the
   * base to put that layout inside frame_layout_content_place rather than making it the activity's
   * root.
   */
  public static class PageActivity extends BaseCompatActivity<PageActivity, BasePresenter<PageActivity>> implements BaseView {
    @Override
    public BasePresenter<PageActivity> createPresenter() {
      return new BasePresenter<>();
    }

    @Override
    public void initData(Bundle bundle) {
      setContentView(R.layout.fragment_lazy_loading);
    }
  }

  @Test
  public void activityShowsItsLayoutInTheStatusBarFrameWithItsPresenter() {
    // setup() takes the activity through create, start and resume, so createPresenter and initData
    // have both run before the asserts.
    ActivityController<PageActivity> controller = Robolectric.buildActivity(PageActivity.class).setup();
    PageActivity activity = controller.get();
    FrameLayout frame = (FrameLayout) activity.findViewById(R.id.frame_layout_content_place);
    View page = activity.findViewById(R.id.ll_lazy_bg);
    // The page's parent being the frame shows the subclass layout was placed into the base's
    // container.
    assertSame(frame, page.getParent());
    BasePresenter<PageActivity> presenter = activity.getPresenter();
    assertSame(activity, presenter.getView());

    // After destroy the presenter must report its view detached and the activity must drop it, so
    // getPresenter() returns null.
    controller.pause().stop().destroy();
    assertFalse(presenter.isViewAttached());
    assertNull(activity.getPresenter());
  }

  /**
   * createPresenter returns null, so every lazy test also covers the base running with no
   * presenter at all.
   */
  public static class LazyFragment extends BaseLazyFragment<LazyFragment, BasePresenter<LazyFragment>> implements BaseView {
    int loads;
    int visible;
    Bundle loadedWith;

    @Override
    public BasePresenter<LazyFragment> createPresenter() {
      return null;
    }

    @Override
    public void initLazyData(Bundle savedInstanceState) {
      loads++;
      loadedWith = savedInstanceState;
    }

    @Override
    public void onLazyVisible() {
      visible++;
    }
  }

  @Test
  public void lazyFragmentLoadsOnceWhenFirstVisible() {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    LazyFragment fragment = new LazyFragment();
    Bundle args = new Bundle();
    args.putBoolean("intent_boolean_lazyLoad", true);
    fragment.setArguments(args);
    // A false hint before the commit keeps loading out of creation, so loads stays 0 even though
    // the root view already exists.
    fragment.setUserVisibleHint(false);
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

    assertEquals(0, fragment.loads);
    assertNotNull(fragment.getRootView().findViewById(R.id.ll_lazy_bg));

    // The first true hint loads once and reports visible once.
    fragment.setUserVisibleHint(true);
    assertEquals(1, fragment.loads);
    assertEquals(1, fragment.visible);
    assertTrue(fragment.isLazyVisible);

    // Hiding and showing again raises visible to 2 but leaves loads at 1: initLazyData runs only
    // on the first visibility, onLazyVisible on every one.
    fragment.setUserVisibleHint(false);
    fragment.setUserVisibleHint(true);
    assertEquals(1, fragment.loads);
    assertEquals(2, fragment.visible);
  }

  @Test
  public void lazyFragmentRestoredWhileHiddenLoadsWithItsSavedStateWhenShown() {
    ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
    LazyFragment fragment = new LazyFragment();
    Bundle args = new Bundle();
    args.putBoolean("intent_boolean_lazyLoad", true);
    fragment.setArguments(args);
    fragment.setUserVisibleHint(false);
    controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    Bundle state = new Bundle();
    // The saved state holds the fragment, so the activity rebuilt from it recreates the fragment,
    // still hidden.
    controller.saveInstanceState(state);

    FragmentActivity restored = Robolectric.buildActivity(FragmentActivity.class).setup(state).get();
    LazyFragment again = (LazyFragment) restored.getSupportFragmentManager().getFragments().get(0);
    // The restored fragment defers its load until shown, and then passes the saved bundle, not
    // null, to initLazyData.
    assertEquals(0, again.loads);
    again.setUserVisibleHint(true);
    assertEquals(1, again.loads);
    assertNotNull(again.loadedWith);
  }

  @Test
  public void fragmentWithoutContainerIsRemovedWithoutCrash() {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    LazyFragment fragment = new LazyFragment();
    // Added by tag with no container id, the fragment's view has no parent; getRootView must still
    // be set, and removal must clear it.
    activity.getSupportFragmentManager().beginTransaction().add(fragment, "headless").commitNow();
    assertNotNull(fragment.getRootView());

    activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
    assertNull(fragment.getRootView());
  }
}
