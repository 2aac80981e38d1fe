/*
 * Models one row of a chat message list and links the stored message record to what the row draws
 * and does. bind copies a ChatHistoryDto into compact fields (strings held as char arrays),
 * rewrites the text for some type codes and recomputes the send-failed flag. The getters then
 * derive display text, sender names and read counts from those fields. Preview and sticker images
 * load lazily: a getter queues a CallbackContext on the network executor, and visit later runs the
 * load on that thread. visit also receives download results and context-menu picks. loadingImage,
 * loadAttempts and the row's selection state decide whether a load may start.
 */
package unnamed;

import com.nokia.mid.impl.jms.core.Launcher;

import java.util.Date;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;

import jp.quatenex.line.s40.AppEnvironment;
import jp.quatenex.line.s40.AppSettings;
import jp.quatenex.line.s40.LineApplication;
import jp.quatenex.line.s40.database.dao.model.ChatDto;
import jp.quatenex.line.s40.database.dao.model.ChatHistoryDto;
import jp.quatenex.line.s40.database.dao.model.SortableItem;
import jp.quatenex.line.s40.database.dao.model.StatusTextFormatter;

public final class MessageListItemModel extends Cell implements TaskVisitor {

   /**
    * Receives progress, completion and item events from this row; may be null, so each use checks
    * it first.
    */
   private MessageCallback itemListener;
   private ChatDto chatDto;
   private Image2 previewImage;
   private Image2 stickerImage;
   /**
    * When present, supplies the default image, and when ready it adds an extra sender menu entry
    * in onLayout.
    */
   private ImageContext imageSource;
   /**
    * Author id kept as a char array; null or empty makes isMine treat the row as the user's own.
    */
   private char[] senderId;
   private char[] contentText;
   private boolean pendingReload;
   /**
    * Recomputed by every bind: true only when isFailedStatus is false and the status is RETRYING
    * or FAILED.
    */
   private boolean sendFailed;
   /**
    * Counts image load runs. bind and onDeselect reset it to 0, and an OutOfMemoryError sets it to
    * 99 so later requests give up.
    */
   private byte loadAttempts;
   /**
    * MessageStatus code copied from the bound history record.
    */
   private byte status;
   /**
    * ResponseCode value of the record's type; separate from getIndex, the item type given to the
    * Cell constructor.
    */
   private byte itemTypeCode;
   private long time;
   /**
    * Numeric server id of the record, or 0 when the record has none.
    */
   private long serverId;
   /**
    * -1 until a record is bound, then its sequence number.
    */
   private long localId;
   /**
    * Playback position subtracted from audioLength by getReadCountText; set through setReadOffset.
    */
   private int readOffset;
   /**
    * Holds the value bind reads from parameters.getStickerId; the sticker loader uses it as the
    * sticker number.
    */
   private int sizeValue;
   /**
    * Holds the sticker package id from the record parameters, despite the name.
    */
   private int stickerId;
   /**
    * Holds the sticker package version.
    */
   private int stickerPackId;
   /**
    * Message template number; picks the bundled gift sticker image. Defaults to 1.
    */
   private byte giftIndex;
   /**
    * Whole-number part of the audio length text; compared with readOffset for the remaining time.
    */
   private int audioLength;
   private char[] linkUrl;
   /**
    * Local file path from the record, replaced by the downloaded path when a 1700 result arrives.
    */
   private char[] previewUrl;
   private char[] memo;
   /**
    * Link preview URL; when set, thumbnails are fetched from it instead of from the server id.
    */
   private String previewPath;
   /**
    * True from the moment a load is queued until the worker finishes. Every request checks it
    * under the lock, so a second load is not queued for the same row.
    */
   private boolean loadingImage;
   /**
    * Set through setSelected and read as "this row's audio is playing" by isPlaying,
    * togglePlayback and onDetach.
    */
   private boolean selected;
   /**
    * One listener shared by every row and passed to AudioPlayer.play.
    */
   private static PlaybackListener linkOpener = new ItemActionHandler();


   /**
    * Both images start as the invisible placeholder, which the image getters treat as "not loaded
    * yet".
    */
   public MessageListItemModel(ListWidget list, ChatDto chat, String id, int itemType, ImageContext imageContext, MessageCallback callback) {

      super(list, itemType, id);
      this.pendingReload = false;
      this.sendFailed = false;
      this.loadAttempts = 0;
      this.status = 0;
      this.itemTypeCode = 0;
      this.time = 0L;
      this.serverId = 0L;
      this.localId = -1L;
      this.readOffset = 0;
      this.sizeValue = 0;
      this.stickerId = 0;
      this.stickerPackId = 0;
      this.giftIndex = 1;
      this.audioLength = 0;
      this.linkUrl = null;
      this.previewUrl = null;
      this.memo = null;
      this.previewPath = null;
      this.loadingImage = false;
      this.selected = false;
      this.previewImage = UiImages.getInvisibleImage();
      this.stickerImage = UiImages.getInvisibleImage();
      this.imageSource = null;
      this.chatDto = chat;
      this.imageSource = imageContext;
      this.itemListener = callback;
   }

   /**
    * Builds a one-line debug description; the time appears both as milliseconds and as a Date.
    */
   public final String toString() {

      StringBuffer buffer = new StringBuffer();
      buffer.append((new StringBuffer("itemType=")).append(this.getIndex()));
      buffer.append((new StringBuffer(", id=")).append(this.getText()));
      buffer.append((new StringBuffer(", serverId=")).append(this.serverId));
      buffer.append((new StringBuffer(", status=")).append(this.status));
      buffer.append((new StringBuffer(", time=")).append(this.time));
      buffer.append((new StringBuffer("(")).append(new Date(this.time)));
      buffer.append(")");
      buffer.append((new StringBuffer(", read=")).append(this.getUnreadCount()));
      buffer.append((new StringBuffer(", contents=")).append(this.getContent()));
      buffer.append((new StringBuffer(", sendfail=")).append(this.sendFailed));
      buffer.append((new StringBuffer(", link=")).append(this.getLink()));
      buffer.append((new StringBuffer(", audiolen=")).append(this.audioLength));
      return (new StringBuffer("[Message : ")).append(buffer.toString()).append("]").toString();
   }

   /**
    * Item types 9 to 12 report false; every other type reports true.
    */
   public final boolean isVisibleType() {

      switch(this.getIndex()) {
      case 9:
      case 10:
      case 11:
      case 12:
         return false;
      default:
         return true;
      }
   }

