/*
 * Unchecked exception that StartupManager throws to wrap a missing initializer class or any
 * failure while creating one.
 */
package app.startup;

public class StartupException extends RuntimeException
{
    public StartupException()
    {
    }

    public StartupException(String message)
    {
        super(message);
    }

    public StartupException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public StartupException(Throwable cause)
    {
        super(cause);
    }
}
