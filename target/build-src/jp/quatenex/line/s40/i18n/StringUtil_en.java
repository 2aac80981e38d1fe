package jp.quatenex.line.s40.i18n;

/**
 * Localized strings class for English.
 */
public class StringUtil_en implements LocalizedStrings {
  
  /**
   * Returns the English text for a numeric string id. Every id from 0 to 314 maps to a fixed
   * literal. Any other value, including a negative one, gets a visible marker rather than null, so
   * callers can show the result without a null check.
   */
  public final String getString(int id) {
    // To add a string, add a case with the next free id, 315. Reusing a number changes the text
    // that existing callers get, and a duplicate case label does not compile.
    switch (id) {
      /* common */
      case 0: return "LINE";
      case 1: return "Friends";
      case 2: return "Chats";
      case 3: return "Settings";
      case 4: return "Add Friends";
      case 5: return "Search by ID";
      case 6: return "Block";
      // Ids 7, 8 and 9 all read "Cancel", and other ids repeat text too, such as 21 and 26, or 37
      // and 41. Each id is still its own key, so editing one leaves the others alone. Merging two
      // ids changes what every caller of the removed id receives.
      case 7: return "Cancel";
      case 8: return "Cancel";
      case 9: return "Cancel";
      case 10: return "Close";
      case 11: return "OK";
      case 12: return "Delete";
      case 13: return "Decline";
      case 14: return "Send";
      case 15: return "Edit";
      case 16: return "Groups";
      case 17: return "User ID";
      case 18: return "Invite";
      case 19: return "Join";
      case 20: return "Leave Chat";
      case 21: return "Loading...";
      case 22: return "Display Name";
      case 23: return "OFF";
      case 24: return "ON";
      case 25: return "Phone Number";
      case 26: return "Loading...";
      case 27: return "What's Up?";
      case 28: return "Chat";
      case 29: return "Unblock";
      case 30: return "Unknown";

      /* error message */
      case 31: return "Connect error\n\nPlease make sure that you have network connectivity and try again.";
      // Error texts here hold a title, a blank line ("\n\n") and then the body. 31, 114 and 115
      // use the same layout, so the first line is the heading.
      case 32: return "Server Error\n\nAn error has occurred. Please try again later.";
      case 33: return "It seems you have accessed this account on another device. Therefore, all the information on this device will be deleted."; 
      
      /* Add Friends Tab */
      case 34: return "Tell a Friend";
      case 35: return "If none of your contacts are using this app, use the button to invite them.";
      case 36: return "Pending";
      
      /* Group Details page */
      case 37: return "Chat";
      case 38: return "Create a Group";
      case 39: return "Group Name";
      case 40: return "Invite Members";
      case 41: return "Invite";
      case 42: return "Invite";
      case 43: return "Leave this Group";
      
      /* Popup messages */
      case 44: return "Add Friend by ID";
      case 45: return "Create a Group";
      case 46: return "Group Details";
      case 47: return "If you leave this group, the members list and chat history will be deleted.\nContinue?";
      // {0} is a placeholder that the caller fills with its first argument. This method only
      // returns the raw pattern and never formats it.
      case 48: return "Do you want to block {0}?";
      case 49: return "Do you want to cancel the invitation to {0}?";
      // The limit of 99 is written into the text, not passed as an argument, so it does not follow
      // any limit value a caller holds. The same goes for 207 (500), 253 (100) and 277 (4 to 20).
      // Compare 221, which takes its limit as {0}.
      case 50: return "You can invite up to 99 people.";

      case 51: return "You added {0} to your Friends";
      case 52: return "Group Invitations";
      case 53: return "Friend Recommendations";

      case 54: return "Email Registration";
      case 55: return "Do you want to cancel your registration?";
      case 56: return "Cancel Registration";
      case 57: return "Email Registration";
      case 58: return "Change Your email";
      case 59: return "Password";
      case 60: return "Your email account has been successfully registered!";
      case 61: return "Your password has been changed!";
      case 62:
        // There are two placeholders, the lower bound in {0} and the upper in {1}. For example,
        // arguments 4 and 20 give "enter 4-20 alphanumeric characters."
        return "For the password, please enter {0}-{1} alphanumeric characters.";
      case 63:
          return "Please re-enter the email address and check that you have entered it correctly.";
      case 64:
        return "This email has already been registered. If you want to continue, the email you entered needs to be verified.\nDo you want to send a confirmation email?";
      case 65:
        return "Sorry. Either you have entered an invalid email address/password, or you have not registered your email address with LINE.";
      case 66:
          return "A password reset notification has been sent to your email account. Please check your inbox.";
      case 67: return "Devices";
      case 68: return "Logout";
      case 69: return "No result";

      case 70: return "Even after changing your phone number or mobile device, you can access all your profile information including friends lists, groups etc.";
      case 71: return "Also, you can access LINE from the PC version!";
      case 72: return "Register now!";

      case 73: return "Profile";
      case 74: return "Email Registration";

      case 75: return "Please enter from {1} to {2} characters.";
      case 76: return "Set your LINE ID.\n*Once your ID is set, it cannot be changed.";
      case 77: return "Check";
      case 78: return "This ID can be used.";
      case 79: return "This user ID is unavailable.";

      case 80: return "Public User ID";
      case 81: return  "People can add you as a friend by ID.";

      /* Settings page */
      case 82: return "Done";
      case 83: return "Not Yet";
      case 84: return "Notifications";
      case 85: return "Privacy";
      case 86: return "Add Friends";

      /* Add Friends Settings page */
      case 87: return "Add Friends";
      case 88: return "Last Add:";
      case 89: return "Tap Sync to add your friends on Contacts list";
      case 90: return "Add friends";
      case 91: return "Those who have your phone number can add you as a friend automatically, when switched ON.";
      case 92: return "Your address book will be sent to LINE's server to add friends automatically.\nThis information is encrypted and used only to search for friends and to prevent misuse of the services.";
      case 93: return "Your phone number will be sent to LINE's server enabling your friends to add you as a friend automatically.\nThis information is encrypted and used only to make friends on LINE.";

      /* Privacy Settings page */
      case 94: return "Blocked Users";
      case 95: return "Clear Chat History";
      case 96: return "Once you clear your chat history you won't be able to get it back.\nDelete?";
      case 97: return "Cleared all chat history.";

      /* About LINE Settings page */
      case 98: return "Notices";
      case 99: return "Help";
      case 100: return "About LINE";
      case 101: return "Current Version";
      case 102: return "Delete My Account";
      case 103: return "Once you delete your account, you will be unable to retrieve your friends list, chat or purchase history. \nAre you sure you want to proceed?";
      case 104: return "Your account has been successfully deleted. Thank you for using LINE.";

      /* Registration page */
      case 105: return "Registration";
      case 106: return "Agree with Terms and Verify";
      case 107: return "The verification code will be sent to this number. If you'd like to change your phone number, please select [Cancel].";
      case 108: return "Please enter the verification code sent via SMS.";
      case 109: return "Resend Verification Code";
      case 110: return "NEXT";
      case 111: return "Didn't receive SMS?";
      case 112: return "Please input your name and upload profile photo to be recognized easier by friends.";
      case 113: return "Please select your country and input your phone number.";
      case 114: return "Verification Error\n\nAttempt to verify phone number failed. Please try again later.";
      case 115: return "Wrong verification number\n\nThis verification code is not valid. Please check again.";

      /* Register with PhoneBook page */
      case 116: return "Do you want to use your Contacts list to search for other friends who use LINE?";
      case 117: return "Use my Contacts list";
      case 118: return "Don't use it for now";

      case 119: return "Don\u2019t lose your account! Keep all your profile information including friends lists, groups etc., even after changing your phone no. or device by registering an email.";

      /* Chat Tab page */
      case 120: return "How about starting your first chat with your friends?\nIf none of your contacts are using this app, use the button below to invite them.";
      case 121: return "Once you clear your chat history you won't be able to get it back.\nDelete?";
      case 122: return "Delete";
      case 123: return "Start chat";

      /* Chat Message page */
      case 124: return "{0} joined the chat.";
      case 125: return "Failed to invite {0}.";
      case 126: return "{0} left the chat.";
      // The escaped quotes keep the new name quoted in the output. For example, arguments "User1"
      // and "Trip" give: User1 changed the group name to "Trip".
      case 127: return "{0} changed the group name to \"{1}\".";
      case 128: return "{0} changed the group picture.";
      case 129: return "Read";
      case 130: return "Read by {0}";
      case 131: return "Delete All";
      case 132: return "Take a Photo";
      case 133: return "Choose a Photo";
      case 134: return "Delete";
      case 135: return "Resend";
      case 136: return "Once you clear your chat history you won't be able to get it back.\nDelete?";
      case 137: return "You were removed from this group.\nIf you want to join this group again, you will need to be invited.";
      case 138: return "Blocked";
      case 139: return "{0} sent a sticker.";

      /* Dialog messages */
      case 140: return  "Choose Friends";
      case 141: return "Chat";
      case 142: return "Already your friend.";
      case 143: return "User not found";
      case 144: return "You cannot add yourself as a friend.";
      case 145: return "The max limit of searches has been exceeded. ID Search is temporarily unavailable.";

      case 146: return "{0} sent a photo";

      // This SMS invitation carries its link inside the literal, so a change to the link means
      // editing this text. 148 is the warning shown about SMS charges.
      case 147: return "Let's try making free SMS and fun stickers with LINE. \nhttp://messenger.example/";
      case 148: return "The SMS will be sent through your phone, therefore charges may be incurred.";
      case 149: return "Change Your Password";
      case 150: return "Forget your password?";
      case 151: return "Forget your password?";
      case 152: return "To reset your password, please enter your registered email address.\nAn email will be sent to that email address.";
      case 153: return "A confirmation email has been sent to your email address.";
      case 154:  return "By using your Contacts list all your friends already using LINE will be automatically added to your Friends list.";

      case 155: return "See All";
      case 156: return "Hide";
      case 157: return "Hidden Users";
      case 158: return "There are no hidden users.";
      case 159: return "Display";
      case 160: return "New password";
      case 161: return "There are no blocked users.";
      case 162: return "Register";
      case 163: return "No devices detected.";
      case 164: return "Sync";
      case 165: return "Device Manager";
      case 166: return "LINE could not be closed properly. Please wait a moment and try again.";
      case 167: return "The SMS cannot be sent. Please check your network connectivity.";
      case 168: return "The SMS has been sent.";
      case 169: return "Sorry, the authentication details have not been recognized. All account information has been deleted.";
      case 170: return "Send";
      // "Sending" ends with the single ellipsis character, while 21, 26 and 211 use three ASCII
      // dots. These are different strings, so a search for one form does not find the other.
      case 171: return  "Sending\u2026";
      case 172: return "Sorry, this message is not supported on this device.";
      case 173: return "Write a message.";
      case 174: return "Sorry, failed to download a photo. Please try again.";
      case 175: return "There are no chat members";
      case 176: return "Load previous messages";
      case 177: return "Take a Photo";
      case 178: return "Options";
      case 179: return "Clear";
      case 180: return "Please enter the group name.";
      case 181: return "Do you want to hide {0}?";
      case 182: return "Search";
      case 183: return "Friends";
      case 184: return "Email";
      case 185: return "Done";
      case 186: return "Register later";
      case 187: return "Enter the verification code.";
      case 188: return "Enter your name";
      case 189: return "Do you want to delete {0}?";
      case 190: return "Please enter your phone number";
      case 191: return "Enter your friend's ID";
      case 192: return "Members";
      case 193: return "Welcome! \nHow would you like to start?";
      case 194: return "Register your email!";
      case 195: return "New Registration";
      case 196: return "Read more";
      case 197: return "Terms of Use";
      case 198: return "The terms and conditions of use shown here (hereinafter referred to as the \"Terms and Conditions\") set forth the terms between Acme Messaging Ltd. (hereinafter referred to as the \"Company\") and users (hereinafter referred to as the \"User\u201d or \u201cUsers\u201d depending upon context) of any services or features of LINE (hereinafter referred to as the \"Service\"), which is provided by the Company.";
      case 199: return "Privacy Policy";
      case 200: return "We at Acme Messaging Ltd. (hereinafter referred to as the \u2018Company\u2019) will handle all user information concerned with the Company\u2019s LINE service and all its related services (hereinafter referred to collectively as the \u2018Service\u2019) in accordance with the following.";
      case 201: return "I agree";
      case 202: return "Delete from Group";
      case 203: return "Do you want to chat with {0}?";
      case 204: return "Exit";
      case 205: return "Do you want to close LINE?";
      case 206: return "Connected";
      case 207: return "Sorry. You can't add more than 500 contacts!";
      case 208: return "No notices yet.";
      case 209: return "Failed to get verification code. Please try again.";
      case 210: return "Verifying\u2026";
      case 211: return "Configuring...";
      case 212: return "Sorry. You cannot receive notifications as your device does not support NNA software.";
      case 213: return "Your NNA installation has been cancelled. You cannot receive notifications until NNA is installed.";
      case 214: return "Failed to install NNA. Please try again. (You cannot receive notifications until NNA is installed.)";
      case 215: return "Failed to install NNA due to insufficient memory. Please try again. (You cannot receive notifications until NNA is installed.)";
      case 216: return "Failed to download NNA. Please try again. (You cannot receive notifications until NNA is installed.)";
      case 217: return "Processing Image\u2026";
      case 218: return "Members";
      case 219: return "You can only view the last  {0} chat messages.";
      case 220: return "View";
      case 221: return "You can only add up to {0} friends.";
      case 222: return "Save";
      case 223: return "The photo has been saved to your device album.";
      case 224: return "Sorry. Failed to save photo.";
      case 225: return "Back";
      case 226: return "Sorry, you cannot send a picture as you do not have enough memory. Please try again after closing LINE once completely.";
      case 227: return "Show Profile Image";
      case 228: return "Photos cannot be viewed while they are being uploaded. Please wait until the upload is complete.";
      case 229: return "Photos which have failed to be uploaded cannot be viewed. Please try uploading them again.";
      case 230: return "You cannot change LINE's Notification Settings while notifications are switched off on your device. Please check your notification settings by going to files > my apps > Notifications > Options > Settings";
      case 231: return "Select";
      case 232: return "Check for Updates";
      case 233: return "New version available. Do you want to update now?";
      case 234: return "You are currently using the latest version of LINE";
      case 235: return "Failed to save the photo. Please check the file size and format.";
      case 236: return "The camera is not working properly. Please check the amount of battery you have left and try again.";
      case 237: return  "Deleting ID\u2026";
      case 238: return  "Gallery";
      case 239: return  "Are you sure you want to delete this picture?";
      case 240: return "Please update the device firmware to receive notifications.";
      case 241: return "Due to a shortage of flash memory LINE will close. Please free up enough memory and try again.";
      case 242: return "Memory Card";
      case 243: return "Phone Memory";
      case 244: return "No memory card detected. Please insert your memory card.";
      case 245: return "Update";
      case 246: return "Please update LINE to the latest version.";
      case 247: return  "Sticker";
      case 248: return "Photo";
      case 249: return "LINE Voice Call";
      case 250: return  "Audio Message";
      case 251: return "Unread messages below";
      case 252: return "Favorites";
      case 253: return "You can add up to 100 users to your Favorites.";
      case 254: return "Add to Favorites";
      case 255: return "Delete from Favorites";
      case 256: return "Change Friend's Name";
      case 257: return "Location";
      case 258: return "Copy Message";
      case 259: return "Paste Message";
      case 260: return "The image file not exist.";
      case 261: return "The audio file not exist.";
      case 262: return "Audio file cannot be played while they are being uploaded. Please wait until the upload is complete.";
      case 263: return "Audio file which have failed to be uploaded cannot be viewed. Please try uploading them again.";
      case 264: return "Do you want to send the audio message?";
      case 265: return "Export Chat History";
      case 266: return "Failed to create chat history file.";
      case 267: return "Failed to send email.";
      case 268: return "Email has been sent.";
      case 269: return "Please enter the name.";
      case 270: return "Input correct text.";
      case 271: return "No such session.";
      case 272: return "Verification code can not be received temporally. Please retry registration LINE After a while.";
      case 273: return "Contact Syncing...";
      case 274: return "None";
      case 275: return "Due to the fact only country / zip info is included in Phonebook > Details, the contacts list is not synced properly.\nEither remove country / zip info or enter remaining city / Street info and try again.";
      case 276: return "New version available. Please update LINE in Nokia Store now.  \nClick on the Store icon on Home Screen.";
      case 277: return "Please enter from 4 to 20 characters.";
      case 278: return "Downloading\u2026";
      case 279: return "HOLD TO TALK";
      case 280: return "RELEASE TO SEND";
      case 281: return "RELEASE TO CANCEL";

      case 282: return "Recording\u2026";
      case 283: return "The message is too short.";
      case 284: return "{0} sent an audio message.";
      case 285: return "The audio message cannot be played back as the storage period has elapsed.";
      case 286: return "Unable to download due to insufficient storage space. Please free up some storage space and try again.";
      case 287: return "Sorry, failed to download the audio message. Please try again.";
      case 288: return "Record";
      case 289: return "Text Message";
      case 290: return "Audio Message";
      case 291: return "Release to Cancel";
      case 292: return "Play";
      case 293: return "Stop";
      case 294: return "Audio Processing\u2026";
      case 295: return "Official Account";
      case 296: return "You have exceeded your invitation limit.";
      case 297: return "Auto Resend";
      case 298: return "LINE will automatically attempt to resend any messages that failed to send for a certain period of time.";
      case 299: return "Empty Room";
      case 300: return "Release";
      case 301: return "Sorry, the password has not been recognized. \nPlease try again.";

      /* Restore Contact List */
      case 302: return "Initializing...";
      case 303: return "Restore All Friends";
      case 304: return "You can restore your all LINE friends again in Settings > Add Friends.";
      case 305: return "Restoring all contacts\u2026";

      /* Messages display in chat page */
      case 306: return "New Album is created.\nThis device does not support album function.";
      case 307: return "Photo is added to Album.\nThis device does not support album function.";
      case 308: return "{0} has deleted the Album.\nThis device does not support album function.";
      case 309: return "{0} has deleted the photo from the Album.\nThis device does not support album function.";
      case 310: return "{0} has changed the title of the Album.\nThis device does not support album function.";
      case 311: return "No Result";
      case 312: return "Allow";
      case 313: return "You have entered wrong email address or password. Please check and try again.";
      case 314: return "This user has either deleted their LINE account or does not exist.";

      // Breaking out, rather than returning here, leaves one fallback path below the switch for
      // every unmatched id.
      default: break;
    }
    // Unknown ids reach this line. For example, id 315 returns "!!315!!", so a missing entry shows
    // up on screen instead of throwing or returning null.
    return "!!" + id + "!!";
  }
}
