package unnamed;

/**
 * When run, it syncs through the shared StickerManager2 instance.
 */
final class StickerShopTask extends ScheduledJob
{

	StickerShopTask(StickerManager2 stickerManager, String key, long delay)
	{
		super(key, delay);
	}

	public final void run()
	{
		StickerManager2 stickerManager = StickerManager2.getInstance();
		StickerManager2.syncUpdateTimesOf(stickerManager);
	}
}
