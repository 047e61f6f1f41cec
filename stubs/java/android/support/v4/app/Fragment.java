/*
 * Stand-in type for the old support library's Fragment, which Glide 3's Glide.with overloads name. The
 * served support library (com.android.support 28) cannot be built beside androidx here (its
 * attributes clash in aapt), and nothing in the app uses the support library itself.
 */
package android.support.v4.app;

/**
 * Empty body, unlike the support library's Fragment with its lifecycle and view API.
 */
public class Fragment {
}
