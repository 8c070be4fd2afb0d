// Stand-in for the Play services Task (not served): a completed task holding its result.
package tasks;

public final class Task {
    public final Object result;

    public Task(Object result) {
        this.result = result;
    }
}
