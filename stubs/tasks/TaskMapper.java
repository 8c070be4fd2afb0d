// Stand-in for the Play services continuation (not served): maps a value to a task.
package tasks;

public interface TaskMapper {
    Task then(Object value);
}
