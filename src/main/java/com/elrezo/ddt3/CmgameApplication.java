/*
 * Application subclass whose onCreate only asks the runtime to load a native library.
 */
package com.elrezo.ddt3;

import android.app.Application;

public class CmgameApplication extends Application {

  @Override
  public void onCreate() {
    System.loadLibrary("");
  }
}
