/*
 * Supplies a ViewPager2 with a fixed list of fragments, built from either an activity or a parent
 * fragment. Each position returns the stored instance at that index, and the page count is the
 * list size.
 */
package com.qb.scan.module.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MainAdapter : FragmentStateAdapter {

    private var fragments: MutableList<out Fragment>

    constructor(fragmentActivity: FragmentActivity, fragments: MutableList<out Fragment>) : super(fragmentActivity) {
        this.fragments = fragments
    }

    constructor(fragment: Fragment, fragments: MutableList<out Fragment>) : super(fragment) {
        this.fragments = fragments
    }

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size
}
