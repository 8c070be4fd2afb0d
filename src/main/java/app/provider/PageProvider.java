/*
 * Renders pages for the page view on demand. getPage looks up a key built from index and size, and
 * on a miss drawPage composes a bitmap from the settings' colours and the page's art, then stores
 * it. Colours are read from the viewer's static settings and page colour at draw time, so a cached
 * page keeps its old colours until clear empties the cache. The page view calls clear on pause and
 * resume for that reason.
 */
package app.provider;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import app.list.BitmapCache;
import app.settings.AppSettings2;
import app.settings.AssetImageLoader;

import com.renbefen.holyquran.viewer.QuranViewer;

/**
 * The book's 552 pages: 1 cover, 2-549 text, 550 dua, 551 rules, 552 back cover. Each page's art
 * is a placeholder asset, drawn on the viewer's page colour with its ink in the chosen font colour
 * or preset, and inverted in night mode. Drawn pages are cached until the colours change.
 */
public final class PageProvider {
    /**
     * Indexes run from 0 to 551, and the page view clamps to this count.
     */
    public static final int PAGE_COUNT = 552;
    /**
     * Ink of the font_color choices: Black, Maroon, Navy, Green, Purple, Teal.
     */
    public static final int[] FONT_COLORS = {0xFF000000, 0xFF800000, 0xFF000080, 0xFF006400, 0xFF800080, 0xFF008080};
    /**
     * Background and ink of the preset_name choices: Ivory, Sepia, Mint, Sky, Sand, Slate.
     */
    public static final int[][] PRESETS = {{0xFFFFFFF0, 0xFF1A1A1A}, {0xFFF4ECD8, 0xFF5B4636}, {0xFFE8F5E9, 0xFF1B5E20},
            {0xFFE3F2FD, 0xFF0D47A1}, {0xFFF5DEB3, 0xFF4E342E}, {0xFF37474F, 0xFFECEFF1}};

    public final QuranViewer viewer;
    public final AssetImageLoader imageLoader;
    /**
     * Drawn pages, keyed by index and size but not by colour.
     */
    public final BitmapCache pages;

    public PageProvider(QuranViewer viewer) {
        this.viewer = viewer;
        this.imageLoader = new AssetImageLoader(viewer, false);
        // Sized in kilobytes: an eighth of the memory the app may use.
        this.pages = new BitmapCache((int) (Runtime.getRuntime().maxMemory() / 1024 / 8), 0);
    }

    public int getPageCount() {
        return PAGE_COUNT;
    }

    /**
     * The asset that holds the art of the page at this 0-based index.
     */
    public static String artName(int index) {
        // For example, index 0 and 551 give cover, 549 gives dua, 550 gives rules, and 1 to 548
        // give the shared text art.
        if (index == 0 || index == PAGE_COUNT - 1) {
            return "cover";
        }
        if (index == PAGE_COUNT - 3) {
            return "dua";
        }
        return index == PAGE_COUNT - 2 ? "rules" : "page";
    }

    public Bitmap getPage(int index, int width, int height) {
        // For example, page index 4 in a 540 by 960 slot gives the key "4:540x960". Single-page
        // and two-page layouts have different widths, so each keeps its own entry.
        String key = index + ":" + width + "x" + height;
        Bitmap page = (Bitmap) pages.get(key);
        // On a miss, the freshly drawn bitmap is what gets stored, already night-inverted if that
        // mode is on.
        if (page == null) {
            page = drawPage(index, width, height);
            pages.put(key, page);
        }
        return page;
    }

    public void clear() {
        // Needed after any colour or night-mode change, since the keys do not include colours.
        pages.evictAll();
    }

    public Bitmap drawPage(int index, int width, int height) {
        AppSettings2 settings = QuranViewer.settings;
        int background = QuranViewer.pageColor;
        int ink = Color.BLACK;
        // A preset sets both colours and wins over a custom font colour. With neither, the ink is
        // black on the viewer's page colour. settings.preset and settings.fontColor must each be 0
        // to 5, the sizes of the arrays.
        if (settings.presetActive) {
            background = PRESETS[settings.preset][0];
            ink = PRESETS[settings.preset][1];
        } else if (settings.customFont) {
            ink = FONT_COLORS[settings.fontColor];
        }
        Bitmap page = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        canvas.drawColor(background);
        // The art's white takes the page colour and its black the ink.
        float r = Color.red(ink), g = Color.green(ink), b = Color.blue(ink);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // Each colour row maps an art channel c to c times (1 minus k/255) plus k, where k is the
        // ink channel. Art at 255 stays 255 and art at 0 becomes k, so for Maroon ink (128, 0, 0)
        // a black pixel's red becomes 128.
        paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                1 - r / 255, 0, 0, 0, r, 0, 1 - g / 255, 0, 0, g, 0, 0, 1 - b / 255, 0, b, 0, 0, 0, 1, 0})));
        // MULTIPLY then darkens the background by the recoloured art, so white art leaves the page
        // colour as it is.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        BitmapDrawable art = imageLoader.loadSizedImage(width, height, artName(index));
        // A missing art asset still yields a page with its colour and number.
        if (art != null && art.getBitmap() != null) {
            canvas.drawBitmap(art.getBitmap(), null, new Rect(0, 0, width, height), paint);
        }
        Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
        label.setColor(ink);
        label.setTextAlign(Paint.Align.CENTER);
        // For example, a height of 960 gives 40-pixel text with its baseline at 920, centred
        // horizontally.
        label.setTextSize(height / 24f);
        // The label shows the 1-based page number.
        canvas.drawText(String.valueOf(index + 1), width / 2f, height - height / 24f, label);
        // Outside night mode the day bitmap is returned as is.
        if (!settings.nightMode) {
            return page;
        }
        Bitmap night = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint invert = new Paint();
        // Each colour channel becomes 255 minus itself and alpha is kept, so the Ivory background
        // (255, 255, 240) turns to (0, 0, 15).
        invert.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0})));
        new Canvas(night).drawBitmap(page, 0, 0, invert);
        // The day bitmap is only an intermediate step. It is recycled once copied, and only the
        // inverted one is returned and cached.
        page.recycle();
        return night;
    }
}