   /**
    * Hidden types and types 1–3, 5–8 and 13–15 are not saveable. For example, type 0 or 4 returns
    * true and type 3 returns false.
    */
   public final boolean isSaveable() {

      if(!this.isVisibleType()) {
         return false;
      } else {
         switch(this.getIndex()) {
         case 1:
         case 2:
         case 3:
         case 5:
         case 6:
         case 7:
         case 8:
         case 13:
         case 14:
         case 15:
            return false;
         default:
            return true;
         }
      }
   }

   /**
    * True when the type code is CODE_9, CODE_8 or CODE_12. These rows change how the read count
    * and display text are chosen.
    */
   private boolean isSpecialItemType() {

      if(this.itemTypeCode != ResponseCode.CODE_9.getValue() && this.itemTypeCode != ResponseCode.CODE_8.getValue() && this.itemTypeCode != ResponseCode.CODE_12.getValue()) {
         return false;
      } else {
         return true;
      }
   }

   public final void onStateChange(int progress) {

      // Any running audio is stopped before the progress value goes to the listener.
      AudioPlayer.getInstance().requestStop();
      if(this.itemListener != null) {
         this.itemListener.onProgress(progress);
      }

   }

   /**
    * Dispatches a row action code. Nothing happens when the listener or the chat is missing.
    * Action 100 opens a link menu. Other actions depend on the item-type group, and types outside
    * both groups ignore them.
    */
   public final void onLayout(int index, int action) {

      if(this.itemListener != null && this.chatDto != null) {
         Vector links;
         String link;
         if(action == 100) {
            if(!CommonUtils.isEmpty(this.getContent())) {
               links = LinkUtils.extractLinks(this.getContent(), true);
               if(links != null && links.size() > 0) {
                  ContextMenu menu = ContextMenu.getInstance();
                  // In type-1 chats whose contact has the flag, links that LinkUtils reports as
                  // public are left out of the menu.
                  boolean hidePublicLinks = false;
                  if(this.chatDto != null && this.chatDto.getType() == 1) {
                     hidePublicLinks = ContactDao.drainPending().hasFlag(this.chatDto.getTitle());
                  }

                  boolean added = false;

                  for(int i = 0; i < links.size(); ++i) {
                     link = (String)links.elementAt(i);
                     if(!hidePublicLinks || !LinkUtils.isPublicLink(link)) {
                        menu.addItemWithData(link, 1706, link);
                        added = true;
                     }
                  }

                  // The menu is shown only when at least one link survived the filter; each pick
                  // comes back to visit as command 1706.
                  if(added) {
                     menu.setActionListener(this);
                     menu.show();
                  }
               }
            }

         } else {
            // Types 0–3 and 15 take 101, 102, 104, 106 and 105. Types 4–8, 13 and 14 take 103 for
            // a tap on the sender, plus 104, 106, 109, 107, 108 and 105.
            switch(this.getIndex()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 15:
               if(action == 101) {
                  this.itemListener.onComplete(this);
                  return;
               }

               if(action == 102) {
                  this.itemListener.onItem(index, this);
                  return;
               }

               if(action == 104) {
                  this.requestDelete();
                  return;
               }

               if(action == 106) {
                  this.requestDownload();
                  return;
               }

               if(action == 105) {
                  showSticker((long)this.stickerId, true);
                  return;
               }
               break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 13:
            case 14:
               if(action == 103) {
                  // A tap on the sender does nothing on the user's own rows.
                  if(!this.isMine()) {
                     // In type-1 chats, the sender's profile preview is downloaded directly
                     // instead of showing a menu.
                     if(this.chatDto.getType() == 1) {
                        ProfileImageManager.getInstance().downloadPreview(this.getSenderId(), false);
                        return;
                     }

                     ContextMenu menu = ContextMenu.getInstance();
                     menu.setActionListener(this);
                     ContactDao.drainPending();
                     // Offers to open a chat (1705) only for friends, and the 1704 entry only when
                     // the image source is ready. Both carry the sender id back to visit.
                     if(ContactDao.isFriend(this.getSenderId())) {
                        menu.addItemWithData(LocalizedStrings.getString(28), 1705, this.getSenderId());
                     }

                     if(this.imageSource != null && this.imageSource.isReady()) {
                        menu.addItemWithData(LocalizedStrings.getString(211), 1704, this.getSenderId());
                     }

                     menu.show();
                     return;
                  }
               } else {
                  if(action == 104) {
                     this.requestDelete();
                     return;
                  }

                  if(action == 106) {
                     this.requestDownload();
                     return;
                  }

                  if(action == 109) {
                     this.requestDownloadRetry();
                     return;
                  }

                  if(action == 107) {
                     if(!CommonUtils.isEmpty(this.getLink())) {
                        CommonUtils.launchBrowser(this.getLink());
                        return;
                     }
                     break;
                  }

                  if(action == 108) {
                     StickerDetailScreen.openById((long)this.stickerId, 2);
                     return;
                  }

                  if(action == 105) {
                     showSticker((long)this.stickerId, true);
                     return;
                  }
               }
            }

         }
      }
   }

   /**
    * Opens the sticker detail screen for a package. With skipIfPurchased true, an already
    * purchased package opens nothing. Fetch errors are printed and no screen opens.
    */
   public static void showSticker(long packageId, boolean skipIfPurchased) {

      if(!skipIfPurchased || !StickerManager2.getInstance().isPurchased(packageId)) {
         try {
            StickerDetailScreen.open(StickerManager2.getInstance().fetchPackage(packageId), 4);
         } catch (TalkException e) {
            e.printStackTrace();
         } catch (BaseTalkException e) {
            e.printStackTrace();
         }

      }
   }

