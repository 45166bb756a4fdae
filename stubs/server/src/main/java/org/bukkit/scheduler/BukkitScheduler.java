// Stand-in: runs tasks on server ticks; a delay of 0 runs on the next tick.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	final List<BukkitTask> tasks = new ArrayList<>();
	long tick;

	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		return runTaskTimer(plugin, task, delay, 0);
	}

	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		BukkitTask scheduled = new BukkitTask(task, tick + Math.max(1, delay), period);
		tasks.add(scheduled);
		return scheduled;
	}

	/** One server tick: runs every task that is due. */
	public void tick() {
		tick++;
		for (BukkitTask task : new ArrayList<>(tasks))
			if (!task.cancelled && task.next <= tick) {
				if (task.period <= 0)
					task.cancel();
				task.next += task.period;
				task.task.run();
			}
		tasks.removeIf(BukkitTask::isCancelled);
	}

	public void cancelTasks() {
		tasks.clear();
	}
}
