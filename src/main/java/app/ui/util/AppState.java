/*
 * Holds process-wide UI state. It keeps a typeface that is loaded once from the app's assets, and
 * four LazyValue channels that carry the calculation inputs, the computed results, a slide
 * direction and the format of the switchable value to whoever subscribes. LazyValue replays
 * nothing, so a subscriber must be registered before a value is set in order to receive it.
 * openUrl hands a link to another app through a VIEW intent.
 */
package app.ui.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;

import app.theme.Calculation;
import app.theme.InputSettings;

import reactive.LazyValue;

import kotlin.jvm.internal.Intrinsics;

/**
 * Singleton whose state lives in static fields, so every caller shares the same typeface and lazy
 * values.
 */
public final class AppState {
    /**
     * Every field is static, so INSTANCE only gives Kotlin and Java callers one handle; the
     * private constructor keeps it the only instance.
     */
    public static final AppState INSTANCE = new AppState();
    private static Typeface typeface;
    /**
     * Each lazy value is created empty here and shared process-wide across all users of this
     * object.
     */
    private static final LazyValue<Calculation> optionsLazy = LazyValue.FACTORY.create();
    private static final LazyValue<InputSettings> stateLazy = LazyValue.FACTORY.create();
    private static final LazyValue<SlideDirection> directionLazy = LazyValue.FACTORY.create();
    private static final LazyValue<ValueFormat> formatLazy = LazyValue.FACTORY.create();

    public enum SlideDirection {
        BACK,
        FORTH
    }

    /**
     * Published on formatLazy as the switchable entry toggles: MONEY when it is switched on,
     * PERCENTAGE when it is switched off.
     */
    public enum ValueFormat {
        PERCENTAGE,
        MONEY
    }

    private AppState() {
    }

    private Typeface loadTypeface(Context context, String assetPath) {
        return Typeface.createFromAsset(context.getAssets(), assetPath);
    }

    public final Typeface getTypeface(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The first context passed loads the font. Later calls reuse it and ignore their context.
        if (typeface == null) {
            // The path is resolved against the context's assets; a missing file makes
            // createFromAsset throw, and typeface stays null, so the next call tries again.
            typeface = loadTypeface(context, "fonts/DroidKufi-Regular.ttf");
        }
        return typeface;
    }

    public final LazyValue<Calculation> getOptionsLazy() {
        return optionsLazy;
    }

    public final LazyValue<InputSettings> getStateLazy() {
        return stateLazy;
    }

    public final LazyValue<SlideDirection> getDirectionLazy() {
        return directionLazy;
    }

    public final LazyValue<ValueFormat> getFormatLazy() {
        return formatLazy;
    }

    /**
     * Hands the URL to any app handling VIEW. startActivity throws ActivityNotFoundException if
     * none does.
     */
    public final void openUrl(Context context, String url) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        context.startActivity(intent);
    }
}
