/*
 * Saved view state that carries, besides the superclass state, a map from string keys to Bundles.
 * writeToParcel writes the map's size, its keys and its bundles in that order, and the constructor
 * reads them back in the same order, pairing keys and bundles by index.
 */
package savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;

/**
 * A {@link Parcelable} saved state that also keeps a map of named bundles.
 */
public final class ExtendableSavedState extends androidx.customview.view.AbsSavedState {
	/**
	 * Lets the framework rebuild the state from a parcel; the variant without a class loader
	 * passes null.
	 */
	public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
		@Override
		public ExtendableSavedState createFromParcel(Parcel in) {
			return new ExtendableSavedState(in, null);
		}

		@Override
		public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
			return new ExtendableSavedState(in, loader);
		}

		@Override
		public ExtendableSavedState[] newArray(int size) {
			return new ExtendableSavedState[size];
		}
	};

	public final SimpleArrayMap<String, Bundle> states;

	public ExtendableSavedState(Parcel source, ClassLoader loader) {
		super(source, loader);
		final int size = source.readInt();
		final String[] keys = new String[size];
		source.readStringArray(keys);
		final Bundle[] states = new Bundle[size];
		source.readTypedArray(states, Bundle.CREATOR);
		// Key i is paired with bundle i, matching how writeToParcel fills its two arrays.
		this.states = new SimpleArrayMap<>(size);
		for (int i = 0; i < size; i++) {
			this.states.put(keys[i], states[i]);
		}
	}

	@Override
	public String toString() {
		return "ExtendableSavedState{"
				+ Integer.toHexString(System.identityHashCode(this))
				+ " states=" + states + "}";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		final int size = states.size();
		dest.writeInt(size);
		// Parallel arrays keep each key at the same index as its bundle.
		final String[] keys = new String[size];
		final Bundle[] states = new Bundle[size];
		for (int i = 0; i < size; i++) {
			keys[i] = this.states.keyAt(i);
			states[i] = this.states.valueAt(i);
		}
		dest.writeStringArray(keys);
		dest.writeTypedArray(states, 0);
	}
}
