/*
 * Declares City as an empty class with no fields or methods.
 */
package com.welmenix.diangong.global;

public class City {
}
