/*
 * Resolves color state lists and drawables for a context. On API 23 and later, color lookups go
 * straight to the framework. Below that level, a lookup tries a cache of inflated color state
 * lists first, then inflates the list from XML, then falls back to ContextCompat. The cache is
 * kept per context and keyed by resource id, and each entry is tagged with the configuration it
 * was inflated under. Drawables always go through AppCompatDrawableManager. The cache map is
 * shared by all threads and every access holds cacheLock, while the scratch TypedValue is kept
 * separately for each thread.
 */
package app.compat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ColorStateListInflaterCompat;

import java.util.WeakHashMap;

@SuppressLint({"RestrictedAPI"})
public final class AppResources {
   // One scratch TypedValue per thread, reused by isColorInt so each lookup avoids an allocation
   // and needs no locking.
   private static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();
   // Contexts are weak keys, so a context's entries can be dropped once the context is collected.
   // The map itself is not synchronized, which is why every read and write holds cacheLock.
   private static final WeakHashMap<Context, SparseArray<ColorCacheEntry>> colorCaches = new WeakHashMap<>(0);
   private static final Object cacheLock = new Object();

   private static void addToColorCache(Context context, int resId, ColorStateList colors) {
      synchronized (cacheLock) {
         SparseArray<ColorCacheEntry> entries = colorCaches.get(context);
         if (entries == null) {
            entries = new SparseArray<>();
            colorCaches.put(context, entries);
         }
         // If the id is already present, append replaces its entry, so the newest inflation wins.
         entries.append(resId, new ColorCacheEntry(colors, context.getResources().getConfiguration()));
      }
   }

   // A cached entry is only valid for the configuration it was inflated with.
   private static ColorStateList getCachedColorStateList(Context context, int resId) {
      synchronized (cacheLock) {
         SparseArray<ColorCacheEntry> entries = colorCaches.get(context);
         if (entries != null && entries.size() > 0) {
            ColorCacheEntry entry = entries.get(resId);
            if (entry != null) {
               if (entry.config.equals(context.getResources().getConfiguration())) {
                  return entry.colors;
               }
               // Dropping the stale entry makes the caller inflate again and store a list that
               // matches the current configuration.
               entries.remove(resId);
            }
         }
         return null;
      }
   }

   // A plain color resource is never cached. Inflation returns null for it, so every such call
   // reaches the ContextCompat fallback.
   public static ColorStateList getColorStateList(Context context, int resId) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         return context.getColorStateList(resId);
      }
      ColorStateList cached = getCachedColorStateList(context, resId);
      if (cached != null) {
         return cached;
      }
      ColorStateList inflated = inflateColorStateList(context, resId);
      if (inflated != null) {
         addToColorCache(context, resId, inflated);
         return inflated;
      }
      // Reached for color ints and for failed inflations, neither of which is cached.
      return ContextCompat.getColorStateList(context, resId);
   }

   public static Drawable getDrawable(Context context, int resId) {
      return AppCompatDrawableManager.get().getDrawable(context, resId);
   }

   // Returns the same instance on each call from a thread, so a caller must finish with it before
   // the next call on that thread.
   private static TypedValue obtainTypedValue() {
      TypedValue value = typedValueCache.get();
      if (value == null) {
         value = new TypedValue();
         typedValueCache.set(value);
      }

      return value;
   }

   // Any parse failure is logged and turned into null, which sends getColorStateList to the
   // ContextCompat fallback instead of throwing.
   private static ColorStateList inflateColorStateList(Context context, int resId) {
      if (isColorInt(context, resId)) {
         return null;
      }
      Resources resources = context.getResources();
      XmlResourceParser parser = resources.getXml(resId);
      try {
         return ColorStateListInflaterCompat.createFromXml(resources, parser, context.getTheme());
      } catch (Exception e) {
         Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
         return null;
      }
   }

   // The TypedValue color int types have no XML to inflate.
   private static boolean isColorInt(Context context, int resId) {
      Resources resources = context.getResources();
      TypedValue value = obtainTypedValue();
      // With resolveRefs set to true, an alias to a color is followed, so it is classified by the
      // type it finally resolves to.
      resources.getValue(resId, value, true);
      // The inclusive range spans the ARGB8, RGB8, ARGB4 and RGB4 color types.
      return value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
   }

   private static class ColorCacheEntry {
      final ColorStateList colors;
      final Configuration config;

      ColorCacheEntry(ColorStateList colors, Configuration config) {
         this.colors = colors;
         this.config = config;
      }
   }
}
