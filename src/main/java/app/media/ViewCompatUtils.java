/*
 * Routes view frame changes and translation-alpha access through one implementation chosen when
 * the class loads: ViewCompatApi29 on API level 29 and up, ViewCompatBaseImpl below that.
 * setLeftTopRightBottom and translationAlphaProperty both forward to viewImpl, so assigning that
 * public field changes their behaviour for every caller.
 */
package app.media;

import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

import java.util.WeakHashMap;

import v2.ViewHelper;
import v2.ViewTagValue;

public final class ViewCompatUtils {

    public static final TranslationAlphaProperty translationAlphaProperty;

    public static ViewCompatBaseImpl viewImpl;

    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {

        viewImpl.setLeftTopRightBottom(view, left, top, right, bottom);
    }

    /**
     * Property that reads and writes a view's translation alpha through the
     * platform-specific implementation.
     */
    public static final class TranslationAlphaProperty extends Property<View, Float> {
        TranslationAlphaProperty() {
            super(Float.class, "translationAlpha");
        }

        @Override
        public Float get(View object) {
            // Reads viewImpl at call time, so whichever implementation is assigned then is the one
            // used.
            return viewImpl.getTranslationAlpha(object);
        }

        @Override
        public void set(View object, Float value) {
            viewImpl.setTranslationAlpha(object, value);
        }
    }

    static {

        // This check runs once, at class load, before any static method or the property can be
        // used.
        if (Build.VERSION.SDK_INT >= 29) {

            viewImpl = new ViewCompatApi29();

        } else {

            viewImpl = new ViewCompatBaseImpl();
        }
        translationAlphaProperty = new TranslationAlphaProperty();
        new Property<View, Rect>(Rect.class, "clipBounds") {
            @Override
            public Rect get(View view) {
                WeakHashMap<View, ViewTagValue> animators = ViewHelper.animatorMap;
                return ViewHelper.ClipBoundsAccess.getClipBounds(view);
            }

            @Override
            public void set(View view, Rect clipBounds) {
                WeakHashMap<View, ViewTagValue> animators = ViewHelper.animatorMap;
                ViewHelper.ClipBoundsAccess.setClipBounds(view, clipBounds);
            }
        };
    }
}
