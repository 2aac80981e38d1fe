package unnamed;

/**
 * When run, it syncs through the shared StickerManager instance.
 */
final class StickerShopTask extends ScheduledJob
{

	StickerShopTask(StickerManager stickerManager, String key, long delay)
	{
		super(key, delay);
	}

	public final void run()
	{
		StickerManager stickerManager = StickerManager.getInstance();
		StickerManager.runSync(stickerManager);
	}
}
