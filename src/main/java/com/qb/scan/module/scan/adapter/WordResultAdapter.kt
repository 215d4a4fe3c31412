/*
 * Serves a fixed list of fragment instances to a ViewPager2, with the page count equal to the list
 * size. createFragment returns the instance stored at the position rather than building a new one.
 * The two constructors tie the adapter's lifecycle to either a parent fragment or an activity.
 */
package com.qb.scan.module.scan.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class WordResultAdapter : FragmentStateAdapter {

    @JvmField
    var fragments: List<Fragment>

    constructor(fragment: Fragment, fragments: List<Fragment>) : super(fragment) {
        this.fragments = fragments
    }

    constructor(fragmentActivity: FragmentActivity, fragments: List<Fragment>) : super(
        fragmentActivity
    ) {
        this.fragments = fragments
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
