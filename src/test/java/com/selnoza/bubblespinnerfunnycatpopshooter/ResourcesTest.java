/*
 * Checks under Robolectric that every resource id in the app's R class and three library R classes
 * names a resource of the matching type and entry, and that each kind of resource holds usable
 * content. The first test walks the R classes by reflection, and the second inflates the ad
 * layouts and looks their views up by id. Both tests read one application context and its
 * Resources, which JUnit builds afresh for each test method. firstTag advances a parser to its
 * root element, and find looks a view up and fails the test when the view is missing or of the
 * wrong class.
 */
package com.selnoza.bubblespinnerfunnycatpopshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

/** The resources behind the ids of the app's R and of the three libraries' R classes. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    @Test
    public void everyIdOfTheFourRClassesLoadsItsNamedResource() throws Exception {
        // Each R class holds one public nested class per resource type, such as string or layout,
        // with one static int field per resource.
        Class<?>[] rClasses = {R.class, com.android.vending.billing.R.class,
                com.zenbevio.purchasing.R.class, com.zenbevio.purchasing.googleplay.R.class};
        int checked = 0;
        for (Class<?> rClass : rClasses) {
            for (Class<?> type : rClass.getClasses()) {
                for (Field field : type.getFields()) {
                    // The fields are static, so no instance is passed.
                    int id = field.getInt(null);
                    String where = type.getName() + "." + field.getName();
                    // For example, R.string.app_name must report type "string" and entry
                    // "app_name".
                    assertEquals(where, type.getSimpleName(), resources.getResourceTypeName(id));
                    assertEquals(where, field.getName(), resources.getResourceEntryName(id));
                    switch (type.getSimpleName()) {
                        case "string": assertFalse(where, resources.getString(id).trim().isEmpty()); break;
                        case "bool": assertTrue(where, resources.getBoolean(id)); break;
                        case "integer": assertTrue(where, resources.getInteger(id) > 0); break;
                        case "drawable": assertNotNull(where, resources.getDrawable(id, null)); break;
                        case "xml": assertEquals(where, "paths", firstTag(resources.getXml(id))); break;
                        case "layout": assertNotNull(where, firstTag(resources.getLayout(id))); break;
                        case "style":
                            TypedArray theme = context.obtainStyledAttributes(id,
                                    new int[] {android.R.attr.windowNoTitle, android.R.attr.windowFullscreen});
                            // Both attributes default to false here, so a style that leaves either
                            // one out fails.
                            assertTrue(where, theme.getBoolean(0, false) && theme.getBoolean(1, false));
                            theme.recycle();
                            break;
                        // Any other nested class must be the id class, so a new resource type
                        // fails here until it gets its own case.
                        default: assertEquals(where, "id", type.getSimpleName());
                    }
                    checked++;
                }
            }
        }
        // The four classes together must hold 212 fields, so adding or removing any resource
        // changes this total.
        assertEquals(4 * 53, checked);
    }

    @Test
    public void layoutsHoldTheirViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View pause = inflater.inflate(R.layout.unityads_button_pause, null);
        find(pause, R.id.unityAdsPauseButton, ImageButton.class);
        ViewGroup paused = (ViewGroup) inflater.inflate(R.layout.unityads_view_video_paused, null);
        // Only the class of the first child is checked here, not an id.
        assertTrue(paused.getChildAt(0) instanceof ImageView);

        View play = inflater.inflate(R.layout.unityads_view_video_play, null);
        find(play, R.id.unityAdsVideoView, VideoView.class);
        find(play, R.id.unityAdsVideoSkipText, TextView.class);
        find(play, R.id.unityAdsVideoBufferingText, TextView.class);
        ViewGroup countDown = find(play, R.id.unityAdsVideoCountDown, ViewGroup.class);
        assertEquals(context.getString(R.string.unityads_video_end_prefix),
                find(countDown, R.id.unityAdsVideoTimeLeftPrefix, TextView.class).getText().toString());
        find(countDown, R.id.unityAdsVideoTimeLeftText, TextView.class);
        find(countDown, R.id.unityAdsVideoTimeLeftSuffix, TextView.class);

        // The audio toggle is checked twice: once as embedded in the play layout and once inflated
        // on its own.
        for (View toggle : new View[] {find(play, R.id.unityAdsAudioToggleView, ViewGroup.class),
                inflater.inflate(R.layout.unityads_button_audio_toggle, null)}) {
            find(toggle, R.id.unityAdsMuteButtonSpeakerWaves, ImageView.class);
            assertEquals(context.getString(R.string.unityads_mute_character),
                    find(toggle, R.id.unityAdsMuteButtonSpeakerX, TextView.class).getText().toString());
        }
    }

    private static String firstTag(XmlResourceParser parser) throws Exception {
        // next() returns the new event type, so if the parser reaches the end of the document
        // before any start tag, the assertion fails instead of the loop running on.
        while (parser.next() != XmlPullParser.START_TAG) {
            assertTrue(parser.getEventType() != XmlPullParser.END_DOCUMENT);
        }
        return parser.getName();
    }

    private static <T> T find(View root, int id, Class<T> kind) {
        View view = root.findViewById(id);
        // isInstance is false for null, so a missing id fails just as a view of the wrong class
        // does.
        assertTrue(root + " holds " + id + " as " + kind.getSimpleName(), kind.isInstance(view));
        return kind.cast(view);
    }
}
