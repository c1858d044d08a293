/*
 * Singleton one-argument Kotlin function object passed to RatePrefs.setup; when invoked it casts
 * its argument to RatePrefs and sets its rating conditions.
 */
package com.valnerio.bonus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import rating.RatePrefs;

final class SetupBlock extends Lambda implements Function1 {
    public static final SetupBlock INSTANCE = new SetupBlock();

    SetupBlock() {
        // Arity 1 matches the single parameter of Function1.
        super(1);
    }

    public final void configure(RatePrefs ratePrefs) {
        // Mask 4: the third argument takes its default value
        RatePrefs.setConditionsWithDefaults(ratePrefs, 3, 7, false, 4, null);
    }

    @Override
    public Object invoke(Object o) {
        configure((RatePrefs) o);
        // Unit.INSTANCE is Kotlin's void result.
        return Unit.INSTANCE;
    }
}
