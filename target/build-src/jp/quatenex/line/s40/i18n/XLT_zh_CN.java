package jp.quatenex.line.s40.i18n;

/**
 * Chinese string table for the LocalizedStrings interface. It holds no state: every call is a pure
 * switch from an int to a string constant, so it can be shared and called from any thread. The
 * block comment above each return holds the source-language text for that index.
 */
public class XLT_zh_CN implements LocalizedStrings {

    /**
     * Returns the text for one message index. The index is the only key, so each case number must
     * keep the meaning named in the comment above it. Renumbering a case, or moving a text to
     * another case, makes every caller that passes the old number show different text. The method
     * never returns null. Unknown indices fall through to the empty string at the end.
     */
    public final String getString(int index) {
        // Every case ends in its own return, so none falls through into the next. A case added
        // without a return would run on into the case below it, or to the empty-string fallback
        // after the last one. Java rejects a case number that appears twice, so a new entry needs
        // an unused number.
        switch (index) {
        // This text is identical to case 7 but has its own index. Each index is looked up on its
        // own, so editing one leaves the other unchanged.
        case 0:
            /* LINE */
            return "LINE";
        case 1:
            /* Friends */
            return "\u597d\u53cb";
        case 2:
            /* Chats */
            return "\u804a\u5929";
        // Returned untranslated; the Latin text is used as-is in this table.
        case 3:
            /* Settings */
            return "\u8bbe\u7f6e";
        case 4:
            /* Add Friends */
            return "\u6dfb\u52a0\u597d\u53cb";
        // OFF and ON are kept in Latin letters, not translated.
        case 5:
            /* Search ID */
            return "\u641c\u7d22ID";
        case 6:
            /* Block */
            return "\u5c4f\u853d";
        case 7:
            /* Cancel */
            return "\u53d6\u6d88";
        case 8:
            /* Cancel */
            return "\u53d6\u6d88";
        case 9:
            /* Cancel Request */
            return "\u53d6\u6d88\u9080\u8bf7";
        case 10:
            /* Close */
            return "\u5173\u95ed";
        case 11:
            /* Confirm */
            return "\u786e\u8ba4";
        case 12:
            /* Delete */
            return "\u5220\u9664";
        case 13:
            /* Reject */
            return "\u62d2\u7edd";
        case 14:
            /* Send */
            return "\u53d1\u9001";
        case 15:
            /* Edit */
            return "\u7f16\u8f91";
        case 16:
            /* Group */
            return "\u7fa4";
        case 17:
            /* ID */
            return "ID";
        case 18:
            /* Invite */
            return "\u9080\u8bf7";
        case 19:
            /* Join */
            return "\u52a0\u5165";
        case 20:
            /* Leave */
            return "\u9000\u51fa";
        case 21:
            /* Loading\u2026 */
            return "\u52a0\u8f7d\u4e2d\u2026";
        case 22:
            /* Name */
            return "\u540d\u5b57";
        case 23:
            /* OFF */
            return "OFF";
        case 24:
            /* ON */
            return "ON";
        case 25:
            /* Phone number */
            return "\u7535\u8bdd\u53f7\u7801";
        case 26:
            /* Loading */
            return "\u52a0\u8f7d\u4e2d\u2026";
        case 27:
            /* Status message */
            return "\u4e2a\u6027\u7b7e\u540d";
        case 28:
            /* Talk */
            return "\u804a\u5929";
        case 29:
            /* Unblock */
            return "\u89e3\u9664\u5c4f\u853d";
        case 30:
            /* Unknown */
            return "\u4e0d\u660e";
        // Same layout as case 32: a short first line, one blank line, then the details.
        case 31:
            /* Server connection failed.\n\nCouldn\'t access LINE. Please check your network connection. */
            return "\u65e0\u6cd5\u8fde\u63a5\u670d\u52a1\u5668\n\n\u4e0d\u80fd\u8bbf\u95eeLINE\u3002\u8bf7\u786e\u8ba4\u7f51\u7edc\u8fde\u63a5\u3002";
        // "\n\n" leaves one blank line between the first sentence and the rest, as in the English
        // text above. Single "\n" breaks split the body into lines.
        case 32:
            /* Server error.\n\nCouldn\'t process the request.\nPlease try again later. */
            return "\u670d\u52a1\u5668\u9519\u8bef\n\n\u65e0\u6cd5\u6b63\u5e38\u5904\u7406\u3002\n\u8bf7\u7a0d\u540e\u91cd\u8bd5\u3002";
        case 33:
            /* The same account has been used on another terminal.\nAll information saved in this terminal will be deleted. */
            return "\u56e0\u4e3a\u5728\u5176\u4ed6\u7ec8\u7aef\u4e0a\u4f7f\u7528\u4e86\u76f8\u540c\u7684\u5e10\u53f7\uff0c\u672c\u7ec8\u7aef\u4e2d\u4fdd\u5b58\u7684\u6240\u6709\u4fe1\u606f\u5c06\u4f1a\u88ab\u5220\u9664\u3002";
        case 34:
            /* Invite Friends */
            return "\u9080\u8bf7\u597d\u53cb";
        case 35:
            /* If you have no friend, press the button below to invite friends. */
            return "\u5982\u679c\u60a8\u8fd8\u6ca1\u6709\u597d\u53cb\uff0c\u8bf7\u6309\u4e0b\u8fb9\u7684\u6309\u94ae\uff0c\u5c1d\u8bd5\u9080\u8bf7\u597d\u53cb\u3002";
        case 36:
            /* Sending invitations */
            return "\u6b63\u5728\u9080\u8bf7";
        // {0} is replaced by a member's display name. The sentence is built around it, so the
        // token must stay first.
        case 37:
            /* Talk */
            return "\u804a\u5929";
        // {0} is the member who made the change and {1} is the new group name. Swapping them would
        // name the wrong party.
        case 38:
            /* Make Group */
            return "\u5efa\u7acb\u7fa4";
        case 39:
            /* Enter Group name */
            return "\u8f93\u5165\u7fa4\u540d\u79f0";
        case 40:
            /* Invite members */
            return "\u9080\u8bf7\u6210\u5458";
        case 41:
            /* Invite members */
            return "\u9080\u8bf7\u6210\u5458";
        case 42:
            /* Invite */
            return "\u9080\u8bf7";
        case 43:
            /* Leave the group */
            return "\u9000\u7fa4";
        case 44:
            /* Add Friends by ID */
            return "\u901a\u8fc7ID\u6dfb\u52a0\u597d\u53cb";
        case 45:
            /* Create Open Chat */
            return "\u5efa\u7acb\u516c\u5f00\u7fa4";
        case 46:
            /* Group details */
            return "\u7fa4\u7ec4\u8be6\u60c5";
        case 47:
            /* Leaving the group deletes your member list and talk history in that group. \nLeave the group? */
            return "\u9000\u7fa4\u4f1a\u5220\u9664\u60a8\u7684\u7fa4\u6210\u5458\u540d\u5355\u548c\u7fa4\u804a\u5929\u8bb0\u5f55\u3002\u8981\u9000\u7fa4\u5417\uff1f";
        case 48:
            /* Cancel the invitation sent to {0}? */
            return "\u9700\u8981\u53d6\u6d88\u9080\u8bf7{0}\u5417\uff1f";
        // The limit of 99 is written into the text itself, not passed in as a placeholder. If the
        // limit changes, this text has to be edited by hand.
        case 49:
            /* You can invite up to 99 members per group. */
            return "\u6bcf\u4e2a\u7fa4\u6700\u591a\u53ef\u4ee5\u9080\u8bf799\u540d\u6210\u5458\u3002";
        case 50:
            /* Added {0} as friend */
            return "\u6210\u529f\u6dfb\u52a0{0}\u4e3a\u597d\u53cb";
        case 51:
            /* Groups inviting you */
            return "\u9080\u8bf7\u60a8\u7684\u7fa4\u7ec4";
        case 52:
            /* Recommended */
            return "\u63a8\u8350";
        case 53:
            /* Link e-mail address */
            return "\u7ed1\u5b9a\u90ae\u7bb1\u5730\u5740";
        case 54:
            /* Reset the setting */
            return "\u89e3\u9664\u8bbe\u5b9a";
        case 55:
            /* Unlink */
            return "\u89e3\u9664\u7ed1\u5b9a";
        case 56:
            /* Attach an email address to your account */
            return "\u7ed1\u5b9a\u90ae\u7bb1\u5730\u5740";
        case 57:
            /* Change e-mail address */
            return "\u66f4\u6539\u90ae\u7bb1\u5730\u5740";
        case 58:
            /* Password */
            return "\u5bc6\u7801";
        case 59:
            /* E-mail registration has been completed. */
            return "\u90ae\u7bb1\u5730\u5740\u7ed1\u5b9a\u5df2\u5b8c\u6210";
        case 60:
            /* Your password has been changed. */
            return "\u5bc6\u7801\u5df2\u53d8\u66f4";
        // {0} and {1} are the minimum and maximum password lengths, supplied by the caller. The
        // translation puts the tokens in its own word order, but both must stay.
        case 61:
            /* Use {0}-{1} half-width letters and digits for your password. */
            return "\u8bbe\u7f6e\u5bc6\u7801\u65f6\uff0c\u8bf7\u4f7f\u7528{0}-{1}\u4f4d\u4e4b\u95f4\u7684\u534a\u89d2\u5b57\u6bcd\u3001\u6570\u5b57\u3002";
        case 62:
            /* Please enter a valid email address. */
            return "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u90ae\u7bb1\u5730\u5740\u3002";
        case 63:
            /* This address is already registered with a LINE account. In order to continue, the e-mail address you entered needs to be verified.\nDo you want to send a verification email? */
            return "\u6b64\u90ae\u7bb1\u5df2\u7ecf\u6ce8\u518c. \u5982\u679c\u60f3\u8981\u7ee7\u7eed\uff0c\u60a8\u6240\u8f93\u5165\u7684\u90ae\u7bb1\u9700\u8981\u88ab\u9a8c\u8bc1\n\u60a8\u662f\u5426\u60f3\u8981\u53d1\u9001\u9a8c\u8bc1\u90ae\u4ef6\uff1f";
        case 64:
            /* E-mail or password is not correct. */
            return "\u672a\u6ce8\u518cLINE\u6216\u5bc6\u7801\u4e0d\u6b63\u786e\u3002";
        case 65:
            /* Confirmation e-mail has been sent to your email address. Please check your inbox. */
            return "\u5df2\u5c06\u4ecb\u7ecd\u91cd\u8bbe\u5bc6\u7801\u7684\u90ae\u4ef6\u53d1\u9001\u81f3\u60a8\u7684\u90ae\u7bb1\u5730\u5740\u3002\n\u8bf7\u67e5\u6536\u7535\u5b50\u90ae\u4ef6\u3002";
        case 66:
            /* LINE terminals */
            return "\u767b\u5f55\u4e2d\u7684\u7ec8\u7aef";
        case 67:
            /* Log Out */
            return "\u9000\u51fa";
        case 68:
            /* No desktop clients/browsers are using the account. */
            return "\u76ee\u524d\u6ca1\u6709\u767b\u5f55\u4e2d\u7684\u684c\u9762\u5ba2\u6237\u7aef/\u6d4f\u89c8\u5668";
        case 69:
            /* Even after changing your device or phone number, you can keep your account information such as friends, groups and profile. */
            return "\u5373\u4f7f\u66f4\u6539\u4e86\u7ec8\u7aef\u548c\u7535\u8bdd\u53f7\u7801\uff0c\u4e5f\u53ef\u4ee5\u8bfb\u53d6\u597d\u53cb\u3001\u7fa4\u548c\u4e2a\u4eba\u8d44\u6599\u7b49\u5df2\u6709\u7684\u5e10\u53f7\u4fe1\u606f\u3002";
        case 70:
            /* You can also access your LINE account on a PC. */
            return "\u6b64\u5916\uff0c\u60a8\u8fd8\u53ef\u4ee5\u4e8ePC\u7aef\u4f7f\u7528\u8fde\u6211\u3002";
        case 71:
            /* Profile */
            return "\u6211\u7684\u4e2a\u4eba\u8d44\u6599";
        // Three values go in here. {0} is the field name, {1} the minimum and {2} the maximum
        // letter count. The translation drops the English sentence structure but keeps all three
        // tokens. A missing token would silently drop that value from the message.
        case 72:
            /* {0} must have {1} letters or more. You can use a maximum of {2} letters. */
            return "{0}\u8bf7\u8f93\u5165{1}\u4e2a\u6587\u5b57\uff5e{2}\u4e2a\u6587\u5b57";
        case 73:
            /* Please enter a LINE ID.\n*IDs cannot be changed later. */
            return "\u8bf7\u8bbe\u5b9aLINE ID\n*ID\u8bbe\u5b9a\u4e4b\u540e\u4e0d\u80fd\u66f4\u6539";
        case 74:
            /* Confirmation */
            return "\u786e\u8ba4";
        case 75:
            /* Available for registration */
            return "\u6b64ID\u53ef\u4ee5\u4f7f\u7528";
        case 76:
            /* Cannot register ID. */
            return "ID\u6ce8\u518c\u5931\u8d25\u3002";
        case 77:
            /* Allow ID search */
            return "\u5141\u8bb8\u641c\u7d22ID";
        case 78:
            /* Others can search ID and find you. */
            return "\u5176\u4ed6\u597d\u53cb\u53ef\u4ee5\u901a\u8fc7\u641c\u7d22ID\u627e\u5230\u60a8\u3002";
        case 79:
            /* Your registration has been completed. */
            return "\u7ed1\u5b9a\u5b8c\u6210";
        case 80:
            /* Not registered */
            return "\u672a\u6ce8\u518c";
        case 81:
            /* Notification Settings */
            return "\u6d88\u606f\u901a\u77e5\u8bbe\u7f6e";
        case 82:
            /* Privacy Settings */
            return "\u9690\u79c1\u8bbe\u7f6e";
        case 83:
            /* Add Friends */
            return "\u6dfb\u52a0\u597d\u53cb";
        case 84:
            /* Add Friends */
            return "\u6dfb\u52a0\u597d\u53cb";
        case 85:
            /* Last addition: */
            return "\u6700\u540e\u6dfb\u52a0:";
        case 86:
            /* Friends in your phone contacts will be added to your friend list automatically. If you\'d like to synchronize manually, please press Sync. */
            return "\u624b\u673a\u901a\u8baf\u5f55\u7684\u670b\u53cb\u5c06\u88ab\u81ea\u52a8\u6dfb\u52a0\u5230\u60a8\u7684\u597d\u53cb\u5217\u8868\u4e2d\u3002\u5982\u679c\u60a8\u60f3\u624b\u52a8\u540c\u6b65\uff0c\u8bf7\u6309\u540c\u6b65\u6309\u94ae\u3002";
        case 87:
            /* Add Friends */
            return "\u6dfb\u52a0\u597d\u53cb";
        case 88:
            /* We will automatically add you to contacts kept by friends who have your phone number. */
            return "\u60a8\u4f1a\u88ab\u81ea\u52a8\u6dfb\u52a0\u81f3\u6301\u6709\u60a8\u7535\u8bdd\u53f7\u7801\u7684\u5176\u4ed6\u7528\u6237\u7684\u597d\u53cb\u5217\u8868\u4e2d\u3002";
        case 89:
            /* To help you automatically add your friends, your phonebook information will be sent to the LINE servers. Please be assured that all information will be encrypted and only used to find your friends. */
            return "\u4e3a\u5e2e\u52a9\u60a8\u81ea\u52a8\u6dfb\u52a0\u597d\u53cb\uff0c\u624b\u673a\u901a\u8baf\u5f55\u4fe1\u606f\u5c06\u88ab\u53d1\u9001\u81f3\u8fde\u6211\u670d\u52a1\u5668\u3002\n\u8bf7\u653e\u5fc3\uff0c\u6240\u6709\u4fe1\u606f\u5c06\u88ab\u52a0\u5bc6\uff0c\u5e76\u4ec5\u7528\u4e8e\u5bfb\u627e\u597d\u53cb\u3002";
        case 90:
            /* For other users to automatically find you as a friend, your phone number will be sent to the LINE servers. The information sent will be encrypted and used only to add friends. */
            return "\u4e3a\u4e86\u80fd\u591f\u8ba9\u5176\u4ed6\u7528\u6237\u53ef\u4ee5\u81ea\u52a8\u5c06\u60a8\u6dfb\u52a0\u4e3a\u597d\u53cb\uff0c\u60a8\u7684\u7535\u8bdd\u53f7\u7801\u5c06\u88ab\u53d1\u9001\u81f3\u8fde\u6211\u670d\u52a1\u5668\u3002\u88ab\u53d1\u9001\u4fe1\u606f\u4f1a\u88ab\u52a0\u5bc6\uff0c\u4ec5\u88ab\u7528\u4e8e\u6dfb\u52a0\u597d\u53cb\u3002";
        case 91:
            /* Block list */
            return "\u5c4f\u853d\u5217\u8868";
        case 92:
            /* Delete All Chats */
            return "\u5220\u9664\u6240\u6709\u804a\u5929\u8bb0\u5f55";
        case 93:
            /* After the deletion of all your chats, you cannot browse through your previous chats.\nDelete? */
            return "\u5220\u9664\u4e4b\u540e\u5c06\u65e0\u6cd5\u518d\u6b21\u6d4f\u89c8\u804a\u5929\u8bb0\u5f55\u3002\n\u8981\u5220\u9664\u5417\uff1f";
        case 94:
            /* All chats have been deleted. */
            return "\u6210\u529f\u5220\u9664\u6240\u6709\u804a\u5929\u8bb0\u5f55";
        case 95:
            /* Notice */
            return "\u901a\u77e5";
        // {0} > {1} > {2} are the steps of a menu path, supplied by the caller. The " > "
        // separators are literal text.
        case 96:
            /* Help */
            return "\u5e2e\u52a9";
        case 97:
            /* About LINE */
            return "\u5173\u4e8e\u8fde\u6211";
        case 98:
            /* Current version */
            return "\u5f53\u524d\u7248\u672c";
        case 99:
            /* Delete Account */
            return "\u5220\u9664\u5e10\u53f7";
        case 100:
            /* If you delete the LINE account, your chat history, friend list and purchases will be deleted.\nDelete? */
            return "\u82e5\u5220\u9664\u5e10\u53f7\uff0c\u804a\u5929\u8bb0\u5f55\u3001\u597d\u53cb\u5217\u8868\u3001\u8d2d\u7269\u8bb0\u5f55\u7b49\u5185\u5bb9\u4e5f\u5c06\u88ab\u5168\u90e8\u5220\u9664\u3002\n\u8981\u5220\u9664\u5e10\u53f7\u5417\uff1f";
        case 101:
            /* Your account has been deleted. */
            return "\u6210\u529f\u5220\u9664\u5e10\u53f7\u3002";
        case 102:
            /* Registration */
            return "\u6ce8\u518c";
        case 103:
            /* A verification code will be sent to the number above via SMS. Tap Cancel to change the number. */
            return "\u9a8c\u8bc1\u7801\u5c06\u4ee5\u77ed\u4fe1\u5f62\u5f0f\u53d1\u9001\u81f3\u4ee5\u4e0a\u53f7\u7801\u3002\u5982\u9700\u66f4\u6539\u53f7\u7801\u8bf7\u70b9\u51fb\u53d6\u6d88\u3002";
        case 104:
            /* Please enter the verification code received via sms. */
            return "\u8bf7\u8f93\u5165\u901a\u8fc7\u77ed\u4fe1\u6536\u5230\u7684\u9a8c\u8bc1\u7801\u3002";
        case 105:
            /* Resend SMS */
            return "\u91cd\u53d1\u9a8c\u8bc1\u7801";
        case 106:
            /* Next */
            return "\u4e0b\u4e00\u6b65";
        case 107:
            /* Unable to receive the message */
            return "\u5982\u679c\u6ca1\u6709\u6536\u5230\u77ed\u4fe1";
        case 108:
            /* Please select your name and profile image that\'s easily recognized by friends. */
            return "\u8bf7\u9009\u62e9\u65b9\u4fbf\u60a8\u7684\u670b\u53cb\u8bc6\u522b\u7684\u540d\u5b57\u548c\u5934\u50cf\u3002";
        case 109:
            /* Authentication error.\n\nValidation process has failed.\nPlease try again later. */
            return "\u8ba4\u8bc1\u9519\u8bef\n\n\u9a8c\u8bc1\u8fc7\u7a0b\u5931\u8d25\u3002\n\u8bf7\u7a0d\u540e\u518d\u8bd5\u3002";
        case 110:
            /* Invalid verification code.\n\nThe verification code you entered was not correct.\nPlease try again. */
            return "\u65e0\u6548\u7684\u9a8c\u8bc1\u7801\n\n\u60a8\u8f93\u5165\u7684\u9a8c\u8bc1\u7801\u4e0d\u6b63\u786e\u3002\n\u8bf7\u91cd\u65b0\u8f93\u5165\u3002";
        case 111:
            /* Would you like to search and register LINE users from your contacts? */
            return "\u662f\u5426\u8981\u4f7f\u7528\u8054\u7cfb\u4eba\u5217\u8868\u6765\u641c\u7d22\u6b63\u5728\u4f7f\u7528LINE\u7684\u5176\u4ed6\u597d\u53cb?";
        case 112:
            /* Use contacts */
            return "\u4f7f\u7528\u901a\u8baf\u5f55";
        case 113:
            /* Not at this time */
            return "\u6682\u65f6\u4e0d\u4f7f\u7528";
        case 114:
            /* Even after changing your device or phone number, you can keep your account information such as friends, groups and profile. */
            return "\u5373\u4f7f\u66f4\u6539\u4e86\u7ec8\u7aef\u548c\u7535\u8bdd\u53f7\u7801\uff0c\u4e5f\u53ef\u4ee5\u8bfb\u53d6\u597d\u53cb\u3001\u7fa4\u548c\u4e2a\u4eba\u8d44\u6599\u7b49\u5df2\u6709\u7684\u5e10\u53f7\u4fe1\u606f.";
        case 115:
            /* Invite your friends and start talking!\nPress the button below to send invitations to your friends. */
            return "\u9080\u8bf7\u597d\u53cb\uff0c\u5f00\u59cb\u804a\u5929\u5427\uff01\n\u6309\u4e0b\u8fb9\u7684\u6309\u94ae\uff0c\u5c31\u53ef\u4ee5\u9080\u8bf7\u597d\u53cb\u3002";
        case 116:
            /* Deleted talk history cannot be restored. Tap Delete to delete all talk history. */
            return "\u804a\u5929\u8bb0\u5f55\u4e00\u65e6\u88ab\u5220\u9664\u5c06\u65e0\u6cd5\u6062\u590d\n\u8981\u5220\u9664\u5168\u90e8\u804a\u5929\u8bb0\u5f55\u5417\uff1f";
        case 117:
            /* Delete */
            return "\u5220\u9664";
        case 118:
            /* Start conversation */
            return "\u5f00\u59cb\u804a\u5929";
        case 119:
            /* {0} joined the chat. */
            return "{0}\u52a0\u5165\u804a\u5929\u3002";
        case 120:
            /* Inviting {0} failed. */
            return "\u9080\u8bf7{0}\u5931\u8d25\u3002";
        case 121:
            /* {0} left the chat. */
            return "{0}\u9000\u51fa\u804a\u5929\u3002";
        case 122:
            /* {0} changed the group name to {1}. */
            return "{0}\u5df2\u5c06\u7fa4\u540d\u79f0\u66f4\u6539\u4e3a{1}\u3002";
        case 123:
            /* {0} changed the group image. */
            return "{0}\u66f4\u6539\u4e86\u7fa4\u5934\u50cf\u3002";
        case 124:
            /* Read */
            return "\u5df2\u8bfb";
        // {0} comes after a space, so the substituted value is set apart from the word before it.
        case 125:
            /* Read {0} */
            return "\u5df2\u8bfb {0}";
        case 126:
            /* Erase History */
            return "\u5220\u9664\u8bb0\u5f55";
        case 127:
            /* Capture */
            return "\u622a\u56fe";
        case 128:
            /* Choose Image */
            return "\u9009\u62e9\u7167\u7247";
        case 129:
            /* Delete */
            return "\u5220\u9664";
        case 130:
            /* Resend */
            return "\u91cd\u65b0\u53d1\u9001";
        case 131:
            /* Deleted talk history cannot be restored. Do you want to delete all talk history? */
            return "\u804a\u5929\u8bb0\u5f55\u4e00\u65e6\u88ab\u5220\u9664\u5c06\u65e0\u6cd5\u6062\u590d\u3002\n\u8981\u5220\u9664\u5168\u90e8\u804a\u5929\u8bb0\u5f55\u5417\uff1f";
        case 132:
            /* You have been kicked out of the group.\nPlease accept the group invitation again and join the conversation. */
            return "\u5df2\u88ab\u7fa4\u7ec4\u8e22\u51fa\u3002\n\u8bf7\u91cd\u65b0\u63a5\u53d7\u7fa4\u9080\u8bf7\uff0c\u53c2\u4e0e\u7fa4\u804a\u5929\u3002";
        case 133:
            /* This user has been blocked. */
            return "\u8be5\u7528\u6237\u5df2\u88ab\u5c4f\u853d";
        case 134:
            /* {0} sent a sticker. */
            return "{0} \u53d1\u9001\u4e86\u8d34\u56fe";
        case 135:
            /* Select Friends */
            return "\u9009\u62e9\u597d\u53cb";
        case 136:
            /* Chats */
            return "\u804a\u5929";
        case 137:
            /* Friend already added */
            return "\u5df2\u52a0\u4e3a\u597d\u53cb";
        case 138:
            /* Unable to find a user. */
            return "\u672a\u627e\u5230\u5408\u9002\u7684\u7528\u6237\u3002";
        case 139:
            /* Can you find yourself? */
            return "\u80fd\u627e\u5230\u81ea\u5df1\u5417\uff1f";
        case 140:
            /* Search failed due to excessive queries. Please try it later. */
            return "\u8d85\u8fc7\u9650\u5236\u641c\u7d22\u6b21\u6570\u3002\u6682\u65f6\u4e0d\u80fd\u4f7f\u7528ID\u641c\u7d22\u529f\u80fd\u3002";
        case 141:
            /* {0} sent an image. */
            return "{0}\u53d1\u6765\u4e86\u56fe\u7247";
        case 142:
            /* Enjoy super smooth free online calls and text chats with LINE! http://line.me/D */
            return "\u7528LINE\u514d\u8d39\u901a\u8bdd\u4eab\u53d7\u5feb\u4e50\u804a\u5929\uff01\nhttp://line.me/D";
        case 143:
            /* SMS is sent via your carrier, so fees could be charged depending on your location. */
            return "\u7531\u4e8e\u77ed\u4fe1\u662f\u901a\u8fc7\u60a8\u4f7f\u7528\u7684\u7535\u4fe1\u8fd0\u8425\u5546\u53d1\u9001\uff0c\u6839\u636e\u6240\u5728\u5730\u4e0d\u540c\u53ef\u80fd\u4f1a\u4ea7\u751f\u4e0d\u540c\u7684\u901a\u4fe1\u8d39\u7528\u3002";
        case 144:
            /* Change Password */
            return "\u66f4\u6539\u5bc6\u7801";
        case 145:
            /* Forgot your password? */
            return "\u5fd8\u8bb0\u5bc6\u7801\uff1f";
        case 146:
            /* Reset password */
            return "\u91cd\u8bbe\u5bc6\u7801";
        case 147:
            /* Please enter your email address for confirmation. We will send an email to the registered address. */
            return "\u5982\u9700\u91cd\u8bbe\u5bc6\u7801\uff0c\u8bf7\u8f93\u5165\u5df2\u7ed1\u5b9a\u7684\u90ae\u7bb1\u5730\u5740\u3002\n\u6211\u4eec\u5c06\u5411\u8be5\u90ae\u7bb1\u5730\u5740\u53d1\u9001\u7535\u5b50\u90ae\u4ef6\u3002";
        case 148:
            /* Mail sent to the above address.\n Please check. */
            return "\u5df2\u5411\u4e0a\u8ff0\u90ae\u7bb1\u5730\u5740\u53d1\u9001\u4e86\u7535\u5b50\u90ae\u4ef6\u3002\n\u8bf7\u786e\u8ba4\u3002";
        case 149:
            /* The content of your address book will now be uploaded to the LINE server so that you can connect with the users who are already using the LINE. */
            return "\u901a\u8baf\u5f55\u4fe1\u606f\u5c06\u88ab\u4e0a\u4f20\u81f3\u8fde\u6211\u670d\u52a1\u5668\uff0c\u81ea\u52a8\u5c06\u6b63\u5728\u4f7f\u7528\u8fde\u6211\u7684\u597d\u53cb\u6dfb\u52a0\u81f3\u201c\u597d\u53cb\u201d\u4e2d\u3002";
        case 150:
            /* View more */
            return "\u663e\u793a\u66f4\u591a";
        case 151:
            /* Hide */
            return "\u9690\u85cf";
        case 152:
            /* Hidden list */
            return "\u9690\u85cf\u5217\u8868";
        case 153:
            /* You have not hidden any of your friends. */
            return "\u60a8\u5c1a\u672a\u9690\u85cf\u4efb\u4f55\u7528\u6237";
        case 154:
            /* Unhide */
            return "\u53d6\u6d88\u9690\u85cf";
        case 155:
            /* New password */
            return "\u65b0\u5bc6\u7801";
        case 156:
            /* You have not blocked any of your friends. */
            return "\u60a8\u5c1a\u672a\u5c4f\u853d\u4efb\u4f55\u7528\u6237\u3002";
        case 157:
            /* Link */
            return "\u7ed1\u5b9a";
        case 158:
            /* Add friends automatically */
            return "\u81ea\u52a8\u6dfb\u52a0\u597d\u53cb";
        case 159:
            /* Fail device check */
            return "\u65e0\u6cd5\u68c0\u6d4b\u5230\u8bbe\u5907.";
        case 160:
            /* Synchronize Now */
            return "\u7acb\u5373\u540c\u6b65";
        case 161:
            /* Device Mgmt */
            return "\u88c5\u7f6e\u7ba1\u7406";
        case 162:
            /* LINE couldn\'t be shut down properly. Please wait and try again later. */
            return "LINE\u672a\u80fd\u6b63\u5e38\u7ed3\u675f\uff0c\u8bf7\u7a0d\u5019\u518d\u8bd5\u3002";
        case 163:
            /* Cannot send SMS. Please check connectivity. */
            return "\u65e0\u6cd5\u53d1\u9001\u77ed\u4fe1\u3002\u8bf7\u786e\u8ba4\u8fde\u63a5\u72b6\u51b5\u3002";
        case 164:
            /* We are sorry, and we regret to say that the system can\'t validate your authentication information. Your account information has been completely deleted. */
            return "\u5f88\u62b1\u6b49\uff0c\u7cfb\u7edf\u65e0\u6cd5\u8bc6\u522b\u60a8\u7684\u8ba4\u8bc1\u4fe1\u606f\uff0c\u5e10\u53f7\u4fe1\u606f\u5df2\u88ab\u5b8c\u5168\u5220\u9664\u3002";
        case 165:
            /* Send */
            return "\u53d1\u9001";
        case 166:
            /* Oh no, unfortunately this phone doesn\'t support this event. */
            return "\u5f88\u62b1\u6b49\uff0c\u672c\u673a\u578b\u65e0\u6cd5\u663e\u793a\u6b64\u7c7b\u578b\u4fe1\u606f\u3002";
        case 167:
            /* Enter message */
            return "\u8f93\u5165\u4fe1\u606f\u5185\u5bb9.";
        case 168:
            /* Sorry, the photo couldn\'t be downloaded. Please try again. */
            return "\u5f88\u62b1\u6b49\uff0c\u7167\u7247\u65e0\u6cd5\u4e0b\u8f7d\u3002\u8bf7\u518d\u8bd5\u4e00\u6b21\u3002";
        case 169:
            /* You don\'t have any chats yet. */
            return "\u5c1a\u672a\u4efb\u4f55\u804a\u5929\u5bf9\u8c61";
        case 170:
            /* Show previous chats */
            return "\u663e\u793a\u4e4b\u524d\u7684\u804a\u5929\u8bb0\u5f55";
        case 171:
            /* Options */
            return "\u9009\u9879";
        case 172:
            /* Clear */
            return "\u6e05\u9664";
        case 173:
            /* Please enter a group name. */
            return "\u8bf7\u8f93\u5165\u7fa4\u540d\u79f0\u3002";
        case 174:
            /* Search */
            return "\u641c\u7d22";
        case 175:
            /* Friend */
            return "\u597d\u53cb";
        case 176:
            /* Emails */
            return "\u7535\u5b50\u90ae\u4ef6";
        case 177:
            /* Done */
            return "\u5b8c\u6210";
        case 178:
            /* Please enter a passcode. */
            return "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801\u3002";
        case 179:
            /* Please enter a Name. */
            return "\u8bf7\u8f93\u5165\u540d\u5b57\u3002";
        case 180:
            /* Delete {0} from the group? */
            return "\u9700\u8981\u4ece\u7fa4\u91cc\u5220\u9664{0}\u5417\uff1f";
        case 181:
            /* Please enter a phone number. */
            return "\u8bf7\u8f93\u5165\u7535\u8bdd\u53f7\u7801\u3002";
        case 182:
            /* Please enter a friend ID that you wish to add. */
            return "\u8bf7\u8f93\u5165\u8981\u6dfb\u52a0\u7684\u597d\u53cb\u5e10\u53f7\u3002";
        case 183:
            /* Members */
            return "\u6210\u5458";
        case 184:
            /* Read all */
            return "\u9605\u8bfb\u5168\u90e8";
        case 185:
            /* Terms of Use */
            return "\u4f7f\u7528\u6761\u6b3e";
        case 186:
            /* Privacy Notice */
            return "\u9690\u79c1\u653f\u7b56";
        case 187:
            /* Remove from group */
            return "\u4ece\u7fa4\u4e2d\u5220\u9664";
        case 188:
            /* Talk to {0}? */
            return "\u8981\u4e0e{0}\u804a\u5929\u5417\uff1f";
        case 189:
            /* Leave the application */
            return "\u9000\u51fa";
        case 190:
            /* Would you like to quit LINE? */
            return "\u8981\u9000\u51faLINE\u5417\uff1f";
        case 191:
            /* Connected */
            return "\u5df2\u8fde\u63a5";
        // {0} is the contact limit, supplied by the caller rather than written into the text.
        case 192:
            /* Sorry, you can add only {0} contacts maximum. */
            return "\u5bf9\u4e0d\u8d77\uff0c\u60a8\u6700\u591a\u53ea\u80fd\u6dfb\u52a0{0}\u4f4d\u8054\u7cfb\u4eba\u3002";
        case 193:
            /* Unable to receive passcode.\nPlease retry. */
            return "\u65e0\u6cd5\u63a5\u6536\u9a8c\u8bc1\u7801\uff0c\u8bf7\u91cd\u8bd5\u3002";
        case 194:
            /* Verifying passcode... */
            return "\u9a8c\u8bc1\u4e2d...";
        case 195:
            /* Saving settings... */
            return "\u8bbe\u7f6e\u4fdd\u5b58\u4e2d\u30fb\u30fb\u30fb";
        case 196:
            /* Sorry, your device does not support NNA, so notifications cannot be received. */
            return "\u5bf9\u4e0d\u8d77\uff0c\u60a8\u6240\u4f7f\u7528\u7684\u8bbe\u5907\u4e0d\u652f\u6301NNA\uff0c\u56e0\u6b64\u65e0\u6cd5\u63a5\u6536\u63d0\u9192\u3002";
        case 197:
            /* You have canceled the installation of NNA. */
            return "\u60a8\u5df2\u53d6\u6d88\u5b89\u88c5NNA\u3002\u4e0d\u5b89\u88c5NNA\u60a8\u5c06\u65e0\u6cd5\u63a5\u6536\u63d0\u9192\u3002";
        case 198:
            /* NNA install failed. Please try again. (If not, you will not be able to receive notifications.) */
            return "NNA\u5b89\u88c5\u5931\u8d25\u3002\u8bf7\u91cd\u8bd5\u3002\uff08\u4e0d\u5b89\u88c5NNA\u60a8\u5c06\u65e0\u6cd5\u63a5\u6536\u63d0\u9192\u3002\uff09";
        case 199:
            /* Failed to download due to insufficient storage capacity. Please try again. (If not, you will not be able to receive notifications.) */
            return "\u5b58\u50a8\u7a7a\u95f4\u4e0d\u8db3\uff0cNNA\u5b89\u88c5\u5931\u8d25\u3002\u8bf7\u91cd\u8bd5\u3002\uff08\u4e0d\u5b89\u88c5NNA\u60a8\u5c06\u65e0\u6cd5\u63a5\u6536\u63d0\u9192\u3002\uff09";
        case 200:
            /* NNA download failed. Please try again. (If not, you will not be able to receive notifications.) */
            return "\u4e0b\u8f7dNNA\u5931\u8d25\u3002\u8bf7\u91cd\u8bd5\u3002\uff08\u4e0d\u5b89\u88c5NNA\u60a8\u5c06\u65e0\u6cd5\u63a5\u6536\u63d0\u9192\u3002\uff09";
        case 201:
            /* Processing image... */
            return "\u56fe\u7247\u5904\u7406\u4e2d\u00b7\u00b7\u00b7";
        case 202:
            /* Member list */
            return "\u6210\u5458\u5217\u8868";
        // {0} is the maximum number of chat records kept, passed in by the caller.
        case 203:
            /* You can keep {0} chat records at maximum. */
            return "\u6700\u591a\u53ea\u80fd\u4e3a\u60a8\u4fdd\u7559{0}\u6761\u804a\u5929\u8bb0\u5f55\u3002";
        case 204:
            /* View image */
            return "\u663e\u793a\u7167\u7247";
        // {0} is the friend limit, passed in like the contact limit in case 192.
        case 205:
            /* Sorry, you can add only {0} friends maximum. */
            return "\u60a8\u6700\u591a\u53ea\u80fd\u6dfb\u52a0{0}\u4f4d\u597d\u53cb\u3002";
        case 206:
            /* Save */
            return "\u4fdd\u5b58";
        case 207:
            /* Image has been saved to Album. */
            return "\u7167\u7247\u5df2\u4fdd\u5b58\u81f3\u76f8\u518c\u3002";
        case 208:
            /* Saving image was failed. */
            return "\u7167\u7247\u4fdd\u5b58\u5931\u8d25\u3002";
        case 209:
            /* return */
            return "\u8fd4\u56de";
        case 210:
            /* Sending photos failed because your device is running low on disk space. Restart the LINE and try again. */
            return "\u7531\u4e8e\u5185\u5b58\u4e0d\u8db3\u5bfc\u81f4\u7167\u7247\u53d1\u9001\u5931\u8d25\u3002\u8bf7\u91cd\u542fLINE\u540e\u518d\u8bd5\u3002";
        case 211:
            /* View photos */
            return "\u67e5\u770b\u4e2a\u4eba\u7167\u7247";
        case 212:
            /* Photos are being uploaded and cannot be viewed. Please wait for the uploading to finish. */
            return "\u65e0\u6cd5\u67e5\u770b\u6b63\u5728\u4e0a\u4f20\u7684\u7167\u7247\u3002\u8bf7\u7b49\u5f85\u4e0a\u4f20\u7ed3\u675f\u3002";
        case 213:
            /* Uploading photos was failed, and cannot be viewed. Please try again. */
            return "\u7167\u7247\u4e0a\u4f20\u5931\u8d25\uff0c\u65e0\u6cd5\u67e5\u770b\u3002\u8bf7\u91cd\u8bd5\u3002";
        case 214:
            /* LINE notifications cannot be set while notifications are turned off. Check them on your phone under [File > My Apps > Notifications > Options > Settings]. */
            return "\u63d0\u9192\u5173\u95ed\u7684\u72b6\u6001\u4e0b\u65e0\u6cd5\u8bbe\u7f6eLINE\u63d0\u9192\u3002\u8bf7\u901a\u8fc7\u624b\u673a\u4e2d\u7684[\u6587\u4ef6>\u6211\u7684\u5e94\u7528>\u63d0\u9192>\u9009\u9879>\u8bbe\u7f6e]\u8fdb\u884c\u63d0\u9192\u786e\u8ba4\u3002";
        case 215:
            /* Selected */
            return "\u9009\u62e9";
        case 216:
            /* Check version update */
            return "\u68c0\u67e5\u7248\u672c\u66f4\u65b0";
        case 217:
            /* There is an update. Would you like to download the new version? */
            return "\u6709\u53ef\u66f4\u65b0\u7684\u7248\u672c\u3002\u662f\u5426\u8df3\u8f6c\u81f3\u4e0b\u8f7d\u9875\uff1f";
        case 218:
            /* You have already installed the latest version of the LINE app. */
            return "\u60a8\u5df2\u7ecf\u5b89\u88c5\u4e86\u6700\u65b0\u7248\u672c\u7684LINE\u3002";
        case 219:
            /* Saving the image was failed. Please make sure of the size and format of the image. */
            return "\u65e0\u6cd5\u4fdd\u5b58\u7167\u7247\u3002\n\u8bf7\u786e\u8ba4\u7167\u7247\u7684\u5927\u5c0f\u53ca\u683c\u5f0f\u662f\u5426\u6b63\u786e\u3002";
        case 220:
            /* Cannot launch Camera. Make sure the battery is not dead and try again later. */
            return "\u65e0\u6cd5\u542f\u52a8\u7167\u76f8\u673a\u3002\u8bf7\u68c0\u67e5\u7535\u6c60\u7535\u91cf\uff0c\u7a0d\u540e\u518d\u8bd5\u3002";
        case 221:
            /* Deleting ID... */
            return "\u6b63\u5728\u5220\u9664ID\u00b7\u00b7\u00b7";
        case 222:
            /* Album */
            return "\u76f8\u518c";
        case 223:
            /* Delete the profile image? */
            return "\u662f\u5426\u8981\u5220\u9664\u5934\u50cf\u56fe\u7247\uff1f";
        case 224:
            /* Notifications cannot be delivered.  Please update your firewall. */
            return "\u65e0\u6cd5\u63a5\u6536\u63d0\u9192\u3002\u8bf7\u5347\u7ea7\u9632\u706b\u5899\u3002";
        case 225:
            /* Due to insufficient memory, LINE will automatically shut down. Please clear the cache and try again. */
            return "\u7531\u4e8e\u5185\u5b58\u4e0d\u8db3\uff0cLINE\u5c06\u81ea\u52a8\u5173\u95ed\u3002\u8bf7\u6e05\u7406\u7f13\u5b58\u540e\u91cd\u8bd5\u3002";
        case 226:
            /* Memory Cards */
            return "\u5185\u5b58\u5361";
        case 227:
            /* Phone Memory */
            return "\u624b\u673a\u5185\u5b58";
        case 228:
            /* No memory cards installed. */
            return "\u672a\u5b89\u88c5\u5185\u5b58\u5361\u3002";
        case 229:
            /* Update */
            return "\u66f4\u65b0";
        case 230:
            /* Please update to the latest version. */
            return "\u8bf7\u5c06LINE\u66f4\u5c06\u81f3\u6700\u65b0\u7248\u672c\u3002";
        case 231:
            /* Stickers */
            return "\u8d34\u56fe";
        case 232:
            /* Photo */
            return "\u7167\u7247";
        case 233:
            /* LINE voice messages */
            return "LINE \u8bed\u97f3\u804a\u5929";
        case 234:
            /* Voice message */
            return "\u8bed\u97f3\u4fe1\u606f";
        case 235:
            /* Unread messages */
            return "\u672a\u8bfb\u6d88\u606f";
        case 236:
            /* Favorite Folder */
            return "\u6536\u85cf\u5939";
        // The figure 100 is part of the fixed text, not a {0} argument, so it does not follow any
        // limit set in code.
        case 237:
            /* You can add 100 users per Favorite Folder. */
            return "\u6700\u591a\u53ef\u6dfb\u52a0100\u4f4d\u7528\u6237\u81f3\u6536\u85cf\u5939\u3002";
        case 238:
            /* Add to favorite */
            return "\u6dfb\u52a0\u81f3\u6536\u85cf\u5939";
        case 239:
            /* Unfavorite */
            return "\u53d6\u6d88\u6536\u85cf";
        case 240:
            /* Edit display name */
            return "\u4fee\u6539\u540d\u5b57";
        case 241:
            /* Location Info */
            return "\u5f53\u524d\u4f4d\u7f6e";
        case 242:
            /* Copy */
            return "\u590d\u5236\u4fe1\u606f";
        case 243:
            /* Paste */
            return "\u7c98\u8d34\u4fe1\u606f";
        case 244:
            /* Audio is being uploaded and cannot be played. Please wait for the uploading to finish. */
            return "\u65e0\u6cd5\u64ad\u653e\u6b63\u5728\u4e0a\u4f20\u7684\u97f3\u9891\u3002\u8bf7\u7b49\u5f85\u4e0a\u4f20\u7ed3\u675f\u3002";
        case 245:
            /* Audio uploading was failed, and cannot play. Please try again. */
            return "\u97f3\u9891\u4e0a\u4f20\u5931\u8d25\uff0c\u65e0\u6cd5\u64ad\u653e\u3002\u8bf7\u91cd\u8bd5\u3002";
        case 246:
            /* Send audio? */
            return "\u60a8\u662f\u5426\u786e\u5b9a\u8981\u53d1\u9001\u8bed\u97f3\u4fe1\u606f\uff1f";
        case 247:
            /* Failed to create chat history. */
            return "\u804a\u5929\u8bb0\u5f55\u521b\u5efa\u5931\u8d25";
        case 248:
            /* Please enter your name. */
            return "\u8bf7\u8f93\u5165\u60a8\u7684\u59d3\u540d";
        case 249:
            /* Please enter correct text. */
            return "\u8f93\u5165\u6b63\u786e\u7684\u6587\u672c\u4fe1\u606f";
        case 250:
            /* No Response. */
            return "\u65e0\u54cd\u5e94";
        case 251:
            /* The verification code cannot be received at this time. \nPlease try to log in again in a few minutes */
            return "\u6682\u65f6\u65e0\u6cd5\u63a5\u6536\u9a8c\u8bc1\u7801\n\u8bf7\u7a0d\u540e\u91cd\u65b0\u767b\u5f55LINE";
        case 252:
            /* Synchronization contacts */
            return "\u8054\u7cfb\u4eba\u540c\u6b65";
        case 253:
            /* There is no recording. */
            return "\u65e0\u4efb\u4f55\u7eaa\u5f55";
        case 254:
            /* Your contact list will not be synchronized because the phone book entry you selected includes information saved in Country/Postal Code areas. \nPlease try again omitting Country/Postal Code areas or Remaining City/State/Street areas. */
            return "\u7531\u4e8e\u56fd\u5bb6/\u90ae\u7f16\u4fe1\u606f\u7b49\u5305\u542b\u5728\u7535\u8bdd\u7c3f\u5185>\u8be6\u60c5\uff0c\u8054\u7cfb\u4eba\u5217\u8868\u5c06\u65e0\u6cd5\u88ab\u540c\u6b65\u3002\n\u8bf7\u5220\u9664\u56fd\u5bb6/\u90ae\u7f16\u4fe1\u606f\u6216\u8f93\u5165\u5269\u4f59\u57ce\u5e02/\u8857\u9053\u7b49\u4fe1\u606f\u540e\u91cd\u8bd5.";
        case 255:
            /* A new version is available. Please update LINE at Nokia Store.\nTap the store button on the home screen. */
            return "\u6709\u65b0\u7248\u672c\uff0c\u8bf7\u5728\u8bfa\u57fa\u4e9a\u5546\u5e97\u5185\u66f4\u65b0LINE\u3002\n\u70b9\u51fb\u4e3b\u9875\u4e2d\u7684\u5546\u5e97\u6309\u94ae\u3002";
        // The range 4-20 is fixed in the text. Case 61, by contrast, takes its bounds as {0} and
        // {1}.
        case 256:
            /* Please enter 4-20 letters. */
            return "\u8bf7\u8f93\u51654-20\u4e2a\u5b57\u7b26.";
        case 257:
            /* Downloading\u2026 */
            return "\u6b63\u5728\u4e0b\u8f7d\u2026";
        case 258:
            /* Hold to talk */
            return "\u6309\u4f4f\u8bf4\u8bdd";
        case 259:
            /* Release to send */
            return "\u677e\u5f00\u53d1\u9001";
        case 260:
            /* Release to cancel */
            return "\u677e\u5f00\u540e\u53d6\u6d88";
        case 261:
            /* Recording\u2026 */
            return "\u5f55\u5236\u2026";
        case 262:
            /* Message too short */
            return "\u8bed\u97f3\u4fe1\u606f\u8fc7\u77ed.";
        case 263:
            /* {0} sent a voice message. */
            return "{0}\u53d1\u6765\u4e86\u8bed\u97f3\u4fe1\u606f.";
        case 264:
            /* Download failed due to insufficient memory. Please try again later. */
            return "\u50a8\u5b58\u7a7a\u95f4\u4e0d\u8db3, \u4e0b\u8f7d\u5931\u8d25. \u8bf7\u91ca\u653e\u7a7a\u95f4\u540e\u91cd\u8bd5\u3002";
        case 265:
            /* Audio has failed to download. Please try again later. */
            return "\u8bed\u97f3\u77ed\u4fe1\u4e0b\u8f7d\u5931\u8d25. \u8bf7\u7a0d\u540e\u518d\u8bd5.";
        case 266:
            /* Record */
            return "\u5f55\u5236";
        case 267:
            /* Text */
            return "\u6587\u672c\u6d88\u606f";
        case 268:
            /* Audio */
            return "\u8bed\u97f3\u4fe1\u606f";
        case 269:
            /* Release to cancel */
            return "\u677e\u5f00\u540e\u53d6\u6d88";
        case 270:
            /* Start */
            return "\u5f00\u59cb";
        case 271:
            /* Complete */
            return "\u7ed3\u675f";
        case 272:
            /* Processing audio\u2026 */
            return "\u97f3\u9891\u5904\u7406\u4e2d\u2026";
        case 273:
            /* Official Account */
            return "\u5b98\u65b9\u5e10\u53f7";
        case 274:
            /* The number of invitees exceeds the maximum. */
            return "\u53ef\u9080\u8bf7\u4eba\u6570\u5df2\u8d85\u51fa\u6700\u5927\u9650\u5236.";
        case 275:
            /* Automatically resend */
            return "\u81ea\u52a8\u91cd\u65b0\u53d1\u9001";
        case 276:
            /* Messages that failed to be delivered will be automatically resent. */
            return "\u53d1\u9001\u5931\u8d25\u7684\u4fe1\u606f\u7a0d\u540e\u5c06\u88ab\u81ea\u52a8\u91cd\u65b0\u53d1\u9001\u3002";
        case 277:
            /* No members. */
            return "\u6ca1\u6709\u6210\u5458";
        case 278:
            /* Share */
            return "\u53d1\u5e03";
        case 279:
            /* Password incorrect.\nPlease enter it again. */
            return "\u5bc6\u7801\u4e0d\u6b63\u786e\uff01\n\u8bf7\u91cd\u65b0\u8f93\u5165\u3002";
        case 280:
            /* Initialising\u2026 */
            return "\u6b63\u5728\u521d\u59cb\u5316...";
        case 281:
            /* Restore all friends */
            return "\u6062\u590d\u6240\u6709\u597d\u53cb";
        case 282:
            /* You can return to LINE and go to Settings > Add Friends and search to add your users again. */
            return "\u5728\u8bbe\u7f6e\u4e2d,\u60a8\u53ef\u4ee5\u91cd\u65b0\u6062\u590d\u60a8\u6240\u6709\u7684LINE\u597d\u53cb > \u6dfb\u52a0\u597d\u53cb\u3002";
        case 283:
            /* Restoring all contacts\u2026 */
            return "\u6062\u590d\u6240\u6709\u8054\u7cfb\u4eba\u2026";
        case 284:
            /* A new album was created.\nThis phone does not support albums. */
            return "\u65b0\u76f8\u518c\u5df2\u521b\u5efa \u3002\n\u672c\u673a\u4e0d\u652f\u6301\u76f8\u518c\u529f\u80fd \u3002";
        case 285:
            /* The photo was added to an album.\nThis phone does not support albums. */
            return "\u5df2\u6dfb\u52a0\u4e86\u7167\u7247\u81f3\u76f8\u518c\u3002\n\u672c\u673a\u4e0d\u652f\u6301\u76f8\u518c\u529f\u80fd\u3002";
        case 286:
            /* {0} has deleted an album.\nThis phone does not support albums. */
            return "{0} \u5df2\u5c06\u76f8\u518c\u5220\u9664\u3002\n\u672c\u673a\u4e0d\u652f\u6301\u76f8\u518c\u529f\u80fd\u3002";
        case 287:
            /* {0} has deleted a photo from an album.\nThis phone does not support albums. */
            return "{0} \u5df2\u5c06\u76f8\u518c\u4e2d\u7684\u76f8\u7247\u5220\u9664\u3002\n\u672c\u673a\u4e0d\u652f\u6301\u76f8\u518c\u529f\u80fd\u3002";
        case 288:
            /* {0} has changed an album \'s title.\nThis phone does not support albums. */
            return "{0} \u66f4\u6539\u4e86\u76f8\u518c\u540d\u79f0\u3002\n\u672c\u673a\u4e0d\u652f\u6301\u76f8\u518c\u529f\u80fd\u3002";
        case 289:
            /* Content could not be found. */
            return "\u62B1\u6B49\uFF0C\u627E\u4E0D\u5230\u76F8\u5173\u5185\u5BB9\u3002";
        case 290:
            /* Allow */
            return "\u5141\u8bb8";
        case 291:
            /* The account information you entered is incorrect. \nPlease check theaccount information and try again. */
            return "\u60A8\u6240\u8F93\u5165\u7684Email\u548C\u5BC6\u7801\u4E0D\u6B63\u786E\u3002\u8BF7\u786E\u8BA4\u540E\u91CD\u65B0\u8F93\u5165\u3002";
        case 292:
            /* The user does not exist or has deleted LINE account. */
            return "\u8BE5\u7528\u6237\u4E0D\u5B58\u5728\u6216\u5DF2\u5220\u9664LINE\u5E10\u53F7\u3002";
        case 293:
            /* No time limit */
            return "\u65E0\u6709\u6548\u671F\u9650";
        case 294:
            /* Not yet downloaded */
            return "\u5C1A\u672A\u4E0B\u8F7D";
        case 295:
            /* There are stickers you can use.  Would you like to download them? */
            return "\u6709\u8D34\u56FE\u53EF\u7528\u3002\u60A8\u662F\u5426\u60F3\u8981\u4E0B\u8F7D\uFF1F";
        case 296:
            /* You can download them at any time from {0} > {1} > {2}. */
            return "\u60A8\u53EF\u4EE5\u5728 {0} > {1} > {2}.\u968F\u65F6\u4E0B\u8F7D\u5B83\u4EEC\u3002";
        case 297:
            /* Free */
            return "\u514D\u8D39";
        case 298:
            /* Waiting... */
            return "\u7B49\u5F85\u4E2D\u2026";
        case 299:
            /* Download all */
            return "\u5168\u90E8\u4E0B\u8F7D";
        case 300:
            /* Download */
            return "\u4E0B\u8F7D";
        case 301:
            /* No stable network, please try again later. */
            return "\u7F51\u7EDC\u4E0D\u7A33\u5B9A\uFF0C\u8BF7\u91CD\u65B0\u518D\u8BD5\u3002";
        case 302:
            /* Failed to download sticker.  Would you like to try again? */
            return "\u8D34\u56FE\u4E0B\u8F7D\u5931\u8D25\u3002\u60A8\u662F\u5426\u60F3\u8981\u91CD\u8BD5?";
        case 303:
            /* Cancel all */
            return "\u5168\u90E8\u53D6\u6D88";
        case 304:
            /* Are you sure you want to cancel the download of all stickers? */
            return "\u60A8\u786E\u5B9A\u8981\u53D6\u6D88\u4E0B\u8F7D\u6240\u6709\u8D34\u56FE\u5417\uFF1F";
        case 305:
            /* Are you sure you want to cancel the download of a sticker? */
            return "\u60A8\u786E\u5B9A\u8981\u53D6\u6D88\u6B63\u5728\u4E0B\u8F7D\u7684\u8D34\u56FE\u5417\uFF1F";
        case 306:
            /* Are you sure you want to delete the sticker? */
            return "\u60A8\u786E\u5B9A\u8981\u5220\u9664\u8BE5\u8D34\u56FE\u5417\uFF1F";
        case 307:
            /* Manage Stickers */
            return "\u8D34\u56FE\u7BA1\u7406";
        case 308:
            /* My stickers */
            return "\u6211\u7684\u8D34\u56FE";
        case 309:
            /* Your gifts */
            return "\u793C\u76D2";
        case 310:
            /* You haven\'t got a gift yet. */
            return "\u60A8\u8FD8\u6CA1\u6709\u6536\u5230\u4EFB\u4F55\u793C\u7269.";
        case 311:
            /* Oh no! This gift has expired. */
            return "\u62B1\u6B49\uFF0C\u793C\u7269\u7684\u6709\u6548\u671F\u9650\u5DF2\u8FC7\u3002";
        case 312:
            /* You received a gift */
            return "\u60A8\u6536\u5230\u4E86\u4E00\u4EFD\u793C\u7269.";
        case 313:
            /* View */
            return "\u67E5\u770B!";
        case 314:
            /* Sticker information */
            return "\u8D34\u56FE\u8BE6\u60C5";
        case 315:
            /* You don\'t have any recently used stickers. Send more stickers to your friends! */
            return "\u6CA1\u6709\u6700\u8FD1\u4F7F\u7528\u7684\u8D34\u56FE\u3002\u7ED9\u597D\u53CB\u53D1\u9001\u8D34\u56FE\u3002";
        case 316:
            /* Usable until {0} */
            return "\u53EF\u4F7F\u7528\u81F3{0}";
        case 317:
            /* Oh no! This sticker has reached the time limit. */
            return "\u8D34\u56FE\u7684\u6709\u6548\u671F\u5DF2\u6EE1\u3002";
        // The day counts 15 and 16 are literal in the text. They stay correct only while the rule
        // they describe stays the same.
        case 318:
            /* If the gift isn't downloaded within 15 days, its time limit starts counting automatically from the 16th day. */
            return "\u5982\u679C\u793C\u7269\u672A\u572815\u5929\u4E4B\u5185\u5B8C\u6210\u4E0B\u8F7D\uFF0C\u5C06\u4ECE\u7B2C16\u5929\u5F00\u59CB\u81EA\u52A8\u8BA1\u7B97\u6709\u6548\u671F\u9650\u3002";
        case 319:
            /* Expired */
            return "\u6709\u6548\u671F\u6EE1";
        case 320:
            /* Details */
            return "\u8BE6\u7EC6";
        case 321:
            /* Here is your gift. Please download it ASAP. */
            return "\u8BF7\u4E0B\u8F7D\u60A8\u7684\u793C\u7269.";
        case 322:
            /* {0} sent a gift to you! */
            return "{0} \u9001\u60A8\u4E00\u4E2A\u793C\u7269.";
        case 323:
            /* Retry */
            return "\u91CD\u8BD5";
        case 324:
            /* Later */
            return "\u7A0D\u540E\u518D\u8BF4";
        case 325:
            /* Delete stickers */
            return "\u5220\u9664\u8D34\u56FE";
        case 326:
            /* Deleting\u2026 */
            return "\u5220\u9664\u4E2D\u2026";
        case 327:
            /* There is no sticker available for selection. */
            return "\u6CA1\u6709\u53EF\u4F9B\u9009\u62E9\u7684\u8D34\u56FE\u3002";
        case 328:
            /* Because of insufficient memory, the downloading process failed. Please try again after ending a few applications. */
            return "\u5185\u5B58\u4E0D\u8DB3. \u5E94\u7528\u7A0B\u5E8F\u7ED3\u675F\u540E\u91CD\u8BD5.";
        case 329:
            /* Hide friends */
            return "\u9690\u85CF\u597D\u53CB";
        case 330:
            /* Block friends */
            return "\u963B\u6B62\u597D\u53CB";
        case 331:
            /* Even when you remove a user from your hidden users, you can still receive messages. After removing, send a message, search by ID and add them to your friend list. */
            return "\u5373\u4FBF\u60A8\u4ECE\u9690\u85CF\u7684\u7528\u6237\u4E2D\u5C06\u4ED6\u4EEC\u79FB\u9664\uFF0C\u60A8\u4ECD\u53EF\u4EE5\u6536\u5230\u4FE1\u606F\u3002 \u79FB\u9664\u540E\u53D1\u9001\u4FE1\u606F\uFF0C\u4F7F\u7528ID\u641C\u7D22\u5E76\u6DFB\u52A0\u4ED6\u4EEC\u81F3\u597D\u53CB\u5217\u8868\u3002";
        case 332:
            /* Even when you remove a user from your blocked users, you will still be unable to receive messages. After removing, send a message, search by ID and add them to your friend list. */
            return "\u5373\u4FBF\u60A8\u4ECE\u963B\u6B62\u7684\u7528\u6237\u4E2D\u5C06\u4ED6\u4EEC\u79FB\u9664\uFF0C\u60A8\u4E5F\u65E0\u6CD5\u6536\u5230\u4FE1\u606F\u3002 \u79FB\u9664\u540E\u53D1\u9001\u4FE1\u606F\uFF0C\u4F7F\u7528ID\u641C\u7D22\u5E76\u6DFB\u52A0\u4ED6\u4EEC\u81F3\u597D\u53CB\u5217\u8868\u3002";
        case 333:
            /* {0} sent a video. */
            return "{0}\u53D1\u6765\u4E86\u89C6\u9891";
        case 334:
            /* Because of insufficient memory, the downloading process failed.  Please try again. */
            return "\u5185\u5B58\u4E0D\u8DB3\uFF0C\u8BF7\u91CD\u8BD5\u3002";
        case 335:
            /* Downloading process has failed due to an unknown error. Please try again later. */
            return "\u672A\u77E5\u9519\u8BEF\uFF0C\u8BF7\u7A0D\u5019\u5C1D\u8BD5\u3002";
        case 336:
            /* As the storage limit period expired, this video can no longer be played. */
            return "\u7531\u4E8E\u4FDD\u5B58\u671F\u9650\u5DF2\u8FC7\uFF0C\u4E0D\u80FD\u64AD\u653E\u6B64\u89C6\u9891\u3002";
        case 337:
            /* Cannot save the video. */
            return "\u4E0D\u80FD\u4FDD\u5B58\u89C6\u9891\u3002";
        case 338:
            /* The server is having trouble connecting. Please try again later. */
            return "\u670D\u52A1\u5668\u5FD9\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5\u3002";
        case 339:
            /* Delete */
            return "\u5220\u9664";
        case 340:
            /* Notice of Copyright */
            return "\u8457\u4F5C\u6743\u58F0\u660E";
        case 341:
            /* Please try it again later. */
            return "\u8BF7\u7A0D\u7B49\u91CD\u8BD5\u3002";
        // {0} and {1} form a two-step menu path. The ">" between them is part of the fixed text.
        case 342:
            /* LINE will send you a notification. You can change the settings in {0} > {1}. */
            return "LINE\u5C06\u5411\u60A8\u53D1\u9001\u63D0\u9192\u3002\u60A8\u53EF\u4EE5\u5728{0} > {1}\u4E2D\u66F4\u6539\u8BBE\u7F6E\u3002";
        case 343:
            /* Gift */
            return "\u8D60\u9001\u793C\u7269";
        case 344:
            /* Free stickers */
            return "\u514D\u8D39\u8D34\u56FE";
        case 345:
            /* Sent gifts */
            return "\u8D60\u9001\u7684\u793C\u7269";
        case 346:
            /* Received gifts */
            return "\u6536\u5230\u7684\u793C\u7269";
        case 347:
            /* Please select. */
            return "\u8BF7\u9009\u62E9";
        case 348:
            /* For {0} */
            return "\u8D60\u7ED9{0}";
        // {0} is the sticker or item name, filled in by the caller.
        case 349:
            /* You are about to send {0} to your friend. (Free) */
            return "\u60A8\u8981\u8D60\u9001{0}\uFF08\u514D\u8D39\uFF09\u5417\uFF1F";
        case 350:
            /* Choose the design for the gift message. */
            return "\u8BF7\u9009\u62E9\u9001\u793C\u901A\u77E5\u7684\u56FE\u6837";
        case 351:
            /* You can\'t send gifts to this friend. Please choose a different friend. */
            return "\u4E0D\u80FD\u5411\u8BE5\u597D\u53CB\u8D60\u9001\u793C\u7269\u3002\u8BF7\u9009\u62E9\u5176\u4ED6\u597D\u53CB\u3002";
        case 352:
            /* Gift sent. */
            return "\u793C\u7269\u5DF2\u7ECF\u8D60\u9001";
        case 353:
            /* This sticker has already been sent as a gift. */
            return "\u793C\u7269\u5DF2\u7ECF\u8D60\u9001";
        case 354:
            /* This sticker cannot be purchased. */
            return "\u4E0D\u80FD\u8D2D\u4E70";
        case 355:
            /* Forward */
            return "\u5411\u524D";
        case 356:
            /* Back */
            return "\u5411\u540E";
        case 357:
            /* You have not given any gifts. */
            return "\u6CA1\u6709\u8D60\u9001\u8FC7\u793C\u7269\u3002";
        case 358:
            /* Free */
            return "\u514D\u8D39";
        // The numbering jumps from 358 to 362 here. Indices 359–361 have no case and return the
        // empty string. The same happens before 367 (363–366), 372 (368–371) and 374 (373). This
        // text takes four values: {0} is the count of blocked users, and {1} to {3} are the menu
        // steps. All four tokens must stay in the text.
        case 362:
            /* You have blocked {0} users. Go to {1} > {2}>{3} to unblock your friends. */
            return "\u60A8\u5C06\u5C4F\u853D{0}\u4F4D\u7528\u6237\u3002\n\u53BB{1} > {2} > {3}\u89E3\u9501\u60A8\u7684\u597D\u53CB\u3002";
        // This text takes four values. {0} is the count of hidden users and {1} to {3} are menu
        // steps.
        case 367:
            /* You have hidden {0} users. Go to {1} > {2} > {3} to show your friends again. */
            return "\u60A8\u5C06\u9690\u85CF{0}\u4F4D\u7528\u6237\u3002 \u53BB {1} > {2} > {3} \u518D\u6B21\u663E\u793A\u60A8\u7684\u597D\u53CB\u3002";
        // {0} is a number of days, supplied by the caller.
        case 372:
            /* Valid for {0} days */
            return "\u6709\u6548\u671F\u4E3A {0} \u5929";
        case 374:
            /* BUY  */
            return "\u8D2D\u4E70";
        case 375:
            /* Synchronization */
            return "\u540C\u6B65";
        case 376:
            /* {0} is managed by {1}. Visit the link below to learn how the personal information you give the account administrator is handled. */
            return "{0} \u7531 {1} \u8d1f\u8d23\u7ba1\u7406\u3002\u8bf7\u8bbf\u95ee\u4ee5\u4e0b\u94fe\u63a5\uff0c\u8be6\u7ec6\u4e86\u89e3\u5982\u4f55\u5904\u7406 Example Corp \u4ee5\u53ca\u60a8\u5411\u5e10\u6237\u7ba1\u7406\u5458\u63d0\u4f9b\u7684\u4efb\u4f55\u4e2a\u4eba\u4fe1\u606f\u3002";
        case 377:
            /* Link for the notice above */
            return "http://me2.do/G3frRri6";
        case 378:
            /* Add as a friend to get this sticker as a gift! */
            return "\u6dfb\u52a0\u597d\u53cb\u5373\u53ef\u83b7\u8d60\u6b64\u8d34\u56fe\uff01";
        case 379:
            /* Add Friends */
            return "\u6dfb\u52a0\u597d\u53cb";
        case 380:
            /* Add */
            return "\u6dfb\u52a0";
        case 381:
            /* Add {0} as a friend? */
            return "\u786e\u5b9a\u8981\u5c06 {0} \u6dfb\u52a0\u4e3a\u597d\u53cb\uff1f";
        case 382:
            /* Enter a serial number to get stickers! */
            return "\u8f93\u5165\u5e8f\u5217\u53f7\u5373\u53ef\u83b7\u5f97\u8d34\u56fe\uff01";
        case 383:
            /* Please enter the serial number */
            return "\u8bf7\u8f93\u5165\u5e8f\u5217\u53f7";
        case 384:
            /* Enter serial number */
            return "\u8f93\u5165\u5e8f\u5217\u53f7";
        case 385:
            /* Serial number */
            return "\u5e8f\u5217\u53f7";
        case 386:
            /* Don\'t show again */
            return "\u4e0d\u518d\u663e\u793a";
        case 387:
            /* Go to */
            return "\u8f6c\u5230";
        case 388:
            /* LINE user login */
            return "LINE\u7528\u6237\u767b\u5f55";
        case 389:
            /* Register a new account */
            return "\u65b0\u5e10\u53f7\u6ce8\u518c";
        case 390:
            /* Log in */
            return "\u767b\u5f55";
        case 391:
            /* Not linked */
            return "\u672a\u7ed1\u5b9a";
        case 392:
            /* LINE can no longer be used on the old device, and chat history will be deleted after logging in. Log in? */
            return "\u65e7\u8bbe\u5907\u4e2d\u5c06\u65e0\u6cd5\u7ee7\u7eed\u4f7f\u7528LINE\u3002\u53e6\u5916\uff0c\u201c\u767b\u5f55\u201d\u540e\u804a\u5929\u8bb0\u5f55\u5c06\u88ab\u5220\u9664\u3002\u662f\u5426\u8981\u767b\u5f55\u3002";
        case 393:
            /* Continue */
            return "\u7ee7\u7eed";
        case 394:
            /* Your phone number is used for identity verification and to prevent misuse, and is never shown to other users.\nYou need to verify your phone number before using LINE. */
            return "\u7535\u8bdd\u53f7\u7801\u5c06\u7528\u4e8e\u8eab\u4efd\u9a8c\u8bc1\u53ca\u9632\u6b62\u4e0d\u6b63\u5f53\u4f7f\u7528\u4e4b\u76ee\u7684\uff0c \u7edd\u4e0d\u4f1a\u5411\u5176\u4ed6\u7528\u6237\u516c\u5f00\u3002\n\u5728\u4f7f\u7528 LINE \u4e4b\u524d\uff0c\u60a8\u9700\u8981\u8fdb\u884c\u7535\u8bdd\u53f7\u7801\u8ba4\u8bc1\u3002";
        case 395:
            /* Agree to the Terms of Use and Privacy Policy */
            return "\u540c\u610f\u4f7f\u7528\u6761\u6b3e\u548c\u9690\u79c1\u653f\u7b56\u7684\u5185\u5bb9";
        // {0} to {2} are menu steps, as in case 296. The text contains literal "\n\n" breaks,
        // which give three separated paragraphs.
        case 396:
            /* Once you verify the same phone number on the same  device, the previous account data will be rolled over. \n\nIf you want to maintain access on the previous LINE account after you\'ve changed your device or phone number, try logging in with the e-mail address that\'s already linked by going to your prior device, then following this menu route: {0} > {1} > {2} to link your NAVER ID  */
            return "\u5728\u540C\u4E00\u90E8\u8BBE\u5907\u4E0A\u8BA4\u8BC1\u76F8\u540C\u7684\u7535\u8BDD\u53F7\u7801\uFF0C\u5219\u53EF\u4EE5\u7EE7\u7EED\u4F7F\u7528\u4E4B\u524D\u7684\u5E10\u53F7\u3002\n\n\u66F4\u6362\u624B\u673A\u6216\u7535\u8BDD\u53F7\u7801\u540E\uFF0C\u82E5\u60A8\u5E0C\u671B\u7EE7\u7EED\u4F7F\u7528\u4E4B\u524D\u7684\u5E10\u53F7\uFF0C\u60A8\u9700\u8981\u4F7F\u7528\u4E4B\u524D\u7ED1\u5B9A\u7684\u90AE\u7BB1\u5730\u5740\u767B\u5F55\u3002\n\n\u5728\u4E4B\u524D\u7684LINE\u5E10\u53F7\u5185\uff0c\u6309\u300C{0} > {1} > {2}\u300D\u7684\u6B65\u9AA4\u8FDB\u884C\u64CD\u4F5C\uFF0C\u5373\u53EF\u7ED1\u5B9ANAVER ID\u3002";
        case 397:
            /* Enter your passcode */
            return "\u8F93\u5165\u4E2A\u4EBA\u8BC6\u522B\u7801";
        // The digit count 4 is literal in the text. It matches the last-4-digits rule stated in
        // case 399.
        case 398:
            /* Please enter 4 digits. */
            return "\u8BF7\u8F93\u51654\u4F4D\u6570\u5B57";
        case 399:
            /* Please enter your passcode to confirm your identity.\nFor users who have never set a passcode, please enter the last 4 digits of your previous phone number. */
            return "\u8BF7\u8F93\u5165\u4E2A\u4EBA\u8BC6\u522B\u7801\u4EE5\u786E\u8BA4\u672C\u4EBA\u8EAB\u4EFD\u3002\n\u672A\u8BBE\u7F6E\u4E2A\u4EBA\u8BC6\u522B\u7801\u7684\u7528\u6237\uFF0C\n\u8BF7\u8F93\u5165\u60A8\u4E4B\u524D\u7535\u8BDD\u53F7\u7801\u7684\u540E4\u4F4D\u3002";
        case 400:
            /* Incorrect passcode\nPlease enter it again. */
            return "\u4E2A\u4EBA\u8BC6\u522B\u7801\u4E0D\u6B63\u786E\u3002\n\u8BF7\u91CD\u65B0\u8F93\u5165\u3002";
        case 401:
            /* Process failed.\nPlease try again later. */
            return "\u65E0\u6CD5\u6B63\u5E38\u5904\u7406\u3002\u8BF7\u7A0D\u540E\u91CD\u8BD5\u3002";
        case 402:
            /* Account */
            return "\u5E10\u53F7";
        case 403:
            /* Chats */
            return "\u804A\u5929";
        case 404:
            /* Authentication */
            return "\u8BA4\u8BC1";
        case 405:
            /* New number */
            return "\u65B0\u53F7\u7801";
        case 406:
            /* Change device */
            return "\u66F4\u6539\u8BBE\u5907";
        case 407:
            /* If you\'re using this number for the first time: */
            return "\u5982\u521D\u6B21\u4F7F\u7528\u6B64\u53F7\u7801";
        case 408:
            /* Press the \"Using this phone number for the first time\" button */
            return "\u8BF7\u70B9\u51FB\u4E0B\u65B9\u7684\u300C\u7B2C\u4E00\u6B21\u4F7F\u7528\u6B64\u7535\u8BDD\u53F7\u7801\u300D\u952E";
        case 409:
            /* If you\'ve used LINE on other devices: */
            return "\u5982\u5728\u5176\u4ED6\u8BBE\u5907\u4E2D\u4F7F\u7528\u8FC7";
        case 410:
            /* Account data such as stickers and friend lists on the previous phone will all be deleted! */
            return "\u524D\u4E00\u90E8\u624B\u673A\u4E0A\u7684\u8D34\u56FE\u3001\u597D\u53CB\u5217\u8868\u7B49\u5E10\u53F7\u8D44\u6599\u5C06\u88AB\u5168\u90E8\u5220\u9664\uFF01";
        case 411:
            /* If you link an email address, even if you change your phone number or device you can keep stickers and purchase history data. */
            return "\u82E5\u7ED1\u5B9A\u90AE\u7BB1\u5730\u5740\uFF0C\u5373\u4F7F\u66F4\u6362\u7535\u8BDD\u53F7\u7801\u6216\u624B\u673A\uFF0C\u8D34\u56FE\u7684\u8D2D\u7269\u8BB0\u5F55\u7B49\u5185\u5BB9\u5747\u53EF\u7EE7\u7EED\u4F7F\u7528\u3002";
        case 412:
            /* Free messages and emoticons */
            return "\u514D\u8D39\u4FE1\u606F\u548C\u8868\u60C5";
        case 413:
            /* Log in with e-mail */
            return "\u7535\u5B50\u90AE\u4EF6\u767B\u5F55";
        case 414:
            /* Select another country, region */
            return "\u9009\u62E9\u5176\u4ED6\u5730\u533A";
        case 415:
            /* The country information you\'ve selected currently is not supported. */
            return "\u60A8\u76EE\u524D\u9009\u62E9\u7684\u56FD\u5BB6\u4FE1\u606F\u5C1A\u672A\u4FDD\u7559\u3002";
        case 416:
            /* Search by the name or ID */
            return "\u4F7F\u7528\u59D3\u540D\u6216ID\u641C\u7D22";
        case 417:
            /* Select country or region: */
            return "\u9009\u62E9\u56FD\u5BB6\u6216\u5730\u533A";
        case 418:
            /* Add by LINE ID */
            return "\u4EE5LINE ID\u6DFB\u52A0";
        case 419:
            /* Add friend by phone number */
            return "\u4EE5\u7535\u8BDD\u53F7\u7801\u6DFB\u52A0\u597D\u53CB";
        case 420:
            /* Add us as friend via QR code */
            return "\u901A\u8FC7\u4E8C\u7EF4\u7801\u5C06\u60A8\u52A0\u4E3A\u597D\u53CB";
        case 421:
            /* Group member */
            return "\u540C\u7FA4\u6210\u5458";
        // In a Java string literal, \' is just a single quote. The quotes become part of the
        // returned text, on both sides of the value that replaces {0}.
        case 422:
            /* \'{0}\'Group */
            return "\'{0}\' \u7FA4";

        }
        // Any index with no case lands here and gets an empty string, not an exception. That
        // covers negative values, the gaps in the numbering (359–361, 363–366, 368–371 and 373)
        // and everything above 422. A missing entry therefore shows up as a blank label rather
        // than an error, and callers cannot tell an unmapped index from an empty translation.
        return "";
    }

}
