/*
 * Holds one static map from an Integer key to a selected flag, shared by any code that sets or
 * reads it. It is null until the setter runs, and the setter keeps the map passed in.
 */
package com.example.fensanor.contrast;

import java.util.HashMap;

public class Clicklocation {
private static HashMap<Integer, Boolean> isSelected1;

public static HashMap<Integer, Boolean> getIsSelected1() {
	return isSelected1;
}

public static void setIsSelected1(HashMap<Integer, Boolean> isSelected) {
	Clicklocation.isSelected1 = isSelected;
}


}
