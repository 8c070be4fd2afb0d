/*
 * Creates app-wide components at startup from manifest metadata. discoverInitializers collects
 * each metadata key whose value equals a fixed resource string and that names an Initializer
 * class, then builds every collected class through initialize. initialize creates each class once
 * through its no-argument constructor, builds its dependencies first and caches the created object
 * in mInitialized keyed by class, so later requests return the same object. One shared instance is
 * created lazily by getInstance.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import tracing.TraceFlags;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class StartupManager
{
    public static final Object LOCK = new Object();

    public static volatile StartupManager instance;

    /**
     * Double-checked locking reads the volatile field without the lock on the fast path and
     * re-reads it under LOCK, so concurrent first calls still create a single instance.
     */
    public static StartupManager getInstance(Context context)
    {
        StartupManager localInstance = instance;
        if (localInstance == null)
        {
            synchronized (LOCK)
            {
                localInstance = instance;
                if (localInstance == null) instance = localInstance = new StartupManager(context);
            }
        }
        return localInstance;
    }

    public final Context mContext;
    public final HashSet mDiscovered;
    public final HashMap mInitialized;

    public StartupManager(Context context)
    {
        // Only the application context is kept, so the long-lived singleton does not hold the
        // passed-in context.
        mContext = context.getApplicationContext();
        mDiscovered = new HashSet();
        mInitialized = new HashMap();
    }

    public final void discoverInitializers(Bundle metadata)
    {
        final String startup = mContext.getString(StartupResources.androidx_startup);
        if (metadata != null)
        {
            try
            {
                final HashSet initializing = new HashSet();
                for (final String key : metadata.keySet())
                {
                    final String value = metadata.getString(key, null);
                    if (startup.equals(value))
                    {
                        // If Class.forName fails for a marked key, discovery ends with a
                        // StartupException; classes that load but are not Initializers are
                        // skipped.
                        final Class<?> clazz = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(clazz))
                        {
                            mDiscovered.add(clazz);
                        }
                    }
                }
                // Initialize every discovered initializer.
                final HashSet discovered = mDiscovered;
                // mDiscovered grows across calls, so a later call revisits earlier classes, but
                // any already in mInitialized just return their cached object.
                for (final Class component : (HashSet<Class>) discovered)
                {
                    initialize(component, initializing);
                }
            }
            catch (final ClassNotFoundException exception)
            {
                throw new StartupException(exception);
            }
        }
    }

    public final Object initialize(
            final Class component,
            final HashSet initializing)
    {
        final HashMap initialized = mInitialized;
        final boolean isTracingEnabled = TraceFlags.isEnabled();
        try
        {
            if (isTracingEnabled) Trace.beginSection(component.getSimpleName());
            // initializing holds the classes on the current dependency chain. For example, if A
            // depends on B and B depends on A, initialize(A) adds A and recurses into B, which
            // recurses into A. That call finds A in the set and throws, and each enclosing catch
            // wraps the error in StartupException.
            if (initializing.contains(component))
            {
                final String message = "Cannot initialize " + component.getName() + ". Cycle detected.";
                throw new IllegalStateException(message);
            }
            Object result;
            // If we have already initialized, there is nothing to do here.
            if (!initialized.containsKey(component))
            {
                initializing.add(component);
                try
                {
                    final Object instance = component.getDeclaredConstructor().newInstance();
                    final Initializer init = (Initializer) instance;
                    final List dependencies = init.dependencies();
                    if (!dependencies.isEmpty())
                    {
                        for (final Class clazz : (List<Class>) dependencies)
                            if (!initialized.containsKey(clazz)) initialize(clazz, initializing);
                    }
                    // create runs only after every dependency is in mInitialized, and the
                    // component is cached only when create returns.
                    result = init.create(mContext);
                    initializing.remove(component);
                    initialized.put(component, result);
                }
                catch (final Throwable throwable)
                {
                    throw new StartupException(throwable);
                }
            }
            else result = initialized.get(component);
            return result;
        }
        finally
        {
            Trace.endSection();
        }
    }
}
