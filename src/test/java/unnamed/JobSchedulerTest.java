package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

/**
 * The sticker shop's update poll (StickerManager2.scheduleUpdates) runs on the shared
 * JobScheduler: jobs run by their expiry time, not in the order they were scheduled.
 */
public class JobSchedulerTest {
	@Test
	public void jobsRunByExpiryTime() throws Exception {
		final Vector ran = new Vector();
		JobScheduler scheduler = JobScheduler.getInstance();
		scheduler.scheduleJob(new ScheduledJob("late", 1000L) {
			public void run() {
				ran.addElement(getName());
			}
		});
		scheduler.scheduleJob(new ScheduledJob("early", 50L) {
			public void run() {
				ran.addElement(getName());
			}
		});
		for (int i = 0; i < 100 && ran.size() < 2; i++) {
			Thread.sleep(50L);
		}
		assertEquals("[early, late]", ran.toString());
	}
}
