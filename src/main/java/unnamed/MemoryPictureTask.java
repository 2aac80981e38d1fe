/*
 * Builds an ImageContext from a file the user picked. The blocking screen is dismissed and the
 * result delivered in finally, so the callback runs whatever happens. An IOException delivers
 * null. An OutOfMemoryError delivers a not-ready context whose status is text 235 plus an
 * out-of-memory note.
 */
package unnamed;

import java.io.IOException;

final class MemoryPictureTask implements Runnable
{
    private final BlockingSendJobScreen screen;
    private final ErrorContext callback;
    private final FileSelectQueryResponse query;

    MemoryPictureTask( BlockingSendJobScreen screen, ErrorContext callback, FileSelectQueryResponse query)
    {
	this.screen = screen;
	this.callback = callback;
	this.query = query;
    }

    public final void run()
    {
	ImageContext imgCtx = null;
	try {
	    imgCtx = SendPictureUtil.createImage(query.getUrl(), true);
	} catch (IOException ioex) {
	    ioex.printStackTrace();
	    imgCtx = null;
	} catch (OutOfMemoryError ex) {
	    ex.printStackTrace();
	    String errorMsg = new StringBuffer().append(StringUtils.getString(235)).append("\nOutOfMemory occurred in process").toString();

	    imgCtx = new ImageContext();
	    imgCtx.setReady(false);
	    imgCtx.setStatusMsg(errorMsg);
	}
	finally
	{
	    screen.dismiss();
	    callback.deliver(imgCtx);
	}
    }
}
