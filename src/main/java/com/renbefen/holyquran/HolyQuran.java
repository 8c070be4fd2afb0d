package com.renbefen.holyquran;

import android.app.Application;

import startup.AnalyticsInit;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The Application.
 *
 * <p>An extension of super class that is maintained by the Android system and
 * is available for the application on global level.
 */
public class HolyQuran extends Application
{
	/**
	 * Set in onCreate, so getInstance returns null until the application has been created.
	 */
	public static HolyQuran instance;
	public FirebaseAnalytics analytics;

	public static synchronized HolyQuran getInstance () {
		return instance;
	}

	@Override
	public final void onCreate () {
		super.onCreate();
		instance = this;
		// Analytics setup runs before the FirebaseAnalytics instance is fetched.
		AnalyticsInit.initialize(this);
		analytics = FirebaseAnalytics.getInstance(this);
	}
}
