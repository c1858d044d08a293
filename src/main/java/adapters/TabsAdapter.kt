/*
 * Supplies a ViewPager with a fixed number of fragment pages, building each page by calling the
 * factory given to setPageFactory with its position; the factory must be set before the pager
 * first asks for a page.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pager adapter with a fixed page count; each page comes from the page factory.
 */
class TabsAdapter(private val totalCount: Int, fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager) {
    private lateinit var pageFactory: (Int) -> Fragment

    fun setPageFactory(factory: (Int) -> Fragment) {
        pageFactory = factory
    }

    override fun getItem(position: Int): Fragment = pageFactory(position)

    override fun getCount(): Int = totalCount
}
