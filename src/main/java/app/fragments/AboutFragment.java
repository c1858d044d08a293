/*
 * Builds an information screen of link buttons. Once the view exists, two text buttons get click
 * handlers and left vector icons, and eight image buttons get their own handlers. Each handler is
 * a static method that receives the fragment and needs the fragment to still have its activity or
 * context when it runs. Sharing builds a plain-text send intent and shows it through a system
 * chooser rather than opening an address. The cached view lookups are valid only between
 * onViewCreated and onDestroyView.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.theme.ViewIds;
import app.ui.util.AppState;
import app.ui.util.ViewUtilsKt;

import com.valnerio.bonus.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Screen of community, share and social links. Every link handler opens its address through
 * AppState.openUrl using the hosting activity. View lookups are cached per id in viewCache, and onDestroyView
 * empties that cache so later lookups go back to the current view tree.
 */
public final class AboutFragment extends Fragment {
   /**
    * Maps a view id to the view found for it. It is filled lazily by findCachedView and emptied in
    * onDestroyView, so it only ever holds views from the current view tree.
    */
   public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();

   /**
    * Must run only after the view is created. Without a view, findCachedView returns null and the
    * first setOnClickListener would throw a NullPointerException. Each text button is looked up
    * twice, and the second lookup is served from viewCache.
    */
   private final void setupClickListeners() {
      int communityId = ViewIds.community;
      AppCompatTextView communityButton = (AppCompatTextView)this.findCachedView(communityId);
      communityButton.setOnClickListener(view -> AboutFragment.openFacebookGroup(this, view));
      AppCompatTextView communityView = (AppCompatTextView)this.findCachedView(communityId);
      // Kotlin runtime check that throws a NullPointerException naming the view when the lookup
      // returned null.
      Intrinsics.checkNotNullExpressionValue(communityView, "community");
      Context communityContext = this.getContext();
      // getContext is null once the fragment is detached, so this throws instead of passing null
      // to the drawable helper.
      Intrinsics.checkNotNull(communityContext);
      Drawable communityIcon = ViewUtilsKt.vectorDrawable(communityContext, R.drawable.community);
      Intrinsics.checkNotNullExpressionValue(communityIcon, "context!!.vectorDrawable(R.drawable.community)");
      ViewUtilsKt.setLeftDrawable(communityView, communityIcon);
      int shareId = ViewIds.share;
      AppCompatTextView shareButton = (AppCompatTextView)this.findCachedView(shareId);
      shareButton.setOnClickListener(view -> onShareClick(this, view));
      AppCompatTextView shareView = (AppCompatTextView)this.findCachedView(shareId);
      Intrinsics.checkNotNullExpressionValue(shareView, "share");
      Context shareContext = this.getContext();
      Intrinsics.checkNotNull(shareContext);
      Drawable shareIcon = ViewUtilsKt.vectorDrawable(shareContext, R.drawable.share);
      Intrinsics.checkNotNullExpressionValue(shareIcon, "context!!.vectorDrawable(R.drawable.share)");
      ViewUtilsKt.setLeftDrawable(shareView, shareIcon);
      ((AppCompatImageView)this.findCachedView(ViewIds.facebook)).setOnClickListener(view -> openFacebook(this, view));
      ((AppCompatImageView)this.findCachedView(ViewIds.twitter)).setOnClickListener(view -> openTwitter(this, view));
      ((AppCompatImageView)this.findCachedView(ViewIds.instagram)).setOnClickListener(view -> openInstagram(this, view));
      ((AppCompatImageView)this.findCachedView(ViewIds.playStore)).setOnClickListener(view -> openPlayStore(this, view));
      ((AppCompatImageView)this.findCachedView(ViewIds.telegram)).setOnClickListener(view -> openTelegram(this, view));
      ((AppCompatImageView)this.findCachedView(ViewIds.whatsapp)).setOnClickListener(view -> openWhatsApp(this, view));
      ((AppCompatImageView)this.findCachedView(ViewIds.messenger)).setOnClickListener(view -> openMessenger(this, view));
      ((AppCompatImageView)this.findCachedView(ViewIds.website)).setOnClickListener(view -> openWebsite(this, view));
   }

