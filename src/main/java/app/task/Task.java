/*
 * Runnable base whose run() brackets doWork() with optional listener start and finish calls; if
 * doWork throws, onTaskFinish is skipped. pool is a stored int that run() never reads.
 */
package app.task;

public abstract class Task implements Runnable
{
	private TaskListener listener;
	private int pool = 0;

	public int getPool()
	{
		return this.pool;
	}

	public void setPool(int pool)
	{
		this.pool = pool;
	}

	public abstract void doWork();

	public void setListener(TaskListener taskListener)
	{
		this.listener = taskListener;
	}

	public void run()
	{
		if (this.listener != null)
			this.listener.onTaskStart(this);
		doWork();
		if (this.listener != null)
			this.listener.onTaskFinish(this);
	}
}
