/*
 * Implemented by the app; DotAdEventsManager calls it once per event, always with a time filled
 * in.
 */
package cn.valmedex.demo.myadlibrary.internal.dot;

import java.util.Map;

/** The app's sink for the library's ad events. */
public interface DotAdEventsListener {
    void onEvent(String subEvent, String adType, Long adEventTime, Map<String, String> customMap, String placeHolder);
}
