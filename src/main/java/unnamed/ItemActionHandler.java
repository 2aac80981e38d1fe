/*
 * Playback listener that copies playback state onto the MessageListItemModel passed as context:
 * starting marks it selected, progress updates its read offset, and finishing clears both. When
 * playback finishes with playNext set, the item's preview characters are opened as a URL or a
 * file.
 */
package unnamed;

import com.nokia.mid.impl.jms.core.Launcher;

import javax.microedition.io.ConnectionNotFoundException;

import jp.quatenex.line.s40.LineApplication;

final class ItemActionHandler implements PlaybackListener {

    public void onFinished(Object context, boolean playNext) {
        MessageListItemModel itemModel = (MessageListItemModel) context;
        if (context == null) {
            return;
        }
        MessageListItemModel.setSelected(itemModel, false);
        MessageListItemModel.setReadOffset(itemModel, 0);
        itemModel.requestRedraw();
        // Nothing more happens unless a next item is wanted and the preview text is non-empty.
        if (!playNext || MessageListItemModel.getPreviewChars(itemModel) == null || MessageListItemModel.getPreviewChars(itemModel).length <= 0) {
        	return;
        }
        String previewUrl = new String(MessageListItemModel.getPreviewChars(itemModel));
        // With the custom mask flag set, the MIDlet's platform request opens the URL; otherwise
        // the file prefix is stripped and the content is handed to the platform launcher.
        if (AppConfig.usesCustomMask) {
        	try {
        		LineApplication.getInstance();
        		LineApplication.getMidlet().platformRequest(previewUrl);
            } catch (ConnectionNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Launcher.handleContent(CommonUtils.stripFilePrefix(previewUrl));
        }
    }

    public void onState(Object context) {
        MessageListItemModel itemModel = (MessageListItemModel) context;
        if (context == null) {
            return;
        }
        MessageListItemModel.setSelected(itemModel, true);
        MessageListItemModel.setReadOffset(itemModel, 0);
        itemModel.requestRedraw();
    }

    public void onPosition(Object context, long position) {
        MessageListItemModel itemModel = (MessageListItemModel) context;
        if (context == null) {
            return;
        }
        boolean rc = false;
        // Only progress of at least 1000 past the stored offset counts: with 2000 stored, a
        // position of 2999 gives 0 and a position of 3000 gives 1. Positions behind the stored one
        // never pass the check.
        long pos = MessageListItemModel.getReadOffsetValue(itemModel);
        // redraw at most once per second of progress
        if (((position - pos) / 1000L) > 0) {
            rc = true;
        }
        if (rc) {
            MessageListItemModel.setReadOffset(itemModel, (int) position);
            itemModel.requestRedraw();
        }
    }
}
