package com.valnerio.bonus.ui;

import app.theme.ViewIds;

import androidx.appcompat.widget.AppCompatEditText;

import functions.NullaryFunction;

import lambdas.BaseLambda;

/**
 * Lazy lookup for EntryView's value field; it returns null if it runs before the layout is
 * inflated.
 */
final class ValueTextLookup extends BaseLambda<AppCompatEditText> implements NullaryFunction<AppCompatEditText> {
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
