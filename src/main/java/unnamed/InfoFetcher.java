/*
 * Obtains RSA key information from a TalkServiceClient in one request and reply exchange and turns
 * it into an RsaKeyInfo. fetch returns null if there is no client, no key in the reply or an empty
 * session key.
 */
package unnamed;

public final class InfoFetcher {
    
    // Constructors
    //--------------------------------------------------
    public InfoFetcher(TalkServiceClient client) {
        this.client = client;
    }


    // Public Methods
    //--------------------------------------------------
    public final RsaKeyInfo fetch() {
        IdentityProvider identity = IdentityProvider.ONE;
        
        if (this.client == null) {
            return null;
        }
        
        TalkServiceClient targetClient = this.client;
        
        // getRSAKey
        targetClient.sendGetRSAKeyInfo( identity);
        RsaKey rsaKey = targetClient.receiveGetRSAKeyInfo();
        if (rsaKey == null) {
            return null;
        }
        else {
            String sessionKey = rsaKey.getSessionKey();
            // Null and empty session keys both yield null rather than a partial RsaKeyInfo.
            if (sessionKey == null || sessionKey.length() == 0) {
                return null;
            }
            return new RsaKeyInfo( sessionKey, rsaKey.getKeyName(), rsaKey.getNValue(), rsaKey.getEValue());
        }
    }
    
    
    // Class Members
    //--------------------------------------------------
    private TalkServiceClient client;
}
