/*
 * Collects the settings a notice board request needs: the board id, a base URL taken from
 * ServerConfig.openApiUrl (returned by getLanguage and used as the host by the fetchers), the
 * country code from AuthManager and the carrier code. Page size is fixed at 15.
 */
package unnamed;

public final class BoardNoticeConfig
{
    private String boardId;
    private String language;
    private String countryCode;
    private int mcc;
    private int pageSize = 15;
    private boolean enabled = true;

    public BoardNoticeConfig(String paramString)
    {
        this.boardId = paramString;
        this.language = jp.quatenex.line.s40.ServerConfig.openApiUrl;

        this.countryCode = AuthManager.getInstance().getCountryCode();
        Logger.logTagged("BBSNoticeConfig", "CountryCode=" + this.countryCode);
        // If reading the carrier code throws, the exception is printed and mcc keeps its default
        // of 0.
        try
        {
            this.mcc = CommonUtils.getCarrierCode(-1);
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
    }

    public final String getBoardId()
    {
        return this.boardId;
    }

    public final String getCountryCode()
    {
        return this.countryCode;
    }

    public final String getLanguage()
    {
        return this.language;
    }

    public final int getPageSize()
    {
        return this.pageSize;
    }

    public final boolean isEnabled()
    {
        return this.enabled;
    }

    public final int getMcc()
    {
        return this.mcc;
    }
}
