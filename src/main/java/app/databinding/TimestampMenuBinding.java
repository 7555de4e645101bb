/*
 * Binds a menu layout with a toolbar, a horizontal tab scroll, a recycler view and a row of four
 * buttons, and routes button clicks to a TimestampMenuView. The constructor maps eight views,
 * clears the row and button tags, and builds four click listeners that use this binding as their
 * callback, before invalidateAll sets bit 0x4. The next executeBindings attaches the listeners. A
 * click then reaches onClick with its listener's id, which calls the matching menuView handler if
 * menuView is not null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.meldatro.apps.stamp.R;
import com.meldatro.apps.stamp.custom.recyclerview.KRecyclerView;
import com.meldatro.apps.stamp.custom.toolbar.CustomToolbar;
import com.meldatro.apps.stamp.view.TimestampMenuView;

import callback.BindingClickListener;
import androidx.databinding.DataBindingComponent;
import viewmodel.EditorViewModel;

public class TimestampMenuBinding extends FilterMenuBaseBinding implements BindingClickListener.ClickCallback {
	
	/**
	 * Gives three views fixed bindings slots by id: topToolbar 5, filterTabScroll 6 and
	 * recyclerView 7. The row and buttons fill slots 0 to 4 from their binding tags.
	 */
	public static final SparseIntArray sViewsWithIds;
	
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.filterTabScroll, 6);
		sViewsWithIds.put(R.id.recyclerView, 7);
		sViewsWithIds.put(R.id.topToolbar, 5);
	}
	
	/**
	 * The four listeners are final and built once in the constructor; executeBindings attaches
	 * them on a 0x4 pass.
	 */
	@Nullable
	public final View.OnClickListener firstButtonListener;
	// callbacks
	@Nullable
	public final View.OnClickListener thirdButtonListener;
	@Nullable
	public final View.OnClickListener fourthButtonListener;
	@Nullable
	public final View.OnClickListener secondButtonListener;
	public long mDirtyFlags = -1L;
	
	public TimestampMenuBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
		// mapBindings fills an eight-slot array that the other constructor casts slot by slot, so
		// each slot's view must have the cast type or construction throws ClassCastException.
		this(bindingComponent,
			 root,
			 mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
	}
	
	public TimestampMenuBinding(final DataBindingComponent bindingComponent,
								final View root,
								final Object[] bindings) {
		super(bindingComponent,
			  root,
			  0,
			  (HorizontalScrollView) bindings[6],
			  (KRecyclerView) bindings[7],
			  (LinearLayout) bindings[0],
			  (AppCompatButton) bindings[1],
			  (AppCompatButton) bindings[3],
			  (AppCompatButton) bindings[4],
			  (AppCompatButton) bindings[2],
			  (CustomToolbar) bindings[5]);
		// Only the row and buttons have their tags cleared; the toolbar, tab scroll and recycler
		// view are mapped by id.
		this.buttonRow.setTag(null);
		this.firstButton.setTag(null);
		this.secondButton.setTag(null);
		this.thirdButton.setTag(null);
		this.fourthButton.setTag(null);
		setRootTag(root);
		// listeners
		firstButtonListener = new BindingClickListener(this, 1);
		// Listener ids do not follow button names. onClick sends id 3 to the second handler, id 4
		// to the third and id 2 to the fourth, matching the buttons executeBindings attaches them to.
		secondButtonListener = new BindingClickListener(this, 3);
		thirdButtonListener = new BindingClickListener(this, 4);
		fourthButtonListener = new BindingClickListener(this, 2);
		// invalidateAll runs after every listener field is assigned, so the pass it schedules
		// attaches four built listeners.
		invalidateAll();
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * This overwrites pending bits rather than adding to them. executeBindings only tests bit 0x4, so dropping a
	 * pending bit 1 changes nothing.
	 */
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 4L;
		}
		requestRebind();
	}
	
	@Override
	public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		return false;
	}
	
	/**
	 * Here id 5 takes a TimestampMenuView and id 7 an EditorViewModel. A value of the wrong type
	 * throws ClassCastException, and any other id returns false.
	 */
	@Override
	public boolean setVariable(final int variableId, @Nullable final Object variable) {
		boolean variableSet = true;
		if (5 == variableId) {
			setMenuView((TimestampMenuView) variable);
		} else if (7 == variableId) {
			setViewModel((EditorViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}
	
	/**
	 * This raises bit 1, which executeBindings never tests. Clicks still reach the new view because onClick
	 * reads the field at click time.
	 */
	public void setMenuView(@Nullable TimestampMenuView MenuView) {
		this.menuView = MenuView;
		synchronized (this) {
			mDirtyFlags |= 1L;
		}
		notifyPropertyChanged(5);
		super.requestRebind();
	}
	
	/**
	 * Stores the view model without raising a dirty bit or requesting a rebind.
	 */
	public void setViewModel(@Nullable EditorViewModel ViewModel) {
		
		this.viewModel = ViewModel;
	}
	
	/**
	 * Any id outside 1 to 4 matches no case and does nothing. Each case reads menuView once into a
	 * local, so the null check and the call see the same object even if setMenuView runs
	 * meanwhile. A null menu view turns the click into a no-op.
	 */
	@Override
	public final void onClick(final int viewId, final View view) {
		switch (viewId) {
			case 1: {
				// localize variables for thread safety
				TimestampMenuView menuView = this.menuView;
				boolean menuViewJavaLangObjectNull = false;
				
				menuViewJavaLangObjectNull = (menuView) != (null);
				if (menuViewJavaLangObjectNull) {
					
					
					menuView.onFirstButtonClick(view);
				}
				break;
			}
			case 2: {
				// localize variables for thread safety
				TimestampMenuView menuView = this.menuView;
				boolean menuViewJavaLangObjectNull = false;
				
				menuViewJavaLangObjectNull = (menuView) != (null);
				if (menuViewJavaLangObjectNull) {
					
					
					menuView.onFourthButtonClick(view);
				}
				break;
			}
			case 3: {
				// localize variables for thread safety
				TimestampMenuView menuView = this.menuView;
				boolean menuViewJavaLangObjectNull = false;
				
				menuViewJavaLangObjectNull = (menuView) != (null);
				if (menuViewJavaLangObjectNull) {
					
					
					menuView.onSecondButtonClick(view);
				}
				break;
			}
			case 4: {
				// localize variables for thread safety
				TimestampMenuView menuView = this.menuView;
				boolean menuViewJavaLangObjectNull = false;
				
				menuViewJavaLangObjectNull = (menuView) != (null);
				if (menuViewJavaLangObjectNull) {
					
					
					menuView.onThirdButtonClick(view);
				}
				break;
			}
		}
	}
	
	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		// Bits are copied and zeroed under the lock so the listener attachment below runs
		// unlocked.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		if ((dirtyFlags & 0x4L) != 0) {
			// Listeners are attached only on a pass with bit 0x4, which only invalidateAll sets; a
			// pass started by setMenuView's bit 1 alone leaves them as they were.
			this.firstButton.setOnClickListener(this.firstButtonListener);
			this.secondButton.setOnClickListener(this.secondButtonListener);
			this.thirdButton.setOnClickListener(this.thirdButtonListener);
			this.fourthButton.setOnClickListener(this.fourthButtonListener);
		}
	}
}
