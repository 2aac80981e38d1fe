/*
 * Runs requests by ErrorContext type and handles their outcomes. invoke does the work: types 1, 4
 * and 5 return a RequestDispatcher result, 2 and 3 block a contact or a recommendation and record
 * its mid, 6 leaves a group and refreshes the joined-group list, and 7 invites friends into a
 * group. The callback methods read the same request's type and param slots, so each type's slot
 * layout must agree across them.
 */
package unnamed;

import java.util.Vector;

import jp.quatenex.line.s40.AppController;

final class ServiceRequestHandler extends BaseCallbackHandler {

    /**
     * Each param is cast to the type its case expects, so a mismatch, or a null Integer or
     * Boolean, throws before any service call. Types 2, 3, 6 and 7 return null, and an unknown
     * type does nothing and returns null.
     */
    @Override
    public final Object invoke(final ErrorContext req, final ProgressListener2 progressTracker,
            final CancelChecker cancelChecker) {
        Object ret = null;

        switch (req.getType()) {
            case 1: {
                ret = RequestDispatcher.registerContact((String) req.getParam0(), (ContactSetting) req.getParam1(), (String) req.getParam2(),
                        ((Integer) req.getParam3()).intValue());
                break;
            }
            case 5: {
                ret = RequestDispatcher.doAddFriend((String) req.getParam0(), ((Boolean) req.getParam1()).booleanValue());
                break;
            }
            case 2: {
                final String mid = (String) req.getParam0();
                final TalkServiceClient s3Api = ApiClientRegistry.getInstance().getS3Api();
                // The receive call follows the send so the reply is read before the mid is stored
                // locally; if the receive throws, BlockedContactStore.add is never reached.
                s3Api.sendBlockContact(0, mid);
                s3Api.receiveBlockContact();
                BlockedContactStore.getInstance().add(mid);
                break;
            }
            case 3: {
                final String mid = (String) req.getParam0();
                final TalkServiceClient s3Api = ApiClientRegistry.getInstance().getS3Api();
                s3Api.sendBlockRecommendation(0, mid);
                s3Api.receiveBlockRecommendation();
                BlockedContactStore.getInstance().add(mid);
                break;
            }
            case 4: {
                ret = RequestDispatcher.syncContact((String) req.getParam0(), ((Boolean) req.getParam1()).booleanValue());
                break;
            }
            case 6: {
                final String mid = (String) req.getParam0();
                final TalkServiceClient s3Api = ApiClientRegistry.getInstance().getS3Api();
                s3Api.sendLeaveGroup(0, mid);
                s3Api.receiveLeaveGroup();
                FavoriteListLoader.getInstance().fetchContactSet();
                break;
            }
            case 7: {
                final String mid = (String) req.getParam0();
                final Vector friendIds = (Vector) req.getParam1();
                final TalkServiceClient s3Api = ApiClientRegistry.getInstance().getS3Api();
                s3Api.sendInviteIntoGroup(0, mid, friendIds);
                s3Api.receiveInviteIntoGroup();
                break;
            }
        }
        return ret;
    }

    /**
     * Types 1 and 4 report back through an ErrorContext held in a later param slot (slot 4 for
     * type 1, slot 2 for type 4); type 4 passes SendPictureUtil.SUCCESS rather than the result.
     * Types 2, 3 and 7 have no completion step.
     */
    public final void onComplete(final ErrorContext req) {

        switch (req.getType()) {
            case 1: {
                final ErrorContext cb = (ErrorContext) req.getParam4();
                cb.handle(req.getResult());
                break;
            }
            case 5: {
                // Type 5 also expects a Boolean in param 2, beside the two params invoke uses.
                // When it is true and the result is non-null, string 51 is formatted with the
                // contact's display name and shown.
                final boolean showToast = ((Boolean) req.getParam2()).booleanValue();
                if (showToast && req.getResult() != null) {
                    final Contact2 info = (Contact2) req.getResult();
                    final String msg = StringUtils.formatString(51, new Object[]{info.getDisplayName()});
                    BaseDialog.showAlert(msg);
                    break;
                }
                break;
            }
            case 6: {
                ChatBo.getInstance();
                final String mid = (String) req.getParam0();
                ChatBo.deleteChat(mid);
                AppController.getInstance().updateStatus((String) null);
                if (req.getParam1() != null) {
                    final BaseScreen scr = (BaseScreen) req.getParam1();
                    scr.onHideScreen();
                    break;
                }
                break;
            }
            case 4: {
                Logger.logTagged("ContactUI", ">>> deleteProfileImage success.");
                final ErrorContext cb = (ErrorContext) req.getParam2();
                cb.handle(SendPictureUtil.SUCCESS);
                break;
            }
        }
    }

    public final void onException(final Exception ex, final ErrorContext req) {
        req.getType();
        super.onException(ex, req);
    }

    public final void onError(final CancelledException ce, final ErrorContext req) {
        req.getType();
        super.onError(ce, req);
    }

    /**
     * Types 1, 2 and 3, and type 5 errors other than NOT_FOUND, go to ChatUtil.handleError with
     * param 0. A NOT_FOUND on type 5 shows string 314 and removes that mid from ContactDao, and
     * all other types fall back to the base handler.
     */
    public final void onServerError(final TalkException se, final ErrorContext req) {

        switch (req.getType()) {
            case 1:
            case 2:
            case 3: {
                final String mid = (String) req.getParam0();
                ChatUtil.handleError(mid, se, null);
                break;
            }
            case 5: {
                final String mid = (String) req.getParam0();
                if (se.getCode() == ErrorCode.NOT_FOUND) {
                    BaseDialog.showAlert(StringUtils.getString(314));
                    ContactDao.drainPending().removeIfExist(mid);
                }
                else {
                    ChatUtil.handleError(mid, se, null);
                }
                break;
            }
            default: {
                super.onServerError(se, req);
                break;
            }
        }
    }

    public final void onIoError(final ErrorResult fce, final ErrorContext req) {
        req.getType();
        super.onIoError(fce, req);
    }
}