   /**
    * Downloads audio when the status is SENT, QUEUED or CONFIRMED, or for the user's own type-3
    * row whose local file exists. The && terms bind before the ||. The result comes back to visit
    * as 1700 with this row as param1.
    */
   public final void requestDownload() {

      if(this.status == MessageStatus.SENT.getCode() || this.status == MessageStatus.QUEUED.getCode() || this.status == MessageStatus.CONFIRMED.getCode() || this.isMine() && this.getIndex() == 3 && CommonUtils.fileExists(this.getPreviewUrl())) {
         String serverIdText = String.valueOf(this.serverId);
         CallbackContext doneContext;
         (doneContext = new CallbackContext(1700, this)).setParam1(this);
         CacheManager.getInstance().downloadAudio(this.chatDto.getTitle(), this.getText(), serverIdText, this.getPreviewUrl(), AppSettings.audioRecordFormat, AppSettings.smallTimeLimit, doneContext);
      } else if(this.status != MessageStatus.NEW.getCode() && this.status != MessageStatus.UPLOADING.getCode()) {
         if(this.status == MessageStatus.RETRYING.getCode() || this.status == MessageStatus.FAILED.getCode()) {
            Dialog.showWithoutCancel(LocalizedStrings.getString(245));
         }

      } else {
         Dialog.showWithoutCancel(LocalizedStrings.getString(244));
      }
   }

   /**
    * Acts only in QUEUED status. Success arrives at visit as 1700 and failure as 1701, which shows
    * an error dialog.
    */
   public final void requestDownloadRetry() {

      if(this.status == MessageStatus.QUEUED.getCode()) {
         String serverIdText = String.valueOf(this.serverId);
         CallbackContext doneContext;
         (doneContext = new CallbackContext(1700, this)).setParam1(this);
         CallbackContext failContext;
         (failContext = new CallbackContext(1701, this)).setParam1(this);
         CacheManager.getInstance().downloadVideo(this.chatDto.getTitle(), this.getText(), serverIdText, this.getPreviewUrl(), doneContext, failContext);
      }
   }

   /**
    * Calls CacheManager.downloadImageIfNeeded for SENT, QUEUED, CONFIRMED and any status not
    * checked here. NEW or UPLOADING shows string 212. RETRYING or FAILED shows string 213 on
    * others' rows and makes the same call on the user's own rows.
    */
   private void requestDelete() {

      if(this.status != MessageStatus.SENT.getCode() && this.status != MessageStatus.QUEUED.getCode() && this.status != MessageStatus.CONFIRMED.getCode()) {
         if(this.status == MessageStatus.NEW.getCode() || this.status == MessageStatus.UPLOADING.getCode()) {
            Dialog.showWithoutCancel(LocalizedStrings.getString(212));
            return;
         }

         if(this.status == MessageStatus.RETRYING.getCode() || this.status == MessageStatus.FAILED.getCode()) {
            if(!this.isMine()) {
               Dialog.showWithoutCancel(LocalizedStrings.getString(213));
               return;
            }

            CacheManager.getInstance().downloadImageIfNeeded(this.chatDto.getTitle(), this.getText(), String.valueOf(this.serverId));
            return;
         }
      }

      CacheManager.getInstance().downloadImageIfNeeded(this.chatDto.getTitle(), this.getText(), String.valueOf(this.serverId));
   }

   public final ChatDto getChat() {

      return this.chatDto;
   }

   /**
    * Opens the stored link in the browser, if there is one.
    */
   public final void init() {

      if(!CommonUtils.isEmpty(this.getLink())) {
         CommonUtils.launchBrowser(this.getLink());
      }

   }

   /**
    * Empty string when no link is stored.
    */
   private String getLink() {

      return this.linkUrl == null || this.linkUrl.length <= 0?"":new String(this.linkUrl);
   }

   /**
    * Stops audio only if this row is the one marked as playing.
    */
   public final void onDetach() {

      if(this.selected) {
         AudioPlayer.getInstance().requestStop();
      }

   }

   /**
    * With reset, rebinds with no record and no redraw, which only recomputes sendFailed. Otherwise
    * types 2 and 6 request a sticker and types 1, 5, 8 and 13 request a preview. The fall-through
    * after the preview request only reaches return.
    */
   public final void onSelectionChanged(boolean reset) {

      if(reset) {
         this.pendingReload = false;
         this.bind((ChatHistoryDto)null, false);
      } else {
         switch(this.getIndex()) {
         case 2:
         case 6:
            this.requestStickerImage();
            break;
         case 1:
         case 5:
         case 8:
         case 13:
            this.loadPreviewImage();
         case 3:
         case 4:
         case 7:
         case 9:
         case 10:
         case 11:
         case 12:
         case 14:
         default:
            return;
         }
      }

   }

   /**
    * Drops both images back to the placeholder and clears the load counters under the same lock
    * the loaders use, so the next getter call starts a fresh load.
    */
   public final void onDeselect() {

      synchronized(this) {
         this.previewImage = UiImages.getInvisibleImage();
         this.stickerImage = UiImages.getInvisibleImage();
         this.loadAttempts = 0;
         this.loadingImage = false;
      }
   }

   public final boolean hasNoSenderId() {

      return this.senderId == null || this.senderId.length <= 0;
   }

   public final String getSenderId() {

      return this.senderId == null || this.senderId.length <= 0?"":new String(this.senderId);
   }

   /**
    * Rows without a sender id count as the user's own; otherwise the id is compared with the
    * logged-in user id.
    */
   public final boolean isMine() {

      return this.senderId != null && this.senderId.length > 0?this.getSenderId().equals(AuthManager.getInstance().getUserId()):true;
   }

   /**
    * Builds a debug tag "[localId sizeKb flags] ". For example, local id 42 and a 3 KB file with
    * both flags on give "[42 3 ea] ".
    */
   public static String describe(MessageListItemModel item) {

      String sizeKb = "";
      switch(item.getIndex()) {
      // Type 1 takes the size of the cached image file and type 3 the size of the file at
      // previewUrl. Integer division rounds down, so 2047 bytes gives 1. Other types leave the
      // size empty.
      case 1:
         String imagePath = CacheManager.getImagePath(item.chatDto.getTitle(), item.getText(), false, false);
         if(imagePath.length() > 0) {
            sizeKb = String.valueOf(CommonUtils.getFileSize(imagePath) / 1024L);
         }
         break;
      case 3:
         String filePath = item.getPreviewUrl();
         if(filePath.length() > 0) {
            sizeKb = String.valueOf(CommonUtils.getFileSize(filePath) / 1024L);
         }
      // The type-3 branch falls into this empty case, which has no effect.
      case 2:
      }

      StringBuffer buffer;
      (buffer = new StringBuffer()).append("[");
      buffer.append(item.localId);
      buffer.append(" ");
      buffer.append(sizeKb);
      buffer.append(" ");
      if(AppConfig2.cacheEnabled) {
         buffer.append("e");
      }

      if(AppConfig2.compressionEnabled) {
         buffer.append("a");
      }

      buffer.append("] ");
      return buffer.toString();
   }

