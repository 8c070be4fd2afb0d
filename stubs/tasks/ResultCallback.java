// Stand-in for the Play services result callback (not served): receives a call's result.
package tasks;

public interface ResultCallback {
}
