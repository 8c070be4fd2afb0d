// Stand-in for the Play services client API (not served): identifies one API among a manager's clients.
package apiclient;

public final class ApiKey {
}
