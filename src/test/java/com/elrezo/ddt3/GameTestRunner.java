/*
 * Runs each test in Robolectric's sandbox with one change to class loading. The game code and the
 * javax.microedition classes it draws with are then loaded by the same sandbox loader, so they can
 * use Android classes as shadowed.
 */
package com.elrezo.ddt3;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric never loads javax.* classes in its sandbox, but the J2ME stand-ins in stubs/ live
 * in javax.microedition and extend Android classes, so the sandbox must load them too.
 */
public class GameTestRunner extends RobolectricTestRunner {

  public GameTestRunner(Class<?> testClass) throws InitializationError {
    super(testClass);
  }

  @Override
  protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
    InstrumentationConfiguration.Builder b =
        new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
    // Copies every setting the parent builder produced, so the only difference from the default
    // configuration is the shouldAcquire override.
    return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods,
        b.instrumentedPackages, b.instrumentedClasses, b.classesToNotAcquire,
        b.packagesToNotAcquire, b.classesToNotInstrument, b.packagesToNotInstrument,
        b.classesToNotInstrumentRegex) {
      @Override
      public boolean shouldAcquire(String name) {
        // Other javax packages keep the parent's answer; only javax.microedition is added.
        return name.startsWith("javax.microedition.") || super.shouldAcquire(name);
      }
    };
  }
}