   public final long getLocalId() {

      return this.localId;
   }

   public final long getServerId() {

      return this.serverId;
   }

   public final byte getItemTypeCode() {

      return this.itemTypeCode;
   }

   public final void setTime(long time) {

      this.time = time;
   }

   public final long getTime() {

      return this.time;
   }

   public final boolean isPlaying() {

      return this.selected;
   }

   /**
    * Stops the voice message this row is playing, or fetches and plays it when it is not playing.
    */
   public final void togglePlayback() {

      if(this.selected) {
         AudioPlayer.getInstance().stop();
      } else {
         this.requestDownload();
      }
   }

   /**
    * Remaining audio time, never below zero. With audioLength 30 and offset 12 it formats 18; an
    * offset of 40 formats 0.
    */
   public final String getReadCountText() {

      int remaining;
      if((remaining = this.audioLength - this.readOffset) < 0) {
         remaining = 0;
      }

      return CommonUtils.formatDuration(remaining);
   }

   /**
    * Rebinding with no record keeps the fields, recomputes sendFailed and redraws the row.
    */
   public final void onActivate() {

      this.bind((ChatHistoryDto)null, true);
   }

   /**
    * True when auto sync is off, ConnInfoScanner is active and the status is COMPLETED; otherwise
    * MessageStatus.isPendingCode decides.
    */
   public final boolean isFailedStatus() {

      return !AppConfig2.autoSyncEnabled && ConnInfoScanner.getInstance().isActive() && this.status == MessageStatus.COMPLETED.getCode()?true:MessageStatus.isPendingCode(this.status);
   }

   /**
    * Copies a history record into the row. With a null record, only sendFailed is recomputed and
    * the row optionally redrawn. The copy runs under the same lock as the image code.
    */
   public final void bind(ChatHistoryDto history, boolean redraw) {

      // Reset outside the lock, so a newly bound record gets fresh load attempts.
      this.loadAttempts = 0;
      synchronized(this) {
         if(history != null) {
            // A message still marked as pending but missing from the send queue is marked for retry
            if((history.getStatus() == MessageStatus.NEW || history.getStatus() == MessageStatus.UPLOADING) && !AppConfig2.getMessageQueueManager().isPending(history.getChatId(), history.getMessageId())) {
               ChatHistoryDao.getInstance().updateStatus(history.getChatId(), history.getMessageId(), MessageStatus.RETRYING);
            }

            // The fields below are rebuilt on each bind; nothing earlier is kept except
            // audioLength when its text is absent or cannot be parsed.
            String authorMid = history.getAuthorMid();
            String contents = history.getContents();
            this.senderId = authorMid != null?authorMid.toCharArray():null;
            this.status = (byte)history.getStatus().getCode();
            this.itemTypeCode = (byte)history.getType().getValue();
            this.time = history.getCreateTime().getTime();
            // A missing or empty server id stores 0, which getUnreadCount treats as "no read
            // count".
            if(history.getServerId() != null && history.getServerId().length() > 0) {
               this.serverId = Long.parseLong(history.getServerId());
            } else {
               this.serverId = 0L;
            }

            this.localId = history.getSequenceNo();
            ChatHistoryParameters parameters = new ChatHistoryParameters(history.getExtraData());
            this.previewPath = parameters.getLinkPreviewUrl();
            // Parameter mapping: package id goes to stickerId, version to stickerPackId, sticker
            // id to sizeValue and template to giftIndex. The sticker loader reads them back in
            // that sense.
            this.stickerId = parameters.getStickerPackageId();
            this.stickerPackId = (int)parameters.getStickerPackageVersion();
            this.sizeValue = parameters.getStickerId();
            this.giftIndex = (byte)parameters.getMessageTemplate();
            String audioLengthText;
            int dotIndex;
            // Text after the first '.' is cut, so "12.5" becomes 12. A leading dot is not cut
            // because the index must be above 0, so ".5" fails to parse. The error is printed and
            // the earlier value stays.
            if((audioLengthText = parameters.getAudioLength()) != null) {
               if((dotIndex = audioLengthText.indexOf(46)) > 0) {
                  audioLengthText = audioLengthText.substring(0, dotIndex);
               }

               try {
                  this.audioLength = Integer.parseInt(audioLengthText);
               } catch (NumberFormatException e) {
                  e.printStackTrace();
               }
            }

            String filePath = parameters.getFilePath();
            String link = parameters.getLinkUrl();
            this.previewUrl = filePath != null?filePath.toCharArray():null;
            this.linkUrl = link != null?link.toCharArray():null;
            String label;
            // CODE_2 and CODE_3 contents become a member notice, but only in QUEUED or SENT
            // status; otherwise the text becomes null.
            if(this.itemTypeCode != ResponseCode.CODE_3.getValue() && this.itemTypeCode != ResponseCode.CODE_2.getValue()) {
               if(this.itemTypeCode == ResponseCode.CODE_7.getValue() || this.itemTypeCode == ResponseCode.CODE_6.getValue()) {
                  label = "";
                  if(this.status == MessageStatus.QUEUED.getCode() || this.status == MessageStatus.SENT.getCode()) {
                     String[] lines = CommonUtils.split(contents, "\n");
                     if(this.itemTypeCode == ResponseCode.CODE_7.getValue()) {
                        label = CommonUtils.localizeWithArg(lines[0], lines[2]);
                     } else {
                        label = CommonUtils.localizeButton(lines[0]);
                     }
                  }

                  contents = label;
               }
            } else {
               label = null;
               if(this.status == MessageStatus.QUEUED.getCode() || this.status == MessageStatus.SENT.getCode()) {
                  label = buildMemberNotice(this.itemTypeCode, ChatHistoryDao.parseMembers(contents));
               }

               contents = label;
            }

            // A location name overrides any text chosen above. Otherwise CODE_9, CODE_5, CODE_8
            // and CODE_12 get localized text built from the author id.
            if(!CommonUtils.isEmpty(history.getLocationName())) {
               contents = history.getLocationName();
            } else if(this.itemTypeCode == ResponseCode.CODE_9.getValue()) {
               contents = CommonUtils.localizeSubtitle(authorMid);
            } else if(this.itemTypeCode == ResponseCode.CODE_5.getValue()) {
               int size = this.sizeValue;
               contents = CommonUtils.localizeTitle(authorMid);
            } else if(this.itemTypeCode == ResponseCode.CODE_8.getValue()) {
               contents = CommonUtils.localizeHint(authorMid);
            } else if(this.itemTypeCode == ResponseCode.CODE_12.getValue()) {
               contents = CommonUtils.localizeHint(authorMid);
            }

            // Null contents leave contentText null; getContent then returns an empty string.
            this.contentText = contents != null?contents.toCharArray():null;
         }
      }

      this.sendFailed = false;
      if(this.isFailedStatus()) {
         this.sendFailed = false;
         // For a confirmed CODE_9 row, asking for the preview image when redrawing starts its
         // load.
         if(this.isSpecialItemType() && this.status == MessageStatus.CONFIRMED.getCode()) {
            if(this.itemTypeCode == ResponseCode.CODE_9.getValue()) {
               if(redraw) {
                  this.getPreviewImage();
               }
            } else {
               ResponseCode.CODE_8.getValue();
            }
         }
      } else if(this.status == MessageStatus.RETRYING.getCode() || this.status == MessageStatus.FAILED.getCode()) {
         this.sendFailed = true;
      }

      if(redraw) {
         this.requestRedraw();
      }

   }

