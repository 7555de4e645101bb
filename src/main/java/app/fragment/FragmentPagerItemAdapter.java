/*
 * Feeds a ViewPager one ItemFragment per title, each built from its title and the shared sticker
 * listener. getCount, getPageTitle and getItem all read the titles list, so its size and order
 * decide the pages. Setting itemsChanged makes the next getItemPosition call return POSITION_NONE
 * and clear the flag. Only the first page object checked after a change is dropped and rebuilt;
 * the rest keep the default answer.
 */
package app.fragment;

import android.view.ViewGroup;

import fragment.ItemFragment;

import app.sticker.StickerListener;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

public final class FragmentPagerItemAdapter extends FragmentStatePagerAdapter {
    public final ArrayList<String> titles;
    public final StickerListener listener;
    public int currentIndex;
    public boolean itemsChanged;

    public FragmentPagerItemAdapter(FragmentManager fm, ArrayList<String> titles, StickerListener listener) {
        // With this behavior only the current page's fragment reaches the resumed state, and the
        // others stop at started.
        super(Objects.requireNonNull(fm), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        this.listener = listener;
        this.currentIndex = -1;
    }

    @Override
    public int getCount() {
        // A null titles list makes checkNotNull throw a NullPointerException here, rather than
        // reporting zero pages.
        Integer count = this.titles != null ? Integer.valueOf(this.titles.size()) : null;
        Intrinsics.checkNotNull(count);
        return count;
    }

    @Override
    public int getItemPosition(Object o) {
        Intrinsics.checkNotNullParameter(o, "o");
        int result = 0;
        if (this.itemsChanged) {
            this.itemsChanged = false;
            result = PagerAdapter.POSITION_NONE;
        } else {
            result = super.getItemPosition(o);
        }
        return result;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Unlike getItem, a null list gives a null title instead of failing, but an index past the
        // end still throws from ArrayList.get.
        String title = this.titles != null ? (String)this.titles.get(position) : null;
        return title;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(object, "o");
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        String title = this.titles != null ? (String)this.titles.get(position) : null;
        Intrinsics.checkNotNull(title);
        ItemFragment itemFragment = ItemFragment.Companion.newInstance(title, this.listener);
        Intrinsics.checkNotNull(itemFragment);
        return itemFragment;
    }
}
