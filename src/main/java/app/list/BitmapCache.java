package app.list;

import android.graphics.Bitmap;

import android.util.LruCache;

/**
 * Cache that, in mode 0, measures bitmap entries in kilobytes
 */
public final class BitmapCache extends LruCache
{
    public final int mode;

    /**
     * In mode 0, maxSize is counted in kilobytes.
     */
    public BitmapCache(int maxSize, int mode)
    {
        super(maxSize);
        this.mode = mode;
    }

    @Override
    public int sizeOf(Object key, Object value)
    {
        // Mode 0 gives whole kilobytes, rounded down: a 200×200 ARGB_8888 bitmap has 160,000 bytes
        // and counts as 156, and anything under 1024 bytes counts as 0.
        switch (mode)
        {
            case 0:
                // The cache size will be measured in kilobytes rather than
                // number of items.
                return (((Bitmap) value).getByteCount() / 1024);
            default:
                return super.sizeOf(key, value);
        }
    }

}
