package unnamed;

import com.nokia.mid.impl.jms.core.Launcher;

import javax.microedition.io.ConnectionNotFoundException;

/**
 * Receives callbacks for AudioPlayer. Each callback's key is the MessageListItem being played.
 */
final class AudioPlayListener
    implements PlaybackListener
{

    public final void onPosition(Object playKey, long position)
    {
        MessageListItem item = (MessageListItem)playKey;
        if(playKey == null)
            return;
        byte moved;
        // A repaint happens only once the position has moved at least 1000 past the stored value.
        // For example, stored 2000 and position 2999 gives 0 and no update, while position 3000
        // updates. Positions going backwards never update.
        if((position - (long)MessageListItem.getPlayPosition(item)) / 1000L > 0L)
            moved = 1;
        else
            moved = 0;
        if(moved != 0)
        {
            Logger.logTagged("MessageListItemModel", (new StringBuffer("Audio onPlaying called : ")).append(position).append(", ").append(MessageListItem.getPlayPosition(item)).toString());
            MessageListItem.setPlayPosition(item, (int)position);
            item.notifyChanged();
        }
        return;
    }

    public final void onState(Object playKey)
    {
        Logger.log((new StringBuffer("AudioPlayer started : ")).append(playKey).toString());
        MessageListItem item = (MessageListItem)playKey;
        if(playKey == null)
        {
            return;
        } else
        {
            // A start always rewinds the shown position to 0.
            MessageListItem.setPlaying(item, true);
            MessageListItem.setPlayPosition(item, 0);
            item.notifyChanged();
            return;
        }
    }

    public final void onFinished(Object playKey, boolean errorFlag)
    {
        Logger.log((new StringBuffer("AudioPlayer stopped : errorFlag=")).append(errorFlag).append(", playKey=").append(playKey).toString());
        MessageListItem item = (MessageListItem)playKey;
        if(playKey == null)
        {
            return;
        } else
        {
            MessageListItem.setPlaying(item, false);
            MessageListItem.setPlayPosition(item, 0);
            item.notifyChanged();
            // When errorFlag is true and the item has a file path, the file is handed to the platform.
            // That is platformRequest when runtimeFlag is set, and Launcher.handleContent with a
            // file URL otherwise.
            if(errorFlag && MessageListItem.getFilePathChars(item) != null && MessageListItem.getFilePathChars(item).length > 0)
            {
                String filePath = new String(MessageListItem.getFilePathChars(item));
                if(AppConfig.runtimeFlag)
                {
                    try
                    {
                        jp.quatenex.line.s40.AppController.getInstance();
                        jp.quatenex.line.s40.AppController.getMidlet().platformRequest(filePath);
                    }
                    catch(ConnectionNotFoundException e)
                    {
                        Logger.logTagged("MessageListItemModel", (new StringBuffer("playAudioFile FAIL!!!!  : ")).append(e).append(", filePath=").append(filePath).toString());
                        e.printStackTrace();
                    }
                } else
                {
                    Launcher.handleContent(ChatUtil.toFileUrl(filePath));
                }
            }
            return;
        }
    }

    AudioPlayListener()
    {
    }
}
