/*
 * Callbacks that Task.run() invokes on the running thread before and after doWork.
 */
package app.task;

public abstract interface TaskListener
{
	public abstract void onTaskFinish(Task paramTask);

	public abstract void onTaskStart(Task paramTask);
}
