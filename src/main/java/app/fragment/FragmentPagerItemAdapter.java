package app.fragment;

import android.view.ViewGroup;

import fragment.ItemFragment;

import items.ItemFactory;

import java.util.ArrayList;
import java.util.Objects;

import l7.Intrinsics;

import s0.Fragment;
import s0.FragmentManager;
import s0.u_2;

public final class FragmentPagerItemAdapter extends u_2 {
    public final ArrayList<String> titles;
    public final ItemFactory factory;
    public int currentIndex;
    public boolean itemsChanged;

    public FragmentPagerItemAdapter(FragmentManager fm, ArrayList<String> titles, ItemFactory factory) {
        // A null fm throws NullPointerException here, before the superclass sees it.
        super(Objects.requireNonNull(fm), 1);
        this.titles = titles;
        this.factory = factory;
        this.currentIndex = -1;
    }

    @Override
    public int getCount() {
        // A null titles list fails the null check rather than counting as zero pages.
        Integer count = this.titles != null ? Integer.valueOf(this.titles.size()) : null;
        Intrinsics.checkNotNull(count);
        return count;
    }

    @Override
    public int getItemPosition(Object o) {
        Intrinsics.f(o, "o");
        int result = 0;
        // The flag is cleared by the first call, so only one object per change gets -2; later
        // objects get the superclass answer.
        if (this.itemsChanged) {
            this.itemsChanged = false;
            result = -2;
        } else {
            result = super.getItemPosition(o);
        }
        return result;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = this.titles != null ? (String)this.titles.get(position) : null;
        return title;
    }

    @Override
    public void destroyItemAt(ViewGroup container, int position, Object object) {
        Intrinsics.f(container, "container");
        Intrinsics.f(object, "o");
        super.destroyItemAt(container, position, object);
    }

    @Override
    public Fragment t(int position) {
        // Builds a new fragment on every call; a null list or null title fails the check.
        String title = this.titles != null ? (String)this.titles.get(position) : null;
        Intrinsics.checkNotNull(title);
        ItemFragment itemFragment = ItemFragment.Companion.newInstance(title, this.factory);
        Intrinsics.checkNotNull(itemFragment);
        return (Fragment)itemFragment;
    }
}
