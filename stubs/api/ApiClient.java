// Stand-in for the Play services client API (not served): the base of a service client.
package api;

public class ApiClient {
    public ApiClient() {
    }
}
