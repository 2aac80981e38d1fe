/*
 * Holds one shared set of server clients and hands out TalkServiceClient wrappers for fixed
 * service paths. The first getInstance call reads host and ports from AppConfig2 and, through
 * ClientFactory, builds a default client and a long-poll client whose read timeout is ten times
 * longer. Each API getter asks AuthenticatedRequestFactory for a request for its path, bound to
 * one of those clients.
 */
package unnamed;

public final class ApiClientRegistry
{
    private final AuthenticatedRequestFactory urlBuilder;
    private final ServerConnection defaultClient;
    private final ServerConnection longPollClient;
    private ServerEndpoints endpoints;
    private ClientFactory clientFactory;
    private static ApiClientRegistry instance;

    /**
     * Synchronized so that concurrent first calls build only one registry. AppConfig2 values are
     * read only on that first call, so later changes to them are not seen.
     */
    public static synchronized ApiClientRegistry getInstance()
    {
        if (instance == null)
        {
            instance = new ApiClientRegistry(new ServerEndpoints(AppConfig2.gsHost, AppConfig2.gsPort, AppConfig2.obsPort), AuthenticatedRequestFactory.getInstance(),
                    ClientFactory.getInstance());
        }
        return instance;
    }

    private ApiClientRegistry(ServerEndpoints endpoints, AuthenticatedRequestFactory urlBuilder,
                       ClientFactory clientFactory)
    {
        this.endpoints = endpoints;
        this.urlBuilder = urlBuilder;
        this.clientFactory = clientFactory;
        this.defaultClient = clientFactory
                .createClient(endpoints, "1.1",
                        30000L, 30000L);
        this.longPollClient = clientFactory
                .createClient(endpoints, "1.1",
                        30000L, 300000L);
    }

    /**
     * Builds a new client with the default timeouts on every call instead of returning the shared
     * defaultClient.
     */
    public final ServerConnection createDefaultClient()
    {
        return this.clientFactory.createClient(this.endpoints, "1.1",
                30000L, 30000L);
    }

    public final TalkServiceClient createS3Api(ServerConnection connection)
    {
        return new TalkServiceClient(this.urlBuilder.request(connection, "/S3"));
    }

    public final TalkServiceClient getS3Api()
    {
        return new TalkServiceClient(this.urlBuilder.request(this.defaultClient, "/S3"));
    }

    public final TalkServiceClient getC3Api()
    {
        return new TalkServiceClient(this.urlBuilder.request(this.defaultClient, "/C3"));
    }

    public final TalkServiceClient getTalkApi() {
        return new TalkServiceClient(this.urlBuilder.request(this.defaultClient, "/api/v3/TalkService.do"));
    }

    /**
     * Bound to longPollClient, whose read timeout of 300000 lets a request wait far longer than it
     * can on the default client.
     */
    public final TalkServiceClient getP3Api()
    {
        return new TalkServiceClient(this.urlBuilder.request(this.longPollClient, "/P3"));
    }

    public final ServerConnection getLongPollClient()
    {
        return this.longPollClient;
    }
}
