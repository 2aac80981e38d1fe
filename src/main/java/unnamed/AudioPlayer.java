/*
 * Singleton that plays one audio file at a time on a worker thread, tagged with a play key. A call
 * to play with the key that is already playing is ignored. Any other call first runs stop, which
 * raises the stopped flag, waits for the worker to end and releases the player. It then checks
 * that the file exists, resets mediaTime and starts an AudioPlayerThread. That thread reaches
 * player, mediaTime, stopped and playKey through the static accessors, and playerUpdate raises
 * stopped when the media ends.
 */
package unnamed;

import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

/**
 * 音声再生を行う.
 */
public final class AudioPlayer implements PlayerListener
{
	/**
	 * The current Player, installed by setPlayer and cleared by releasePlayer; null when nothing
	 * is open.
	 */
	private Player                   player        = null;

	private WorkerThread2    playerThread  = null;

	/**
	 * Starts true, so the first play call is never skipped as a duplicate.
	 */
	private boolean                  stopped       = true;

	/**
	 * Compared by identity (==), not equals.
	 */
	private Object                   playKey       = "";

	private long                  mediaTime     = 0;

	private static AudioPlayer instance;

	/**
	 * 唯一のインスタンスを生成する.
	 */
	static
	{
		instance = new AudioPlayer();

	}

	/**
	 * 
	 * @return インスタンス
	 */
	public static synchronized AudioPlayer getInstance()
	{
		return instance;
	}

	/**
	 * 音声ファイルの再生を停止する。
	 * 
	 */
	public void stop()
	{
		// The flag is raised before the join, and releasePlayer runs only after the worker has
		// ended.
		stopped = true;

		// 再生スレッドの終了を待つ
		WorkerThread2 thread = playerThread;
		if (thread != null)
		{
			try
			{
				// Waits with no timeout; if interrupted, the trace is printed and the player is
				// released anyway.
				thread.join();
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}

		synchronized (this)
		{
			releasePlayer();
		}

		Logger.logTagged("AudioPlayer", ">>> AudioPlayer close called");
	}

	/**
	 * 音声ファイルを再生する。同じキーで再生中なら何もしない。
	 * 
	 * @param playKey
	 * @param file
	 * @param listener
	 */
	public void play(Object playKey, String file, PlaybackListener listener)
	{
		boolean stopFlag;
		Object curr;

		synchronized (this)
		{
			stopFlag = stopped;
			curr = this.playKey;
			// Identity check, so an equal but distinct key object restarts playback instead of
			// being ignored.
			if (playKey == curr && stopFlag == false)
			{
				return;
			}
		}

		Logger.logTagged("AudioPlayer", ">>> AudioPlayer start called. checking... playKey = " + this.playKey + ", curr="
				+ playKey + ", stopFlag=" + stopped);

		// Called outside the synchronized block because it can block in join.
		stop();
		synchronized (this)
		{
			if (playKey == curr && stopFlag == false)
			{
				return;
			}

			this.playKey = playKey;
		}

		if (FileUtil2.fileExists(file) == false)
		{
			Logger.logTagged("AudioPlayer", ">>> Not found file : " + file);
			// No thread is started and the listener gets false; stopped stays true from the
			// earlier stop.
			listener.onFinished(playKey, false);
			return;
		}

		mediaTime = 0;
		stopped = false;
		playerThread = new AudioPlayerThread(this, "AudioPlayer", listener, file);
		playerThread.start();
	}

	/**
	 * プレイヤーを解放する.
	 */
	private void releasePlayer()
	{
		// Returns early when there is no player, so repeated stop calls do nothing more.
		if (player == null)
		{
			return;
		}

		// The listener is detached before close, and the field is then nulled so later releases
		// return early.
		player.removePlayerListener(this);
		player.close();

		player = null;
	}

	/**
	 * 停止を要求する.
	 */
	public void requestStop()
	{
		stopped = true;
	}

	/**
	 * @see PlayerListener#playerUpdate(Player, String,
	 *      Object)
	 */
	public void playerUpdate(Player player, String event, Object data)
	{
		Logger.logTagged("AudioPlayer", ">>> playerUpdate listener called : " + event);

		// These events only raise stopped; closing the player is left to releasePlayer.
		if (event.equals(PlayerListener.END_OF_MEDIA) || event.equals(PlayerListener.DEVICE_UNAVAILABLE))
		{
			stopped = true;
		}
		if (event.equals(PlayerListener.STARTED))
		{
		}
	}

	/**
	 * Accessors used by AudioPlayerThread.
	 */
	static boolean isStopped(AudioPlayer audioPlayer)
	{
		return audioPlayer.stopped;
	}

	static Player getPlayer(AudioPlayer audioPlayer)
	{
		return audioPlayer.player;
	}

	static void setPlayer(AudioPlayer audioPlayer, Player player)
	{
		audioPlayer.player = player;
	}

	static Object getPlayKey(AudioPlayer audioPlayer)
	{
		return audioPlayer.playKey;
	}

	static long getMediaTime(AudioPlayer audioPlayer)
	{
		return audioPlayer.mediaTime;
	}

	static void setMediaTime(AudioPlayer audioPlayer, long mediaTime)
	{
		audioPlayer.mediaTime = mediaTime;
	}

	static void closePlayer(AudioPlayer audioPlayer)
	{
		// Locks the instance as stop does, so two releases cannot interleave.
		synchronized (audioPlayer)
		{
			audioPlayer.releasePlayer();
		}
	}

	static void setPlayerThread(AudioPlayer audioPlayer, WorkerThread2 playerThread)
	{
		audioPlayer.playerThread = playerThread;
	}

}
