package com.valnerio.bonus;

import core.VoidResult;

import functions.UnaryFunction;

import lambdas.BaseLambda;

import rating.RatePrefs;

/**
 * Stateless singleton passed to RatePrefs.setup; invoke casts its argument to RatePrefs, so any
 * other type throws ClassCastException.
 */
final class SetupBlock extends BaseLambda implements UnaryFunction {
    public static final SetupBlock INSTANCE = new SetupBlock();

    SetupBlock() {
        super(1);
    }

    public final void configure(RatePrefs ratePrefs) {
        // Mask 4: the third argument takes its default value
        RatePrefs.setConditionsWithDefaults(ratePrefs, 3, 7, false, 4, null);
    }

    @Override
    public Object invoke(Object o) {
        configure((RatePrefs) o);
        return VoidResult.INSTANCE;
    }
}