   /**
    * Returns -1 for NEW, RETRYING and FAILED, and for UPLOADING only on special types, since &&
    * binds before ||. Otherwise it counts chat members at or after this message. The result is 0
    * when the chat is not cached or serverId is 0.
    */
   private int getUnreadCount() {

      if(this.status == MessageStatus.NEW.getCode() || this.status == MessageStatus.RETRYING.getCode() || this.status == MessageStatus.FAILED.getCode() || this.status == MessageStatus.UPLOADING.getCode() && this.isSpecialItemType()) {
         return -1;
      } else {
         ChatCache cache = ChatCache.getInstance();
         ChatDto chat;
         return (chat = cache.getChat(this.chatDto.getTitle())) != null && this.serverId > 0L?chat.countMembersAtOrAfter(this.serverId, this.time):0;
      }
   }

   /**
    * While the image is null or a placeholder, it installs the placeholder (the small one for type
    * 13) and requests a load. Callers get the placeholder until the worker calls setPreviewImage.
    * Java monitors are reentrant, so the nested lock in loadPreviewImage does not block.
    */
   public final Image2 getPreviewImage() {

      synchronized(this) {
         if(this.previewImage == null || this.previewImage == UiImages.getInvisibleImage() || this.previewImage == UiImages.getInvisibleSmallImage()) {
            if(this.getIndex() == 13) {
               this.previewImage = UiImages.getInvisibleSmallImage();
            } else {
               this.previewImage = UiImages.getInvisibleImage();
            }

            this.loadPreviewImage();
         }
      }

      return this.previewImage;
   }

   /**
    * Called from the worker thread. The row is redrawn only when the image actually changes.
    */
   private void setPreviewImage(Image2 image) {

      synchronized(this) {
         if(this.previewImage != image) {
            this.previewImage = image;
            this.requestRedraw();
         }

      }
   }

   /**
    * Gift stickers (CODE_11) load synchronously from a bundled resource; giftIndex 1 gives
    * "/img/gift_sticker_01.png". Other types request an async load while loadAttempts is below 3.
    */
   public final Image2 getStickerImage() {

      synchronized(this) {
         if(this.stickerImage == null || this.stickerImage == UiImages.getInvisibleImage()) {
            if(this.itemTypeCode == ResponseCode.CODE_11.getValue()) {
               try {
                  this.stickerImage = CommonUtils.loadImage((new StringBuffer("/img/gift_sticker_0")).append(this.giftIndex).append(".png").toString(), false);
               } catch (OutOfMemoryError e) {
                  CrashReporter.getInstance().onOutOfMemory((new StringBuffer()).append(this).append(":getSticker").toString(), e);
                  this.stickerImage = UiImages.getInvisibleImage();
               }
            } else if(this.loadAttempts < 3) {
               this.stickerImage = UiImages.getInvisibleImage();
               this.requestStickerImage();
            }
         }
      }

      return this.stickerImage;
   }

   private void setStickerImage(Image2 image) {

      synchronized(this) {
         if(this.stickerImage != image) {
            this.stickerImage = image;
            this.requestRedraw();
         }

      }
   }

   /**
    * Own rows use the stored profile's display name and others use the contact's title. Both fall
    * back to the anonymous name.
    */
   public final String getSenderName() {

      String name;
      if(this.isMine()) {
         Profile profile;
         if((profile = MyProfileDao.drainPending().load(null)) != null) {
            name = profile.getDisplayName();
         } else {
            name = UiImages.anonymousName;
         }
      } else {
         StatusTextFormatter contact;
         if((contact = ExtendedContactDao.drainPending().getContactById(this.getSenderId(), null)) != null) {
            name = contact.getTitle();
         } else {
            name = UiImages.anonymousName;
         }
      }

      return name;
   }

   /**
    * Type 10 shows the date with weekday. Rows passing isFailedStatus show the time of day.
    * Uploading special rows show the memo, and all others show an empty string.
    */
   public final String getDisplayText() {

      if(this.getIndex() == 10) {
         return CommonUtils.formatDateWithWeekday(new Date(this.time));
      } else if(this.isFailedStatus()) {
         return CommonUtils.formatTime(new Date(this.time));
      } else {
         return this.status == MessageStatus.UPLOADING.getCode() && this.isSpecialItemType()?(!CommonUtils.isEmpty(this.getMemo())?this.getMemo():""):"";
      }
   }

   private String getMemo() {

      return this.memo == null || this.memo.length <= 0?"":new String(this.memo);
   }

   public final String getChatId() {

      return this.chatDto.getTitle();
   }

   /**
    * Empty when there is no chat or the count is 0 or -1. Chat types 2 and 3 include the count in
    * string 125; other types show string 124 without a number.
    */
   public final String getCountLabel() {

      if(this.chatDto == null) {
         return "";
      } else {
         int count;
         if((count = this.getUnreadCount()) <= 0) {
            return "";
         } else {
            return this.chatDto.getType() == 3?LocalizedStrings.getFormattedString(125, new Object[]{String.valueOf(count)}):(this.chatDto.getType() == 2?LocalizedStrings.getFormattedString(125, new Object[]{String.valueOf(count)}):LocalizedStrings.getString(124));
         }
      }
   }

