/*
 * Keeps four general fields that separate operations read differently: readShort treats data as a
 * ByteBuffer with size as base and limit as bound, addElement and shiftBack treat data as an
 * open-addressing table of Disposables with mask, size and limit as bookkeeping, and applyOffsets
 * treats data as a View. Each method casts data, so a call while data holds another kind of object
 * throws ClassCastException.
 */
package app.rx.internal;

import androidx.core.view.ViewCompat;

import android.view.View;

import io.reactivex.disposables.Disposable;

import androidx.emoji2.text.flatbuffer.Utf8;
import androidx.emoji2.text.flatbuffer.Utf8Safe;

import java.nio.ByteBuffer;

public class ViewOffsetHelper {
    public Object data;
    public int mask;
    public int size;
    public int limit;

    public ViewOffsetHelper() {
        // Installs a Utf8Safe default only when none is set.
        if (Utf8.getDefault() == null) {
            Utf8.setDefault(new Utf8Safe());
        }
    }

    public int readShort(int offset) {
        // With size 8 and limit 6, offset 4 reads the short at 12 and offset 6 gives 0.
        if (offset < limit) {
            return ((ByteBuffer) data).getShort(size + offset);
        }
        return 0;
    }

    // Open-addressing insert with linear probing; doubles the table once the threshold is reached.
    public void addElement(Disposable element) {
        // Expects an array whose length is a power of two, with mask equal to length minus one and
        // limit below length, so a probe always reaches a free slot.
        Object[] set = (Object[]) data;
        int mask = this.mask;
        // The hash is multiplied by a fixed constant and its high half folded in before masking.
        int hash = element.hashCode() * -1640531527;
        int index = (hash ^ (hash >>> 16)) & mask;
        Object el = set[index];
        if (el != null) {
            if (el.equals(element)) {
                return;
            }
            do {
                index = (index + 1) & mask;
                el = set[index];
                if (el == null) {
                    break;
                }
            } while (!el.equals(element));
            if (el != null) {
                return;
            }
        }
        set[index] = element;

        int size = this.size + 1;
        this.size = size;
        // With 16 slots, mask 15 and limit 12, the twelfth element gives 32 slots, mask 31 and
        // limit 24.
        if (size >= limit) {
            Object[] old = (Object[]) data;
            int capacity = old.length;
            int newLength = capacity << 1;
            int m = newLength - 1;
            Object[] rehashed = new Object[newLength];

            // Reinserts each old entry without an equality check, since entries are already
            // distinct; the local count ends the walk once all are moved.
            for (int i = capacity - 1; size != 0; i--) {
                for (; ; i--) {
                    Object o = old[i];
                    if (o != null) {
                        int h = o.hashCode() * -1640531527;
                        int idx = (h ^ (h >>> 16)) & m;
                        Object e = rehashed[idx];
                        if (e != null) {
                            do {
                                idx = (idx + 1) & m;
                                e = rehashed[idx];
                            } while (e != null);
                        }
                        rehashed[idx] = old[i];
                        size--;
                        break;
                    }
                }
            }

            this.mask = m;
            limit = (int) (newLength * 0.75f);
            data = rehashed;
        }
    }

    public void applyOffsets() {
        View v = (View) data;
        // Afterwards top equals mask plus limit and left equals size: with top 100, mask 80 and
        // limit 10 the view moves by -10 to 90.
        ViewCompat.offsetTopAndBottom(v, limit - (v.getTop() - mask));
        ViewCompat.offsetLeftAndRight(v, 0 - (v.getLeft() - size));
    }

    // Removes the entry at d and moves later probed entries back into the freed slot.
    public void shiftBack(int d, int mask, Object[] entries) {
        int size = this.size - 1;
        this.size = size;
        int i = d;
        for (; ; ) {
            i = (i + 1) & mask;
            Object e = entries[i];
            if (e == null) {
                entries[d] = null;
                return;
            }
            int h = e.hashCode() * -1640531527;
            int idx = (h ^ (h >>> 16)) & mask;
            boolean move = false;
            // An entry stays only if its home slot lies cyclically in (d, i]; otherwise it fills d
            // and d moves to i. With mask 7 and d 2, an entry at 3 whose home is 2 moves into slot
            // 2.
            if (d <= i) {
                if (d < idx && idx <= i) {
                    move = false;
                } else {
                    move = true;
                }
            } else {
                if (d >= idx && idx > i) move = true;
            }
            if (move) {
                entries[d] = e;
                d = i;
            }
        }
    }

    public ViewOffsetHelper(int ignored) {
    }
}
