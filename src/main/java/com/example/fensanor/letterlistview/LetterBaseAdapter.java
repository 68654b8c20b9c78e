/*
 * Abstract adapter for letter-indexed lists: subclasses map a letter to a position and decide
 * whether unmatched letters are hidden.
 */
package com.example.fensanor.letterlistview;

import android.widget.BaseAdapter;

public abstract class LetterBaseAdapter extends BaseAdapter
{
	protected static final char HEADER = '+';
	protected static final char FOOTER = '#';
	
	/**
	 * 是否隐藏没有匹配项的字母
	 */
	public abstract boolean hideLetterNotMatch();
	public abstract int getIndex(char letter);
}
