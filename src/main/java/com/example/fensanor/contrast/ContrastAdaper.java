/*
 * Declares an empty public class with no fields or methods.
 */
package com.example.fensanor.contrast;

public class ContrastAdaper  {

}
