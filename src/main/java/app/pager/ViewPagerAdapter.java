/*
 * Base pager adapter in which subclasses supply the page count, page creation, page removal and
 * the view-to-page test. The other methods are defaults that do nothing or return fixed values.
 * notifyDataSetChanged tells two kinds of listeners: first the single observer set through
 * setDataSetObserver, then every observer registered on the shared observable.
 */
package app.pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewPagerAdapter {
    public DataSetObserver observer;
    public final DataSetObservable observable = new DataSetObservable();

    /**
     * Forwards to destroyViewAt, which is empty here; this path does not call the abstract
     * destroyItem, which is a separate hook.
     */
    public void destroyItemAt(ViewGroup container, int position, Object object) {
        this.destroyViewAt(container, position, object);
    }

    public void startUpdate(View container) {
    }

    // The ViewGroup overloads hand over to the View ones.
    public void startUpdate(ViewGroup container) {
        this.startUpdate((View)container);
    }

    public int getItemPosition(Object object) {
        // Returns -1 for every object, the value androidx PagerAdapter uses for
        // POSITION_UNCHANGED.
        return -1;
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public void notifyDataSetChanged() {
        Object object = this;
        // Takes the same lock on the adapter as setDataSetObserver, so the observer cannot be
        // swapped between the null check and the call. The observable is notified only after the
        // lock is released.
        synchronized (object) {
            if (this.observer != null) {
                DataSetObserver dataSetObserver = this.observer;
                dataSetObserver.onChanged();
            }
        }
        this.observable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        this.observable.registerObserver(observer);
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public Parcelable saveState() {
        return null;
    }

    public void destroyViewAt(View container, int position, Object o) {
    }

    public void setDataSetObserver(DataSetObserver observer) {
        Object object = this;
        synchronized (object) {
            this.observer = observer;
        }
    }

    public void finishUpdate(View container) {
    }

    public void finishUpdate(ViewGroup container) {
        this.finishUpdate((View)container);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        this.observable.unregisterObserver(observer);
    }

    public float getPageWidth(int position) {
        return 1.0f;
    }

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract boolean isViewFromObject(View view, Object object);
}
