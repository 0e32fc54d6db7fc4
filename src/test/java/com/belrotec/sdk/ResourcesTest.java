/*
 * Robolectric tests that walk each generated R class by reflection and check that every id maps
 * back to the same type and name. They then assert one property per resource type: strings are
 * non-empty, colours resolve, dimensions are positive, drawables load, layouts inflate, and
 * animations rotate forever. A few spot checks pin concrete values. All tests read through the one
 * application's Resources.
 */
package com.belrotec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    /** Hands on each id of an R class, after checking that Android names it as R.java does. */
    private void each(Class<?> type, IntConsumer check) throws IllegalAccessException {
        for (Field field : type.getFields()) {
            // R fields are static ints, so passing null as the instance works; a non-int field
            // would throw here.
            int id = field.getInt(null);
            // Expected text is built from the class name, for example "string/hours_ago", and
            // compared with what Android reports for the id.
            assertEquals(type.getSimpleName() + "/" + field.getName(),
                    res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
            check.accept(id);
        }
    }

    @Test
    public void everyStringGivesItsText() throws Exception {
        each(R.string.class, id -> assertFalse(res.getString(id).isEmpty()));
        // With the argument 3, the formatted text must start with "3 ", which proves the
        // placeholder is filled in and sits at the front.
        assertTrue(res.getString(R.string.hours_ago, 3).startsWith("3 "));
        assertTrue(res.getString(R.string.minutes_ago, 25).startsWith("25 "));
        assertFalse(res.getString(R.string.just_now).contains("%"));
    }

    @Test
    public void everyColourResolves() throws Exception {
        each(R.color.class, id -> assertNotNull(res.getColorStateList(id, null)));
        // getColor returns the packed ARGB int, so the expected value includes its alpha byte too.
        assertEquals(0xFF4169E1, res.getColor(R.color.igw_royalblue, null));
        assertTrue(res.getColorStateList(R.color.igw_edit_selector_color, null).isStateful());
    }

    @Test
    public void everyDimensionHasASize() throws Exception {
        each(R.dimen.class, id -> assertTrue(res.getDimension(id) > 0));
        assertTrue(res.getDimension(R.dimen.igw_textsize_small) < res.getDimension(R.dimen.igw_textsize_large));
    }

    @Test
    public void everyDrawableLoads() throws Exception {
        each(R.drawable.class, id -> assertNotNull(res.getDrawable(id, null)));
    }

    @Test
    public void everyLayoutInflatesAndHoldsEveryViewId() throws Exception {
        List<View> screens = new ArrayList<>();
        // Inflating with no parent keeps every root view, so the whole set can be searched for ids
        // below.
        each(R.layout.class, id -> screens.add(LayoutInflater.from(app).inflate(id, null)));
        // An id passes if any inflated layout holds it, so an id that no layout declares fails.
        each(R.id.class, id -> assertTrue(screens.stream().anyMatch(screen -> screen.findViewById(id) != null)));
    }

    @Test
    public void loadingAnimationSpinsWithoutEnd() throws Exception {
        each(R.anim.class, id -> {
            Animation spin = AnimationUtils.loadAnimation(app, id);
            assertTrue(spin instanceof RotateAnimation);
            assertEquals(Animation.INFINITE, spin.getRepeatCount());
        });
    }

    @Test
    public void dialogStyleHasNoTitle() throws Exception {
        // The empty check still runs the name match for every style id.
        each(R.style.class, id -> { });
        Dialog dialog = new Dialog(app, R.style.igw_common_dialog_style);
        // Touching the decor view makes the window build its decor from the dialog's theme before
        // its features are read.
        dialog.getWindow().getDecorView();
        assertTrue(dialog.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
    }
}
