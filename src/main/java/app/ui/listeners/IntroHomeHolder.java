/*
 * Pages the intro screen by inflating one layout per entry of the intro's layoutIds array, so the
 * page count always equals that array's length. Each page view is added to the container when
 * instantiated and removed when destroyed, and the view itself serves as the page key checked by
 * isViewFromObject.
 */
package app.ui.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.renbefen.holyquran.IntroHome;

/**
 * Holds reference to the intro activity.
 */
public final class IntroHomeHolder extends PagerAdapter {
    public final IntroHome intro;

    public IntroHomeHolder(IntroHome intro) {
        super();
        this.intro = intro;
    }

    @Override
    public int getCount() {
        return intro.layoutIds.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object page) {
        return view == page;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(intro).inflate(intro.layoutIds[position], container, false);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object page) {
        container.removeView((View) page);
    }
}
