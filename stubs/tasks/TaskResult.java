// Stand-in for Google Play services' Task (the app's telemetry client names it tasks.TaskResult):
// the answer of a call; no members are called.
package tasks;

public final class TaskResult<T> {
}
