/*
 * Declares an empty class that holds no constants and no behavior.
 */
package com.welvenor.modlogin.data;

public class Constant {
}