   /**
    * The clicked view is ignored. getActivity returns null after detachment, so a click that
    * arrives then fails here at the check rather than inside openUrl.
    */
   private static final void openFacebookGroup(AboutFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      FragmentActivity activity = fragment.getActivity();
      Intrinsics.checkNotNull(activity);
      AppState.INSTANCE.openUrl(activity, "https://facebook.com/groups/bonus.exampledev");
   }

   /**
    * Delegates to the instance method because sharing starts an activity through the fragment, not
    * through a URL handler.
    */
   private static final void onShareClick(AboutFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      fragment.shareApp();
   }

   private static final void openFacebook(AboutFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      FragmentActivity activity = fragment.getActivity();
      Intrinsics.checkNotNull(activity);
      AppState.INSTANCE.openUrl(activity, "https://facebook.com/exampledev");
   }

   private static final void openTwitter(AboutFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      FragmentActivity activity = fragment.getActivity();
      Intrinsics.checkNotNull(activity);
      AppState.INSTANCE.openUrl(activity, "https://twitter.com/exampledev");
   }

   private static final void openInstagram(AboutFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      FragmentActivity activity = fragment.getActivity();
      Intrinsics.checkNotNull(activity);
      AppState.INSTANCE.openUrl(activity, "https://www.instagram.com/Exampledev.Dev");
   }

   private static final void openPlayStore(AboutFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      FragmentActivity activity = fragment.getActivity();
      Intrinsics.checkNotNull(activity);
      AppState.INSTANCE.openUrl(activity, "market://details?id=com.exampledev.bonus");
   }

   private static final void openTelegram(AboutFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      FragmentActivity activity = fragment.getActivity();
      Intrinsics.checkNotNull(activity);
      AppState.INSTANCE.openUrl(activity, "https://t.me/Contact_Exampledev");
   }

   private static final void openWhatsApp(AboutFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      FragmentActivity activity = fragment.getActivity();
      Intrinsics.checkNotNull(activity);
      AppState.INSTANCE.openUrl(activity, "https://wa.me/15555550100");
   }

   private static final void openMessenger(AboutFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      FragmentActivity activity = fragment.getActivity();
      Intrinsics.checkNotNull(activity);
      AppState.INSTANCE.openUrl(activity, "https://www.m.me/Exampledev/");
   }

   private static final void openWebsite(AboutFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      FragmentActivity activity = fragment.getActivity();
      Intrinsics.checkNotNull(activity);
      AppState.INSTANCE.openUrl(activity, "https://www.exampledev.example");
   }

   /**
    * Sends a three-line plain-text message, one "label: address" pair per line, with no newline
    * after the last line. The chooser title comes from the share_with string, and startActivity
    * through the fragment requires it to be attached to a host.
    */
   private final void shareApp() {
      Intent intent = new Intent();
      // This string is the value of Intent.ACTION_SEND.
      intent.setAction("android.intent.action.SEND");
      StringBuilder builder = new StringBuilder();
      builder.append("Check out Bonus: The Pharmacist Calculator:\n");
      builder.append("Android: ");
      builder.append("https://play.google.com/store/apps/details?id=com.exampledev.bonus");
      builder.append('\n');
      builder.append("iPhone: ");
      builder.append("https://bonus.exampledev.example");
      builder.append('\n');
      builder.append("Desktop: ");
      builder.append("https://bonus.exampledev.example");
      String text = builder.toString();
      // The key matches Intent.EXTRA_TEXT, which receiving apps read as the shared body.
      intent.putExtra("android.intent.extra.TEXT", text);
      intent.setType("text/plain");
      this.startActivity(Intent.createChooser(intent, this.getString(R.string.share_with)));
   }

   public void clearViewCache() {
      this.viewCache.clear();
   }

   /**
    * A cache hit returns at once. On a miss the current root view is searched, and only a non-null
    * result is stored. A null result is never cached, so an id looked up before onCreateView
    * returns null and is searched for again on the next call.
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

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // Passing false for attachToRoot leaves the caller to add the inflated view to the
      // container.
      return inflater.inflate(R.layout.fragment_about, container, false);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clearing after the view is destroyed stops later lookups from returning views of the old
      // tree, which a recreated view would otherwise shadow.
      this.clearViewCache();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      // Listeners are wired here because the views only become findable once onCreateView has
      // returned.
      this.setupClickListeners();
   }
}
