package app.collect;

/**
 * Append-only list that stores its elements in linked chunks: each chunk holds
 * four elements and its last slot links to the next chunk.
 */
public final class AppendOnlyList<T> {

    // Number of elements in the tail chunk
    public int size;

    public final Object[] firstChunk;
    public Object[] tailChunk;

    public AppendOnlyList() {
        this.firstChunk = new Object[5];
        this.tailChunk = firstChunk;
    }

    public final void add(T entry) {
        // The size field counts only the tail chunk, so a full chunk is detected when it reaches
        // four, not by a total count.
        int offset = size;
        if (offset == 4) {
            Object[] newChunk = new Object[5];
            // Slot four of the old chunk links to the new one; entries are never written there.
            tailChunk[4] = newChunk;
            tailChunk = newChunk;
            offset = 0;
        }
        tailChunk[offset] = entry;
        this.size = offset + 1;
    }
}
