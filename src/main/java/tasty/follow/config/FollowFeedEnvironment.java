/*
 * Immutable record of where the follow feed lives: the base URL of its web service, plus the
 * address and credentials of its STOMP stream. The HTTP client and the streamer are built from it.
 */
package tasty.follow.config;

/**
 * Where the follow-feed web service and its STOMP stream are.
 */
public class FollowFeedEnvironment {

    private final String followFeedUrl;
    private final StreamerConfig followFeedStreamerConfig;

    public FollowFeedEnvironment(String followFeedUrl, StreamerConfig followFeedStreamerConfig) {
        this.followFeedUrl = followFeedUrl;
        this.followFeedStreamerConfig = followFeedStreamerConfig;
    }

    public String getFollowFeedUrl() {
        return followFeedUrl;
    }

    public StreamerConfig getFollowFeedStreamerConfig() {
        return followFeedStreamerConfig;
    }

    /**
     * Connection settings for the STOMP stream. They are fixed at construction and never checked,
     * so null values pass straight through to the code that reads them.
     */
    public static class StreamerConfig {

        private final String url;
        private final String username;
        private final String password;

        public StreamerConfig(String url, String username, String password) {
            this.url = url;
            this.username = username;
            this.password = password;
        }

        public String getUrl() {
            return url;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }
    }
}
