/*
 * Plays two roles over one Context. As an OpenHelperFactory, create checks a configuration and
 * returns a FrameworkOpenHelper for it. As an image loader, it opens an asset under "data/" and
 * reads "data/data.st" in front of it as one stream, then decodes the result into a Drawable,
 * optionally scaled to a given size. Failures in the image methods are logged and give null
 * instead of throwing.
 */
package app.settings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import sqlite.OpenHelper;
import sqlite.OpenHelperCallback;
import sqlite.OpenHelperConfig;
import sqlite.OpenHelperFactory;

import app.util.StringUtils;

import app.logging.AppLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;

import com.google.android.gms.common.internal.Preconditions;

import sqlite.FrameworkOpenHelper;

/**
 * Loads images from the assets and builds configurations through create.
 */
public final class AssetImageLoader implements OpenHelperFactory {
    public final Context context;

	/**
	 * Keeps the context exactly as passed, unlike the one-argument constructor, which switches to
	 * the application context.
	 */
	public AssetImageLoader(Context context, boolean flag) {
		this.context = context;
	}

	@Override
	public OpenHelper create(OpenHelperConfig configuration) {
		final String name = configuration.name;
		final OpenHelperCallback callback = configuration.callback;
		final Context context = this.context;

		if (callback == null) {
			throw new IllegalArgumentException("Must set a callback to create the configuration.");
		}

		if (context == null) {
			throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
		}

		// TextUtils.isEmpty rejects both null and "", so an unnamed database cannot be created.
		if (TextUtils.isEmpty(name)) {
			throw new IllegalArgumentException(
					"Must set a non-null database name to a configuration that uses the no backup directory.");
		}
		// The configuration is rebuilt with its last argument set to true, and its
		// noBackupDirectory value is then handed to the helper.
		OpenHelperConfig config = new OpenHelperConfig(context, name, callback, true);
		return new FrameworkOpenHelper(config.context,
				config.name,
				config.callback,
				config.noBackupDirectory
		);
	}

	/**
	 * Storing the application context lets the loader outlive the activity it was built from; a
	 * null context fails checkNotNull with a NullPointerException.
	 */
	public AssetImageLoader(Context context) {
		Preconditions.checkNotNull(context);
		context = context.getApplicationContext();
		Preconditions.checkNotNull(context);
		this.context = context;
	}

	// The shared "data/data.st" stream is read in front of the image asset.
	public Drawable loadRawImage(String name) {
		Context context = this.context;
		Drawable image = null;
		try {
			// For name "page1" this opens "data/page1.nd"; a missing asset is logged and null is
			// returned, and createFromStream may itself return null for data it cannot decode.
			InputStream imageStream = context.getAssets().open("data/" + name + ".nd");
			InputStream stream = context.getAssets().open("data/data.st");
			SequenceInputStream in = new SequenceInputStream(stream, imageStream);
			image = Drawable.createFromStream(in, null);
			stream.close();
			imageStream.close();
			in.close();
			return image;
		} catch (IOException e) {
			AppLogger.log("getRawImage:" + e.getMessage());
			return image;
		}
	}

	/**
	 * Returns null when opening or decoding throws, including when createScaledBitmap rejects a
	 * width or height of zero or less.
	 */
	public BitmapDrawable loadSizedImage(int width, int height, String name) {
			Bitmap finalBitmap = null;
		String fileName = StringUtils.concat("data/", name, ".nd");
			Context context = this.context;
			try {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				InputStream imgStream = context.getAssets().open(fileName);
				InputStream stream = context.getAssets().open("data/data.st");
				SequenceInputStream sequence = new SequenceInputStream(stream, imgStream);
				// width is written to outWidth and height to outHeight. The decoder overwrites both
				// with the asset's own size, so the bitmap is scaled to width by height after decoding.
				opts.outHeight = height;
				opts.outWidth = width;
				opts.inJustDecodeBounds = false;
				finalBitmap = BitmapFactory.decodeStream(sequence, null, opts);
				// The filter flag is true, so scaling uses bilinear filtering rather than
				// nearest-pixel sampling.
				if (finalBitmap != null) finalBitmap = Bitmap.createScaledBitmap(finalBitmap, width, height, true);
				stream.close();
				imgStream.close();
				sequence.close();
			} catch (Exception e) {
				StringUtils.logError(e, new StringBuilder("geSizedImage:"));
				return null;
			}
		// A decode that returns null without throwing still yields a BitmapDrawable, one that
		// wraps a null bitmap.
		return new BitmapDrawable(context.getResources(), finalBitmap);
	}
}
