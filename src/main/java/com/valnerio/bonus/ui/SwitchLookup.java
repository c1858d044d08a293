package com.valnerio.bonus.ui;

import app.theme.ViewIds;

import androidx.appcompat.widget.SwitchCompat;

import functions.NullaryFunction;

import lambdas.BaseLambda;

/**
 * Lazy lookup for EntryView's switch; it returns null if it runs before the layout is inflated.
 */
final class SwitchLookup extends BaseLambda<SwitchCompat> implements NullaryFunction<SwitchCompat> {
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