   public final boolean isSendFailed() {

      return this.sendFailed;
   }

   /**
    * The content must not be null, because toCharArray is called on it directly.
    */
   public final void setContent(String content) {

      this.contentText = content.toCharArray();
   }

   public final String getContent() {

      return this.contentText == null || this.contentText.length <= 0?"":new String(this.contentText);
   }

   public final Image2 getDefaultImage() {

      return this.imageSource != null?this.imageSource.getImage():ProfileImageManager.getInstance().getScaledPersonPhoto();
   }

   /**
    * Under the lock it checks, in order: a chat exists, the image is still a placeholder, at most
    * 3 attempts so far, the row is selected and no load is in flight. The > comparison allows
    * attempts 0–3, so a row gets up to four runs. The task is queued at the head of the executor
    * outside the lock.
    */
   private void loadPreviewImage() {

      synchronized(this) {
         if(this.chatDto == null) {
            return;
         }

         if(this.previewImage != null && this.previewImage != UiImages.getInvisibleImage() && this.previewImage != UiImages.getInvisibleSmallImage()) {
            return;
         }

         if(this.loadAttempts > 3) {
            return;
         }

         if(!this.isSelected()) {
            return;
         }

         if(this.loadingImage) {
            return;
         }

         // Set before leaving the lock so a concurrent request sees the pending load; the worker
         // clears it in its finally block.
         this.loadingImage = true;
      }

      CallbackContext task;
      (task = new CallbackContext(1702, this)).setParam1(this);
      TaskQueueThread.networkExecutor.enqueueFirst(task);
   }

   /**
    * Runs on the executor thread through visit command 1702. A return inside try still reaches
    * finally, so loadingImage is always cleared.
    */
   private void loadPreviewImageOnThread() {

      try {
         // Rows no longer selected or far from the viewport skip the load without counting an
         // attempt.
         if(!this.isSelected() || !this.getParent().isItemNearViewport(this.getListIndex())) {
            return;
         }

         ++this.loadAttempts;
         // The memory cache key is "P" + chat id + "_" + item id, which keeps it apart from the
         // "S" keys used for stickers.
         String cacheKey = (new StringBuffer("P")).append(this.chatDto.getTitle()).append("_").append(this.getText()).toString();
         Image2 cached;
         if((cached = ImageCache.getInstance().getImage(cacheKey)) == null) {
            String imagePath;
            Image2 image;
            // Tries the file on disk first, then downloads into the same path and reads it again.
            if((image = CommonUtils.loadImageWithFallback(imagePath = CacheManager.getImagePath(this.chatDto.getTitle(), this.getText(), true, false), -1)) == null) {
               CacheManager.ensureSubDir(this.chatDto.getTitle());
               // A link preview URL gets the "r.120x120" variant. Otherwise the path is built from
               // the server id, for example "/os/m/7/r.120x120" for server id 7.
               if(this.previewPath != null && this.previewPath.length() > 0) {
                  SharedService.getInstance().downloadToFile(new EtcServiceType(toPreviewUrl(this.previewPath, "r.120x120")), "", imagePath, null, NoOpListener.INSTANCE);
               } else {
                  SharedService service = SharedService.getInstance();
                  ServiceType serviceType = ServiceType.OBS;
                  StringBuffer urlBuffer = new StringBuffer("/os/m/");
                  service.downloadToFile(serviceType, urlBuffer.append(this.serverId).append("/r.120x120").toString(), imagePath, null, null);
               }

               image = CommonUtils.loadImageWithFallback(imagePath, -1);
            }

            if(image != null) {
               // The image is scaled to 80 before caching, so the cache holds the display size.
               Image2 scaled = Image2.scaleToSize(image, 80, false);
               this.setPreviewImage(scaled);
               ImageCache.getInstance().addImage(cacheKey, scaled);
            }
         } else {
            this.setPreviewImage(cached);
         }
      } catch (ArrayIndexOutOfBoundsException e) {
         ;
      } catch (IllegalArgumentException e) {
         ;
      } catch (OutOfMemoryError e) {
         CrashReporter.getInstance().onOutOfMemory((new StringBuffer()).append(this).append(":loadPreviewImageOnThread").toString(), e);
         // 99 exceeds every attempt limit, so no further loads are requested for this row until a
         // reset.
         this.loadAttempts = 99;
      } catch (RuntimeException e) {
         ;
      } catch (Exception e) {
         ;
      } finally {
         synchronized(this) {
            this.loadingImage = false;
         }
      }

   }

   /**
    * A URL ending in "/preview" has that last segment replaced, so "a/b/preview" becomes
    * "a/b/r.120x120". The search starts 9 characters from the end so it finds the final
    * "/preview". Other URLs go to LinkUtils.replacePathSuffix.
    */
   private static String toPreviewUrl(String url, String suffix) {

      String source = url;
      if(url.endsWith("/preview")) {
         int index;
         if((index = source.indexOf("/preview", source.length() - 8 - 1)) > 0) {
            return (new StringBuffer(String.valueOf(source.substring(0, index)))).append("/").append(suffix).toString();
         }
      }

      return LinkUtils.replacePathSuffix(url, suffix);
   }

   /**
    * Uses the same gates as loadPreviewImage but checks the sticker image and queues command 1703.
    */
   private void requestStickerImage() {

      synchronized(this) {
         if(this.stickerImage != null && this.stickerImage != UiImages.getInvisibleImage()) {
            return;
         }

         if(this.loadAttempts > 3) {
            return;
         }

         if(!this.isSelected()) {
            return;
         }

         if(this.loadingImage) {
            return;
         }

         this.loadingImage = true;
      }

      CallbackContext task;
      (task = new CallbackContext(1703, this)).setParam1(this);
      TaskQueueThread.networkExecutor.enqueueFirst(task);
   }

