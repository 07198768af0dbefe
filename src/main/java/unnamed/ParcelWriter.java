/*
 * Writes keyed entries into a Parcel and scans back over them. beginEntry leaves a size slot
 * before each key and fills in the previous entry's size once the next entry starts. seekToKey
 * uses those sizes to hop from entry to entry until it reaches the wanted key or the end position.
 * copy starts a nested writer at the parcel's current position that shares this writer's stats
 * objects.
 */
package unnamed;

import android.os.Parcel;
import android.util.SparseIntArray;

public final class ParcelWriter extends ParcelWriterBase {
    public final int endPosition;
    public int position;
    public final String prefix;
    public final Parcel parcel;
    public final int startPosition;
    public int currentKey = -1;
    public final SparseIntArray positions = new SparseIntArray();
    public int currentTag = -1;

    public ParcelWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ParcelStats(0), new ParcelStats(0), new ParcelStats(0));
    }

    @Override
    public final ParcelWriter copy() {
        Parcel parcel = this.parcel;
        int n = parcel.dataPosition();
        int pos = this.position;
        // A writer that has not moved yet bounds the copy by its own end; otherwise the copy ends
        // at this writer's current position.
        if (pos == this.startPosition) {
            pos = this.endPosition;
        }
        String prefix = this.prefix + "  ";
        ParcelStats writeCache = this.writeCache;
        ParcelStats parcelizerCache = this.parcelizerCache;
        return new ParcelWriter(parcel, n, pos, prefix, this.readCache, writeCache, parcelizerCache);
    }

    @Override
    public final boolean seekToKey(int key) {
        while (true) {
            int pos = this.position;
            int tag = this.currentTag;
            if (pos >= this.endPosition) {
                return tag == key;
            }
            if (tag == key) {
                return true;
            }
            // Keys are compared as strings, so 10 sorts before 9, and the scan gives up as soon as
            // the current tag sorts after the wanted key. The starting tag -1 sorts before any
            // non-negative key because its minus sign comes first.
            if (String.valueOf(tag).compareTo(String.valueOf(key)) > 0) {
                return false;
            }
            int skipPos = this.position;
            Parcel parcel = this.parcel;
            parcel.setDataPosition(skipPos);
            int skipSize = parcel.readInt();
            this.currentTag = parcel.readInt();
            // The stored size counts the size and key ints as well, so adding it lands on the next
            // entry's size slot.
            this.position += skipSize;
        }
    }

    @Override
    public final void beginEntry(int key) {
        int currentKey = this.currentKey;
        SparseIntArray positions = this.positions;
        Parcel parcel = this.parcel;
        if (currentKey >= 0) {
            int tagPos = positions.get(currentKey);
            int endPosition = parcel.dataPosition();
            parcel.setDataPosition(tagPos);
            // Back-patches the previous entry: if it began at 100 and the parcel is now at 116, 16
            // is written at 100 and writing resumes at 116.
            parcel.writeInt(endPosition - tagPos);
            parcel.setDataPosition(endPosition);
        }
        this.currentKey = key;
        positions.put(key, parcel.dataPosition());
        parcel.writeInt(0);
        parcel.writeInt(key);
    }

    public ParcelWriter(Parcel parcel, int start, int end, String prefix, ParcelStats readCache, ParcelStats writeCache, ParcelStats parcelizerCache) {
        super(readCache, writeCache, parcelizerCache);
        this.parcel = parcel;
        this.startPosition = start;
        this.endPosition = end;
        this.position = start;
        this.prefix = prefix;
    }
}
