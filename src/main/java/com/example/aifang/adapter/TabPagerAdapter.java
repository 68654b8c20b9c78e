/*
 * Gives tab pages the same fragment paging as MyFragmentPagerAdapter: one page per fragment, in
 * list order, with nothing added.
 */
package com.example.aifang.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.example.fensanor.Fknowledge.MyFragmentPagerAdapter;

import java.util.List;

/**
 * 选项卡页面适配器：每个选项卡一页 Fragment，与资讯页的 MyFragmentPagerAdapter 相同。
 */
public class TabPagerAdapter extends MyFragmentPagerAdapter {

	public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm, fragments);
	}
}
