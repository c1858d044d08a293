/*
 * Zero-argument function that EntryView's lazy property runs to fetch the representation switch
 * through findCachedViewById, casting the result to SwitchCompat; arity 0 matches Function0.
 */
package com.valnerio.bonus.ui;

import app.theme.ViewIds;

import androidx.appcompat.widget.SwitchCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SwitchLookup extends Lambda<SwitchCompat> implements Function0<SwitchCompat> {
    final EntryView owner;

    SwitchLookup(EntryView entryView) {
        super(0);
        this.owner = entryView;
    }

    @Override
    public final SwitchCompat invoke() {
        return (SwitchCompat) owner.findCachedViewById(ViewIds.representationSwitcher);
    }
}