   /**
    * Runs on the executor thread through visit command 1703. The steps match the preview loader,
    * but the sticker is not scaled.
    */
   private void loadStickerImageOnThread() {

      try {
         if(!this.isSelected() || !this.getParent().isItemNearViewport(this.getListIndex())) {
            return;
         }

         ++this.loadAttempts;
         String cacheKey = (new StringBuffer("S")).append(this.chatDto.getTitle()).append("_").append(this.getText()).toString();
         Image2 cached;
         if((cached = ImageCache.getInstance().getImage(cacheKey)) == null) {
            StickerManager2 manager = StickerManager2.getInstance();
            long packageId = (long)this.stickerId;
            int packageVersion = this.stickerPackId;
            int stickerNumber = this.sizeValue;
            byte[] data;
            // When the manager has no bytes for this package and sticker number, it downloads a
            // temporary copy by package, version and number, then reads the bytes again.
            if((data = manager.getStickerBytes(packageId, stickerNumber)) == null) {
               StickerManager2 downloader = StickerManager2.getInstance();
               int downloadPackageId = this.stickerId;
               packageVersion = this.stickerPackId;
               stickerNumber = this.sizeValue;
               downloader.downloadTempSticker((long)downloadPackageId, packageVersion, stickerNumber);
               manager = StickerManager2.getInstance();
               packageId = (long)this.stickerId;
               packageVersion = this.stickerPackId;
               stickerNumber = this.sizeValue;
               data = manager.getStickerBytes(packageId, stickerNumber);
            }

            Image2 image;
            // Empty or undecodable data leaves the placeholder in place.
            if(data != null && data.length > 0 && (image = Image2.createFromBytes(data, 0, data.length)) != null) {
               this.setStickerImage(image);
               ImageCache.getInstance().addImage(cacheKey, image);
            }
         } else {
            this.setStickerImage(cached);
         }
      } catch (OutOfMemoryError e) {
         e.printStackTrace();
         Logger.infoTagged("MessageListItemModel", (new StringBuffer("sticker load failed : ")).append(e).toString());
         CrashReporter.getInstance().onOutOfMemory((new StringBuffer()).append(this).append(":loadStickerImage").toString(), e);
         this.loadAttempts = 99;
      } catch (Exception e) {
         Logger.infoTagged("MessageListItemModel", (new StringBuffer("sticker load failed : ")).append(e.toString()).toString());
      } finally {
         synchronized(this) {
            this.loadingImage = false;
         }
      }

   }

   /**
    * Rows without an id sort after rows with one; otherwise the earlier time comes first. A null
    * other counts as smaller. For example, times 100 and 200 return -1.
    */
   public final int compareOrder(MessageListItemModel other) {

      if(this == other) {
         return 0;
      }

      if(other == null) {
         return 1;
      }

      if(CommonUtils.isEmpty(this.getText()) && !CommonUtils.isEmpty(other.getText())) {
         return 1;
      }

      if(!CommonUtils.isEmpty(this.getText()) && CommonUtils.isEmpty(other.getText())) {
         return -1;
      }

      if(this.time > other.time) {
         return 1;
      }

      if(this.time < other.time) {
         return -1;
      }

      return 0;
   }

   /**
    * Null clears the memo. The row is redrawn either way, since uploading rows display it.
    */
   public final void setMemo(String memo) {

      if(memo == null) {
         this.memo = null;
      } else {
         this.memo = memo.toCharArray();
      }

      this.requestRedraw();
   }

   private String getPreviewUrl() {

      return this.previewUrl == null || this.previewUrl.length <= 0?"":new String(this.previewUrl);
   }

   /**
    * The notice the room shows for a member list (CODE_2 or CODE_3 contents). In a CODE_2 list,
    * type-2 members are named with string 119 and all others with string 120. When both groups are
    * non-empty, both lines appear, separated by "\n".
    */
   static String buildMemberNotice(int typeCode, Vector members) {

      String label;
      if(typeCode == ResponseCode.CODE_2.getValue()) {
         Vector typeTwoMembers = new Vector();
         Vector otherMembers = new Vector();

         for(int i = 0; i < members.size(); ++i) {
            SortableItem member;
            if((member = (SortableItem)members.elementAt(i)).getType() == 2) {
               typeTwoMembers.addElement(member);
            } else {
               otherMembers.addElement(member);
            }
         }

         if(otherMembers.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            if(typeTwoMembers.size() > 0) {
               buffer.append(LocalizedStrings.getFormattedString(119, new Object[]{joinNames(null, typeTwoMembers)})).append("\n");
            }

            buffer.append(LocalizedStrings.getFormattedString(120, new Object[]{joinNames(null, otherMembers)}));
            label = buffer.toString();
         } else {
            label = LocalizedStrings.getFormattedString(119, new Object[]{joinNames(null, typeTwoMembers)});
         }
      } else {
         // For codes other than CODE_2, the readers label is used. If it returns null because the
         // user is in the list, string 132 is shown instead.
         label = buildReadersLabel(members);
         if(label == null) {
            label = LocalizedStrings.getString(132);
         }
      }

      return label;
   }

   /**
    * Returns null as soon as the logged-in user's id appears among the members; otherwise it names
    * every member in string 121. An empty list gives "".
    */
   private static String buildReadersLabel(Vector members) {

      String myId = AuthManager.getInstance().getUserId();
      Vector others = new Vector();

      for(int i = 0; i < members.size(); ++i) {
         SortableItem member = (SortableItem)members.elementAt(i);
         if(myId.equals(member.getTitle())) {
            return null;
         }

         others.addElement(member);
      }

      return others.size() > 0?LocalizedStrings.getFormattedString(121, new Object[]{joinNames(null, others)}):"";
   }

   /**
    * Calls CommonUtils.sort on the vector it is given, then joins the names in that order. Ids
    * without a contact, and null or empty entries, become the anonymous name.
    */
   private static String joinNames(String unused, Vector members) {

      CommonUtils.sort(members);
      StringBuffer buffer = new StringBuffer();

      for(int i = 0; i < members.size(); ++i) {
         SortableItem member = (SortableItem)members.elementAt(i);
         String name;
         if(member != null && !CommonUtils.isEmpty(member.getTitle())) {
            StatusTextFormatter contact;
            if((contact = ExtendedContactDao.drainPending().getContactById(member.getTitle(), null)) != null) {
               name = contact.getTitle();
            } else {
               name = UiImages.anonymousName;
            }
         } else {
            name = UiImages.anonymousName;
         }

         buffer.append(name).append(",");
      }

      // Drops the trailing comma, so "A,B," becomes "A,B"; no members gives "".
      return buffer.length() > 0?buffer.toString().substring(0, buffer.length() - 1):"";
   }

