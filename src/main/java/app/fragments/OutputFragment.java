/*
 * Displays seven computed values and switches the icon on the sixth entry according to the current
 * value format. The fragment subscribes to two AppState streams in onAttach. One stream delivers
 * settings, which bindEntries turns into computed values and formats into EntryViews. The other
 * delivers a ValueFormat, which picks the left icon of entry6's text. Both observers reach their
 * views through findCachedView, which is only filled while a view exists.
 */
package app.fragments;

import app.theme.InputSettings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import reactive.Subscription;
import app.ui.util.AppState;
import app.ui.util.ViewUtilsKt;

import com.valnerio.bonus.R;
import com.valnerio.bonus.ui.EntryView;

import app.theme.ViewIds;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shows seven computed entries and switches the icon on entry6 by value format. Both react to
 * AppState subscriptions that are taken in onAttach and cancelled together in onDetach.
 */
public final class OutputFragment extends Fragment {
   /**
    * Holds the settings subscription in slot 0 and the format subscription in slot 1. The field
    * stays null until onAttach runs.
    */
   private Subscription[] subscriptions;
   public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();

   /**
    * Lets the local observer class inside onAttach call the private bindEntries.
    */
   public static final void accessBindEntries(OutputFragment fragment, InputSettings settings) {
      fragment.bindEntries(settings);
   }

   private final void bindEntries(InputSettings settings) {
      // Every displayed value is read from the computed copy, not from the raw settings, and each
      // one passes through formatNumber before display.
      InputSettings computed = settings.computed();
      ((EntryView)this.findCachedView(ViewIds.entry1)).setValue(ViewUtilsKt.formatNumber(computed.getEntry1Value()));
      ((EntryView)this.findCachedView(ViewIds.entry2)).setValue(ViewUtilsKt.formatNumber(computed.getEntry2Value()));
      ((EntryView)this.findCachedView(ViewIds.entry3)).setValue(ViewUtilsKt.formatNumber(computed.getEntry3Value()));
      ((EntryView)this.findCachedView(ViewIds.entry4)).setValue(ViewUtilsKt.formatNumber(computed.getEntry4Value()));
      ((EntryView)this.findCachedView(ViewIds.entry5)).setValue(ViewUtilsKt.formatNumber(computed.getEntry5Value()));
      ((EntryView)this.findCachedView(ViewIds.entry6)).setValue(ViewUtilsKt.formatNumber(computed.getEntry6Value()));
      ((EntryView)this.findCachedView(ViewIds.entry7)).setValue(ViewUtilsKt.formatNumber(computed.getEntry7Value()));
   }

   @Override
   public void onAttach(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      super.onAttach(context);
      // Sized for exactly the two subscriptions made below.
      Subscription[] subscriptions = new Subscription[2];
      AppState appState = AppState.INSTANCE;

      final class EntryObserver extends Lambda implements Function1 {

         EntryObserver() {
            // Declares arity 1 to the Kotlin Lambda base, matching Function1.
            super(1);
         }

         public final void invoke(InputSettings it) {
            Intrinsics.checkNotNullParameter(it, "it");
            OutputFragment.accessBindEntries(OutputFragment.this, it);
         }

         @Override
         public Object invoke(Object value) {
            this.invoke((InputSettings)value);
            return Unit.INSTANCE;
         }
      }

      subscriptions[0] = appState.getStateLazy().subscribe(new EntryObserver());

      final class ValueTypeObserver extends Lambda implements Function1 {

         ValueTypeObserver() {
            super(1);
         }

         public final void invoke(AppState.ValueFormat rep) {
            Intrinsics.checkNotNullParameter(rep, "rep");
            AppCompatEditText valueText = ((EntryView)OutputFragment.this.findCachedView(ViewIds.entry6)).getValueText();
            int iconId;
            // MONEY shows the percentage icon, and every other format shows the dollar icon.
            if (rep == AppState.ValueFormat.MONEY) {
               iconId = R.drawable.percentage;
            } else {
               iconId = R.drawable.dollar;
            }

            // Uses the context captured from onAttach rather than getContext, which can be null
            // after detachment.
            Drawable drawable = ViewUtilsKt.vectorDrawable(context, iconId);
            Intrinsics.checkNotNullExpressionValue(drawable, "context.vectorDrawable(i\u2026  else R.drawable.dollar)");
            ViewUtilsKt.setLeftDrawable(valueText, drawable);
         }

         @Override
         public Object invoke(Object value) {
            this.invoke((AppState.ValueFormat)value);
            return Unit.INSTANCE;
         }
      }

      subscriptions[1] = appState.getFormatLazy().subscribe(new ValueTypeObserver());
      // Stored only after both subscribe calls succeed, so onDetach always finds both slots
      // filled.
      this.subscriptions = subscriptions;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      return inflater.inflate(R.layout.fragment_output, container, false);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }

   @Override
   public void onDetach() {
      super.onDetach();
      Subscription[] subscriptions = this.subscriptions;
      if (subscriptions == null) {
         // This call always throws, so cancelAll is only reached when onAttach has stored the
         // array.
         Intrinsics.throwUninitializedPropertyAccessException("subscriptions");
      }

      // Cancels both subscriptions together, so neither observer runs after detachment.
      ViewUtilsKt.cancelAll(subscriptions);
   }

   public void clearViewCache() {
      this.viewCache.clear();
   }

   /**
    * Same lookup rule as the cache in AboutFragment: hits return at once, misses search the
    * current view, and null results are not stored.
    */
   public View findCachedView(int id) {
      View view = this.viewCache.get(id);
      if (view == null) {
         view = this.getView();
         if (view != null) {
            view = view.findViewById(id);
         }

         if (view == null) {
            return view;
         }

         this.viewCache.put(id, view);
      }

      return view;
   }
}
