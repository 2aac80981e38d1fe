package jp.quatenex.line.s40.i18n;

/**
 * Simplified Chinese table for the LocalizedStrings lookup. The integer ids are the contract with
 * callers, so an id must keep its meaning even when its text is edited. The ids here run from 0 to
 * 314 without gaps.
 */
public class StringUtil_zh_CN implements LocalizedStrings {

    /**
     * Never returns null. Any id outside 0..314, including a negative one, falls through to the
     * default marker instead of throwing.
     */
    @Override
    public final String getString(int i) {
        // Only the default branch uses this; every listed id returns a literal directly.
        StringBuffer sb;
        // Several ids share identical text, such as 7 and 8, 21 and 26, and 86, 87 and 90. Keep
        // them as separate cases so each id's wording can change on its own.
        switch(i) {
        case 0: return "连我";
        case 1: return "好友";
        case 2: return "聊天";
        case 3: return "设置";
        case 4: return "添加好友";
        case 5: return "搜索ID";
        case 6: return "屏蔽";
        case 7: return "取消";
        case 8: return "取消";
        case 9: return "取消邀请";
        case 10: return "关闭";
        case 11: return "确认";
        case 12: return "删除";
        case 13: return "拒绝";
        case 14: return "发送";
        case 15: return "编辑";
        case 16: return "群";
        case 17: return "ID";
        case 18: return "邀请";
        case 19: return "加入";
        case 20: return "退出";
        // The blank line after the first line also appears in 32, 114 and 115. Keep that layout
        // when editing these messages.
        case 21: return "加载中…";
        case 22: return "名字";
        case 23: return "OFF";
        case 24: return "ON";
        case 25: return "电话号码";
        case 26: return "加载中…";
        case 27: return "个性签名";
        case 28: return "聊天";
        case 29: return "解除屏蔽";
        case 30: return "不明";
        case 31: return "无法连接服务器\n\n不能访问LINE。请确认网络连接。";
        case 32: return "服务器错误\n\n无法正常处理。\n请稍后重试。";
        case 33: return "因为在其他终端上使用了相同的帐号，本终端中保存的所有信息将会被删除。";
        case 34: return "邀请好友";
        case 35: return "如果您还没有好友，请按下边的按钮，尝试邀请好友。";
        case 36: return "正在邀请";
        case 37: return "聊天";
        // Placeholders such as {0} are returned unfilled. This method does no substitution, so the
        // braces must stay intact for whoever fills them in.
        case 38: return "建立群";
        case 39: return "输入群名称";
        // The limit of 99 is written into the text rather than passed as a placeholder. If the
        // limit changes, this string has to be edited by hand.
        case 40: return "邀请成员";
        case 41: return "邀请成员";
        case 42: return "邀请";
        case 43: return "退群";
        case 44: return "通过ID添加好友";
        case 45: return "建立公开群";
        case 46: return "群组详情";
        case 47: return "退群会删除您的群成员名单和群聊天记录。要退群吗？";
        case 48: return "您确认要屏蔽{0}吗？";
        case 49: return "需要取消邀请{0}吗？";
        case 50: return "每个群最多可以邀请99名成员";
        case 51: return "成功添加{0}为好友";
        // {0} and {1} are the lower and upper length bounds, in that order, so swapping them would
        // reverse the range shown.
        case 52: return "邀请您的群组";
        case 53: return "推荐好友";
        case 54: return "绑定邮箱地址";
        case 55: return "解除设定";
        case 56: return "解除绑定";
        case 57: return "绑定邮箱地址";
        case 58: return "更改邮箱地址";
        case 59: return "密码";
        case 60: return "邮箱地址绑定已完成";
        case 61: return "密码已变更";
        case 62: return "设置密码时，请使用{0}-{1}位之间的半角字母、数字。";
        case 63: return "请输入正确的邮箱地址。";
        case 64: return "此邮箱已经注册. 如果想要继续，您所输入的邮箱需要被验证\n您是否想要发送验证邮件？";
        // Three placeholders: {0} leads the sentence, {1} is the lower count and {2} the upper
        // count.
        case 65: return "未注册LINE或密码不正确。";
        case 66: return "已将介绍重设密码的邮件发送至您的邮箱地址。\n请查收电子邮件。";
        case 67: return "登录中的终端";
        case 68: return "退出";
        case 69: return "目前没有登录中的桌面客户端/浏览器";
        case 70: return "即使更改了终端和电话号码，也可以读取好友、群和个人资料等已有的帐号信息。";
        case 71: return "此外，您还可以于PC端使用连我。";
        case 72: return "现在马上绑定";
        case 73: return "我的个人资料";
        case 74: return "绑定邮箱地址";
        case 75: return "{0}请输入{1}个文字～{2}个文字";
        case 76: return "请设定LINE ID\n*ID设定之后不能更改";
        case 77: return "确认";
        case 78: return "此ID可以使用";
        case 79: return "ID注册失败。";
        case 80: return "允许搜索ID";
        case 81: return "其他好友可以通过搜索ID找到您。";
        case 82: return "绑定完成";
        case 83: return "未绑定";
        case 84: return "消息通知设置";
        case 85: return "隐私设置";
        case 86: return "添加好友";
        case 87: return "添加好友";
        case 88: return "最后添加:";
        case 89: return "点击同步按钮，手机联系人将添加至你的好友列表。";
        case 90: return "添加好友";
        case 91: return "您会被自动添加至持有您电话号码的其他用户的好友列表中。";
        case 92: return "为帮助您自动添加好友，手机通讯录信息将被发送至连我服务器。\n请放心，所有信息将被加密，并仅用于寻找好友。";
        case 93: return "为了能够让其他用户可以自动将您添加为好友，您的电话号码将被发送至连我服务器。被发送信息会被加密，仅被用于添加好友。";
        case 94: return "屏蔽列表";
        case 95: return "删除所有聊天记录";
        case 96: return "删除之后将无法再次浏览聊天记录。\n要删除吗？";
        case 97: return "成功删除所有聊天记录";
        case 98: return "通知";
        case 99: return "帮助";
        case 100: return "关于连我";
        case 101: return "当前版本";
        case 102: return "删除帐号";
        case 103: return "若删除帐号，聊天记录、好友列表、购物记录等内容也将被全部删除。\n要删除帐号吗？";
        case 104: return "成功删除帐号。";
        case 105: return "注册";
        case 106: return "同意并验证";
        case 107: return "验证码将以短信形式发送至以上号码。如需更改号码请点击取消。";
        case 108: return "请输入通过短信收到的验证码。";
        case 109: return "重发验证码";
        case 110: return "下一步";
        case 111: return "如果没有收到短信";
        case 112: return "请选择方便您的朋友识别的名字和头像。";
        case 113: return "请选择国家或地区后输入电话号码。\n注册必须填写电话号码，不会被公开。";
        case 114: return "认证错误\n\n验证过程失败。\n请稍后再试。";
        case 115: return "无效的验证码\n\n您输入的验证码不正确。\n请重新输入。";
        case 116: return "是否要使用联系人列表来搜索正在使用LINE的其他好友?";
        // Two placeholders in a fixed order: {0} is the one who renamed the group and {1} is the
        // new name.
        case 117: return "使用通讯录";
        case 118: return "暂时不使用";
        case 119: return "即使更改了终端和电话号码，也可以读取好友、群和个人资料等已有的帐号信息.";
        case 120: return "邀请好友，开始聊天吧！\n按下边的按钮，就可以邀请好友。";
        case 121: return "聊天记录一旦被删除将无法恢复\n要删除全部聊天记录吗？";
        case 122: return "删除";
        case 123: return "开始聊天";
        case 124: return "{0}加入聊天。";
        case 125: return "邀请{0}失败。";
        case 126: return "{0}退出聊天。";
        case 127: return "{0}已将群名称更改为{1}。";
        case 128: return "{0}更改了群头像。";
        case 129: return "已读";
        case 130: return "已读 {0}";
        case 131: return "删除记录";
        case 132: return "拍摄照片";
        case 133: return "选择照片";
        case 134: return "删除";
        case 135: return "重新发送";
        case 136: return "聊天记录一旦被删除将无法恢复。\n要删除全部聊天记录吗？";
        case 137: return "已被群组踢出。\n请重新接受群邀请，参与群聊天。";
        case 138: return "该用户已被屏蔽";
        case 139: return "{0} 发送了贴图";
        case 140: return "选择好友";
        case 141: return "聊天";
        case 142: return "已加为好友";
        case 143: return "未找到合适的用户。";
        case 144: return "能找到自己吗？";
        case 145: return "超过限制搜索次数。暂时不能使用ID搜索功能。";
        case 146: return "{0}发来了图片";
        case 147: return "使用LINE来免费发送SMS和有趣的贴纸吧！\nhttp://app.example/";
        case 148: return "由于短信是通过您使用的电信运营商发送，根据所在地不同可能会产生不同的通信费用。";
        case 149: return "更改密码";
        case 150: return "忘记密码？";
        case 151: return "忘记密码？";
        case 152: return "如需重设密码，请输入已绑定的邮箱地址。\n我们将向该邮箱地址发送电子邮件。";
        case 153: return "已向上述邮箱地址发送了电子邮件。\n请确认。";
        case 154: return "通讯录信息将被上传至连我服务器，自动将正在使用连我的好友添加至“好友”中。";
        case 155: return "显示更多";
        case 156: return "隐藏";
        case 157: return "隐藏列表";
        case 158: return "您尚未隐藏任何用户";
        case 159: return "取消隐藏";
        case 160: return "新密码";
        case 161: return "您尚未屏蔽任何用户。";
        case 162: return "绑定";
        case 163: return "无法检测到设备.";
        case 164: return "立即同步";
        case 165: return "装置管理";
        case 166: return "LINE未能正常结束，请稍候再试。";
        case 167: return "无法发送短信。请确认连接状况。";
        case 168: return "已发送";
        case 169: return "很抱歉，系统无法识别您的认证信息，帐号信息已被完全删除。";
        case 170: return "发送";
        case 171: return "正在发送…";
        case 172: return "很抱歉，本机型无法显示此类型信息。";
        case 173: return "输入信息内容.";
        case 174: return "很抱歉，照片无法下载。请再试一次。";
        case 175: return "尚未任何聊天对象";
        case 176: return "显示之前的聊天记录";
        case 177: return "拍摄照片";
        case 178: return "选项";
        case 179: return "清除";
        case 180: return "请输入群名称。";
        case 181: return "您确认要隐藏{0}吗？";
        case 182: return "搜索";
        case 183: return "好友";
        case 184: return "电子邮件";
        case 185: return "完成";
        case 186: return "暂时不绑定";
        case 187: return "请输入验证码。";
        case 188: return "请输入名字。";
        case 189: return "需要从群里删除{0}吗？";
        case 190: return "请输入电话号码。";
        case 191: return "请输入要添加的好友帐号。";
        case 192: return "成员";
        case 193: return "您好！\n您想以哪种方式登录？";
        case 194: return "请绑定您的邮箱地址！";
        case 195: return "注册新帐号";
        case 196: return "阅读全部";
        // The 500-contact limit is literal text. Compare 221, which takes its limit as {0}.
        case 197: return "使用条款";
        case 198: return "The terms and conditions of use shown here (hereinafter referred to as the \"Terms and Conditions\") set forth the terms between Acme Holdings (hereinafter referred to as the \"Company\") and users (hereinafter referred to as the \"User” or “Users\" depending upon context) of any services or features of LINE (hereinafter referred to as the \"Service\"), which is provided by the Company.";
        case 199: return "隐私政策";
        case 200: return "We at Acme Holdings (hereinafter referred to as the ‘Company’) will handle all user information concerned with the Company’s LINE service and all its related services (hereinafter referred to collectively as the ‘Service’) in accordance with the following.";
        case 201: return "同意";
        case 202: return "从群中删除";
        case 203: return "要与{0}聊天吗？";
        case 204: return "退出";
        case 205: return "要退出LINE吗？";
        case 206: return "已连接";
        case 207: return "对不起，您最多只能添加500位联系人。";
        case 208: return "没有新通知。";
        // The number of kept messages comes in through {0}, so a changed limit needs no edit here.
        case 209: return "无法接收验证码，请重试。";
        case 210: return "验证中...";
        case 211: return "设置保存中・・・";
        case 212: return "对不起，您所使用的设备不支持NNA，因此无法接收提醒。";
        case 213: return "您已取消安装NNA。不安装NNA您将无法接收提醒。";
        case 214: return "NNA安装失败。请重试。（不安装NNA您将无法接收提醒。）";
        case 215: return "存储空间不足，NNA安装失败。请重试。（不安装NNA您将无法接收提醒。）";
        case 216: return "下载NNA失败。请重试。（不安装NNA您将无法接收提醒。）";
        case 217: return "图片处理中···";
        case 218: return "成员列表";
        case 219: return "最多只能为您保留{0}条聊天记录。";
        case 220: return "显示照片";
        case 221: return "您最多只能添加{0}位好友。";
        case 222: return "保存";
        case 223: return "照片已保存至相册。";
        case 224: return "照片保存失败。";
        case 225: return "返回";
        case 226: return "由于内存不足导致照片发送失败。请重启LINE后再试。";
        case 227: return "查看个人照片";
        case 228: return "无法查看正在上传的照片。请等待上传结束。";
        case 229: return "照片上传失败，无法查看。请重试。";
        case 230: return "提醒关闭的状态下无法设置LINE提醒。请通过手机中的[文件>我的应用>提醒>选项>设置]进行提醒确认。";
        case 231: return "选择";
        case 232: return "检查版本更新";
        case 233: return "有可更新的版本。是否跳转至下载页？";
        case 234: return "您已经安装了最新版本的LINE。";
        case 235: return "无法保存照片。\n请确认照片的大小及格式是否正确。";
        case 236: return "无法启动照相机。请检查电池电量，稍后再试。";
        case 237: return "正在删除ID···";
        case 238: return "相册";
        case 239: return "是否要删除头像图片？";
        case 240: return "无法接收提醒。请升级防火墙。";
        case 241: return "由于内存不足，LINE将自动关闭。请清理缓存后重试。";
        case 242: return "内存卡";
        // The 100-user limit for favourites is literal text and must be kept in line with the
        // limit by hand.
        case 243: return "手机内存";
        case 244: return "未安装内存卡。";
        case 245: return "更新";
        case 246: return "请将LINE更将至最新版本。";
        case 247: return "贴图";
        case 248: return "照片";
        case 249: return "LINE 语音聊天";
        case 250: return "语音信息";
        case 251: return "未读消息";
        case 252: return "收藏夹";
        case 253: return "最多可添加100位用户至收藏夹。";
        case 254: return "添加至收藏夹";
        case 255: return "取消收藏";
        case 256: return "修改名字";
        case 257: return "当前位置";
        case 258: return "复制信息";
        case 259: return "粘贴信息";
        case 260: return "图片文件不存在";
        case 261: return "音频文件不存在";
        case 262: return "无法播放正在上传的音频。请等待上传结束。";
        case 263: return "音频上传失败，无法播放。请重试。";
        case 264: return "您是否确定要发送语音信息？";
        case 265: return "导出聊天记录";
        case 266: return "聊天记录创建失败";
        // The bounds 4 and 20 are fixed in the text, unlike 62, which takes its bounds as
        // placeholders.
        case 267: return "邮件发送失败";
        case 268: return "邮件已发送";
        case 269: return "请输入您的姓名";
        case 270: return "输入正确的文本信息";
        case 271: return "无响应";
        case 272: return "暂时无法接收验证码\n请稍后重新登录LINE";
        case 273: return "联系人同步";
        case 274: return "无任何纪录";
        case 275: return "由于国家/邮编信息等包含在电话簿内>详情，联系人列表将无法被同步。\n请删除国家/邮编信息或输入剩余城市/街道等信息后重试.";
        case 276: return "有新版本，请在诺基亚商店内更新LINE。\n点击主页中的商店按钮。";
        case 277: return "请输入4-20个字符.";
        case 278: return "正在下载…";
        case 279: return "按住说话";
        case 280: return "松开发送";
        case 281: return "松开后取消";
        case 282: return "录制…";
        case 283: return "语音信息过短.";
        case 284: return "{0}发来了语音信息.";
        case 285: return "由于保存期限已过，不能播放此语音信息。";
        case 286: return "储存空间不足, 下载失败. 请释放空间后重试.";
        case 287: return "语音短信下载失败. 请稍后再试.";
        case 288: return "录制";
        case 289: return "文本消息";
        case 290: return "语音信息";
        case 291: return "松开后取消";
        case 292: return "开始";
        case 293: return "结束";
        case 294: return "音频处理中…";
        case 295: return "官方帐号";
        // Ids 306 to 310 all end with the same second line after the newline. 308 to 310 also
        // expect {0} at the start.
        case 296: return "可邀请人数已超出最大限制.";
        case 297: return "自动重新发送";
        case 298: return "发送失败的信息稍后将被自动重新发送。";
        case 299: return "没有成员";
        case 300: return "发布";
        case 301: return "密码不正确！\n请重新输入。";
        case 302: return "正在初始化...";
        case 303: return "恢复所有好友";
        case 304: return "在设置中,您可以重新恢复您所有的LINE好友 > 添加好友。";
        case 305: return "恢复所有联系人…";
        case 306: return "新相册已创建 。\n本机不支持相册功能 。";
        case 307: return "已添加了照片至相册。\n本机不支持相册功能。";
        case 308: return "{0} 已将相册删除。\n本机不支持相册功能。";
        case 309: return "{0} 已将相册中的相片删除。\n本机不支持相册功能。";
        case 310: return "{0} 更改了相册名称。\n本机不支持相册功能。";
        case 311: return "抱歉，找不到相关内容。";
        case 312: return "允许";
        case 313: return "您所输ID和密码不正确。请确认后重新输入。";
        case 314: return "该用户不存在或已删除LINE帐号。";
        // An unknown id yields a visible marker rather than an empty string. For example, id 999
        // gives "!!999!!" and id -1 gives "!!-1!!", so a missing entry shows up on screen.
        default:
            // Unknown id
            sb = new StringBuffer("!!");
            // The id is appended as a decimal number between the two "!!" pairs. A fresh buffer is
            // built on each call, so nothing is shared between calls.
            return sb.append(i).append("!!").toString();
        }
    }
}
