/*
 * Holds two private counters that the four static methods raise or lower; logic1 and logic4 move
 * both at once.
 */
package com.elrezo.ddt3;

public class DebugCode {
  private static int dCount1 = 0;
  private static int dCount2 = 0;

  public static void logic1() {
    dCount1++;
    dCount2++;
  }

  public static void logic2() {
    dCount2--;
  }

  public static void logic3() {
    dCount1--;
  }

  public static void logic4() {
    dCount2--;
    dCount1--;
  }
}
