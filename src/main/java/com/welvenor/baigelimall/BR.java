/*
 * Fixed integer ids, one per bindable variable name, numbered consecutively from zero in
 * alphabetical order; layouts and code refer to a variable by its id, so the numbers must stay in
 * step.
 */
package com.welvenor.baigelimall;

public class BR {
  public static final int _all = 0;
  public static final int address = 1;
  public static final int checkListener = 2;
  public static final int checkedListener = 3;
  public static final int doClick = 4;
  public static final int groupBuy = 5;
  public static final int imgUrl = 6;
  public static final int isEdit = 7;
  public static final int isNormal = 8;
  public static final int item = 9;
  public static final int listener = 10;
  public static final int order = 11;
  public static final int phone = 12;
  public static final int position = 13;
  public static final int refundPrice = 14;
  public static final int secondKill = 15;
  public static final int status = 16;
  public static final int topTip = 17;
}
