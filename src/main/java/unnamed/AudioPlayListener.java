package unnamed;

import com.nokia.mid.impl.jms.core.Launcher;

import javax.microedition.io.ConnectionNotFoundException;

/**
 * Receives callbacks for AudioPlayer. Each callback's key is the MessageListItem being played.
 */
final class AudioPlayListener
    implements PlaybackListener
{

    public final void onPosition(Object obj, long l)
    {
        MessageListItem messagelistitem = (MessageListItem)obj;
        if(obj == null)
            return;
        byte byte0;
        // A repaint happens only once the position has moved at least 1000 past the stored value.
        // For example, stored 2000 and l 2999 gives 0 and no update, while l 3000 updates.
        // Positions going backwards never update.
        if((l - (long)MessageListItem.getPlayPosition(messagelistitem)) / 1000L > 0L)
            byte0 = 1;
        else
            byte0 = 0;
        if(byte0 != 0)
        {
            Logger.logTagged("MessageListItemModel", (new StringBuffer("Audio onPlaying called : ")).append(l).append(", ").append(MessageListItem.getPlayPosition(messagelistitem)).toString());
            MessageListItem.setPlayPosition(messagelistitem, (int)l);
            messagelistitem.notifyChanged();
        }
        return;
    }

    public final void onState(Object obj)
    {
        Logger.log((new StringBuffer("AudioPlayer started : ")).append(obj).toString());
        MessageListItem messagelistitem = (MessageListItem)obj;
        if(obj == null)
        {
            return;
        } else
        {
            // A start always rewinds the shown position to 0.
            MessageListItem.setPlaying(messagelistitem, true);
            MessageListItem.setPlayPosition(messagelistitem, 0);
            messagelistitem.notifyChanged();
            return;
        }
    }

    public final void onFinished(Object obj, boolean flag)
    {
        Logger.log((new StringBuffer("AudioPlayer stopped : errorFlag=")).append(flag).append(", playKey=").append(obj).toString());
        MessageListItem messagelistitem = (MessageListItem)obj;
        if(obj == null)
        {
            return;
        } else
        {
            MessageListItem.setPlaying(messagelistitem, false);
            MessageListItem.setPlayPosition(messagelistitem, 0);
            messagelistitem.notifyChanged();
            // When flag is true and the item has a file path, the file is handed to the platform.
            // That is platformRequest when runtimeFlag is set, and Launcher.handleContent with a
            // file URL otherwise.
            if(flag && MessageListItem.getFilePathChars(messagelistitem) != null && MessageListItem.getFilePathChars(messagelistitem).length > 0)
            {
                String s = new String(MessageListItem.getFilePathChars(messagelistitem));
                if(AppConfig.runtimeFlag)
                {
                    try
                    {
                        jp.quatenex.line.s40.AppController.getInstance();
                        jp.quatenex.line.s40.AppController.getMidlet().platformRequest(s);
                    }
                    catch(ConnectionNotFoundException connectionnotfoundexception)
                    {
                        Logger.logTagged("MessageListItemModel", (new StringBuffer("playAudioFile FAIL!!!!  : ")).append(connectionnotfoundexception).append(", filePath=").append(s).toString());
                        connectionnotfoundexception.printStackTrace();
                    }
                } else
                {
                    Launcher.handleContent(ChatUtil.toFileUrl(s));
                }
            }
            return;
        }
    }

    AudioPlayListener()
    {
    }
}
