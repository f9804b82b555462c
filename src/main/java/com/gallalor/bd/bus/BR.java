/*
 * Fixed integer ids for binding variables, assigned in name order starting at 0.
 */
package com.gallalor.bd.bus;

public class BR {
  /**
   * Id 0 matches the "_all" name that the mvvm mapper returns for 0.
   */
  public static final int _all = 0;

  public static final int callback = 1;

  public static final int click = 2;

  public static final int controller = 3;

  public static final int data = 4;

  public static final int errorDes = 5;

  public static final int errorDescription = 6;

  public static final int hasKeyword = 7;

  public static final int isTransparent = 8;

  public static final int mIsTransparent = 9;

  public static final int resource = 10;
}
