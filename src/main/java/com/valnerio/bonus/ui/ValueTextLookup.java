/*
 * Zero-argument function that EntryView's lazy property runs to fetch the value field by its
 * inflated id; because the lazy keeps the result, the field stays reachable after EntryView gives
 * it a random id.
 */
package com.valnerio.bonus.ui;

import app.theme.ViewIds;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ValueTextLookup extends Lambda<AppCompatEditText> implements Function0<AppCompatEditText> {
    final EntryView owner;

    ValueTextLookup(EntryView entryView) {
        super(0);
        this.owner = entryView;
    }

    @Override
    public final AppCompatEditText invoke() {
        return (AppCompatEditText) owner.findCachedViewById(ViewIds.valueText);
    }
}
