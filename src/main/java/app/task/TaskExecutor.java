/*
 * Process-wide holder of three pools: a cached one, a fixed one with two threads, and a
 * single-thread one. Plain Runnables are wrapped in a Task and, like Tasks passed to execute,
 * always run on the cached pool; only executeOn selects another pool.
 */
package app.task;

import com.Oo.o.Oo.NativeDecoder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.asset.cache.Logger2;
import app.common.text.StringDecryptor;

public class TaskExecutor
{
	private static final int DEFAULT_POOL = 2;
	public static final int POOL_CACHED = 2;
	public static final int POOL_FIXED = 3;
	public static final int POOL_SINGLE = 1;
	private ExecutorService cachedPool = null;
	private ExecutorService fixedPool = null;
	private ExecutorService singlePool = null;

	/**
	 * Holder's static field makes the JVM build the instance once, on first use, under
	 * class-initialization locking.
	 */
	public static TaskExecutor getInstance()
	{
		return TaskExecutor.Holder.getInstance();
	}

	public TaskExecutor()
	{
		this.fixedPool = Executors.newFixedThreadPool(2);
		this.cachedPool = Executors.newCachedThreadPool();
		this.singlePool = Executors.newSingleThreadExecutor();
	}

	public void execute(Runnable paramRunnable)
	{
		executeDelayed(paramRunnable, 0L);
	}

	public void execute(Task paramTask)
	{
		executeOn(paramTask, POOL_CACHED);
	}

	/**
	 * The delay is a Thread.sleep on the pool thread itself, so a waiting task holds a cached-pool
	 * thread; an interrupt ends the wait early and the runnable still runs. A null runnable is
	 * ignored.
	 */
	public void executeDelayed(final Runnable paramRunnable, long timeout)
	{
		if (paramRunnable != null)
		{
			final long duration = timeout;
			Task local1Local = new Task()
			{
				public void doWork()
				{
					try
					{
						Thread.sleep(duration);
					}
					catch (InterruptedException localInterruptedException)
					{
						localInterruptedException.printStackTrace();
					}
					StringBuilder localStringBuilder = new StringBuilder();
					localStringBuilder.append(NativeDecoder.decodeString(new byte[]{}, 235)).append(getPool());
					Logger2.log(StringDecryptor.decryptString(new byte[]{}, 221), localStringBuilder.toString());
					paramRunnable.run();
				}
			};
			// Stores the current time in seconds, cast to int, only for the log line; it does not
			// choose the pool.
			local1Local.setPool(new Long(System.currentTimeMillis() / 1000L).intValue());
			execute(local1Local);
		}
	}

	/**
	 * Any pool value other than the three constants returns without running the task.
	 */
	public void executeOn(Task paramTask, int pool)
	{
		ExecutorService executor;
		switch (pool)
		{
		default:
			return;
		case POOL_CACHED:
			executor = this.cachedPool;
			break;
		case POOL_SINGLE:
			executor = this.singlePool;
			break;
		case POOL_FIXED:
			executor = this.fixedPool;
			break;
		}
		executor.execute(paramTask);
	}

	// the names the callers use
	public static TaskExecutor getInstanceLazy()
	{
		return getInstance();
	}

	public void execute2(Runnable paramRunnable)
	{
		execute(paramRunnable);
	}

	public void getItemValue(Task paramTask)
	{
		execute(paramTask);
	}

	public void runDelayed(Runnable paramRunnable, long timeout)
	{
		executeDelayed(paramRunnable, timeout);
	}

	public void shutdown()
	{
		this.singlePool.shutdown();
		this.cachedPool.shutdown();
		this.fixedPool.shutdown();
	}

	public static final class Holder
	{
		private static final TaskExecutor INSTANCE = new TaskExecutor();

		private Holder()
		{
		}

		public static TaskExecutor getInstance()
		{
			return INSTANCE;
		}
	}
}