   /**
    * Handles the commands this row queued or attached to menu items. Each one reads its target
    * from param1: the row itself for 1700–1703, or an id or link string for 1704–1706.
    */
   public final void visit(CallbackContext context) {

      MessageListItemModel item;
      String text;
      switch(context.getCommandId()) {
      case 1700:
         // Downloaded file path is ready
         item = (MessageListItemModel)context.getParam1();
         if((text = (String)context.getData()) != null && text.length() > 0) {
            item.previewUrl = text.toCharArray();
         }

         // An empty path ends here, and any path stored just before stays.
         if(CommonUtils.isEmpty(text)) {
            return;
         }

         // Type-8 files go to the platform: MIDlet.platformRequest with the path when
         // AppConfig.usesCustomMask is set, otherwise Launcher.handleContent without the file
         // prefix. Other types stop recording and play the file as audio.
         if(item.getIndex() == 8) {
            if(AppConfig.usesCustomMask) {
               try {
                  LineApplication.getInstance();
                  LineApplication.getMidlet().platformRequest(text);
               } catch (ConnectionNotFoundException e) {
                  e.printStackTrace();
               }
            } else {
               Launcher.handleContent(CommonUtils.stripFilePrefix(text));
            }
         } else {
            AudioRecorder.getInstance().closeRecord();
            AudioPlayer.getInstance().play(item, text, linkOpener);
         }
         break;
      case 1701:
         Dialog.showWithoutCancel(LocalizedStrings.getString(337));
         return;
      case 1702:
         // Video items load their thumbnail here, others use the image preview loader
         if((item = (MessageListItemModel)context.getParam1()).getIndex() == 8) {
            try {
               // Uses the same gates and attempt counting as the image loaders; the early return
               // still clears loadingImage in finally.
               if(!item.isSelected() || !item.getParent().isItemNearViewport(item.getListIndex())) {
                  return;
               }

               ++item.loadAttempts;
               String thumbPath = CacheManager.getThumbPath(item.chatDto.getTitle(), item.getText());
               byte[] data = null;
               // The thumbnail is read from disk, or downloaded through the link preview URL or by
               // server id and written to disk. It is neither scaled nor put in the memory cache.
               if((data = CommonUtils.readFileBytes(thumbPath)) == null) {
                  CacheManager.ensureSubDir(item.chatDto.getTitle());
                  if(item.previewPath != null && item.previewPath.length() > 0) {
                     SharedService.getInstance().downloadToFile(new EtcServiceType(toPreviewUrl(item.previewPath, "r.120x120")), "", thumbPath, null, NoOpListener.INSTANCE);
                     data = CommonUtils.readFileBytes(thumbPath);
                  } else {
                     SharedService service = SharedService.getInstance();
                     item.getSenderId();
                     if((data = service.downloadTalkFile(String.valueOf(item.serverId), "r.120x120")) != null && data.length > 0) {
                        CommonUtils.writeFile(thumbPath, data);
                     }
                  }
               }

               Image2 image;
               if(data != null && data.length > 0 && (image = Image2.createFromBytes(data, 0, data.length)) != null) {
                  item.setPreviewImage(image);
               }
               break;
            } catch (OutOfMemoryError e) {
               e.printStackTrace();
               CrashReporter.getInstance().onOutOfMemory((new StringBuffer()).append(item).append(":loadVideoPreviewImageOnThread").toString(), e);
               item.loadAttempts = 99;
            } catch (Exception e) {
               ;
            } finally {
               synchronized(item) {
                  item.loadingImage = false;
               }
            }
         } else {
            item.loadPreviewImageOnThread();
         }
         break;
      case 1703:
         item = (MessageListItemModel)context.getParam1();
         item.loadStickerImageOnThread();
         return;
      case 1704:
         // param1 holds the sender id the menu item was given in onLayout.
         text = (String)context.getParam1();
         ProfileImageManager.getInstance().downloadPreview(text, false);
         return;
      case 1705:
         ChatScreen.showChat((String)context.getParam1(), null, false);
         return;
      case 1706:
         // Link picked from the context menu: sticker links open the sticker shop, others the browser
         if(LinkUtils.isLineUri(text = (String)context.getParam1())) {
            // Only URIs starting with the app scheme are handled. Other URIs recognised by
            // LinkUtils.isLineUri do nothing.
            if(text.toLowerCase().startsWith(AppEnvironment.getScheme())) {
               try {
                  // The package id is the text after the scheme prefix. Non-numeric text is printed and
                  // ignored.
                  String packageIdText = text.substring(AppEnvironment.getScheme().length());
                  showSticker(Long.parseLong(packageIdText), false);
                  return;
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }

         } else {
            // After the browser opens, control falls into default, which ends the switch.
            CommonUtils.launchBrowser(text);
         }
      default:
         break;
      }

   }

   /**
    * Uses the same extraction as the link menu but does not filter public links, so it can return
    * true when the menu would be empty.
    */
   public final boolean hasLinks() {

      Vector links;
      return !CommonUtils.isEmpty(this.getContent()) && (links = LinkUtils.extractLinks(this.getContent(), true)) != null && links.size() > 0;
   }

   /**
    * Adds the same filtered links as action 100 in onLayout, but under command 3022. Setting a
    * listener and showing the menu are left to the caller.
    */
   public final void addLinkMenuItems(ContextMenu menu, int index) {

      if(CommonUtils.isEmpty(this.getContent())) {
         return;
      }

      Vector links;
      if((links = LinkUtils.extractLinks(this.getContent(), true)) != null && links.size() > 0) {
         boolean hidePublicLinks = false;
         if(this.chatDto != null && this.chatDto.getType() == 1) {
            hidePublicLinks = ContactDao.drainPending().hasFlag(this.chatDto.getTitle());
         }

         for(int i = 0; i < links.size(); ++i) {
            String link = (String)links.elementAt(i);
            if(!hidePublicLinks || !LinkUtils.isPublicLink(link)) {
               menu.addItemWithData(link, 3022, link);
            }
         }

      }
   }

   /**
    * Marks or unmarks the row as the one whose audio is playing; the static accessors below let
    * other classes in the package reach private fields.
    */
   static void setSelected(MessageListItemModel item, boolean selected) {

      item.selected = selected;
   }

   static void setReadOffset(MessageListItemModel item, int readOffset) {

      item.readOffset = readOffset;
   }

   /**
    * Returns the stored array itself rather than a copy, so changes to it change the row.
    */
   static char[] getPreviewChars(MessageListItemModel item) {

      return item.previewUrl;
   }

   static int getReadOffsetValue(MessageListItemModel item) {

      return item.readOffset;
   }

}
